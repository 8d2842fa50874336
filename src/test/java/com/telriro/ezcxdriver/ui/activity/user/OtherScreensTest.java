/*
 * Opens secondary screens from their usual openers: the inbox from home, navigation settings and
 * withdraw records from their parent screens, e-family details from a list row, and the order QR
 * code from the driver centre. Each test takes the started screen with ServerRule.next and checks
 * its title and the text or image it shows. All tests but the navigation one first set up a driver
 * through rule.home or rule.login.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.telriro.ezcxdriver.MainActivity;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Screens outside the main cycle that only show what their opener hands them: opened as their openers open them. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private static DriverSettingActivity settings() {
        return Robolectric.buildActivity(DriverSettingActivity.class).setup().get();
    }

    @Test
    public void messagesFromHomeShowTheEmptyInbox() throws Exception {
        // rule.home gives the driver's home screen, whose right title button opens the inbox.
        MainActivity home = rule.home(ServerRule.DRIVER);
        home.findViewById(R.id.ib_right).performClick();
        DriverMessageActivity inbox = ServerRule.next(home, DriverMessageActivity.class);
        assertEquals("消息", ServerRule.text(inbox, R.id.tv_pagetitle));
        assertTrue(ServerRule.screenText(inbox).contains("暂无消息"));
        // With no messages the refresh layout is hidden and only the empty text remains.
        assertEquals(View.GONE, inbox.findViewById(R.id.refreshLayout).getVisibility());
    }

    @Test
    public void navigationSettingsFromSettings() {
        DriverSettingActivity settings = settings();
        settings.findViewById(R.id.ll_dh).performClick();
        DriverDhSettingActivity dh = ServerRule.next(settings, DriverDhSettingActivity.class);
        assertEquals("导航设置", ServerRule.text(dh, R.id.tv_pagetitle));
        assertTrue(ServerRule.screenText(dh).contains("暂无可设置项"));
    }

    @Test
    public void withdrawRecordsFromTheWithdrawScreenShowAnEmptyList() throws Exception {
        rule.login(ServerRule.DRIVER);
        // Opened directly with ORDER_INCOME, the extra that the withdrawal screen's change link
        // also passes on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DriverWithdrawActivity.class)
                .putExtra("withdraw", "ORDER_INCOME");
        DriverWithdrawActivity withdraw = Robolectric.buildActivity(DriverWithdrawActivity.class, intent).setup().get();
        withdraw.findViewById(R.id.tv_right).performClick();
        DriverWithdrawRecordActivity records = ServerRule.next(withdraw, DriverWithdrawRecordActivity.class);
        assertEquals("提现记录", ServerRule.text(records, R.id.tv_pagetitle));
        // The count is read right after the records screen starts, without waiting for a load.
        assertEquals(0, ((RecyclerView) records.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    /** At the start's screen size, where the companies lie below the fold. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void eFamilyDetailsFromTheListRow() throws Exception {
        rule.login(ServerRule.DRIVER);
        JsonArray companies = rule.server.data().getAsJsonArray("eFamilyActivities").get(0).getAsJsonObject()
                .getAsJsonArray("companyRate");
        // Adds companies 城际客运公司2 to 城际客运公司8 with ids 62 to 68 to the first activity, pushing the
        // list's end below the fold at this size.
        for (int i = 2; i <= 8; i++) {
            companies.add(JsonParser.parseString("{name: '城际客运公司" + i + "', companyId: '6" + i + "'}"));
        }
        DriverEfamiRedListActivity list = Robolectric.buildActivity(DriverEfamiRedListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // Rows exist only once the list has loaded.
        ServerRule.await(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        DriverEFamiDetailsActivity details = ServerRule.next(list, DriverEFamiDetailsActivity.class);
        String text = ServerRule.screenText(details);
        assertTrue(text, text.contains("e家人推荐返佣"));
        assertTrue(text, text.contains("活动类型：推荐提成"));
        assertTrue(text.contains("推荐乘客消费奖励比例(平台返佣比例)：5.0%"));
        assertTrue(text.contains("业务类型：拼车"));
        assertTrue(text.contains("广州城际客运公司"));
        // The last added company must appear in the screen text even though it lies below the
        // fold.
        assertTrue(text, text.contains("城际客运公司8"));
    }

    @Test
    public void orderQrCodeFromTheDriverCentreIsLoaded() throws Exception {
        rule.login("13800000002");
        // Uses the second driver and sets the cached driver type to express before the centre
        // opens.
        rule.cache.put("DRIVER_TYPE_STRING", "express");
        DriverCenterActivity centre = Robolectric.buildActivity(DriverCenterActivity.class).setup().get();
        centre.findViewById(R.id.ll_sys).performClick();
        // The QR screen is started only after a delay, so the test waits for its intent.
        ServerRule.await(() -> shadowOf(centre).peekNextStartedActivity() != null);
        DriverPushEwmActivity qr = ServerRule.next(centre, DriverPushEwmActivity.class);
        assertEquals("下单二维码", ServerRule.text(qr, R.id.tv_pagetitle));
        ImageView image = qr.findViewById(R.id.img_ewm);
        // The image counts as loaded once a bitmap drawable replaces whatever the view held
        // before.
        ServerRule.await(() -> image.getDrawable() instanceof BitmapDrawable);
    }
}
