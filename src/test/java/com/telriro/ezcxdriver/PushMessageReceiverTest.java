/*
 * Drives the app's JPush receivers, as the manifest declares them, with custom-message broadcasts,
 * and checks how the home lists, the stored orders and the two map screens react. Each test logs a
 * driver in against the per-test server and builds a screen. It then calls push, which delivers
 * the message to every matching manifest receiver and idles the main looper, so the assertions
 * right after a push already see its effect. The order tables and the LocalBroadcastManager
 * singleton are cleared before and after each test, because both persist within the test process.
 */
package com.telriro.ezcxdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telriro.ezcxdriver.model.entity.user.FastOrderPro;
import com.telriro.ezcxdriver.model.entity.user.OrderPro;
import com.telriro.ezcxdriver.ui.activity.user.DriverFastMapActivity;
import com.telriro.ezcxdriver.ui.activity.user.DriverMapActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

import java.lang.reflect.Field;

/** JPush custom messages, as the push service delivers them, reaching the home and map screens. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {
    /**
     * The AUTO_ACCEPT_ORDER message carries order 9005 both as a bare orderId and as a nested
     * order object; the tests push it twice to show that a repeat is not stored or listed twice.
     */
    private static final String NEW_ORDER = "{\"pushEvent\":\"AUTO_ACCEPT_ORDER\",\"notify\":\"您有新的订单\",\"data\":"
            + "{\"orderId\":\"9005\",\"nextSign\":\"goToStartAddress\",\"order\":{\"orderId\":\"9005\",\"status\":1,"
            + "\"startAddress\":\"广州市天河区\",\"endAddress\":\"佛山市禅城区\",\"concatName\":\"李先生\"}}}";
    /**
     * Starts a fresh server for each test and points the app's USER_APP_IP setting at it, so login
     * and the home lists load from that server.
     */
    @Rule
    public ServerRule rule = new ServerRule();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Grants the permissions before any activity is built, so no screen created afterwards
        // finds them denied.
        ServerRule.grantPermissions();
    }

    /** The database and LocalBroadcastManager (one per process) outlive each test's application. */
    @Before
    @After
    public void clearProcessState() throws Exception {
        // Orders saved by one test, including the pushed 9005, would otherwise still be found by
        // findByID in the next test.
        OrderPro.deleteAll();
        FastOrderPro.deleteAll();
        // Setting the static instance to null makes the next getInstance build a new manager,
        // which drops the receivers registered by earlier tests' activities that were never
        // destroyed.
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The push service hands a custom message to the app. */
    private void push(String message) throws Exception {
        // The package must be set, because sendToManifestReceivers delivers nothing to an intent
        // that names neither a package nor a component; the extras are an empty JSON object.
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName())
                .setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, message).putExtra(JPushInterface.EXTRA_EXTRA, "{}");
        ServerRule.sendToManifestReceivers(app, intent);
    }

    /**
     * Builds a message with no notify field, and the data is inserted raw: event("CANCEL_ORDER",
     * "9001") gives {"pushEvent":"CANCEL_ORDER","data":9001}, while an object string stays a JSON
     * object.
     */
    private static String event(String pushEvent, String data) {
        return "{\"pushEvent\":\"" + pushEvent + "\",\"data\":" + data + "}";
    }

    /**
     * The home screen fills the given list from the server asynchronously, so this waits until the
     * list has a row; counting any earlier would race the load.
     */
    private MainActivity home(String phone, int list) throws Exception {
        rule.login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerRule.await(() -> count(main, list) > 0);
        return main;
    }

    /**
     * Expects the id to name a RecyclerView whose adapter is already set; otherwise the cast or
     * the getAdapter call fails.
     */
    private static int count(Activity a, int list) {
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void homeAddsAnAutoAssignedOrder() throws Exception {
        // Per the assertion below, the server gives this driver two orders on the home list; the
        // two identical pushes then leave three rows, not four.
        MainActivity main = home(ServerRule.DRIVER, R.id.list_recyclerview);
        assertEquals(2, count(main, R.id.list_recyclerview));
        push(NEW_ORDER);
        push(NEW_ORDER);
        assertEquals(3, count(main, R.id.list_recyclerview));
        // With orders on the list, the action button is shown with the label checked next.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_action).getVisibility());
        assertEquals("统一出发", ServerRule.text(main, R.id.tv_action));
    }

    @Test
    public void homeDropsCancelledAndRecycledOrders() throws Exception {
        MainActivity main = home(ServerRule.DRIVER, R.id.list_recyclerview);
        // Cancelling 9001 removes it from the list and also deletes its stored row.
        push(event("CANCEL_ORDER", "9001"));
        assertEquals(1, count(main, R.id.list_recyclerview));
        assertNull(OrderPro.findByID(9001L));
        assertEquals("有订单被取消", ShadowToast.getTextOfLatestToast());

        // Recycling removes 9002 from the list but keeps its stored row; with the list empty, the
        // action button is hidden.
        push(event("RECYCLE_ORDER", "9002"));
        assertEquals(0, count(main, R.id.list_recyclerview));
        assertNotNull(OrderPro.findByID(9002L));
        assertEquals("有订单被回收", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.tv_action).getVisibility());
    }

    @Test
    public void homeDropsACancelledExpressOrder() throws Exception {
        // This phone's driver has express orders, so the wait targets the fast list instead of the
        // regular one.
        MainActivity main = home("13800000002", R.id.fastlist_recyclerview);
        // The express cancel carries an object holding the id, rather than a bare number.
        push(event("EXPRESS_CANCEL_ORDER", "{\"id\":\"9101\",\"orderId\":\"9101\"}"));
        assertEquals(0, count(main, R.id.fastlist_recyclerview));
        assertNull(FastOrderPro.findByID(9101L));
        assertEquals("有订单被取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mapScreenSavesAnAutoAssignedOrderOnce() throws Exception {
        rule.login(ServerRule.DRIVER);
        // The map screen is open for order 9001, yet it stores a pushed new order 9005, and
        // exactly once for the two identical pushes.
        Robolectric.buildActivity(DriverMapActivity.class, new Intent(app, DriverMapActivity.class).putExtra("orderId", "9001")).setup();
        push(NEW_ORDER);
        push(NEW_ORDER);
        assertEquals(1, OrderPro.findAll().stream().filter(o -> "9005".equals(o.orderId)).count());
    }

    @Test
    public void mapScreenEndsWhenItsOrderIsCancelledOrRecycled() throws Exception {
        rule.login(ServerRule.DRIVER);
        // Both orders are saved first, so that the cancel and the recycle pushed below find stored
        // rows.
        for (String id : new String[]{"9001", "9002"}) {
            OrderPro order = new OrderPro();
            order.orderId = id;
            order.saveOrder();
        }
        ActivityController<DriverMapActivity> map = Robolectric.buildActivity(DriverMapActivity.class,
                new Intent(app, DriverMapActivity.class).putExtra("orderId", "9001")).setup();
        // A recycle for an order other than the one in the screen's intent only shows a toast; the
        // screen keeps running.
        push(event("RECYCLE_ORDER", "9002"));
        assertFalse(map.get().isFinishing());
        assertEquals("有订单被回收", ShadowToast.getTextOfLatestToast());
        // Cancelling the screen's own order 9001 finishes the screen and deletes the order's row.
        push(event("CANCEL_ORDER", "9001"));
        assertTrue(map.get().isFinishing());
        assertNull(OrderPro.findByID(9001L));
        assertEquals("有订单被取消", ShadowToast.getTextOfLatestToast());

        // A closed screen no longer hears pushes.
        map.pause().stop().destroy();
        // Counting toasts, instead of reading the latest one, is needed here: the latest toast
        // would still be the earlier cancel text even if the destroyed screen stayed silent.
        int toasts = ShadowToast.shownToastCount();
        push(event("CANCEL_ORDER", "9002"));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void fastMapScreenEndsWhenItsOrderIsCancelled() throws Exception {
        rule.login("13800000002");
        FastOrderPro order = new FastOrderPro();
        order.orderId = "9101";
        order.saveOrder();
        ActivityController<DriverFastMapActivity> map = Robolectric.buildActivity(DriverFastMapActivity.class,
                new Intent(app, DriverFastMapActivity.class).putExtra("orderId", "9101")).setup();
        // The fast map screen also toasts on the plain RECYCLE_ORDER event, and does not finish
        // for an id that is not its own.
        push(event("RECYCLE_ORDER", "9102"));
        assertFalse(map.get().isFinishing());
        assertEquals("有订单被回收", ShadowToast.getTextOfLatestToast());
        // Only the express cancel event carrying the screen's own id 9101 finishes the screen and
        // deletes the stored express order.
        push(event("EXPRESS_CANCEL_ORDER", "{\"id\":\"9101\"}"));
        assertTrue(map.get().isFinishing());
        assertNull(FastOrderPro.findByID(9101L));

        map.pause().stop().destroy();
        int toasts = ShadowToast.shownToastCount();
        // After destroy, even a cancel for the screen's own id produces no toast.
        push(event("CANCEL_ORDER", "9101"));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
