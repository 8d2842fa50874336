// Stand-in for the AMap navigation SDK's AMapNaviCameraInfo. Navigation is not rebuilt, so it carries nothing.
package com.amap.api.navi.model;

public class AMapNaviCameraInfo {
}
