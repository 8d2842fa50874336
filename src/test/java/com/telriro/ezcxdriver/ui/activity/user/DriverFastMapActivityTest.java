/*
 * Covers express orders under Robolectric against the fake server. One test grabs order 9102 from
 * DriverPushOrderListActivity. The other tests drive order 9101 on DriverFastMapActivity. open
 * logs in as EXPRESS_DRIVER and waits for a page title. slide completes the slide button and waits
 * for the next title, so the titles 去接乘客, 等待乘客上车 and 前往目的地 mark the stages in order. Results are
 * read from the server's stored orders (buzStatus 3 after the first slide, 5 at completion), the
 * local FastOrderPro and LocationInfo tables, started intents, dialogs and toasts.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.ServerRule;
import com.telriro.ezcxdriver.model.entity.user.FastOrderPro;
import com.telriro.ezcxdriver.model.entity.user.LocationInfo;
import com.telriro.ezcxdriver.utils.CancelOrderDialog;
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
import org.robolectric.shadows.ShadowToast;

/** Express orders: grabbing one from the pushed list, and its trip on the express navigation screen. */
@RunWith(RobolectricTestRunner.class)
public class DriverFastMapActivityTest {
    /**
     * Account every test here logs in with; open logs in by itself, so the trip tests call only
     * open.
     */
    private static final String EXPRESS_DRIVER = "13800000002";

    @Rule
    public ServerRule rule = new ServerRule();

    /** Opens the trip with extra orderId, as the home and trip lists do, once its order has loaded. */
    private DriverFastMapActivity open(String title) throws Exception {
        rule.login(EXPRESS_DRIVER);
        // All trip tests use order 9101; the title argument selects the stage to wait for.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DriverFastMapActivity.class).putExtra("orderId", "9101");
        DriverFastMapActivity map = Robolectric.buildActivity(DriverFastMapActivity.class, intent).setup().get();
        // The title is set only once the order has loaded, so it is the signal that the screen is
        // ready.
        ServerRule.await(() -> ServerRule.text(map, R.id.tv_pagetitle).equals(title));
        return map;
    }

    /**
     * Each finishSlide moves the trip one stage; waiting for the new title keeps the next step
     * from running against the old stage.
     */
    private static void slide(DriverFastMapActivity map, String title) {
        ((ScrollSwithViewButton) map.findViewById(R.id.scrollSwithViewButton)).finishSlide();
        ServerRule.await(() -> ServerRule.text(map, R.id.tv_pagetitle).equals(title));
    }


