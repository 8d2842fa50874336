/*
 * Shows and edits a driver's commercial vehicle insurance record. initData fills the form from the
 * DriverDataPro passed in the launching intent, and each *Type flag on that record hides its row
 * when it is 0 and makes the field required on submit when it is 1. Tapping the photo asks for
 * storage and camera permissions and opens a single-image picker; onActivityResult uploads the
 * chosen file and keeps the returned URL in img_sy_url. The date rows open year-month-day pickers
 * that write their text into the form. The submit button checks the required fields and parses the
 * two amounts, then sends everything with the stored id in one updateDriverData request; a server
 * code of 200 closes the screen.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.common.library.utils.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.application.MainAppApplication;
import com.telriro.ezcxdriver.base.BaseFragmentActivity;
import com.telriro.ezcxdriver.http.HttpApi;
import com.telriro.ezcxdriver.http.NoResult;
import com.telriro.ezcxdriver.http.RetrofitUtils;
import com.telriro.ezcxdriver.model.entity.event.SateMsg;
import com.telriro.ezcxdriver.model.entity.event.StateType;
import com.telriro.ezcxdriver.model.entity.user.DriverUpdateData;
import com.telriro.ezcxdriver.model.entity.user.driver.DriverBusinessInsurancePro;
import com.telriro.ezcxdriver.model.entity.user.driver.DriverDataPro;
import com.telriro.ezcxdriver.utils.GlideEngine;
import com.telriro.ezcxdriver.utils.ImageUtil;
import com.telriro.ezcxdriver.utils.StringUtils;
import com.telriro.ezcxdriver.utils.UploadHelper;
import com.telriro.ezcxdriver.utils.UserDataUtil;
import com.telriro.ezcxdriver.utils.ViewUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 ** File: DriverVehicleInsuranceDataActivity.java
 ** Description:车辆商业保险凭证
 */
public class DriverVehicleInsuranceDataActivity extends BaseFragmentActivity {//车辆商业保险凭证

    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;

    @BindView(R.id.ll_sy_img)
    LinearLayout ll_sy_img;
    @BindView(R.id.img_sy)
    ImageView img_sy;

    @BindView(R.id.ll_sy_pf_money)
    LinearLayout ll_sy_pf_money;
    @BindView(R.id.et_sy_pf_money)
    EditText et_sy_pf_money;


    @BindView(R.id.ll_sy_company)
    LinearLayout ll_sy_company;
    @BindView(R.id.et_sy_company)
    EditText et_sy_company;

    @BindView(R.id.ll_sy_money)
    LinearLayout ll_sy_money;
    @BindView(R.id.et_sy_money)
    EditText et_sy_money;

    @BindView(R.id.ll_sy_mun)
    LinearLayout ll_sy_mun;
    @BindView(R.id.et_sy_num)
    EditText et_sy_num;

    @BindView(R.id.ll_sy_beginTime)
    LinearLayout ll_sy_beginTime;
    @BindView(R.id.tv_sy_beginTime)
    TextView tv_sy_beginTime;

    @BindView(R.id.ll_sy_endTime)
    LinearLayout ll_sy_endTime;
    @BindView(R.id.tv_sy_endTime)
    TextView tv_sy_endTime;

    @BindView(R.id.tv_update)
    TextView tv_update;

