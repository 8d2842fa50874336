/*
 * Runs the driver's home screen. getHomePage fetches a summary from the server and fills one of
 * two order lists, depending on the driver type, along with today's activities, earnings figures
 * and the online or offline controls. Push messages arrive as local broadcasts, and
 * MessageReceiver edits those same lists in place. The field next holds the batch-trip state
 * ("tourStart", then "arriveEndAddress", then empty). getHomePage, the receiver and the request
 * callbacks set it, and the tv_action click reads it to call dealBusiness or arrive. Going online
 * runs through beginWork, which can chain getVerifyToken, then startShiMing, then
 * insertDriverAuthenticationType.
 */
package com.telriro.ezcxdriver;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.amap.api.services.route.DistanceSearch;
import com.bigkoo.convenientbanner.HomeConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.common.library.utils.ToastUtil;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telriro.ezcxdriver.application.MainAppApplication;
import com.telriro.ezcxdriver.base.BaseFragmentActivity;
import com.telriro.ezcxdriver.db.SqliteHelper;
import com.telriro.ezcxdriver.http.HttpApi;
import com.telriro.ezcxdriver.http.NoResult;
import com.telriro.ezcxdriver.http.NormalBody;
import com.telriro.ezcxdriver.http.RetrofitUtils;
import com.telriro.ezcxdriver.model.entity.event.SateMsg;
import com.telriro.ezcxdriver.model.entity.event.StateType;
import com.telriro.ezcxdriver.model.entity.img.BannerInfo;
import com.telriro.ezcxdriver.model.entity.user.ActivityPro;
import com.telriro.ezcxdriver.model.entity.user.FastOrderPro;
import com.telriro.ezcxdriver.model.entity.user.HomePagePro;
import com.telriro.ezcxdriver.model.entity.user.LocationInfo;
import com.telriro.ezcxdriver.model.entity.user.MainVerifyTokenPro;
import com.telriro.ezcxdriver.model.entity.user.OrderData;
import com.telriro.ezcxdriver.model.entity.user.OrderDetailsModel;
import com.telriro.ezcxdriver.model.entity.user.OrderPro;
import com.telriro.ezcxdriver.model.entity.user.TodayActivityPro;
import com.telriro.ezcxdriver.model.entity.user.UploadBean;
import com.telriro.ezcxdriver.model.entity.user.UserPro;
import com.telriro.ezcxdriver.ui.activity.adapter.base.OnItemClickListener;
import com.telriro.ezcxdriver.ui.activity.adapter.user.AcItemListAdapter;
import com.telriro.ezcxdriver.ui.activity.adapter.user.DriverFastHomeOrderListAdapter;
import com.telriro.ezcxdriver.ui.activity.adapter.user.DriverHomeOrderListAdapter;
import com.telriro.ezcxdriver.ui.activity.user.DriverActiDetailsActivity;
import com.telriro.ezcxdriver.ui.activity.user.DriverCarInfoActivity;
import com.telriro.ezcxdriver.ui.activity.user.DriverCenterActivity;
import com.telriro.ezcxdriver.ui.activity.user.DriverConfirmFastPriceActivity;
import com.telriro.ezcxdriver.ui.activity.user.DriverConfirmPriceActivity;
import com.telriro.ezcxdriver.ui.activity.user.DriverCreateOrderActivity;
import com.telriro.ezcxdriver.ui.activity.user.DriverCreateQuickOrderActivity;
import com.telriro.ezcxdriver.ui.activity.user.DriverDataActivity;
import com.telriro.ezcxdriver.ui.activity.user.DriverDriverPayActivity;
import com.telriro.ezcxdriver.ui.activity.user.DriverFastMapActivity;
import com.telriro.ezcxdriver.ui.activity.user.DriverMapActivity;
import com.telriro.ezcxdriver.ui.activity.user.DriverMessageActivity;
import com.telriro.ezcxdriver.ui.activity.user.DriverMoShiSettingActivity;
import com.telriro.ezcxdriver.ui.activity.user.DriverPushOrderListActivity;
import com.telriro.ezcxdriver.ui.activity.user.DriverRewardActivity;
import com.telriro.ezcxdriver.ui.activity.user.DriverUpdatePhoneActivity;
import com.telriro.ezcxdriver.ui.activity.user.LoginActivity;
import com.telriro.ezcxdriver.update.UpdateHelper;
import com.telriro.ezcxdriver.utils.NetworkViewHolderView;
import com.telriro.ezcxdriver.utils.SettingIPDialog;
import com.telriro.ezcxdriver.utils.StringUtils;
import com.telriro.ezcxdriver.utils.TTSController;
import com.telriro.ezcxdriver.utils.TzPermissionDialog;
import com.telriro.ezcxdriver.utils.UserDataUtil;
import com.telriro.ezcxdriver.utils.ViewUtil;
import com.telriro.ezcxdriver.utils.XfcPermissionDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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
 * The class subscribes to EventBus for logout events and listens for local push broadcasts. Both
 * are registered in initData and released in onDestroy, so they must stay paired if either
 * lifecycle method changes.
 */
public class MainActivity extends BaseFragmentActivity {
    /**
     * Set to this activity at the start of initData. Every callback uses it for toasts, dialogs
     * and intents, so nothing that reads it may run before initData.
     */
    private FragmentActivity mContext;

    /**
     * 语音播报控制器
     */
    private TTSController mTtsManager;

    /**
     * City orders. getHomePage replaces the contents wholesale and MessageReceiver edits them one
     * by one. The adapter holds this same list object, so it must be cleared and refilled, never
     * reassigned. Its size decides whether the phone number may change and whether tv_action and
     * tv_createorder show. Its orderIds are what dealBusiness and arrive send.
     */
    private List<OrderData> mList;

    /**
     * Adapter for the city list. Row taps and phone taps are wired in initData.
     */
    private DriverHomeOrderListAdapter mAdapter;

    /**
     * Fast or cross-city orders. getHomePage fills it only when the driver type is not "city". The
     * EXPRESS_CANCEL_ORDER push removes entries from it. Its adapter shares this exact list
     * object.
     */
    private List<FastOrderPro> mList1;

    /**
     * Adapter for mList1. Its row taps route on buzStatus and beforehand.
     */
    private DriverFastHomeOrderListAdapter mAdapter1;

    /**
     * List of city orders, backed by mAdapter.
     */
    @BindView(R.id.list_recyclerview)
    RecyclerView list_recyclerview;

    /**
     * List of fast orders, backed by mAdapter1.
     */
    @BindView(R.id.fastlist_recyclerview)
    RecyclerView fastlist_recyclerview;
    /**
     * List of today's activities, backed by acItemListAdapter.
     */
    @BindView(R.id.ac_recyclerview)
    RecyclerView ac_recyclerview;

    //统一完成请求回调
    private Callback<NormalBody> completeTaskCallBack;

    /**
     * Holds the banner pages. initData adds two default-constructed BannerInfo objects before
     * setHospitalBannerView reads it, so the banner always has two pages.
     */
    private List<BannerInfo> mBannerInfos;

    /**
     * Shown while the driver is offline. Tapping it calls beginWork.
     */
    @BindView(R.id.tv_start)
    TextView tv_start;

