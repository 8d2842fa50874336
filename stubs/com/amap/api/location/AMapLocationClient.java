// Stand-in for the AMap location SDK's AMapLocationClient: fixes come from Android's
// LocationManager (GPS and network providers) and reach the listener on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AMapLocationClient implements LocationListener {
    /** Error code given when the app may not read the location. */
    private static final int ERROR_NO_PERMISSION = 12;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        stopLocation();
        started = true;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (lm.getAllProviders().contains(provider)) {
                    lm.requestLocationUpdates(provider, option.interval, 0f, this, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            AMapLocation error = new AMapLocation("");
            error.setError(ERROR_NO_PERMISSION, e.getMessage());
            deliver(error);
        }
    }

    public void stopLocation() {
        started = false;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        lm.removeUpdates(this);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (!option.mockEnable && location.isFromMockProvider()) {
            return;
        }
        final AMapLocation fix = new AMapLocation(location);
        // Address and street are filled only on API 33 and above with a Geocoder present;
        // otherwise the fix arrives without them, unlike AMap, which fills them from its own
        // service when an address is asked for.
        if (option.needAddress && Build.VERSION.SDK_INT >= 33 && Geocoder.isPresent()) {
            new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    if (!addresses.isEmpty()) {
                        Address a = addresses.get(0);
                        fix.setAddress(a.getAddressLine(0));
                        fix.setStreet(a.getThoroughfare());
                    }
                    mainHandler.post(() -> deliver(fix));
                }

                @Override
                public void onError(String errorMessage) {
                    mainHandler.post(() -> deliver(fix));
                }
            });
        } else {
            deliver(fix);
        }
    }

    private void deliver(AMapLocation location) {
        if (started && listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
