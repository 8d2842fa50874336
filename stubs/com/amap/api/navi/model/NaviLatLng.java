// Stand-in for the AMap navigation SDK's NaviLatLng: a route point in degrees.
package com.amap.api.navi.model;

import java.math.BigDecimal;

public class NaviLatLng {
    private final double latitude;
    private final double longitude;

    public NaviLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** The app's order points keep their coordinates as BigDecimal. */
    public NaviLatLng(BigDecimal latitude, BigDecimal longitude) {
        this(latitude.doubleValue(), longitude.doubleValue());
    }
}
