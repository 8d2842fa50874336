/*
 * Shows and edits one vehicle's compulsory insurance record, then submits the edits to the server.
 * initData reads a DriverDataPro from the intent extra "driverDataPro", fills the form from its
 * vehicleInsuranceCompulsoryVo, and uses that record's per-field flags to decide which rows are
 * visible (flag 0 hides) and, on submit, which are required (flag 1). Tapping the photo asks for
 * storage and camera permission, opens a single-image picker, and onActivityResult uploads the
 * chosen file, keeping the returned URL in img_jq_url. Submit validates, parses the two amounts,
 * and posts a DriverUpdateData through Retrofit, closing the screen when the body code is 200. The
 * activity registers with EventBus in initData, unregisters in onDestroy, and closes itself on a
 * logout event.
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
import com.telriro.ezcxdriver.model.entity.user.driver.DriverCompulsoryInsurancePro;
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

public class DriverCompulsoryInsuranceDataActivity extends BaseFragmentActivity {
    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;

    @BindView(R.id.ll_jq_img)
    LinearLayout ll_jq_img;
    @BindView(R.id.img_jq)
    ImageView img_jq;
    @BindView(R.id.ll_jq_pf_money)
    LinearLayout ll_jq_pf_money;
    @BindView(R.id.et_jq_pf_money)
    EditText et_jq_pf_money;
    @BindView(R.id.ll_jq_company)
    LinearLayout ll_jq_company;
    @BindView(R.id.et_jq_company)
    EditText et_jq_company;
    @BindView(R.id.ll_jq_money)
    LinearLayout ll_jq_money;
    @BindView(R.id.et_jq_money)
    EditText et_jq_money;
    @BindView(R.id.ll_jq_mun)
    LinearLayout ll_jq_mun;
    @BindView(R.id.et_jq_num)
    EditText et_jq_num;
    @BindView(R.id.ll_jq_beginTime)
    LinearLayout ll_jq_beginTime;
    @BindView(R.id.tv_jq_beginTime)
    TextView tv_jq_beginTime;
    @BindView(R.id.ll_jq_endTime)
    LinearLayout ll_jq_endTime;
    @BindView(R.id.tv_jq_endTime)
    TextView tv_jq_endTime;
    @BindView(R.id.tv_update)
    TextView tv_update;

    /**
     * URL of the insurance photo. It comes from the existing record or from an upload in
     * onActivityResult, is sent as insurancePhotoUrl, and is checked when the photo is required.
     */
    private String img_jq_url;

    /**
     * Both pickers are built once in initData, and each writes the chosen day as yyyy-MM-dd text
     * into its own TextView.
     */
    private TimePickerView beginPickerView, endTimePickerView;// 时间选择器
    private FragmentActivity mContext;

    /**
     * Null when the intent carries no extra. Then nothing is prefilled, every row keeps its layout
     * visibility, and none of the required-field checks in onClick can fire.
     */
    private DriverDataPro driverDataPro;

    /**
     * Cleared before each album opens, so index 0 in onActivityResult is always the image just
     * picked.
     */
    private List<LocalMedia> selectList;

    private String imgPath;
    /**
     * Id of the existing record, sent back as param1.id. It stays null when the intent has no
     * record.
     */
    private String id;


    /**
     * mContext is assigned first because the later calls (image loading, pickers) use it. The
     * EventBus registration here is paired with the unregister in onDestroy.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_main_title).init();

        tv_pagetitle.setText("交强险资料");

        StringUtils.setEditTextInhibitInputSpace(et_jq_company);
        StringUtils.setEditTextInhibitInputSpace(et_jq_money);
        StringUtils.setEditTextInhibitInputSpace(et_jq_num);
        StringUtils.setEditTextInhibitInputSpace(et_jq_pf_money);

        if (getIntent() != null) {
            // getSerializableExtra returns null when the key is absent, which leaves driverDataPro
            // null.
            driverDataPro = (DriverDataPro) getIntent().getSerializableExtra("driverDataPro");
        }

        selectList = new ArrayList<>();

        // Only non-null or non-empty values are copied into the views, so empty fields keep the
        // text and hint from the layout.
        if (driverDataPro != null && driverDataPro.vehicleInsuranceCompulsoryVo != null) {
            id = driverDataPro.vehicleInsuranceCompulsoryVo.id;
            if (!TextUtils.isEmpty(driverDataPro.vehicleInsuranceCompulsoryVo.insurancePhotoUrl)) {
                ImageUtil.loadPicture(mContext, img_jq, driverDataPro.vehicleInsuranceCompulsoryVo.insurancePhotoUrl,0);
                img_jq_url = driverDataPro.vehicleInsuranceCompulsoryVo.insurancePhotoUrl;
            }
            if (driverDataPro.vehicleInsuranceCompulsoryVo.compensate != null) {
                // Concatenating with "" turns the stored number into its string form for editing.
                et_jq_pf_money.setText(driverDataPro.vehicleInsuranceCompulsoryVo.compensate + "");
            }
            if (!TextUtils.isEmpty(driverDataPro.vehicleInsuranceCompulsoryVo.insuranceCompany)) {
                et_jq_company.setText(driverDataPro.vehicleInsuranceCompulsoryVo.insuranceCompany);
            }
            if (driverDataPro.vehicleInsuranceCompulsoryVo.insuranceMoney != null) {
                et_jq_money.setText(driverDataPro.vehicleInsuranceCompulsoryVo.insuranceMoney + "");
            }
            if (!TextUtils.isEmpty(driverDataPro.vehicleInsuranceCompulsoryVo.insuranceNumber)) {
                et_jq_num.setText(driverDataPro.vehicleInsuranceCompulsoryVo.insuranceNumber);
            }
            if (!TextUtils.isEmpty(driverDataPro.vehicleInsuranceCompulsoryVo.startDate)) {
                tv_jq_beginTime.setText(driverDataPro.vehicleInsuranceCompulsoryVo.startDate);
            }
            if (!TextUtils.isEmpty(driverDataPro.vehicleInsuranceCompulsoryVo.expiryDate)) {
                tv_jq_endTime.setText(driverDataPro.vehicleInsuranceCompulsoryVo.expiryDate);
            }


            // Row visibility follows the record's flags: 0 hides the row and any other value shows
            // it. The submit checks test only for 1, so a flag of 2 shows a row without making it
            // required.
            isShow(ll_jq_img, driverDataPro.vehicleInsuranceCompulsoryVo.insurancePhotoUrlType);

            isShow(ll_jq_pf_money, driverDataPro.vehicleInsuranceCompulsoryVo.compensateType);

            isShow(ll_jq_company, driverDataPro.vehicleInsuranceCompulsoryVo.insuranceCompanyType);

            isShow(ll_jq_money, driverDataPro.vehicleInsuranceCompulsoryVo.insuranceMoneyType);

            isShow(ll_jq_mun, driverDataPro.vehicleInsuranceCompulsoryVo.insuranceNumberType);

            isShow(ll_jq_beginTime, driverDataPro.vehicleInsuranceCompulsoryVo.startDateType);

            isShow(ll_jq_endTime, driverDataPro.vehicleInsuranceCompulsoryVo.expiryDateType);

        }
        // Day-precision pickers with non-wrapping wheels. The listener below only formats the
        // chosen Date and shows it; the start/end fields are not compared with each other here.
        beginPickerView = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        beginPickerView.setCyclic(false);
        beginPickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                long curr_time = System.currentTimeMillis();
                int result = date.compareTo(new Date(curr_time));
                String s = format.format(date);
                tv_jq_beginTime.setText(s);
            }
        });


        endTimePickerView = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        endTimePickerView.setCyclic(false);
        endTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                long curr_time = System.currentTimeMillis();
                int result = date.compareTo(new Date(curr_time));
                String s = format.format(date);
                tv_jq_endTime.setText(s);
            }
        });

    }

    /**
     * Maps a visibility flag to a view state: showType 0 gives GONE, and any other value,
     * including negatives, gives VISIBLE.
     */
    private void isShow(LinearLayout linearLayout, int showType) {
        if (showType == 0) {
            linearLayout.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on whichever thread posts the event (POSTING). A UserLoginOut message closes this
     * screen so no edit outlives the session.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType stateType) {
        if (stateType.getMsgType() == SateMsg.UserLoginOut) {
            finish();

        }
    }

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_driver_compulsory_insurance_data;
    }

    /**
     * Registers the activity itself as the click listener for the submit button, the photo and
     * both date fields. Their ids are then dispatched in onClick(int).
     */
    @Override
    protected void setListener() {
        tv_update.setOnClickListener(this);
        img_jq.setOnClickListener(this);
        tv_jq_beginTime.setOnClickListener(this);
        tv_jq_endTime.setOnClickListener(this);
    }

    @Override
    protected void onClick(int id) {

        switch (id) {
            case R.id.img_jq:
                selectImg();
                break;
            case R.id.tv_update:
                // The date values are read from the TextViews, so they are whatever text the
                // picker or the prefill last put there, or empty.
                String pf_money = et_jq_pf_money.getText().toString();
                String company = et_jq_company.getText().toString();
                String num = et_jq_num.getText().toString();
                String money = et_jq_money.getText().toString();
                String beginTime = tv_jq_beginTime.getText().toString();
                String endTime = tv_jq_endTime.getText().toString();


                // Each check applies only when a record exists and that field's flag is 1. The
                // first failing check shows a toast and returns, so errors appear one at a time in
                // this order: photo, compensation, company, policy number, premium, start date,
                // end date.
                if (driverDataPro != null && driverDataPro.vehicleInsuranceCompulsoryVo != null && driverDataPro.vehicleInsuranceCompulsoryVo.insurancePhotoUrlType == 1 && TextUtils.isEmpty(img_jq_url)) {
                    ToastUtil.TextToast(mContext, "请上传交强险照片");
                    return;
                }

                if (driverDataPro != null && driverDataPro.vehicleInsuranceCompulsoryVo != null && driverDataPro.vehicleInsuranceCompulsoryVo.compensateType == 1 && TextUtils.isEmpty(pf_money)) {
                    ToastUtil.TextToast(mContext, "请输入交强险赔付金额");
                    return;
                }

                if (driverDataPro != null && driverDataPro.vehicleInsuranceCompulsoryVo != null && driverDataPro.vehicleInsuranceCompulsoryVo.insuranceCompanyType == 1 && TextUtils.isEmpty(company)) {
                    ToastUtil.TextToast(mContext, "请输入交强险保险公司");
                    return;
                }

                if (driverDataPro!=null && driverDataPro.vehicleInsuranceCompulsoryVo != null && driverDataPro.vehicleInsuranceCompulsoryVo.insuranceNumberType == 1 && TextUtils.isEmpty(num)) {
                    ToastUtil.TextToast(mContext, "请输入保险保单单号");
                    return;
                }

                if (driverDataPro != null && driverDataPro.vehicleInsuranceCompulsoryVo != null && driverDataPro.vehicleInsuranceCompulsoryVo.insuranceMoneyType == 1 && TextUtils.isEmpty(money)) {
                    ToastUtil.TextToast(mContext, "请输入保险保费");
                    return;
                }

                if (driverDataPro != null && driverDataPro.vehicleInsuranceCompulsoryVo != null && driverDataPro.vehicleInsuranceCompulsoryVo.startDateType == 1 && TextUtils.isEmpty(beginTime)) {
                    ToastUtil.TextToast(mContext, "请选择保险起始日期");
                    return;
                }

                if (driverDataPro != null && driverDataPro.vehicleInsuranceCompulsoryVo != null && driverDataPro.vehicleInsuranceCompulsoryVo.expiryDateType == 1 && TextUtils.isEmpty(endTime)) {
                    ToastUtil.TextToast(mContext, "请选择保险截止日期");
                    return;
                }

                // 未填写的金额（字段可能被隐藏）按空值提交
                BigDecimal pf_money_decimal;
                BigDecimal money_decimal;
                try {
                    pf_money_decimal = TextUtils.isEmpty(pf_money) ? null : BigDecimal.valueOf(Double.valueOf(pf_money).doubleValue());
                    // BigDecimal.valueOf(double) goes through Double.toString, so "100" becomes 100.0
                    // and "12.5" stays 12.5. Text that Double cannot parse, such as a lone ".", shows
                    // a toast and stops the submit.
                    money_decimal = TextUtils.isEmpty(money) ? null : BigDecimal.valueOf(Double.valueOf(money).doubleValue());
                } catch (NumberFormatException e) {
                    // Any amount Double cannot parse aborts the whole submit, even if the other
                    // amount was valid.
                    ToastUtil.TextToast(mContext, "请输入正确的金额");
                    return;
                }

                // Company, number and dates are passed as raw strings, so an empty optional field
                // is sent as an empty string, not null.
                updateVehicleInsuranceCompulsory(pf_money_decimal, company, money_decimal, num, beginTime, endTime);

                break;
            case R.id.tv_jq_beginTime:
                //时间选择器--开始时间
                closeKeyWord();
                beginPickerView.show();
                break;
            case R.id.tv_jq_endTime:
                //时间选择器--结束时间
                closeKeyWord();
                endTimePickerView.show();
                break;
        }

    }

    private void startActivity(Class c) {
        startActivity(new Intent(mContext, c));
    }


    /**
     * Unregistering here balances the register call in initData, so a later logout event is never
     * delivered to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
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


    /**
     * Both permissions must be granted before the picker opens. On denial the callback does
     * nothing, so the photo stays unchanged.
     */
    private void selectImg() {
        Acp.getInstance(mContext).request(new AcpOptions.Builder().setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // Clearing first keeps the earlier pick out of index 0 in
                        // onActivityResult.
                        selectList.clear();
                        showAlbum();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                    }
                });
    }


    /**
     * Opens a gallery limited to exactly one image, with the camera available. The image is
     * cropped to 4:3 and compressed, and the result returns to onActivityResult under
     * PictureConfig.CHOOSE_REQUEST.
     */
    private void showAlbum() {
        PictureSelector.create(DriverCompulsoryInsuranceDataActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .glideOverride(160, 160)  // glide 加载宽高，越小图片列表越流畅，
                .withAspectRatio(4, 3)   //裁剪比例
                .rotateEnabled(false)  //裁剪时禁止旋转
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }


    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the picker's request code is handled; a cancelled pick
        // leaves img_jq_url and the shown image as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                selectList.addAll(list);
                // Chooses which file to upload: the compressed copy if there is one, else the
                // cropped copy, else the original path.
                if (selectList.get(0).isCompressed()) {
                    imgPath = selectList.get(0).getCompressPath();
                } else if (selectList.get(0).isCut() && !selectList.get(0).isCompressed()) {
                    imgPath = selectList.get(0).getCutPath();
                } else {
                    imgPath = selectList.get(0).getPath();
                }
                UploadHelper helper = new UploadHelper();
                // The upload call returns the URL directly, and that URL becomes both the stored
                // value and the image shown.
                String imgUrl = helper.uploadCompulsoryInsuranceImage(imgPath);
                img_jq_url = imgUrl;
                ImageUtil.loadPicture(mContext, img_jq, imgUrl,0);
            }
        }

    }

    /**
     * Builds the update payload from the form values, the record id and the current photo URL, and
     * sends it as vehicleInsuranceParam1. The loading indicator shown before the request is hidden
     * in both callbacks.
     */
    private void updateVehicleInsuranceCompulsory(BigDecimal compensate, String insuranceCompany, BigDecimal insuranceMoney, String insuranceNumber, String startDate, String expiryDate) {
        DriverUpdateData driverUpdateData = new DriverUpdateData();
        DriverCompulsoryInsurancePro param1 = new DriverCompulsoryInsurancePro();
        param1.id = id;
        param1.compensate = compensate;
        param1.expiryDate = expiryDate;
        param1.startDate = startDate;
        param1.insurancePhotoUrl = img_jq_url;
        param1.insuranceCompany = insuranceCompany;
        param1.insuranceMoney = insuranceMoney;
        param1.insuranceNumber = insuranceNumber;

        driverUpdateData.vehicleInsuranceParam1 = param1;
        MainAppApplication.loadingDefault(mContext);
        RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext())).updateDriverData(driverUpdateData).enqueue(new Callback<NoResult>() {
            @Override
            public void onResponse(Call<NoResult> call, Response<NoResult> response) {
                ViewUtil.hideLoading();
                // Two levels of result: a non-200 HTTP status shows the transport message, and
                // otherwise the body's own code decides between success (toast and close) and
                // showing the server's message.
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
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext, "连接失败");
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
    }


}
