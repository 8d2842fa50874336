/*
 * Creates a mid-trip order: the home screen opens the quick form, whose loading dialog must close
 * before the schedule dialog is used. The schedule comes from a SelectBanciDialog list of today's
 * departures. The passenger and seat count are then entered and submitted. The order is finally
 * looked up on the server by the passenger's phone.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telriro.ezcxdriver.MainActivity;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.ServerRule;
import com.telriro.ezcxdriver.http.HttpApi;
import com.telriro.ezcxdriver.http.RetrofitUtils;
import com.telriro.ezcxdriver.utils.SelectBanciDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** A mid-trip order, opened from the home screen's 快速创建订单. */
@RunWith(RobolectricTestRunner.class)
public class DriverCreateQuickOrderActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void createsAMidTripOrderOnTodaysSchedule() throws Exception {
        MainActivity main = rule.home(ServerRule.DRIVER);
        ServerRule.await(() -> ServerRule.screenText(main).contains("快速创建订单"));
        main.findViewById(R.id.tv_createorder).performClick();
        DriverCreateQuickOrderActivity quick = ServerRule.next(main, DriverCreateQuickOrderActivity.class);
        Dialog loading = ShadowDialog.getLatestDialog();
        // The form loads today's schedules behind a dialog; tapping before it closes would find no
        // list to pick from.
        ServerRule.await(() -> !loading.isShowing());

        quick.findViewById(R.id.tv_select_banci).performClick();
        Dialog schedules = ShadowDialog.getLatestDialog();
        // The exact class is checked, so the dialog that opened must be the schedule dialog and
        // not some other latest dialog.
        assertEquals(SelectBanciDialog.class, schedules.getClass());
        ListView list = schedules.findViewById(R.id.lv_list);
        String at = LocalDate.now() + " 08:00:00";
        // Each item reads as the departure time, two spaces, then the remaining seat count.
        assertEquals(at + "  余座2", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        assertEquals(at + "出发", ServerRule.text(quick, R.id.tv_select_banci));

        ((EditText) quick.findViewById(R.id.et_name)).setText("何女士");
        ((EditText) quick.findViewById(R.id.et_phone)).setText("13900000041");
        // The passenger count starts at one, so one tap makes the two people checked in the stored
        // order.
        quick.findViewById(R.id.img_add).performClick();
        quick.findViewById(R.id.tv_post).performClick();
        ServerRule.await(quick::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());

        JsonElement data = RetrofitUtils.createApi(HttpApi.class).getOrderList(1, 100, null, null, null).execute().body().data;
        JsonObject order = null;
        // The loop keeps the last record with the phone. If none matches, order stays null and the
        // asserts below fail.
        for (JsonElement e : data.getAsJsonObject().getAsJsonArray("records")) {
            if ("13900000041".equals(e.getAsJsonObject().get("concatPhone").getAsString())) {
                order = e.getAsJsonObject();
            }
        }
        assertEquals("何女士", order.get("concatName").getAsString());
        assertEquals(2, order.get("peopleNumber").getAsInt());
        assertEquals(at, order.get("serviceTime").getAsString());
    }
}
