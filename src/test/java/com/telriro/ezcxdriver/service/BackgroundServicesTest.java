/*
 * Exercises the parts that keep a driver's position reaching the server in the background:
 * uploadPosition with the UploadService it starts, the wake-up receiver declared in the manifest,
 * and RemoteService, which binds the location service and restarts it. The tests take intents and
 * connections from what the application recorded and build or invoke the components themselves.
 * The server rule supplies the backing data store that the upload assertions read.
 */
package com.telriro.ezcxdriver.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonObject;
import com.telriro.ezcxdriver.IProcessService;
import com.telriro.ezcxdriver.ServerRule;
import com.telriro.ezcxdriver.application.MainAppApplication;
import com.telriro.ezcxdriver.ui.activity.user.DriverDhSettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** The background pieces that keep the position flowing: the upload, the wake-up receiver, the keep-alive partner. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundServicesTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private final MainAppApplication app = MainAppApplication.getInstance();

    @Test
    public void uploadsTheLastFixOfAnOnlineDriverAndLeavesScreensLoadingAlone() throws Exception {
        rule.login(ServerRule.DRIVER);
        // The stored driver status and the fix set directly on the application are the inputs that
        // the upload sends to the server.
        rule.cache.put("DRIVER_STATUS_STRING", "1");
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(23.125);
        fix.setLongitude(113.327);
        fix.setBearing(90);
        app.setmLastBDLocation(fix);
        DriverDhSettingActivity screen = Robolectric.buildActivity(DriverDhSettingActivity.class).setup().get();
        // A loading dialog is opened on a live screen before the upload, so the last assertion can
        // show that the upload leaves it showing.
        MainAppApplication.loadingDefault(screen);
        Dialog loading = ShadowDialog.getLatestDialog();

        app.uploadPosition();
        Intent upload = shadowOf(app).getNextStartedService();
        assertEquals(UploadService.class.getName(), upload.getComponent().getClassName());
        // Robolectric only records the started service, so the service is built from the recorded
        // intent and given a single start command.
        Robolectric.buildIntentService(UploadService.class, upload).create().startCommand(0, 1);
        // Waits until the server's record for driver 1001 has a location, then waits 500 ms more,
        // so any later answer has time to reach the main looper before the dialog is checked.
        ServerRule.await(() -> rule.server.find("drivers", "id", "1001").has("location"));
        long settled = System.currentTimeMillis() + 500;
        ServerRule.await(() -> System.currentTimeMillis() > settled);

        JsonObject location = rule.server.find("drivers", "id", "1001").getAsJsonObject("location");
        // The server stores the fix under lng, lat and direction; each value is compared within
        // 1e-6.
        assertEquals(113.327, location.get("lng").getAsDouble(), 1e-6);
        assertEquals(23.125, location.get("lat").getAsDouble(), 1e-6);
        assertEquals(90, location.get("direction").getAsDouble(), 1e-6);
        assertTrue(loading.isShowing());
    }

    @Test
    public void wakeUpBroadcastRestartsTrackingAndNotesIt() throws Exception {
        // Android makes a new instance of the receiver the manifest names for the broadcast and hands it over.
        Intent wake = new Intent(DirtyReceiver.GRAY_ACTTION).setPackage(app.getPackageName());
        // Exactly one manifest receiver matches the wake-up action once the intent names the app's
        // package.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(wake, 0);
        assertEquals(1, receivers.size());
        Class.forName(receivers.get(0).activityInfo.name).asSubclass(BroadcastReceiver.class)
                .getDeclaredConstructor().newInstance().onReceive(app, wake);
        // The receiver starts LocService with the start action.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(LocService.class.getName(), start.getComponent().getClassName());
        assertEquals("com.telriro.ezcxdriver.location.ACTION_START_LOCATION", start.getAction());
        // The receiver also appends a line to a log file under the app's files directory, and the
        // test checks how that file ends.
        String log = Files.readString(new File(app.getFilesDir(), "xiaoka/xiaoka.txt").toPath());
        assertTrue(log, log.endsWith("唤醒了定位服务。\n"));
    }

    @Test
    public void keepAlivePartnerBindsTrackingAndRestartsItWhenItDies() {
        ServiceController<RemoteService> remote = Robolectric.buildService(RemoteService.class).create();
        // The binder returned is an IProcessService, the interface the partner exposes.
        assertTrue(remote.get().onBind(new Intent()) instanceof IProcessService);
        // A single start command leaves exactly one bound service connection.
        remote.startCommand(0, 1);
        ShadowApplication shadowApp = shadowOf(app);
        assertEquals(1, shadowApp.getBoundServiceConnections().size());

        ServiceConnection connection = shadowApp.getBoundServiceConnections().get(0);
        // Reporting LocService as disconnected makes the partner start it again and bind anew, so
        // the number of recorded connections grows from 1 to 2.
        connection.onServiceDisconnected(new ComponentName(app, LocService.class));
        assertEquals(LocService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        assertEquals(2, shadowApp.getBoundServiceConnections().size());
    }
}