    /**
     * Shown while the driver is online. Tapping it calls endWork.
     */
    @BindView(R.id.tv_end)
    TextView tv_end;

    /**
     * Auto-scrolls only between onResume and onPause.
     */
    @BindView(R.id.convenientBanner)
    HomeConvenientBanner convenientBanner;


    //记录点击次数
    private int clickCount = 0;
    /**
     * Hidden once the first home-page request returns, whether it succeeds or fails.
     */
    @BindView(R.id.loading_layout)
    FrameLayout loading_layout;

    /**
     * The text on this button decides what a tap does. getHomePage sets it to either "重新加载"
     * (reload) or "重新登录" (log in again).
     */
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;

    /**
     * Error panel. getHomePage shows it on any non-200 business code or on network failure, and
     * hides it on success.
     */
    @BindView(R.id.view_no_data)
    LinearLayout view_no_data;//断网提示

    @BindView(R.id.tv_message)
    TextView tv_message;//断网提示内容
    /**
     * Pull-to-refresh calls getHomePage with an empty hint, so no loading dialog appears.
     * getHomePage ends both refresh and load-more on every outcome.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Filled with dispatchTime through changTVsize.
     */
    @BindView(R.id.tv_time)
    TextView tv_time;

    /**
     * Filled with incomeRecord through changTVsize.
     */
    @BindView(R.id.tv_money)
    TextView tv_money;

    /**
     * Filled with orderCount as plain text.
     */
    @BindView(R.id.tv_num)
    TextView tv_num;

    @BindView(R.id.ib_info)
    ImageButton ib_info;

    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;

    @BindView(R.id.ib_right)
    ImageButton ib_right;

    @BindView(R.id.ll_car)
    LinearLayout ll_car;

    @BindView(R.id.ll_reward)
    LinearLayout ll_reward;

