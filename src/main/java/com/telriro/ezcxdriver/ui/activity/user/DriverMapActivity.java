/*
 * Runs a driver's turn-by-turn navigation screen for one order and moves that order through its
 * stages with a slide button. initData reads the order id from the intent, sets up the navigation
 * view and fetches the order. When the order's next step is reaching the pickup or the
 * destination, the code fills startList and endList and computes a drive route; the route-success
 * callback then starts GPS navigation. Each slide posts the current nextActon, and the reply
 * replaces orderData and nextActon, re-routes, and at the end of the flow tears navigation down
 * and may open a pricing or payment screen. A local broadcast receiver handles cancel and recycle
 * pushes, and the activity forwards its lifecycle calls to the navigation view.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.common.library.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.application.MainAppApplication;
import com.telriro.ezcxdriver.base.BaseFragmentActivity;
import com.telriro.ezcxdriver.http.HttpApi;
import com.telriro.ezcxdriver.http.NormalBody;
import com.telriro.ezcxdriver.http.RetrofitUtils;
import com.telriro.ezcxdriver.model.entity.event.StateType;
import com.telriro.ezcxdriver.model.entity.user.LocationInfo;
import com.telriro.ezcxdriver.model.entity.user.OrderData;
import com.telriro.ezcxdriver.model.entity.user.OrderDetailsModel;
import com.telriro.ezcxdriver.model.entity.user.OrderPro;
import com.telriro.ezcxdriver.model.entity.user.UploadBean;
import com.telriro.ezcxdriver.model.entity.user.UserPro;
import com.telriro.ezcxdriver.utils.ExitDhDialog;
import com.telriro.ezcxdriver.utils.ImageUtil;
import com.telriro.ezcxdriver.utils.StringUtils;
import com.telriro.ezcxdriver.utils.TTSController;
import com.telriro.ezcxdriver.utils.UserDataUtil;
import com.telriro.ezcxdriver.utils.ViewUtil;
import com.telriro.ezcxdriver.view.ScrollSwithViewButton;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 司机端拉起高德导航页面
 */
