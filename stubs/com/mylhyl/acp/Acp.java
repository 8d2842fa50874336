// Stand-in for the Acp runtime-permission library's com.mylhyl.acp.Acp: checks the permissions through Android and,
// from an Activity, asks for the missing ones.
package com.mylhyl.acp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer to a request arrives in the activity's onRequestPermissionsResult, which the app does not forward.
 * So after asking, the permissions are checked again when the activity comes back to the front (the system
 * dialog pauses it; under Robolectric, grant with ShadowApplication.grantPermissions, then pause and resume
 * the activity). A context that is no Activity cannot ask: the missing permissions are reported denied.
 */
public class Acp {
    private static final int REQUEST_CODE = 0xac;

    private final Context context;

    private Acp(Context context) {
        this.context = context;
    }

    public static Acp getInstance(Context context) {
        return new Acp(context);
    }

    public void request(AcpOptions options, final AcpListener listener) {
        final String[] permissions = options.permissions;
        List<String> missing = missing(permissions);
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        if (!(context instanceof Activity)) {
            listener.onDenied(missing);
            return;
        }
        final Activity activity = (Activity) context;
        final Application app = activity.getApplication();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private boolean left;

            @Override
            public void onActivityPaused(Activity a) {
                if (a == activity) left = true;
            }

            @Override
            public void onActivityStopped(Activity a) {
                if (a == activity) left = true;
            }

            @Override
            public void onActivityResumed(Activity a) {
                if (a != activity || !left) return;
                app.unregisterActivityLifecycleCallbacks(this);
                List<String> stillMissing = missing(permissions);
                if (stillMissing.isEmpty()) {
                    listener.onGranted();
                } else {
                    listener.onDenied(stillMissing);
                }
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) app.unregisterActivityLifecycleCallbacks(this);
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    private List<String> missing(String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }
}
