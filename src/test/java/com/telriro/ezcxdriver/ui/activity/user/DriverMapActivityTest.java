/*
 * Robolectric tests that take a city order through the navigation screen against the test server
 * held by ServerRule. open logs in, starts the activity with the order id and waits for the first
 * step title. slide finishes the slide control and waits for the next title, so each step is done
 * before the next slide is issued, and driveToDestination chains four of them. The tests then
 * check the order the server stored, read through DriverConfirmPriceActivityTest.stored, and the
 * intents the screen started; recordTrack saves location rows before the arrival slide.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.ServerRule;
import com.telriro.ezcxdriver.model.entity.user.LocationInfo;
import com.telriro.ezcxdriver.utils.ExitDhDialog;
import com.telriro.ezcxdriver.view.ScrollSwithViewButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** A city order's trip on the navigation screen, opened with extra orderId as the home and trip lists do. */
@RunWith(RobolectricTestRunner.class)
public class DriverMapActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private DriverMapActivity open(String orderId) throws Exception {
        // Logs in before the activity is built, so its setup already runs with the driver's
        // session.
        rule.login(ServerRule.DRIVER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DriverMapActivity.class).putExtra("orderId", orderId);
        DriverMapActivity map = Robolectric.buildActivity(DriverMapActivity.class, intent).setup().get();
        // "开始去接乘客" is the title of the first step, so callers only get the screen once the order
        // has been loaded into it.
        ServerRule.await(() -> ServerRule.text(map, R.id.tv_pagetitle).equals("开始去接乘客"));
        return map;
    }

    /** Slides the control to its end, as the driver does, and waits for the step named by the title. */
    private static void slide(DriverMapActivity map, String title) {
        ((ScrollSwithViewButton) map.findViewById(R.id.scrollSwithViewButton)).finishSlide();
        // Waiting on the title keeps the slides in order: a slide is only issued after the
        // previous step's title has appeared.
        ServerRule.await(() -> ServerRule.text(map, R.id.tv_pagetitle).equals(title));
    }

    /** Drives the order from pickup to the last leg (到达目的地 next). */
    private static void driveToDestination(DriverMapActivity map) {
        // After these four titles, the next slide is the arrival, which the tests perform
        // themselves.
        slide(map, "去接乘客");
        slide(map, "接到乘客");
        slide(map, "准备出发");
        slide(map, "到达目的地");
    }


    @Test
    public void showsTheOrderAndAdvancesTheTripBySliding() throws Exception {
        DriverMapActivity map = open("9001");
        assertEquals("139****0011", ServerRule.text(map, R.id.tv_phone));
        assertEquals("广州市天河区体育西路", ServerRule.text(map, R.id.tv_start));
        assertEquals("佛山市禅城区祖庙路", ServerRule.text(map, R.id.tv_end));
        slide(map, "去接乘客");
        // A single slide from the first step moves the stored step of order 9001 to 1.
        assertEquals(1, DriverConfirmPriceActivityTest.stored("9001").get("step").getAsInt());
    }

    @Test
    public void arrivesWithTheTrackAndOpensCollection() throws Exception {
        DriverMapActivity map = open("9001");
        driveToDestination(map);
        // The positions the location service recorded on the way.
        recordTrack(1001, 9001, new double[][] {{23.137, 113.321}, {23.080, 113.220}, {23.028, 113.115}});
        ((ScrollSwithViewButton) map.findViewById(R.id.scrollSwithViewButton)).finishSlide();
        // The arrival step finishes the screen, and only then is the started intent read.
        ServerRule.await(map::isFinishing);
        Intent pay = shadowOf(map).getNextStartedActivity();
        assertEquals(DriverDriverPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("9001", pay.getStringExtra("orderId"));
        JsonObject order = DriverConfirmPriceActivityTest.stored("9001");
        // After arrival, the stored order has status 2.
        assertEquals(2, order.get("status").getAsInt());
        assertTrue(order.get("mileage").getAsDouble() > 20);
    }

    @Test
    public void aFareTheDriverConfirmsOpensPriceConfirmationAtTheEnd() throws Exception {
        // Order 9002 ends with price confirmation rather than payment; both orders run the same
        // steps, so the difference comes from the server's data.
        DriverMapActivity map = open("9002");
        driveToDestination(map);
        ((ScrollSwithViewButton) map.findViewById(R.id.scrollSwithViewButton)).finishSlide();
        ServerRule.await(map::isFinishing);
        Intent next = shadowOf(map).getNextStartedActivity();
        assertEquals(DriverConfirmPriceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9002", next.getStringExtra("orderId"));
    }

    @Test
    public void callsThePassenger() throws Exception {
        DriverMapActivity map = open("9001");
        // Grants both permissions before the tap; the test then expects the confirmation dialog
        // and not a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
        map.findViewById(R.id.img_call).performClick();
        AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("拨打电话 13900000011", shadowOf(call).getMessage().toString());
        call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs any main-thread work the positive button posted, so the call intent has been
        // started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13900000011", dial.getDataString());
    }

    @Test
    public void leavesNavigationOnlyWhenTheDriverConfirms() throws Exception {
        DriverMapActivity map = open("9001");
        // The back press is consumed (true) and shows an ExitDhDialog instead of leaving.
        assertTrue(map.onNaviBackClick());
        ExitDhDialog ask = (ExitDhDialog) ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.cancel_btn).performClick();
        assertFalse(map.isFinishing());

        // The dialog fetched after the first press is reused, so this relies on the same
        // ExitDhDialog being shown again.
        map.onNaviBackClick();
        ask.findViewById(R.id.sure_btn).performClick();
        assertTrue(map.isFinishing());
    }

    /** Stores the fixes as the location service records them for a running order. */
    static void recordTrack(long driverId, long orderId, double[][] track) {
        // Each pair is [latitude, longitude] and becomes one saved LocationInfo row; an empty
        // array saves nothing.
        for (double[] p : track) {
            LocationInfo fix = new LocationInfo();
            fix.driverID = driverId;
            fix.orderId = orderId;
            fix.latitude = p[0];
            fix.longitude = p[1];
            fix.isNeedUpload = true;
            fix.save();
        }
    }
}
