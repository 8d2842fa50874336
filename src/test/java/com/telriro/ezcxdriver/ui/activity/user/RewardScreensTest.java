/*
 * Runs the driver's reward screens under Robolectric against the local server that ServerRule
 * holds, logging in as ServerRule.DRIVER before each test. Tests seed records into the server's
 * JSON lists, open an activity, then poll with ServerRule.await until the shared RecyclerView
 * shows an expected row count. Paged lists are checked by waiting for a first page of ten and then
 * forcing SmartRefreshLayout's load-more. The expected counts assume data already on the server:
 * one record of each profit kind and two e家人 activities, so ten seeded records give totals of 11
 * and 12.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.ServerRule;
import com.telriro.ezcxdriver.model.entity.user.EfamiRedPro;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rewards menu and the reward lists: commissions, red packets, recommended passengers, e家人 activities. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class RewardScreensTest {
    /**
     * JUnit runs this rule around every test; it supplies the server whose data the tests seed and
     * the login used before each one.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    @Before
    public void login() throws Exception {
        // Runs before each test, so every screen below loads as a logged-in driver; the seeded
        // records carry driverId '1001', which the expected counts treat as this driver's.
        rule.login(ServerRule.DRIVER);
    }

    /** Adds ten records to a list of the server's data, each the template with # as its number. */
    private void seedTen(String list, String template) {
        // The template is lenient JSON with unquoted names and single quotes, which
        // JsonParser.parseString accepts; each # becomes 1 to 10, so orderNo 'CJ#' gives CJ1
        // through CJ10. The named list must already exist as an array in the server data,
        // otherwise getAsJsonArray yields null and add throws.
        for (int i = 1; i <= 10; i++) {
            rule.server.data().getAsJsonArray(list).add(JsonParser.parseString(template.replace("#", String.valueOf(i))));
        }
    }

    private static RecyclerView list(Activity a) {
        // Every list screen here uses the same recyclerview id, so one lookup serves them all.
        return a.findViewById(R.id.recyclerview);
    }

    /** Waits for the first page of ten, then loads more until all show. */
    private static void pages(Activity a, int all) {
        // Exactly 10 matches a first page of ten; with one record already present plus ten seeded,
        // the second page brings the count to all, which is 11.
        ServerRule.await(() -> list(a).getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoLoadmore();
        // autoLoadmore fires the screen's own load-more handler, so this waits for an appended
        // second page rather than a reload.
        ServerRule.await(() -> list(a).getAdapter().getItemCount() == all);
    }

    private static <T extends Activity> T tap(Activity from, int row, Class<T> expected) {
        // performClick runs the row's listener at once; the activity it started is then taken from
        // ServerRule.next as the expected class.
        from.findViewById(row).performClick();
        return ServerRule.next(from, expected);
    }

    @Test
    public void menuOpensTheRewardScreens() {
        DriverRewardActivity menu = tap(Robolectric.buildActivity(DriverCenterActivity.class).setup().get(), R.id.ll_jl, DriverRewardActivity.class);
        // Each tap starts from the same menu instance, which stays usable for all three rows; only
        // each screen's page title is checked.
        assertEquals("e家人活动", ServerRule.text(tap(menu, R.id.ll_rec_red, DriverEfamiRedListActivity.class), R.id.tv_pagetitle));
        assertEquals("推荐提成奖励", ServerRule.text(tap(menu, R.id.ll_rec_commission, DriverCommissionRewardActivity.class), R.id.tv_pagetitle));
        assertEquals("活动奖励", ServerRule.text(tap(menu, R.id.ll_driver_reward, DriverActivityActivity.class), R.id.tv_pagetitle));
    }

    @Test
    public void commissionsPageByPage() {
        // Ten commissions of 1 each; with one record already present the list holds 11, and the
        // total of 14.5 expects 4.5 beyond the seeded 10.
        seedTen("profits", "{driverId: '1001', kind: 'commission', awardMoney: 1, createTime: '2024-01-0# 10:00:00', orderNo: 'CJ#'}");
        DriverCommissionRewardActivity a = Robolectric.buildActivity(DriverCommissionRewardActivity.class).setup().get();
        pages(a, 11);
        assertEquals("14.5", ServerRule.text(a, R.id.tv_price));
    }

    @Test
    public void redPacketsPageByPage() {
        seedTen("profits", "{driverId: '1001', kind: 'redEnvelope', awardMoney: 1, createTime: '2024-01-0# 10:00:00'}");
        DriverRedRewardActivity a = Robolectric.buildActivity(DriverRedRewardActivity.class).setup().get();
        pages(a, 11);
        assertEquals("2", ServerRule.text(a, R.id.red_package_man));
        // The money total of 15 is the ten seeded packets of 1 plus 5 expected from data already
        // present.
        assertEquals("15", ServerRule.text(a, R.id.red_package_money));
    }

    @Test
    public void recommendedPassengersLoadMoreDoesNotRepeat() {
        DriverRecPassagerActivity a = tap(Robolectric.buildActivity(DriverCenterActivity.class).setup().get(), R.id.ll_tj, DriverRecPassagerActivity.class);
        // Two recommended passengers exist before the test adds one.
        ServerRule.await(() -> list(a).getAdapter().getItemCount() == 2);
        rule.server.data().getAsJsonArray("passengers").add(JsonParser.parseString("{phone: '13900000099', recommenderId: '1001', createTime: '2024-01-01 10:00:00'}"));
        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoLoadmore();
        // Waiting for any change instead of 3 lets the assert below catch a load-more that appends
        // the first page again, which would give more than 3 rows.
        ServerRule.await(() -> list(a).getAdapter().getItemCount() != 2);
        assertEquals(3, list(a).getAdapter().getItemCount());
    }

    @Test
    public void eFamilyActivitiesPageByPage() {
        seedTen("eFamilyActivities", "{name: 'e家人活动#', startTime: '2024-01-01 00:00:00', endTime: '2024-02-01 00:00:00', type: 'REBATE', driverIds: ['1001']}");
        // Expects 12 rows: the two activities already present plus the ten seeded, of which the
        // first page shows ten.
        pages(Robolectric.buildActivity(DriverEfamiRedListActivity.class).setup().get(), 12);
    }

    @Test
    public void eFamilyActivityOpens() {
        DriverEfamiRedListActivity a = Robolectric.buildActivity(DriverEfamiRedListActivity.class).setup().get();
        ServerRule.await(() -> list(a).getAdapter().getItemCount() == 2);
        // Nothing is seeded here, so row 0 is one of the two activities already present, the one
        // the assertion below names.
        list(a).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The detail screen receives the tapped activity as a Serializable extra named efami, so
        // the check reads the intent rather than the detail views.
        EfamiRedPro efami = (EfamiRedPro) ServerRule.next(a, DriverEFamiDetailsActivity.class).getIntent().getSerializableExtra("efami");
        assertEquals("e家人推荐返佣", efami.name);
    }
}
