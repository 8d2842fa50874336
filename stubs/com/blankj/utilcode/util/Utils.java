// Stand-in for AndroidUtilCode's com.blankj.utilcode.util.Utils: init(Context) keeps the application context.
package com.blankj.utilcode.util;

import android.content.Context;

public final class Utils {

    private static Context sApp;

    private Utils() {
    }

    public static void init(Context context) {
        sApp = context.getApplicationContext();
    }
}
