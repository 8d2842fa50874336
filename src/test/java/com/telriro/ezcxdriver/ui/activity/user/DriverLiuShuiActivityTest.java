/*
 * Tests the statements screen against the fake server's statements array. seedIncome appends
 * income records, and open builds the screen and waits for a first list. pick works the date
 * dialog by setting its NumberPickers and tapping 确定. Assertions read the row count through rows
 * and the total from tv_total, after ServerRule.await lets each reload finish. The @Before method
 * logs every test in as ServerRule.DRIVER.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Statements: total and list by income type and date range. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class DriverLiuShuiActivityTest {
    /** A mid-month day two months back, which every month's day picker can show. */
    private static final LocalDate DAY = LocalDate.now().minusMonths(2).withDayOfMonth(15);
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Runs before each test, so every screen request is made as the logged-in driver.
     */
    @Before
    public void login() throws Exception {
        rule.login(ServerRule.DRIVER);
    }

    private void seedIncome(LocalDate day, int money) {
        // Gson's parseString reads the unquoted keys and single quotes leniently. The id joins the
        // day and the money, so two seeds with the same day and amount share an id. createTime is
        // the ISO day from LocalDate.toString followed by a fixed 10:00:00.
        rule.server.data().getAsJsonArray("statements").add(JsonParser.parseString("{id: 'S" + day + money + "', driverId: '1001', "
                + "balanceType: 'ORDER_INCOME', operateType: 1, money: " + money + ", comment: '收入', createTime: '" + day + " 10:00:00'}"));
    }

    private static int rows(DriverLiuShuiActivity a) {
        // The adapter's item count, which is the number of statements loaded so far.
        return ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter().getItemCount();
    }

    private static void collect(View v, List<View> out) {
        // Pre-order walk: the view is added before its children, and the instanceof in the loop
        // condition stops at leaf views.
        out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Taps the date view, sets year, month and day in the picker it opens, and taps 确定. */
    private static void pick(DriverLiuShuiActivity a, int dateView, LocalDate day) {
        a.findViewById(dateView).performClick();
        List<View> views = new ArrayList<>();
        // Walks the whole decor view of the dialog the tap opened.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
        // Pickers get values in the order the walk meets them, so the dialog must hold at most
        // three NumberPickers, in year, month and day order; a fourth would run past the array.
        int[] values = {day.getYear(), day.getMonthValue(), day.getDayOfMonth()};
        int field = 0;
        for (View v : views) {
            if (v instanceof NumberPicker) {
                ((NumberPicker) v).setValue(values[field++]);
            }
        }
        for (View v : views) {
            // Taps every button labelled 确定 found in the dialog.
            if (v instanceof Button && ((Button) v).getText().toString().equals("确定")) {
                v.performClick();
            }
        }
    }

    private static DriverLiuShuiActivity open() {
        DriverLiuShuiActivity a = Robolectric.buildActivity(DriverLiuShuiActivity.class).setup().get();
        // Waits for at least one row, so later waits see a reload rather than the first load.
        ServerRule.await(() -> rows(a) > 0);
        return a;
    }

    @Test
    public void listsStatementsPageByPage() {
        for (int i = 1; i <= 10; i++) {
            // Ten incomes of 1 to 10, all five days back.
            seedIncome(LocalDate.now().minusDays(5), i);
        }
        // Reaches the list from DriverCenterActivity through ll_ls; ServerRule.next returns the
        // screen that was started.
        DriverCenterActivity center = Robolectric.buildActivity(DriverCenterActivity.class).setup().get();
        center.findViewById(R.id.ll_ls).performClick();
        DriverLiuShuiActivity a = ServerRule.next(center, DriverLiuShuiActivity.class);
        // The first page stops at 10 rows even though more statements exist.
        ServerRule.await(() -> rows(a) == 10);
        assertEquals("95", ServerRule.text(a, R.id.tv_total));
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        refresh.autoLoadmore();
        // Loading more adds the remaining 2 rows, 12 in all; refreshing reloads only the first
        // page, back to 10.
        ServerRule.await(() -> rows(a) == 12);
        refresh.autoRefresh();
        ServerRule.await(() -> rows(a) == 10);
    }

    @Test
    public void dateRangeFilters() {
        seedIncome(DAY.minusDays(1), 9); // left out by the range: the filtered list differs from the full one
        seedIncome(DAY, 7);
        seedIncome(DAY.plusDays(1), 8);
        DriverLiuShuiActivity a = open();
        pick(a, R.id.tv_starttime, DAY);
        // Start DAY keeps the statements from DAY onward: 4 rows, including the 7 and the 8 but
        // not the 9 of the day before.
        ServerRule.await(() -> rows(a) == 4);
        assertEquals(DAY.toString(), ServerRule.text(a, R.id.tv_starttime));
        pick(a, R.id.tv_endtime, DAY);
        // With end DAY as well, only the 7 on DAY remains, so the total is 7.
        ServerRule.await(() -> rows(a) == 1);
        assertEquals("7", ServerRule.text(a, R.id.tv_total));
    }

    @Test
    public void endBeforeStartIsRefused() {
        DriverLiuShuiActivity a = open();
        pick(a, R.id.tv_starttime, DAY);
        ServerRule.await(() -> ServerRule.text(a, R.id.tv_starttime).equals(DAY.toString()));
        pick(a, R.id.tv_endtime, DAY.minusDays(1));
        assertEquals("选择的结束日期不能小于开始日期", ShadowToast.getTextOfLatestToast());
        // The refused end date is not shown: tv_endtime stays empty.
        assertEquals("", ServerRule.text(a, R.id.tv_endtime));
        // The refused end is not kept, so a later start is still allowed.
        pick(a, R.id.tv_starttime, DAY.plusDays(1));
        assertEquals(DAY.plusDays(1).toString(), ServerRule.text(a, R.id.tv_starttime));
    }

    @Test
    public void typeTabShowsItsStatements() {
        DriverLiuShuiActivity a = open();
        // tv_ac switches the income type; its total of 10 and the 城际冲单奖 row come from the server's
        // data for that type.
        a.findViewById(R.id.tv_ac).performClick();
        ServerRule.await(() -> ServerRule.text(a, R.id.tv_total).equals("10"));
        assertTrue(ServerRule.screenText(a).contains("城际冲单奖"));
    }
}
