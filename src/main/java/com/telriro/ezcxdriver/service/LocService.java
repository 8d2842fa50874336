/*
 * Runs as a foreground service that keeps a repeating location client active, broadcasts each
 * successful fix within the app package, and stores it as a LocationInfo record.
 * ACTION_START_LOCATION posts the ongoing notification, registers screen on/off listening once per
 * application, starts the client at a six-second interval and schedules a one-shot wake alarm.
 * Both stop actions halt the client, and only the "exit" extra stops the service itself. Each fix
 * flows from onLocationChanged to detailLoc, which decides which orders, if any, the stored record
 * belongs to. A connectivity receiver registered in onCreate posts or clears a no-network notice
 * and tells the rest of the app about network loss and recovery.
 */
package com.telriro.ezcxdriver.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.telriro.ezcxdriver.MainActivity;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.application.MainAppApplication;
import com.telriro.ezcxdriver.model.entity.user.FastOrderPro;
import com.telriro.ezcxdriver.model.entity.user.LocationInfo;
import com.telriro.ezcxdriver.model.entity.user.OrderPro;
import com.telriro.ezcxdriver.model.entity.user.UserPro;
import com.telriro.ezcxdriver.utils.FileUtil;
import com.telriro.ezcxdriver.utils.IoUtils;
import com.telriro.ezcxdriver.utils.StringUtils;
import com.telriro.ezcxdriver.utils.UserDataUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.keplerproject.luajava.LuaState;
import org.keplerproject.luajava.LuaStateFactory;

public class LocService extends Service implements AMapLocationListener {
    /**
     * Request code of the wake-alarm PendingIntent. Together with FLAG_UPDATE_CURRENT, each start
     * command reuses the same pending broadcast, so a new alarm replaces the one already
     * scheduled.
     */
    public static final int WAKE_REQUEST_CODE = 6666;
    /**
     * Same value as the literal 1 that showNotify passes to startForeground.
     */
    public static final int Notification_ID = 1;
    public static final String ACTION_STOP_Analog_LOCATION = "com.telriro.ezcxdriver.location.ACTION_STOP_Analog_LOCATION";
    public static final String ACTION_START_LOCATION = "com.telriro.ezcxdriver.location.ACTION_START_LOCATION";
    public static final String ACTION_STOP_LOCATION = "com.telriro.ezcxdriver.location.ACTION_STOP_LOCATION";
    /**
     * Action of the in-package broadcast that carries each fix under the extra "params_location".
     */
    public static final String ACTION_ON_GET_LOCATION = "com.telriro.ezcxdriver.location.ON_GET_LOCATION";
    /**
     * Static so the static storage helpers can reach the current user. It is set in the
     * constructor, so those helpers rely on a service instance having been created.
     */
    private static MainAppApplication mApp;
    /**
     * Holds the "from" extra of the latest start command, or "" when it is absent. The
     * connectivity receiver skips its no-network messages when this is "application".
     */
    private String from = "";
    private long[] vibratePattern = {0, 100, 200, 300};
    /**
     * Collects each no-network notice posted by newShowNotify. It is created in onCreate, and the
     * reconnect branch cancels notice 0 only while both this list and mNotificationManager are
     * non-null.
     */
    List<Notification> notifications = null;
    /**
     * Set when the network drops while from is not "application". On the next connection it causes
     * one RECONNECTED_NET broadcast with flag 1 and is then cleared.
     */
    private boolean lostedNet = false;
    /**
     * Update interval in ms. The start action sets it to 6000 before calling startLocation, which
     * is the only caller, so the client never runs at the initial 4000.
     */
    private int scanTime = 4000;

    /**
     * Registered on the application context, not on the service, so its registration does not end
     * when the service is destroyed.
     */
    private TrackReceiver trackReceiver = new TrackReceiver();
    String TAG = "LocService";

    private static UserPro userPro;
    /**
     * Static, so both fields are created at most once per process by registerPower. registerPower
     * only creates the wake lock and does not acquire it.
     */
    public static PowerManager pm;
    public static PowerManager.WakeLock wakeLock;

