/*
 * Uploads the driver's last known position when any intent with an action arrives. onCreate caches
 * the application instance before the worker thread handles intents. On the worker thread,
 * onHandleIntent reads the location the application last stored, checks that a user is saved and
 * the driver status is on, then enqueues an asynchronous Retrofit call. Only longitude, latitude
 * and bearing are sent.
 */
package com.telriro.ezcxdriver.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.common.library.utils.FileCache;
import com.telriro.ezcxdriver.application.MainAppApplication;
import com.telriro.ezcxdriver.http.HttpApi;
import com.telriro.ezcxdriver.http.NoResult;
import com.telriro.ezcxdriver.http.RetrofitUtils;
import com.telriro.ezcxdriver.utils.UserDataUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadService extends IntentService {
    public static final String ACTION_UPLOAD_DRIVER_STATUS = "com.telriro.ezcxdriver.ACTION_UPLOAD_DRIVER_STATUS";
    private MainAppApplication mApp;
    public FileCache mFileCache;

    public UploadService() {
        super("EMUploadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = MainAppApplication.getInstance();
        mFileCache = FileCache.get(mApp);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Only the presence of an action is checked, not its value, so any action string starts an
        // upload and a null intent or action does nothing.
        if (intent != null && intent.getAction() != null) {
            uploadPositionData();
        }
    }

    private void uploadPositionData() {
        Log.e("em", "startUploadPosition");
        try {
            AMapLocation mLocationClient =mApp.getmLastBDLocation();
            // With no cached location nothing is sent and the intent finishes quietly.
            if (mLocationClient != null) {

                Double mLat2 =mLocationClient.getLatitude();
                Double mLng2 =mLocationClient.getLongitude();
                mLocationClient.getSpeed();
                double altitude =mLocationClient.getAltitude();
                double direction =mLocationClient.getBearing();
                // An altitude equal to Double.MIN_VALUE becomes 0; altitude is only logged, never
                // sent.
                altitude = altitude == Double.MIN_VALUE ? 0: altitude;
                Log.e("altitude","altitude--->"+altitude);
                Log.e("direction","direction--->"+direction);
                // The status must be exactly "1"; a missing user or an empty or other status skips
                // the upload.
                if (UserDataUtil.getUser(getApplicationContext())!=null&&!TextUtils.isEmpty(UserDataUtil.getDriverStatus(mApp))&&UserDataUtil.getDriverStatus(mApp).equals("1")) {//开启的状态
                    // A new API instance is built for every upload, against the host address
                    // stored in user data.
                    HttpApi listcAll = RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()));
                    // The argument order is longitude, latitude, then bearing.
                    listcAll.getLocation(mLng2,mLat2,direction)
                            .enqueue(new Callback<NoResult>() {
                                @Override
                                public void onResponse(Call<NoResult> call, Response<NoResult> response) {
                                    // Any status other than 200 is dropped.
                                    if (response.code() !=200){
                                        return;
                                    }
                                    NoResult resultBean = response.body();
                                    int code=resultBean.code;

                                }
                                @Override
                                public void onFailure(Call<NoResult> call, Throwable t) {
                                }
                            });

                }

            }
        } catch (Exception e) {
            // Exceptions thrown while reading the location or building the call are logged and
            // swallowed, so the intent still completes.
            Log.e("uploadPos", "uploadPos throw exception:" + e.toString());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started with intents.
        return null;
    }
}