    /**
     * Opens DriverDataActivity. beginWork also opens that screen on result code 412.
     */
    @BindView(R.id.tv_update_data)
    TextView tv_update_data;
    @BindView(R.id.tv_mosi)
    TextView tv_mosi;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_accept_title)
    TextView tv_accept_title;

    @BindView(R.id.ll_more)
    LinearLayout ll_more;

    @BindView(R.id.ll_update)
    LinearLayout ll_update;

    @BindView(R.id.ll_push_order)
    LinearLayout ll_push_order;

    @BindView(R.id.tv_createorder)
    TextView tv_createorder;

    /**
     * The batch action button. Its label and visibility follow next: "统一出发" (start together) goes
     * with tourStart, and "统一完成" (finish together) goes with arriveEndAddress. arrive disables it
     * while its request is running.
     */
    @BindView(R.id.tv_action)
    TextView tv_action;

    /**
     * Visible only while the driver is online. getHomePage, beginWork and endWork all toggle it
     * together with tv_start and tv_end.
     */
    @BindView(R.id.rl_jd)
    RelativeLayout rl_jd;

    @BindView(R.id.rl_right)
    RelativeLayout rl_right;

    /**
     * Batch-trip state machine. Empty means no batch action. "tourStart" makes a tv_action tap
     * call dealBusiness, and "arriveEndAddress" makes it call arrive. A successful dealBusiness or
     * completeTaskCallBack moves tourStart to arriveEndAddress, and anything else to empty.
     */
    private String next;

    /**
     * Declared but never assigned or used in this class.
     */
    private DistanceSearch distanceSearch;

    @BindView(R.id.ll_main)
    LinearLayout ll_main;

    /**
     * Last successful home-page payload. It stays null until the first 200 response, and while it
     * is null, taps on ll_more and ll_phone do nothing.
     */
    private HomePagePro homePagePro;

    @BindView(R.id.ll_ac)
    LinearLayout ll_ac;

    @BindView(R.id.img_create)
    ImageView img_create;

    @BindView(R.id.tv_create)
    TextView tv_create;


    /**
     * Backing list for acItemListAdapter. getHomePage clears and refills it.
     */
    private List<ActivityPro> activityProList;

    /**
     * Adapter for the activity list. A row tap opens DriverActiDetailsActivity with the row's
     * activityId.
     */
    private AcItemListAdapter acItemListAdapter;

    /**
     * Reused buffer. dealBusiness and arrive each clear it and refill it with every orderId in
     * mList before sending.
     */
    private ArrayList<String> ids;

    //页面是否在前台
    public static boolean isForeground = false;
    //司机是否在线
    private int isOnLine = 0;
    /**
     * Created and registered by registerMessageReceiver during initData, and unregistered in
     * onDestroy.
     */
    private MessageReceiver mMessageReceiver;
    /**
     * The only action MessageReceiver handles. The KEY_MESSAGE extra carries JSON with a
     * "pushEvent" name and a "data" field. KEY_EXTRAS is read but not used.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.telriro.ezcxdriver.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * Built in initData before checkXfc runs, because checkXfc shows it without creating it.
     */
    private XfcPermissionDialog xfcPermissionDialog;

    /**
     * Only the persistable two-argument overload is overridden, with an empty body. All screen
     * setup happens in initView and initData.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {

    }

    @Override
    protected int initView(Bundle savedInstanceState) {
        // Returns the layout resource for this screen. The @BindView fields refer to views inside
        // that layout.
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Everything below depends on this assignment, including the adapters' listeners and the
        // dialogs.
        mContext = this;
        // Without this registration, helloEventBus never receives LOGIN_OUT and the screen would
        // not close on logout.
        EventBus.getDefault().register(this);

        // Light status-bar icons over the app's title colour.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.color_main_title)
                .init();

        //悬浮框显示
        EasyFloat.with(this).setLayout(R.layout.driver_easy)
                .setShowPattern(ShowPattern.BACKGROUND)
                .setTag("easy")
                .registerCallbacks(new OnFloatCallbacks() {
                    @Override
                    public void createdResult(boolean b, String s, View view) {

                    }

                    @Override
                    public void show(View view) {

                    }

                    @Override
                    public void hide(View view) {

                    }

                    @Override
                    public void dismiss() {

                    }

                    @Override
                    public void touchEvent(View view, MotionEvent motionEvent) {

                    }

                    @Override
                    public void drag(View view, MotionEvent motionEvent) {
                    }

                    @Override
                    public void dragEnd(View view) {

                    }
                }).show();

        // Must exist before checkXfc below, which calls show() on this field.
        xfcPermissionDialog = new XfcPermissionDialog(mContext);
        xfcPermissionDialog.setAnimationEnable(true);
        mBannerInfos = new ArrayList<>();
        mBannerInfos.add(new BannerInfo());
        mBannerInfos.add(new BannerInfo());
        // Gets the shared speech controller and starts it. beginWork and endWork later call
        // playText on the same instance to announce a status change.
        mTtsManager = TTSController.getInstance(getApplicationContext());
        mTtsManager.init();
        mTtsManager.startSpeaking();
        // Must run after mBannerInfos is filled, because the banner takes its pages from that
        // list.
        setHospitalBannerView();
        mList = new ArrayList<>();
        ids = new ArrayList<>();
        mAdapter = new DriverHomeOrderListAdapter();
        // The adapter keeps this list reference. Later clear and add calls, followed by
        // notifyDataSetChanged, update the rows with no need to call setList again.
        mAdapter.setList(mList);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list_recyclerview.setLayoutManager(mLinearLayoutManager);
        list_recyclerview.setAdapter(mAdapter);

        // Routes a city-order tap. If the trip has not ended (flowEnd false), it opens the map. If
        // it has ended, payNode "driverConfirmPricePay" with no confirmMoneyTime opens price
        // confirmation, and payNode "finishOrderPay" with confirmMoneyTime set opens payment. Any
        // other combination does nothing.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                OrderData orderData = mList.get(position);
                if (mList != null && mList.size() > 0) {
                    if (orderData.flowEnd) {
                        if (!TextUtils.isEmpty(orderData.order.payNode)
                                && TextUtils.isEmpty(orderData.order.confirmMoneyTime)
                                && orderData.order.payNode.equals("driverConfirmPricePay")
                        ) {
                            Intent mIntentEndTrip = new Intent(mContext, DriverConfirmPriceActivity.class);
                            mIntentEndTrip.putExtra("orderId", orderData.orderId);
                            startActivity(mIntentEndTrip);
                        }
                        if (!TextUtils.isEmpty(orderData.order.payNode)
                                && !TextUtils.isEmpty(orderData.order.confirmMoneyTime)
                                && orderData.order.payNode.equals("finishOrderPay")
                        ) {
                            Intent mIntentEndTrip = new Intent(mContext, DriverDriverPayActivity.class);
                            mIntentEndTrip.putExtra("orderId", orderData.orderId);
                            startActivity(mIntentEndTrip);
                            // Opening the payment screen also closes this home screen.
                            finish();
                        }
                    } else {
                        Intent mIntentStartTrip = new Intent(mContext, DriverMapActivity.class);
                        mIntentStartTrip.putExtra("orderId", orderData.orderId);
                        startActivity(mIntentStartTrip);
                    }
                }

            }

            @Override
            public void onItemClick(int position) {

            }
        });
        // The dial button asks for storage and call permissions first. The call dialog uses the
        // order's concatPhone only after both are granted, and a refusal is silently ignored.
        mAdapter.setItemOncLick(new DriverHomeOrderListAdapter.ItemOncLick() {
            @Override
            public void callPassengerPhone(OrderData orderData) {
                Acp.getInstance(mContext).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                if (orderData != null) {
                                    showCallDialog(mContext, orderData.order.concatPhone);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                            }
                        });
            }
        });
        mList1 = new ArrayList<>();
        mAdapter1 = new DriverFastHomeOrderListAdapter();
        mAdapter1.setList(mList1);
        LinearLayoutManager mLinearLayoutManager1 = new LinearLayoutManager(mContext);
        mLinearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        fastlist_recyclerview.setLayoutManager(mLinearLayoutManager1);
        fastlist_recyclerview.setAdapter(mAdapter1);
        // Routes a fast-order tap. buzStatus 5 with beforehand null or false opens price
        // confirmation, passing firstComputePrice as a double. buzStatus 5 with beforehand true
        // does nothing. Any other status opens the fast-order map.
        mAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                FastOrderPro orderData = mList1.get(position);
                if (orderData.buzStatus == 5) {
                    if (orderData.beforehand == null||!orderData.beforehand) {
                        //协商价格
                        Intent mIntentStartTrip = new Intent(mContext, DriverConfirmFastPriceActivity.class);
                        mIntentStartTrip.putExtra("price", orderData.firstComputePrice.doubleValue());
                        mIntentStartTrip.putExtra("orderId", orderData.orderId);
                        startActivity(mIntentStartTrip);
                    }
                } else {
                    //正常运行
                    Intent mIntentStartTrip = new Intent(mContext, DriverFastMapActivity.class);
                    mIntentStartTrip.putExtra("orderId", orderData.orderId);
                    startActivity(mIntentStartTrip);
                }
            }

            @Override
            public void onItemClick(int position) {

            }
        });

        activityProList = new ArrayList<>();
        acItemListAdapter = new AcItemListAdapter();
        acItemListAdapter.setList(activityProList);
        LinearLayoutManager acLinearLayoutManager = new LinearLayoutManager(mContext);
        acLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ac_recyclerview.setLayoutManager(acLinearLayoutManager);
        ac_recyclerview.setAdapter(acItemListAdapter);
        acItemListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tap time is formatted as "yyyy-MM-dd HH:mm:ss" and passed as createTime
                // along with the tapped activity's activityId.
                String dataTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
                Intent mIntentStartTrip = new Intent(mContext, DriverActiDetailsActivity.class);
                mIntentStartTrip.putExtra("activityId", activityProList.get(position).activityId);
                mIntentStartTrip.putExtra("createTime", dataTime);
                startActivity(mIntentStartTrip);

            }

            @Override
            public void onItemClick(int position) {

            }
        });
        //接收推送消息
        registerMessageReceiver();
        // Each check shows its dialog only when the matching permission is missing. The update
        // check runs on every creation.
        checkXfc();
        checkTz();
        checkForUpdate();
        // HTTP status other than 200 shows the generic -100 text and re-enables tv_action.
        // Business code 200 advances next, or on the final step hides the button and deletes every
        // stored LocationInfo row, then reloads the home page with a loading dialog. Code 401
        // drops the cached login and opens the login screen.
        completeTaskCallBack = new Callback<NormalBody>() {
            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                ViewUtil.hideLoading();
                if (response.code() != 200) {
                    ToastUtil.TextToast(mContext, RetrofitUtils.codeString(mContext, -100));
                    if (tv_action != null) {
                        tv_action.setEnabled(true);
                    }
                    return;
                }
                NormalBody normalBody = response.body();
                if (normalBody.code == 200) {
                    Gson gson = new Gson();

                    if (!TextUtils.isEmpty(next) && next.equals("tourStart")) {
                        if (tv_action != null) {
                            tv_action.setText("统一完成");
                            tv_action.setVisibility(View.VISIBLE);
                            next = "arriveEndAddress";
                        }
                    } else {
                        if (tv_action != null) {
                            tv_action.setText("统一完成");
                            tv_action.setVisibility(View.GONE);
                            next = "";
                        }
                        // Stored track points are deleted only after the server accepts the final
                        // completion, because arrive has just uploaded them. Deleting them earlier
                        // would lose the route if the request failed.
                        LocationInfo.deleteAll();
                    }
                    // A non-empty hint makes getHomePage show the loading dialog. A successful
                    // reload also re-enables tv_action.
                    getHomePage("content");

                } else if (normalBody.code == 401) {
                    mFileCache.remove("LOGIN_USER_DATA");
                    Intent mIntent = new Intent(mContext, LoginActivity.class);
                    startActivity(mIntent);
                    ToastUtil.TextToast(mContext, normalBody.message);
                    if (tv_action != null) {
                        tv_action.setEnabled(true);
                    }
                } else {
                    ToastUtil.TextToast(mContext, normalBody.message);
                    if (tv_action != null) {
                        tv_action.setEnabled(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<NormalBody> call, Throwable t) {
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext, RetrofitUtils.codeString(mContext, -100));
                // After a network failure, the screen reloads from the server instead of guessing
                // the state. tv_action becomes usable again only once that reload succeeds.
                getHomePage("content");

            }
        };
    }

    private void checkXfc() {
        // Only on Android 6.0 or later without the draw-over-apps permission. The dialog's confirm
        // button opens this package's overlay settings page, and nothing re-checks the permission
        // afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(mContext)) {
            xfcPermissionDialog.show();
            xfcPermissionDialog.setItemClick(new XfcPermissionDialog.ItemClick() {
                @Override
                public void sureBtn() {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + mContext.getPackageName()));
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType messageEvent) {
        if (messageEvent.getMsgType() == SateMsg.LOGIN_OUT) {
            finish();
        }
    }

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app's process
        // reach the receiver.
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    /**
     * An inner class that reads and edits the activity's lists and views directly. All parsing
     * sits in one try block with an empty catch, so a missing key, bad JSON or a non-numeric id
     * silently ends the handling of that message at that point.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    if (!TextUtils.isEmpty(messge)) {
                        JSONObject jsonObject = new JSONObject(messge);
                        String pushEvent = jsonObject.getString("pushEvent");
                        // AUTO_ACCEPT_ORDER appends the order unless an entry with the same
                        // orderId is already present. For example, with [A, B], a push for B
                        // leaves the list unchanged, while a push for C gives [A, B, C]. Any
                        // non-empty result then resets next to tourStart and shows the
                        // start-together label.
                        if (!TextUtils.isEmpty(pushEvent) && pushEvent.equals("AUTO_ACCEPT_ORDER")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            Gson gson = new Gson();
                            OrderData orderData = gson.fromJson(data.toString(), OrderData.class);
                            boolean isFind = false;
                            if (mList != null && mList.size() > 0) {
                                for (int m = 0; m < mList.size(); m++) {
                                    if (orderData.orderId.equals(mList.get(m).orderId)) {
                                        isFind = true;
                                    }
                                }
                            }
                            if (!isFind) {
                                mList.add(orderData);
                            }
                            mAdapter.notifyDataSetChanged();
                            if (mList != null && mList.size() > 0) {
                                if (tv_action != null) {
                                    tv_action.setVisibility(View.VISIBLE);
                                    tv_action.setText("统一出发");
                                    next = "tourStart";
                                }
                            } else {
                                if (tv_action != null) {
                                    tv_action.setVisibility(View.GONE);
                                }
                            }
                        } else if (!TextUtils.isEmpty(pushEvent) && pushEvent.equals("CANCEL_ORDER")) {
                            //接单被取消 订单取消
                            Gson gson = new Gson();
                            String data = jsonObject.getString("data");
                            if (mList != null && mList.size() > 0) {
                                for (int m = 0; m < mList.size(); m++) {
                                    if (mList.get(m).orderId.equals(data)) {
                                        mList.remove(m);
                                        OrderPro.deleteById(Long.valueOf(data));
                                    }
                                }
                            }
                            ToastUtil.TextToast(context, "有订单被取消");
                            mAdapter.notifyDataSetChanged();
                            if (mList != null && mList.size() > 0) {
                                if (tv_action != null) {
                                    tv_action.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (tv_action != null) {
                                    tv_action.setVisibility(View.GONE);
                                }
                            }
                        } else if (!TextUtils.isEmpty(pushEvent) && pushEvent.equals("EXPRESS_CANCEL_ORDER")) {
                            //快车订单取消
                            JSONObject data = jsonObject.getJSONObject("data");
                            Gson gson = new Gson();
                            FastOrderPro orderData = gson.fromJson(data.toString(), FastOrderPro.class);
                            if (mList1 != null && mList1.size() > 0) {
                                for (int m = 0; m < mList1.size(); m++) {
                                    if (mList1.get(m).orderId.equals(orderData.id)) {
                                        mList1.remove(m);
                                        FastOrderPro.deleteById(Long.valueOf(orderData.id));
                                    }
                                }
                            }
                            ToastUtil.TextToast(context, "有订单被取消");

                            mAdapter1.notifyDataSetChanged();

                        } else if (!TextUtils.isEmpty(pushEvent) && pushEvent.equals("RECYCLE_ORDER")) {
                            Gson gson = new Gson();
                            String data = jsonObject.getString("data");
                            if (mList != null && mList.size() > 0) {
                                for (int m = 0; m < mList.size(); m++) {
                                    if (mList.get(m).orderId.equals(data)) {
                                        mList.remove(m);
                                    }
                                }
                            }
                            ToastUtil.TextToast(context, "有订单被回收");
                            mAdapter.notifyDataSetChanged();
                            if (mList != null && mList.size() > 0) {
                                if (tv_action != null) {
                                    tv_action.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (tv_action != null) {
                                    tv_action.setVisibility(View.GONE);
                                }
                            }
                        }
                        // Runs after every handled pushEvent. The quick-create button shows only
                        // when the first city order's businessClassNameEn is "cjpbxz". getHomePage
                        // instead shows it whenever mList is non-empty.
                        if (mList != null && mList.size() > 0) {
                            if (!TextUtils.isEmpty(mList.get(0).order.businessClassNameEn)
                                    && mList.get(0).order.businessClassNameEn.equals("cjpbxz")) {
                                tv_createorder.setVisibility(View.VISIBLE);
                            } else {
                                tv_createorder.setVisibility(View.GONE);
                            }
                        } else {
                            tv_createorder.setVisibility(View.GONE);
                        }

                    }
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void setListener() {
        tv_end.setOnClickListener(this);
        tv_start.setOnClickListener(this);
        ib_info.setOnClickListener(this);
        ll_phone.setOnClickListener(this);
        ib_right.setOnClickListener(this);
        ll_car.setOnClickListener(this);
        ll_reward.setOnClickListener(this);
        tv_update_data.setOnClickListener(this);
        ll_more.setOnClickListener(this);
        ll_push_order.setOnClickListener(this);
        tv_mosi.setOnClickListener(this);
        tv_action.setOnClickListener(this);
        rl_right.setOnClickListener(this);
        ll_main.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getHomePage("");

            }
        });
        // Load-more is turned off, so pull-to-refresh is the only gesture that refetches.
        refreshLayout.setEnableLoadmore(false);
        tv_refresh.setOnClickListener(this);
        tv_createorder.setOnClickListener(this);
    }

    /**
     * Window for the double-press exit in onBackPressed. mPreTime holds the time of the last press
     * that showed the hint.
     */
    public static final long TWO_SECOND = 2000L;
    private long mPreTime;

    @Override
    protected void onClick(int v) {
        switch (v) {
            case R.id.ll_main:
                // Each tap on ll_main adds to clickCount. The seventh tap, and every tap after it
                // until the dialog's confirm or cancel resets the count, opens a new host-setting
                // dialog. Confirm stores the entered text under USER_APP_IP in mFileCache.
                clickCount++;
                if (clickCount > 6) {
                    SettingIPDialog settingIPDialog = new SettingIPDialog(mContext);
                    settingIPDialog.setAnimationEnable(true);
                    settingIPDialog.show();
                    settingIPDialog.setCancelable(false);
                    settingIPDialog.setItemClick(new SettingIPDialog.ItemClick() {
                        @Override
                        public void sureBtn(String ip) {
                            mFileCache.put("USER_APP_IP", ip);
                            settingIPDialog.dismiss();
                            clickCount = 0;
                        }

                        @Override
                        public void cancelBtn() {
                            settingIPDialog.dismiss();
                            clickCount = 0;
                        }
                    });
                }
                break;
            case R.id.tv_refresh:
                // The action follows the label getHomePage gave the button. The reload label
                // refetches with a loading dialog, and the log-in-again label opens LoginActivity.
                String tvStr = tv_refresh.getText().toString();
                if (!TextUtils.isEmpty(tvStr) && tvStr.equals("重新加载")) {
                    getHomePage("重新加载");
                } else if (!TextUtils.isEmpty(tvStr) && tvStr.equals("重新登录")) {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.ll_more:
                if (homePagePro != null) {
                    // Creating an order needs a loaded homePagePro and an online driver, which
                    // means isOnLine is 1. The server's createAuth flag is passed to the create
                    // screen as isCreate.
                    if (isOnLine == 0) {
                        ToastUtil.TextToast(mContext, "司机未上线，不能创建订单");
                    } else {
                        Intent mIntentStartTrip = new Intent(mContext, DriverCreateOrderActivity.class);
                        mIntentStartTrip.putExtra("isCreate",  homePagePro.createAuth);
                        startActivity(mIntentStartTrip);
                    }
                }
                break;
            case R.id.ib_right:
                //跳转到消息列表
                startActivity(new Intent(mContext, DriverMessageActivity.class));
                break;
            case R.id.ll_reward:
                startActivity(new Intent(mContext, DriverRewardActivity.class));
                break;
            case R.id.ll_car:
                startActivity(new Intent(mContext, DriverCarInfoActivity.class));
                break;
            case R.id.ll_phone:
                // Only unfinished city orders in mList block the phone change. Fast orders in
                // mList1 are not checked.
                if (mList != null && mList.size() > 0) {
                    ToastUtil.TextToast(mContext,"您还有未完成订单，不能修改手机号");
                } else {
                    if (homePagePro != null) {
                        Intent mIntentStartTrip = new Intent(mContext, DriverUpdatePhoneActivity.class);
                        mIntentStartTrip.putExtra("phone", homePagePro.phone);
                        startActivity(mIntentStartTrip);
                    }
                }
                break;
            case R.id.ib_info:
                //跳转到司机个人中心
                startActivity(new Intent(mContext, DriverCenterActivity.class));
                break;
            case R.id.tv_start:
                beginWork();
                break;
            case R.id.tv_mosi:
                //跳转到模式设置
                startActivity(new Intent(mContext, DriverMoShiSettingActivity.class));
                break;
            case R.id.tv_update_data:
                startActivity(new Intent(mContext, DriverDataActivity.class));

                break;
            case R.id.ll_push_order:
                //跳转到推送订单列表
                startActivity(DriverPushOrderListActivity.class);

                break;
            case R.id.tv_end:
                endWork();
                break;
            case R.id.tv_action:
                // Chooses the request from next. Any other value, including empty, ignores the
                // tap.
                if (!TextUtils.isEmpty(next) && next.equals("tourStart")) {
                    dealBusiness();
                } else if (!TextUtils.isEmpty(next) && next.equals("arriveEndAddress")) {
                    arrive();
                }
                break;
            case R.id.tv_createorder:
                //快速创建订单
                startActivity(new Intent(mContext, DriverCreateQuickOrderActivity.class));

                break;
            default:
                break;
        }

    }

    /**
     * Shortcut that opens the given activity class with no extras.
     */
    private void startActivity(Class c) {
        Intent mIntent = new Intent(mContext, c);
        startActivity(mIntent);
    }

    @Override
    public void onBackPressed() {
        // Exit needs two presses within 2000 ms. Example: with mPreTime at 10000, a press at 11500
        // gives a difference of 1500, which is not over 2000, so the app exits. A press at 12500
        // gives 2500, so the hint shows again and mPreTime becomes 12500.
        long currentTime = new Date().getTime();
        if (currentTime - mPreTime > TWO_SECOND) {
            ToastUtil.TextToast(mContext, "再按一次退出");
            mPreTime = currentTime;
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        // Undoes both registrations made in initData. Without this, the receiver and subscriber
        // would keep a reference to the destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        isForeground = false;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner advances every 5000 ms while the screen is visible. getPermission runs on
        // every resume and, on grant, reloads the home page, so returning to this screen refreshes
        // its data.
        convenientBanner.startTurning(5000);
        getPermission();
        isForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops banner rotation and clears the foreground flag that onResume set.
        convenientBanner.stopTurning();
        isForeground = false;
    }

    private void checkForUpdate() {
        // Both listener methods are empty, so this screen takes no action after the update check,
        // whatever its outcome.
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
     * 改变textview文字大小
     */
    private static SpannableString changTVsize(String text) {
        // Shrinks everything from the first dot to the end of the text to 60 percent size. For
        // example, "128.50" keeps "128" full size and shows ".50" smaller. Text without a dot is
        // returned unstyled.
        SpannableString spannableString = new SpannableString(text);
        if (text.contains(".")) {
            spannableString.setSpan(
                    new RelativeSizeSpan(0.6f),
                    text.indexOf("."),
                    text.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    private void setHospitalBannerView() {
        // Each page is drawn by a new NetworkViewHolderView. There are two indicator drawables,
        // one for unselected pages and one for the selected page, centered horizontally. The item
        // click listener is empty.
        convenientBanner.setPages(
                new CBViewHolderCreator<NetworkViewHolderView>() {
                    @Override
                    public NetworkViewHolderView createHolder() {
                        return new NetworkViewHolderView();
                    }
                }, mBannerInfos)
                .setPageIndicator(new int[]{R.drawable.background_oval_solid_gray,
                        R.drawable.background_oval_solid_blue})
                //设置指示器的方向
                .setPageIndicatorAlign(HomeConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        //设置点击监听事件
        convenientBanner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
    }

    private void startShiMing(String str, final String bizId) {
        // Each of AUDIT_PASS, AUDIT_FAIL and AUDIT_NOT reports bizId to the server through
        // insertDriverAuthenticationType. Any other result reports nothing. For AUDIT_NOT, the
        // second argument is a code string that picks a toast, and codes not listed show no toast.
        RPVerify.start(this, str, new RPEventListener() {
            @Override
            public void onFinish(RPResult rpResult, String s, String s1) {
                //页面退出，处理认证结果通知、错误信息。
                if (rpResult == RPResult.AUDIT_PASS) {
                    insertDriverAuthenticationType(bizId);
                } else if (rpResult == RPResult.AUDIT_FAIL) {
                    insertDriverAuthenticationType(bizId);
                } else if (rpResult == RPResult.AUDIT_NOT) {
                    //未认证，用户主动退出、调用方错误等原因
                    insertDriverAuthenticationType(bizId);
                    if (s.equals("-1")) {
                        ToastUtil.TextToast(mContext, "退出实人认证");
                    } else if (s.equals("3001")) {
                        ToastUtil.TextToast(mContext, "已过期");
                    } else if (s.equals("3101")) {
                        ToastUtil.TextToast(mContext, "姓名身份证实名校验不匹配");
                    } else if (s.equals("3102")) {
                        ToastUtil.TextToast(mContext, "实名校验身份证号不存在");
                    } else if (s.equals("3103")) {
                        ToastUtil.TextToast(mContext, "实名校验身份证号不合法");
                    } else if (s.equals("3104")) {
                        ToastUtil.TextToast(mContext, "认证已通过，勿重复提交");
                    } else if (s.equals("3204")) {
                        ToastUtil.TextToast(mContext, "非本人操作");
                    } else if (s.equals("3206")) {
                        ToastUtil.TextToast(mContext, "非本人操作");
                    } else if (s.equals("3208")) {
                        ToastUtil.TextToast(mContext, "公安网无底照");
                    }
                }
            }
        });
    }

    /**
     * Shared by the initial load, onResume, pull-to-refresh, the reload button and the finish
     * callbacks. A non-empty hint only decides whether the loading dialog is shown; the request
     * itself is the same every time.
     */
    private void getHomePage(String hint) {
        // Initializes the database helper before the callback below runs the OrderPro,
        // FastOrderPro and LocationInfo table operations.
        SqliteHelper.init(getApplicationContext());
        if (!TextUtils.isEmpty(hint)) {
            MainAppApplication.loadingDefault(mContext);
        }
        HttpApi api = RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()));
        Call<NormalBody> getHomePage = api.getHomePage();
        getHomePage.enqueue(new Callback<NormalBody>() {

            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                ViewUtil.hideLoading();
                // Runs for every response, before status checks, so that the loading layer and
                // refresh header never stay up.
                if (loading_layout != null) {
                    loading_layout.setVisibility(View.GONE);
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefresh();
                }
                // For an HTTP-level error, only the reason phrase is shown as a toast. The error
                // panel is not shown.
                if (response.code() != 200) {
                    ToastUtil.TextToast(mContext, response.message());
                    return;
                }
                NormalBody normalBody = response.body();
                if (normalBody.code == 200) {
                    Gson gson = new Gson();
                    homePagePro = gson.fromJson(normalBody.data, HomePagePro.class);
                    if (tv_action != null) {
                        tv_action.setEnabled(true);
                    }
                    // Each step below runs only when the data parsed into a non-null HomePagePro.
                    // A 200 response with empty data leaves the screen as it was, apart from
                    // hiding the error panel.
                    if (homePagePro != null) {
                        SpannableString mString2 = changTVsize(homePagePro.dispatchTime);
                        tv_time.setText(mString2);
                        SpannableString mString3 = changTVsize(homePagePro.incomeRecord + "");
                        tv_money.setText(mString3);
                        tv_num.setText(homePagePro.orderCount + "");

                        TodayActivityPro activity = homePagePro.driverTodayActivityListVo;
                        if (activity != null) {
                            if (tv_title != null) {
                                tv_title.setText("今日共" + activity.activityNumber + "个活动，总奖金" + activity.mostMoney + "元");
                            }

                            if (tv_accept_title != null) {
                                tv_accept_title.setText("已参与" + activity.hasActivity + "个活动 获奖金" + activity.hasMoney + "元");
                            }

                            List<ActivityPro> activityProList1 = activity.activities;
                            // Refilled in place because acItemListAdapter holds this list. An
                            // empty activities list hides ll_ac, and a missing activity object
                            // hides it too.
                            activityProList.clear();
                            activityProList.addAll(activityProList1);
                            acItemListAdapter.notifyDataSetChanged();
                            if (activityProList.size() == 0) {
                                if (ll_ac != null) {
                                    ll_ac.setVisibility(View.GONE);
                                }
                            } else {
                                if (ll_ac != null) {
                                    ll_ac.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            if (ll_ac != null) {
                                ll_ac.setVisibility(View.GONE);
                            }
                        }
                        //更新本地缓存的数据
                        if (!TextUtils.isEmpty(homePagePro.currentDriverType)) {
                            mFileCache.put("DRIVER_TYPE_STRING", homePagePro.currentDriverType);
                        }
                        // For city drivers, the OrderPro table is wiped and rewritten from the
                        // fresh list, so stored orders always mirror mList after each load.
                        if (!TextUtils.isEmpty(homePagePro.currentDriverType) && homePagePro.currentDriverType.equals("city")) {
                            //显示城市接单
                            OrderPro.deleteAll();
                            List<OrderData> flowPageVos = homePagePro.flowPageVos;
                            mList.clear();
                            mList.addAll(flowPageVos);
                            mAdapter.notifyDataSetChanged();

                            ll_push_order.setVisibility(View.GONE);
                            if (mList != null && mList.size() > 0) {
                                for (int i = 0; i < mList.size(); i++) {
                                    OrderPro orderPro = mList.get(i).order;
                                    orderPro.saveOrder();
                                }
                            }
                            if (mList != null && mList.size() > 0) {
                                tv_createorder.setVisibility(View.VISIBLE);
                            } else {
                                tv_createorder.setVisibility(View.GONE);
                            }
                            //1 统一出发 2统一完成
                            if (homePagePro.tripType == 0) {
                                tv_action.setVisibility(View.GONE);
                                tv_action.setText("*****");
                                next = "";
                            } else if (homePagePro.tripType == 1) {
                                tv_action.setVisibility(View.VISIBLE);
                                tv_action.setText(" 统一出发");
                                next = "tourStart";
                            } else if (homePagePro.tripType == 2) {
                                tv_action.setVisibility(View.VISIBLE);
                                tv_action.setText(" 统一完成");
                                next = "arriveEndAddress";
                            }

                            if (homePagePro.createAuth) {
                                ll_more.setVisibility(View.VISIBLE);
                            } else {
                                ll_more.setVisibility(View.GONE);
                            }

                        } else {
                            //显示各种跨城接单
                            FastOrderPro.deleteAll();
                            List<FastOrderPro> flowPageVosOther = homePagePro.flowPageVosOther;
                            mList1.clear();
                            mList1.addAll(flowPageVosOther);
                            mAdapter1.notifyDataSetChanged();
                            tv_action.setVisibility(View.GONE);
                            ll_more.setVisibility(View.GONE);
                            ll_push_order.setVisibility(View.VISIBLE);
                            if (mList1 != null) {
                                for (FastOrderPro orderPro : mList1) {
                                    orderPro.saveOrder();
                                }
                            }
                        }

                        // onlineStatus 0 means offline, and any other value means online. Each
                        // branch writes DRIVER_STATUS_STRING and sets isOnLine, the start and stop
                        // buttons and the create-order styling, the same way beginWork and endWork
                        // do.
                        if (homePagePro.onlineStatus == 0) {
                            //未上线 显示开始出车
                            mFileCache.put("DRIVER_STATUS_STRING", "0");
                            rl_jd.setVisibility(View.GONE);
                            tv_end.setVisibility(View.GONE);
                            tv_start.setVisibility(View.VISIBLE);
                            isOnLine = 0;
                            img_create.setImageResource(R.mipmap.icon_no_create_order);
                            tv_create.setTextColor(getResources().getColor(R.color.gray_bf));
                        } else {
                            //  在线 显示停止出车
                            mFileCache.put("DRIVER_STATUS_STRING", "1");
                            rl_jd.setVisibility(View.VISIBLE);
                            tv_end.setVisibility(View.VISIBLE);
                            tv_start.setVisibility(View.GONE);
                            isOnLine = 1;
                            img_create.setImageResource(R.mipmap.icon_create_order);
                            tv_create.setTextColor(getResources().getColor(R.color.black_31));

                        }
                    }
                    if (view_no_data != null) {
                        view_no_data.setVisibility(View.GONE);
                        tv_refresh.setVisibility(View.GONE);
                    }
                } else if (normalBody.code == 401) {
                    if (view_no_data != null) {
                        mFileCache.remove("LOGIN_USER_DATA");
                        view_no_data.setVisibility(View.VISIBLE);
                        tv_refresh.setVisibility(View.VISIBLE);
                        tv_message.setText(normalBody.message);
                        tv_refresh.setText("重新登录");
                    }
                } else {
                    // Any other business code shows the server message with the "重新加载" (reload)
                    // label, so a tap on tv_refresh retries with a loading dialog.
                    if (view_no_data != null) {
                        view_no_data.setVisibility(View.VISIBLE);
                        tv_message.setText(normalBody.message);
                        tv_refresh.setVisibility(View.VISIBLE);
                        tv_refresh.setText("重新加载");
                    }
                }
            }

            @Override
            public void onFailure(Call<NormalBody> call, Throwable t) {
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext, "连接失败");
                if (loading_layout != null) {
                    loading_layout.setVisibility(View.GONE);
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefresh();
                }
                if (view_no_data != null) {
                    tv_refresh.setVisibility(View.VISIBLE);
                    view_no_data.setVisibility(View.VISIBLE);
                    tv_refresh.setVisibility(View.VISIBLE);
                    tv_refresh.setText("重新加载");
                    tv_message.setText("连接失败");
                }
            }
        });
    }

    private void getPermission() {
        // Asks for storage, phone-state and location permissions. Only a full grant loads the home
        // page. A refusal shows a warning and loads nothing, so the lists stay as they were.
        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        getHomePage("");

                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        if (permissions.size() > 0) {
                            ToastUtil.TextToast(mContext, "请开启相应的权限，否则会影响正常接单");
                        }
                    }
                });
    }

    /**
     * Takes the driver offline. A 200 result switches to the offline controls, announces the
     * change by speech and stores DRIVER_STATUS_STRING "0". A non-200 HTTP status only shows the
     * numeric status as a toast.
     */
    private void endWork() {
        MainAppApplication.loadingDefault(mContext);
        HttpApi api = RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()));
        Call<NoResult> calls = api.finishSnatchingOrder();
        calls.enqueue(new Callback<NoResult>() {

            @Override
            public void onResponse(Call<NoResult> call, Response<NoResult> response) {
                ViewUtil.hideLoading();
                if (response.code() != 200) {
                    ToastUtil.TextToast(mContext, response.code() + "");
                    return;
                }
                NoResult result = response.body();
                if (result.code == 200) {
                    rl_jd.setVisibility(View.GONE);
                    tv_end.setVisibility(View.GONE);
                    tv_start.setVisibility(View.VISIBLE);
                    mTtsManager.playText("停止接单");
                    mTtsManager.startSpeaking();
                    isOnLine = 0;
                    mFileCache.put("DRIVER_STATUS_STRING", "0");
                    img_create.setImageResource(R.mipmap.icon_no_create_order);
                    tv_create.setTextColor(getResources().getColor(R.color.gray_bf));
                } else if (result.code == 401) {
                    mFileCache.remove("LOGIN_USER_DATA");
                    Intent mIntent = new Intent(mContext, LoginActivity.class);
                    startActivity(mIntent);
                    ToastUtil.TextToast(mContext, result.message);
                } else {
                    ToastUtil.TextToast(mContext, result.message);
                }
            }

            @Override
            public void onFailure(Call<NoResult> call, Throwable t) {
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext, "网络连接异常");
            }
        });
    }

    /**
     * Takes the driver online and mirrors endWork on success. Result code 411 starts identity
     * verification through getVerifyToken. Code 412 opens the driver-data screen along with the
     * server message.
     */
    private void beginWork() {
        MainAppApplication.loadingDefault(mContext);
        HttpApi api = RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()));
        Call<NoResult> calls = api.driverStart();
        calls.enqueue(new Callback<NoResult>() {

            @Override
            public void onResponse(Call<NoResult> call, Response<NoResult> response) {
                ViewUtil.hideLoading();
                if (response.code() != 200) {
                    ToastUtil.TextToast(mContext, response.code() + "");
                    return;
                }
                NoResult result = response.body();
                if (result.code == 200) {
                    rl_jd.setVisibility(View.VISIBLE);
                    tv_end.setVisibility(View.VISIBLE);
                    tv_start.setVisibility(View.GONE);
                    mTtsManager.playText("开始接单");
                    mTtsManager.startSpeaking();
                    isOnLine = 1;
                    mFileCache.put("DRIVER_STATUS_STRING", "1");
                    img_create.setImageResource(R.mipmap.icon_create_order);
                    tv_create.setTextColor(getResources().getColor(R.color.black_31));

                } else if (result.code == 401) {
                    mFileCache.remove("LOGIN_USER_DATA");
                    Intent mIntent = new Intent(mContext, LoginActivity.class);
                    startActivity(mIntent);
                    ToastUtil.TextToast(mContext, result.message);
                } else if (result.code == 411) {
                    getVerifyToken();
                } else if (result.code == 412) {
                    startActivity(DriverDataActivity.class);
                    ToastUtil.TextToast(mContext, result.message);
                } else {
                    ToastUtil.TextToast(mContext, result.message);
                }
            }

            @Override
            public void onFailure(Call<NoResult> call, Throwable t) {
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext, "网络连接异常");
            }
        });
    }

    /**
     * Shows no loading dialog of its own, because beginWork's callback has already hidden its
     * dialog. A 200 result parses verifyToken and bizId and passes them to startShiMing.
     */
    private void getVerifyToken() {
        HttpApi api = RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()));
        Call<NormalBody> calls = api.getVerifyToken();
        calls.enqueue(new Callback<NormalBody>() {

            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                ViewUtil.hideLoading();
                if (response.code() != 200) {
                    ToastUtil.TextToast(mContext, response.code() + "");
                    return;
                }
                NormalBody result = response.body();
                if (result.code == 200) {
                    Gson gson = new Gson();
                    MainVerifyTokenPro mainVerifyTokenPro = gson.fromJson(result.data, MainVerifyTokenPro.class);
                    startShiMing(mainVerifyTokenPro.verifyToken, mainVerifyTokenPro.bizId);

                } else if (result.code == 401) {
                    mFileCache.remove("LOGIN_USER_DATA");
                    Intent mIntent = new Intent(mContext, LoginActivity.class);
                    startActivity(mIntent);
                    ToastUtil.TextToast(mContext, result.message);
                } else {
                    ToastUtil.TextToast(mContext, result.message);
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
     * Reports the verification bizId. Success is silent and does not retry beginWork, so the
     * driver has to tap start again to go online.
     */
    private void insertDriverAuthenticationType(String bidId) {
        MainAppApplication.loadingDefault(mContext);
        HttpApi api = RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()));
        Call<NoResult> calls = api.insertDriverAuthenticationType(bidId);
        calls.enqueue(new Callback<NoResult>() {

            @Override
            public void onResponse(Call<NoResult> call, Response<NoResult> response) {
                ViewUtil.hideLoading();
                if (response.code() != 200) {
                    ToastUtil.TextToast(mContext, response.code() + "");
                    return;
                }
                NoResult result = response.body();
                if (result.code != 200) {
                    if (result.code == 401) {
                        mFileCache.remove("LOGIN_USER_DATA");
                        Intent mIntent = new Intent(mContext, LoginActivity.class);
                        startActivity(mIntent);
                        ToastUtil.TextToast(mContext, result.message);
                    } else {
                        ToastUtil.TextToast(mContext, result.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<NoResult> call, Throwable t) {
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext, "网络连接异常");
            }
        });
    }

    /**
     * Sends next and every orderId in mList as one JSON body. For example, with orders 101 and 102
     * and next set to tourStart, it sends nextSign tourStart and orderIds [101, 102]. On 200, next
     * becomes arriveEndAddress. No location data is sent, and no stored rows are deleted.
     */
    private void dealBusiness() {
        OrderDetailsModel orderDetailsModel = new OrderDetailsModel();
        orderDetailsModel.nextSign = next;
        ids.clear();
        for (int i = 0; i < mList.size(); i++) {
            ids.add(mList.get(i).orderId);
        }
        orderDetailsModel.orderIds = ids;
        MainAppApplication.loadingDefault(mContext);
        HttpApi api = RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()));
        Call<NormalBody> calls = api.dealBusiness(orderDetailsModel);
        calls.enqueue(new Callback<NormalBody>() {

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

                    if (!TextUtils.isEmpty(next) && next.equals("tourStart")) {
                        if (tv_action != null) {
                            tv_action.setText("统一完成");
                            tv_action.setVisibility(View.VISIBLE);
                            next = "arriveEndAddress";
                        }
                    } else {
                        if (tv_action != null) {
                            tv_action.setText("统一完成");
                            tv_action.setVisibility(View.GONE);
                            next = "";
                        }
                    }
                    getHomePage("");

                } else if (normalBody.code == 401) {
                    mFileCache.remove("LOGIN_USER_DATA");
                    Intent mIntent = new Intent(mContext, LoginActivity.class);
                    startActivity(mIntent);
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
     * Runs only when a logged-in user is cached; otherwise the click does nothing. tv_action stays
     * disabled until completeTaskCallBack re-enables it on an HTTP error, a 401 or error code, or a
     * later getHomePage success does.
     */
    private void arrive() {
        // Only a cached user supplies the driverId used to look up stored track points.
        UserPro u = UserDataUtil.getUser(mContext);
        if (u != null) {
            ids.clear();
            for (int i = 0; i < mList.size(); i++) {
                ids.add(mList.get(i).orderId);
            }
            List<String> orderLocationIds = new ArrayList<>();
            orderLocationIds.clear();
            for (int i = 0; i < mList.size(); i++) {
                // Uses the nested order's orderId, not OrderData.orderId, as the key for the
                // location lookup.
                orderLocationIds.add(mList.get(i).order.orderId);
            }
            MainAppApplication.loadingDefault(mContext);
            if (tv_action != null) {
                tv_action.setEnabled(false);
            }

            MultipartBody.Part part1 = MultipartBody.Part.createFormData("nextSign", next);
            // Sends the ids as ArrayList.toString text. For example, ids 101 and 102 become "[101,
            // 102]".
            MultipartBody.Part part2 = MultipartBody.Part.createFormData("orderIds", ids.toString());
            // The third part is a text/plain file named jsonLocFile. Its content is the JSON from
            // getOrderLocJson, built from locations not yet uploaded for these orders.
            MultipartBody.Part part3 =
                    MultipartBody.Part.createFormData("jsonLocFile", "jsonLocFile",
                            RequestBody.create(MediaType.parse("text/plain"),
                                    getOrderLocJson(u.driverId, orderLocationIds)));
            HttpApi api = RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()));
            Call<NormalBody> calls = api.zxCompleteTask1(part1, part2, part3);
            // Uses the shared completeTaskCallBack. On success, that callback deletes every stored
            // LocationInfo row.
            calls.enqueue(completeTaskCallBack);
        }
    }

    /**
     * For each order id, loads the not-yet-uploaded LocationInfo rows for this driver and order
     * and maps them to UploadBean. Both ids are parsed with Long.valueOf, so a non-numeric id
     * throws NumberFormatException. With no rows, the result is "[]".
     */
    private static String getOrderLocJson(String mDriverId, List<String> orderIds) {
        List<UploadBean> mUploadBeanList = new LinkedList<>();

        for (int i = 0; i < orderIds.size(); i++) {
            List<LocationInfo> mDbLocationInfos =
                    LocationInfo.queryNotUploadedByDriverIdOrderId(Long.valueOf(mDriverId), Long.valueOf(orderIds.get(i)));
            for (LocationInfo l : mDbLocationInfos) {
                UploadBean uploadBean = new UploadBean();
                uploadBean.direction = l.direction;
                uploadBean.id = String.valueOf(l.locationID);
                uploadBean.latitude = l.latitude;
                uploadBean.longitude = l.longitude;
                uploadBean.locDate = l.locDate;
                uploadBean.locType = l.locType;
                uploadBean.orderIds = String.valueOf(l.orderId);
                uploadBean.radius = l.radius;
                // Only rows flagged isNeedUpload reach the list. run is set after add, but the
                // list holds the same object, so the serialized bean still carries run 1.
                if (l.isNeedUpload) {
                    mUploadBeanList.add(uploadBean);
                    uploadBean.run = 1;
                } else {
                    uploadBean.run = 0;
                }
            }
        }

        Gson gson = new Gson();
        String strings = gson.toJson(mUploadBeanList);
        // Logs the whole JSON payload at error level under the tag uploadPositionData.
        Log.e("uploadPositionData", "压缩前的字符串为：" + strings);

        return strings;
    }

    private void checkTz() {
        // Shown only when notifications are disabled for the app. The dialog's confirm button
        // opens this package's app details settings in a new task, where the user can turn them
        // on.
        if (!StringUtils.areNotificationsEnabled(mContext)) {
            TzPermissionDialog tzPermissionDialog = new TzPermissionDialog(mContext);
            tzPermissionDialog.setAnimationEnable(true);
            tzPermissionDialog.show();
            tzPermissionDialog.setItemClick(new TzPermissionDialog.ItemClick() {
                @Override
                public void sureBtn() {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (Build.VERSION.SDK_INT >= 9) {
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= 8) {
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                        intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                    }
                    startActivity(intent);
                }
            });
        }
    }

}
