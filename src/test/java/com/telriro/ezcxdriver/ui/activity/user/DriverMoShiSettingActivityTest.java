/*
 * Tests that open the working-mode screen from the home screen for several seeded drivers, tap its
 * switches, and check both the icons shown and the mode the server stores. open sets the shared
 * mode field, which icon and tapUntil then read, so open must run first in each test. Because the
 * screen reloads after each tap, tapUntil waits for the expected icon instead of asserting right
 * away. stored asks the server directly, so every assertion on it checks what was saved and not
 * just what was drawn.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.telriro.ezcxdriver.MainActivity;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.ServerRule;
import com.telriro.ezcxdriver.http.HttpApi;
import com.telriro.ezcxdriver.http.RetrofitUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The working mode screen: city or express, and reservation orders for each. */
@RunWith(RobolectricTestRunner.class)
public class DriverMoShiSettingActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Null until open runs; icon and tapUntil dereference it.
     */
    private DriverMoShiSettingActivity mode;

    /** Taps tv_mosi on the home screen and waits for the current mode. */
    private void open(String phone) throws Exception {
        MainActivity main = rule.home(phone);
        main.findViewById(R.id.tv_mosi).performClick();
        mode = ServerRule.next(main, DriverMoShiSettingActivity.class);
        // The loading layout going to GONE marks the current mode as loaded.
        ServerRule.await(() -> mode.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
    }

    private int icon(int id) {
        // getCreatedFromResId returns the resource id the drawable was made from, which is what
        // makes the comparisons with R.mipmap ids possible.
        return shadowOf(((ImageView) mode.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Taps the view and waits until the reloaded mode shows the icon. */
    private void tapUntil(int id, int iconView, int expected) {
        mode.findViewById(id).performClick();
        ServerRule.await(() -> icon(iconView) == expected);
    }

    private static String stored() throws Exception {
        // A synchronous call made with the logged-in session.
        JsonObject t = RetrofitUtils.createApi(HttpApi.class).getDriverCurrentType().execute().body().data.getAsJsonObject();
        // From the tests, orderType is 2 when reservation orders are selected and 1 when they are
        // not, for example "express 2" after turning express reservations on.
        return t.get("operationType").getAsString() + " " + t.get("orderType").getAsInt();
    }

    @Test
    public void switchesBetweenCityAndExpress() throws Exception {
        // This driver starts in city mode with no order in progress, so switching is allowed.
        open("13800000003");
        assertEquals(R.mipmap.icon_switch_button, icon(R.id.img_cj));
        assertEquals(View.GONE, mode.findViewById(R.id.ll_kc_yyitem).getVisibility());

        // Turning express on also turns city off and swaps which reservation row is visible.
        tapUntil(R.id.img_kc, R.id.img_kc, R.mipmap.icon_switch_button);
        assertEquals(R.mipmap.icon_switch_button_close, icon(R.id.img_cj));
        assertEquals(View.VISIBLE, mode.findViewById(R.id.ll_kc_yyitem).getVisibility());
        assertEquals(View.GONE, mode.findViewById(R.id.ll_cj_yyitem).getVisibility());
        assertEquals(R.mipmap.icon_selected, icon(R.id.img_kcss));
        assertEquals("express 1", stored());

        tapUntil(R.id.img_cj, R.id.img_cj, R.mipmap.icon_switch_button);
        assertEquals(View.GONE, mode.findViewById(R.id.ll_kc_yyitem).getVisibility());
        assertEquals(View.VISIBLE, mode.findViewById(R.id.ll_cj_yyitem).getVisibility());
        assertEquals("city 1", stored());
    }

    @Test
    public void refusesToSwitchWithAnOrderInProgress() throws Exception {
        // In the seeded data this driver has an order in progress, so the switch is refused.
        open(ServerRule.DRIVER);
        mode.findViewById(R.id.img_kc).performClick();
        ServerRule.await(() -> "有进行中的订单，不能切换".equals(ShadowToast.getTextOfLatestToast()));
        // The city switch is still on, and the stored mode is unchanged.
        assertEquals(R.mipmap.icon_switch_button, icon(R.id.img_cj));
        assertEquals("city 1", stored());
    }

    @Test
    public void togglesExpressReservationOrders() throws Exception {
        // This driver starts in express mode with reservation orders selected.
        open("13800000002");
        assertEquals(R.mipmap.icon_selected, icon(R.id.img_kcyy));
        tapUntil(R.id.img_kcyy, R.id.img_kcyy, R.mipmap.icon_circle_not_selected);
        assertEquals("express 1", stored());
        tapUntil(R.id.img_kcyy, R.id.img_kcyy, R.mipmap.icon_selected);
        assertEquals("express 2", stored());
    }

    @Test
    public void togglesCityReservationOrders() throws Exception {
        open(ServerRule.DRIVER);
        assertEquals(View.VISIBLE, mode.findViewById(R.id.ll_cj_yyitem).getVisibility());
        assertEquals(R.mipmap.icon_circle_not_selected, icon(R.id.img_cjyy));
        tapUntil(R.id.img_cjyy, R.id.img_cjyy, R.mipmap.icon_selected);
        assertEquals("city 2", stored());
        tapUntil(R.id.img_cjyy, R.id.img_cjyy, R.mipmap.icon_circle_not_selected);
        assertEquals("city 1", stored());
    }
}
