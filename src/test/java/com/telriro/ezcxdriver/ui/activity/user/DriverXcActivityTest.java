/*
 * Checks the trips list against the server's data. open builds the screen and waits for the first
 * page. trips reads the adapter's item count. awaitTrips polls until the loading dialog is gone
 * and the count meets a predicate. The status and type filters go through the list dialog their
 * views open, picked by position with pick. The month filter uses the same time picker as
 * DriverCreateOrderActivityTest. No @Before logs in, so each test logs in itself, one of them as a
 * second driver.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.ServerRule;
import com.telriro.ezcxdriver.http.HttpApi;
import com.telriro.ezcxdriver.http.RetrofitUtils;
import com.telriro.ezcxdriver.model.entity.user.DriverCreateOrderModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** My trips (我的行程), opened from the driver centre without extras: paging, filters, opening a trip. */
@RunWith(RobolectricTestRunner.class)
public class DriverXcActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Requires the logged-in driver to have at least one trip; otherwise the wait cannot succeed.
     */
    private static DriverXcActivity open() {
        DriverXcActivity xc = Robolectric.buildActivity(DriverXcActivity.class).setup().get();
        awaitTrips(xc, n -> n > 0);
        return xc;
    }

    private static int trips(DriverXcActivity xc) {
        // Counts adapter items rather than laid-out rows, so trips below the fold are included.
        return ((RecyclerView) xc.findViewById(R.id.recyclerview)).getAdapter().getItemCount();
    }

    /** Waits until the list's loading dialog is gone and the count of trips fits. */
    private static void awaitTrips(DriverXcActivity xc, java.util.function.IntPredicate count) {
        // Both conditions must hold together, because a count read while the loading dialog still
        // shows may belong to the page being replaced.
        ServerRule.await(() -> (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing())
                && count.test(trips(xc)));
    }

    /** Picks the item of the open list dialog (status or type filter) at the position. */
    private static void pick(int position) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_list);
        // A null view with the position as id triggers the list's item-click listener just as a
        // tap on that row would.
        list.performItemClick(null, position, position);
    }

    @Test
    public void loadsTripsTenAPage() throws Exception {
        rule.login(ServerRule.DRIVER);
        // Eight new orders on top of the driver's three trips make 11: a first page of 10 and a
        // second page of 1.
        for (int i = 0; i < 8; i++) {
            DriverCreateOrderModel m = new DriverCreateOrderModel();
            m.routeId = "301";
            m.startAreaId = "3011";
            m.endAreaId = "3013";
            m.priceType = "baoche";
            m.vehicleClassId = "11";
            m.peopleNumber = 1;
            m.concatPhone = "1390000005" + i;
            // The hour is "1" followed by i, so the eight orders run from 10:00 to 17:00, two days
            // ahead.
            m.serviceTime = LocalDate.now().plusDays(2) + " 1" + i + ":00:00";
            // Creates each order synchronously through the app's own Retrofit API and requires
            // code 200.
            assertEquals(200, RetrofitUtils.createApi(HttpApi.class).driverCreateOrder(m).execute().body().code);
        }
        DriverXcActivity xc = open();
        assertEquals(10, trips(xc));
        SmartRefreshLayout pages = xc.findViewById(R.id.refreshLayout);
        // The second page brings the one remaining trip, giving 10 + 1 = 11.
        pages.autoLoadmore();
        awaitTrips(xc, n -> n == 11);
        // A third load finds nothing more, so once the loading text is gone the count must still
        // be 11.
        pages.autoLoadmore();
        ServerRule.await(() -> !ServerRule.screenText(xc).contains("正在加载"));
        assertEquals(11, trips(xc));
    }

    @Test
    public void filtersByMonth() throws Exception {
        rule.login(ServerRule.DRIVER);
        DriverXcActivity xc = open();
        xc.findViewById(R.id.img_time).performClick();
        // January 2020 holds no trips, so the list is empty and shows the empty message.
        DriverCreateOrderActivityTest.pickTime(2020, 1);
        assertEquals("2020-01", ServerRule.text(xc, R.id.tv_time));
        awaitTrips(xc, n -> n == 0);
        assertEquals("暂无数据", ServerRule.text(xc, R.id.tv_message));

        LocalDate today = LocalDate.now();
        xc.findViewById(R.id.img_time).performClick();
        DriverCreateOrderActivityTest.pickTime(today.getYear(), today.getMonthValue());
        // The first seven characters of an ISO date are yyyy-MM, the form the month view shows.
        assertEquals(today.toString().substring(0, 7), ServerRule.text(xc, R.id.tv_time));
        // At least two of the driver's trips fall in the current month.
        awaitTrips(xc, n -> n >= 2);
    }

    @Test
    public void filtersByStatus() throws Exception {
        rule.login(ServerRule.DRIVER);
        DriverXcActivity xc = open();
        // The default data gives this driver three trips, all within the first page.
        assertEquals(3, trips(xc));
        xc.findViewById(R.id.tv_status).performClick();
        // Position 4 in the status dialog is 已完成; exactly one of the three trips has that status.
        pick(4);
        assertEquals("已完成", ServerRule.text(xc, R.id.tv_status));
        awaitTrips(xc, n -> n == 1);
        assertEquals("广州市天河区体育西路", ServerRule.text(xc, R.id.tv_end_address));
    }

    @Test
    public void filtersByBusinessType() throws Exception {
        rule.login(ServerRule.DRIVER);
        DriverXcActivity xc = open();
        xc.findViewById(R.id.tv_type).performClick();
        // The type dialog may show its list only after loading, so the test waits for the list
        // before reading it.
        ServerRule.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.lv_list) != null);
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.lv_list);
        assertEquals(3, types.getAdapter().getCount());
        assertEquals("快车", types.getAdapter().getItem(2));
        pick(2);
        assertEquals("快车", ServerRule.text(xc, R.id.tv_type));
        awaitTrips(xc, n -> n == 0);

        xc.findViewById(R.id.tv_type).performClick();
        ServerRule.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.lv_list) != null);
        // Position 0 brings back all three trips, so it acts as the unfiltered choice.
        pick(0);
        awaitTrips(xc, n -> n == 3);
    }

    @Test
    public void opensARunningCityTripOnTheMap() throws Exception {
        rule.login(ServerRule.DRIVER);
        DriverXcActivity xc = open();
        // The default driver's first row is a running city trip, and tapping it opens
        // DriverMapActivity with order 9001.
        DriverCreateOrderActivityTest.row(xc, R.id.recyclerview, 0).performClick();
        Intent trip = shadowOf(xc).getNextStartedActivity();
        assertEquals(DriverMapActivity.class.getName(), trip.getComponent().getClassName());
        assertEquals("9001", trip.getStringExtra("orderId"));
    }

    @Test
    public void opensARunningExpressTripOnTheExpressMap() throws Exception {
        // The second driver's first trip is a running express trip, which opens the express map
        // instead.
        rule.login("13800000002");
        DriverXcActivity xc = open();
        DriverCreateOrderActivityTest.row(xc, R.id.recyclerview, 0).performClick();
        Intent trip = shadowOf(xc).getNextStartedActivity();
        assertEquals(DriverFastMapActivity.class.getName(), trip.getComponent().getClassName());
        assertEquals("9101", trip.getStringExtra("orderId"));
        // The tap must start exactly one screen.
        assertNull(shadowOf(xc).getNextStartedActivity());
    }
}
