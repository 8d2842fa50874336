/*
 * Sets up process-wide services when the app process starts and offers helpers for the signed-in
 * driver, loading dialogs and cached location. onCreate stores the static instance and context
 * first, because later steps read them: the database copies use instance, and getContext callers
 * use context. It then copies two bundled SQLite files out of raw resources, configures the OkGo
 * HTTP client and the global refresh styles, initialises App and SqliteHelper, and starts the
 * location service if a user is already stored. getUserPro, userPro and exit tie the session to
 * location tracking: when no user is stored, the location service is stopped and cached
 * LocationInfo rows are deleted.
 */
package com.telriro.ezcxdriver.application;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.security.realidentity.RPVerify;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.common.library.utils.FileCache;
import com.common.library.utils.ScreenUtil;
import com.lzf.easyfloat.EasyFloat;
import com.lzy.ninegrid.NineGridView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.db.SqliteHelper;
import com.telriro.ezcxdriver.model.entity.user.LocationInfo;
import com.telriro.ezcxdriver.model.entity.user.UserPro;
import com.telriro.ezcxdriver.service.UploadService;
import com.telriro.ezcxdriver.utils.Constants;
import com.telriro.ezcxdriver.utils.PlatformConfigUitl;
import com.telriro.ezcxdriver.utils.UserDataUtil;
import com.telriro.ezcxdriver.utils.ViewUtil;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class MainAppApplication extends Application {
    /**
     * Request code for the upload PendingIntent; reusing it lets uploadPosition replace an earlier
     * alarm instead of adding another.
     */
    public static final int UPLOAD_CODE = 113;
    /**
     * Evaluates to 115.
     */
    public static final int DRIVER_BUSY_CODE = UPLOAD_CODE + 2;
    private static Context context;
    private static MainAppApplication instance;
    /**
     * Public static flag; the shown code only stores it through setIsRegisteredPower and returns
     * it.
     */
    public static boolean isRegisteredPower = false;

    public FileCache mFileCache;
    /**
     * Last known position, filled lazily by getmLastBDLocation from the LocationInfo table when
     * nothing has been set.
     */
    private AMapLocation mLastBDLocation;
    private Location mLastUploadLoacation;

    @Override
    public void onCreate() {
        super.onCreate();

        //静态变量  打开app activity 对象不会消失
        instance = this;
        //外部静态变量存储
        context = getApplicationContext();
        // USER_APP_IP is written on every start, replacing any value cached earlier.
        mFileCache = FileCache.get(context);
        mFileCache.put("USER_APP_IP", "https://app.example/server/");
        UMShareAPI.get(this);
        PlatformConfigUitl.init();
        ScreenUtil.init(this);
        initRefreshHeader();
        initOkGo();
        // Both copies run before SqliteHelper.init and skip any file that already exists, so an
        // existing database is never overwritten.
        copyDBFile();
        copyDistrictDBFile();
        //人脸识别初始化
        RPVerify.init(MainAppApplication.getInstance());

        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        NineGridView.setImageLoader(new GlideImageLoader());


        Utils.init(getApplicationContext());
        // Failures inside are only printed, so start-up continues on platforms that lack the
        // reflected members.
        closeAndroidPDialog();
        // Installs a VM policy from a fresh builder with no detections enabled, replacing the one
        // already in force.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        Utils.init(getApplicationContext());
        App.initApp(this.getApplicationContext());
        SqliteHelper.init(this.getApplicationContext());

        // Resumes location tracking only for a stored user; the from=application extra tells the
        // service who started it.
        if (UserDataUtil.getUser(getContext()) != null) {
            Intent intent = new Intent();
            intent.putExtra("from", "application");
            intent.setPackage(getPackageName());
            intent.setAction("com.telriro.ezcxdriver.location.ACTION_START_LOCATION");
            startService(intent);
        }
        EasyFloat.init(this,true);
    }

    /**
     * 全局获取用户信息
     */
    public UserPro userPro() {
        // Never returns null: with no stored user it returns an empty UserPro and calls exit,
        // which stops location and clears cached positions.
        UserPro userPro = UserDataUtil.getUser(context);
        if (userPro == null) {
            userPro = null;
        }

        if (userPro == null) {
            userPro = new UserPro();
            exit();
        }
        return userPro;
    }

    public static MainAppApplication getInstance() {
        return instance;
    }

    public UserPro getUserPro() {
        // Same contract as userPro; getmLastBDLocation relies on it, so a missing user there also
        // triggers exit.
        UserPro userPro = UserDataUtil.getUser(context);
        if (userPro != null) {
            return userPro;
        }
        if (userPro == null) {
            userPro = new UserPro();
            exit();
        }
        return userPro;
    }

    //退出登陆，停止定位
    public void exit() {
        // The exit extra is attached to the stop intent; the intent targets this package with the
        // stop-location action.
        Intent intent = new Intent();
        intent.setPackage(getPackageName());
        intent.setAction("com.telriro.ezcxdriver.location.ACTION_STOP_LOCATION");
        intent.putExtra("exit", true);
        stopService(intent);

        // Clearing LocationInfo means a later getmLastBDLocation finds no cached row for the
        // driver.
        LocationInfo.deleteAll();
    }

    //全局刷新样式
    private void initRefreshHeader() {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
                                                              @Override
                                                              public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                                                                  // Translate style makes the header move with the
                                                                  // content as it is pulled, instead of staying fixed
                                                                  // behind it.
                                                                  ClassicsHeader h = new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
                                                                return h;
                                                              }
                                                          }

        );  //指定为经典Header，默认是 贝塞尔雷达Header

        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer，默认是 BallPulseFooter
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }

    public static void setIsRegisteredPower(boolean isRegistered){
        isRegisteredPower = isRegistered;
    }

    public static boolean isRegisteredPower() {
        return isRegisteredPower;
    }

    /**
     * Loads NineGridView images with Glide, showing ic_launcher_background while loading and
     * ic_default_color on failure, and caching both original and transformed images on disk.
     */
    private class GlideImageLoader implements NineGridView.ImageLoader {

        @Override
        public void onDisplayImage(Context context, ImageView imageView, String url) {

            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_launcher_background)
                    .error(R.drawable.ic_default_color)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load(url).apply(options).into(imageView);
        }

        @Override
        public Bitmap getCacheImage(String url) {
            // Always null, so NineGridView never receives a cached bitmap from this loader.
            return null;
        }
    }

    /**
     * Logs full request and response bodies, uses 60-second connect, read and write timeouts,
     * keeps cookies in a database-backed store so they survive restarts, disables response caching
     * and retries a failed request up to 3 times; the common headers and params are empty.
     */
    private void initOkGo() {
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);
        builder.readTimeout(60000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(60000, TimeUnit.MILLISECONDS);

        builder.cookieJar(new CookieJarImpl(new DBCookieStore(this)));
        OkGo.getInstance().init(this).setOkHttpClient(builder.build()).setCacheMode(CacheMode.NO_CACHE).setCacheTime(-1).setRetryCount(3)
                .addCommonHeaders(headers).addCommonParams(params);
    }

    //将raw资源中的db拷贝到数据库目录下
    public void copyDBFile() {
        // Creates the database directory if needed, then streams the china_cityes raw resource
        // into DB_ABSOLUTEPATH in 1024-byte chunks. For example, a 2500-byte resource is written
        // as 1024, 1024 and 452 bytes, and the loop ends when read returns -1. It reads through
        // the static instance, so it must run after onCreate has set it.
        File file = new File(Constants.DB_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }

        File chinaCityFile = new File(Constants.DB_ABSOLUTEPATH);
        if (!chinaCityFile.exists()) {
            try {
                InputStream is = instance.getResources().openRawResource(R.raw.china_cityes);
                OutputStream fos = new FileOutputStream(chinaCityFile);
                byte[] buffer = new byte[1024];
                int count = 0;
                while ((count = is.read(buffer, 0, buffer.length)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.flush();
                fos.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                // The existence check is the only guard, so a partially written file is deleted to
                // make the next start copy it again.
                chinaCityFile.delete();
            }
        }
    }

    //将raw资源中的区县db拷贝到数据库目录下
    public void copyDistrictDBFile() {

        // Same steps as copyDBFile, but it copies the address_citys resource to
        // DB_DISTRICT_ABSOLUTEPATH.
        File file = new File(Constants.DB_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }

        File chinaCityFile = new File(Constants.DB_DISTRICT_ABSOLUTEPATH);
        if (!chinaCityFile.exists()) {
            try {
                InputStream is = instance.getResources().openRawResource(R.raw.address_citys);
                OutputStream fos = new FileOutputStream(chinaCityFile);
                byte[] buffer = new byte[1024];
                int count = 0;
                while ((count = is.read(buffer, 0, buffer.length)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.flush();
                fos.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                chinaCityFile.delete();
            }
        }
    }

    /**
     * Inflates dialog_progress, registers it with ViewUtil as the loading view and shows it with
     * an empty message; any exception is only logged, so callers never see a failure.
     */
    public static void loadingDefault(Activity context) {
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
            ViewUtil.setLoadingView(context, view);
            ViewUtil.showLoading(context, "");
        } catch (Exception e) {
            Log.e("exception", Log.getStackTraceString(e));
        }
    }

    /**
     * Same as loadingDefault, but it accepts any Context and shows the view through
     * ViewUtil.showMainLoading.
     */
    public static void loadinMainDefault(Context context) {
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
            ViewUtil.setLoadingView(context, view);
            ViewUtil.showMainLoading(context, "");
        } catch (Exception e) {
            Log.e("exception", Log.getStackTraceString(e));
        }
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Reaches non-public framework members through reflection: it makes the
     * PackageParser$Package(String) constructor accessible, then sets mHiddenApiWarningShown to
     * true on the current ActivityThread. Each block catches its own exceptions, so one failing
     * does not stop the other.
     */
    private static void closeAndroidPDialog() {
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setmLastBDLocation(AMapLocation mLastBDLocation) {
        this.mLastBDLocation = mLastBDLocation;
    }

    /**
     * With nothing cached, it builds a location from the driver's stored LocationInfo row
     * (latitude, longitude, bearing), or with address 未知 when there is no row, and keeps it for
     * later calls. With a cached location whose street is null or 未知, it replaces the address with
     * the lastAddr preference, which also defaults to 未知.
     */
    public AMapLocation getmLastBDLocation() {
        if (mLastBDLocation == null) {
            LocationInfo cacheLocation = LocationInfo.findOneByDriverId(getInstance().getUserPro().driverId);
            mLastBDLocation = new AMapLocation("");
            if (cacheLocation == null) {
                mLastBDLocation.setAddress("未知");
            }
            if (cacheLocation != null) {
                mLastBDLocation.setLatitude(cacheLocation.latitude);
                mLastBDLocation.setLongitude(cacheLocation.longitude);
                mLastBDLocation.setBearing(cacheLocation.direction);
            }
        } else {
            if (mLastBDLocation.getStreet() == null || mLastBDLocation.getStreet().equals("未知")) {
                setmLastBDLocStr(App.me().getStringDec("lastAddr", "未知"));
            }

        }
        return mLastBDLocation;
    }

    /**
     * Does nothing when no location is cached yet, so the address is not kept until
     * getmLastBDLocation or setmLastBDLocation creates one.
     */
    public void setmLastBDLocStr(String address) {
        if (mLastBDLocation != null) {
            mLastBDLocation.setAddress(address);
        }
    }

    /**
     * Starts UploadService at once and also schedules one more start 8000 ms later on the
     * elapsed-realtime clock, waking the device if needed. Because the PendingIntent uses request
     * code 113 with FLAG_UPDATE_CURRENT, calling this again replaces the pending alarm rather than
     * adding a second one.
     */
    public void uploadPosition() {

        long curTime = System.currentTimeMillis();
        Intent intent = new Intent();
        intent.setAction("com.telriro.ezcxdriver.ACTION_UPLOAD_DRIVER_STATUS");
        intent.setPackage(getPackageName());
        intent.setClass(this, UploadService.class);
        PendingIntent pendingIntent = PendingIntent.getService(this, UPLOAD_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 8000, pendingIntent);
        startService(intent);
    }


}
