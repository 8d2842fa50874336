/*
 * Runs the in-trip navigation screen for a driver working an express ride order. It loads the
 * order from the server and shows the passenger and address details. It then routes with the AMap
 * navigation engine from the driver's last cached location, either to the pickup point (business
 * status 2) or to the destination (status 4). A slide button moves the order forward through the
 * order-flow request; at status 4 it instead measures the driving distance over the stored
 * location fixes, uploads them with that distance to complete the trip, and opens the price
 * confirmation screen. Cancelling, backing out and push broadcasts for cancelled or recycled
 * orders tear down the navigation view and engine before the screen finishes.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.Manifest;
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
import android.view.View;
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
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.common.library.utils.ToastUtil;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.application.MainAppApplication;
import com.telriro.ezcxdriver.base.BaseFragmentActivity;
import com.telriro.ezcxdriver.http.HttpApi;
import com.telriro.ezcxdriver.http.NoResult;
import com.telriro.ezcxdriver.http.NormalBody;
import com.telriro.ezcxdriver.http.RetrofitUtils;
import com.telriro.ezcxdriver.model.entity.event.StateType;
import com.telriro.ezcxdriver.model.entity.user.CompleteTaskInfo;
import com.telriro.ezcxdriver.model.entity.user.DealFastOrderModel;
import com.telriro.ezcxdriver.model.entity.user.DriverCancelModel;
import com.telriro.ezcxdriver.model.entity.user.FastOrderPro;
import com.telriro.ezcxdriver.model.entity.user.LocationInfo;
import com.telriro.ezcxdriver.model.entity.user.UploadBean;
import com.telriro.ezcxdriver.model.entity.user.UserPro;
import com.telriro.ezcxdriver.utils.CancelOrderDialog;
import com.telriro.ezcxdriver.utils.ExitDhDialog;
import com.telriro.ezcxdriver.utils.ImageUtil;
import com.telriro.ezcxdriver.utils.StringUtils;
import com.telriro.ezcxdriver.utils.TTSController;
import com.telriro.ezcxdriver.utils.UserDataUtil;
import com.telriro.ezcxdriver.utils.ViewUtil;
import com.telriro.ezcxdriver.view.ScrollSwithViewButton;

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
 * Acts as the listener for the navigation view, the navigation engine and location updates. Only a
 * few callbacks have bodies: route calculation results, navigation cancel, the view's back click
 * and location change. The rest exist only to satisfy the interfaces.
 */
public class DriverFastMapActivity extends BaseFragmentActivity implements AMapNaviViewListener, AMapNaviListener, AMapLocationListener {
    /**
     * Map view whose lifecycle is forwarded by hand: onCreate in initData, then onResume, onPause
     * and onDestroy. The teardown paths also destroy it before finishing.
     */
    @BindView(R.id.mAMapNaviView)
    AMapNaviView mAMapNaviView;

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;

    /**
     * Slide control whose label follows the current status through reshOrderView. A completed
     * slide either advances the order or, at status 4, completes it.
     */
    @BindView(R.id.scrollSwithViewButton)
    ScrollSwithViewButton scrollSwithViewButton;

    @BindView(R.id.img_header)
    ImageView img_header;

