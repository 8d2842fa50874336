/*
 * Drives the withdrawal screen under Robolectric against the ServerRule's server. Each test logs
 * in as the driver and reaches the screen through the wallet, as a driver would. It then acts on
 * the views and checks the toasts, the view state or the server's stored withdrawals. open keeps
 * the wallet controller in a field so that one test can bring the wallet back after the withdrawal
 * closes. chooseWay, type and fillAlipay build a submission step by step. Tests that need other
 * rules or a bound WeChat account change the server data before open, so the screen loads the
 * changed values.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Withdrawal from the wallet: the rules, the way, the amount, the submission and the bound account. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class DriverWithdrawActivityTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own rule and server data
     * to assert on.
     */
    @Rule
    public ServerRule rule = new ServerRule();
    /**
     * Set by each call to open and kept so withdrawalLowersTheBalanceAndIsListed can resume the
     * wallet after the withdrawal finishes.
     */
    private ActivityController<DriverWalletActivity> wallet;

    @Before
    public void login() throws Exception {
        // Runs before each test, so the wallet and withdrawal screens always open with a driver
        // session.
        rule.login(ServerRule.DRIVER);
    }

    /** Opens the withdrawal from the wallet's order tab, as the driver does, and waits for its rules. */
    private DriverWithdrawActivity open() {
        wallet = Robolectric.buildActivity(DriverWalletActivity.class).setup();
        wallet.get().findViewById(R.id.tv_withdraw).performClick();
        // The click only records a start intent; ServerRule.next turns it into the running
        // DriverWithdrawActivity.
        DriverWithdrawActivity w = ServerRule.next(wallet.get(), DriverWithdrawActivity.class);
        // Pauses and stops the wallet as Android does when another screen covers it, so a later
        // restart().start().resume() is a valid lifecycle move.
        wallet.pause().stop();
        // The tip starts with this prefix only once the rules have arrived, so every test acts on
        // a loaded screen.
        ServerRule.await(() -> ServerRule.text(w, R.id.tv_tip).startsWith("提现时间："));
        return w;
    }

    /** Taps the way row and picks the item in WithdrawWayDialog. */
    private static void chooseWay(DriverWithdrawActivity w, int item) {
        w.findViewById(R.id.ll_pay).performClick();
        // The latest dialog is the way dialog that the tap opened; the item id picks one way
        // inside it.
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
    }

    private static void type(DriverWithdrawActivity w, int id, String text) {
        ((EditText) w.findViewById(id)).setText(text);
    }

    /**
     * Picks Alipay, fills the name, account and amount, and submits; callers wait for the outcome
     * themselves.
     */
    private static void fillAlipay(DriverWithdrawActivity w, String money) {
        chooseWay(w, R.id.tv_alipay);
        type(w, R.id.et_alipay_name, "张师傅");
        type(w, R.id.et_alipay_account, "13800000001");
        type(w, R.id.et_money, money);
        w.findViewById(R.id.tv_post).performClick();
    }

    @Test
    public void showsTheWithdrawTimes() {
        // With the default rules, Monday and Tuesday are each open all day, so the tip lists both
        // periods back to back.
        assertTrue(ServerRule.text(open(), R.id.tv_tip).startsWith("提现时间：周一 00:00-23:59周二 00:00-23:59"));
    }

    @Test
    public void periodWithOnlyAStartTime() {
        // weedDay is the field name as the data spells it; a period with only a start time leaves
        // nothing after the day name, so the tip ends in a bare space.
        rule.server.data().getAsJsonObject("withdrawRule").add("periods", JsonParser.parseString("[{weedDay: 1, periodTime: ['09:00']}]"));
        assertEquals("提现时间：周一 ", ServerRule.text(open(), R.id.tv_tip));
    }

    @Test
    public void wayNeedsABoundAccount() {
        DriverWithdrawActivity w = open();
        // No openid is set on the driver, so picking WeChat only toasts and leaves the way row
        // empty, while Alipay is then accepted.
        chooseWay(w, R.id.tv_wx);
        assertEquals("请点击更换绑定，去绑定微信账户", ShadowToast.getTextOfLatestToast());
        assertEquals("", ServerRule.text(w, R.id.tv_pay));
        chooseWay(w, R.id.tv_alipay);
        assertEquals("支付宝", ServerRule.text(w, R.id.tv_pay));
    }

    @Test
    public void alipayAfterBankCardShowsItsFields() {
        DriverWithdrawActivity w = open();
        // Bank card hides the Alipay fields; picking Alipay afterwards must show them and hide the
        // bank fields again.
        chooseWay(w, R.id.tv_bank);
        assertEquals(View.GONE, w.findViewById(R.id.ll_alipay).getVisibility());
        chooseWay(w, R.id.tv_alipay);
        assertEquals(View.VISIBLE, w.findViewById(R.id.ll_alipay).getVisibility());
        assertEquals(View.GONE, w.findViewById(R.id.ll_bank).getVisibility());
    }

    @Test
    public void amountIsCleaned() {
        DriverWithdrawActivity w = open();
        // The amount keeps at most two decimals, so 12.345 is cut to 12.34.
        type(w, R.id.et_money, "12.345");
        assertEquals("12.34", ServerRule.text(w, R.id.et_money));
        // A leading zero followed by a digit keeps only the zero, so 05 becomes 0.
        type(w, R.id.et_money, "05");
        assertEquals("0", ServerRule.text(w, R.id.et_money));
        // An amount of 0.00 is raised to 0.01.
        type(w, R.id.et_money, "0.00");
        assertEquals("0.01", ServerRule.text(w, R.id.et_money));
    }

    @Test
    public void withdrawalLowersTheBalanceAndIsListed() {
        DriverWithdrawActivity w = open();
        // The order balance starts at 20, so after withdrawing 3.3 the wallet must show 20 − 3.3 =
        // 16.7.
        fillAlipay(w, "3.3");
        ServerRule.await(w::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The new withdrawal is the last entry of the server's withdrawals array.
        JsonArray withdrawals = rule.server.data().getAsJsonArray("withdrawals");
        assertEquals("3.3", withdrawals.get(withdrawals.size() - 1).getAsJsonObject().get("money").getAsString());
        // Brings the stopped wallet back to the front; it must reload there for the balance and
        // the new row to appear.
        wallet.restart().start().resume();
        ServerRule.await(() -> ServerRule.text(wallet.get(), R.id.tv_order_money).equals("16.7"));
        // In the screen text, the row shows the amount and today's date separated by a newline.
        ServerRule.await(() -> ServerRule.screenText(wallet.get()).contains("3.3\n" + LocalDate.now()));
        assertTrue(ServerRule.screenText(wallet.get()).contains("处理中"));
    }

    @Test
    public void withdrawalToTheBoundWeChat() {
        // An openid on the first driver in the data counts as a bound WeChat account, so this way
        // is accepted without any account fields.
        rule.server.data().getAsJsonArray("drivers").get(0).getAsJsonObject().addProperty("openid", "wx-1001");
        DriverWithdrawActivity w = open();
        chooseWay(w, R.id.tv_wx);
        type(w, R.id.et_money, "2");
        w.findViewById(R.id.tv_post).performClick();
        ServerRule.await(w::isFinishing);
        JsonArray withdrawals = rule.server.data().getAsJsonArray("withdrawals");
        assertEquals("wxPay", withdrawals.get(withdrawals.size() - 1).getAsJsonObject().get("way").getAsString());
    }

    @Test
    public void withdrawalOverTheBalanceIsRefused() {
        DriverWithdrawActivity w = open();
        // 20.01 is 0.01 over the balance of 20, so the request must be refused.
        fillAlipay(w, "20.01");
        ServerRule.await(() -> "提现金额不正确或余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(w.isFinishing());
        // The data starts with one withdrawal, so a size of 1 means none was added.
        assertEquals(1, rule.server.data().getAsJsonArray("withdrawals").size());
    }

    @Test
    public void aLoneDecimalPointIsNoAmount() {
        DriverWithdrawActivity w = open();
        // A lone "." passes the amount filter but is no number; the toast is checked at once, so
        // it comes without a server round trip.
        fillAlipay(w, ".");
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        assertFalse(w.isFinishing());
    }

    @Test
    public void changeTheBoundAccount() {
        DriverWithdrawActivity w = open();
        w.findViewById(R.id.tv_change).performClick();
        // The change link opens the account editor with the withdraw extra ORDER_INCOME, the value
        // OtherScreensTest uses to open this screen directly.
        assertEquals("ORDER_INCOME", ServerRule.next(w, DriverUpdateWithdrawActivity.class).getIntent().getStringExtra("withdraw"));
    }
}
