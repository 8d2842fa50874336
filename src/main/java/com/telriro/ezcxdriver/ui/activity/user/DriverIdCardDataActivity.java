/*
 * A driver's identity-card data screen in an Android activity, which loads existing values, lets
 * the driver edit them and saves them to the server. initData fills the fields and photos from a
 * serialized DriverDataPro extra, and each row's *Type flag decides whether the row is shown and
 * whether it is required. Tapping a photo sets img_code, asks for storage and camera permission,
 * and opens the image picker. onActivityResult then uses img_code to choose which photo URL to
 * replace through UploadHelper. Front and back photos are also sent to OCR, whose result
 * overwrites the text fields. Saving checks each required field in screen order and posts
 * everything with updateDriverData, closing the screen when the server reports code 200.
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
import com.telriro.ezcxdriver.model.entity.user.driver.DriverIdCardPro;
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
 * BaseFragmentActivity supplies the hooks overridden here. initView returns the layout, initData
 * and setListener do setup, and onClick(int) receives the id of the clicked view, since every
 * listener is set to this activity.
 */
public class DriverIdCardDataActivity extends BaseFragmentActivity {
    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;
    @BindView(R.id.img_idcard)
    ImageView img_idcard;
    @BindView(R.id.img_idcard_back)
    ImageView img_idcard_back;
    @BindView(R.id.img_hand_idcard)
    ImageView img_hand_idcard;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_idcard_no)
    EditText et_idcard_no;
    @BindView(R.id.et_idcard_address)
    EditText et_idcard_address;
    @BindView(R.id.et_organ)
    EditText et_organ;
    @BindView(R.id.et_nation)
    EditText et_nation;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_marriage)
    TextView tv_marriage;
    @BindView(R.id.tv_update)
    TextView tv_update;

    @BindView(R.id.ll_idcard_img)
    LinearLayout ll_idcard_img;
    @BindView(R.id.ll_idcard_img_bg)
    LinearLayout ll_idcard_img_bg;
    @BindView(R.id.ll_hand_idcard)
    LinearLayout ll_hand_idcard;
    @BindView(R.id.ll_name)
    LinearLayout ll_name;
    @BindView(R.id.ll_idcard_no)
    LinearLayout ll_idcard_no;
    @BindView(R.id.ll_nation)
    LinearLayout ll_nation;
    @BindView(R.id.ll_birthday)
    LinearLayout ll_birthday;
    @BindView(R.id.ll_end_time)
    LinearLayout ll_end_time;
    @BindView(R.id.ll_marriage)
    LinearLayout ll_marriage;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.ll_organ)
    LinearLayout ll_organ;

    /**
     * Holds this activity and is used as the context for toasts, image loading, pickers,
     * permission requests and loading dialogs.
     */
    private FragmentActivity mContext;

    /**
     * Holds the picker's result for the current selection. It is cleared whenever permission is
     * granted, so after each pick the new image is at index 0.
     */
    private List<LocalMedia> selectList;
    /**
     * Tells onActivityResult which photo slot the picked image belongs to: 201 front, 202 back,
     * 203 hand-held. The picker returns request code 188 for all three, so this field is the only
     * thing that tells them apart, and it must be set before selectImg is called.
     */
    private int img_code;
    /**
     * Local file path of the picked image, chosen in onActivityResult and handed to the uploader.
     */
    private String imgPath;

    /**
     * Read from the launching Intent. If it or its driverStatusDataVo is null, nothing is
     * prefilled, id stays null, the rows keep their layout visibility, and every required-field
     * check on save is skipped.
     */
    private DriverDataPro driverDataPro;
    private String id;//司机id

    /**
     * These three URLs start as the server's existing photo URLs and are replaced by upload
     * results. They are sent on save, and save treats an empty one as a missing photo.
     */
    private String img_hand_url;
    private String img_idcard_bg_url;
    private String img_idcard_url;

    /**
     * Extra key under which onActivityResult reads the text chosen in DriverChooseActivity
     * (request 301).
     */
    public static String CHOOSE_RESULT = "choose_result";
    /**
     * -1 means not yet chosen, which is what the required marriage check looks for. A value from
     * the server is kept unchanged; a value from the chooser is always 0 or 1.
     */
    private int isMarriage = -1;
    /**
     * Both date pickers are built once in initData and shown each time their text view is tapped.
     */
    private TimePickerView birthPickerView;
    private TimePickerView endTimePickerView;

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        // Registered here and unregistered in onDestroy; while registered, a logout event closes
        // this screen through helloEventBus.
        EventBus.getDefault().register(this);


        // 修改状态栏颜色
        ImmersionBar.with( this )
            .statusBarDarkFont( false )
            .statusBarColor( R.color.color_main_title ).init();

        tv_pagetitle.setText( "身份证资料" );

        // The same StringUtils input setting is applied to all five editable text fields.
        StringUtils.setEditTextInhibitInputSpace( et_idcard_address );
        StringUtils.setEditTextInhibitInputSpace( et_idcard_no );
        StringUtils.setEditTextInhibitInputSpace( et_name );
        StringUtils.setEditTextInhibitInputSpace( et_nation );
        StringUtils.setEditTextInhibitInputSpace( et_organ );

        // getSerializableExtra returns null when the extra is absent, so the cast leaves
        // driverDataPro null instead of failing.
        if (getIntent() != null) {
            driverDataPro = (DriverDataPro) getIntent().getSerializableExtra( "driverDataPro" );
        }
        selectList = new ArrayList<>();

        if (driverDataPro != null && driverDataPro.driverStatusDataVo != null) {
            id = driverDataPro.driverStatusDataVo.driverId;
            // Each value is written only when it is non-empty, so the layout's defaults remain
            // otherwise. Seeding the photo URLs lets a driver save without uploading photos the
            // server already has.
            if (!TextUtils.isEmpty( driverDataPro.driverStatusDataVo.idCardFrontPhotoUrl )) {
                ImageUtil.loadPicture( mContext, img_idcard, driverDataPro.driverStatusDataVo.idCardFrontPhotoUrl, 0 );
                img_idcard_url = driverDataPro.driverStatusDataVo.idCardFrontPhotoUrl;
            }
            if (!TextUtils.isEmpty( driverDataPro.driverStatusDataVo.idCardBackPhotoUrl )) {
                ImageUtil.loadPicture( mContext, img_idcard_back, driverDataPro.driverStatusDataVo.idCardBackPhotoUrl, 0 );
                img_idcard_bg_url = driverDataPro.driverStatusDataVo.idCardBackPhotoUrl;
            }
            if (!TextUtils.isEmpty( driverDataPro.driverStatusDataVo.handIdCardPhoto )) {
                ImageUtil.loadPicture( mContext, img_hand_idcard, driverDataPro.driverStatusDataVo.handIdCardPhoto, 0 );
                img_hand_url = driverDataPro.driverStatusDataVo.handIdCardPhoto;
            }
            if (!TextUtils.isEmpty( driverDataPro.driverStatusDataVo.name )) {
                et_name.setText( driverDataPro.driverStatusDataVo.name );
            }
            if (!TextUtils.isEmpty( driverDataPro.driverStatusDataVo.idCardNumber )) {
                et_idcard_no.setText( driverDataPro.driverStatusDataVo.idCardNumber );
            }
            if (!TextUtils.isEmpty( driverDataPro.driverStatusDataVo.dateOfBirth )) {
                tv_birthday.setText( driverDataPro.driverStatusDataVo.dateOfBirth );
            }
            if (!TextUtils.isEmpty( driverDataPro.driverStatusDataVo.expiryDate )) {
                tv_end_time.setText( driverDataPro.driverStatusDataVo.expiryDate );
            }
            if (!TextUtils.isEmpty( driverDataPro.driverStatusDataVo.idCardAddress )) {
                et_idcard_address.setText( driverDataPro.driverStatusDataVo.idCardAddress );
            }
            if (!TextUtils.isEmpty( driverDataPro.driverStatusDataVo.issuingAuthority )) {
                et_organ.setText( driverDataPro.driverStatusDataVo.issuingAuthority );
            }
            if (!TextUtils.isEmpty( driverDataPro.driverStatusDataVo.nation )) {
                et_nation.setText( driverDataPro.driverStatusDataVo.nation );
            }
            // marriage is nullable, so null leaves isMarriage at -1 and the text unchanged. Only 0
            // shows 未婚; for example 2 shows 已婚 and 2 is kept in isMarriage and sent back on save.
            if (driverDataPro.driverStatusDataVo.marriage != null) {
                isMarriage = driverDataPro.driverStatusDataVo.marriage;
                if (driverDataPro.driverStatusDataVo.marriage == 0) {
                    tv_marriage.setText( "未婚" );
                } else {
                    tv_marriage.setText( "已婚" );
                }
            }


            // Rows whose type is 0 are hidden. On save only type 1 makes a row required, so a row
            // with type 2 would be shown but optional.
            isShow( ll_idcard_img, driverDataPro.driverStatusDataVo.idCardFrontPhotoUrlType );
            isShow( ll_idcard_img_bg, driverDataPro.driverStatusDataVo.idCardBackPhotoUrlType );
            isShow( ll_hand_idcard, driverDataPro.driverStatusDataVo.handIdCardPhotoType );
            isShow( ll_name, driverDataPro.driverStatusDataVo.nameType );
            isShow( ll_idcard_no, driverDataPro.driverStatusDataVo.idCardNumberType );
            isShow( ll_birthday, driverDataPro.driverStatusDataVo.dateOfBirthType );
            isShow( ll_end_time, driverDataPro.driverStatusDataVo.expiryDateType );
            isShow( ll_address, driverDataPro.driverStatusDataVo.idCardAddressType );
            isShow( ll_organ, driverDataPro.driverStatusDataVo.issuingAuthorityType );
            isShow( ll_nation, driverDataPro.driverStatusDataVo.nationType );
            isShow( ll_marriage, driverDataPro.driverStatusDataVo.marriageType );
        }



        // Tapping tv_birthday opens this picker. It writes the chosen date as yyyyMMdd with the
        // default locale; for example, 5 March 1990 becomes "19900305".
        birthPickerView = new TimePickerView( mContext, TimePickerView.Type.YEAR_MONTH_DAY );
        birthPickerView.setCyclic( false );
        birthPickerView.setOnTimeSelectListener( new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                SimpleDateFormat formatter = new SimpleDateFormat( "yyyyMMdd" );
                long currentTime = System.currentTimeMillis();
                date.compareTo( new Date( currentTime ) );
                String time = formatter.format( date );
                tv_birthday.setText( time );
            }
        } );

        // Same behaviour as the birth picker but fills the expiry date; OCR can also fill that
        // view.
        endTimePickerView = new TimePickerView( mContext, TimePickerView.Type.YEAR_MONTH_DAY );
        endTimePickerView.setCyclic( false );
        endTimePickerView.setOnTimeSelectListener( new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                SimpleDateFormat formatter = new SimpleDateFormat( "yyyyMMdd" );
                long currentTime = System.currentTimeMillis();
                date.compareTo( new Date( currentTime ) );
                String time = formatter.format( date );
                tv_end_time.setText( time );
            }
        } );
    }

    // 类型为0时隐藏该项，其余显示
    private void isShow(LinearLayout linearLayout, int type) {
        // Any value other than 0 makes the row visible, so a row hidden in the layout can be shown
        // here.
        if (type == 0) {
            linearLayout.setVisibility( View.GONE );
        } else {
            linearLayout.setVisibility( View.VISIBLE );
        }
    }

    //EventBus的订阅方法
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType stateType) {
        // With ThreadMode.POSTING this runs on the thread that posted the event. Only the logout
        // message type closes the screen; other StateType messages are ignored.
        if (stateType.getMsgType() == SateMsg.UserLoginOut) {
            finish();
        }
    }


    @Override
    protected int initView(Bundle savedInstanceState) {
        // Layout that the BindView fields are bound from.
        return R.layout.activity_driver_idcard_data;
    }

    @Override
    protected void setListener() {

        // All seven clickable views share this activity as their listener; onClick tells them
        // apart by view id.
        img_idcard.setOnClickListener( this );
        img_idcard_back.setOnClickListener( this );
        img_hand_idcard.setOnClickListener( this );
        tv_update.setOnClickListener( this );

        tv_birthday.setOnClickListener( this );
        tv_end_time.setOnClickListener( this );
        tv_marriage.setOnClickListener( this );

    }

    @Override
    protected void onClick(int v) {
        switch (v) {
            // Each photo tap records its slot code before selectImg, because the picker result
            // does not carry it.
            case R.id.img_idcard://身份证正面图
                img_code = 201;
                selectImg();
                break;
            case R.id.img_idcard_back://身份证背面图
                img_code = 202;
                selectImg();
                break;
            case R.id.img_hand_idcard://手持身份证照片
                img_code = 203;
                selectImg();
                break;

            case R.id.tv_update://保存
                // All values are read when save is tapped, so birthday and end_time hold whatever
                // the server, a picker or OCR last put in those views.
                String name = et_name.getText().toString();
                String idcard_no = et_idcard_no.getText().toString();
                String birthday = tv_birthday.getText().toString();
                String end_time = tv_end_time.getText().toString();
                String idcard_address = et_idcard_address.getText().toString();
                String organ = et_organ.getText().toString();
                String nation = et_nation.getText().toString();

                // Each check fires only when the row is required (type 1) and its value is empty;
                // the first failure shows a toast and returns without sending. TextUtils.isEmpty
                // tests only null or zero length, so a value of only spaces passes. Example:
                // nameType 1 with an empty name shows "请输入姓名" and no request is made.
                if (driverDataPro != null && driverDataPro.driverStatusDataVo != null && driverDataPro.driverStatusDataVo.idCardFrontPhotoUrlType == 1&&TextUtils.isEmpty( img_idcard_url )) {
                    ToastUtil.TextToast( mContext, "请上传身份证人像面" );
                    return;
                }
                if (driverDataPro != null && driverDataPro.driverStatusDataVo != null && driverDataPro.driverStatusDataVo.idCardBackPhotoUrlType == 1&&TextUtils.isEmpty( img_idcard_bg_url )) {
                    ToastUtil.TextToast( mContext, "请上传身份证国徽面" );
                    return;
                }
                if (driverDataPro != null && driverDataPro.driverStatusDataVo != null && driverDataPro.driverStatusDataVo.handIdCardPhotoType == 1&&TextUtils.isEmpty( img_hand_url )) {
                    ToastUtil.TextToast( mContext, "请上传手持身份证照片" );
                    return;
                }
                if (driverDataPro != null && driverDataPro.driverStatusDataVo != null && driverDataPro.driverStatusDataVo.nameType == 1&&TextUtils.isEmpty( name )) {
                    ToastUtil.TextToast( mContext, "请输入姓名" );
                    return;
                }
                if (driverDataPro != null && driverDataPro.driverStatusDataVo != null && driverDataPro.driverStatusDataVo.idCardNumberType == 1&&TextUtils.isEmpty( idcard_no )) {
                    ToastUtil.TextToast( mContext, "请输入身份证号码" );
                    return;
                }
                if (driverDataPro != null && driverDataPro.driverStatusDataVo != null && driverDataPro.driverStatusDataVo.dateOfBirthType == 1&&TextUtils.isEmpty( birthday )) {
                    ToastUtil.TextToast( mContext, "请选择出生日期" );
                    return;
                }
                if (driverDataPro != null && driverDataPro.driverStatusDataVo != null && driverDataPro.driverStatusDataVo.expiryDateType == 1&&TextUtils.isEmpty( end_time )) {
                    ToastUtil.TextToast( mContext, "请选择有效截止日期" );
                    return;
                }
                if (driverDataPro != null && driverDataPro.driverStatusDataVo != null && driverDataPro.driverStatusDataVo.idCardAddressType == 1&&TextUtils.isEmpty( idcard_address )) {
                    ToastUtil.TextToast( mContext, "请输入户籍地址" );
                    return;
                }
                if (driverDataPro != null && driverDataPro.driverStatusDataVo != null && driverDataPro.driverStatusDataVo.issuingAuthorityType == 1&&TextUtils.isEmpty( organ )) {
                    ToastUtil.TextToast( mContext, "请输入签发机构" );
                    return;
                }
                if (driverDataPro != null && driverDataPro.driverStatusDataVo != null && driverDataPro.driverStatusDataVo.nationType == 1&&TextUtils.isEmpty( nation )) {
                    ToastUtil.TextToast( mContext, "请输入民族" );
                    return;
                }
                // Marriage is checked through the -1 sentinel rather than the text view, because
                // the text may come from the server or from the chooser.
                if (driverDataPro != null && driverDataPro.driverStatusDataVo != null && driverDataPro.driverStatusDataVo.marriageType == 1&&isMarriage == -1) {
                    ToastUtil.TextToast( mContext, "请选择婚姻状况" );
                    return;
                }

                // Reached only after every required check passes; optional fields are sent even
                // when empty.
                update( name, idcard_no, birthday, end_time, idcard_address, organ, nation, isMarriage );

                break;
            case R.id.tv_birthday://出生日期
                closeKeyWord();
                birthPickerView.show();
                break;
            case R.id.tv_end_time://有效截止日期
                closeKeyWord();
                endTimePickerView.show();
                break;
            case R.id.tv_marriage://婚姻状况
                // Opens DriverChooseActivity with CHOOSE_TYPE 1 under request code 301;
                // onActivityResult shows the chosen text and derives isMarriage from it.
                Intent intent1 = new Intent( mContext, DriverChooseActivity.class );
                intent1.putExtra( DriverChooseActivity.CHOOSE_TYPE, 1 );
                startActivityForResult( intent1, 301 );
                break;

        }

    }

    /**
     * Starts the given activity class with no extras and no request code.
     */
    private void startActivity(Class c) {
        startActivity( new Intent( mContext, c ) );
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so this destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister( this );//解注册EventBus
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
     * Builds an UpdateHelper with listeners that take no action on either outcome; any checking or
     * prompting happens inside UpdateHelper.
     */
    private void checkForUpdate() {
        new UpdateHelper( DriverIdCardDataActivity.this, new UpdateHelper.OnNextListener() {
            @Override
            public void onNoVersion() {

            }

            @Override
            public void onNext() {

            }

        } );
    }


    private void selectImg() {
        // Storage read and camera permission are requested together. Only when they are granted is
        // the old selection cleared and the picker opened, which keeps the new image at index 0.
        Acp.getInstance( mContext ).request( new AcpOptions.Builder()
                .setPermissions( Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA )
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                selectList.clear();
                showAlbum();
            }

            @Override
            public void onDenied(List<String> permissions) {

            }
        } );
    }

    private void showAlbum() {
        // Opens the picker for a single image with the camera option, a 4:3 crop and compression,
        // returning under request code 188.
        PictureSelector.create( this ).openGallery( PictureMimeType.ofImage() )//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofVideo()
                .maxSelectNum( 1 )// 最大图片选择数量
                .minSelectNum( 1 )// 最小选择数量
                .imageSpanCount( 3 )// 每行显示个数
                .loadImageEngine( GlideEngine.createGlideEngine() )// 外部传入图片加载引擎，必传项
                .selectionMode( PictureConfig.SINGLE ) //多选 or 单选PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage( true )// 是否可预览图片
                .isCamera( true )// 是否显示拍照按钮
                .isZoomAnim( true )// 图片列表点击 缩放效果 默认true
                .enableCrop( true )// 是否裁剪
                .compress( true )// 是否压缩
                .glideOverride( 160, 160 )// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio( 4, 3 )// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .rotateEnabled( false ) // 裁剪是否可旋转图片
                .forResult( 188 );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data );
        // For the marriage chooser (301), only the exact text "已婚" gives 1. Any other text,
        // including null or empty, gives 0. For example, a result of "未婚" shows that text and sets
        // isMarriage to 0.
        if (resultCode == RESULT_OK && data != null) {
            String result = data.getStringExtra( CHOOSE_RESULT );
            if (requestCode == 301) {//婚姻状况
                tv_marriage.setText( result );
                if (!TextUtils.isEmpty( result ) && result.equals( "已婚" )) {
                    isMarriage = 1;
                } else {
                    isMarriage = 0;
                }
            }
        }

        // This photo branch checks only resultCode and requestCode, apart from the chooser check
        // above.
        if (resultCode == RESULT_OK && requestCode == 188) {
            selectList.addAll( PictureSelector.obtainMultipleResult( data ) );
            // The path is chosen in order compressed, then cropped, then original; for example, an
            // image that was cropped and compressed uses its compressed path. The !isCompressed
            // test in the second branch always holds once the first has failed.
            if (selectList.get( 0 ).isCompressed()) {
                imgPath = selectList.get( 0 ).getCompressPath();
            } else if (selectList.get( 0 ).isCut() && !selectList.get( 0 ).isCompressed()) {
                imgPath = selectList.get( 0 ).getCutPath();
            } else {
                imgPath = selectList.get( 0 ).getPath();
            }
            new UploadHelper();
            // uploadDriverIdCard returns the URL directly, and that URL is used at once for the
            // preview and the OCR request.
            if (img_code == 201) {
                img_idcard_url = UploadHelper.uploadDriverIdCard( imgPath );
                ImageUtil.loadPicture( mContext, img_idcard, img_idcard_url, 0 );
                // OCR runs for the front ("idCardFace") and back ("idCardBack") photos only; the
                // hand-held photo is just uploaded and shown.
                getOcr( img_idcard_url, "idCardFace" );
            } else if (img_code == 202) {
                img_idcard_bg_url = UploadHelper.uploadDriverIdCard( imgPath );
                ImageUtil.loadPicture( mContext, img_idcard_back, img_idcard_bg_url, 0 );
                getOcr( img_idcard_bg_url, "idCardBack" );

            } else if (img_code == 203) {
                img_hand_url = UploadHelper.uploadDriverIdCard( imgPath );
                ImageUtil.loadPicture( mContext, img_hand_idcard, img_hand_url, 0 );
            }

        }
    }

    /**
     * Builds the same DriverIdCardPro as update but posts it by itself through
     * updateDriverStatusData, without the DriverUpdateData wrapper; save in onClick calls update
     * instead.
     */
    private void updateIdCard(String name, String idCardNumber, String dateOfBirth, String expiryDate, String idCardAddress,
                              String issuingAuthority, String nation, Integer marriage) {

        DriverIdCardPro driverIdCardPro = new DriverIdCardPro();
        driverIdCardPro.name = name;
        driverIdCardPro.idCardNumber = idCardNumber;
        driverIdCardPro.dateOfBirth = dateOfBirth;
        driverIdCardPro.expiryDate = expiryDate;
        driverIdCardPro.idCardAddress = idCardAddress;
        driverIdCardPro.issuingAuthority = issuingAuthority;
        driverIdCardPro.nation = nation;
        driverIdCardPro.marriage = marriage;
        driverIdCardPro.driverId = id;
        driverIdCardPro.handIdCardPhoto = img_hand_url;
        driverIdCardPro.idCardBackPhotoUrl = img_idcard_bg_url;
        driverIdCardPro.idCardFrontPhotoUrl = img_idcard_url;


        // The loading dialog is shown before the request and hidden first in both onResponse and
        // onFailure.
        MainAppApplication.loadingDefault( mContext );
        RetrofitUtils.createApi( HttpApi.class, UserDataUtil.getHostIp( MainAppApplication.getContext() ) )
                .updateDriverStatusData( driverIdCardPro ).enqueue( new Callback<NoResult>() {
            @Override
            public void onResponse(Call<NoResult> call, Response<NoResult> response) {
                ViewUtil.hideLoading();
                // Success needs both HTTP 200 and a body code of 200. A different body code shows
                // the server's message, and a different HTTP status shows the HTTP reason text.
                if (response.code() == 200) {
                    NoResult normalBody = response.body();
                    if (normalBody.code == 200) {
                        ToastUtil.TextToast( mContext, "上传成功" );
                        finish();
                    } else {
                        ToastUtil.TextToast( mContext, normalBody.message );
                    }
                } else {
                    ToastUtil.TextToast( mContext, response.message() );
                }
            }

            @Override
            public void onFailure(Call<NoResult> call, Throwable t) {
                ViewUtil.hideLoading();
                ToastUtil.TextToast( mContext, "连接失败" );
            }
        } );
    }

    private void update(String name, String idCardNumber, String dateOfBirth, String expiryDate, String idCardAddress,
                        String issuingAuthority, String nation, Integer marriage) {


        // The card fields go in the driverStatusParam field of a DriverUpdateData, which is posted
        // through updateDriverData; driverId is the id read in initData and may be null.
        DriverUpdateData driverUpdateData = new DriverUpdateData();
        DriverIdCardPro driverIdCardPro = new DriverIdCardPro();
        driverIdCardPro.name = name;
        driverIdCardPro.idCardNumber = idCardNumber;
        driverIdCardPro.dateOfBirth = dateOfBirth;
        driverIdCardPro.expiryDate = expiryDate;
        driverIdCardPro.idCardAddress = idCardAddress;
        driverIdCardPro.issuingAuthority = issuingAuthority;
        driverIdCardPro.nation = nation;
        driverIdCardPro.marriage = marriage;
        driverIdCardPro.driverId = id;
        driverIdCardPro.handIdCardPhoto = img_hand_url;
        driverIdCardPro.idCardBackPhotoUrl = img_idcard_bg_url;
        driverIdCardPro.idCardFrontPhotoUrl = img_idcard_url;

        driverUpdateData.driverStatusParam = driverIdCardPro;

        // The loading dialog opened here is closed in either callback before any toast.
        MainAppApplication.loadingDefault( mContext );
        RetrofitUtils.createApi( HttpApi.class, UserDataUtil.getHostIp( MainAppApplication.getContext() ) )
                .updateDriverData( driverUpdateData ).enqueue( new Callback<NoResult>() {
            @Override
            public void onResponse(Call<NoResult> call, Response<NoResult> response) {
                ViewUtil.hideLoading();
                // On full success the screen closes after the toast; on any error it stays open so
                // the driver can correct and retry.
                if (response.code() == 200) {
                    NoResult normalBody = response.body();
                    if (normalBody.code == 200) {
                        ToastUtil.TextToast( mContext, "上传成功" );
                        finish();
                    } else {
                        ToastUtil.TextToast( mContext, normalBody.message );
                    }
                } else {
                    ToastUtil.TextToast( mContext, response.message() );
                }
            }

            @Override
            public void onFailure(Call<NoResult> call, Throwable t) {
                // Network or conversion failures show a generic connection-failed toast and leave
                // the form untouched.
                ViewUtil.hideLoading();
                ToastUtil.TextToast( mContext, "连接失败" );
            }
        } );
    }

    /**
     * 识别证件图片并填入对应信息
     *
     * @param url
     * @param licenseType
     */
    private void getOcr(String url, String licenseType) {

        // The request carries the uploaded image URL and the card side, which are the two values
        // passed in from onActivityResult.
        OcrModel ocrModel = new OcrModel();
        ocrModel.licenseType = licenseType;
        ocrModel.url = url;

        MainAppApplication.loadingDefault( mContext );
        // A separate loading dialog covers the OCR call; it is hidden in both callbacks.
        RetrofitUtils.createApi( HttpApi.class, UserDataUtil.getHostIp( MainAppApplication.getContext() ) )
                .getOcr( ocrModel ).enqueue( new Callback<NormalBody>() {
            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                ViewUtil.hideLoading();
                if (response.code() == 200) {
                    NormalBody normalBody = response.body();
                    if (normalBody.code == 200) {
                        // The data field is parsed with Gson into DriverCardPro; a face part and a
                        // back part may each be present.
                        DriverCardPro driverCardPro = new Gson().fromJson(normalBody.data, DriverCardPro.class);
                        if (driverCardPro != null) {
                            // Face results overwrite birthday, address, number, name and
                            // nationality, replacing whatever the driver had typed or loaded.
                            if (driverCardPro.idCardFaceVo != null) {
                                tv_birthday.setText(driverCardPro.idCardFaceVo.birth);
                                et_idcard_address.setText(driverCardPro.idCardFaceVo.address);
                                et_idcard_no.setText(driverCardPro.idCardFaceVo.num);
                                et_name.setText(driverCardPro.idCardFaceVo.name);
                                et_nation.setText(driverCardPro.idCardFaceVo.nationality);
                            }

                            // Back results overwrite only the expiry date and the issuing
                            // authority.
                            if (driverCardPro.idCardBackVo != null) {
                                tv_end_time.setText(driverCardPro.idCardBackVo.end_date);
                                et_organ.setText(driverCardPro.idCardBackVo.issue);
                            }
                        }

                    }
                } else {
                    // A non-200 HTTP status shows its reason text.
                    ToastUtil.TextToast( mContext, response.message() );
                }
            }

            @Override
            public void onFailure(Call<NormalBody> call, Throwable t) {
                // A failed OCR call only shows a toast; the photo URL has already been stored, so
                // the driver can still type the fields manually.
                ViewUtil.hideLoading();
                ToastUtil.TextToast( mContext, "连接失败" );
            }
        } );
    }


}