    /**
     * Both pickers are built in initData. Their listeners write the chosen day into
     * tv_sy_beginTime or tv_sy_endTime, and submit reads the dates back from those views.
     */
    private TimePickerView beginPickerView;
    private TimePickerView endTimePickerView;
    /**
     * Record from the launching intent. When it or its vehicleInsuranceBusinessVo is null, nothing
     * is prefilled, rows keep their layout visibility and no field is required on submit.
     */
    private DriverDataPro driverDataPro;
    /**
     * Local file path of the last picked image, set in onActivityResult from the compressed,
     * cropped or original path in that order of preference.
     */
    private String imgPath;
    /**
     * Photo URL sent on submit. It starts as the record's existing URL and is replaced by the
     * upload result after each pick; it stays null if there is neither.
     */
    private String img_sy_url;
    /**
     * Cleared before each picker opens, so element 0 in onActivityResult is the image just chosen.
     */
    private List<LocalMedia> selectList;
    /**
     * Server id copied from the existing record and sent back with the update; null when no record
     * was passed.
     */
    private String id;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {

    }

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_driver_vehicle_insurance_data;
    }

    private FragmentActivity mContext;
    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext=this;
        // Registration is paired with the unregister in onDestroy and lets helloEventBus receive
        // logout events for as long as the screen lives.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_main_title).init();
        tv_pagetitle.setText("商业险资料");
        StringUtils.setEditTextInhibitInputSpace(et_sy_company);
        StringUtils.setEditTextInhibitInputSpace(et_sy_money);
        StringUtils.setEditTextInhibitInputSpace(et_sy_num);
        StringUtils.setEditTextInhibitInputSpace(et_sy_pf_money);

        if(getIntent()!=null){
            driverDataPro = (DriverDataPro) getIntent().getSerializableExtra("driverDataPro");
        }

        selectList= new ArrayList<>();

        // Prefill runs only when both the record and its insurance part exist; otherwise the form
        // starts empty.
        if(driverDataPro!=null&&driverDataPro.vehicleInsuranceBusinessVo!=null){

            this.id=driverDataPro.vehicleInsuranceBusinessVo.id;
            // The existing photo URL is both shown and kept in img_sy_url, so a submit without a
            // new pick still sends it.
            if(!TextUtils.isEmpty(driverDataPro.vehicleInsuranceBusinessVo.insurancePhotoUrl)){
                ImageUtil.loadPicture(mContext, img_sy,driverDataPro.vehicleInsuranceBusinessVo.insurancePhotoUrl,0);
                img_sy_url=driverDataPro.vehicleInsuranceBusinessVo.insurancePhotoUrl;
            }

            // The two amount fields are checked for null rather than emptiness and turned into
            // text by string concatenation, so a stored amount of 1200.50 shows as 1200.50.
            if(driverDataPro.vehicleInsuranceBusinessVo.compensate!=null){
                et_sy_pf_money.setText(driverDataPro.vehicleInsuranceBusinessVo.compensate+"");
            }

            if(!TextUtils.isEmpty(driverDataPro.vehicleInsuranceBusinessVo.insuranceCompany)){
                et_sy_company.setText(driverDataPro.vehicleInsuranceBusinessVo.insuranceCompany+"");
            }

            if(driverDataPro.vehicleInsuranceBusinessVo.insuranceMoney!=null){
                et_sy_money.setText(driverDataPro.vehicleInsuranceBusinessVo.insuranceMoney+"");
            }

            if(!TextUtils.isEmpty(driverDataPro.vehicleInsuranceBusinessVo.insuranceNumber)){
                et_sy_num.setText(driverDataPro.vehicleInsuranceBusinessVo.insuranceNumber);
            }

            if(!TextUtils.isEmpty(driverDataPro.vehicleInsuranceBusinessVo.startDate)){
                tv_sy_beginTime.setText(driverDataPro.vehicleInsuranceBusinessVo.startDate);
            }

            if(!TextUtils.isEmpty(driverDataPro.vehicleInsuranceBusinessVo.expiryDate)){
                tv_sy_endTime.setText(driverDataPro.vehicleInsuranceBusinessVo.expiryDate);
            }


            // Visibility is set after the text, one row per flag; see isShow for the 0 versus
            // non-zero rule.
            isShow(ll_sy_img,driverDataPro.vehicleInsuranceBusinessVo.insurancePhotoUrlType);
            isShow(ll_sy_pf_money,driverDataPro.vehicleInsuranceBusinessVo.compensateType);
            isShow(ll_sy_company,driverDataPro.vehicleInsuranceBusinessVo.insuranceCompanyType);
            isShow(ll_sy_money,driverDataPro.vehicleInsuranceBusinessVo.insuranceMoneyType);
            isShow(ll_sy_mun,driverDataPro.vehicleInsuranceBusinessVo.insuranceNumberType);
            isShow(ll_sy_beginTime,driverDataPro.vehicleInsuranceBusinessVo.startDateType);
            isShow(ll_sy_endTime,driverDataPro.vehicleInsuranceBusinessVo.expiryDateType);

        }

        // Year-month-day picker with non-cyclic wheels, so scrolling stops at the ends of each
        // column.
        beginPickerView = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        beginPickerView.setCyclic(false);
        beginPickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The day is written as a four-digit year, two-digit month and two-digit day
                // joined by hyphens, and this text is what submit sends as startDate.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                long l = System.currentTimeMillis();
                Date date1 = new Date(l);
                date.compareTo(date1);
                String format = simpleDateFormat.format(date);
                tv_sy_beginTime.setText(format);
            }
        });

        // Same setup as the begin picker, but it writes into tv_sy_endTime, whose text is sent as
        // expiryDate.
        endTimePickerView = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        endTimePickerView.setCyclic(false);
        endTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                long l = System.currentTimeMillis();
                Date date1 = new Date(l);
                date.compareTo(date1);
                String format = simpleDateFormat.format(date);
                tv_sy_endTime.setText(format);
            }
        });
    }

    /**
     * A flag of 0 hides the row with GONE, which also frees its space. Any other value, including
     * values above 1, shows it. Only the exact value 1 makes the field required in onClick.
     */
    private void isShow (LinearLayout linearLayout,int num){
        if(num==0){
            linearLayout.setVisibility(View.GONE);
        }else {
            linearLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * POSTING delivers the event on the thread that posted it. Only UserLoginOut closes the
     * screen, and every other StateType is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType name) {
        // 收到该类型的事件时关闭页面
        if (name.getMsgType() == SateMsg.UserLoginOut) {
            finish();
        }
    }

    @Override
    protected void setListener() {
        // These four views are the only ids onClick handles; any other id falls through to the
        // default branch.
        tv_update.setOnClickListener(this);
        img_sy.setOnClickListener(this);
        tv_sy_beginTime.setOnClickListener(this);
        tv_sy_endTime.setOnClickListener(this);
    }

    @Override
    protected void onClick(int v) {
        switch (v) {
            case R.id.img_sy:
                selectImg();
                break;
            case R.id.tv_sy_beginTime:
                // closeKeyWord is called before each picker is shown.
                closeKeyWord();
                beginPickerView.show();
                break;
            case R.id.tv_sy_endTime:
                closeKeyWord();
                endTimePickerView.show();
                break;
            case R.id.tv_update:
                // All six values are read as raw text first. Company, number and dates are sent as
                // they are, even when empty.
                String compensateStr=et_sy_pf_money.getText().toString();
                String companyStr=et_sy_company.getText().toString();
                String numberStr=et_sy_num.getText().toString();
                String moneyStr=et_sy_money.getText().toString();
                String beginTimeStr=tv_sy_beginTime.getText().toString();
                String endTimeStr=tv_sy_endTime.getText().toString();

                // Checks run in the order photo, payout, company, policy number, premium, start
                // date, end date. The first required field found empty shows its toast and stops
                // the submit. A field counts as required only when its flag is exactly 1, so with
                // no record passed nothing is required.
                if(driverDataPro!=null&&driverDataPro.vehicleInsuranceBusinessVo!=null&&driverDataPro.vehicleInsuranceBusinessVo.insurancePhotoUrlType==1&&TextUtils.isEmpty(img_sy_url)){
                    ToastUtil.TextToast(mContext,"请上传商业险照片");
                    return;
                }

                if(driverDataPro!=null&&driverDataPro.vehicleInsuranceBusinessVo!=null&&driverDataPro.vehicleInsuranceBusinessVo.compensateType==1&&TextUtils.isEmpty(compensateStr)){
                    ToastUtil.TextToast(mContext,"请输入商业险赔付金额");
                    return;
                }

                if(driverDataPro!=null&&driverDataPro.vehicleInsuranceBusinessVo!=null&&driverDataPro.vehicleInsuranceBusinessVo.insuranceCompanyType==1&&TextUtils.isEmpty(companyStr)){
                    ToastUtil.TextToast(mContext,"请输入商业险保险公司");
                    return;
                }

                if(driverDataPro!=null&&driverDataPro.vehicleInsuranceBusinessVo!=null&&driverDataPro.vehicleInsuranceBusinessVo.insuranceNumberType==1&&TextUtils.isEmpty(numberStr)){
                    ToastUtil.TextToast(mContext,"请输入保险保单单号");
                    return;
                }

                if(driverDataPro!=null&&driverDataPro.vehicleInsuranceBusinessVo!=null&&driverDataPro.vehicleInsuranceBusinessVo.insuranceMoneyType==1&&TextUtils.isEmpty(moneyStr)){
                    ToastUtil.TextToast(mContext,"请输入保险保费");
                    return;
                }

                if(driverDataPro!=null&&driverDataPro.vehicleInsuranceBusinessVo!=null&&driverDataPro.vehicleInsuranceBusinessVo.startDateType==1&&TextUtils.isEmpty(beginTimeStr)){
                    ToastUtil.TextToast(mContext,"请选择保险起始日期");
                    return;
                }

                if(driverDataPro!=null&&driverDataPro.vehicleInsuranceBusinessVo!=null&&driverDataPro.vehicleInsuranceBusinessVo.expiryDateType==1&&TextUtils.isEmpty(endTimeStr)){
                    ToastUtil.TextToast(mContext,"请选择保险截止日期");
                    return;
                }

                // An empty amount becomes null. Other input goes through Double and
                // BigDecimal.valueOf, which uses the double's shortest decimal form, so "99.9"
                // becomes 99.9 and "1e3" becomes 1000.0. Text such as "12a" throws
                // NumberFormatException, which shows a toast and aborts the submit.
                BigDecimal compensate;
                BigDecimal aDouble;
                try {
                    compensate=TextUtils.isEmpty(compensateStr) ? null : BigDecimal.valueOf(Double.valueOf(compensateStr));
                    aDouble = TextUtils.isEmpty(moneyStr) ? null : BigDecimal.valueOf(Double.valueOf(moneyStr));
                } catch (NumberFormatException e) {
                    ToastUtil.TextToast(mContext,"请输入正确的金额");
                    return;
                }


                // Arguments go in payout, company, premium, policy number, start, end order, which
                // differs from the validation order above.
                updateVehicleInsuranceCompulsory(compensate,companyStr, aDouble,numberStr,beginTimeStr,endTimeStr);

                break;
            default:
                break;
        }
    }

    /**
     * Starts the given activity class with mContext as the source.
     */
    private void startActivity(Class clazz) {
        startActivity(new Intent(mContext, clazz));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register in initData, so the finished screen stops
        // receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    //选择照片
    private void selectImg() {
        // Both permissions are requested together. When they are granted, the old selection is
        // cleared and the album opens; when they are denied, nothing happens and the photo stays
        // as it was.
        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                        .setPermissions(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        )
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        selectList.clear();
                        showAlbum();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {

                    }
                });
    }

    private void showAlbum() {
        // The gallery allows exactly one image and offers the camera. It crops to 4:3 without
        // rotation and compresses the result. The pick comes back to onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(160, 160)
                .withAspectRatio(4, 3)// 裁剪比例
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code leaves imgPath, img_sy_url and the preview as
        // they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    selectList.addAll(localMedia);
                    // The compressed file is preferred, then the cropped one, then the original.
                    // For example, a cropped image that was not compressed uses getCutPath.
                    if (selectList.get(0).isCompressed()) {
                        imgPath = selectList.get(0).getCompressPath();
                    } else if (selectList.get(0).isCut()&&!selectList.get(0).isCompressed()) {
                        imgPath = selectList.get(0).getCutPath();
                    } else {
                        imgPath = selectList.get(0).getPath();
                    }


                    new UploadHelper();
                    // The returned string becomes img_sy_url, so the next submit sends it, and is
                    // also loaded into img_sy as the preview.
                    String s = UploadHelper.uploadCompulsoryInsuranceImage(imgPath);
                    img_sy_url=s;
                    ImageUtil.loadPicture(mContext, img_sy,s,0);

                    break;
            }
        }
    }



    /**
     * Builds a DriverBusinessInsurancePro from the arguments plus the stored id and img_sy_url,
     * places it in vehicleInsuranceParam2 of a DriverUpdateData, and posts it.
     */
    private void updateVehicleInsuranceCompulsory(BigDecimal compensate,String insuranceCompany,BigDecimal insuranceMoney,String insuranceNumber,String startDate,String expiryDate) {
        DriverUpdateData driverUpdateData = new DriverUpdateData();
        DriverBusinessInsurancePro vehicleInsuranceBusinessVo = new DriverBusinessInsurancePro();
        vehicleInsuranceBusinessVo.id = this.id;
        vehicleInsuranceBusinessVo.compensate = compensate;

        vehicleInsuranceBusinessVo.expiryDate = expiryDate;
        vehicleInsuranceBusinessVo.startDate = startDate;

        vehicleInsuranceBusinessVo.insurancePhotoUrl = img_sy_url;
        vehicleInsuranceBusinessVo.insuranceCompany = insuranceCompany;
        vehicleInsuranceBusinessVo.insuranceMoney = insuranceMoney;
        vehicleInsuranceBusinessVo.insuranceNumber = insuranceNumber;
        driverUpdateData.vehicleInsuranceParam2 = vehicleInsuranceBusinessVo;

        // The loading indicator shown here is hidden again in both onResponse and onFailure.
        MainAppApplication.loadingDefault(mContext);
        // The API base host comes from UserDataUtil.getHostIp at call time.
        RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext())).updateDriverData(driverUpdateData).enqueue(new Callback<NoResult>() {
            @Override
            public void onResponse(Call<NoResult> call, Response<NoResult> response) {
                ViewUtil.hideLoading();
                // A non-200 HTTP status shows the HTTP message. Otherwise the body's own code
                // decides: 200 shows success and finishes the screen, and any other code shows the
                // server message and keeps the form open so the driver can retry.
                if (response.code() != 200) {
                    ToastUtil.TextToast(mContext, response.message());
                    return;
                }
                NoResult noResult = response.body();
                if (noResult.code == 200) {
                    ToastUtil.TextToast(mContext, "上传成功");
                    finish();
                } else {
                    ToastUtil.TextToast(mContext, noResult.message);
                }

            }

            @Override
            public void onFailure(Call<NoResult> call, Throwable t) {
                // Network or conversion failures only show a toast; the form keeps its input.
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext, "连接失败");
            }
        });
    }

}
