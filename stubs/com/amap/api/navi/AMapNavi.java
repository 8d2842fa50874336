// Stand-in for the AMap navigation SDK's AMapNavi. Navigation is not rebuilt: a route request
// with a destination is reported as calculated, on the main thread, and guidance does nothing.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    public static final int GPSNaviMode = 1;

    /** Failure code given for a route request without a destination. */
    private static final int ERROR_NO_DESTINATION = 3;

    private static AMapNavi instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private int lastRouteId;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setUseInnerVoice(boolean useInnerVoice) {
    }

    public void startSpeak() {
    }

    public void stopSpeak() {
    }

    /** Packs the five route preferences into one strategy value, one bit each. */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        return (avoidCongestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0)
                | (prioritiseHighway ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to,
                                       List<NaviLatLng> wayPoints, int strategy) {
        final boolean found = to != null && !to.isEmpty();
        final int[] routeIds = {++lastRouteId};
        mainHandler.post(() -> {
            for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                if (found) {
                    listener.onCalculateRouteSuccess(routeIds);
                    listener.onCalculateRouteSuccess(new AMapCalcRouteResult());
                } else {
                    listener.onCalculateRouteFailure(ERROR_NO_DESTINATION);
                    listener.onCalculateRouteFailure(new AMapCalcRouteResult());
                }
            }
        });
        return true;
    }

    public boolean startNavi(int naviType) {
        return true;
    }

    public void stopNavi() {
    }

    /** Drops the listeners and the shared instance; getInstance makes a new one. */
    public void destroy() {
        listeners.clear();
        synchronized (AMapNavi.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