    /**
     * Shows the passenger phone masked by StringUtils.getStarMobile; the unmasked number in
     * fastOrderPro is what the call button dials.
     */
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.img_call)
    ImageView img_call;

    @BindView(R.id.tv_start)
    TextView tv_start;

    @BindView(R.id.tv_end)
    TextView tv_end;

    private FragmentActivity mContext;
    /**
     * Latest order returned by the server. Both getOrderVo and dealBusiness replace it, and the
     * call button reads userPhone from it, so it stays null until the first detail response
     * arrives.
     */
    private FastOrderPro fastOrderPro;
    private CancelOrderDialog cancelOrderDialog;
    private ExitDhDialog  exitDhDialog;
    /**
     * Business status of the order as last reported by the server. reshOrderView labels statuses 1
     * to 4, and the route code acts on 2 (to pickup), 3 (passenger aboard, guidance stops) and 4
     * (to destination). It stays 0 until getOrderVo succeeds, so a slide before then sends status
     * 0 to the order-flow request.
     */
    private int buzStatus;

    private MainAppApplication mApp;
    /**
     * Order id from the launching intent's "orderId" extra; null when the intent is missing. It is
     * the server key for every request, and the Long.valueOf calls around the local store need it
     * to be a decimal number.
     */
    private String orderId;
    private  List<NaviLatLng> mWayPointList = new ArrayList<>();
    private AMapLocationClientOption mLocationOption = null;
    private AMapLocationClient mlocationClient = null;
    private Handler handler = new Handler();

    private static final String TAG = "AAA";
    private ArrayList<Integer> ids;
    /**
     * Speech controller taken from its singleton in initData and released in onDestroy.
     */
    private TTSController mTtsManager;
    /**
     * Origin and destination lists handed to calculateDriveRoute. Both order callbacks clear and
     * refill them before each route. startList stays empty when the application has no cached
     * location.
     */
    private final List<NaviLatLng> startList = new ArrayList();
    private final List<NaviLatLng> endList = new ArrayList();
    /**
     * Navigation engine singleton, null until initNavi runs for a status 2 or 4 order. The status
     * 3 branch of dealBusiness calls it directly, so it relies on an earlier route having set it.
     */
    private AMapNavi mAMapNavi;
    private String lat = "28.75526";
    private String lng = "104.646704";
    /**
     * Public static flag, true from onResume until onPause or onDestroy, so other classes can tell
     * whether this screen is showing.
     */
    public static boolean isForeground = false;
    /**
     * 用于接收自定义消息和通知的自定义消息接收广播
     */
    private MessageReceiver mMessageReceiver;
    /**
     * Action the MessageReceiver filter matches; the KEY_MESSAGE extra of such intents carries the
     * JSON payload with pushEvent and data.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.telriro.ezcxdriver.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * Completion response parsed in completeTaskCallBack; its firstComputePrice and id are
     * forwarded to the price confirmation screen.
     */
    private CompleteTaskInfo completeTaskInfo;
    /**
     * Driving distance taken from the first result of the distance search and sent as
     * mileageDistance. If a search returns an empty result list, it keeps its previous value
     * (initially 0.0).
     */
    private double sjdistance;
    /**
     * Search object, query and point list reused on every arrive attempt; getDistance clears
     * latLonPoints at its start but leaves the query's other settings in place between calls.
     */
    private DistanceSearch distanceSearch;
    private DistanceSearch.DistanceQuery distanceQuery;
    private List<LatLonPoint> latLonPoints;
    /**
     * Callback shared by every completion request that getDistance enqueues. It is built once at
     * the end of initData.
     */
    private Callback<NormalBody> completeTaskCallBack;
    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_driver_fast_map;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        //注册事件总线
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.color_main_title)
                .init();
        tv_pagetitle.setText("********");
        mTtsManager = TTSController.getInstance(context);
        mTtsManager.init();
        mApp = MainAppApplication.getInstance();
        ids = new ArrayList<>();
        Intent intent = getIntent();
        // Without an intent, orderId stays null and the detail request below is sent with a null
        // id.
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
        }
        distanceSearch = new DistanceSearch(this);
        distanceQuery = new DistanceSearch.DistanceQuery();
        latLonPoints = new ArrayList<>();
        cancelOrderDialog = new CancelOrderDialog(mContext);
        cancelOrderDialog.setAnimationEnable(true);

        exitDhDialog = new ExitDhDialog(mContext);
        exitDhDialog.setAnimationEnable(true);

        // The map view must receive onCreate before any other call on it, so options and listener
        // are set only afterwards.
        mAMapNaviView.onCreate(savedInstanceState);
        setAmapNaviViewOptions();
        mAMapNaviView.setAMapNaviViewListener(this);

        // The request is asynchronous, so the receiver is registered and the completion callback
        // built before any response can arrive on the main thread.
        getOrderVo(orderId);
        registerMessageReceiver();


        // Handles the trip completion response. Only an HTTP 200 whose body code is also 200 moves
        // on to the price screen; any other body code shows the server message and the screen
        // stays.
        completeTaskCallBack = new Callback<NormalBody>() {
            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                // A non-200 HTTP status shows the generic message that RetrofitUtils.codeString
                // maps from -100 and stops here.
                if (response.code() != 200) {
                    ToastUtil.TextToast(mContext, RetrofitUtils.codeString(mContext, -100));
                    return;
                }
                ViewUtil.hideLoading();
                NormalBody normalBody = response.body();
                if (normalBody.code == 200) {
                    Gson gson = new Gson();
                    completeTaskInfo = gson.fromJson(normalBody.data, CompleteTaskInfo.class);
                    Intent intent1 = new Intent(mContext, DriverConfirmFastPriceActivity.class);
                    // The price is passed as a double built from firstComputePrice, and the order
                    // id comes from the completion response rather than the intent.
                    intent1.putExtra("price", completeTaskInfo.firstComputePrice.doubleValue());
                    intent1.putExtra("orderId", completeTaskInfo.id);
                    startActivity(intent1);
                    // 删除定位上传数据
                    LocationInfo.deleteAll();
                    // Same view-then-engine teardown as onDestroy, done here so navigation stops
                    // before finish.
                    try {
                        mAMapNaviView.onDestroy();
                        mAMapNavi.stopNavi();
                        mAMapNavi.destroy();
                    } catch (Exception e) {

                    }
                    DriverFastMapActivity.this.finish();

                } else {
                    ToastUtil.TextToast(mContext, normalBody.message);
                }
            }

            @Override
            public void onFailure(Call<NormalBody> call, Throwable t) {
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext, RetrofitUtils.codeString(mContext, -100));
            }
        };
    }

    /**
     * 注册自定义消息接收广播
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
        lbm.registerReceiver(mMessageReceiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAMapNaviView.onResume();
        // Set after the map view resumes; onPause clears it again.
        isForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the map view is wrapped so a failure there does not keep isForeground from being
        // cleared.
        try {
            mAMapNaviView.onPause();

        } catch (Exception e) {

        }
        isForeground = false;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        // mAMapNavi may be null or already destroyed here, since several paths tear it down before
        // finishing. The catch absorbs both cases, and the TTS cleanup runs after it either way.
        try {
            mAMapNaviView.onDestroy();
            mAMapNavi.stopNavi();
            mAMapNavi.destroy();
        } catch (Exception e) {

        }
        if (mTtsManager != null) {
            mTtsManager.destroy();
        }
        isForeground = false;

    }

    @Override
    protected void setListener() {
        ib_back.setOnClickListener(this);
        img_call.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        scrollSwithViewButton.setOnSrollSwichListener(new ScrollSwithViewButton.OnSrollSwichListener() {
            @Override
            public void onSlideFinishSuccess() {
                // At status 4 the slide completes the trip through arrive; any other status is
                // sent as is to dealBusiness, and the order in the response sets the next status.
                // For example, sliding at status 2 sends 2, and a reply with buzStatus 3 stops
                // guidance.
                if (buzStatus == 4) {
                    arrive();
                } else {
                    dealBusiness(buzStatus);
                }
            }

            @Override
            public void onSrollingLessThanCriticalX() {

            }

            @Override
            public void onSrollingMoreThanCritical() {

            }

            @Override
            public void onSlideFinishCancel() {

            }
        });
    }

    @Override
    protected void onClick(int id) {
        switch (id) {
            case R.id.ib_back:
                try {
                    mAMapNaviView.onDestroy();
                    mAMapNavi.stopNavi();
                    mAMapNavi.destroy();
                } catch (Exception e) {
                }
                break;
            // The dialog's confirm handler is attached after show, and confirming calls
            // driverCancel; dismissing does nothing.
            case R.id.tv_cancel:
                if (cancelOrderDialog != null) {
                    cancelOrderDialog.show();
                    cancelOrderDialog.setItemClick(new CancelOrderDialog.ItemClick() {
                        @Override
                        public void sureBtn() {
                            driverCancel();
                        }
                    });
                }
                break;
            case R.id.img_call:
                // Both permissions must be granted before the call dialog opens, and it opens only
                // once the order has loaded. A denial is ignored.
                Acp.getInstance(mContext).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CALL_PHONE)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                if (fastOrderPro != null) {
                                    showCallDialog(mContext, fastOrderPro.userPhone);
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
     * Gets the engine singleton with the application context, registers this activity for its
     * callbacks and turns on built-in voice guidance. It must run before onInitNaviSuccess, which
     * uses mAMapNavi.
     */
    public void initNavi() {
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        mAMapNavi.addAMapNaviListener(this);
        mAMapNavi.setUseInnerVoice(true);
        mAMapNavi.startSpeak();
    }

    /**
     * Builds the view options each time it is called: fixed start, end and car icons, no settings
     * menu, day mode, automatic rerouting on deviation and on traffic jams, traffic and camera
     * updates, screen kept on, auto zoom and car lock, and graying of the passed route. It runs in
     * initData and again before the status 4 route.
     */
    private void setAmapNaviViewOptions() {
        if (mAMapNaviView == null) {
            return;
        }
        Bitmap bitmapStart = BitmapFactory.decodeResource(getResources(), R.mipmap.map_start, null);
        Bitmap bitmapEnd = BitmapFactory.decodeResource(getResources(), R.mipmap.map_end, null);
        Bitmap bitmapCar = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_car, null);
        AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
        viewOptions.setSettingMenuEnabled(false);
        viewOptions.setNaviNight(false);//关闭黑夜模式
        viewOptions.setReCalculateRouteForYaw(true);//设置偏航后是否自动重新算路
        viewOptions.setReCalculateRouteForTrafficJam(true);
        viewOptions.setTrafficInfoUpdateEnabled(true);
        viewOptions.setCameraInfoUpdateEnabled(true);
        viewOptions.setScreenAlwaysBright(true);
        viewOptions.setTrafficBarEnabled(true);
        viewOptions.setMonitorCameraEnabled(true);
        viewOptions.setCarBitmap(bitmapCar);
        viewOptions.setAutoChangeZoom(true);
        viewOptions.setAutoLockCar(true);
        viewOptions.setStartPointBitmap(bitmapStart);
        viewOptions.setEndPointBitmap(bitmapEnd);
        viewOptions.setAfterRouteAutoGray(true);
        viewOptions.isAutoChangeZoom();
        viewOptions.setTilt(0);

        mAMapNaviView.setViewOptions(viewOptions);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                ViewUtil.hideLoading();
            } else {
                ViewUtil.hideLoading();
                //定位失败
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());

                Toast.makeText(mContext, "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo(), Toast.LENGTH_LONG).show();

            }

        }

    }

    @Override
    public void onInitNaviSuccess() {
        int strategy = 0;
        try {
            strategy = mAMapNavi.strategyConvert(true, false, false, true, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No waypoints are passed; the route runs straight from startList to endList.
        mAMapNavi.calculateDriveRoute(startList, endList, null, strategy);
    }

    @Override
    public void onCalculateRouteFailure(int i) {
        Toast.makeText(mContext, "路径规划失败=" + i + ",失败原因查看官方错误码对照表", Toast.LENGTH_LONG).show();
        Log.e(TAG, "路径规划失败=" + i);

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        Log.e(TAG, "路径规划完毕,开始导航.");
        mAMapNavi.startNavi(AMapNavi.GPSNaviMode);

    }

    @Override
    public void onNaviCancel() {
        Log.e(TAG,"导航结束.");
        mAMapNavi.stopSpeak();
        mAMapNavi.stopNavi();
    }

    @Override
    public boolean onNaviBackClick() {
        exitDhDialog.show();
        exitDhDialog.setItemClick(new ExitDhDialog.ItemClick() {
            @Override
            public void sureBtn() {
                try {
                    mAMapNaviView.onDestroy();
                    mAMapNavi.stopNavi();
                    mAMapNavi.destroy();
                } catch (Exception e) {

                }
                DriverFastMapActivity.this.finish();

            }
        });
        return true;
    }

    /**
     * The empty callbacks from here down are required by the three listener interfaces and do
     * nothing; the route results are handled only by the int-based overloads above.
     */
    @Override
    public void onNaviMapMode(int i) {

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
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onLockMap(boolean b) {

    }

    @Override
    public void onNaviViewLoaded() {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onNaviViewShowMode(int i) {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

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

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            mAMapNaviView.onDestroy();
            mAMapNavi.stopNavi();
            mAMapNavi.destroy();
        } catch (Exception e) {
        }
    }

    /**
     * Fetches the order detail, caches it locally and fills the screen. It then starts a route for
     * status 2 (to pickup) or 4 (to destination). A 401 body code clears the stored login and
     * opens the login screen; other failures show a toast.
     */
    private void getOrderVo(String orderId) {
        MainAppApplication.loadingDefault(mContext);
        Call<NormalBody> normalBodyCall = RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()))
                .getOrderDetail(orderId);
        normalBodyCall.enqueue(new Callback<NormalBody>() {
            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                ViewUtil.hideLoading();
                if (response.code() != 200) {
                    ToastUtil.TextToast(mContext, response.code() + "");
                    return;
                }
                NormalBody normalBody = response.body();
                if (normalBody.code == 200) {
                    Gson gson = new Gson();
                    fastOrderPro = gson.fromJson(normalBody.data, FastOrderPro.class);
                    if (fastOrderPro != null) {
                        //重置数据库数据
                        FastOrderPro.deleteAll();
                        FastOrderPro fastOrderPro1 = FastOrderPro.findByID(Long.valueOf(fastOrderPro.orderId));
                        if (null == fastOrderPro1) {
                            fastOrderPro.saveOrder();
                        }
                        //头像
                        ImageUtil.loadHeader(mContext, img_header, fastOrderPro.headUrl);
                        buzStatus = fastOrderPro.buzStatus;
                        reshOrderView(fastOrderPro, buzStatus);
                        tv_phone.setText(StringUtils.getStarMobile(fastOrderPro.userPhone));
                        tv_start.setText(fastOrderPro.startAddress);
                        tv_end.setText(fastOrderPro.endAddress);
                        // The nullable beforehand flag is checked for null before unboxing.
                        // Reservation orders never show cancel; other orders show it only at
                        // status 2. For example, beforehand null with status 2 shows it, while
                        // beforehand true with status 2 hides it.
                        if (fastOrderPro.beforehand != null && fastOrderPro.beforehand) {
                            //是预约订单
                            if (tv_cancel != null) tv_cancel.setVisibility(View.GONE);
                        } else {
                            if (buzStatus == 2) {
                                //显示取消按钮
                                if (tv_cancel != null) tv_cancel.setVisibility(View.VISIBLE);
                            } else {
                                if (tv_cancel != null) tv_cancel.setVisibility(View.GONE);
                            }
                        }
                        // Cleared first so a route never mixes in old points; statuses other than
                        // 2 and 4 leave both lists empty and start no navigation.
                        startList.clear();
                        endList.clear();
                        // Status 2 routes from the last cached location to the passenger's start
                        // point. This happens only when the application instance exists.
                        if (buzStatus == 2) {
                            // 去接乘客 司机当前位置和乘客起点位置
                            if (mApp != null) {
                                AMapLocation mLastBDLocation = mApp.getmLastBDLocation();
                                if (mLastBDLocation != null) {
                                    startList.add(new NaviLatLng(mLastBDLocation.getLatitude(), mLastBDLocation.getLongitude()));
                                }
                                endList.add(new NaviLatLng(fastOrderPro.startPoint.lat, fastOrderPro.startPoint.lng));
                                //初始化导航
                                initNavi();
                                onInitNaviSuccess();
                                onLockMap(true);
                            }
                        } else if (buzStatus == 4) {
                            //去目的地
                            // 司机当前位置和乘客终点位置
                            if (mApp != null) {
                                AMapLocation mLastBDLocation = mApp.getmLastBDLocation();
                                if (mLastBDLocation != null) {
                                    startList.add(new NaviLatLng(mLastBDLocation.getLatitude(), mLastBDLocation.getLongitude()));
                                }
                                endList.add(new NaviLatLng(fastOrderPro.endPoint.lat, fastOrderPro.endPoint.lng));
                                //初始化导航
                                initNavi();
                                onInitNaviSuccess();
                                onLockMap(true);
                            }
                        }

                    }

                } else if (normalBody.code == 401) {
                    mFileCache.remove("LOGIN_USER_DATA");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    ToastUtil.TextToast(mContext, normalBody.message);
                } else {
                    ToastUtil.TextToast(mContext, normalBody.message);
                }
            }

            @Override
            public void onFailure(Call<NormalBody> call, Throwable t) {
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext, "网络连接异常");
            }
        });
    }

    //reshView页面的内容
    private void reshOrderView(FastOrderPro fastOrderPro, int buzStatus) {
        switch (buzStatus) {
            case 1://去接乘客
                scrollSwithViewButton.setText("去接乘客");
                tv_pagetitle.setText("开始去接乘客");
                break;
            case 2://到达乘客上车地点
                scrollSwithViewButton.setText("到达乘客上车地点");
                tv_pagetitle.setText("去接乘客");
                break;
            case 3://乘客已上车
                scrollSwithViewButton.setText("乘客已上车");
                tv_pagetitle.setText("等待乘客上车");
                break;
            case 4://到达目的地
                scrollSwithViewButton.setText("到达目的地");
                tv_pagetitle.setText("前往目的地");
                break;
        }
    }

    /**
     * Completion needs the logged-in user's driverId to find the stored fixes; with no user,
     * nothing happens.
     */
    private void arrive() {
        UserPro user = UserDataUtil.getUser(mContext);
        if (user != null) {
            getDistance(user.driverId, orderId);
        }
    }

    /**
     * Posts the order id with the current status and treats the returned order as the new state.
     * It updates the cancel button, the labels and the cached row, then changes navigation by the
     * new status: 2 routes to pickup, 3 stops guidance, 4 reapplies view options and routes to the
     * destination.
     */
    private void dealBusiness(int status) {
        DealFastOrderModel dealFastOrderModel = new DealFastOrderModel();
        dealFastOrderModel.orderId = orderId;
        dealFastOrderModel.buzStatus = status;
        MainAppApplication.loadingDefault(mContext);
        Call<NormalBody> normalBodyCall = RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()))
                .dealFastOrderFlow(dealFastOrderModel);
        normalBodyCall.enqueue(new Callback<NormalBody>() {
            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                ViewUtil.hideLoading();
                if (response.code() != 200) {
                    ToastUtil.TextToast(mContext, response.code() + "");
                    return;
                }
                NormalBody normalBody = response.body();
                if (normalBody.code == 200) {
                    Gson gson = new Gson();
                    fastOrderPro = gson.fromJson(normalBody.data, FastOrderPro.class);
                    if (fastOrderPro != null) {
                        buzStatus = fastOrderPro.buzStatus;
                        if (fastOrderPro.beforehand != null && fastOrderPro.beforehand) {
                            //是预约订单
                            if (tv_cancel != null) tv_cancel.setVisibility(View.GONE);
                        } else {
                            if (buzStatus == 2) {
                                //显示取消按钮
                                if (tv_cancel != null) tv_cancel.setVisibility(View.VISIBLE);
                            } else {
                                if (tv_cancel != null) tv_cancel.setVisibility(View.GONE);
                            }
                        }

                        reshOrderView(fastOrderPro, buzStatus);

                        //修改数据库状态
                        FastOrderPro fastOrderPro1 = FastOrderPro.findByID(Long.valueOf(orderId));
                        if (fastOrderPro1 != null) {
                            fastOrderPro1.buzStatus = buzStatus;
                            fastOrderPro1.status = fastOrderPro.status;
                            fastOrderPro1.updateSubStatusAndCheck();
                        }
                        startList.clear();
                        endList.clear();
                        if (buzStatus == 2) {
                            // 去接乘客 司机当前位置和乘客起点位置
                            if (mApp != null) {
                                AMapLocation mLastBDLocation = mApp.getmLastBDLocation();
                                if (mLastBDLocation != null) {
                                    startList.add(new NaviLatLng(mLastBDLocation.getLatitude(), mLastBDLocation.getLongitude()));
                                }
                                endList.add(new NaviLatLng(fastOrderPro.startPoint.lat, fastOrderPro.startPoint.lng));
                                //初始化导航
                                initNavi();
                                onInitNaviSuccess();
                                onLockMap(true);

                            }
                        } else if (buzStatus == 3) {//乘客已上车
                            // Reached only after an earlier route has set mAMapNavi; guidance and
                            // speech stop while the passenger boards.
                            mAMapNavi.stopSpeak();
                            mAMapNavi.stopNavi();
                        } else if (buzStatus == 4) {//去目的地
                            //司机当前位置和乘客终点位置
                            if (mApp != null) {
                                // View options are reapplied before the destination route is
                                // drawn.
                                setAmapNaviViewOptions();
                                AMapLocation mLastBDLocation = mApp.getmLastBDLocation();
                                if (mLastBDLocation != null) {
                                    startList.add(new NaviLatLng(mLastBDLocation.getLatitude(), mLastBDLocation.getLongitude()));
                                }
                                endList.add(new NaviLatLng(fastOrderPro.endPoint.lat, fastOrderPro.endPoint.lng));
                                //初始化导航
                                initNavi();
                                onInitNaviSuccess();
                                onLockMap(true);
                            }
                        }
                    }
                } else if (normalBody.code == 401) {
                    mFileCache.remove("LOGIN_USER_DATA");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    ToastUtil.TextToast(mContext, normalBody.message);
                } else {
                    ToastUtil.TextToast(mContext, normalBody.message);
                }
            }

            @Override
            public void onFailure(Call<NormalBody> call, Throwable t) {
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext, "网络连接异常");
            }
        });
    }

    /**
     * Sends the cancel request. On a 200 body code it tears down navigation, removes the order's
     * cached row and finishes; 401 and other codes are handled as in getOrderVo.
     */
    private void driverCancel() {
        DriverCancelModel driverCancelModel = new DriverCancelModel();
        driverCancelModel.orderId = orderId;
        MainAppApplication.loadingDefault(mContext);
        Call<NoResult> normalBodyCall = RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()))
                .driverCancelOrder(driverCancelModel);
        normalBodyCall.enqueue(new Callback<NoResult>() {
            @Override
            public void onResponse(Call<NoResult> call, Response<NoResult> response) {
                ViewUtil.hideLoading();
                if (response.code() != 200) {
                    ToastUtil.TextToast(mContext, response.code() + "");
                    return;
                }
                NoResult normalBody = response.body();
                if (normalBody.code == 200) {
                    ToastUtil.TextToast(mContext, "拒绝成功");
                    try {
                        mAMapNaviView.onDestroy();
                        mAMapNavi.stopNavi();
                        mAMapNavi.destroy();
                    } catch (Exception e) {
                    }
                    //修改数据库状态
                    FastOrderPro fastOrderPro1 = FastOrderPro.findByID(Long.valueOf(orderId));
                    if (fastOrderPro1 != null) {
                        FastOrderPro.deleteById(Long.valueOf(orderId));
                    }
                    DriverFastMapActivity.this.finish();
                } else if (normalBody.code == 401) {
                    mFileCache.remove("LOGIN_USER_DATA");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    ToastUtil.TextToast(mContext, normalBody.message);
                } else {
                    ToastUtil.TextToast(mContext, normalBody.message);
                }
            }

            @Override
            public void onFailure(Call<NoResult> call, Throwable t) {
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext, "网络连接异常");
            }
        });
    }

    //获取需要上传的司机定位信息列表json
    private String getOrderLocJson(String driverId, String mOrderId) {
        List<UploadBean> uploadLocationList = new LinkedList<>();
        List<LocationInfo> locationInfos = new LinkedList<>();
        List<LocationInfo> locationInfoList = LocationInfo.queryNotUploadedByDriverIdOrderId(Long.valueOf(driverId), Long
                .valueOf(mOrderId));
        locationInfos.addAll(locationInfoList);

        for (LocationInfo locationInfo : locationInfoList) {
            LatLonPoint latLonPoint = new LatLonPoint(locationInfo.latitude, locationInfo.longitude);
            UploadBean uploadBean = new UploadBean();
            uploadBean.direction = locationInfo.direction;
            uploadBean.id = String.valueOf(locationInfo.locationID);
            uploadBean.latitude = locationInfo.latitude;
            uploadBean.longitude = locationInfo.longitude;
            uploadBean.locDate = locationInfo.locDate;
            uploadBean.locType = locationInfo.locType;
            uploadBean.orderIds = String.valueOf(locationInfo.orderId);
            uploadBean.radius = locationInfo.radius;

            if (locationInfo.isNeedUpload) {
                uploadLocationList.add(uploadBean);
                // run is set after the add, which still reaches the JSON because the list holds
                // the same bean object.
                uploadBean.run = 1;
            } else {
                uploadBean.run = 0;
            }
        }

        String jsonStr = new Gson().toJson(uploadLocationList);

        Log.e("uploadPositionData", "压缩前的字符串为：" + jsonStr);
        return jsonStr;
    }

    /**
     * Uses the flagged fixes as origins and the last of them as the destination for a driving
     * distance search. When the search answers, it uploads the fixes, the order id and the
     * measured distance to complete the trip; the response goes to completeTaskCallBack.
     */
    private void getDistance(String driverId, String mOrderId) {
        latLonPoints.clear();
        List<UploadBean> uploadLocationList = new LinkedList<>();
        List<LocationInfo> locationInfoList = LocationInfo.queryNotUploadedByDriverIdOrderId(Long.valueOf(driverId), Long
                .valueOf(mOrderId));
        for (LocationInfo locationInfo : locationInfoList) {
            UploadBean uploadBean = new UploadBean();
            uploadBean.direction = locationInfo.direction;
            uploadBean.id = String.valueOf(locationInfo.locationID);
            uploadBean.latitude = locationInfo.latitude;
            uploadBean.longitude = locationInfo.longitude;
            uploadBean.locDate = locationInfo.locDate;
            uploadBean.locType = locationInfo.locType;
            uploadBean.orderIds = String.valueOf(locationInfo.orderId);
            uploadBean.radius = locationInfo.radius;
            // The same isNeedUpload filter as getOrderLocJson, so the measured points match the
            // uploaded fixes.
            if (locationInfo.isNeedUpload) {
                uploadLocationList.add(uploadBean);
                LatLonPoint latLonPoint = new LatLonPoint(locationInfo.latitude, locationInfo.longitude);
                latLonPoints.add(latLonPoint);
                uploadBean.run = 1;
            } else {
                uploadBean.run = 0;
            }
        }
        distanceQuery.setOrigins(latLonPoints);
        // With no flagged fixes, the origin list is empty and no destination is set here, so the
        // shared query keeps any destination from an earlier call.
        if (latLonPoints.size() > 0) {
            distanceQuery.setDestination(latLonPoints.get(latLonPoints.size() - 1));
        }
        //设置测量方式，支持直线和驾车
        distanceQuery.setType(DistanceSearch.TYPE_DRIVING_DISTANCE);
        final StringBuffer sb = new StringBuffer("");
        //设置搜索回调监听
        distanceSearch.setDistanceSearchListener(new DistanceSearch.OnDistanceSearchListener() {
            @Override
            public void onDistanceSearched(DistanceResult distanceResult, int i) {
                // 1000 is the success code of the map search services. With any other code this
                // method returns without sending the completion request, and an error message is
                // shown to the driver.
                if (i == 1000) {
                    // Each origin gets a distance to the last point, and only the first result is
                    // kept. For example, fixes A, B and C give origins A, B, C with destination C,
                    // and sjdistance takes the first item's distance.
                    List<DistanceItem> distanceResults = distanceResult.getDistanceResults();
                    if (distanceResults.size() > 0) {
                        sjdistance = distanceResults.get(0).getDistance();
                    }
                    // The user is read again here because the callback runs later, and
                    // getOrderLocJson queries the same fixes again to build the upload.
                    UserPro user = UserDataUtil.getUser(mContext);

                    MultipartBody.Part orderId = MultipartBody.Part.createFormData("orderId", mOrderId);
                    // The fixes travel as a text/plain file part named jsonLocFile.
                    MultipartBody.Part uploadPosition = MultipartBody.Part.createFormData("jsonLocFile", "jsonLocFile", RequestBody
                            .create(MediaType.parse("text/plain"), getOrderLocJson(user.driverId, mOrderId)));
                    // The distance is sent as its string form, for example 12345.0 becomes
                    // "12345.0".
                    MultipartBody.Part distance = MultipartBody.Part.createFormData("mileageDistance", String.valueOf(sjdistance));
                    RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()))
                            .zcCompleteTask1(orderId, uploadPosition, distance)
                            .enqueue(completeTaskCallBack);
                } else {
                    ToastUtil.TextToast(mContext, RetrofitUtils.codeString(mContext, -100));
                }
            }
        });
        // Runs asynchronously; the listener set just above is replaced on every call, so only the
        // latest one receives results.
        distanceSearch.calculateRouteDistanceAsyn(distanceQuery);


    }
    /**
     * 接收状态事件，不做处理
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType event) {

    }
    /**
     * 自定义接收器
     */
    public class MessageReceiver extends BroadcastReceiver {

        /**
         * Parses the KEY_MESSAGE JSON and branches on pushEvent. Cancel and recycle events close
         * this screen only when they name the current order, but still show their toast for any
         * order. Auto-accept events are ignored, and any parse error is swallowed by the outer
         * catch so a malformed push changes nothing.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {

                    String message = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    // 透传消息的内容 “{"pushEvent":"AUTO_ACCEPT_ORDER","data":1074}”
                    if (!TextUtils.isEmpty(message)) {
                        JSONObject messageObject = new JSONObject(message);
                        // getString throws when pushEvent is missing, which the outer catch turns
                        // into a silent no-op.
                        String pushEvent = messageObject.getString("pushEvent");
                        if (!TextUtils.isEmpty(pushEvent) && pushEvent.equals("AUTO_ACCEPT_ORDER")) {
                            // 自动接单不做处理
                        } else if (!TextUtils.isEmpty(pushEvent) && pushEvent.equals("CANCEL_ORDER")) {
                            Gson gson = new Gson();
                            // data is a numeric id compared as text with orderId; for example,
                            // data 1074 matches orderId "1074".
                            long o = messageObject.getLong("data");
                            if (!TextUtils.isEmpty(orderId) && orderId.equals(String.valueOf(o))) {
                                //关闭界面
                                try {
                                    mAMapNaviView.onDestroy();
                                    mAMapNavi.stopNavi();
                                    mAMapNavi.destroy();
                                } catch (Exception e) {

                                }
                                DriverFastMapActivity.this.finish();
                            }
                            ToastUtil.TextToast(context, "有订单被取消");
                        } else if (!TextUtils.isEmpty(pushEvent) && pushEvent.equals("EXPRESS_CANCEL_ORDER")) {
                            Gson gson = new Gson();
                            // Here data must be a JSON object; it is parsed as an order, and its
                            // id is compared with orderId. A match also deletes the cached row
                            // before finishing.
                            FastOrderPro fastOrderPro = gson.fromJson(messageObject.getJSONObject("data").toString(), FastOrderPro.class);
                            if (orderId.equals(fastOrderPro.id)) {
                                //关闭界面
                                try {
                                    mAMapNaviView.onDestroy();
                                    mAMapNavi.stopNavi();
                                    mAMapNavi.destroy();
                                } catch (Exception e) {

                                }
                                FastOrderPro.deleteById(Long.valueOf(orderId));
                                DriverFastMapActivity.this.finish();
                            }
                            ToastUtil.TextToast(context, "有订单被取消");
                        } else if (!TextUtils.isEmpty(pushEvent) && pushEvent.equals("RECYCLE_ORDER")) {
                            // Recycle compares ids the same way as CANCEL_ORDER but only stops
                            // guidance, keeping the engine instance, before finishing.
                            long o = messageObject.getLong("data");
                            if (!TextUtils.isEmpty(orderId) && orderId.equals(String.valueOf(o))) {
                                //关闭界面
                                try {
                                    mAMapNaviView.onDestroy();
                                    mAMapNavi.stopNavi();
                                } catch (Exception e) {

                                }
                                DriverFastMapActivity.this.finish();

                            }

                            ToastUtil.TextToast(context, "有订单被回收");
                        } else if (!TextUtils.isEmpty(pushEvent) && pushEvent.equals("EX_AUTO_ACCEPT_ORDER")) {
                            //公务车自动接单
                        }
                    }


                }
            } catch (Exception e) {
            }
        }
    }
}