    @Test
    public void grabsAPushedOrderAndOpensItsTrip() throws Exception {
        rule.login(EXPRESS_DRIVER);
        DriverPushOrderListActivity list = Robolectric.buildActivity(DriverPushOrderListActivity.class).setup().get();
        View row = DriverCreateOrderActivityTest.row(list, R.id.recyclerview, 0);
        // The pushed list holds exactly one order, and row 0 is it.
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertTrue(ServerRule.allText(row).contains("广州市海珠区客村"));
        // Grabbing waits for the success toast; the list then starts the trip screen with the new
        // order id 9102.
        row.findViewById(R.id.tv_push).performClick();
        ServerRule.await(() -> "抢单成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent trip = shadowOf(list).getNextStartedActivity();
        assertEquals(DriverFastMapActivity.class.getName(), trip.getComponent().getClassName());
        assertEquals("9102", trip.getStringExtra("orderId"));
        assertNotNull(FastOrderPro.findByID(9102L));
        // The grabbed order is saved locally and stored with buzStatus 2, one step before the 3
        // reached after the first slide.
        assertEquals(2, DriverConfirmPriceActivityTest.stored("9102").get("buzStatus").getAsInt());
    }

    @Test
    public void advancesTheTripBySliding() throws Exception {
        DriverFastMapActivity map = open("去接乘客");
        // Cancelling is offered before the first slide and hidden after it.
        assertEquals(View.VISIBLE, map.findViewById(R.id.tv_cancel).getVisibility());
        // The number is shown masked; the call dialog later shows it in full.
        assertEquals("139****0021", ServerRule.text(map, R.id.tv_phone));
        slide(map, "等待乘客上车");
        assertEquals(View.GONE, map.findViewById(R.id.tv_cancel).getVisibility());
        assertEquals(3, DriverConfirmPriceActivityTest.stored("9101").get("buzStatus").getAsInt());
    }

    @Test
    public void completesWithTheMeasuredDistanceAndOpensTheFare() throws Exception {
        DriverFastMapActivity map = open("去接乘客");
        slide(map, "等待乘客上车");
        slide(map, "前往目的地");
        // The positions the location service recorded on the way: about 5.9 km as the crow flies.
        DriverMapActivityTest.recordTrack(1002, 9101, new double[][] {{23.119, 113.327}, {23.122, 113.300}, {23.125, 113.270}});
        ((ScrollSwithViewButton) map.findViewById(R.id.scrollSwithViewButton)).finishSlide();
        // The final slide finishes the map screen and opens DriverConfirmFastPriceActivity with
        // the same orderId and a price extra.
        ServerRule.await(map::isFinishing);
        Intent fare = shadowOf(map).getNextStartedActivity();
        assertEquals(DriverConfirmFastPriceActivity.class.getName(), fare.getComponent().getClassName());
        assertEquals("9101", fare.getStringExtra("orderId"));
        JsonObject order = DriverConfirmPriceActivityTest.stored("9101");
        assertEquals(5, order.get("buzStatus").getAsInt());
        // 5.9 km is measured from the three recorded points, allowing 0.1 km either way.
        assertEquals(5.9, order.get("mileage").getAsDouble(), 0.1);
        // The price extra must equal the firstComputePrice the server stored for the order.
        assertEquals(order.get("firstComputePrice").getAsDouble(), fare.getDoubleExtra("price", 0), 0.001);
        // After completion, the local query for this driver's and order's not-uploaded positions
        // comes back empty.
        assertTrue(LocationInfo.queryNotUploadedByDriverIdOrderId(1002, 9101).isEmpty());
    }

    @Test
    public void refusesTheOrderAfterConfirming() throws Exception {
        DriverFastMapActivity map = open("去接乘客");
        // Opens CancelOrderDialog; confirming with sure_btn refuses the order, which removes it
        // both on the server and locally.
        map.findViewById(R.id.tv_cancel).performClick();
        CancelOrderDialog ask = (CancelOrderDialog) ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.sure_btn).performClick();
        ServerRule.await(map::isFinishing);
        assertEquals("拒绝成功", ShadowToast.getTextOfLatestToast());
        assertNull(DriverConfirmPriceActivityTest.stored("9101"));
        assertNull(FastOrderPro.findByID(9101L));
    }

    @Test
    public void callsThePassenger() throws Exception {
        DriverFastMapActivity map = open("去接乘客");
        // Grants both permissions before the tap, so the tap leads straight to the confirmation
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
        map.findViewById(R.id.img_call).performClick();
        AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("拨打电话 13900000021", shadowOf(call).getMessage().toString());
        call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog button's click is posted to the main looper, so the looper is idled before
        // the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The dial intent carries the full number as a tel: URI.
        assertEquals("tel:13900000021", shadowOf(map).getNextStartedActivity().getDataString());
    }

    @Test
    public void leavesNavigationOnlyWhenTheDriverConfirms() throws Exception {
        DriverFastMapActivity map = open("去接乘客");
        map.onNaviBackClick();
        ExitDhDialog ask = (ExitDhDialog) ShadowDialog.getLatestDialog();
        // Cancelling the exit dialog must leave the map screen running.
        ask.findViewById(R.id.cancel_btn).performClick();
        assertFalse(map.isFinishing());
        map.onNaviBackClick();
        ask.findViewById(R.id.sure_btn).performClick();
        assertTrue(map.isFinishing());
    }
}
