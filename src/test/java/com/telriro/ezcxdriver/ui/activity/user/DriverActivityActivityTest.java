/*
 * Tests DriverActivityActivity, a three-tab pager of reward activities, against the fake server
 * with driver 1001 logged in. open() waits until the first tab has loaded the seed activity 城际冲单奖.
 * tab() clicks a child of the tab strip and returns the view of the fragment it shows. openRow()
 * and details() reach DriverActiDetailsActivity either from a list row or from a hand-built intent
 * for activity 801 with a createTime. Several tests edit rule.server's data before a refresh or
 * before opening, so the expected counts and amounts follow from the seed data plus those edits.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.ServerRule;
import com.telriro.ezcxdriver.ui.activity.fragment.ActivityListFragment;
import com.telriro.ezcxdriver.ui.activity.fragment.NoBeginFragment;
import com.telriro.ezcxdriver.ui.activity.fragment.TodayFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

/** Activity rewards: today's, not yet started and past activities, an activity's details and its orders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class DriverActivityActivityTest {
    /**
     * Midnight two days back, in the "yyyy-MM-dd 00:00:00" form the createTime extra carries.
     */
    private static final String TWO_DAYS_AGO = LocalDate.now().minusDays(2) + " 00:00:00";
    @Rule
    public ServerRule rule = new ServerRule();
    private DriverActivityActivity screen;

    @Before
    public void open() throws Exception {
        rule.login(ServerRule.DRIVER);
        screen = Robolectric.buildActivity(DriverActivityActivity.class).setup().get();
        // The lists load asynchronously, so setup waits until the seed activity's name is on
        // screen.
        ServerRule.await(() -> ServerRule.screenText(screen).contains("城际冲单奖"));
    }

    /** Taps the tab and gives the view of its fragment. */
    private View tab(int index, Class<? extends Fragment> fragment) {
        ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.title_tab)).getChildAt(0)).getChildAt(index).performClick();
        // Confirms the click really switched the pager before a fragment is picked.
        assertEquals(index, ((ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem());
        // Fragments are matched by class, not position, because the fragment manager can hold
        // neighbouring pages as well.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(fragment.getSimpleName() + " not shown");
    }

    private static RecyclerView list(View page, int id) {
        return page.findViewById(id);
    }

    /** Taps the row and opens the details it starts. */
    private DriverActiDetailsActivity openRow(RecyclerView list, int position) {
        // Waits until the adapter has position + 1 items before asking for that row's view holder.
        ServerRule.await(() -> list.getAdapter().getItemCount() > position);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        DriverActiDetailsActivity details = ServerRule.next(screen, DriverActiDetailsActivity.class);
        // The details screen loads after opening, and its title starts with 活动 once it is filled
        // in.
        ServerRule.await(() -> ServerRule.text(details, R.id.tv_title).startsWith("活动"));
        return details;
    }

    private static DriverActiDetailsActivity details(String createTime) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DriverActiDetailsActivity.class);
        // Builds the intent a list row would send, for activity 801.
        intent.putExtra("activityId", "801").putExtra("createTime", createTime);
        DriverActiDetailsActivity details = Robolectric.buildActivity(DriverActiDetailsActivity.class, intent).setup().get();
        ServerRule.await(() -> ServerRule.text(details, R.id.tv_title).startsWith("活动"));
        return details;
    }

    @Test
    public void threeTabs() {
        assertTrue(ServerRule.allText(tab(1, NoBeginFragment.class)).contains("快车新人奖"));
        RecyclerView history = list(tab(2, ActivityListFragment.class), R.id.recyclerview);
        // Waits for at least four rows, then half a second more, so the exact count of 4 also
        // proves that no late rows arrived.
        ServerRule.await(() -> history.getAdapter().getItemCount() >= 4);
        long settled = System.currentTimeMillis() + 500;
        ServerRule.await(() -> System.currentTimeMillis() > settled);
        assertEquals(4, history.getAdapter().getItemCount());
    }

    @Test
    public void todayCountsTheOrdersFinishedToday() {
        View today = tab(0, TodayFragment.class);
        // The seed data gives one activity today with a total award of 40.
        assertEquals("今日共1个活动，总奖金40元", ((TextView) today.findViewById(R.id.tv_title)).getText().toString());
        JsonObject order = rule.server.data().getAsJsonArray("orders").get(0).getAsJsonObject();
        // Marks the first seeded order as finished today (status 3) so that the refresh counts it
        // toward 10 yuan.
        order.addProperty("status", 3);
        order.addProperty("finishTime", LocalDate.now() + " 10:00:00");
        ((SmartRefreshLayout) today.findViewById(R.id.refreshLayout)).autoRefresh();
        ServerRule.await(() -> ServerRule.allText(today).contains("已参与1个活动 获奖金10元"));
    }

    @Test
    public void todaysActivityOpens() {
        DriverActiDetailsActivity details = openRow(list(tab(0, TodayFragment.class), R.id.ac_recyclerview), 0);
        // A row in today's list passes activity 801 and a createTime dated today.
        assertEquals("801", details.getIntent().getStringExtra("activityId"));
        assertTrue(details.getIntent().getStringExtra("createTime").startsWith(LocalDate.now().toString()));
        assertEquals("活动进行中，共获得0元", ServerRule.text(details, R.id.tv_title));
    }

    @Test
    public void notYetStartedActivityOpens() {
        // Today's express order does not count for an activity that has not started.
        rule.server.find("activities", "id", "802").getAsJsonArray("awardRules").get(0).getAsJsonObject().addProperty("goal", 1);
        // Adds an express order of driver 1001 finished today, which would meet that goal if it
        // were counted.
        rule.server.data().getAsJsonArray("orders").add(JsonParser.parseString("{id: '9201', type: 'express', driverId: '1001', "
                + "status: 3, finishTime: '" + LocalDate.now() + " 10:00:00'}"));
        DriverActiDetailsActivity details = openRow(list(tab(1, NoBeginFragment.class), R.id.recyclerview), 0);
        // Not-started rows pass no createTime.
        assertNull(details.getIntent().getStringExtra("createTime"));
        assertEquals("活动未开始，共获得0元", ServerRule.text(details, R.id.tv_title));
        assertEquals("1.司机业务类型：快车", ServerRule.text(details, R.id.tv_busstype));
        // The one-order rule is worth 50 and still shows as not met.
        assertTrue(ServerRule.screenText(details).contains("完成1单\n50元\n未达成"));
    }

    @Test
    public void historyPageByPage() {
        // Adds activity 803, which started nine days ago. With it the history holds 14 rows: 10 on
        // the first page and 4 more after loadmore.
        rule.server.data().getAsJsonArray("activities").add(JsonParser.parseString("{id: '803', name: '十日奖', businessType: 'city', "
                + "startTime: '" + LocalDate.now().minusDays(9) + " 00:00:00', endTime: '" + LocalDate.now() + " 23:59:59', "
                + "cityIds: ['440100'], driverClasses: ['A'], awardRules: []}"));
        View history = tab(2, ActivityListFragment.class);
        ServerRule.await(() -> list(history, R.id.recyclerview).getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) history.findViewById(R.id.refreshLayout)).autoLoadmore();
        ServerRule.await(() -> list(history, R.id.recyclerview).getAdapter().getItemCount() == 14);
    }

    @Test
    public void pastDayOpensWithItsAward() {
        // The third row (position 2) is the day two days back, where the first award of 10 was
        // earned.
        DriverActiDetailsActivity details = openRow(list(tab(2, ActivityListFragment.class), R.id.recyclerview), 2);
        assertEquals(TWO_DAYS_AGO, details.getIntent().getStringExtra("createTime"));
        assertEquals("活动进行中，共获得10元", ServerRule.text(details, R.id.tv_title));
    }

    /** At the start's screen size, where the rules lie below the fold. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void detailsShowTheAwardRules() {
        DriverActiDetailsActivity details = details(TWO_DAYS_AGO);
        assertEquals("城际冲单奖", ServerRule.text(details, R.id.tv_name));
        assertEquals("日任务", ServerRule.text(details, R.id.tv_cycle));
        assertEquals("1.司机业务类型：拼车", ServerRule.text(details, R.id.tv_busstype));
        assertEquals("2.司机类型：A类司机", ServerRule.text(details, R.id.tv_driverClass));
        assertEquals("3.订单类型：全部", ServerRule.text(details, R.id.tv_type));
        assertEquals("活动地点：广州市", ServerRule.text(details, R.id.tv_city));
        assertEquals("任务完成后(次日凌晨到账钱包)", ServerRule.text(details, R.id.tv_awardTime));
        // Two rules are listed in order: one order for 10, which is met, and three orders for 40,
        // which is not.
        assertTrue(ServerRule.screenText(details).contains("完成1单\n10元\n已达成\n完成3单\n40元\n未达成"));
    }

    @Test
    public void activityOrdersOfTheDay() {
        DriverActiDetailsActivity details = details(TWO_DAYS_AGO);
        // tv_order opens that day's order list and passes along the same createTime.
        details.findViewById(R.id.tv_order).performClick();
        DriverActiOrderListActivity orders = ServerRule.next(details, DriverActiOrderListActivity.class);
        assertEquals(TWO_DAYS_AGO, orders.getIntent().getStringExtra("createTime"));
        ServerRule.await(() -> ServerRule.screenText(orders).contains("乘客姓名：周先生"));
    }
}
