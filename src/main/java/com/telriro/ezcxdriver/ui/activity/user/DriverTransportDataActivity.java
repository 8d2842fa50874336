/*
 * Lets a driver view and edit their online ride-hailing transport certificate: number, issuing
 * organization, operating scope, four dates and a photo. A DriverDataPro passed in the launching
 * Intent prefills the form, and its per-field type flags decide which rows are shown and which
 * must be filled before submitting. Dates come from four day-precision pickers, and the photo
 * comes from a permission check, then the picture selector, then an upload. Submitting checks the
 * flagged fields in a fixed order, then posts a DriverUpdateData through Retrofit and closes the
 * screen on success. The screen also closes when an EventBus logout event arrives.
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
import com.telriro.ezcxdriver.model.entity.user.driver.DriverDataPro;
import com.telriro.ezcxdriver.model.entity.user.driver.DriverTransportCertificatePro;
import com.telriro.ezcxdriver.update.UpdateHelper;
import com.telriro.ezcxdriver.utils.GlideEngine;
import com.telriro.ezcxdriver.utils.ImageUtil;
import com.telriro.ezcxdriver.utils.StringUtils;
import com.telriro.ezcxdriver.utils.UploadHelper;
import com.telriro.ezcxdriver.utils.UserDataUtil;
import com.telriro.ezcxdriver.utils.ViewUtil;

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
 * The ButterKnife-bound views below are only usable after binding, so they are touched in initData
 * and setListener, not in field initializers.
 */
public class DriverTransportDataActivity extends BaseFragmentActivity {

    @BindView(R.id.et_ys_limit)
    EditText et_ys_limit;
    @BindView(R.id.et_ys_num)
    EditText et_ys_num;
    @BindView(R.id.et_ys_organ)
    EditText et_ys_organ;
    @BindView(R.id.img_ys)
    ImageView img_ys;
    @BindView(R.id.ll_ys_beginTime)
    LinearLayout ll_ys_beginTime;
    @BindView(R.id.ll_ys_endTime)
    LinearLayout ll_ys_endTime;
    @BindView(R.id.ll_ys_img)
    LinearLayout ll_ys_img;
    @BindView(R.id.ll_ys_limit)
    LinearLayout ll_ys_limit;
    @BindView(R.id.ll_ys_num)
    LinearLayout ll_ys_num;
    @BindView(R.id.ll_ys_organ)
    LinearLayout ll_ys_organ;
    @BindView(R.id.ll_ys_registerTime)
    LinearLayout ll_ys_registerTime;
    @BindView(R.id.ll_ys_reportTime)
    LinearLayout ll_ys_reportTime;
    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;
    @BindView(R.id.tv_update)
    TextView tv_update;
    @BindView(R.id.tv_ys_beginTime)
    TextView tv_ys_beginTime;
    @BindView(R.id.tv_ys_endTime)
    TextView tv_ys_endTime;
    @BindView(R.id.tv_ys_registerTime)
    TextView tv_ys_registerTime;
    @BindView(R.id.tv_ys_reportTime)
    TextView tv_ys_reportTime;

