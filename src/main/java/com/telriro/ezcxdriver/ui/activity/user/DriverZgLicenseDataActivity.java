/*
 * Lets a driver view and edit their ride-hailing qualification licence: a photo, a licence number,
 * the issuing body and four dates. It takes a DriverDataPro from the launching Intent and uses it
 * to prefill the fields, the record id and the photo URL. Each field's type flag also decides
 * whether its row is shown and whether it must be filled in before submitting. Date rows open
 * their own picker, and the photo row asks for permissions, opens the gallery and uploads the
 * chosen image. The update button validates the form and sends one DriverUpdateData request,
 * closing the screen when the server reports success.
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
import com.telriro.ezcxdriver.model.entity.user.driver.DriverZgLicensePro;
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

/*
* 上传司机资格证资料
* */

public class DriverZgLicenseDataActivity extends BaseFragmentActivity {
    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;
    @BindView(R.id.ll_zg_img)
    LinearLayout ll_zg_img;//资格证照片
    @BindView(R.id.img_zg)
    ImageView img_zg;
    @BindView(R.id.ll_zg_no)
    LinearLayout ll_zg_no;
    @BindView(R.id.et_zg_no)
    EditText et_zg_no;//资格证号
    @BindView(R.id.ll_zg_organ)
    LinearLayout ll_zg_organ;
    @BindView(R.id.et_zg_organ)
    EditText et_zg_organ;//发证机构
    @BindView(R.id.ll_zg_giveTime)
    LinearLayout ll_zg_giveTime;//发证日期
    @BindView(R.id.tv_zg_giveTime)
    TextView tv_zg_giveTime;
    @BindView(R.id.ll_zg_firstTime)
    LinearLayout ll_zg_firstTime;//初次领证日期
    @BindView(R.id.tv_zg_firstTime)
    TextView tv_zg_firstTime;
    @BindView(R.id.ll_zg_beginTime)
    LinearLayout ll_zg_beginTime;//有效期起始日期
    @BindView(R.id.tv_zg_beginTime)
    TextView tv_zg_beginTime;
    @BindView(R.id.ll_zg_endTime)
    LinearLayout ll_zg_endTime;//有效期截止日期
    @BindView(R.id.tv_zg_endTime)
    TextView tv_zg_endTime;
    @BindView(R.id.tv_update)
    TextView tv_update;

    /**
     * Holds this activity itself, used as the Context for toasts, image loading, pickers and the
     * loading dialog.
     */
    private FragmentActivity mContext;

    private TimePickerView givePickerView;//发证日期
    private TimePickerView firstTimePickerView;//初次领证日期
    private TimePickerView beginPickerView;//有效期起始日期
    private TimePickerView endTimePickerView;//有效期截止日期

    /**
     * Id of the existing licence record, copied from the incoming data and sent back so the update
     * applies to that record; it stays null when no licence data arrived.
     */
    private String id;
    /**
     * Photo URL that gets submitted: the existing one from the incoming data, or the string
     * returned by the upload after a new pick. The photo-required check tests this, not the
     * ImageView.
     */
    private String img_zg_url;
    /**
     * Gallery picker results; it is cleared before each pick, so element 0 is always the latest
     * selection.
     */
    private List<LocalMedia> selectList;
    private String imgPath;
    /**
     * Incoming driver data; when it or its licence part is null, nothing is prefilled, no row
     * visibility is changed and every required-field check is skipped.
     */
    private DriverDataPro driverDataPro;

