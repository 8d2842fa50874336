/*
 * Converts dp to pixels using a given context's density, or the density kept by init when no
 * context is passed (1 until init runs).
 */
package com.common.library.utils;

import android.content.Context;

public class ScreenUtil {
    private static float sDensity = 1f;

    /**
     * Keeps the screen density for callers that pass no context.
     */
    public static void init(Context context) {
        sDensity = context.getResources().getDisplayMetrics().density;
    }

    public static int getPxByDp(int dp, Context context) {
        float density = context != null ? context.getResources().getDisplayMetrics().density : sDensity;
        // Adds 0.5 before truncating to round to the nearest pixel, e.g. 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5 px.
        return (int) (dp * density + 0.5f);
    }
}
