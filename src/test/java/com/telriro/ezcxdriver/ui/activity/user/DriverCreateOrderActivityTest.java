/*
 * Exercises the city order form reached from the home screen, against the test server. open logs
 * in, goes online and taps the create row. Picker screens (line, schedule, address) are driven
 * through their own activities, and returnResult feeds each result back to the form, because
 * Robolectric does not deliver it by itself. pickTime and collect drive the time picker dialog by
 * walking its view tree. Each test ends by reading the stored order by passenger phone, or by
 * checking that the form refused and stayed open. pickLine must run before any step that needs the
 * line's areas, car class or schedules.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telriro.ezcxdriver.MainActivity;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.ServerRule;
import com.telriro.ezcxdriver.http.HttpApi;
import com.telriro.ezcxdriver.http.RetrofitUtils;
import com.telriro.ezcxdriver.utils.CarTypeDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Creating a city order from the home screen: line, areas, class, schedule, seats, time, passengers. */
@RunWith(RobolectricTestRunner.class)
public class DriverCreateOrderActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** Logs in, opens the home screen, goes online and taps 创建订单, as the driver does. */
    private DriverCreateOrderActivity open() throws Exception {
        // Waits until the home screen lists the driver's existing order, so the page has loaded
        // before the online toggle is tapped.
        MainActivity main = rule.home(ServerRule.DRIVER);
        ServerRule.await(() -> ServerRule.screenText(main).contains("陈女士"));
        main.findViewById(R.id.tv_start).performClick();
        // tv_end becoming visible is the sign that going online has finished; the create row is
        // only tapped after that.
        ServerRule.await(() -> main.findViewById(R.id.tv_end).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.ll_more).performClick();
        // ServerRule.next returns the activity the home screen just started, built as
        // DriverCreateOrderActivity.
        return ServerRule.next(main, DriverCreateOrderActivity.class);
    }

    /** Picks the line in DriverLineListActivity and hands the result back; waits for the form rows. */
    private static void pickLine(DriverCreateOrderActivity create) {
        create.findViewById(R.id.ll_line).performClick();
        DriverLineListActivity lines = ServerRule.next(create, DriverLineListActivity.class);
        // Row 0 is the only line the tests use. Its start area and car class are what the wait
        // below looks for.
        row(lines, R.id.recyclerview, 0).performClick();
        returnResult(create, lines);
        // Both the start area and the car class arrive asynchronously after the result is handed
        // back, so the wait checks them together.
        ServerRule.await(() -> ServerRule.text(create, R.id.tv_start_address).equals("天河区")
                && ServerRule.text(create, R.id.tv_cartype).startsWith("经济型5座"));
    }

    /** Picks tomorrow's first schedule in DriverBanciListActivity and hands it back; gives its listed price. */
    private static String pickSchedule(DriverCreateOrderActivity create) {
        create.findViewById(R.id.tv_banci).performClick();
        DriverBanciListActivity schedules = ServerRule.next(create, DriverBanciListActivity.class);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 1);
        // tv_start is disabled at first and becomes enabled when tv_end is tapped. Only after that
        // tap does the wait below look for tomorrow's 08:00 row.
        assertFalse(schedules.findViewById(R.id.tv_start).isEnabled());
        schedules.findViewById(R.id.tv_end).performClick();
        assertTrue(schedules.findViewById(R.id.tv_start).isEnabled());
        View first = row(schedules, R.id.recyclerview, 0);
        // %tF formats the calendar as year-month-day, so the row text must read like the
        // tomorrow-date plus " 08:00:00出发".
        ServerRule.await(() -> ServerRule.allText(first).contains(String.format("%tF 08:00:00出发", day)));
        // The price is read before the row is tapped, because tapping finishes this screen.
        String price = ServerRule.text(schedules, R.id.tv_price);
        first.performClick();
        returnResult(create, schedules);
        return price;
    }

    /** Row i of a list, once the list shows it. */
    static View row(Activity a, int listId, int i) {
        RecyclerView list = a.findViewById(listId);
        // Rows appear only after the adapter is filled and laid out, so the wait comes before
        // getChildAt. Without it, getChildAt could return null.
        ServerRule.await(() -> list.getChildCount() > i);
        return list.getChildAt(i);
    }

    /** Hands the finished picker screen's result to its opener, as Android does. */
    static void returnResult(Activity opener, Activity picker) {
        // The picker must already have finished itself on the tap. Otherwise there is no result to
        // hand back.
        assertTrue(picker.isFinishing());
        // The picker's own intent is passed as the request intent, so Robolectric can match the
        // result to the startActivityForResult call the opener made.
        shadowOf(opener).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Sets the number pickers of the open picker dialog in order, then taps 确定. */
    static void pickTime(int... values) {
        // The latest dialog is the one the preceding tap opened; each NumberPicker found in it
        // takes the next value.
        Dialog d = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(d.getWindow().getDecorView(), views);
        int i = 0;
        for (View v : views) {
            // Values are given in view-tree order (year, month, day, hour, minute for the form's
            // picker). Pickers left over once the values run out are not touched.
            if (v instanceof NumberPicker && i < values.length) {
                ((NumberPicker) v).setValue(values[i++]);
            }
        }
        for (View v : views) {
            // Every button labelled 确定 in the dialog is clicked.
            if (v instanceof Button && ((Button) v).getText().toString().equals("确定")) {
                v.performClick();
            }
        }
    }

    /**
     * Gathers the view and all its descendants depth-first, parents before children. That order is
     * the one the picker values rely on.
     */
    private static void collect(View v, List<View> into) {
        into.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    /** The driver's order for this passenger phone as the server keeps it, or null. */
    private static JsonObject stored(String phone) throws Exception {
        // Same order list read as in the price test, matched on concatPhone. It returns null when
        // the passenger's order never reached the server.
        JsonElement data = RetrofitUtils.createApi(HttpApi.class).getOrderList(1, 100, null, null, null).execute().body().data;
        for (JsonElement e : data.getAsJsonObject().getAsJsonArray("records")) {
            if (phone.equals(e.getAsJsonObject().get("concatPhone").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static void setText(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void createsACarpoolOrderWithScheduleSeatsAndPassengers() throws Exception {
        DriverCreateOrderActivity create = open();
        pickLine(create);
        assertEquals("广州市", ServerRule.text(create, R.id.tv_start));
        assertEquals("佛山市", ServerRule.text(create, R.id.tv_end));
        assertEquals("禅城区", ServerRule.text(create, R.id.tv_end_address));

        // A departure time tomorrow at 10:00 in the picker.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 1);
        create.findViewById(R.id.tv_time).performClick();
        // Calendar.MONTH counts from zero, so one is added for the picker, which shows months from
        // one.
        pickTime(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH), 10, 0);
        String tomorrow = String.format("%tF", day);
        assertEquals(tomorrow + " 10:00:00", ServerRule.text(create, R.id.tv_time));

        // Tomorrow's 08:00 schedule: it sets the departure time shown and sent.
        assertEquals("￥45", pickSchedule(create));
        assertEquals(tomorrow + " 08:00:00出发", ServerRule.text(create, R.id.tv_banci));
        assertEquals(tomorrow + " 08:00:00", ServerRule.text(create, R.id.tv_time));

        // Two passengers in the two front free seats of the 5-seat car.
        create.findViewById(R.id.img_add).performClick();
        // The count starts at one, so a single tap on img_add gives two passengers.
        assertEquals("2", ServerRule.text(create, R.id.tv_people_num));
        // Waiting for row 3 makes sure the whole seat list is laid out before rows 0 and 1 are
        // tapped.
        row(create, R.id.seat_recyclerView, 3);
        row(create, R.id.seat_recyclerView, 0).performClick();
        row(create, R.id.seat_recyclerView, 1).performClick();
        // A picked seat shows white on the app's blue.
        ServerRule.await(() -> ((GradientDrawable) row(create, R.id.seat_recyclerView, 0).getBackground()).getColor()
                .getDefaultColor() == create.getColor(R.color.colorPrimary));
        assertEquals(Color.WHITE, ((TextView) row(create, R.id.seat_recyclerView, 0)).getCurrentTextColor());
        setText(create, R.id.et_name, "林先生");
        setText(create, R.id.et_phone, "13900000031");
        create.findViewById(R.id.tv_post).performClick();
        ServerRule.await(create::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());

        JsonObject order = stored("13900000031");
        assertNotNull(order);
        assertEquals("林先生", order.get("concatName").getAsString());
        assertEquals(2, order.get("peopleNumber").getAsInt());
        // Seat rows 0 and 1 are stored by name, joined with a comma in the order they were picked.
        assertEquals("副驾,后左", order.get("seatDetails").getAsString());
        assertEquals(tomorrow + " 08:00:00", order.get("serviceTime").getAsString());
        assertEquals("天河区", order.get("startAddress").getAsString());
        // Worked fare: two passengers at the schedule's ￥45 each makes 90.
        assertEquals(90, order.get("actualPrice").getAsInt());
    }

    @Test
    public void aNewLineStartsInItsOwnDirection() throws Exception {
        DriverCreateOrderActivity create = open();
        pickLine(create);
        // img_qh swaps the direction, so start and end cities trade places and the start area
        // reloads for the new start city.
        create.findViewById(R.id.img_qh).performClick();
        assertEquals("佛山市", ServerRule.text(create, R.id.tv_start));
        ServerRule.await(() -> ServerRule.text(create, R.id.tv_start_address).equals("禅城区"));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 1);
        create.findViewById(R.id.tv_time).performClick();
        pickTime(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH), 10, 0);

        // A new line starts over: forward direction, departure time reset.
        pickLine(create);
        assertEquals("广州市", ServerRule.text(create, R.id.tv_start));
        assertNotEquals(String.format("%tF 10:00:00", day), ServerRule.text(create, R.id.tv_time));
        create.findViewById(R.id.img_qh).performClick();
        assertEquals("佛山市", ServerRule.text(create, R.id.tv_start));
        assertEquals("广州市", ServerRule.text(create, R.id.tv_end));
        ServerRule.await(() -> ServerRule.text(create, R.id.tv_start_address).equals("禅城区"));
    }

    @Test
    public void refusesADepartureLessThanThreeMinutesAhead() throws Exception {
        DriverCreateOrderActivity create = open();
        // The time shown before picking is kept, to prove the refused choice leaves it unchanged.
        String before = ServerRule.text(create, R.id.tv_time);
        Calendar now = Calendar.getInstance();
        // One minute ahead falls inside the three-minute minimum, so the picker is expected to
        // refuse it.
        now.add(Calendar.MINUTE, 1);
        create.findViewById(R.id.tv_time).performClick();
        pickTime(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        assertEquals("选择时间必须在3分钟后", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ServerRule.text(create, R.id.tv_time));
    }

    @Test
    public void backClosesTheOpenTimePicker() throws Exception {
        DriverCreateOrderActivity create = open();
        create.findViewById(R.id.tv_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // onKeyDown must report the back key as consumed. It dismisses the picker but leaves the
        // form open.
        assertTrue(create.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(picker.isShowing());
        assertFalse(create.isFinishing());
    }

    @Test
    public void refusesToSubmitWithoutALine() throws Exception {
        DriverCreateOrderActivity create = open();
        setText(create, R.id.et_name, "林先生");
        setText(create, R.id.et_phone, "13900000031");
        create.findViewById(R.id.tv_post).performClick();
        assertEquals("选择线路起点和终点", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        // Nothing may reach the server when the line is missing, so no order exists for the phone.
        assertNull(stored("13900000031"));
    }

    @Test
    public void charterOrderInThePickedClassAfterTheServerRefusedThePhone() throws Exception {
        DriverCreateOrderActivity create = open();
        pickLine(create);
        create.findViewById(R.id.tv_bc).performClick();
        create.findViewById(R.id.tv_cartype).performClick();
        ServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof CarTypeDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView classes = ShadowDialog.getLatestDialog().findViewById(R.id.lv_list);
        // Item 1 of the class list is the 7-seat business class; the click below selects that
        // position.
        assertEquals("商务型7座(含司机7座)", classes.getAdapter().getItem(1));
        classes.performItemClick(null, 1, 1);
        assertEquals("商务型7座(含司机7座)", ServerRule.text(create, R.id.tv_cartype));
        // Picking a class shows a dialog while the server is queried. The schedule is picked only
        // after it closes, so its price reflects the new class.
        Dialog loading = ShadowDialog.getLatestDialog();
        ServerRule.await(() -> !loading.isShowing());
        assertEquals("￥260", pickSchedule(create));
        setText(create, R.id.et_name, "林先生");
        setText(create, R.id.et_phone, "1390000");
        create.findViewById(R.id.tv_post).performClick();
        // A phone of seven digits is refused after an asynchronous round trip, so the toast is
        // awaited rather than read at once.
        ServerRule.await(() -> "请填写乘客手机号、人数和出发时间".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(create.isFinishing());

        setText(create, R.id.et_phone, "13900000032");
        create.findViewById(R.id.tv_post).performClick();
        ServerRule.await(create::isFinishing);
        JsonObject order = stored("13900000032");
        assertEquals("baoche", order.get("priceType").getAsString());
        // A charter order stores the schedule's whole ￥260 as its price, not a per-seat sum.
        assertEquals(260, order.get("actualPrice").getAsInt());
    }

    @Test
    public void goodsOrderIsSubmittedAsACharterIs() throws Exception {
        DriverCreateOrderActivity create = open();
        pickLine(create);
        create.findViewById(R.id.tv_dh).performClick();
        pickSchedule(create);
        setText(create, R.id.et_name, "林先生");
        setText(create, R.id.et_phone, "13900000033");
        create.findViewById(R.id.tv_post).performClick();
        ServerRule.await(create::isFinishing);
        // The goods option goes through the same schedule and submit path and is stored with its
        // own priceType.
        assertEquals("daihuo", stored("13900000033").get("priceType").getAsString());
    }

    @Test
    public void startPointMustLieInAnOrderArea() throws Exception {
        DriverCreateOrderActivity create = open();
        pickLine(create);
        create.findViewById(R.id.tv_start_select).performClick();
        DriverSearchAddressActivity search = ServerRule.next(create, DriverSearchAddressActivity.class);
        setText(search, R.id.et_content, "广州");
        // Search result row 1 lies outside every order area, so tapping it only shows a toast and
        // the search stays open.
        View outside = row(search, R.id.recyclerview, 1);
        assertTrue(ServerRule.allText(outside).contains("广州南站"));
        outside.performClick();
        assertEquals("该起点未在下单范围", ShadowToast.getTextOfLatestToast());
        assertFalse(search.isFinishing());

        // Row 0 lies inside an area; tapping it closes the search with its address as the result.
        row(search, R.id.recyclerview, 0).performClick();
        returnResult(create, search);
        assertEquals("体育西路", ServerRule.text(create, R.id.tv_start_address));
    }
}
