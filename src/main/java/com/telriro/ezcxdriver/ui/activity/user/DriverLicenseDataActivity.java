/*
 * Lets a driver view and edit driving-licence data. initData fills the photos and fields from a
 * DriverDataPro passed in the intent, and onClick sends each tap to photo picking, a date picker,
 * the vehicle-type chooser or submission. A picked photo returns through onActivityResult, is
 * uploaded, shown and sent to OCR, whose reply overwrites the matching fields. Submission checks
 * the required fields and then posts every value with the record id. img_code carries which photo
 * is being replaced from the tap to the result, and the EventBus registration made in initData is
 * undone in onDestroy.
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
import com.google.gson.Gson;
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
import com.telriro.ezcxdriver.http.NormalBody;
import com.telriro.ezcxdriver.http.RetrofitUtils;
import com.telriro.ezcxdriver.model.entity.event.SateMsg;
import com.telriro.ezcxdriver.model.entity.event.StateType;
import com.telriro.ezcxdriver.model.entity.user.DriverCardPro;
import com.telriro.ezcxdriver.model.entity.user.DriverUpdateData;
import com.telriro.ezcxdriver.model.entity.user.OcrModel;
import com.telriro.ezcxdriver.model.entity.user.driver.DriverDataPro;
import com.telriro.ezcxdriver.model.entity.user.driver.DriverLicensePro;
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
 * 驾驶证资料
 */

public class DriverLicenseDataActivity extends BaseFragmentActivity {
    /**
     * Extra key read from the Intent that DriverChooseActivity returns for request 302; its string
     * becomes the vehicle-type text.
     */
    public static String CHOOSE_RESULT = "choose_result";
    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;

    @BindView(R.id.img_js)
    ImageView img_js;//驾驶证正页
    @BindView(R.id.img_js_back)
    ImageView img_js_back;//驾驶证副页
    @BindView(R.id.ll_js_img)
    LinearLayout ll_js_img;
    @BindView(R.id.ll_js_img_back)
    LinearLayout ll_js_img_back;

    @BindView(R.id.et_js_no)
    EditText et_js_no;//驾驶证编号
    @BindView(R.id.ll_js_no)
    LinearLayout ll_js_no;
    @BindView(R.id.et_js_num)
    EditText et_js_num;//驾驶证证号
    @BindView(R.id.ll_js_num)
    LinearLayout ll_js_num;
    @BindView(R.id.tv_js_firstTime)
    TextView tv_js_firstTime;//初次领证日期
    @BindView(R.id.ll_js_firstTime)
    LinearLayout ll_js_firstTime;
    @BindView(R.id.tv_js_endTime)
    TextView tv_js_endTime;//有效截止日期
    @BindView(R.id.ll_js_endTime)
    LinearLayout ll_js_endTime;
    @BindView(R.id.tv_js_seat)
    TextView tv_js_seat;//准驾车型
    @BindView(R.id.ll_js_seat)
    LinearLayout ll_js_seat;

    @BindView(R.id.tv_update)
    TextView tv_update;



    /**
     * Both date pickers are built once in initData and only shown from onClick, so they must exist
     * before any date row is tapped.
     */
    private TimePickerView firstTimePickerView;
    private TimePickerView endTimePickerView;

    /**
     * Record taken from the "driverDataPro" intent extra. When it or its drivingLicenseVo is null,
     * nothing is prefilled, isShow is never called, and no field is required on submit.
     */
    private DriverDataPro driverDataPro;

    private FragmentActivity mContext;
    /**
     * Record id copied from drivingLicenseVo and sent back in updateDrivingLicense; it stays null
     * when the activity has no existing record.
     */
    private String id;
    /**
     * Remote photo URLs. They start from the existing record and are replaced by the upload
     * result. They are checked by the required-photo validation and submitted as the front and
     * back photo URLs.
     */
    private String img_js_url;
    private String img_js_back_url;

    /**
     * Which photo the next picker result belongs to: 201 for the front page, 202 for the sub page.
     * It is set in onClick before selectImg and read in onActivityResult.
     */
    private int img_code;
    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        // Registered here and unregistered in onDestroy; the two calls must stay paired or the
        // activity keeps receiving events after it closes.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_main_title).init();
        tv_pagetitle.setText("驾驶证资料");

