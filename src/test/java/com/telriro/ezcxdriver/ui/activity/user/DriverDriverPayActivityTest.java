/*
 * Drives the fare-collection screen under Robolectric against the fake server from ServerRule,
 * then reads each order back from the server's stored data. Each test logs in as the driver and,
 * where needed, brings an order to payment with DriverConfirmPriceActivityTest.finishTrip. It then
 * opens the screen through open. open and assertUnpaid both wait for the latest dialog to close,
 * which marks a server reply. The tests cover the WeChat and Alipay channels, an order confirmed
 * without collecting, an already paid order and an event that closes the screen.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.ServerRule;
import com.telriro.ezcxdriver.http.HttpApi;
import com.telriro.ezcxdriver.http.RetrofitUtils;
import com.telriro.ezcxdriver.model.entity.event.StateType;
import com.telriro.ezcxdriver.model.entity.user.ConfirnPriceModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Collecting a city order's fare (司机代付), opened with extra orderId as the map and price screens do. Payment
 * channels are services not rebuilt: WeChat is not installed and Alipay answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverDriverPayActivityTest {
    /**
     * Supplies the fake server and the login, await and text helpers; every test logs in before
     * opening the screen.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    /** Opens collection for the order once its payment mode has loaded. */
    private static DriverDriverPayActivity open(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DriverDriverPayActivity.class).putExtra("orderId", orderId);
        // setup() takes the activity through create, start and resume, so the screen sends its
        // load request right away.
        DriverDriverPayActivity pay = Robolectric.buildActivity(DriverDriverPayActivity.class, intent).setup().get();
        // Assumes the screen showed a dialog while loading; getLatestDialog is read on each poll
        // until that dialog is hidden.
        ServerRule.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        return pay;
    }

    /** Waits for the payment request to be answered; the order stays unpaid and the screen open. */
    private static void assertUnpaid(DriverDriverPayActivity pay, String orderId, String way) throws Exception {
        ServerRule.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A failed payment must leave the screen open.
        assertFalse(pay.isFinishing());
        // The order as the server holds it, so payStatus and payWay show what the screen reported.
        JsonObject order = DriverConfirmPriceActivityTest.stored(orderId);
        assertFalse(order.get("payStatus").getAsBoolean());
        assertEquals(way, order.get("payWay").getAsString());
    }

    @Test
    public void weChatPaymentWithoutWeChatLeavesTheOrderUnpaid() throws Exception {
        rule.login(ServerRule.DRIVER);
        DriverConfirmPriceActivityTest.finishTrip("9001");
        DriverDriverPayActivity pay = open("9001");
        assertEquals("90", ServerRule.text(pay, R.id.tv_price));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.ll_pay).getVisibility());
        // No channel is tapped first, and payWay ends up wxPay, so WeChat is the channel in use
        // when the screen opens.
        pay.findViewById(R.id.tv_pay).performClick();
        assertUnpaid(pay, "9001", "wxPay");
    }

    @Test
    public void alipayAnswersUnpaid() throws Exception {
        rule.login(ServerRule.DRIVER);
        DriverConfirmPriceActivityTest.finishTrip("9001");
        DriverDriverPayActivity pay = open("9001");
        // Selects Alipay before paying; the stored payWay then reads aliPay.
        pay.findViewById(R.id.rl_pay_treasure).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        // The toast appears only after Alipay's unpaid answer has been handled, so it is awaited
        // before the order is checked.
        ServerRule.await(() -> "支付失败：用户取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertUnpaid(pay, "9001", "aliPay");
    }

    @Test
    public void confirmsWithoutPayingWhenTheDriverDoesNotPayForThePassenger() throws Exception {
        rule.login(ServerRule.DRIVER);
        DriverConfirmPriceActivityTest.finishTrip("9002");
        ConfirnPriceModel fees = new ConfirnPriceModel();
        fees.orderId = "9002";
        // Affirms the price with only orderId set; 200 is the server's success code, and the
        // screen is opened only afterwards so it loads the affirmed order.
        assertEquals(200, RetrofitUtils.createApi(HttpApi.class).driverAffirmPrice(fees).execute().body().code);
        DriverDriverPayActivity pay = open("9002");
        // After affirming, the price reads 180 and the channel list is hidden, so tv_pay confirms
        // directly and the order is stored with payWay falsePay.
        assertEquals("180", ServerRule.text(pay, R.id.tv_price));
        assertEquals(View.GONE, pay.findViewById(R.id.ll_pay).getVisibility());
        pay.findViewById(R.id.tv_pay).performClick();
        ServerRule.await(pay::isFinishing);
        assertEquals("falsePay", DriverConfirmPriceActivityTest.stored("9002").get("payWay").getAsString());
    }

    @Test
    public void aPaidOrderClosesTheScreen() throws Exception {
        rule.login(ServerRule.DRIVER);
        // Order 9003 does not go through finishTrip; the screen finds it already paid, shows a
        // toast and finishes during open.
        DriverDriverPayActivity pay = open("9003");
        assertTrue(pay.isFinishing());
        assertEquals("订单已支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closesWhenThePaymentIsReported() throws Exception {
        rule.login(ServerRule.DRIVER);
        DriverConfirmPriceActivityTest.finishTrip("9001");
        DriverDriverPayActivity pay = open("9001");
        // The check runs right after the post with no wait, so the screen must finish while the
        // StateType event is delivered.
        EventBus.getDefault().post(new StateType(8889));
        assertTrue(pay.isFinishing());
    }
}
