package com.telriro.ezcxdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.library.utils.FileCache;
import com.google.gson.Gson;
import com.telriro.ezcxdriver.application.MainAppApplication;
import com.telriro.ezcxdriver.http.HttpApi;
import com.telriro.ezcxdriver.http.NormalBody;
import com.telriro.ezcxdriver.http.RetrofitUtils;
import com.telriro.ezcxdriver.model.entity.user.LoginModel;
import com.telriro.ezcxdriver.model.entity.user.UserPro;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;
import server.Server;

/**
 * Test support: runs the replacement server for one test and points the app's server setting
 * (USER_APP_IP) at it; logs a driver in through the app's HTTP layer; waits for answers.
 */
public class ServerRule extends ExternalResource {
    public static final String DRIVER = "13800000001";

    static {
        // Retrofit picks its platform once, by java.vm.name: taken for Android's, it hands answers to the
        // main looper, as on a device.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        new Retrofit.Builder();
        System.setProperty("java.vm.name", vm);
    }
    public Server server;
    public FileCache cache;

    @Override
    protected void before() throws Throwable {
        server = Server.start(0);
        cache = FileCache.get(MainAppApplication.getContext());
        cache.put("USER_APP_IP", server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Logs the driver in with the SMS code the server sent, and stores the user as the app does. */
    public UserPro login(String phone) throws Exception {
        HttpApi api = RetrofitUtils.createApi(HttpApi.class);
        assertEquals(200, api.getPhoneCode(phone).execute().body().code);
        LoginModel model = new LoginModel();
        model.phone = phone;
        model.authcode = Server.lastCode(phone);
        NormalBody body = RetrofitUtils.createApi(HttpApi.class).userLogin(model).execute().body();
        assertEquals(200, body.code);
        UserPro user = new Gson().fromJson(body.data, UserPro.class);
        cache.put("LOGIN_USER_DATA", user);
        return user;
    }

    /** Logs the driver in, opens the home screen with the app's permissions granted, and waits for its dashboard. */
    public MainActivity home(String phone) throws Exception {
        grantPermissions();
        login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> cache.getAsString("DRIVER_TYPE_STRING") != null);
        return main;
    }

    /** The user accepts every permission the manifest asks for, as on the first start. */
    public static void grantPermissions() throws Exception {
        Application app = MainAppApplication.getInstance();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** Runs the main looper until the condition holds (answers arrive on it), or fails after 20 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Delivers a broadcast to the receivers the manifest declares for it, as Android does
     * (Robolectric runs none of them); since Android 8 only when the intent names the app.
     */
    public static void sendToManifestReceivers(Context context, Intent intent) throws Exception {
        if (intent.getPackage() == null && intent.getComponent() == null) {
            return;
        }
        for (ResolveInfo r : context.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            ((BroadcastReceiver) Class.forName(r.activityInfo.name).getDeclaredConstructor().newInstance()).onReceive(context, intent);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** All texts the view tree shows, one per line. */
    public static String allText(View v) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                sb.append(allText(g.getChildAt(i)));
            }
        }
        return sb.toString();
    }

    public static String screenText(Activity a) {
        return allText(a.getWindow().getDecorView());
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The activity the given one started last, checked by class and then started as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            fail("no activity started");
        }
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
