/*
 * Loads process-wide settings from the config.properties asset (app key, secure value and the
 * SharedPreferences file name) and exposes them with device-description helpers. One instance is
 * kept in a static field: MainAppApplication.onCreate builds it through initApp, and me() builds
 * it lazily from the application's context if initApp has not run yet. Preference-backed getters
 * all read the file named by app.sp.name, which defaults to emdaijia.
 */
package com.telriro.ezcxdriver.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.telriro.ezcxdriver.utils.StringUtils;

import java.io.File;
import java.util.Properties;

public class App {
    private static final String BASE_DATA_DIR = "";
    private static final String CONFIG_FILE = "config.properties";
    private static final int DEF_MAX_SPEED = 120;
    private static App instance;

    public static long sLastPositonUploaded = 0;
    public static int sNextDelay = 5000;
    private Properties prop;
    private String appKey;
    private String secure;
    private String sp;

    private SharedPreferences sharedPreferences;

    /**
     * If the asset cannot be opened or parsed, the exception is only printed, so every field set
     * after the failing step stays null, including context and sharedPreferences.
     */
    private App(Context context) {
        try {
            this.prop = new Properties();
            prop.load(context.getAssets().open(CONFIG_FILE));
            this.appKey = prop.getProperty("app.app_key", "");
            this.secure = prop.getProperty("app.secure", "");
            this.sp = prop.getProperty("app.sp.name", "emdaijia");
            this.context = context;
            // Mode 0 is Context.MODE_PRIVATE.
            this.sharedPreferences = this.context.getSharedPreferences(this.sp, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void initApp(Context context) {
        instance = new App(context);
    }

    /**
     * Falls back to MainAppApplication's static instance, so it only works once that Application's
     * onCreate has run.
     */
    public static App me() {
        if (instance == null) {
            Context application = MainAppApplication.getInstance();
            instance = new App(application);
        }

        return instance;
    }

    public String getAppKey() {
        return this.appKey;
    }

    public String getSecure() {
        return this.secure;
    }

    public String getSp() {
        return this.sp;
    }

    private boolean isDebug = true;

    public boolean isDebug() {
        return this.isDebug;
    }

    public static boolean isAnalysisDataEnabled() {
        return true;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + "-" + Build.MODEL;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Produces MANUFACTURER-MODEL(RELEASE), joining getDeviceName and getOSVersion.
     */
    public static String getDeviceInfo() {
        return getDeviceName() + "(" + getOSVersion() + ")";
    }

    public String getAppVersion() {
        return StringUtils.getAppVersion(context);
    }

    public static String getCrashFolder() {
        return File.separator + "crash";
    }

    private Context context;

    /**
     * The value is stored as an int under max_speed and widened to double; with no stored value it
     * returns 120.
     */
    public double getMaxSpeed() {
        return this.sharedPreferences.getInt("max_speed", DEF_MAX_SPEED);
    }

    public SharedPreferences getSharedPreferences() {
        return this.sharedPreferences;
    }

    /**
     * Returns the stored string for key, or setting when the key is absent.
     */
    public String getStringDec(String key, String setting) {
        String v = this.getSharedPreferences().getString(key, setting);
        if (!StringUtils.isBlank(v) && v.equals(setting)) {
        }
        return v;
    }
}