public class DriverMapActivity extends BaseFragmentActivity implements AMapNaviViewListener, AMapNaviListener, AMapLocationListener {
    private static final String TAG = "AAA";
    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;
    /**
     * Navigation map view bound from the layout. The activity forwards its onCreate, onResume,
     * onPause and onDestroy to it, and the teardown paths destroy it before stopping the
     * navigator.
     */
    @BindView(R.id.mAMapNaviView)
    AMapNaviView mAMapNaviView;
    /**
     * Slide control whose label reshOrderView sets from nextActon; only a completed slide triggers
     * a server call.
     */
    @BindView(R.id.scrollSwithViewButton)
    ScrollSwithViewButton scrollSwithViewButton;
    @BindView(R.id.img_call)
    ImageView img_call;
    @BindView(R.id.img_header)
    ImageView img_header;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_end)
    TextView tv_end;
    /**
     * Navigation engine, assigned only in initNavi. It stays null until an order reply reaches a
     * routing branch, so teardown blocks that call it sit inside try blocks that swallow any
     * exception.
     */
    private AMapNavi mAMapNavi;
    /**
     * Latest order snapshot, set by getOrderVo and replaced by the dealBusiness and
     * completeTaskCallBack replies. It keeps its previous value when a reply's list has no entry
     * for orderId.
     */
    private OrderData orderData;
    private ExitDhDialog exitDhDialog;
    /**
     * Created in registerMessageReceiver and unregistered in onDestroy, which relies on it having
     * been registered in initData.
     */
    private MessageReceiver mMessageReceiver;
    private FragmentActivity mContext;
    /**
     * Broadcast action the receiver listens for; the KEY_MESSAGE extra carries a JSON string with
     * a pushEvent field.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.telriro.ezcxdriver.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * Reused one-element id lists: ids is for dealBusiness and cjids is for arrive; each is
     * cleared before the current orderId is added.
     */
    private ArrayList<String> ids;
    private ArrayList<String> cjids;
    /**
     * Server-supplied next step of the order flow. It picks the labels, decides which endpoint a
     * slide calls, and decides whether and where a route is computed.
     */
    private String nextActon;
    /**
     * Application instance; its last known location becomes the route origin.
     */
    private MainAppApplication mApp;
    /**
     * 起点坐标集合
     **/
    private final List<NaviLatLng> startList = new ArrayList<NaviLatLng>();
    /**
     * 途径点坐标集合
     */
    private List<NaviLatLng> mWayPointList = new ArrayList<NaviLatLng>();//坐标点
    /**
     * 终点坐标集合［建议就一个终点］
     */
    private final List<NaviLatLng> endList = new ArrayList<NaviLatLng>();//坐标点
    private AMapLocationClientOption mLocationOption = null;
    private AMapLocationClient mlocationClient = null;
    private String orderId;
    /**
     * Static flag that other code can read. It is true between onResume and onPause, and onDestroy
     * clears it again.
     */
    public static boolean isForeground = false;
    /**
     * Speech controller obtained and initialised in initData and released in onDestroy when it is
     * non-null.
     */
    private TTSController mTtsManager = null;
    private Handler handler = new Handler();
    private String lat = "28.75526";
    private String lng = "104.646704";

    @Override
    protected int initView(Bundle savedInstanceState) {
        // Supplies the layout resource for this screen.
        return R.layout.activity_driver_map;
    }

    /**
     * Runs the setup steps in order. The navigation view's onCreate must come before its options
     * and listener are applied, and getOrderVo is asynchronous, so no route exists until its reply
     * arrives.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        // 注册EventBus事件
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_main_title).init();
        tv_pagetitle.setText("********");
        mTtsManager = TTSController.getInstance(context);
        mTtsManager.init();
        mApp = MainAppApplication.getInstance();
        ids = new ArrayList<>();
        cjids = new ArrayList<>();
        // If the intent carries no orderId extra, orderId stays null and getOrderVo is still
        // called with null.
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("orderId");
        }
        exitDhDialog = new ExitDhDialog(mContext);
        exitDhDialog.setAnimationEnable(true);
        //在activity执行onCreate时执行mAMapNaviView.onCreate(savedInstanceState)，创建导航View
        mAMapNaviView.onCreate(savedInstanceState);
        // Applied only after the view's onCreate above; the same method is run again before
        // routing to the destination.
        setAmapNaviViewOptions();
        mAMapNaviView.setAMapNaviViewListener(this);
        getOrderVo(orderId);
        // Pairs with the unregister call in onDestroy.
        registerMessageReceiver();
    }

    @Override
    protected void setListener() {
        // ib_back is inherited; this activity handles its clicks in onClick together with the call
        // icon.
        ib_back.setOnClickListener(this);
        img_call.setOnClickListener(this);
        // Only onSlideFinishSuccess acts; the other three slide callbacks are left empty.
        scrollSwithViewButton.setOnSrollSwichListener(new ScrollSwithViewButton.OnSrollSwichListener() {
            @Override
            public void onSrollingMoreThanCritical() {

            }

            @Override
            public void onSrollingLessThanCriticalX() {

            }

            @Override
            public void onSlideFinishSuccess() {
                // An empty nextActon, as after the final step, makes a completed slide do nothing.
                // arriveEndAddress goes through the multipart upload in arrive, and every other
                // step goes through dealBusiness.
                if (!TextUtils.isEmpty(nextActon)) {
                    //到达操作
                    if (nextActon.equals("arriveEndAddress")) {
                        arrive(nextActon);
                    } else {
                        dealBusiness(nextActon);
                    }
                }
            }

            @Override
            public void onSlideFinishCancel() {

            }
        });
    }

    @Override
    protected void onClick(int viewId) {
        // The back icon tears down the view and the navigator; any exception, such as the
        // navigator still being null, is swallowed.
        switch (viewId) {
            case R.id.ib_back:
                try {
                    //destroy 必须调用，否则会造成内存泄漏，且长时间导航后退出造成crash
                    mAMapNaviView.onDestroy();
                    mAMapNavi.stopNavi();
                    mAMapNavi.destroy();
                } catch (Exception e) {
                }
                break;
            case R.id.img_call:
                // Asks for storage and phone permissions at run time. Only when both are granted
                // does it offer to call the order's contact number; a denial does nothing.
                Acp.getInstance(mContext).request(new AcpOptions.Builder().setPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CALL_PHONE).build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        // orderData is null until getOrderVo succeeds, so a tap made earlier is
                        // ignored.
                        if (orderData != null) {
                            showCallDialog(mContext, orderData.order.concatPhone);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {

                    }
                });
                break;
        }
    }

    /**
     * 初始化导航实例并开启语音播报
     */
    public void initNavi() {
        //获取AMapNavi实例，导航类是单例
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        //添加监听回调，用于处理算路成功
        mAMapNavi.addAMapNaviListener(this);
        //设置使用内置tts
        mAMapNavi.setUseInnerVoice(true);
        //启动默认导航播报
        mAMapNavi.startSpeak();
    }


    /**
     * 设置AmapNaviView属性方法
     */
    private void setAmapNaviViewOptions() {
        // Guard for a view that was not bound; in that case no options are applied.
        if (mAMapNaviView == null) {
            return;
        }
        // The start, end and car icons are decoded from resources on every call, including the
        // repeat calls made before routing to the destination.
        Bitmap startBit = BitmapFactory.decodeResource(getResources(), R.mipmap.map_start, null);
        Bitmap endBit = BitmapFactory.decodeResource(getResources(), R.mipmap.map_end, null);
        Bitmap carBit = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_car, null);
        AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
        viewOptions.setSettingMenuEnabled(false);
        viewOptions.setNaviNight(false);
        // Lets the navigator re-route when the car leaves the route or when traffic jams appear.
        viewOptions.setReCalculateRouteForYaw(true);
        viewOptions.setReCalculateRouteForTrafficJam(true);
        viewOptions.setTrafficInfoUpdateEnabled(true);
        viewOptions.setCameraInfoUpdateEnabled(true);
        viewOptions.setScreenAlwaysBright(true);
        viewOptions.setTrafficBarEnabled(true);
        viewOptions.setMonitorCameraEnabled(true);
        //设置车标
        viewOptions.setCarBitmap(carBit);
        //自动缩放地图
        viewOptions.setAutoChangeZoom(true);
        viewOptions.setAutoLockCar(true);
        //设置起点图标
        viewOptions.setStartPointBitmap(startBit);
        //设置终点点图标
        viewOptions.setEndPointBitmap(endBit);
        //只显示剩余路线，导航结束后路线会变灰
        viewOptions.setAfterRouteAutoGray(true);
        viewOptions.isAutoChangeZoom();
        // A tilt of zero keeps the map flat rather than perspective.
        viewOptions.setTilt(0);
        mAMapNaviView.setViewOptions(viewOptions);
    }

    /**
     * 定位结果
     **/
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Both branches hide the loading indicator; a nonzero error code also logs and toasts the
        // code and its info. A null location is ignored.
        if(aMapLocation != null) {
            if(aMapLocation.getErrorCode() == 0) {
                ViewUtil.hideLoading();
            }else {
                ViewUtil.hideLoading();
                //定位失败
                Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                Toast.makeText(mContext, "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * This overload starts real GPS-driven navigation. The ids parameter hides the ids field
     * inside this method.
     */
    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        Log.e(TAG, "路径规划完毕,开始导航.");
        //开始导航，导航方式分为实时导航（参数1）和模拟导航（参数2）
        mAMapNavi.startNavi(AMapNavi.GPSNaviMode);
    }

    @Override
    public void onInitNaviFailure() {

    }

    /**
     * Called directly right after initNavi, not only by the SDK. The strategy stays 0 if
     * conversion throws. The route uses the current startList and endList and passes no waypoints.
     */
    @Override
    public void onInitNaviSuccess() {
        int strategy = 0;
        try {
            strategy = mAMapNavi.strategyConvert(true, false, false, true, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        /**
         * 算路终点坐标点参数分别是纬度和经度，
         * 该方法需要在onInitNaviSuccess（）方法的回调里调用
         */
        mAMapNavi.calculateDriveRoute(startList, endList, null, strategy);
    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {
        // Shows the SDK's numeric route-failure code to the driver and logs it; no retry is made.
        Toast.makeText(mContext, "路径规划失败=" + errorInfo + ",失败原因查看官方错误码对照表", Toast.LENGTH_LONG).show();
        Log.e(TAG, "路径规划失败=" + errorInfo);
    }

    @Override
    public void onNaviCancel() {
        // Stops voice prompts and navigation but keeps the navigator alive, so a later routing
        // pass can reuse it.
        Log.e(TAG, "导航结束.");
        mAMapNavi.stopSpeak();
        mAMapNavi.stopNavi();
    }

    /**
     * Shows the exit dialog and installs a new confirm handler on each tap. Confirming destroys
     * the view and navigator and finishes the activity. Returning true reports the click as
     * handled.
     */
    @Override
    public boolean onNaviBackClick() {
        //点击导航返回按钮时回调接口
        exitDhDialog.show();
        exitDhDialog.setItemClick(new ExitDhDialog.ItemClick() {
            @Override
            public void sureBtn() {
                try {
                    //destroy 必须调用，否则会造成内存泄漏，且长时间导航后退出造成crash
                    mAMapNaviView.onDestroy();
                    mAMapNavi.stopNavi();
                    mAMapNavi.destroy();
                } catch (Exception ignored) {
                }
                finish();
            }
        });
        return true;
    }

    @Override
    public void onNaviMapMode(int i) {
        //地图显示模式
    }

    @Override
    public void onMapTypeChanged(int mapType) {

    }

    @Override
    public void onNaviTurnClick() {
        //转弯的时候图面部分回调
    }

    @Override
    public void onNextRoadClick() {
        //下一个道路口回调
    }

    @Override
    public void onScanViewButtonClick() {
        //全览按钮回调
    }

    @Override
    public void onLockMap(boolean b) {
        //锁频车头按钮回调
    }

    @Override
    public void onNaviViewLoaded() {
        //导航View加载完成回调
    }

    @Override
    public void onNaviSetting() {
        //底部导航设置点击回调
    }

    /**
     * The navigation-listener callbacks from here to onNaviViewShowMode are required by the
     * interfaces and take no action.
     */
    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    /**
     * Empty, so reaching the destination does not advance the order; the driver must complete the
     * slide.
     */
    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    /**
     * Empty overload: navigation is started by the int[] overload of onCalculateRouteSuccess.
     */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    /**
     * Empty overload: route-failure messages come from the int overload of
     * onCalculateRouteFailure.
     */
    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onNaviViewShowMode(int i) {

    }

    @Override
    public void onBackPressed() {
        // The base handling runs first, then the view and navigator are torn down. onDestroy
        // repeats these calls inside its own try block.
        super.onBackPressed();
        try {
            //destroy 必须调用，否则会造成内存泄漏，且长时间导航后退出造成crash
            mAMapNaviView.onDestroy();
            mAMapNavi.stopNavi();
            mAMapNavi.destroy();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mAMapNaviView.onResume()
        mAMapNaviView.onResume();
        // Marks the screen as visible for code that reads the static flag.
        isForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mAMapNaviView.onPause()
        try {
            // Any exception from the view's onPause is ignored, so isForeground is still cleared.
            mAMapNaviView.onPause();
        } catch (Exception ignored) {
        }
        isForeground = false;
    }

    /**
     * Unregisters the EventBus subscriber and the push receiver added in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 反注册EventBus事件
        EventBus.getDefault().unregister(this);
        // Unregistering the receiver here ends push handling for this screen before the navigation
        // teardown below.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        // The same teardown as the other exit paths; exceptions, including those from a navigator
        // that was never created, are swallowed.
        try {
            //destroy() 方法必须执行
            mAMapNaviView.onDestroy();
            //不再需要导航时，必须调用AMapNavi的destroy函数销毁导航。
            mAMapNavi.stopNavi();
            mAMapNavi.destroy();
        } catch (Exception ignored) {
        }
        // The speech controller is released only if initData obtained it.
        if (mTtsManager != null) {
            mTtsManager.destroy();
        }
        isForeground = false;
    }

    //EventBus事件
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType event) {
    }

    //获取订单详情
    private void getOrderVo(String orderId) {
        // Shows a loading indicator; both the response and the failure callbacks hide it.
        MainAppApplication.loadingDefault(mContext);
        // A new API client is built on each call, using the host address stored by UserDataUtil.
        HttpApi api = RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()));
        Call<NormalBody> call = api.getOrderVo(orderId);
        call.enqueue(new Callback<NormalBody>() {
            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                ViewUtil.hideLoading();
                // Two checks apply: the HTTP status must be 200 and then the body's own code is
                // read, with 200 meaning success, 401 meaning the session is no longer valid, and
                // anything else shown as the body's message.
                if (response.code() == 200) {
                    NormalBody body = response.body();
                    if (body.code == 200) {
                        Gson gson = new Gson();
                        // body.data holds one order object here, while the step endpoints return a
                        // list.
                        orderData = gson.fromJson(body.data, OrderData.class);
                        if (orderData != null) {
                            ImageUtil.loadHeader(mContext, img_header, orderData.passengerHeadUrl);
                            nextActon = orderData.nextSign;
                            // Updates the labels before any routing so the button reflects the
                            // server's step even when no route is drawn.
                            reshOrderView(orderData, nextActon);
                            //获取脱敏手机号
                            tv_phone.setText(StringUtils.getStarMobile(orderData.order.concatPhone));
                            tv_start.setText(orderData.order.startAddress);
                            tv_end.setText(orderData.order.endAddress);
                            // 获取驾驶路线
                            if (!TextUtils.isEmpty(nextActon) && nextActon.equals("arriveStartAddress")) {
                                if (mApp != null) {
                                    AMapLocation mLocation = mApp.getmLastBDLocation();
                                    if (mLocation != null) {
                                        // The origin is the last known location; if there is none,
                                        // startList stays empty and the route is requested without
                                        // an origin.
                                        startList.add(new NaviLatLng(mLocation.getLatitude(), mLocation.getLongitude()));
                                    }
                                    endList.add(new NaviLatLng(orderData.order.startPoint.lat,orderData.order.startPoint.lng));
                                    // The order here matters: initNavi registers this activity as
                                    // the listener and turns on speech, onInitNaviSuccess then
                                    // requests the route, and the SDK's route-success callback
                                    // finally starts navigation.
                                    initNavi();
                                    // 算路成功后，开始进行导航
                                    onInitNaviSuccess();
                                    onLockMap(true);
                                }
                            } else if (!TextUtils.isEmpty(nextActon) && nextActon.equals("arriveEndAddress") && mApp != null) {
                                AMapLocation mLocation = mApp.getmLastBDLocation();
                                //获取起点位置
                                if (mLocation != null) {
                                    startList.add(new NaviLatLng(mLocation.getLatitude(), mLocation.getLongitude()));
                                }
                                endList.add(new NaviLatLng(orderData.order.endPoint.lat,orderData.order.endPoint.lng));
                                initNavi();
                                // 算路成功后，开始进行导航
                                onInitNaviSuccess();
                                onLockMap(true);
                            }
                        }
                    } else if (body.code == 401) {
                        // A 401 reply clears the cached login and opens the login screen; this
                        // activity is not finished.
                        mFileCache.remove("LOGIN_USER_DATA");
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        ToastUtil.TextToast(mContext, body.message);
                    } else {
                        ToastUtil.TextToast(mContext, body.message);
                    }
                } else {
                    // For a non-200 HTTP status, only the numeric status is toasted.
                    ToastUtil.TextToast(mContext, "" + response.code());
                }
            }

            @Override
            public void onFailure(Call<NormalBody> call, Throwable t) {
                ViewUtil.hideLoading();
                // Any transport failure hides the loading indicator and toasts a generic network
                // error.
                ToastUtil.TextToast(mContext, "网络连接异常");
            }
        });
    }

    //刷新订单显示
    private void reshOrderView(OrderData orderData, String nextActon) {
        // Maps five known step signs to button and title texts, for example arriveStartAddress
        // gives the button "到达乘客上车地点" and the title "去接乘客". An empty or unknown sign leaves the
        // previous labels in place.
        if (!TextUtils.isEmpty(nextActon) && nextActon.equals("goToStartAddress")) {
            //开始去接乘客
            scrollSwithViewButton.setText("开始去接乘客");
            tv_pagetitle.setText("开始去接乘客");
        } else if (!TextUtils.isEmpty(nextActon) && nextActon.equals("arriveStartAddress")) {
            //到达乘客上车点
            scrollSwithViewButton.setText("到达乘客上车地点");
            tv_pagetitle.setText("去接乘客");
        } else if (!TextUtils.isEmpty(nextActon) && nextActon.equals("GetOnBus")) {
            //乘客已上车
            scrollSwithViewButton.setText("乘客已上车");
            tv_pagetitle.setText("接到乘客");
        } else if (!TextUtils.isEmpty(nextActon) && nextActon.equals("tourStart")) {
            //开始行程
            scrollSwithViewButton.setText("开始出发");
            tv_pagetitle.setText("准备出发");
        } else if (!TextUtils.isEmpty(nextActon) && nextActon.equals("arriveEndAddress")) {
            //到达乘客目的地
            scrollSwithViewButton.setText("到达乘客目的地");
            tv_pagetitle.setText("到达目的地");
        }

    }

    //提交订单流程下一步操作
    private void dealBusiness(String nextSign) {
        // Builds a request carrying the sign to execute and a list holding only the current order
        // id.
        OrderDetailsModel model = new OrderDetailsModel();
        model.nextSign = nextSign;
        // Clearing first ensures the list carries exactly one id across repeated slides.
        ids.clear();
        ids.add(orderId);
        model.orderIds = ids;
        MainAppApplication.loadingDefault(mContext);
        HttpApi api = RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()));
        Call<NormalBody> call = api.dealBusiness(model);
        call.enqueue(new Callback<NormalBody>() {
            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                ViewUtil.hideLoading();
                if (response.code() == 200) {
                    NormalBody body = response.body();
                    if (body.code == 200) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<OrderData>>() {
                        }.getType();
                        // The reply is a list of orders; only the entry whose orderId equals this
                        // screen's id replaces orderData, and if several match, the last one wins.
                        List<OrderData> ss = gson.fromJson(body.data, type);
                        if (ss != null && ss.size() > 0) {
                            for (int index = 0; index < ss.size(); index++) {
                                if (orderId.equals(ss.get(index).orderId)) {
                                    orderData = ss.get(index);
                                }
                            }
                        }
                        if (orderData != null) {
                            //同步本地订单状态
                            OrderPro orderPro = OrderPro.findByID(Long.valueOf(orderId));
                            if (orderPro != null) {
                                orderPro.buzStatus = orderData.order.buzStatus;
                                orderPro.status = orderData.order.status;
                                orderPro.updateSubStatusAndCheck();
                            }
                            nextActon = orderData.nextSign;
                            reshOrderView(orderData, nextActon);
                            // Both lists are cleared before a new route is built, so points from
                            // the previous leg are not reused.
                            startList.clear();
                            endList.clear();
                            if (!TextUtils.isEmpty(nextActon) && nextActon.equals("arriveStartAddress")) {
                                if (mApp != null) {
                                    AMapLocation mLocation = mApp.getmLastBDLocation();
                                    if (mLocation != null) {
                                        startList.add(new NaviLatLng(mLocation.getLatitude(), mLocation.getLongitude()));
                                    }
                                    endList.add(new NaviLatLng(orderData.order.startPoint.lat,orderData.order.startPoint.lng));
                                    initNavi();
                                    // 算路成功后，开始进行导航
                                    onInitNaviSuccess();
                                    onLockMap(true);
                                }
                            } else if (!TextUtils.isEmpty(nextActon) && nextActon.equals("hasArriveAppointment")) {
                                if (mAMapNavi != null) {
                                    mAMapNavi.stopSpeak();
                                    mAMapNavi.stopNavi();
                                }
                            } else if (!TextUtils.isEmpty(nextActon) && nextActon.equals("arriveEndAddress") && mApp != null) {
                                // View options are applied again before routing to the
                                // destination.
                                setAmapNaviViewOptions();
                                AMapLocation mLocation = mApp.getmLastBDLocation();
                                //获取起点位置
                                if (mLocation != null) {
                                    startList.add(new NaviLatLng(mLocation.getLatitude(), mLocation.getLongitude()));
                                }
                                endList.add(new NaviLatLng(orderData.order.endPoint.lat,orderData.order.endPoint.lng));
                                initNavi();
                                // 算路成功后，开始进行导航
                                onInitNaviSuccess();
                                onLockMap(true);
                            }

                            // When the flow has ended, navigation is torn down first. Then, only
                            // when nextSign is empty, payNode picks what happens:
                            // driverConfirmPricePay with no confirmMoneyTime opens the
                            // price-confirmation screen, createOrderPay just finishes, and
                            // finishOrderPay with confirmMoneyTime set opens the payment-wait
                            // screen. Example: payNode "finishOrderPay" with confirmMoneyTime
                            // filled in reaches only the third block. Any other combination leaves
                            // the screen open.
                            if (orderData.flowEnd) {
                                try {
                                    //destroy 必须调用，否则会造成内存泄漏，且长时间导航后退出造成crash
                                    mAMapNaviView.onDestroy();
                                    mAMapNavi.stopNavi();
                                    mAMapNavi.destroy();
                                } catch (Exception ignored) {
                                }
                                if (TextUtils.isEmpty(orderData.nextSign) && !TextUtils.isEmpty(orderData.order.payNode) && TextUtils.isEmpty(orderData.order.confirmMoneyTime) && orderData.order.payNode.equals("driverConfirmPricePay")) {
                                    //跳转司机确认价格
                                    Intent intent = new Intent(mContext, DriverConfirmPriceActivity.class);
                                    intent.putExtra("orderId", orderData.orderId);
                                    startActivity(intent);
                                    finish();
                                }
                                if (TextUtils.isEmpty(orderData.nextSign) && !TextUtils.isEmpty(orderData.order.payNode) && orderData.order.payNode.equals("createOrderPay")) {
                                    finish();
                                }
                                if (TextUtils.isEmpty(orderData.nextSign) && !TextUtils.isEmpty(orderData.order.payNode) && !TextUtils.isEmpty(orderData.order.confirmMoneyTime) && orderData.order.payNode.equals("finishOrderPay")) {
                                    //跳转司机端等待付款
                                    Intent intent = new Intent(mContext, DriverDriverPayActivity.class);
                                    intent.putExtra("orderId", orderData.orderId);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }
                    } else if (body.code == 401) {
                        mFileCache.remove("LOGIN_USER_DATA");
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        ToastUtil.TextToast(mContext, body.message);
                    } else {
                        ToastUtil.TextToast(mContext, body.message);
                    }
                } else {
                    // For a non-200 HTTP status, only the numeric status is toasted.
                    ToastUtil.TextToast(mContext, "" + response.code());
                }
            }

            @Override
            public void onFailure(Call<NormalBody> call, Throwable t) {
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext, "网络连接异常");
            }
        });
    }

    //终点到达操作
    private void arrive(String nextActon) {
        // Nothing is sent when no stored user exists, so in that case the slide has no effect.
        UserPro user = UserDataUtil.getUser(mContext);
        if (user != null) {
            cjids.clear();
            String newOrderID = orderId;
            cjids.add(newOrderID);
            MainAppApplication.loadingDefault(mContext);
            MultipartBody.Part nextActonbody = MultipartBody.Part.createFormData("nextSign", nextActon);
            // orderIds is sent as the list's text form, so a single id 123 becomes "[123]".
            MultipartBody.Part orderIdsbody = MultipartBody.Part.createFormData("orderIds", cjids.toString());
            // The driver's not-yet-uploaded locations for this order go as a file part named
            // jsonLocFile with a plain-text body.
            MultipartBody.Part orderLocJson = MultipartBody.Part.createFormData("jsonLocFile", "jsonLocFile", RequestBody.create(MediaType.parse("text/plain"), getOrderLocJson(user.driverId, cjids)));
            //发起网络请求
            HttpApi api = RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()));
            Call<NormalBody> call = api.zxCompleteTask1(nextActonbody, orderIdsbody, orderLocJson);
            // The reply is handled by the shared completeTaskCallBack field.
            call.enqueue(completeTaskCallBack);
        }
    }

    /**
     * Handles the arrive reply the same way dealBusiness handles its reply, except that it does
     * not sync the local order record. Its error toasts use RetrofitUtils.codeString with -100
     * instead of the raw status.
     */
    private Callback<NormalBody> completeTaskCallBack = new Callback<NormalBody>() {
        @Override
        public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
            // The loading indicator is hidden in every branch, including non-200 statuses and
            // transport failures.
            if (response.code() == 200) {
                NormalBody body = response.body();
                ViewUtil.hideLoading();
                switch (body.code) {
                    case 200: {
                        //更新当前订单数据
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<OrderData>>() {
                        }.getType();
                        List<OrderData> ss = gson.fromJson(body.data, type);
                        if (ss != null && ss.size() > 0) {
                            for (int index = 0; index < ss.size(); index++) {
                                // The empty check on orderId comes before equals, so a missing id
                                // matches no entry and orderData keeps its earlier value.
                                if (!TextUtils.isEmpty(orderId) && orderId.equals(ss.get(index).orderId)) {
                                    orderData = ss.get(index);
                                }
                            }
                        }
                        if (orderData != null) {
                            nextActon = orderData.nextSign;
                            reshOrderView(orderData, nextActon);
                            // Both lists are cleared before re-routing, as in dealBusiness.
                            startList.clear();
                            endList.clear();
                            if (!TextUtils.isEmpty(nextActon) && nextActon.equals("arriveStartAddress")) {
                                if (mApp != null) {
                                    AMapLocation mLocation = mApp.getmLastBDLocation();
                                    if (mLocation != null) {
                                        startList.add(new NaviLatLng(mLocation.getLatitude(), mLocation.getLongitude()));
                                    }
                                    endList.add(new NaviLatLng(orderData.order.startPoint.lat,orderData.order.startPoint.lng));
                                    initNavi();
                                    // 算路成功后，开始进行导航
                                    onInitNaviSuccess();
                                    onLockMap(true);
                                }
                            } else if (!TextUtils.isEmpty(nextActon) && nextActon.equals("hasArriveAppointment")) {
                                mAMapNavi.stopSpeak();
                                mAMapNavi.stopNavi();
                            } else if (!TextUtils.isEmpty(nextActon) && nextActon.equals("arriveEndAddress") && mApp != null) {
                                // View options are applied again before routing to the
                                // destination.
                                setAmapNaviViewOptions();
                                AMapLocation mLocation = mApp.getmLastBDLocation();
                                //获取起点位置
                                if (mLocation != null) {
                                    startList.add(new NaviLatLng(mLocation.getLatitude(), mLocation.getLongitude()));
                                }
                                endList.add(new NaviLatLng(orderData.order.endPoint.lat,orderData.order.endPoint.lng));
                                initNavi();
                                // 算路成功后，开始进行导航
                                onInitNaviSuccess();
                                onLockMap(true);
                            }

                            // Same end-of-flow rules as in dealBusiness: teardown first, then at
                            // most one screen change chosen by payNode and confirmMoneyTime when
                            // nextSign is empty.
                            if (orderData.flowEnd) {
                                try {
                                    //destroy 必须调用，否则会造成内存泄漏，且长时间导航后退出造成crash
                                    mAMapNaviView.onDestroy();
                                    mAMapNavi.stopNavi();
                                    mAMapNavi.destroy();
                                } catch (Exception ignored) {
                                }
                                if (TextUtils.isEmpty(orderData.nextSign) && !TextUtils.isEmpty(orderData.order.payNode) && TextUtils.isEmpty(orderData.order.confirmMoneyTime) && orderData.order.payNode.equals("driverConfirmPricePay")) {
                                    //跳转司机确认价格
                                    Intent intent = new Intent(mContext, DriverConfirmPriceActivity.class);
                                    intent.putExtra("orderId", orderData.orderId);
                                    startActivity(intent);
                                    finish();
                                }
                                if (TextUtils.isEmpty(orderData.nextSign) && !TextUtils.isEmpty(orderData.order.payNode) && orderData.order.payNode.equals("createOrderPay")) {
                                    finish();
                                }
                                if (TextUtils.isEmpty(orderData.nextSign) && !TextUtils.isEmpty(orderData.order.payNode) && !TextUtils.isEmpty(orderData.order.confirmMoneyTime) && orderData.order.payNode.equals("finishOrderPay")) {
                                    //跳转司机端等待付款
                                    Intent intent = new Intent(mContext, DriverDriverPayActivity.class);
                                    intent.putExtra("orderId", orderData.orderId);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }
                        break;
                    }
                    case 401: {
                        // A 401 reply clears the cached login and opens the login screen while
                        // this activity stays open.
                        mFileCache.remove("LOGIN_USER_DATA");
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        ToastUtil.TextToast(mContext, body.message);
                        break;
                    }
                    default:
                        ToastUtil.TextToast(mContext, body.message);
                        break;
                }
            } else {
                ViewUtil.hideLoading();
                // RetrofitUtils.codeString maps the fixed value -100 to the message shown; the
                // HTTP status itself is not shown.
                ToastUtil.TextToast(mContext, RetrofitUtils.codeString(mContext, -100));
            }
        }

        @Override
        public void onFailure(Call<NormalBody> call, Throwable t) {
            ViewUtil.hideLoading();
            ToastUtil.TextToast(mContext, RetrofitUtils.codeString(mContext, -100));
        }
    };

    //获取本地数据库司机位置
    private String getOrderLocJson(String driverId, List<String> cjids) {
        // For each order id, this reads the stored locations not yet uploaded for this driver and
        // order, then copies them into upload beans.
        List<UploadBean> myuploadBean = new LinkedList<>();
        for (int index = 0; index < cjids.size(); index++) {
            // The driver and order ids are parsed with Long.valueOf, so a non-numeric value throws
            // NumberFormatException out of arrive.
            List<LocationInfo> list = LocationInfo.queryNotUploadedByDriverIdOrderId(Long.valueOf(driverId), Long.valueOf(cjids.get(index)));
            for (int index_b = 0; index_b < list.size(); index_b++) {
                UploadBean myLocationInfo = new UploadBean();
                myLocationInfo.direction = list.get(index_b).direction;
                myLocationInfo.id = String.valueOf(list.get(index_b).locationID);
                myLocationInfo.latitude = list.get(index_b).latitude;
                myLocationInfo.longitude = list.get(index_b).longitude;
                myLocationInfo.locDate = list.get(index_b).locDate;
                myLocationInfo.locType = list.get(index_b).locType;
                myLocationInfo.orderIds = String.valueOf(list.get(index_b).orderId);
                myLocationInfo.radius = list.get(index_b).radius;
                // Only rows flagged isNeedUpload go into the output, and run is set to 1 after the
                // add because the same object is serialized later. Unflagged rows get run 0 but
                // are dropped. Example: 3 rows with 2 flagged give a JSON array of 2 entries with
                // run 1.
                if (list.get(index_b).isNeedUpload) {
                    myuploadBean.add(myLocationInfo);
                    myLocationInfo.run = 1;
                } else {
                    myLocationInfo.run = 0;
                }
            }
        }
        // An empty result serializes to "[]" and is still sent.
        String json = new Gson().toJson(myuploadBean);
        // The full JSON payload is written to the log.
        Log.e("uploadPositionData", "压缩前的字符串为：" + json);

        return json;
    }


    //注册消息推送
    public void registerMessageReceiver() {
        // Registers with LocalBroadcastManager, so only broadcasts sent inside this app process
        // with MESSAGE_RECEIVED_ACTION reach the receiver.
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }


    /**
     * Inner receiver that reads this activity's orderId and navigation objects and can finish the
     * activity.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any parsing or lookup exception, such as a missing field or a non-numeric id, is
            // swallowed and the whole message is ignored.
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    intent.getStringExtra(KEY_EXTRAS);
                    if (!TextUtils.isEmpty(messge)) {
                        JSONObject object = new JSONObject(messge);
                        // getString throws when pushEvent is absent, and the outer catch then
                        // drops the message.
                        String pushEvent = object.getString("pushEvent");
                        // AUTO_ACCEPT_ORDER stores the pushed order locally only if no record with
                        // its id exists yet; it does not change this screen.
                        if (!TextUtils.isEmpty(pushEvent) && pushEvent.equals("AUTO_ACCEPT_ORDER")) {
                            //实时订单接收
                            JSONObject jsonObject = object.getJSONObject("data");
                            // The value read here is discarded, but if notify is absent the call
                            // throws and the order is not saved.
                            object.getString("notify");
                            Gson gson = new Gson();
                            OrderData orderData = gson.fromJson(jsonObject.toString(), OrderData.class);
                            OrderPro orderPro = orderData.order;
                            if (OrderPro.findByID(Long.valueOf(orderPro.orderId)) == null) {
                                orderPro.saveOrder();
                            }
                        } else if (!TextUtils.isEmpty(pushEvent) && pushEvent.equals("CANCEL_ORDER")) {
                            //订单取消
                            Gson gson = new Gson();
                            // For a cancel push, data is a numeric order id; only a match with
                            // this screen's order deletes the local record, tears down navigation
                            // and finishes. The toast appears for any cancelled order.
                            long oid = object.getLong("data");
                            String cancelOid = String.valueOf(oid);
                            if (!TextUtils.isEmpty(orderId) && orderId.equals(String.valueOf(oid))) {
                                try {
                                    if (OrderPro.findByID(Long.valueOf(cancelOid)) != null) {
                                        OrderPro.deleteById(Long.valueOf(cancelOid));
                                    }
                                    //destroy 必须调用，否则会造成内存泄漏，且长时间导航后退出造成crash
                                    mAMapNaviView.onDestroy();
                                    mAMapNavi.stopNavi();
                                    mAMapNavi.destroy();
                                } catch (Exception ignored) {
                                }
                                finish();
                            }
                            ToastUtil.TextToast(context, "有订单被取消");
                        } else if (!TextUtils.isEmpty(pushEvent) && pushEvent.equals("RECYCLE_ORDER")) {
                            //订单被回收
                            long oid = object.getLong("data");
                            // For a recycle push, the match check has no empty guard; a null
                            // orderId throws and the outer catch ignores the message.
                            if (orderId.equals(String.valueOf(oid))) {
                                //订单被回收
                                String recycleOid = String.valueOf(oid);
                                // Here the local record is deleted after the teardown calls in the
                                // same try block, so an exception from teardown skips the
                                // deletion; finish still runs.
                                try {
                                    //destroy 必须调用，否则会造成内存泄漏，且长时间导航后退出造成crash
                                    mAMapNaviView.onDestroy();
                                    mAMapNavi.stopNavi();
                                    mAMapNavi.destroy();
                                    if (OrderPro.findByID(Long.valueOf(recycleOid)) != null) {
                                        OrderPro.deleteById(Long.valueOf(recycleOid));
                                    }
                                } catch (Exception ignored) {
                                }
                                finish();
                            }
                            // The recycle toast appears whether or not the recycled order is this
                            // screen's order.
                            ToastUtil.TextToast(context, "有订单被回收");
                        }

                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

}