    /**
     * Held as a context for toasts, image loading and pickers; set to this at the start of
     * initData.
     */
    private FragmentActivity mContext;
    /**
     * Server snapshot of the driver's data from the Intent; may stay null, in which case no field
     * is prefilled, no row is hidden and none of the submit checks apply.
     */
    private DriverDataPro driverDataPro;
    private TimePickerView registerPickerView,reportPickerView,beginPickerView,endPickerView;
    /**
     * Id of the existing certificate record, copied into the update payload; it stays null when no
     * certificate data came in the Intent.
     */
    private String id;
    /**
     * Holds the picker result; it is cleared before each album launch so that index 0 in
     * onActivityResult is the latest chosen image.
     */
    private List<LocalMedia> selectList;
    /**
     * imgPath is the local file chosen for upload; img_ys_url is the photo URL sent on submit,
     * first taken from the prefilled data and then replaced by each upload.
     */
    private String imgPath, img_ys_url;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
    }

    /**
     * Supplies the layout resource id; the base class is expected to inflate it and bind the views
     * before initData and setListener run.
     */
    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_driver_transport_data;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        // Registration here is paired with the unregister in onDestroy; without it the logout
        // handler would never fire.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_main_title).init();
        tv_pagetitle.setText("网约车运输证资料");
        // Spaces are blocked in the three text inputs, so values such as the certificate number
        // are submitted without spaces typed in.
        StringUtils.setEditTextInhibitInputSpace(et_ys_num);
        StringUtils.setEditTextInhibitInputSpace(et_ys_organ);
        StringUtils.setEditTextInhibitInputSpace(et_ys_limit);
        // getSerializableExtra returns null when the "driverDataPro" extra is absent, which leaves
        // driverDataPro null and skips all prefilling below.
        if (getIntent() != null){
            driverDataPro = (DriverDataPro) getIntent().getSerializableExtra("driverDataPro");
        }
        selectList = new ArrayList<>();
        // Each value is written only when non-empty, so blank server fields leave the layout's
        // default text in the view.
        if (driverDataPro != null && driverDataPro.transportCertificateVo != null) {
            id = driverDataPro.transportCertificateVo.id;
            if (!TextUtils.isEmpty(driverDataPro.transportCertificateVo.certificatePhotoUrl)) { //运输证照片
                ImageUtil.loadPicture(mContext, img_ys, driverDataPro.transportCertificateVo.certificatePhotoUrl, 0);
                img_ys_url = driverDataPro.transportCertificateVo.certificatePhotoUrl;
            }
            if (!TextUtils.isEmpty(driverDataPro.transportCertificateVo.certificateNumber)) { //运输证号
                et_ys_num.setText(driverDataPro.transportCertificateVo.certificateNumber);
            }
            if (!TextUtils.isEmpty(driverDataPro.transportCertificateVo.certificateOrganization)) { //发证机构
                et_ys_organ.setText(driverDataPro.transportCertificateVo.certificateOrganization);
            }
            if (!TextUtils.isEmpty(driverDataPro.transportCertificateVo.operateRange)) { //经营范围
                et_ys_limit.setText(driverDataPro.transportCertificateVo.operateRange);
            }
            if (!TextUtils.isEmpty(driverDataPro.transportCertificateVo.registrationDate)) { //登记日期
                tv_ys_registerTime.setText(driverDataPro.transportCertificateVo.registrationDate);
            }
            if (!TextUtils.isEmpty(driverDataPro.transportCertificateVo.reportDate)) { //报备日期
                tv_ys_reportTime.setText(driverDataPro.transportCertificateVo.reportDate);
            }
            if (!TextUtils.isEmpty(driverDataPro.transportCertificateVo.startDate)) { //有效日期开始日期
                tv_ys_beginTime.setText(driverDataPro.transportCertificateVo.startDate);
            }
            if (!TextUtils.isEmpty(driverDataPro.transportCertificateVo.expiryDate)) { //有效日期结束日期
                tv_ys_endTime.setText(driverDataPro.transportCertificateVo.expiryDate);
            }

            // Row visibility follows the server's per-field type flags. For example, if
            // certificateNumberType is 0 the number row is GONE, and if it is 1 or 2 the row is
            // visible.
            isShow(ll_ys_img,driverDataPro.transportCertificateVo.certificatePhotoUrlType);
            isShow(ll_ys_num,driverDataPro.transportCertificateVo.certificateNumberType);
            isShow(ll_ys_organ,driverDataPro.transportCertificateVo.certificateOrganizationType);
            isShow(ll_ys_limit,driverDataPro.transportCertificateVo.operateRangeType);
            isShow(ll_ys_registerTime,driverDataPro.transportCertificateVo.registrationDateType);
            isShow(ll_ys_reportTime,driverDataPro.transportCertificateVo.reportDateType);
            isShow(ll_ys_beginTime,driverDataPro.transportCertificateVo.startDateType);
            isShow(ll_ys_endTime,driverDataPro.transportCertificateVo.expiryDateType);
        }

        // Four separate year-month-day pickers, one per date row, each writing its result back to
        // its own TextView; setCyclic(false) stops the wheels from wrapping around.
        registerPickerView = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        registerPickerView.setCyclic(false);
        registerPickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String time;
                // Dates are formatted as yyyy-MM-dd, so picking 5 March 2024 shows "2024-03-05",
                // and that text is what gets submitted.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Date curDate = new Date(System.currentTimeMillis());
                int b = date.compareTo(curDate);
                time = formatter.format(date);
                tv_ys_registerTime.setText(time);
            }
        });
        reportPickerView = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        reportPickerView.setCyclic(false);
        reportPickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String time;
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Date curDate = new Date(System.currentTimeMillis());
                int b = date.compareTo(curDate);
                time = formatter.format(date);
                tv_ys_reportTime.setText(time);
            }
        });
        beginPickerView = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        beginPickerView.setCyclic(false);
        beginPickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String time;
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Date curDate = new Date(System.currentTimeMillis());
                int b = date.compareTo(curDate);
                time = formatter.format(date);
                tv_ys_beginTime.setText(time);
            }
        });
        endPickerView = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        endPickerView.setCyclic(false);
        endPickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String time;
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Date curDate = new Date(System.currentTimeMillis());
                int b = date.compareTo(curDate);
                time = formatter.format(date);
                tv_ys_endTime.setText(time);
            }
        });

    }

    /**
     * Any type other than 0 shows the row. Submit validation only requires fields whose type is
     * exactly 1, so a type such as 2 gives a visible but optional field.
     */
    private void isShow(LinearLayout ll,int type){
        if (type == 0){
            ll.setVisibility(View.GONE);
        }else
            ll.setVisibility(View.VISIBLE);
    }

    /**
     * 订阅式 EventBus 接到发来的通知
     * @param stateType
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType stateType) {
        // A logout broadcast closes this screen; with POSTING mode, finish() runs on whatever
        // thread posted the event.
        if (stateType.getMsgType() == SateMsg.UserLoginOut){
            finish();
        }
    }

    /**
     * Every listener is this activity; the base class is expected to route clicks to onClick(int)
     * using the view id.
     */
    @Override
    protected void setListener() {
        img_ys.setOnClickListener(this);
        tv_update.setOnClickListener(this);
        tv_ys_registerTime.setOnClickListener(this);
        tv_ys_endTime.setOnClickListener(this);
        tv_ys_beginTime.setOnClickListener(this);
        tv_ys_reportTime.setOnClickListener(this);
    }

    /**
     * The date rows hide the soft keyboard before showing a picker so the keyboard does not cover
     * it. Submit reads all current values and validates them.
     */
    @Override
    protected void onClick(int id) {
        switch (id) {
            case R.id.img_ys:
                selectImg();
                break;
            case R.id.tv_ys_registerTime:
                closeKeyWord();
                registerPickerView.show();
                break;
            case R.id.tv_ys_endTime:
                closeKeyWord();
                endPickerView.show();
                break;
            case R.id.tv_ys_beginTime:
                closeKeyWord();
                beginPickerView.show();
                break;
            case R.id.tv_ys_reportTime:
                closeKeyWord();
                reportPickerView.show();
                break;
            case R.id.tv_update:
                // Text is read from the views at click time, so dates chosen in the pickers and
                // text typed by hand are both picked up here.
                String certificateNumber = et_ys_num.getText().toString();
                String certificateOrganization = et_ys_organ.getText().toString();
                String operateRange = et_ys_limit.getText().toString();
                String registrationDate = tv_ys_registerTime.getText().toString();
                String reportDate = tv_ys_reportTime.getText().toString();
                String startDate = tv_ys_beginTime.getText().toString();
                String expiryDate = tv_ys_endTime.getText().toString();
                // The checks run in screen order and stop at the first failure, so only one toast
                // appears. A field is required only when its type flag is exactly 1. The photo
                // check tests the URL, so a prefilled photo counts as provided.
                if (driverDataPro != null && driverDataPro.transportCertificateVo != null && driverDataPro.transportCertificateVo.certificatePhotoUrlType == 1 && TextUtils.isEmpty(img_ys_url)){
                    ToastUtil.TextToast(mContext,"请上传运输证照片");
                    return;
                }
                if (driverDataPro != null && driverDataPro.transportCertificateVo != null && driverDataPro.transportCertificateVo.certificateNumberType == 1 && TextUtils.isEmpty(certificateNumber)){
                    ToastUtil.TextToast(mContext,"请输入运输证号");
                    return;
                }
                if (driverDataPro != null && driverDataPro.transportCertificateVo != null && driverDataPro.transportCertificateVo.certificateOrganizationType == 1  && TextUtils.isEmpty(certificateOrganization)){
                    ToastUtil.TextToast(mContext,"请输入发证机构");
                    return;
                }
                if (driverDataPro != null && driverDataPro.transportCertificateVo != null && driverDataPro.transportCertificateVo.operateRangeType == 1  && TextUtils.isEmpty(operateRange)){
                    ToastUtil.TextToast(mContext,"请输入经营范围");
                    return;
                }
                if (driverDataPro != null && driverDataPro.transportCertificateVo != null && driverDataPro.transportCertificateVo.registrationDateType == 1  && TextUtils.isEmpty(registrationDate)){
                    ToastUtil.TextToast(mContext,"请选择登记日期");
                    return;
                }
                if (driverDataPro != null && driverDataPro.transportCertificateVo != null && driverDataPro.transportCertificateVo.reportDateType == 1  && TextUtils.isEmpty(reportDate)){
                    ToastUtil.TextToast(mContext,"请选择报备日期");
                    return;
                }
                if (driverDataPro != null && driverDataPro.transportCertificateVo != null && driverDataPro.transportCertificateVo.startDateType == 1 && TextUtils.isEmpty(startDate)){
                    ToastUtil.TextToast(mContext,"请选择有效起始日期");
                    return;
                }
                if (driverDataPro != null && driverDataPro.transportCertificateVo != null && driverDataPro.transportCertificateVo.expiryDateType == 1 && TextUtils.isEmpty(expiryDate)){
                    ToastUtil.TextToast(mContext,"请选择有效截止日期");
                    return;
                }
                // Reached only when every required field is present; optional fields are sent even
                // if empty.
                updateTransportCertificate(certificateNumber,certificateOrganization,operateRange,registrationDate,reportDate,startDate,expiryDate);
                break;
        }
    }

    /**
     * Starts the given activity class with a plain Intent that carries no extras, using mContext
     * as the source.
     */
    private void startActivity(Class cls) {
        Intent intent = new Intent(mContext, cls);
        startActivity(intent);
    }

    /**
     * Unregistering keeps EventBus from holding a reference to the destroyed activity and stops
     * later logout events from reaching it.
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
     * 检查版本更新
     */
    private void checkForUpdate() {

        // Builds an UpdateHelper with this activity and a listener whose two callbacks do nothing,
        // so neither outcome of the check changes this screen.
        new UpdateHelper(this, new UpdateHelper.OnNextListener() {
            @Override
            public void onNoVersion() {

            }
            @Override
            public void onNext() {

            }
        });
    }

    /**
     * Asks for storage read and camera permission first, because the selector offers both the
     * album and the camera. Nothing happens if either is denied.
     */
    private void selectImg(){
        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // Clearing here, before the album opens, is what keeps selectList at a
                        // single result after addAll in onActivityResult.
                        selectList.clear();
                        showAlbum();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {

                    }
                });
    }

    //打开相册/相机
    private void showAlbum() {
        // Allows exactly one image, with the camera tile enabled. The image is cropped at a fixed
        // 4:3 ratio with rotation disabled, then compressed, and the result returns to
        // onActivityResult under CHOOSE_REQUEST.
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
                .compress(true)//是否压缩
                .glideOverride(160, 160)//缩略图大小
                .withAspectRatio(4, 3) //裁剪比例
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 相册结果回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or unrelated results are ignored, so img_ys_url keeps its previous value when
        // the user backs out of the picker.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                selectList.addAll(list);
                // The best available file is chosen in order: the compressed path if the image was
                // compressed, else the cropped path if it was cropped, else the original path.
                // Since compression is turned on in showAlbum, the compressed path is normally
                // used.
                if (selectList.get(0).isCompressed()) {
                    imgPath = selectList.get(0).getCompressPath();
                } else if (selectList.get(0).isCut() && !selectList.get(0).isCompressed()) {
                    imgPath = selectList.get(0).getCutPath();
                } else {
                    imgPath = selectList.get(0).getPath();
                }
                UploadHelper uploadHelper = new UploadHelper();
                // The URL returned by the upload helper becomes the value checked by the photo
                // validation and sent as certificatePhotoUrl on submit.
                img_ys_url = uploadHelper.uploadTransportCertificateImage(imgPath);
                ImageUtil.loadPicture(mContext,img_ys,img_ys_url,0);
            }
        }
    }

    /**
     * Wraps the form values, the existing record id and the current photo URL in a
     * DriverTransportCertificatePro. That object is set as transportCertificateParam of an
     * otherwise empty DriverUpdateData, so only the certificate section is part of this update.
     */
    private void updateTransportCertificate(String certificateNumber,String certificateOrganization,String operateRange,String registrationDate,
                                     String reportDate,String startDate,String expiryDate){
        DriverUpdateData driverUpdateData = new DriverUpdateData();
        DriverTransportCertificatePro transportCertificatePro = new DriverTransportCertificatePro();
        transportCertificatePro.certificateNumber = certificateNumber;
        transportCertificatePro.certificateOrganization = certificateOrganization;
        transportCertificatePro.operateRange = operateRange;
        transportCertificatePro.registrationDate = registrationDate;
        transportCertificatePro.reportDate = reportDate;
        transportCertificatePro.startDate = startDate;
        transportCertificatePro.expiryDate = expiryDate;
        transportCertificatePro.id = id;
        transportCertificatePro.certificatePhotoUrl = img_ys_url;
        driverUpdateData.transportCertificateParam = transportCertificatePro;
        // The loading indicator shown here is hidden in both the response and the failure
        // callback, so it cannot stay on screen after the call ends.
        MainAppApplication.loadingDefault(mContext);
        // The API base address is read from stored user data on each call, and the request runs
        // asynchronously through Retrofit's enqueue.
        RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext())).updateDriverData(driverUpdateData).enqueue(new Callback<NoResult>() {
            @Override
            public void onResponse(Call<NoResult> call, Response<NoResult> response) {
                ViewUtil.hideLoading();
                // Success needs two checks: HTTP 200 and a body code of 200. Only then does the
                // screen show a success toast and finish. A body with another code shows the
                // server's message, and a non-200 HTTP status shows the HTTP reason phrase.
                if (response.code() == 200) {
                    NoResult result = response.body();
                    if (result.code == 200) {
                        ToastUtil.TextToast(mContext,"上传成功");
                        finish();
                    } else {
                        ToastUtil.TextToast(mContext, result.message);
                    }
                } else {
                   ToastUtil.TextToast(mContext,response.message());
                }
            }

            @Override
            public void onFailure(Call<NoResult> call, Throwable t) {
                // Network or conversion errors leave the screen open with the form intact, so the
                // user can submit again.
                ViewUtil.hideLoading();
               ToastUtil.TextToast(mContext,"连接失败");
            }
        });
    }

}
