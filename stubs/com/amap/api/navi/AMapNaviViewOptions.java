// Stand-in for the AMap navigation SDK's AMapNaviViewOptions. Only the screen-bright and zoom
// settings are kept; the others concern map drawing, which is not rebuilt.
package com.amap.api.navi;

import android.graphics.Bitmap;

public class AMapNaviViewOptions {
    boolean screenAlwaysBright;
    private boolean autoChangeZoom;

    public void setSettingMenuEnabled(boolean enabled) {
    }

    /**
     * Night mode and the other empty setters are ignored here, unlike AMap, where these options
     * change how the navigation view draws.
     */
    public void setNaviNight(boolean night) {
    }

    public void setReCalculateRouteForYaw(boolean enabled) {
    }

    public void setReCalculateRouteForTrafficJam(boolean enabled) {
    }

    public void setTrafficInfoUpdateEnabled(boolean enabled) {
    }

    public void setCameraInfoUpdateEnabled(boolean enabled) {
    }

    public void setScreenAlwaysBright(boolean screenAlwaysBright) {
        this.screenAlwaysBright = screenAlwaysBright;
    }

    public void setTrafficBarEnabled(boolean enabled) {
    }

    public void setMonitorCameraEnabled(boolean enabled) {
    }

    public void setCarBitmap(Bitmap bitmap) {
    }

    public void setAutoChangeZoom(boolean autoChangeZoom) {
        this.autoChangeZoom = autoChangeZoom;
    }

    public boolean isAutoChangeZoom() {
        return autoChangeZoom;
    }

    public void setAutoLockCar(boolean autoLockCar) {
    }

    public void setStartPointBitmap(Bitmap bitmap) {
    }

    public void setEndPointBitmap(Bitmap bitmap) {
    }

    public void setAfterRouteAutoGray(boolean autoGray) {
    }

    public void setTilt(int tilt) {
    }
}
