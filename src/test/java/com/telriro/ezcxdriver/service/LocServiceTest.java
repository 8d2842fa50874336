/*
 * Runs LocService under Robolectric the way the app starts it, feeds it simulated GPS fixes and
 * checks what it leaves behind: rows in t_locationInfo, broadcasts, started and stopped services,
 * notifications, the alarm and its Lua state. setUp logs in a driver through ServerRule, and each
 * test then calls start() to create the service with ACTION_START_LOCATION. fix() advances the
 * main looper and posts one location, then idles the looper, so each fix's effects are in place
 * before the next assertion. rows() reads the table straight from SqliteHelper, and clearTables
 * empties it before and after each test because the database persists from test to test.
 * nextStarted() consumes Robolectric's queue of started services until it reaches the wanted
 * class.
 */
package com.telriro.ezcxdriver.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonObject;
import com.telriro.ezcxdriver.ServerRule;
import com.telriro.ezcxdriver.db.SqliteHelper;
import com.telriro.ezcxdriver.model.entity.user.FastOrderPro;
import com.telriro.ezcxdriver.model.entity.user.LocationInfo;
import com.telriro.ezcxdriver.model.entity.user.OrderPro;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.keplerproject.luajava.LuaState;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

/** LocService as the app starts it, its fixes, uploads, network watch, keep-alive alarm and Lua script. */
@RunWith(RobolectricTestRunner.class)
public class LocServiceTest {
    /**
     * Supplies the fake server (rule.server), the app's cache (rule.cache) and login for every
     * test in this class.
     */
    @Rule
    public ServerRule rule = new ServerRule();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted before any service is built, so the service
        // already holds them in its first onCreate.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // ServerRule.DRIVER shows up as driverID 1001 in rows(), and the expected strings below
        // depend on that.
        rule.login(ServerRule.DRIVER);
    }

    /** The database outlives each test's application. */
    @Before
    @After
    public void clearTables() {
        LocationInfo.deleteAll();
        OrderPro.deleteAll();
        FastOrderPro.deleteAll();
    }

    /** Starts tracking as LoginCodeActivity does after login. */
    private ServiceController<LocService> start() {
        Intent intent = new Intent(LocService.ACTION_START_LOCATION).setPackage(app.getPackageName());
        // Start id 1. Later commands in a test pass 2 and 3, so each start id stays distinct.
        return Robolectric.buildService(LocService.class, intent).create().startCommand(0, 1);
    }

    /** The device reports a GPS fix (6 s after the last one, the interval LocService asks for). */
    private void fix(double lat, double lng) {
        // Moves the main looper's clock forward first, so consecutive fixes are six simulated
        // seconds apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setBearing(90);
        l.setTime(System.currentTimeMillis());
        // Both the wall-clock time and the monotonic time are stamped, as on a real fix.
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        // Runs whatever the fix posted to the main thread, so its broadcast and database write are
        // done when fix() returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** t_locationInfo as "driverID orderId isNeedUpload latitude" lines. */
    private static String rows() {
        StringBuilder sb = new StringBuilder();
        // Reads the table directly and orders by locationID, so rows appear in insert order
        // exactly as stored.
        try (Cursor c = SqliteHelper.getInstance().openSqliteDatabase().rawQuery(
                "select driverID, orderId, isNeedUpload, latitude from t_locationInfo order by locationID", null)) {
            while (c.moveToNext()) {
                // For example, driver 1001 with no order (0), no upload flag (0) and latitude 23.2
                // gives the line "1001 0 0 23.2".
                sb.append(c.getLong(0)).append(' ').append(c.getLong(1)).append(' ').append(c.getInt(2)).append(' ').append(c.getDouble(3)).append('\n');
            }
        }
        return sb.toString();
    }

    private Intent nextStarted(Class<?> service) {
        Intent i;
        // Each call removes an intent from the queue, so intents for other services are discarded
        // and a later call only sees later starts.
        while ((i = shadowOf(app).getNextStartedService()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(service.getName())) {
                return i;
            }
        }
        // The queue ran empty without a matching start.
        throw new AssertionError("not started: " + service.getSimpleName());
    }

    @Test
    public void tracksTheDriverWithoutOrdersAndUploadsThePosition() {
        // Driver status "1" is placed in the cache before the service starts.
        rule.cache.put("DRIVER_STATUS_STRING", "1");
        LocService service = start().get();
        // The service runs in the foreground, so it must have posted a notification by the time
        // start() returns.
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        fix(23.1, 113.3);
        fix(23.2, 113.4);
        // reduce((a, b) -> b) keeps the last ACTION_ON_GET_LOCATION broadcast, which is the one
        // from the second fix.
        Intent got = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> LocService.ACTION_ON_GET_LOCATION.equals(i.getAction())).reduce((a, b) -> b).get();
        assertEquals(23.2, ((AMapLocation) got.getParcelableExtra("params_location")).getLatitude(), 1e-9);
        // The driver's one row, overwritten by each fix.
        assertEquals("1001 0 0 23.2\n", rows());

        // The service only queued an UploadService start. Running it by hand sends the position,
        // and await polls until the driver record on the server has a location.
        Robolectric.buildService(UploadService.class, nextStarted(UploadService.class)).create().startCommand(0, 1);
        ServerRule.await(() -> rule.server.find("drivers", "phone", ServerRule.DRIVER).has("location"));
        JsonObject loc = rule.server.find("drivers", "phone", ServerRule.DRIVER).getAsJsonObject("location");
        assertEquals(23.2, loc.get("lat").getAsDouble(), 1e-9);
        assertEquals(113.4, loc.get("lng").getAsDouble(), 1e-9);
        // The bearing of 90 set in fix() arrives on the server as direction.
        assertEquals(90, loc.get("direction").getAsDouble(), 1e-9);
    }

    @Test
    public void aDriverWhoLogsInWhileTrackingGetsTheirOwnRow() throws Exception {
        start();
        fix(23.1, 113.3);
        // Logs in driver 1002 while the service keeps running.
        rule.login("13800000002");
        fix(23.2, 113.4);
        // 1001's row keeps the first fix at 23.1. The second fix adds a separate row for 1002
        // instead of overwriting it.
        assertEquals("1001 0 0 23.1\n1002 0 0 23.2\n", rows());
    }

    @Test
    public void recordsARowPerRunningOrderFastOrdersFirst() {
        // Saves city order 9001 with buzStatus 6 and city order 9002 with buzStatus 5 before the
        // service starts.
        for (String[] o : new String[][]{{"9001", "6"}, {"9002", "5"}}) {
            OrderPro city = new OrderPro();
            city.orderId = o[0];
            city.buzStatus = Integer.valueOf(o[1]);
            city.saveOrder();
        }
        start();
        fix(23.1, 113.3);
        // Only a city order heading to the destination (buzStatus 6) needs its track uploaded.
        assertEquals("1001 9001 1 23.1\n1001 9002 0 23.1\n", rows());

        FastOrderPro fast = new FastOrderPro();
        fast.orderId = "9101";
        fast.buzStatus = 4;
        fast.saveOrder();
        fix(23.2, 113.4);
        // Only the suffix is checked: the last row is fast order 9101 (buzStatus 4) with upload
        // flag 1 at the new fix, and it follows a row from the first fix.
        assertTrue(rows().endsWith("0 23.1\n1001 9101 1 23.2\n"));
    }

    @Test
    public void stopEndsTheFixesAndExitStopsTheService() {
        ServiceController<LocService> controller = start();
        Intent stop = new Intent(LocService.ACTION_STOP_LOCATION).setPackage(app.getPackageName());
        // A stop without the exit extra: the fix after it writes nothing, yet the service has not
        // stopped itself.
        controller.withIntent(stop).startCommand(0, 2);
        fix(23.1, 113.3);
        assertEquals("", rows());
        assertFalse(shadowOf(controller.get()).isStoppedBySelf());

        // The same stop intent with exit=true makes the service call stopSelf.
        controller.withIntent(stop.putExtra("exit", true)).startCommand(0, 3);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    /** After logout the next fix writes nothing and asks the service to stop. */
    @Test
    public void logoutEndsTracking() {
        start();
        fix(23.1, 113.3);
        // Logout removes the cached user only; the running service is left to notice.
        rule.cache.remove("LOGIN_USER_DATA");
        fix(23.2, 113.4);
        assertEquals("", rows());
        // The service's stop request appears in Robolectric's stopped-service queue as
        // ACTION_STOP_LOCATION with exit=true.
        Intent stop = shadowOf(app).getNextStoppedService();
        assertEquals(LocService.ACTION_STOP_LOCATION, stop.getAction());
        assertTrue(stop.getBooleanExtra("exit", false));
    }

    @Test
    public void watchesTheNetwork() {
        start();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Kept so the same network can be restored for the reconnect half of the test.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // Lost while the app is in the background: a notice.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        // The app's own process is listed as cached, which is the background state this half of
        // the test depends on.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        // With no active network, the connectivity broadcast is sent, and idle() delivers it
        // before notification 0 is checked.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(nm).getNotification(0));

        shadowOf(cm).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // Restoring the network cancels notification 0.
        assertNull(shadowOf(nm).getNotification(0));
        // Reconnecting also starts UploadService with ACTION_UPLOAD_DRIVER_STATUS.
        assertEquals(UploadService.ACTION_UPLOAD_DRIVER_STATUS, nextStarted(UploadService.class).getAction());
        Intent back = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.telriro.ezcxdriver.view.RECONNECTED_NET".equals(i.getAction())).reduce((a, b) -> b).get();
        // The RECONNECTED_NET broadcast carries flag 1.
        assertEquals(1, back.getIntExtra("flag", 0));
    }

    @Test
    public void theKeepAliveAlarmRestartsTracking() throws Exception {
        start();
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // start() scheduled this alarm, and its PendingIntent holds the intent the receiver will
        // get.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).peekNextScheduledAlarm();
        Intent wake = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(DirtyReceiver.GRAY_ACTTION, wake.getAction());
        // Drains every start made so far, so nextStarted below only sees the start the alarm
        // causes.
        while (shadowOf(app).getNextStartedService() != null) {
        }

        // Delivers the alarm's intent to the receivers declared in the manifest, as a real alarm
        // firing would.
        ServerRule.sendToManifestReceivers(app, wake);
        assertEquals(LocService.ACTION_START_LOCATION, nextStarted(LocService.class).getAction());
        // The receiver also appends a line to xiaoka/xiaoka.txt under the files directory, and
        // only the final line is checked.
        String log = new String(Files.readAllBytes(new File(app.getFilesDir(), "xiaoka/xiaoka.txt").toPath()), "UTF-8");
        assertTrue(log.endsWith("唤醒了定位服务。\n"));
    }

    @Test
    public void runsTheLuaScriptOfTheAssets() throws Exception {
        ServiceController<LocService> controller = start();
        // luaState is private, so it is read by reflection.
        Field f = LocService.class.getDeclaredField("luaState");
        f.setAccessible(true);
        LuaState lua = (LuaState) f.get(controller.get());
        // location.lua defined distance(): one degree of latitude is about 111.2 km.
        assertEquals(0, lua.LdoString("assert(math.abs(distance(0, 0, 1, 0) - 111195) < 1)"));
        controller.destroy();
        // Destroying the service closes its Lua state.
        assertTrue(lua.isClosed());
    }
}
