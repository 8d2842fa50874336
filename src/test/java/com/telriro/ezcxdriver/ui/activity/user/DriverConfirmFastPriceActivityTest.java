/*
 * Finishes express order 9101 through the HTTP API, then opens DriverConfirmFastPriceActivity with
 * the computed fare and the order id as extras, as the map screen would. The test checks amount
 * validation, the fees stored on the server and a repeat submission. finishTrip must run first
 * because it logs in driver 13800000002 and produces the fare that open() shows.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.ServerRule;
import com.telriro.ezcxdriver.http.HttpApi;
import com.telriro.ezcxdriver.http.RetrofitUtils;
import com.telriro.ezcxdriver.model.entity.user.DealFastOrderModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Confirming the fees of an express trip, opened as the map screen opens it when the trip ends. */
@RunWith(RobolectricTestRunner.class)
public class DriverConfirmFastPriceActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** Drives express order 9101 of driver ...0002 to its destination; gives the fare the server computed. */
    private double finishTrip() throws Exception {
        rule.login("13800000002");
        HttpApi api = RetrofitUtils.createApi(HttpApi.class);
        // Advances the order through buzStatus 2 and then 3, one request per step and in that
        // order, and each step must return code 200.
        for (int buzStatus = 2; buzStatus <= 3; buzStatus++) {
            DealFastOrderModel step = new DealFastOrderModel();
            step.orderId = "9101";
            step.buzStatus = buzStatus;
            assertEquals(200, api.dealFastOrderFlow(step).execute().body().code);
        }
        // Completes the trip with an empty JSON track and a mileage of 8000. The response carries
        // the fare the server computed.
        JsonObject end = api.zcCompleteTask1(MultipartBody.Part.createFormData("orderId", "9101"),
                MultipartBody.Part.createFormData("jsonLocFile", "jsonLocFile", RequestBody.create(MediaType.parse("text/plain"), "[]")),
                MultipartBody.Part.createFormData("mileageDistance", "8000")).execute().body().data.getAsJsonObject();
        return end.get("firstComputePrice").getAsDouble();
    }

    private static DriverConfirmFastPriceActivity open(double price) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DriverConfirmFastPriceActivity.class)
                .putExtra("price", price).putExtra("orderId", "9101");
        return Robolectric.buildActivity(DriverConfirmFastPriceActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheFareAndSubmitsTheFeesOnce() throws Exception {
        double price = finishTrip();
        DriverConfirmFastPriceActivity screen = open(price);
        assertEquals("确认费用", ServerRule.text(screen, R.id.tv_pagetitle));
        // The fare is shown exactly as String.valueOf renders the double.
        assertEquals(String.valueOf(price), ServerRule.text(screen, R.id.tv_price));
        // A lone decimal point is no amount: the driver is asked again and nothing is sent.
        ((EditText) screen.findViewById(R.id.et_tc)).setText(".");
        screen.findViewById(R.id.tv_pay).performClick();
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        ((EditText) screen.findViewById(R.id.et_luqiao)).setText("10");
        ((EditText) screen.findViewById(R.id.et_tc)).setText("5.5");
        ((EditText) screen.findViewById(R.id.et_memo)).setText("高速");
        screen.findViewById(R.id.tv_pay).performClick();
        ServerRule.await(screen::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject order = rule.server.find("orders", "id", "9101");
        // Submitting the fees moves the order to buzStatus 6.
        assertEquals(6, order.get("buzStatus").getAsInt());
        assertEquals(10, order.get("tolls").getAsDouble(), 0.001);
        assertEquals(5.5, order.get("parkingMoney").getAsDouble(), 0.001);
        assertEquals("高速", order.get("additionalRemark").getAsString());
        // actualPrice is the fare plus tolls of 10 and parking of 5.5; a fare of 30.0, for
        // example, would give 45.5.
        assertEquals(price + 15.5, order.get("actualPrice").getAsDouble(), 0.001);

        // The fees are confirmed: a second screen for the order shows the server's refusal and stays open.
        DriverConfirmFastPriceActivity again = open(price);
        again.findViewById(R.id.tv_pay).performClick();
        // The server refuses a second confirmation, and the toast shows its message.
        ServerRule.await(() -> "订单不需要确认费用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }
}
