/*
 * Tests of the withdrawal-account screen, each with the driver logged in first. The screen is
 * opened from the settings row or from the withdraw screen's change link, and the test waits for
 * tv_name to fill before acting. Bindings are checked both on screen and in the server's record of
 * driver 1001. WeChat sign-in is answered with UMShareAPI.setSignInAnswerForTest, which is static,
 * so the answer is cleared after every test. Alipay is bound through a dialog that must refuse an
 * empty account.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.ServerRule;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Changing the withdrawal accounts: the current binding, WeChat through sign-in, Alipay through the dialog. */
@RunWith(RobolectricTestRunner.class)
public class DriverUpdateWithdrawActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Before
    public void logIn() throws Exception {
        rule.login(ServerRule.DRIVER);
    }

    @After
    public void signOutOfWeChat() {
        UMShareAPI.setSignInAnswerForTest(null);
    }

    /** Opened from the withdraw screen's tv_change, with its income type; the binding is loaded. */
    private static DriverUpdateWithdrawActivity fromWithdraw() {
        // Starts the withdraw screen with an income type, as the wallet does.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DriverWithdrawActivity.class)
                .putExtra("withdraw", "ACTIVITY_INCOME");
        DriverWithdrawActivity withdraw = Robolectric.buildActivity(DriverWithdrawActivity.class, intent).setup().get();
        withdraw.findViewById(R.id.tv_change).performClick();
        // peek leaves the intent queued, so ServerRule.next can still take it after the extra is
        // checked.
        assertEquals("ACTIVITY_INCOME", shadowOf(withdraw).peekNextStartedActivity().getStringExtra("withdraw"));
        DriverUpdateWithdrawActivity screen = ServerRule.next(withdraw, DriverUpdateWithdrawActivity.class);
        // A non-empty tv_name means the current binding has loaded.
        ServerRule.await(() -> !ServerRule.text(screen, R.id.tv_name).isEmpty());
        return screen;
    }

    private JsonObject driver() {
        // Reads the server's current record, so each call sees what the last bind saved.
        return rule.server.find("drivers", "id", "1001");
    }

    @Test
    public void settingsRowShowsTheCurrentBinding() {
        DriverSettingActivity settings = Robolectric.buildActivity(DriverSettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_update_withdraw).performClick();
        DriverUpdateWithdrawActivity screen = ServerRule.next(settings, DriverUpdateWithdrawActivity.class);
        ServerRule.await(() -> !ServerRule.text(screen, R.id.tv_name).isEmpty());
        assertEquals("更换绑定提现账户", ServerRule.text(screen, R.id.tv_pagetitle));
        assertEquals("张师傅 13800000001", ServerRule.text(screen, R.id.tv_name));
        // No WeChat account is bound yet, so the nickname is empty.
        assertEquals("", ServerRule.text(screen, R.id.tv_nickname));
    }

    @Test
    public void bindsWeChatOnceTheClientIsInstalled() {
        DriverUpdateWithdrawActivity screen = fromWithdraw();
        // The answer is set before the first tap, yet that tap only asks for the client: the
        // install check comes before sign-in.
        UMShareAPI.setSignInAnswerForTest(Map.of("openid", "wx-openid-1001", "name", "老张"));
        screen.findViewById(R.id.ll_wx).performClick();
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());

        // Registering a package named com.tencent.mm with the shadow package manager satisfies the
        // install check.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        screen.findViewById(R.id.ll_wx).performClick();
        ServerRule.await(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        // The nickname shown is the "name" from the sign-in answer.
        assertEquals("老张", ServerRule.text(screen, R.id.tv_nickname));
        assertEquals("wx-openid-1001", driver().get("openid").getAsString());
        assertEquals("老张", driver().get("nickname").getAsString());
    }

    @Test
    public void bindsAlipayThroughTheDialogAndRefusesAnEmptyAccount() {
        DriverUpdateWithdrawActivity screen = fromWithdraw();
        screen.findViewById(R.id.ll_zfb).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.et_name);
        EditText account = dialog.findViewById(R.id.et_account);
        // The dialog is prefilled with the current binding.
        assertEquals("张师傅", name.getText().toString());
        assertEquals("13800000001", account.getText().toString());

        // With the account cleared, confirming is refused and the dialog stays open.
        account.setText("");
        dialog.findViewById(R.id.sure_btn).performClick();
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // The name is entered as "张 三" and saved as "张三", so spaces are removed from the name
        // while the account is kept as typed.
        name.setText("张 三");
        account.setText("zhang@example.com");
        dialog.findViewById(R.id.sure_btn).performClick();
        ServerRule.await(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("张三 zhang@example.com", ServerRule.text(screen, R.id.tv_name));
        assertEquals("zhang@example.com", driver().get("aliAccount").getAsString());
        assertEquals("张三", driver().get("aliName").getAsString());
    }
}