    /**
     * Supplies the layout resource for this screen.
     */
    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_driver_zg_license_data;
    }

    /**
     * Sets up the screen in this order: event subscription, status bar, title, prefill from the
     * Intent, then the four date pickers that the click handler opens later.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = DriverZgLicenseDataActivity.this;
        // Paired with the unregister in onDestroy; without it the logout event would not close
        // this screen.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.color_main_title)
                .init();
        tv_pagetitle.setText("网约车资格证资料");
        StringUtils.setEditTextInhibitInputSpace(et_zg_no);
        StringUtils.setEditTextInhibitInputSpace(et_zg_organ);
        // Reads the extra under the key "driverDataPro"; if it is missing, the cast gives null and
        // the null checks below skip prefilling.
        if (getIntent() != null) {
            driverDataPro = (DriverDataPro) getIntent().getSerializableExtra("driverDataPro");
        }
        selectList = new ArrayList<>();
        if (driverDataPro != null && driverDataPro.carHailingDrivingLicenseVo != null) {
            id=driverDataPro.carHailingDrivingLicenseVo.id;
            // Each prefill is skipped for an empty value, so the layout's own default text stays
            // in place.
            if (!TextUtils.isEmpty(driverDataPro.carHailingDrivingLicenseVo.licensePhotoUrl)) {
                ImageUtil.loadPicture(mContext, img_zg,driverDataPro.carHailingDrivingLicenseVo.licensePhotoUrl, 0);
                // Kept so that submitting without picking a new photo resends the existing URL and
                // passes the photo-required check.
                img_zg_url=driverDataPro.carHailingDrivingLicenseVo.licensePhotoUrl;
            }
            if (!TextUtils.isEmpty(driverDataPro.carHailingDrivingLicenseVo.licenseNumber)) {
                et_zg_no.setText(driverDataPro.carHailingDrivingLicenseVo.licenseNumber);
            }
            if (!TextUtils.isEmpty(driverDataPro.carHailingDrivingLicenseVo.licenseOrganization)) {
                et_zg_organ.setText(driverDataPro.carHailingDrivingLicenseVo.licenseOrganization);
            }
            if (!TextUtils.isEmpty(driverDataPro.carHailingDrivingLicenseVo.licenseProvideDate)) {
                tv_zg_giveTime.setText(driverDataPro.carHailingDrivingLicenseVo.licenseProvideDate);
            }
            if (!TextUtils.isEmpty(driverDataPro.carHailingDrivingLicenseVo.firstTimeReceiveLicense)) {
                tv_zg_firstTime.setText(driverDataPro.carHailingDrivingLicenseVo.firstTimeReceiveLicense);
            }
            if (!TextUtils.isEmpty(driverDataPro.carHailingDrivingLicenseVo.licenseStartDate)) {
                tv_zg_beginTime.setText(driverDataPro.carHailingDrivingLicenseVo.licenseStartDate);
            }
            if (!TextUtils.isEmpty(driverDataPro.carHailingDrivingLicenseVo.licenseExpiryDate)) {
                tv_zg_endTime.setText(driverDataPro.carHailingDrivingLicenseVo.licenseExpiryDate);
            }
            // Each type flag sets its row's visibility: 0 hides the row and any other value shows
            // it. Only 1 is later treated as required on submit.
            isShow(ll_zg_img,driverDataPro.carHailingDrivingLicenseVo.licensePhotoUrlType);
            isShow(ll_zg_no,driverDataPro.carHailingDrivingLicenseVo.licenseNumberType);
            isShow(ll_zg_organ,driverDataPro.carHailingDrivingLicenseVo.licenseOrganizationType);
            isShow(ll_zg_giveTime,driverDataPro.carHailingDrivingLicenseVo.licenseProvideDateType);
            isShow(ll_zg_firstTime,driverDataPro.carHailingDrivingLicenseVo.firstTimeReceiveLicenseType);
            isShow(ll_zg_beginTime,driverDataPro.carHailingDrivingLicenseVo.licenseStartDateType);
            isShow(ll_zg_endTime,driverDataPro.carHailingDrivingLicenseVo.licenseExpiryDateType);
        }

        // One day-precision, non-cyclic picker per date field; each writes only into its matching
        // TextView.
        givePickerView = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        givePickerView.setCyclic(false);
        givePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Formats the picked date as year-month-day with zero padding, so month 3 becomes
                // "03"; this is the exact text later read back and submitted.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                long curTime = System.currentTimeMillis();
                Date nowDate = new Date(curTime);
                // Both branches write the same formatted text, so a past or a future date is shown
                // alike.
                if (date.compareTo(nowDate) < 0) {
                    String yyyy_MM_dd = sdf.format(date);
                    tv_zg_giveTime.setText(yyyy_MM_dd);
                } else {
                    String yyyy_MM_dd = sdf.format(date);
                    tv_zg_giveTime.setText(yyyy_MM_dd);
                }
            }
        });

        firstTimePickerView = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        firstTimePickerView.setCyclic(false);
        firstTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                long curTime = System.currentTimeMillis();
                Date nowDate = new Date(curTime);
                if (date.compareTo(nowDate) < 0) {
                    String yyyy_MM_dd = sdf.format(date);
                    tv_zg_firstTime.setText(yyyy_MM_dd);
                } else {
                    String yyyy_MM_dd = sdf.format(date);
                    tv_zg_firstTime.setText(yyyy_MM_dd);
                }
            }
        });

        beginPickerView = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        beginPickerView.setCyclic(false);
        beginPickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                long curTime = System.currentTimeMillis();
                Date nowDate = new Date(curTime);
                if (date.compareTo(nowDate) < 0) {
                    String yyyy_MM_dd = sdf.format(date);
                    tv_zg_beginTime.setText(yyyy_MM_dd);
                } else {
                    String yyyy_MM_dd = sdf.format(date);
                    tv_zg_beginTime.setText(yyyy_MM_dd);
                }
            }
        });

        endTimePickerView = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        endTimePickerView.setCyclic(false);
        endTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                long curTime = System.currentTimeMillis();
                Date nowDate = new Date(curTime);
                if (date.compareTo(nowDate) < 0) {
                    String yyyy_MM_dd = sdf.format(date);
                    tv_zg_endTime.setText(yyyy_MM_dd);
                } else {
                    String yyyy_MM_dd = sdf.format(date);
                    tv_zg_endTime.setText(yyyy_MM_dd);
                }
            }
        });
    }

    /**
     * Shows the row for any flag other than 0; for example, 0 sets GONE, while 1 or 2 set VISIBLE.
     */
    private void isShow(LinearLayout ll,int integer) {
        if (integer == 0) {
            ll.setVisibility(View.GONE);
        } else {
            ll.setVisibility(View.VISIBLE);
        }
    }

    //关闭界面
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType stateType) {
        // Finishes this screen when a logout event is posted; with POSTING mode it runs on
        // whichever thread posted the event.
        if (stateType.getMsgType() == SateMsg.UserLoginOut) {//关闭司机资格证界面
            finish();
        }
    }

    @Override
    protected void setListener() {
        // All six clickable views share this activity as their listener, and their clicks are
        // routed to onClick(int) by view id.
        tv_update.setOnClickListener(this);
        img_zg.setOnClickListener(this);
        tv_zg_endTime.setOnClickListener(this);
        tv_zg_beginTime.setOnClickListener(this);
        tv_zg_firstTime.setOnClickListener(this);
        tv_zg_giveTime.setOnClickListener(this);
    }

    /**
     * Dispatches by view id: the photo opens the picker, the update button validates and submits,
     * and each date text opens its picker.
     */
    @Override
    protected void onClick(int id) {
        switch (id) {
            case R.id.img_zg://网约车资格证照片
                selectImg();
                break;
            case R.id.tv_update://更新数据
                // The dates are read from the TextViews, so any prefilled or picked text is
                // submitted as is.
                String et_zg_no_str = et_zg_no.getText().toString();
                String et_zg_organ_str = et_zg_organ.getText().toString();
                String tv_zg_giveTime_str = tv_zg_giveTime.getText().toString();//发证日期
                String tv_zg_firstTime_str = tv_zg_firstTime.getText().toString();//初次领证日期
                String tv_zg_beginTime_str = tv_zg_beginTime.getText().toString();//有效期起始日期
                String tv_zg_endTime_str = tv_zg_endTime.getText().toString();//有效期截止日期
                // The checks run in form order and stop at the first failure with one toast. A
                // field is required only when its type flag equals 1, so a visible row with
                // another flag may be left empty.
                if (driverDataPro!=null&&driverDataPro.carHailingDrivingLicenseVo!=null&&(driverDataPro.carHailingDrivingLicenseVo.licensePhotoUrlType==1)&&TextUtils.isEmpty(img_zg_url)) {
                    ToastUtil.TextToast(mContext, "请上传资格证照片");
                    return;
                }
                if (driverDataPro!=null&&driverDataPro.carHailingDrivingLicenseVo!=null&&(driverDataPro.carHailingDrivingLicenseVo.licenseNumberType==1)&&TextUtils.isEmpty(et_zg_no_str)) {
                    ToastUtil.TextToast(mContext, "请输入资格证号");
                    return;
                }
                if (driverDataPro!=null&&driverDataPro.carHailingDrivingLicenseVo!=null&&(driverDataPro.carHailingDrivingLicenseVo.licenseOrganizationType==1)&&TextUtils.isEmpty(et_zg_organ_str)) {
                    ToastUtil.TextToast(mContext, "请输入发证机构");
                    return;
                }
                if (driverDataPro!=null&&driverDataPro.carHailingDrivingLicenseVo!=null&&(driverDataPro.carHailingDrivingLicenseVo.licenseProvideDateType==1)&&TextUtils.isEmpty(tv_zg_giveTime_str)) {
                    ToastUtil.TextToast(mContext, "请选择发证日期");
                    return;
                }
                if (driverDataPro!=null&&driverDataPro.carHailingDrivingLicenseVo!=null&&(driverDataPro.carHailingDrivingLicenseVo.firstTimeReceiveLicenseType==1)&&TextUtils.isEmpty(tv_zg_firstTime_str)) {
                    ToastUtil.TextToast(mContext, "请选择初次领证日期");
                    return;
                }
                if (driverDataPro!=null&&driverDataPro.carHailingDrivingLicenseVo!=null&&(driverDataPro.carHailingDrivingLicenseVo.licenseStartDateType==1)&&TextUtils.isEmpty(tv_zg_beginTime_str)) {
                    ToastUtil.TextToast(mContext, "请选择有效起始日期");
                    return;
                }
                if (driverDataPro!=null&&driverDataPro.carHailingDrivingLicenseVo!=null&&(driverDataPro.carHailingDrivingLicenseVo.licenseExpiryDateType==1)&&TextUtils.isEmpty(tv_zg_endTime_str)) {
                    ToastUtil.TextToast(mContext, "请选择有效截止日期");
                    return;
                }
                // Reached only when every required field is non-empty; empty optional fields are
                // still sent as empty strings.
                updateCarHailingDrivingLicense(et_zg_no_str, et_zg_organ_str, tv_zg_giveTime_str, tv_zg_firstTime_str,tv_zg_beginTime_str,tv_zg_endTime_str);
                break;
            case R.id.tv_zg_giveTime://发证日期
                // Closes the soft keyboard first so it does not cover the picker.
                closeKeyWord();
                givePickerView.show();
                break;
            case R.id.tv_zg_firstTime://初次领证日期
                closeKeyWord();
                firstTimePickerView.show();
                break;
            case R.id.tv_zg_beginTime://有效期起始日期
                closeKeyWord();
                beginPickerView.show();
                break;
            case R.id.tv_zg_endTime://有效期截止日期
                closeKeyWord();
                endTimePickerView.show();
                break;
            default:
                break;
        }
    }

    private void startActivity(Class cls) {
        Intent intent = new Intent(mContext, cls);
        startActivity(intent);
    }

    /**
     * Unregisters from EventBus after the base teardown, matching the register call in initData.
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

    //检查更新
    private void checkForUpdate() {
        UpdateHelper updateHelper = new UpdateHelper(this, new UpdateHelper.OnNextListener() {
            @Override
            public void onNext() {

            }

            @Override
            public void onNoVersion() {

            }
        });
    }

    //网约车资格证信息修改
    private void updateCarHailingDrivingLicense(String et_zg_no_str, String et_zg_organ_str, String tv_zg_giveTime_str, String tv_zg_firstTime_str,String tv_zg_beginTime_str,String tv_zg_endTime_str) {
        // Wraps the form values, the record id and the photo URL into the licence part of a single
        // DriverUpdateData.
        DriverUpdateData data = new DriverUpdateData();
        DriverZgLicensePro carHailingDrivingLicenseData = new DriverZgLicensePro();
        carHailingDrivingLicenseData.id = id;
        carHailingDrivingLicenseData.licenseNumber = et_zg_no_str;
        carHailingDrivingLicenseData.licenseOrganization = et_zg_organ_str;
        carHailingDrivingLicenseData.licenseProvideDate = tv_zg_giveTime_str;
        carHailingDrivingLicenseData.firstTimeReceiveLicense = tv_zg_firstTime_str;
        carHailingDrivingLicenseData.licenseStartDate = tv_zg_beginTime_str;
        carHailingDrivingLicenseData.licenseExpiryDate = tv_zg_endTime_str;
        carHailingDrivingLicenseData.licensePhotoUrl = img_zg_url;
        data.carHailingDrivingLicenseParam = carHailingDrivingLicenseData;
        // Shows the loading indicator; both the response and the failure callback hide it.
        MainAppApplication.loadingDefault(mContext);
        // Builds the API against the host stored in user data and sends the request
        // asynchronously; the callbacks report back on completion.
        RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext())).updateDriverData(data).enqueue(new Callback<NoResult>() {
            @Override
            public void onResponse(Call<NoResult> call, Response<NoResult> response) {
                ViewUtil.hideLoading();
                // Two levels of status: the HTTP code must be 200, and then the code in the body
                // must also be 200. For example, HTTP 200 with body code 500 shows the server's
                // message and keeps the screen open.
                if (response.code() == 200) {
                    NoResult result = response.body();
                    int code = result.code;
                    switch (code) {
                        case 200:
                            ToastUtil.TextToast(mContext, "上传成功");
                            // Success closes the screen, so the user returns to whatever launched
                            // it.
                            finish();
                            break;
                        default:
                            ToastUtil.TextToast(mContext, result.message);
                            break;
                    }

                } else {
                    // A non-200 HTTP status shows the HTTP reason phrase.
                    String message = response.message();
                    ToastUtil.TextToast(mContext, message);
                }
            }

            @Override
            public void onFailure(Call<NoResult> call, Throwable t) {
                ViewUtil.hideLoading();
                // Network or parsing failures show a generic connection-failed toast, and the form
                // stays as it was.
                ToastUtil.TextToast(mContext, "连接失败");
            }

        });
    }

    //选择相册
    private void selectImg() {
        // Requests storage-read and camera permissions first; the gallery opens only after both
        // are granted.
        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // Clears old results so index 0 in onActivityResult refers to this pick.
                        selectList.clear();
                        showAlbum();
                    }

                    // A denial does nothing, so the photo stays unchanged.
                    @Override
                    public void onDenied(List<String> permissions) {

                    }
                });
    }

    private void showAlbum() {//相册
        // Opens a single-image gallery with a camera option. The chosen image is cropped to 4:3
        // and compressed, and the result returns to onActivityResult under CHOOSE_REQUEST.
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
                .enableCrop(true)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(4, 3)
                .rotateEnabled(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled pick leaves the photo and URL unchanged.
        if (resultCode == -1) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    selectList.addAll(PictureSelector.obtainMultipleResult(data));
                    // Picks the path by priority: the compressed file if present, else the cropped
                    // file, else the original.
                    if (selectList.get(0).isCompressed()) {
                        imgPath = selectList.get(0).getCompressPath();
                    } else if (selectList.get(0).isCut() && !selectList.get(0).isCompressed()) {
                        imgPath = selectList.get(0).getCutPath();
                    } else {
                        imgPath = selectList.get(0).getPath();
                    }

                    // The upload result replaces img_zg_url and is loaded into the ImageView; that
                    // URL is what a later submit sends.
                    UploadHelper helper = new UploadHelper();
                    img_zg_url = helper.uploadDriverZgLicense(imgPath);
                    ImageUtil.loadPicture(mContext, img_zg, img_zg_url, 0);
                    break;
            }
        }
    }

    /**
     * Overrides the persistable-state onCreate with an empty body that does not call super.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
    }

}
