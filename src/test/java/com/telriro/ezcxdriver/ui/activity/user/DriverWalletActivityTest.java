/*
 * Tests of the wallet, run with a 360×800 dp screen and the driver logged in before each. The
 * wallet is opened directly or from the driver centre. Extra withdrawal records are added to the
 * server's withdrawals array before opening, and the tests check the balances, paging through the
 * records, the income-type tabs, and which income type the withdraw screen receives.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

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

import java.time.LocalDate;

/** The wallet: balances, the records of each income type, and what it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class DriverWalletActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Before
    public void login() throws Exception {
        rule.login(ServerRule.DRIVER);
    }

    /** Adds a withdrawal record of the driver to the server's data. */
    private void seedWithdrawal(String type, String way) {
        // Gson parses leniently here, accepting unquoted keys and single quotes; createTime is
        // five days before the run date at 10:00:00.
        rule.server.data().getAsJsonArray("withdrawals").add(JsonParser.parseString("{driverId: '1001', withdrawType: '" + type
                + "', status: 2, way: '" + way + "', money: 1, createTime: '" + LocalDate.now().minusDays(5) + " 10:00:00'}"));
    }

    private static int rows(DriverWalletActivity wallet) {
        // Counts adapter items, not laid-out children, so rows beyond the screen still count.
        return ((RecyclerView) wallet.findViewById(R.id.recyclerview)).getAdapter().getItemCount();
    }

    private static DriverWalletActivity open() {
        return Robolectric.buildActivity(DriverWalletActivity.class).setup().get();
    }

    @Test
    public void showsBalances() {
        DriverCenterActivity center = Robolectric.buildActivity(DriverCenterActivity.class).setup().get();
        center.findViewById(R.id.ll_qb).performClick();
        DriverWalletActivity wallet = ServerRule.next(center, DriverWalletActivity.class);
        // The total 34.5 is the sum of the order (20), activity (10) and e家人 (4.5) balances shown
        // below.
        ServerRule.await(() -> ServerRule.text(wallet, R.id.tv_total_money).equals("34.5"));
        assertEquals("订单：20", ServerRule.text(wallet, R.id.tv_order_balance));
        assertEquals("活动：10", ServerRule.text(wallet, R.id.tv_ac_balance));
        assertEquals("e家人：4.5", ServerRule.text(wallet, R.id.tv_tj_balance));
        assertEquals("20", ServerRule.text(wallet, R.id.tv_order_money));
    }

    @Test
    public void listsRecordsPageByPage() {
        // With the one order-income record already in the data, the total is 12: a first page of
        // 10, then 2 more after loading more, and back to 10 after refresh.
        for (int i = 0; i < 11; i++) {
            seedWithdrawal("ORDER_INCOME", "aliPay");
        }
        DriverWalletActivity wallet = open();
        SmartRefreshLayout refresh = wallet.findViewById(R.id.refreshLayout);
        ServerRule.await(() -> rows(wallet) == 10);
        refresh.autoLoadmore();
        ServerRule.await(() -> rows(wallet) == 12);
        refresh.autoRefresh();
        ServerRule.await(() -> rows(wallet) == 10);
    }

    @Test
    public void tabShowsItsIncomeType() {
        seedWithdrawal("ACTIVITY_INCOME", "wxPay");
        DriverWalletActivity wallet = open();
        // The default tab lists the order-income records, which are paid by aliPay.
        ServerRule.await(() -> ServerRule.screenText(wallet).contains("aliPay"));
        wallet.findViewById(R.id.tv_ac_money).performClick();
        // The activity tab lists only the wxPay record seeded above.
        ServerRule.await(() -> ServerRule.screenText(wallet).contains("wxPay"));
        assertFalse(ServerRule.screenText(wallet).contains("aliPay"));
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.ll_ac_money).getVisibility());
        assertEquals(View.GONE, wallet.findViewById(R.id.ll_money).getVisibility());
        assertEquals("10", ServerRule.text(wallet, R.id.tv_driver_ac_money));
    }

    @Test
    public void withdrawTakesTheTabsIncomeType() {
        DriverWalletActivity wallet = open();
        wallet.findViewById(R.id.tv_tj_money).performClick();
        // The withdraw button passes the income type of the selected tab, here E_FAMILY_INCOME.
        wallet.findViewById(R.id.tv_withdraw).performClick();
        DriverWithdrawActivity withdraw = ServerRule.next(wallet, DriverWithdrawActivity.class);
        assertEquals("E_FAMILY_INCOME", withdraw.getIntent().getStringExtra("withdraw"));
        ServerRule.await(() -> ServerRule.text(withdraw, R.id.tv_tip).startsWith("提现时间：周一"));
    }

    @Test
    public void rulesOpen() {
        DriverWalletActivity wallet = open();
        wallet.findViewById(R.id.tv_rule).performClick();
        assertTrue(ServerRule.screenText(ServerRule.next(wallet, DriverRuleActivity.class)).contains("规则说明"));
    }
}
