// Stand-in for the AMap navigation SDK's AMapNaviView: a plain empty FrameLayout, since the
// navigation map is not drawn.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AMapNaviView extends FrameLayout {
    public AMapNaviView(Context context) {
        super(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /** The view raises no events, so the listener is never called. */
    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        setKeepScreenOn(options.screenAlwaysBright);
    }
}
