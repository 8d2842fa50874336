/*
 * Checks the application class under Robolectric: what its start-up leaves in place, such as the
 * server setting, both database files, the location table and the preference name. It also checks
 * when the application starts or stops location tracking according to the stored user, how it
 * rebuilds the last fix from the stored rows, and how uploadPosition starts the upload service and
 * schedules the next run. Each test takes the instance that Robolectric created and ran, then
 * changes state through FileCache and the LocationInfo table before calling the method under test.
 */
package com.telriro.ezcxdriver.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;

import com.amap.api.location.AMapLocation;
import com.common.library.utils.FileCache;
import com.telriro.ezcxdriver.db.SqliteHelper;
import com.telriro.ezcxdriver.model.entity.user.LocationInfo;
import com.telriro.ezcxdriver.model.entity.user.UserPro;
import com.telriro.ezcxdriver.service.UploadService;
import com.telriro.ezcxdriver.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainAppApplicationTest {

    @Test
    public void bootstrapsTheAppAndStartsTrackingForACachedUser() {
        // Robolectric has already run onCreate on this instance, so the checks below look at what
        // start-up produced without calling it again.
        MainAppApplication app = (MainAppApplication) RuntimeEnvironment.getApplication();
        assertTrue(MainAppApplication.getInstance() == app);
        FileCache cache = FileCache.get(app);
        assertEquals("https://app.example/server/", cache.getAsString("USER_APP_IP"));
        // Both database files exist and are non-empty after start-up, so they are ready before any
        // query runs.
        assertTrue(new File(Constants.DB_ABSOLUTEPATH).length() > 0);
        assertTrue(new File(Constants.DB_DISTRICT_ABSOLUTEPATH).length() > 0);
        assertEquals("ezcxdriver", App.me().getSp());

        // The location table must exist for the LocationInfo saves and queries that the other
        // tests rely on.
        SQLiteDatabase db = SqliteHelper.getInstance().openSqliteDatabase();
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{"t_locationInfo"});
        assertEquals(1, c.getCount());
        c.close();
        // No user is stored: tracking is not started.
        assertNull(shadowOf(app).getNextStartedService());

        // Once a user is stored, a second onCreate starts the location service, with "application"
        // as the value of its from extra.
        cache.put("LOGIN_USER_DATA", new UserPro());
        app.onCreate();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("com.telriro.ezcxdriver.location.ACTION_START_LOCATION", started.getAction());
        assertEquals("application", started.getStringExtra("from"));
    }

    @Test
    public void givesTheCachedUserElseAnEmptyOneAndStopsTracking() {
        MainAppApplication app = (MainAppApplication) RuntimeEnvironment.getApplication();
        UserPro user = new UserPro();
        user.driverId = "1001";
        FileCache.get(app).put("LOGIN_USER_DATA", user);
        // Both getters return the stored user, and while that user exists no stop request goes
        // out.
        assertEquals("1001", app.getUserPro().driverId);
        assertEquals("1001", app.userPro().driverId);
        assertNull(shadowOf(app).getNextStoppedService());

        // A fix is saved for driver 1001 before the user is removed, so the assertions below can
        // show that the next getUserPro call leaves no unsent fix for that driver and order 0.
        LocationInfo fix = new LocationInfo();
        fix.driverID = 1001;
        fix.save();
        FileCache.get(app).remove("LOGIN_USER_DATA");
        // With no stored user, getUserPro returns an empty user and sends the stop action with
        // exit set to true.
        assertNull(app.getUserPro().driverId);
        Intent stop = shadowOf(app).getNextStoppedService();
        assertEquals("com.telriro.ezcxdriver.location.ACTION_STOP_LOCATION", stop.getAction());
        assertTrue(stop.getBooleanExtra("exit", false));
        assertTrue(LocationInfo.queryNotUploadedByDriverIdOrderId(1001, 0).isEmpty());
    }

    @Test
    public void givesTheLastStoredFixBeforeAnyNewOne() {
        MainAppApplication app = (MainAppApplication) RuntimeEnvironment.getApplication();
        UserPro user = new UserPro();
        user.driverId = "1001";
        FileCache.get(app).put("LOGIN_USER_DATA", user);
        // Clearing the table makes the fix saved below the only row, so every value read back must
        // come from it.
        LocationInfo.deleteAll();
        LocationInfo fix = new LocationInfo();
        fix.driverID = 1001;
        fix.latitude = 23.13;
        fix.longitude = 113.32;
        fix.direction = 90;
        fix.save();
        // Nothing in this test sets a location on the application, so the result is built from the
        // stored fix, with the fix's direction returned as the bearing.
        AMapLocation last = app.getmLastBDLocation();
        assertEquals(23.13, last.getLatitude(), 0);
        assertEquals(113.32, last.getLongitude(), 0);
        assertEquals(90, last.getBearing(), 0);
    }

    @Test
    public void uploadsThePositionNowAndAgainIn8Seconds() {
        MainAppApplication app = (MainAppApplication) RuntimeEnvironment.getApplication();
        // The device has been up an hour.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        app.uploadPosition();
        Intent upload = shadowOf(app).getNextStartedService();
        assertEquals(UploadService.class.getName(), upload.getComponent().getClassName());
        assertEquals("com.telriro.ezcxdriver.ACTION_UPLOAD_DRIVER_STATUS", upload.getAction());
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        // The alarm is due 8000 ms after the current elapsed time: after an hour of uptime that is
        // 3,600,000 + 8,000 = 3,608,000 ms.
        assertEquals(SystemClock.elapsedRealtime() + 8000, alarm.getTriggerAtMs());
    }
}
