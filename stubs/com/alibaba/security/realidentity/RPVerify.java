// Stand-in for Alibaba real-identity's com.alibaba.security.realidentity.RPVerify. Identity checking is a service not
// rebuilt: the check is not passed (AUDIT_NOT, code "-1"), reported later on the main thread.
package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPVerify {
    public static void init(Context context) {
    }

    public static void start(Context context, String token, final RPEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(RPResult.AUDIT_NOT, "-1", "identity check not available");
            }
        });
    }
}
