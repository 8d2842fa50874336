/*
 * Drives the fare confirmation screen end to end against the test server: finishTrip first pushes
 * order 9002 through each trip step, then the screen is opened with that order id and waits for
 * its fare. A malformed amount is refused on the spot. Valid tolls, an extra fee and a remark are
 * then submitted, and the test checks that the screen hands over to the payment screen. Finally
 * stored reads the order back from the server to confirm what was saved. The login must come
 * before finishTrip, since both helpers call the API as the logged-in driver.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.ServerRule;
import com.telriro.ezcxdriver.http.HttpApi;
import com.telriro.ezcxdriver.http.RetrofitUtils;
import com.telriro.ezcxdriver.model.entity.user.OrderDetailsModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Confirming a city order's fare after the trip, opened with extra orderId as the map screen does. */
@RunWith(RobolectricTestRunner.class)
public class DriverConfirmPriceActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** Takes the driver's city order through every step of its trip on the server, as the map screen does. */
    static void finishTrip(String orderId) throws Exception {
        // The steps are sent in this order, one dealBusiness call each with the step as nextSign.
        // Every call must answer code 200, so a step the server refuses stops the test right
        // there, before the screen opens.
        for (String step : new String[]{"goToStartAddress", "arriveStartAddress", "GetOnBus", "tourStart", "arriveEndAddress"}) {
            OrderDetailsModel m = new OrderDetailsModel();
            // The order id goes into a mutable ArrayList built from the immutable List.of, so the
            // model holds a list it can change.
            m.orderIds = new ArrayList<>(List.of(orderId));
            m.nextSign = step;
            assertEquals(200, RetrofitUtils.createApi(HttpApi.class).dealBusiness(m).execute().body().code);
        }
    }

    /** The driver's order as the server keeps it. */
    static JsonObject stored(String orderId) throws Exception {
        // Fetches the order list, passing 1 and 100 and null for the rest, and scans its records
        // for a matching id. When no record matches it returns null, and the caller's next get
        // then fails the test.
        JsonElement data = RetrofitUtils.createApi(HttpApi.class).getOrderList(1, 100, null, null, null).execute().body().data;
        for (JsonElement e : data.getAsJsonObject().getAsJsonArray("records")) {
            if (orderId.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void addsTheDriversFeesAndOpensCollection() throws Exception {
        rule.login(ServerRule.DRIVER);
        finishTrip("9002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DriverConfirmPriceActivity.class).putExtra("orderId", "9002");
        DriverConfirmPriceActivity price = Robolectric.buildActivity(DriverConfirmPriceActivity.class, intent).setup().get();
        // The fare arrives asynchronously; 180 is the trip price the server holds for order 9002,
        // and the sum checked below builds on it.
        ServerRule.await(() -> ServerRule.text(price, R.id.tv_price).equals("180"));
        // A lone decimal point is no amount: the driver is asked again and nothing is sent.
        ((EditText) price.findViewById(R.id.et_luqiao)).setText(".");
        price.findViewById(R.id.tv_pay).performClick();
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        assertFalse(price.isFinishing());
        ((EditText) price.findViewById(R.id.et_luqiao)).setText("20");
        ((EditText) price.findViewById(R.id.et_tc)).setText("5.5");
        ((EditText) price.findViewById(R.id.et_memo)).setText("高速");
        price.findViewById(R.id.tv_pay).performClick();
        ServerRule.await(price::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The pay screen is the next activity this screen started, and it must carry the same
        // orderId extra.
        Intent pay = shadowOf(price).getNextStartedActivity();
        assertEquals(DriverDriverPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("9002", pay.getStringExtra("orderId"));

        JsonObject order = stored("9002");
        // Worked total: fare 180 plus tolls 20 plus extra fee 5.5 gives 205.5, compared within
        // 0.001 because it is a double.
        assertEquals(205.5, order.get("actualPrice").getAsDouble(), 0.001);
        assertEquals(20, order.get("tolls").getAsInt());
        assertEquals("高速", order.get("additionalRemark").getAsString());
        // Confirming stamps a confirmation time, so the field must no longer be JSON null.
        assertFalse(order.get("confirmMoneyTime").isJsonNull());
    }
}
