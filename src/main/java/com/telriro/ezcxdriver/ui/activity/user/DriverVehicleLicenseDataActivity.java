/*
 * Lets a driver view, edit and submit the vehicle registration record: four photos plus a dozen
 * text fields. initData fills the form from the DriverDataPro passed in the intent. Each field's
 * *Type flag decides whether its row is shown and whether it is required. Tapping a photo opens a
 * single-image picker, uploads the picked file into the slot recorded in img_code, and runs OCR on
 * the front and back license pages to fill the text fields. The upload button checks the required
 * fields, sends everything with updateDriverData, and closes the screen on success. The EventBus
 * registration lets an outside event with message type 2291 close the screen too.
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
import com.telriro.ezcxdriver.model.entity.event.StateType;
import com.telriro.ezcxdriver.model.entity.user.Bean;
import com.telriro.ezcxdriver.model.entity.user.DriverCardPro;
import com.telriro.ezcxdriver.model.entity.user.DriverUpdateData;
import com.telriro.ezcxdriver.model.entity.user.OcrModel;
import com.telriro.ezcxdriver.model.entity.user.driver.DriverDataPro;
import com.telriro.ezcxdriver.model.entity.user.driver.DriverVehicleLicensePro;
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

public class DriverVehicleLicenseDataActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
    }

    /**
     * ButterKnife view fields; each id must exist in the layout that initView returns, and a
     * missing id fails at binding time rather than at compile time.
     */
    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;

    @BindView(R.id.img_xs)
    ImageView img_xs;//行驶正本

    @BindView(R.id.img_xs_back)
    ImageView img_xs_back;//行驶副本

    @BindView(R.id.img_car)
    ImageView img_car;//车辆照片

    @BindView(R.id.img_people_and_car)
    ImageView img_people_and_car;//人车合影

    @BindView(R.id.et_xs_carNum)
    EditText et_xs_carNum;

    @BindView(R.id.et_xs_owner)
    EditText et_xs_owner;//所有人

    @BindView(R.id.et_xs_vin)
    EditText et_xs_vin;

    @BindView(R.id.et_xs_brand)
    EditText et_xs_brand;//品牌型号

    @BindView(R.id.et_xs_people_num)
    EditText et_xs_people_num;//核定载人数

    @BindView(R.id.et_xs_fdj_num)
    EditText et_xs_fdj_num;//发动机号

    @BindView(R.id.et_xs_pl)
    EditText et_xs_pl;//排量

    @BindView(R.id.et_xs_car_type)
    EditText et_xs_car_type;//车辆种类

    @BindView(R.id.et_xs_xar_audi)
    EditText et_xs_xar_audi;//车系

    @BindView(R.id.et_xs_car_color)
    EditText et_xs_car_color;//车身颜色

    @BindView(R.id.tv_xs_energy_type)
    TextView tv_xs_energy_type;//能源类型

    @BindView(R.id.tv_xs_car_registerTime)
    TextView tv_xs_car_registerTime;//车辆注册时间

    @BindView(R.id.tv_update)
    TextView tv_update;//上传

    /**
     * Row containers that isShow hides or shows from the matching *Type flag in the incoming data.
     * Rows are only touched when that data is present; otherwise they keep the layout's own
     * visibility.
     */
    @BindView(R.id.ll_xs_img)
    LinearLayout ll_xs_img;

    @BindView(R.id.ll_xs_img_back)
    LinearLayout ll_xs_img_back;

    @BindView(R.id.ll_car_img)
    LinearLayout ll_car_img;

    @BindView(R.id.ll_people_and_car_img)
    LinearLayout ll_people_and_car_img;


    @BindView(R.id.ll_xs_carNum)
    LinearLayout ll_xs_carNum;

    @BindView(R.id.ll_xs_owner)
    LinearLayout ll_xs_owner;

    @BindView(R.id.ll_xs_vin)
    LinearLayout ll_xs_vin;

    @BindView(R.id.ll_xs_brand)
    LinearLayout ll_xs_brand;

    @BindView(R.id.ll_xs_people_num)
    LinearLayout ll_xs_people_num;

    @BindView(R.id.ll_xs_fdj_num)
    LinearLayout ll_xs_fdj_num;

    @BindView(R.id.ll_xs_pl)
    LinearLayout ll_xs_pl;

    @BindView(R.id.ll_xs_car_type)
    LinearLayout ll_xs_car_type;

    @BindView(R.id.ll_xs_car_audi)
    LinearLayout ll_xs_car_audi;

    @BindView(R.id.ll_xs_car_color)
    LinearLayout ll_xs_car_color;

    @BindView(R.id.ll_xs_energy_type)
    LinearLayout ll_xs_energy_type;

    @BindView(R.id.ll_xs_car_registerTime)
    LinearLayout ll_xs_car_registerTime;



    /**
     * Holds this activity. It is used as the context for toasts, image loading, permission
     * requests and the date picker.
     */
    private FragmentActivity mContext;
    /**
     * Picker result buffer. selectImg clears it before each pick, so index 0 in onActivityResult
     * is always the image just chosen.
     */
    private List<LocalMedia> selectList;
    /**
     * Local file path of the last picked image: the compressed path, the cropped path or the
     * original path, in that order of preference.
     */
    private String imgPath;
    /**
     * Built once in initData and reopened each time the registration-date text is tapped.
     */
    private TimePickerView registerTimePickerView;

    /**
     * Which photo slot the pending pick is for: 201 front page, 202 back page, 203 vehicle photo,
     * 204 driver-with-vehicle photo. onClick sets it before the picker opens, because the result
     * only arrives later in onActivityResult.
     */
    private int img_code;
    /**
     * Remote URLs of the four photos. Each starts from the server data when present and is
     * replaced after an upload. The required-photo checks and the submitted payload both read
     * these fields, not the ImageViews.
     */
    private String img_xs_url;
    private String img_xs_back_url;
    private String img_xs_car_url;
    private String img_xs_people_and_car_url;

    /**
     * The driver record from the intent extra "driverDataPro". It may be null; then nothing is
     * prefilled and every required-field check in onClick is skipped, since each check starts with
     * a null test.
     */
    private DriverDataPro driverDataPro;
    /**
     * Record id copied from the incoming data and sent back unchanged with the update; it stays
     * null when no data was passed.
     */
    private String id;
    /**
     * Energy type id. It is seeded from the incoming data and replaced by the chooser result for
     * request code 100. It is sent as energyTypeId, separate from the displayed energy type text.
     */
    private String fluelId;

    /**
     * Intent extra key under which the chooser returns its selected Bean.
     */
    public static String CHOOSE_RESULT = "choose_result";

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_driver_vehicle_license_data;
    }

    /**
     * Registers for EventBus, styles the status bar, and fills the form from driverDataPro. It
     * then builds the date picker whose listener writes the chosen date into the registration-time
     * text.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        // Paired with the unregister in onDestroy; without that pairing the bus would keep a
        // reference to a finished activity.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_main_title).init();
        tv_pagetitle.setText("行驶证资料");

        // Applied to the ten free-text inputs only. Energy type and registration date are
        // TextViews filled by the chooser and the date picker, so they get no filter.
        StringUtils.setEditTextInhibitInputSpace(et_xs_car_type);
        StringUtils.setEditTextInhibitInputSpace(et_xs_carNum);
        StringUtils.setEditTextInhibitInputSpace(et_xs_fdj_num);
        StringUtils.setEditTextInhibitInputSpace(et_xs_brand);
        StringUtils.setEditTextInhibitInputSpace(et_xs_owner);

        StringUtils.setEditTextInhibitInputSpace(et_xs_people_num);
        StringUtils.setEditTextInhibitInputSpace(et_xs_pl);
        StringUtils.setEditTextInhibitInputSpace(et_xs_vin);
        StringUtils.setEditTextInhibitInputSpace(et_xs_car_color);
        StringUtils.setEditTextInhibitInputSpace(et_xs_xar_audi);

        // getSerializableExtra returns null when the extra is absent, and every later use of
        // driverDataPro is guarded for that.
        if (getIntent()!=null){
            driverDataPro = (DriverDataPro)getIntent().getSerializableExtra("driverDataPro");
        }

        selectList = new ArrayList<>();

        // Prefill and row visibility both need vehicleLicenseVo. If it is null the form starts
        // empty and no row visibility is changed.
        if (driverDataPro!=null&&driverDataPro.vehicleLicenseVo!=null){
            // Kept in fields so that a submit without any edits still sends the same record id and
            // energy type id.
            id = driverDataPro.vehicleLicenseVo.id;
            fluelId = driverDataPro.vehicleLicenseVo.energyTypeId;

            // Storing the existing URL as well as showing it lets a required photo pass validation
            // without being uploaded again.
            if (!TextUtils.isEmpty(driverDataPro.vehicleLicenseVo.licenseFrontPhotoUrl)) {
                ImageUtil.loadPicture(mContext, img_xs, driverDataPro.vehicleLicenseVo.licenseFrontPhotoUrl, 0);
                img_xs_url = driverDataPro.vehicleLicenseVo.licenseFrontPhotoUrl;
            }

            if (!TextUtils.isEmpty(driverDataPro.vehicleLicenseVo.licenseBackPhotoUrl)) {
                ImageUtil.loadPicture(mContext, img_xs_back, driverDataPro.vehicleLicenseVo.licenseBackPhotoUrl, 0);
                img_xs_back_url = driverDataPro.vehicleLicenseVo.licenseBackPhotoUrl;
            }

            if (!TextUtils.isEmpty(driverDataPro.vehicleLicenseVo.vehiclePhotoUrl)) {
                ImageUtil.loadPicture(mContext, img_car, driverDataPro.vehicleLicenseVo.vehiclePhotoUrl, 0);
                img_xs_car_url = driverDataPro.vehicleLicenseVo.vehiclePhotoUrl;
            }

            if (!TextUtils.isEmpty(driverDataPro.vehicleLicenseVo.driverVehiclePhotoUrl)) {
                ImageUtil.loadPicture(mContext, img_people_and_car, driverDataPro.vehicleLicenseVo.driverVehiclePhotoUrl, 0);
                img_xs_people_and_car_url = driverDataPro.vehicleLicenseVo.driverVehiclePhotoUrl;
            }


            // Text fields are only written for non-empty values, so an empty or null server value
            // leaves the layout's default text in place.
            if (!TextUtils.isEmpty(driverDataPro.vehicleLicenseVo.vehicleNumber)) {
                et_xs_carNum.setText(driverDataPro.vehicleLicenseVo.vehicleNumber);
            }

            if (!TextUtils.isEmpty(driverDataPro.vehicleLicenseVo.owner)) {
                et_xs_owner.setText(driverDataPro.vehicleLicenseVo.owner);
            }

            if (!TextUtils.isEmpty(driverDataPro.vehicleLicenseVo.vin)) {
                et_xs_vin.setText(driverDataPro.vehicleLicenseVo.vin);
            }

            if (!TextUtils.isEmpty(driverDataPro.vehicleLicenseVo.brand)) {
                et_xs_brand.setText(driverDataPro.vehicleLicenseVo.brand);
            }

            // seating is an object that can be null, so it is null-checked instead of using
            // isEmpty; a seat count of 5 becomes the text "5".
            if (driverDataPro.vehicleLicenseVo.seating!=null) {
                et_xs_people_num.setText(""+driverDataPro.vehicleLicenseVo.seating);
            }

            if (!TextUtils.isEmpty(driverDataPro.vehicleLicenseVo.engineNumber)) {
                et_xs_fdj_num.setText(driverDataPro.vehicleLicenseVo.engineNumber);
            }

            if (!TextUtils.isEmpty(driverDataPro.vehicleLicenseVo.outputVolume)) {
                et_xs_pl.setText(driverDataPro.vehicleLicenseVo.outputVolume);
            }

            if (!TextUtils.isEmpty(driverDataPro.vehicleLicenseVo.vehicleType)) {
                et_xs_car_type.setText(driverDataPro.vehicleLicenseVo.vehicleType);
            }

            if (!TextUtils.isEmpty(driverDataPro.vehicleLicenseVo.series)) {
                et_xs_xar_audi.setText(driverDataPro.vehicleLicenseVo.series);
            }

            if (!TextUtils.isEmpty(driverDataPro.vehicleLicenseVo.energyType)) {
                tv_xs_energy_type.setText(driverDataPro.vehicleLicenseVo.energyType);
            }

            if (!TextUtils.isEmpty(driverDataPro.vehicleLicenseVo.bodyColor)) {
                et_xs_car_color.setText(driverDataPro.vehicleLicenseVo.bodyColor);
            }

            if (!TextUtils.isEmpty(driverDataPro.vehicleLicenseVo.registrationDate)) {
                tv_xs_car_registerTime.setText(driverDataPro.vehicleLicenseVo.registrationDate);
            }

            // Sixteen rows, one per photo or field, each driven by its own *Type flag; see isShow
            // for how the flag maps to visibility.
            isShow(ll_xs_img,driverDataPro.vehicleLicenseVo.licenseFrontPhotoUrlType);
            isShow(ll_xs_img_back,driverDataPro.vehicleLicenseVo.licenseBackPhotoUrlType);
            isShow(ll_car_img,driverDataPro.vehicleLicenseVo.vehiclePhotoUrlType);
            isShow(ll_people_and_car_img,driverDataPro.vehicleLicenseVo.driverVehiclePhotoUrlType);
            isShow(ll_xs_carNum,driverDataPro.vehicleLicenseVo.vehicleNumberType);
            isShow(ll_xs_owner,driverDataPro.vehicleLicenseVo.ownerType);
            isShow(ll_xs_vin,driverDataPro.vehicleLicenseVo.vinType);
            isShow(ll_xs_brand,driverDataPro.vehicleLicenseVo.brandType);
            isShow(ll_xs_people_num,driverDataPro.vehicleLicenseVo.seatingType);
            isShow(ll_xs_fdj_num,driverDataPro.vehicleLicenseVo.engineNumberType);
            isShow(ll_xs_pl,driverDataPro.vehicleLicenseVo.outputVolumeType);
            isShow(ll_xs_car_type,driverDataPro.vehicleLicenseVo.vehicleTypeType);
            isShow(ll_xs_car_audi,driverDataPro.vehicleLicenseVo.seriesType);
            isShow(ll_xs_energy_type,driverDataPro.vehicleLicenseVo.energyTypeType);
            isShow(ll_xs_car_color,driverDataPro.vehicleLicenseVo.bodyColorType);
            isShow(ll_xs_car_registerTime,driverDataPro.vehicleLicenseVo.registrationDateType);
        }

        // Year-month-day picker without wrap-around scrolling of its wheels.
        registerTimePickerView = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        registerTimePickerView.setCyclic(false);
        registerTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The chosen day is written as eight digits: four for the year, then two for the
                // month, then two for the day, with no separators. This is the text that is later
                // submitted as registrationDate.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                long currentTimeMillis=System.currentTimeMillis();
                Date currentTime = new Date(currentTimeMillis);
                date.compareTo(currentTime);
                String timeString = simpleDateFormat.format(date);

                tv_xs_car_registerTime.setText(timeString);
            }
        });
    }

    /**
     * Only 0 hides the row; 1 or any other value shows it. The upload checks treat only 1 as
     * required, so a row with another nonzero flag is visible but optional.
     */
    private void isShow(LinearLayout linearLayout,int type){
        if (type==0) {
            linearLayout.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * POSTING delivers the event on the thread that posted it. Only message type 2291 is acted on,
     * by closing this screen; every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType stateType) {
        switch (stateType.getMsgType()) {
            case 2291:
                finish();
                break;
        }
    }

    /**
     * 设置监听事件
     */
    @Override
    protected void setListener() {
        // Only these seven views send clicks to onClick(int); the row containers and the edit
        // texts are not registered.
        img_xs.setOnClickListener(this);
        img_xs_back.setOnClickListener(this);
        img_car.setOnClickListener(this);
        img_people_and_car.setOnClickListener(this);
        tv_update.setOnClickListener(this);
        tv_xs_car_registerTime.setOnClickListener(this);
        tv_xs_energy_type.setOnClickListener(this);
    }

    @Override
    protected void onClick(int id) {
        switch (id) {
            case R.id.img_xs://行驶证行驶证正本
                img_code = 201;
                selectImg();
                break;

            case R.id.img_xs_back://行驶证行驶证副本
                img_code = 202;
                selectImg();
                break;

            case R.id.img_car://车辆照片
                img_code = 203;
                selectImg();
                break;

            case R.id.img_people_and_car://人车合影
                img_code = 204;
                selectImg();
                break;

            case R.id.tv_update://上传
                // All values are read as plain text, untrimmed. Only the seat count is later
                // turned into an Integer, with empty text becoming null.
                String carNum = et_xs_carNum.getText().toString();
                String owner = et_xs_owner.getText().toString();
                String vin = et_xs_vin.getText().toString();
                String brand = et_xs_brand.getText().toString();
                String peopleNum = et_xs_people_num.getText().toString();
                String fdjNum = et_xs_fdj_num.getText().toString();
                String pl = et_xs_pl.getText().toString();
                String carType = et_xs_car_type.getText().toString();
                String xsCarAudi = et_xs_xar_audi.getText().toString();
                String xsEnergyType = tv_xs_energy_type.getText().toString();
                String xsCarColor = et_xs_car_color.getText().toString();
                String xsRegisterTime = tv_xs_car_registerTime.getText().toString();

                // Each check fails only when its *Type flag is exactly 1 and the value is empty.
                // The first failure shows one toast and returns, so photos are reported before
                // fields, in form order. For example, an empty seat count with seatingType 0
                // passes and is sent as null.
                if (driverDataPro!=null&&driverDataPro.vehicleLicenseVo!=null&&driverDataPro.vehicleLicenseVo.licenseFrontPhotoUrlType==1&&TextUtils.isEmpty(img_xs_url)) {
                    ToastUtil.TextToast(mContext, "请上传行驶证正页照片");
                    return;
                }

                if (driverDataPro!=null&&driverDataPro.vehicleLicenseVo!=null&&driverDataPro.vehicleLicenseVo.licenseBackPhotoUrlType==1&&TextUtils.isEmpty(img_xs_back_url)) {
                    ToastUtil.TextToast(mContext, "请上传行驶证副页照片");
                    return;
                }

                if (driverDataPro!=null&&driverDataPro.vehicleLicenseVo!=null&&driverDataPro.vehicleLicenseVo.vehiclePhotoUrlType==1&&TextUtils.isEmpty(img_xs_car_url)) {
                    ToastUtil.TextToast(mContext, "请上传车辆45°照片");
                    return;
                }

                if (driverDataPro!=null&&driverDataPro.vehicleLicenseVo!=null&&driverDataPro.vehicleLicenseVo.driverVehiclePhotoUrlType==1&&TextUtils.isEmpty(img_xs_people_and_car_url)) {
                    ToastUtil.TextToast(mContext, "请上传人车合影照片");
                    return;
                }

                if (driverDataPro!=null&&driverDataPro.vehicleLicenseVo!=null&&driverDataPro.vehicleLicenseVo.vehicleNumberType==1&&TextUtils.isEmpty(carNum)) {
                    ToastUtil.TextToast(mContext, "请输入车牌号");
                    return;
                }

                if (driverDataPro!=null&&driverDataPro.vehicleLicenseVo!=null&&driverDataPro.vehicleLicenseVo.ownerType==1&&TextUtils.isEmpty(owner)) {
                    ToastUtil.TextToast(mContext, "请输入车辆所有人");
                    return;
                }

                if (driverDataPro!=null&&driverDataPro.vehicleLicenseVo!=null&&driverDataPro.vehicleLicenseVo.vinType==1&&TextUtils.isEmpty(vin)) {
                    ToastUtil.TextToast(mContext, "请输入车辆vin");
                    return;
                }

                if (driverDataPro!=null&&driverDataPro.vehicleLicenseVo!=null&&driverDataPro.vehicleLicenseVo.brandType==1&&TextUtils.isEmpty(brand)) {
                    ToastUtil.TextToast(mContext, "请输入车辆品牌");
                    return;
                }

                if (driverDataPro!=null&&driverDataPro.vehicleLicenseVo!=null&&driverDataPro.vehicleLicenseVo.seatingType==1&&TextUtils.isEmpty(peopleNum)) {
                    ToastUtil.TextToast(mContext, "请输入核定载人数");
                    return;
                }

                if (driverDataPro!=null&&driverDataPro.vehicleLicenseVo!=null&&driverDataPro.vehicleLicenseVo.engineNumberType==1&&TextUtils.isEmpty(fdjNum)) {
                    ToastUtil.TextToast(mContext, "请输入发动机号");
                    return;
                }

                if (driverDataPro!=null&&driverDataPro.vehicleLicenseVo!=null&&driverDataPro.vehicleLicenseVo.outputVolumeType==1&&TextUtils.isEmpty(pl)) {
                    ToastUtil.TextToast(mContext, "请输入车辆排量");
                    return;
                }

                if (driverDataPro!=null&&driverDataPro.vehicleLicenseVo!=null&&driverDataPro.vehicleLicenseVo.vehicleTypeType==1&&TextUtils.isEmpty(carType)) {
                    ToastUtil.TextToast(mContext, "请输入车辆类型");
                    return;
                }

                if (driverDataPro!=null&&driverDataPro.vehicleLicenseVo!=null&&driverDataPro.vehicleLicenseVo.seriesType==1&&TextUtils.isEmpty(xsCarAudi)) {
                    ToastUtil.TextToast(mContext, "请输入车系");
                    return;
                }

                if (driverDataPro!=null&&driverDataPro.vehicleLicenseVo!=null&&driverDataPro.vehicleLicenseVo.energyTypeType==1&&TextUtils.isEmpty(xsEnergyType)) {
                    ToastUtil.TextToast(mContext, "请选择能源类型");
                    return;
                }

                if (driverDataPro!=null&&driverDataPro.vehicleLicenseVo!=null&&driverDataPro.vehicleLicenseVo.bodyColorType==1&&TextUtils.isEmpty(xsCarColor)) {
                    ToastUtil.TextToast(mContext, "请输入车身颜色");
                    return;
                }

                if (driverDataPro!=null&&driverDataPro.vehicleLicenseVo!=null&&driverDataPro.vehicleLicenseVo.registrationDateType==1&&TextUtils.isEmpty(xsRegisterTime)) {
                    ToastUtil.TextToast(mContext, "请选择车辆注册日期");
                    return;
                }

                // 核定载人数非必填时可能为空
                updateVehicleLicense(carNum,owner,vin,brand,TextUtils.isEmpty(peopleNum) ? null : Integer.valueOf(peopleNum),fdjNum,pl,carType,xsCarAudi,xsEnergyType,xsCarColor,xsRegisterTime);
                break;

            case R.id.tv_xs_car_registerTime://车辆注册时间
                // closeKeyWord runs first, then the date picker opens. Its selection comes back
                // through the listener set in initData, not through onClick.
                closeKeyWord();
                registerTimePickerView.show();
                break;

            case R.id.tv_xs_energy_type://能源类型
                // Choice type 0 is passed to DriverChooseActivity. Its result comes back under
                // request code 100, which onActivityResult matches to fill the energy type text
                // and fluelId.
                Intent intentEnergyType = new Intent(mContext, DriverChooseActivity.class);
                intentEnergyType.putExtra(DriverChooseActivity.CHOOSE_TYPE, 0);
                startActivityForResult(intentEnergyType, 100);
                break;
        }
    }

    private void startActivity(Class c) {
        startActivity(new Intent(mContext, c));
    }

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
     * Asks for storage-read and camera permissions through Acp. Only when they are granted is
     * selectList cleared and the gallery opened. A denial does nothing, so img_code stays set but
     * no picker result follows.
     */
    private void selectImg() {
        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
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

    /**
     * Single-image gallery with a camera button, 4:3 cropping and compression; the result returns
     * to onActivityResult with request code 188.
     */
    private void showAlbum() {
        PictureSelector.create(DriverVehicleLicenseDataActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)// 每行显示个数 int
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide 加载宽高
                .withAspectRatio(4, 3)// int 裁剪比例
                .rotateEnabled(false)
                .forResult(188);//结果回调 onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null) {
                // The Bean is read for any OK result that carries data, but it is used only when
                // the request code is 100.
                Bean bean = (Bean) data.getSerializableExtra(CHOOSE_RESULT);
                if (requestCode == 100) {
                    tv_xs_energy_type.setText(bean.getContent());
                    fluelId = bean.getId();
                }
            }
        }

        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 188) {
                    // obtainMultipleResult turns the picker's intent into a list; with single
                    // selection the chosen image is at index 0 after the earlier clear.
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    selectList.addAll(images);
                    // The compressed path wins when present, then the cropped path, then the
                    // original. A cropped but uncompressed image therefore uploads from its cut
                    // path.
                    if (selectList.get(0).isCompressed()) {
                        imgPath = selectList.get(0).getCompressPath();
                    } else if (selectList.get(0).isCut() && !selectList.get(0).isCompressed()) {
                        imgPath = selectList.get(0).getCutPath();
                    } else {
                        imgPath = selectList.get(0).getPath();
                    }

                    // The upload result becomes the URL for the slot chosen by img_code and is
                    // loaded into that slot's ImageView. Only the front page (201) and back page
                    // (202) then go to OCR, each with its own licenseType string. The vehicle
                    // photo and the driver-with-vehicle photo are only stored and shown.
                    UploadHelper uploadHelper = new UploadHelper();
                    if (img_code == 201) {//行驶证行驶证正本
                        img_xs_url = uploadHelper.uploadVehicleLicenseImage(imgPath);
                        ImageUtil.loadPicture(mContext, img_xs, img_xs_url, 0);

                        getOcr(img_xs_url,"vehicleTravelLicenseHomePage");

                    } else if (img_code == 202) {//行驶证行驶证副本
                        img_xs_back_url = uploadHelper.uploadVehicleLicenseImage(imgPath);
                        ImageUtil.loadPicture(mContext, img_xs_back, img_xs_back_url, 0);

                        getOcr(img_xs_back_url,"vehicleTravelLicenseSubPage");
                    } else if (img_code == 203) {//车辆照片
                        img_xs_car_url = uploadHelper.uploadVehicleLicenseImage(imgPath);
                        ImageUtil.loadPicture(mContext, img_car, img_xs_car_url, 0);
                    } else if (img_code == 204) {//人车合影
                        img_xs_people_and_car_url = uploadHelper.uploadVehicleLicenseImage(imgPath);
                        ImageUtil.loadPicture(mContext, img_people_and_car, img_xs_people_and_car_url, 0);
                    }
                }
                break;
            case RESULT_CANCELED:
                break;
        }
    }

    /**
     * Builds the update payload from the passed field values plus the four photo URLs, id and
     * fluelId kept in fields. It shows the loading state, posts with updateDriverData, and closes
     * the screen only when both the HTTP status and the body code are 200.
     */
    private void updateVehicleLicense(String carNum,String owner,String vin,String brand,Integer peopleNum,String fdjNum,String pl,String carType,String xsCarAudi,String xsEnergyType,String xsCarColor,String xsRegisterTime){
        DriverUpdateData driverUpdateData = new DriverUpdateData();
        DriverVehicleLicensePro driverVehicleLicensePro = new DriverVehicleLicensePro();
        driverVehicleLicensePro.vehicleNumber = carNum;
        driverVehicleLicensePro.owner = owner;
        driverVehicleLicensePro.vin = vin;
        driverVehicleLicensePro.brand = brand;
        // The energy type id comes from the field, not from the arguments, so it reflects the last
        // chooser result or the incoming data.
        driverVehicleLicensePro.energyTypeId = fluelId;
        driverVehicleLicensePro.registrationDate = xsRegisterTime;
        driverVehicleLicensePro.seating = peopleNum;
        driverVehicleLicensePro.engineNumber = fdjNum;
        driverVehicleLicensePro.outputVolume = pl;
        driverVehicleLicensePro.vehicleType = carType;
        driverVehicleLicensePro.series = xsCarAudi;
        driverVehicleLicensePro.energyType = xsEnergyType;
        driverVehicleLicensePro.bodyColor = xsCarColor;
        driverVehicleLicensePro.driverVehiclePhotoUrl = img_xs_people_and_car_url;
        driverVehicleLicensePro.licenseFrontPhotoUrl = img_xs_url;
        driverVehicleLicensePro.licenseBackPhotoUrl = img_xs_back_url;
        driverVehicleLicensePro.vehiclePhotoUrl = img_xs_car_url;
        driverVehicleLicensePro.id = id;

        // The license payload is sent nested as vehicleLicenseParam inside DriverUpdateData.
        driverUpdateData.vehicleLicenseParam = driverVehicleLicensePro;

        // Each callback below hides the loading state before anything else, so it is cleared on
        // success, on error and on network failure alike.
        MainAppApplication.loadingDefault(mContext);
        RetrofitUtils
                .createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()))
                .updateDriverData(driverUpdateData)
                .enqueue(new Callback<NoResult>() {
                    @Override
                    public void onResponse(Call<NoResult> call, Response<NoResult> response) {
                        ViewUtil.hideLoading();
                        // Two-level result: HTTP 200 with body code 200 shows a success toast and
                        // finishes. HTTP 200 with another body code shows the body's message. Any
                        // other HTTP status shows the HTTP reason text.
                        if (response.code() == 200) {
                            NoResult result = response.body();
                            if (result.code == 200) {
                                ToastUtil.TextToast(mContext, "上传成功");
                                finish();
                            } else {
                                ToastUtil.TextToast(mContext, result.message);
                            }
                        } else {
                            ToastUtil.TextToast(mContext, response.message());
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
     * Sends the uploaded image URL and a license type to the OCR endpoint. It parses result.data
     * with Gson into DriverCardPro and copies the recognized values into the form, overwriting
     * whatever the driver had typed.
     */
    private void getOcr(String url,String type){
        OcrModel ocrModel = new OcrModel();
        ocrModel.licenseType = type;
        ocrModel.url = url;

        MainAppApplication.loadingDefault(mContext);
        RetrofitUtils
                .createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()))
                .getOcr(ocrModel)
                .enqueue(new Callback<NormalBody>() {
                    @Override
                    public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                        ViewUtil.hideLoading();
                        if (response.code() == 200) {
                            NormalBody result = response.body();
                            // When the body code is not 200, nothing is shown and the form stays
                            // as it was; only a non-200 HTTP status produces a toast here.
                            if (result.code == 200) {
                                Gson gson = new Gson();
                                DriverCardPro driverCardPro = gson.fromJson(result.data, DriverCardPro.class);
                                if (driverCardPro!=null) {
                                    // Whichever part came back non-null is applied. The home-page
                                    // part sets seven fields, including the registration date
                                    // text. The sub-page part sets only the seat count. Values are
                                    // written as returned, so a missing value replaces the field's
                                    // text.
                                    if (driverCardPro.vehicleHomePageVo!=null) {
                                        tv_xs_car_registerTime.setText(driverCardPro.vehicleHomePageVo.register_date);
                                        et_xs_brand.setText(driverCardPro.vehicleHomePageVo.model);
                                        et_xs_car_type.setText(driverCardPro.vehicleHomePageVo.vehicle_type);
                                        et_xs_vin.setText(driverCardPro.vehicleHomePageVo.vin);
                                        et_xs_carNum.setText(driverCardPro.vehicleHomePageVo.plate_num);
                                        et_xs_owner.setText(driverCardPro.vehicleHomePageVo.owner);
                                        et_xs_fdj_num.setText(driverCardPro.vehicleHomePageVo.engine_num);
                                    }

                                    if (driverCardPro.vehicleSubPageVo!=null) {
                                        et_xs_people_num.setText(driverCardPro.vehicleSubPageVo.appproved_passenger_capacity);
                                    }
                                }
                            }
                        } else {
                            ToastUtil.TextToast(mContext, response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<NormalBody> call, Throwable t) {
                        ViewUtil.hideLoading();
                        ToastUtil.TextToast(mContext, "连接失败");
                    }
                });
    }
}