    /**
     * Stays null until newShowNotify first runs.
     */
    private NotificationManager mNotificationManager;

    /**
     * Delay in ms before the wake alarm fires: 60000 ms is one minute after the start command.
     */
    private static final int ALARM_INTERVAL = 60000;
    @Override
    public IBinder onBind(Intent arg0) {
        // Binding clients receive no interface from this service.
        return null;
    }

    public LocService() {
        mApp = MainAppApplication.getInstance();
    }
    private LuaState luaState;

    @Override
    public void onCreate() {
        super.onCreate();
        // Creates one Lua state per service instance, opens the standard libraries, and runs the
        // asset script once. onDestroy closes the state.
        luaState = LuaStateFactory.newLuaState();
        luaState.openLibs();
        // Only the name is used; the script is read from the app's assets, not from the file
        // system.
        File file = new File("location.lua");
        String str = loadLuaFile(file.getName());//file.getName()就是在assets里面创建的文件名
        luaState.LdoString(str);
        userPro = mApp.getUserPro();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager
                .CONNECTIVITY_ACTION);
        // Paired with the unregisterReceiver call in onDestroy.
        registerReceiver(mReceiver, filter);
        notifications = new ArrayList<Notification>();
    }

    /**
     * 注册相关的事件
     */
    private void registerPower() {

        // Both the PowerManager and the wake lock are created lazily and kept for the rest of the
        // process.
        if (pm == null) {
            pm = (PowerManager) MainAppApplication.getInstance()
                    .getSystemService(Context.POWER_SERVICE);

        }
        if (wakeLock == null) {
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    "track upload");

        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        MainAppApplication.getInstance().registerReceiver(trackReceiver,
                filter);
        // The application object outlives the service, so this flag stops later start commands or
        // service restarts from registering trackReceiver a second time.
        MainAppApplication.setIsRegisteredPower(true);
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showLog("lifeCircle--->onStartCommand");
        // When the system restarts this sticky service it passes a null intent. Returning
        // START_NOT_STICKY for that case stops further automatic restarts.
        if (intent == null || intent.getAction() == null) {
            return Service.START_NOT_STICKY;
        }
        final String action = intent.getAction();
        showLog("gotAction-->" + action);
        from = intent.getStringExtra("from");
        showLog("from-->" + from);
        if (from == null) {
            from = "";
        }

        // Stopping only halts location updates; the notification and the receivers stay. The
        // service itself ends only when the "exit" extra is true, and any exception from stopSelf
        // is ignored.
        if (ACTION_STOP_LOCATION.equals(action)) {
            if (mLocClient != null) {
                mLocClient.stopLocation();
            }

            boolean isExit = intent.getBooleanExtra("exit", false);
            if (isExit) {
                try {
                    this.stopSelf();
                } catch (Exception e) {
                }
            }

        } else if (ACTION_START_LOCATION.equals(action)) {
            // Every branch calls showNotify the same way. showNotify promotes the service to the
            // foreground only when a stored user exists.
            if (from.equals("application")) {
                showNotify(this, R.mipmap.ic_launcher);
            } else {
                if (StringUtils.isConnected(mApp)) {
                    showNotify(this, R.mipmap.ic_launcher);
                } else {
                    showNotify(this, R.mipmap.ic_launcher);
                }
            }
            //注册监听锁屏事件
            if (!MainAppApplication.isRegisteredPower()) {
                registerPower();
            }
            scanTime = 6000;
            startLocation();

            //定时唤醒
            AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            //初始化Intent
            Intent intentC = new Intent();
            // The broadcast is limited to this package. set() schedules a single delivery at now +
            // 60000 ms and can wake the device.
            intentC.setAction("com.telriro.ezcxdriver.GRAY_ACTTION");
            intentC.setPackage(getPackageName());
            PendingIntent operation = PendingIntent.getBroadcast(this, WAKE_REQUEST_CODE, intentC, PendingIntent.FLAG_UPDATE_CURRENT);
            am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + ALARM_INTERVAL, operation);
        }else if(action.equals(ACTION_STOP_Analog_LOCATION)){
            if (mLocClient != null) {
                mLocClient.stopLocation();
            }
        }

        return Service.START_STICKY;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Null fixes and fixes with a non-zero error code are dropped before any broadcast or
        // storage. The steps then run in order: broadcast, upload, cache as the last fix, persist.
        if (location == null) {
            return;
        }
        if (location.getErrorCode() != 0) {
            return;
        }

        broadLocationReceived(location, ACTION_ON_GET_LOCATION);
        mApp.uploadPosition();
        mApp.setmLastBDLocation(location);
        detailLoc(location);
    }

    private AMapLocationClientOption option;

    /**
     * Synchronized so two starts cannot reconfigure the shared client at the same time. The client
     * is stopped first so that the new options, including the interval, take effect on restart.
     */
    private synchronized void startLocation() {
        if (option != null) {
            option = null;
        }
        if (mLocClient != null) {
            mLocClient.stopLocation();
        }
        // Continuous high-accuracy updates every scanTime ms, with an address, mock locations
        // disabled, cached results allowed, and a 10-second HTTP timeout.
        option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setInterval(scanTime);
        option.setNeedAddress(true);
        option.setWifiActiveScan(false);
        option.setMockEnable(false);
        option.setLocationCacheEnable(true);
        option.setGpsFirst(false);
        option.setHttpTimeOut(10*1000);
        option.setNeedAddress(true);
        option.setOnceLocation(false);
        option.setOnceLocationLatest(false);
        option.setOnceLocationLatest(false);
        // The client and its listener are created once and reused by later starts; onDestroy
        // releases them.
        if (mLocClient == null) {
            mLocClient = new AMapLocationClient(this);
            mLocClient.setLocationListener(this);

        }
        mLocClient.setLocationOption(option);
        mLocClient.startLocation();

    }

    private AMapLocationClient mLocClient;

    /**
     * Stores a fix by priority. Fast orders come first; if any exist, cj orders are ignored.
     * Otherwise cj orders are used. With no orders, a single row per driver is kept. Example: two
     * FastOrderPro rows and one OrderPro row give two new rows, one for each fast order.
     */
    private static void detailLoc(AMapLocation location) {
        Log.e("bd_loc", "true");
        List<FastOrderPro> fastOrderProList = FastOrderPro.findAll();//查所有的快调订单
        List<OrderPro> cjOrderProList = OrderPro.findAll();//查所有的橙计订单
        if (fastOrderProList != null && fastOrderProList.size() > 0) {//有快调订单
            saveLocation(location, fastOrderProList);//保存快调订单中的信息
        } else if (cjOrderProList != null && cjOrderProList.size() > 0) {//没有快调订单
            saveCjLocation(location, cjOrderProList);
        } else if (!TextUtils.isEmpty(mApp.getUserPro().driverId)) {
            LocationInfo locationInfo = LocationInfo.findOneByDriverId(mApp.getUserPro().driverId);
            if (locationInfo == null) {
                // The first fix for a driver with no orders inserts a row without an order. Later
                // fixes overwrite that row through its locationID instead of adding new ones.
                insertLocationToDB(location, null);

            } else {
                updateLocToDB(location, locationInfo.locationID);

            }
        }
    }

    private static void saveLocation(AMapLocation location,
                                     List<FastOrderPro> fastOrderProList) {
        // An empty driverId skips writing for all orders, as it does on the no-order path in
        // detailLoc.
        if (!TextUtils.isEmpty(mApp.getUserPro().driverId)) {

            for (FastOrderPro fastOrderPro : fastOrderProList) {
                insertLoc(fastOrderPro, location);
            }
        }

    }

    /**
     * Same driverId gate as saveLocation: one new row for each cj order, or none at all.
     */
    private static void saveCjLocation(AMapLocation location, List<OrderPro> cjOrderProList) {
        if (!TextUtils.isEmpty(mApp.getUserPro().driverId)) {

            for (OrderPro cjOrderPro : cjOrderProList) {
                insertCjLoc(cjOrderPro, location);
            }
        }

    }


    private static void insertLoc(FastOrderPro fastOrderPro,
                                  AMapLocation location) {

        insertLocationToDB(location, fastOrderPro);
    }

    private static void insertCjLoc(OrderPro cjOrderPro, AMapLocation location) {
        insertLocationCjToDB(location, cjOrderPro);
    }

    /**
     * Writes a fresh object under an existing id and resets isUploaded to false. Long.valueOf
     * throws NumberFormatException if driverId is not numeric.
     */
    public static void updateLocToDB(AMapLocation location, long id) {
        LocationInfo ui = new LocationInfo();
        ui.locationID = id;
        ui.driverID = Long.valueOf(mApp.getUserPro().driverId);
        ui.latitude = location.getLatitude();
        ui.longitude = location.getLongitude();
        ui.speed = location.getSpeed();
        ui.radius = location.getAccuracy();
        ui.direction = location.getBearing();
        ui.locType = location.getProvider();
        ui.locDate = location.getTime();
        ui.isUploaded = false;
        ui.update();
    }


    /**
     * Reads the named asset into a string and closes the stream in finally. It returns null when
     * opening or reading throws IOException.
     */
    public String loadLuaFile(String path) {
        String luaFile = null;
        InputStream is = null;
        try {
            is = getAssets().open(path);
            luaFile = FileUtil.readByByte(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(is != null) {
                IoUtils.close(is);
            }
        }
        return luaFile;
    }

    /**
     * Does nothing when no user is stored. Each call rebuilds the ongoing notice, and
     * startForeground with the same id replaces the notice already shown.
     */
    private void showNotify(Context context, int drawable) {
        UserPro user = UserDataUtil.getUser(context);
        if (user != null) {
            PendingIntent intent=PendingIntent.getActivity(this,0,new Intent(this, MainActivity.class),PendingIntent.FLAG_IMMUTABLE);
            Notification notify = null;
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                // Both notification methods use this channel id, so they share one high-importance
                // channel.
                NotificationChannel channel = new NotificationChannel("16010000", "dev.voicecloud", NotificationManager.IMPORTANCE_HIGH);
                channel.enableLights(true);//开启通知指示灯
                channel.setLightColor(getResources().getColor(R.color.colorPrimary));//指示灯颜色
                channel.setShowBadge(true); //是否在桌面图标上显示角标
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(channel);
                notify = new NotificationCompat.Builder(this, "16010000")
                        .setContentTitle(getResources().getString(R.string.app_name))
                        .setContentText(getResources().getString(R.string.app_name) + context.getResources().getString(R.string.houtai))
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setWhen(System.currentTimeMillis())
                        .setContentIntent(intent)
                        .setOngoing(true)
                        .build();
            } else {
                notify = new Notification.Builder(this)
                        .setContentTitle(getResources().getString(R.string.app_name))
                        .setContentText(getResources().getString(R.string.app_name) + context.getResources().getString(R.string.houtai))
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentIntent(intent)
                        .setWhen(System.currentTimeMillis())
                        .setOngoing(true).build();
                // Assignment, not OR: this replaces the builder's flags with just ongoing and
                // no-clear.
                notify.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
            }
            startForeground(1, notify);
        }
    }

    private void showLog(String info) {
        Log.e("serviceLifeCircle", info);
    }

    /**
     * Formats a fix as "key:value" lines, or returns "" for null. Example: longitude 120.1
     * produces a first line of "lng:120.1". The locType line is always "gps", whatever the
     * provider.
     */
    public String getBdLoc(Location location) {
        if (location == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("lng:");
        sb.append(location.getLongitude());
        sb.append("\n");
        sb.append("lat:");
        sb.append(location.getLatitude());
        sb.append("\n");
        sb.append("radius:");
        sb.append(location.getAccuracy());
        sb.append("\n");
        sb.append("time:");
        sb.append(location.getTime());
        sb.append("\n");
        sb.append("locType:");
        sb.append("gps");
        sb.append("\n");
        sb.append("speed:");
        sb.append(location.getSpeed());
        sb.append("\n");
        sb.append("direction:");
        sb.append(location.getBearing());
        sb.append("\n");
        return sb.toString();
    }

    private LocationManager lm;

    /**
     * setPackage keeps the broadcast inside this app. The fix itself travels as a Parcelable
     * extra.
     */
    private void broadLocationReceived(AMapLocation location, String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.setPackage(getPackageName());
        intent.putExtra("params_location", location);
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        // Releases the location client, mReceiver, the Lua state and the foreground notice. The
        // application-level trackReceiver and the static wake lock remain.
        if (mLocClient != null) {
            mLocClient.stopLocation();
            mLocClient.onDestroy();
            mLocClient = null;
        }
        unregisterReceiver(mReceiver);
        if (luaState != null && !luaState.isClosed()) {
            luaState.close();
        }
        stopForeground(true);
        super.onDestroy();
    }

    private int locNo = 0;
    /**
     * Reacts to connectivity changes only while a user exists. When offline, a background app gets
     * a local notice and a foreground app gets a RECONNECTED_NET broadcast. When online, it
     * requests a driver-status upload and clears the notice.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                userPro = mApp.getUserPro();
                if (userPro != null) {
                    if (connMgr != null) {

                        NetworkInfo activeNetInfo = connMgr
                                .getActiveNetworkInfo();
                        // 如果没网络显示通知
                        if (activeNetInfo == null || !activeNetInfo.isConnected()) {
                            // This return also skips the showNotify refresh below.
                            if (from.equals("application")) {
                                return;
                            } else {
                                lostedNet = true;
                                if (StringUtils.isRunningInBackground(context)) {
                                    newShowNotify(context, getString(R.string.no_net), getString(R.string.app_name) + getString(R.string.hint),
                                            getString(R.string.no_net), R.mipmap.ic_launcher, vibratePattern);
                                } else {
                                    Intent iMainActivity = new Intent();
                                    iMainActivity.setPackage(getPackageName());
                                    iMainActivity.setAction("com.telriro.ezcxdriver.view.RECONNECTED_NET");
                                    context.sendBroadcast(iMainActivity);
                                }
                            }
                            showNotify(LocService.this, R.mipmap.ic_launcher);

                        } else {
                            // The upload is started as an explicit service intent on
                            // UploadService.
                            Intent intent2 = new Intent();
                            intent2.setAction("com.telriro.ezcxdriver.ACTION_UPLOAD_DRIVER_STATUS");
                            intent2.setClass(LocService.this, UploadService.class);
                            intent2.setPackage(getPackageName());
                            startService(intent2);
                            showNotify(LocService.this, R.mipmap.ic_launcher);
                            if (notifications != null && mNotificationManager != null) {
                                // Id 0 is the id that newShowNotify posts under.
                                mNotificationManager.cancel(0);
                            }
                            if (lostedNet) {
                                Intent iMainActivity = new Intent();
                                iMainActivity.setPackage(getPackageName());
                                iMainActivity.setAction("com.telriro.ezcxdriver.view.RECONNECTED_NET");
                                iMainActivity.putExtra("flag", 1);
                                context.sendBroadcast(iMainActivity);
                                lostedNet = false;
                            }
                        }

                    } else {
                        // The no-ConnectivityManager case is handled like being offline, but it
                        // marks the broadcast with flag 0 and leaves lostedNet unchanged.
                        if (from.equals("application")) {
                            return;
                        } else {
                            if (StringUtils.isRunningInBackground(context)) {
                                newShowNotify(context, getString(R.string.no_net), getResources().getString(R.string.app_name) + getString(R.string.hint),
                                        getString(R.string.no_net), R.mipmap.ic_launcher, vibratePattern);
                            } else {
                                Intent iMainActivity = new Intent();
                                iMainActivity.setPackage(getPackageName());
                                iMainActivity.setAction("com.telriro.ezcxdriver.view.RECONNECTED_NET");
                                iMainActivity.putExtra("flag", 0);
                                context.sendBroadcast(iMainActivity);
                            }
                        }
                        showNotify(LocService.this, R.mipmap.ic_launcher);
                    }
                }
            }
        }

    };

    /**
     * Posts an auto-cancelling notice under id 0, so each call replaces the one before. text
     * becomes the ticker, shortText the title and context2 the body.
     */
    private void newShowNotify(Context context, String text, String shortText,
                               String context2, int drawable, long[] vibratePattern) {
        // Set even when no user exists and nothing is posted.
        mNotificationManager = (NotificationManager) MainAppApplication
                .getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        UserPro user = UserDataUtil.getUser(context);
        PendingIntent intent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        if (user != null) {
            Notification notify = null;
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                NotificationChannel channel = new NotificationChannel("16010000", "dev.voicecloud", NotificationManager.IMPORTANCE_HIGH);
                channel.enableLights(true);//开启通知指示灯
                channel.setLightColor(getResources().getColor(R.color.colorPrimary));//指示灯颜色
                channel.setShowBadge(true); //是否在桌面图标上显示角标
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(channel);
                notify = new NotificationCompat.Builder(this, "16010000")
                        .setContentTitle(shortText)
                        .setContentIntent(intent)
                        .setContentText(context2)
                        .setSmallIcon(R.mipmap.bar_icon)
                        .setWhen(System.currentTimeMillis())
                        .setTicker(text)
                        .build();

            } else {
                notify = new Notification.Builder(this)
                        .setContentTitle(shortText)
                        .setContentText(context2)
                        .setContentIntent(intent)
                        .setSmallIcon(R.mipmap.bar_icon)
                        .setTicker(text)
                        .setWhen(System.currentTimeMillis())
                        .build();
            }

            // OR keeps the flags set by the builder.
            notify.flags |= Notification.FLAG_AUTO_CANCEL;
            mNotificationManager.notify(0, notify);
            // The list grows by one for each notice posted; nothing in the class removes entries.
            notifications.add(notify);
        }
    }


    /**
     * Inserts a new row on every call. With an order, orderId is copied, and isNeedUpload is true
     * only for buzStatus 4 (status 3, for example, gives false). Without an order, both fields
     * keep their LocationInfo defaults.
     */
    public static void insertLocationToDB(AMapLocation location,
                                          FastOrderPro fastOrderPro) {

        LocationInfo locationInfo = new LocationInfo();
        locationInfo.driverID = Long.valueOf(mApp.userPro().driverId);
        locationInfo.latitude = location.getLatitude();
        locationInfo.longitude = location.getLongitude();
        locationInfo.speed = location.getSpeed();
        locationInfo.radius = location.getAccuracy();
        locationInfo.direction = location.getBearing();
        locationInfo.locType = location.getProvider();
        locationInfo.locDate = location.getTime();
        locationInfo.isUploaded = false;
        if (fastOrderPro != null) {
            locationInfo.orderId = Long.valueOf(fastOrderPro.orderId);
            if (fastOrderPro.buzStatus == 4) {
                locationInfo.isNeedUpload = true;
            } else {
                locationInfo.isNeedUpload = false;
            }
        }
        locationInfo.save();

    }

    /**
     * Works like insertLocationToDB for cj orders, except that isNeedUpload is true only for
     * buzStatus 6.
     */
    public static void insertLocationCjToDB(AMapLocation location,
                                            OrderPro cjOrderPro) {

        LocationInfo locationInfo = new LocationInfo();
        locationInfo.driverID = Long.valueOf(mApp.userPro().driverId);
        locationInfo.latitude = location.getLatitude();
        locationInfo.longitude = location.getLongitude();
        locationInfo.speed = location.getSpeed();
        locationInfo.radius = location.getAccuracy();
        locationInfo.direction = location.getBearing();
        locationInfo.locType = location.getProvider();
        locationInfo.locDate = location.getTime();
        locationInfo.isUploaded = false;
        if (cjOrderPro != null) {
            locationInfo.orderId = Long.valueOf(cjOrderPro.orderId);
            if (cjOrderPro.buzStatus == 6) {
                locationInfo.isNeedUpload = true;
            } else {
                locationInfo.isNeedUpload = false;
            }
        }
        locationInfo.save();

    }
}