        StringUtils.setEditTextInhibitInputSpace(et_js_no);
        StringUtils.setEditTextInhibitInputSpace(et_js_num);

        if (getIntent()!=null){
            driverDataPro = (DriverDataPro) getIntent().getSerializableExtra("driverDataPro");
        }


        // The list must exist before selectImg's permission callback clears it and
        // onActivityResult appends to it.
        selectList = new ArrayList<>();
        if (driverDataPro != null) {
            if (driverDataPro.drivingLicenseVo!=null){
                id =driverDataPro.drivingLicenseVo.id;
                // Empty values leave the view as laid out and the URL field null, so a photo
                // marked required still fails validation until one is uploaded.
                if (!TextUtils.isEmpty(driverDataPro.drivingLicenseVo.licenseFrontPhotoUrl)){
                    ImageUtil.loadPicture(mContext,img_js,driverDataPro.drivingLicenseVo.licenseFrontPhotoUrl,0);
                    img_js_url = driverDataPro.drivingLicenseVo.licenseFrontPhotoUrl;
                }
                if (!TextUtils.isEmpty(driverDataPro.drivingLicenseVo.licenseBackPhotoUrl)){
                    ImageUtil.loadPicture(mContext,img_js_back,driverDataPro.drivingLicenseVo.licenseBackPhotoUrl,0);
                    img_js_back_url = driverDataPro.drivingLicenseVo.licenseBackPhotoUrl;
                }
                if (!TextUtils.isEmpty(driverDataPro.drivingLicenseVo.archiveNumber)){
                    et_js_no.setText(driverDataPro.drivingLicenseVo.archiveNumber);
                }
                if (!TextUtils.isEmpty(driverDataPro.drivingLicenseVo.licenseNumber)){
                    et_js_num.setText(driverDataPro.drivingLicenseVo.licenseNumber);
                }
                if (!TextUtils.isEmpty(driverDataPro.drivingLicenseVo.firstTimeReceiveDate)){
                    tv_js_firstTime.setText(driverDataPro.drivingLicenseVo.firstTimeReceiveDate);
                }
                if (!TextUtils.isEmpty(driverDataPro.drivingLicenseVo.authorityDate)){
                    tv_js_endTime.setText(driverDataPro.drivingLicenseVo.authorityDate);
                }
                if (!TextUtils.isEmpty(driverDataPro.drivingLicenseVo.authorizedVehicle)){
                    tv_js_seat.setText(driverDataPro.drivingLicenseVo.authorizedVehicle);
                }

                // Each row's visibility follows its own *Type flag from the server. A value of 0
                // hides the row; any other value shows it. Only 1 also makes the field required in
                // onClick.
                isShow(ll_js_img,driverDataPro.drivingLicenseVo.licenseFrontPhotoUrlType);
                isShow(ll_js_img_back,driverDataPro.drivingLicenseVo.licenseBackPhotoUrlType);
                isShow(ll_js_no,driverDataPro.drivingLicenseVo.archiveNumberType);
                isShow(ll_js_num,driverDataPro.drivingLicenseVo.licenseNumberType);
                isShow(ll_js_firstTime,driverDataPro.drivingLicenseVo.firstTimeReceiveDateType);
                isShow(ll_js_endTime,driverDataPro.drivingLicenseVo.authorityDateType);
                isShow(ll_js_seat,driverDataPro.drivingLicenseVo.authorizedVehicleType);



            }
        }



