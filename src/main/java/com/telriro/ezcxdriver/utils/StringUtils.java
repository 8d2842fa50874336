/*
 * Static helpers: input filtering and phone masking, package and process checks, connectivity and
 * notification state, bitmap shrinking and encoding, and date formatting. They keep no state; most
 * of them just query a system service through the given Context.
 */
package com.telriro.ezcxdriver.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import androidx.core.app.NotificationManagerCompat;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StringUtils {

    /**
     * Drops spaces typed or pasted into the field; filters already set are kept.
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter noSpace = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String text = source.subSequence(start, end).toString();
                // Returning null keeps the inserted text as it is; any other return replaces it.
                // Example: pasting "13 8" inserts "138". Only U+0020 spaces are removed, not tabs
                // or full-width spaces.
                return text.contains(" ") ? text.replace(" ", "") : null;
            }
        };
        InputFilter[] old = editText.getFilters();
        // The array grows by one slot at the end, so earlier filters such as a length limit run
        // before this one.
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = noSpace;
        editText.setFilters(filters);
    }

    /**
     * 138****1234 for an 11-digit number; anything else is returned as is.
     */
    public static String getStarMobile(String mobile) {
        if (mobile == null || mobile.length() != 11) {
            return mobile;
        }
        // Example: 13812341234 keeps characters 0–2 and 7–10 and masks 3–6, giving 138****1234.
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isWEIBOClientAvailable(Context context) {
        return isInstalled(context, "com.sina.weibo");
    }

    /**
     * True when this app's process is not in the foreground.
     */
    public static boolean isRunningInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null list, or no process with this package name, is treated as background.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.processName.equals(context.getPackageName())) {
                    // Any importance other than FOREGROUND, including merely visible, counts as
                    // background.
                    return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return true;
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                // Compares full class names, so className must be fully qualified.
                if (info.service.getClassName().equals(className)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, which reads as not connected.
        return info != null && info.isConnected();
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isBlank(String s) {
        // trim strips characters up to U+0020, so a whitespace-only string counts as blank.
        return s == null || s.trim().isEmpty();
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string instead of null when the package lookup fails.
            return "";
        }
    }

    /**
     * Thumbnail at most 100 px on its longer side (WeChat limits thumbData to 32 KB).
     */
    public static Bitmap createBitmapThumbnail(Bitmap bitmap) {
        // Example: 400×200 gives scale 0.25 and a 100×50 result; 80×60 gives a scale of at least
        // 1, so the same bitmap instance comes back.
        float scale = 100f / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        // Math.max(1, …) keeps a very thin image from scaling a side down to 0, which
        // createScaledBitmap rejects. Example: 1000×5 becomes 100×1.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
    }

    /**
     * The bitmap shrunk by the given factor; 1 or less keeps its size.
     */
    public static Bitmap createBitmapThumbnail1(Bitmap bitmap, int factor) {
        if (factor <= 1) {
            return bitmap;
        }
        // Example: 640×480 with factor 4 becomes 160×120.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / factor),
                Math.max(1, bitmap.getHeight() / factor), true);
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect; recycling happens only after
        // compress has read the pixels.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            bmp.recycle();
        }
        return out.toByteArray();
    }

    public static class DateFormatUtils {

        public static String format(long millis, String pattern) {
            // A new SimpleDateFormat is built for each call because that class is not thread-safe.
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
        }
    }
}