        // Cyclic scrolling is off, so the wheels stop at their ends instead of wrapping around.
        firstTimePickerView = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        firstTimePickerView.setCyclic(false);
        firstTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The pattern gives eight digits with no separators, year then month then day. The
                // text goes straight into the field and is submitted as written.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                long currentTime = System.currentTimeMillis();
                Date curDate = new Date(currentTime);
                date.compareTo(curDate);
                String time = formatter.format(date);
                tv_js_firstTime.setText(time);
            }
        });

        endTimePickerView = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        endTimePickerView.setCyclic(false);
        endTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Same handling as the first-issue picker, but it writes into the end-date field.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                long currentTime = System.currentTimeMillis();
                Date curDate = new Date(currentTime);
                date.compareTo(curDate);
                String time = formatter.format(date);
                tv_js_endTime.setText(time);

            }
        });



    }

    /**
     * Any non-zero state, including values other than 1, makes the row visible.
     */
    private void isShow(LinearLayout ll, int state) {
        if (state==0){
            ll.setVisibility(View.GONE);
        }else {
            ll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * POSTING runs this on the thread that posted the event. A logout message closes this screen,
     * and unsaved edits are dropped.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType msg) {
        if (msg.getMsgType() == SateMsg.UserLoginOut){
            finish();
        }
    }

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_driver_license_data;
    }

    @Override
    protected void setListener() {
        // The photos and the three selector text views are clickable. The two EditTexts are not
        // listed because they are typed into directly.
        img_js.setOnClickListener(this);
        img_js_back.setOnClickListener(this);
        tv_update.setOnClickListener(this);
        tv_js_firstTime.setOnClickListener(this);
        tv_js_endTime.setOnClickListener(this);
        tv_js_seat.setOnClickListener(this);
    }

    @Override
    protected void onClick(int id) {
        switch (id){
            case R.id.img_js://驾驶证正面
                // The code is stored before the permission request because the picker result
                // arrives later, in onActivityResult, with no other note of which image was
                // tapped.
                img_code = 201;
                selectImg();
                break;
            case R.id.img_js_back://驾驶证反面
                img_code = 202;
                selectImg();
                break;
            case R.id.tv_update://上传
                // Values are read as plain strings. A date or vehicle type never picked is an
                // empty string here and fails only the checks whose type flag is 1.
                String et_js_no = this.et_js_no.getText().toString();
                String et_js_num = this.et_js_num.getText().toString();
                String tv_js_firstTime = this.tv_js_firstTime.getText().toString();
                String tv_js_endTime = this.tv_js_endTime.getText().toString();
                String tv_js_seat = this.tv_js_seat.getText().toString();

                // The checks run in the order of the form. The first one that fails shows a toast
                // and returns, so the user sees one message at a time and nothing is sent.
                if (driverDataPro!= null && driverDataPro.drivingLicenseVo!=null && driverDataPro.drivingLicenseVo.licenseFrontPhotoUrlType==1){
                    if (TextUtils.isEmpty(img_js_url)){
                        ToastUtil.TextToast(mContext,"请上传驾驶证正页照片");
                        return;
                    }
                }

                if (driverDataPro!= null && driverDataPro.drivingLicenseVo!=null && driverDataPro.drivingLicenseVo.licenseBackPhotoUrlType==1){
                    if (TextUtils.isEmpty(img_js_back_url)){
                        ToastUtil.TextToast(mContext,"请输入驾驶证副页照片");
                        return;
                    }
                }
                if (driverDataPro!= null && driverDataPro.drivingLicenseVo!=null && driverDataPro.drivingLicenseVo.archiveNumberType==1){
                    if (TextUtils.isEmpty(et_js_no)){
                        ToastUtil.TextToast(mContext,"请输入驾驶证编号");
                        return;
                    }
                }
                if (driverDataPro!= null && driverDataPro.drivingLicenseVo!=null && driverDataPro.drivingLicenseVo.licenseNumberType==1){
                    if (TextUtils.isEmpty(et_js_num)){
                        ToastUtil.TextToast(mContext,"请输入驾驶证证号");
                        return;
                    }
                }
                if (driverDataPro!= null && driverDataPro.drivingLicenseVo!=null && driverDataPro.drivingLicenseVo.firstTimeReceiveDateType==1){
                    if (TextUtils.isEmpty(tv_js_firstTime)){
                        ToastUtil.TextToast(mContext,"请选择初次领证日期");
                        return;
                    }
                }
                if (driverDataPro!= null && driverDataPro.drivingLicenseVo!=null && driverDataPro.drivingLicenseVo.authorityDateType==1){
                    if (TextUtils.isEmpty(tv_js_endTime)){
                        ToastUtil.TextToast(mContext,"请选择有效截止日期");
                        return;
                    }
                }
                if (driverDataPro!= null && driverDataPro.drivingLicenseVo!=null && driverDataPro.drivingLicenseVo.authorizedVehicleType==1){
                    if (TextUtils.isEmpty(tv_js_seat)){
                        ToastUtil.TextToast(mContext,"请选择准驾车型");
                        return;
                    }
                }

                // This is reached only when every required check passes, or when there is no
                // record to check against.
                updateDrivingLicense(et_js_no,et_js_num,tv_js_firstTime,tv_js_endTime,tv_js_seat);
                break;

            case R.id.tv_js_seat://准驾车型

                // Type 2 is passed to the chooser. Its reply comes back under request code 302
                // with the text stored at CHOOSE_RESULT.
                Intent result = new Intent(mContext,DriverChooseActivity.class);
                result.putExtra(DriverChooseActivity.CHOOSE_TYPE,2);
                startActivityForResult(result,302);
                break;
            case R.id.tv_js_firstTime:
                //初次领证日期
                closeKeyWord();
                // The keyboard is closed first so it does not cover the picker.
                firstTimePickerView.show();
                break;
            case R.id.tv_js_endTime:
                //有效截止日期
                closeKeyWord();
                // This opens the end-date picker, whose listener writes into the end-date field.
                endTimePickerView.show();
                break;
        }
    }


    private void startActivity(Class mclass) {
        startActivity(new Intent(mContext, mclass));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy pairs with the register call in initData.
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


    private void checkForUpdate() {
        UpdateHelper helper = new UpdateHelper(this, new UpdateHelper.OnNextListener() {
            @Override
            public void onNext() {

            }

            @Override
            public void onNoVersion() {

            }
        });
    }


    /**
     * 相册选择
     */
    private List<LocalMedia> selectList ;
    private String imgPath;
    private void selectImg() {
        // Storage and camera permissions are requested together because the picker offers both the
        // gallery and a camera button.
        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // Clearing before each pick keeps index 0 in onActivityResult pointing at
                        // the newly chosen image rather than one from an earlier pick.
                        selectList.clear();
                        showAlbum();

                    }

                    // On denial nothing happens: no picker opens and img_code keeps the value just
                    // set.
                    @Override
                    public void onDenied(List<String> permissions) {
                    }
                });
    }

    private void showAlbum() {
        // The picker allows exactly one image, cropped to 4:3 and compressed. Its result comes
        // back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// 长宽，一般大于showImage即可,不能小于showImage
                .withAspectRatio(4, 3)// 裁剪比例
                .rotateEnabled(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This block handles the vehicle-type chooser. The extra is read for any successful
        // result, but it is applied only for request 302.
        if (resultCode == RESULT_OK && data != null){
            String chooseResult = data.getStringExtra(CHOOSE_RESULT);
            if (requestCode== 302){
                tv_js_seat.setText(chooseResult);
            }
        }

        // This block handles the image picker separately. It relies on selectList having been
        // emptied in onGranted so the single pick lands at index 0.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            this.selectList.addAll(selectList);

            // The compressed file is preferred, then the cropped file, then the original path.
            // Because both crop and compress are turned on in showAlbum, the compressed path is
            // the usual case.
            if (this.selectList.get(0).isCompressed()) {
                imgPath = this.selectList.get(0).getCompressPath();
            } else if (this.selectList.get(0).isCut() && !this.selectList.get(0).isCompressed()) {
                imgPath = this.selectList.get(0).getCutPath();
            } else {
                imgPath = this.selectList.get(0).getPath();
            }
            // A new helper is made for each result; uploadDriverLicense hands back the URL used
            // below.
            UploadHelper helper = new UploadHelper();

            if (img_code==201){


                // The returned URL, not the local path, is what gets shown, sent to OCR and later
                // submitted in updateDrivingLicense.
                img_js_url =  helper.uploadDriverLicense(imgPath);
                ImageUtil.loadPicture(mContext, img_js, img_js_url, 0);

                // The OCR type string tells the server which page was photographed. This choice
                // decides which part of DriverCardPro comes back and which fields are overwritten.
                getOcr(img_js_url,"drivingLicenseHomePage");//驾驶证首页



            }else if (img_code==202){

                img_js_back_url =  helper.uploadDriverLicense(imgPath);
                ImageUtil.loadPicture(mContext, img_js_back, img_js_back_url, 0);

                getOcr(img_js_back_url,"drivingLicenseSubPage");//驾驶证副页
            }
        }

    }

    /**
     * 修改驾驶证资料
     */
    private void updateDrivingLicense(String et_js_no, String et_js_num, String tv_js_firstTime, String tv_js_endTime, String tv_js_seat) {
        // Every field is sent whether or not it is visible or required, including null photo URLs
        // and empty strings for fields never filled.
        DriverUpdateData driverUpdateData = new DriverUpdateData();

        DriverLicensePro licensePro = new DriverLicensePro();

        licensePro.archiveNumber = et_js_no;//档案编号
        licensePro.licenseNumber = et_js_num;//驾驶证号
        licensePro.firstTimeReceiveDate = tv_js_firstTime;//初次领证日期
        licensePro.authorityDate = tv_js_endTime;//有效截止日期
        licensePro.authorizedVehicle = tv_js_seat;//准驾车型
        licensePro.licenseFrontPhotoUrl = this.img_js_url;//驾驶证正页图片地址
        licensePro.licenseBackPhotoUrl = this.img_js_back_url;//驾驶证副页图片地址
        // With no existing record, id is null here.
        licensePro.id = id;

        driverUpdateData.drivingLicenseParam = licensePro;

        // The loading view shown here is hidden on both the response path and the failure path.
        MainAppApplication.loadingDefault(mContext);
        RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()))
                .updateDriverData(driverUpdateData).enqueue(new Callback<NoResult>() {
            @Override
            public void onResponse(Call<NoResult> call, Response<NoResult> response) {
                ViewUtil.hideLoading();
                // An HTTP status other than 200 shows the transport message and stops before the
                // body is read.
                if (response.code() != 200) {
                    ToastUtil.TextToast(mContext, response.message());
                    return;
                }
                NoResult model = response.body();
                // The body carries its own code. Only 200 counts as success and closes the screen;
                // any other code shows the server's message and keeps the form open for retry.
                if (model.code == 200) {

                    ToastUtil.TextToast(mContext, "上传成功");
                    finish();


                } else {
                    ToastUtil.TextToast(mContext, model.message);
                }

            }

            @Override
            public void onFailure(Call<NoResult> call, Throwable t) {
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext, "连接失败");
            }
        });

    }

    /**
     * The call posts the uploaded URL and page type to the OCR endpoint. On success the recognised
     * values overwrite whatever the user had typed in those fields.
     */
    private void getOcr(String url, String type) {
        OcrModel ocrModel = new OcrModel();
        ocrModel.licenseType = type;
        ocrModel.url = url;
        MainAppApplication.loadingDefault(mContext);
        RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()))
                .getOcr(ocrModel).enqueue(new Callback<NormalBody>() {
            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                ViewUtil.hideLoading();
                if (response.code() != 200) {
                    ToastUtil.TextToast(mContext, response.message());
                    return;
                }
                NormalBody model = response.body();
                // A body code other than 200 only hides the loading view; the form keeps its
                // current values and no message is shown.
                if (model.code == 200) {

                    Gson gson = new Gson();
                    // model.data is parsed into DriverCardPro. Only its non-null page object is
                    // applied, so a reply for one page leaves the other page's fields unchanged.
                    DriverCardPro cardPro = gson.fromJson(model.data, DriverCardPro.class);
                    if (cardPro !=null){

                        // The front page supplies the first-issue date, the end date, the
                        // licence number and the vehicle type.
                        if (cardPro.driverLicenseHomePageVo != null) {
                            tv_js_firstTime.setText(cardPro.driverLicenseHomePageVo.start_date);
                            tv_js_endTime.setText(cardPro.driverLicenseHomePageVo.end_date);
                            et_js_num.setText(cardPro.driverLicenseHomePageVo.num);
                            tv_js_seat.setText(cardPro.driverLicenseHomePageVo.vehicle_type);//准驾车型

                        }
                        // The sub page supplies the archive number. Each page only fills the
                        // fields it carries.
                        if (cardPro.driverLicenseSubPageVo!=null){
                            et_js_no.setText(cardPro.driverLicenseSubPageVo.archive_no);//档案编号

                        }
                    }


                }

            }

            @Override
            public void onFailure(Call<NormalBody> call, Throwable t) {
                // A network failure after upload leaves the photo URL set, so the form can still
                // be submitted without OCR values.
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext, "连接失败");
            }
        });

    }

    /**
     * This two-argument onCreate overload is used only for activities that persist across
     * restarts; the screen's setup runs through initData.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
    }
}
