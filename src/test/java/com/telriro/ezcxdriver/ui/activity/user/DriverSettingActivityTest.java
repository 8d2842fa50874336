/*
 * Tests that open the settings screen directly, or reach it from home through the driver centre,
 * and follow its rows. tap clicks a view and returns the activity that the click started, typed as
 * the caller expects. The update check and logout go through the test server. The overlay test
 * changes ShadowSettings between two clicks. The logout test checks that the cached user is
 * cleared, the earlier screens are finishing, the location table is emptied, and the server no
 * longer accepts the old token.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.provider.Settings;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.telriro.ezcxdriver.MainActivity;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.ServerRule;
import com.telriro.ezcxdriver.db.SqliteHelper;
import com.telriro.ezcxdriver.http.HttpApi;
import com.telriro.ezcxdriver.http.RetrofitUtils;
import com.telriro.ezcxdriver.model.entity.user.LocationInfo;
import com.telriro.ezcxdriver.model.entity.user.UserPro;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** The settings screen: its rows, the update and overlay checks, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class DriverSettingActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** As the centre opens it (ib_right, no extras). */
    private static DriverSettingActivity settings() {
        // Built without logging in; only the logout test uses rule.home for a session.
        return Robolectric.buildActivity(DriverSettingActivity.class).setup().get();
    }

    private static <T extends Activity> T tap(Activity from, int id, Class<T> expected) {
        from.findViewById(id).performClick();
        return ServerRule.next(from, expected);
    }

    @Test
    public void rowsOpenTheirScreens() {
        DriverSettingActivity settings = settings();
        assertEquals("设置", ServerRule.text(settings, R.id.tv_pagetitle));
        DriverDhSettingActivity dh = tap(settings, R.id.ll_dh, DriverDhSettingActivity.class);
        assertEquals("导航设置", ServerRule.text(dh, R.id.tv_pagetitle));
        tap(settings, R.id.ll_agreement, DriverAgreementActivity.class);
        tap(settings, R.id.ll_update_withdraw, DriverUpdateWithdrawActivity.class);
        DriverAboutUsActivity about = tap(settings, R.id.ll_about, DriverAboutUsActivity.class);
        assertEquals("关于我们", ServerRule.text(about, R.id.tv_pagetitle));
        assertEquals("版本 1.0.0", ServerRule.text(about, R.id.tv_version));

        DriverAccountSafeActivity safe = tap(settings, R.id.ll_safe, DriverAccountSafeActivity.class);
        assertEquals("账号与安全", ServerRule.text(safe, R.id.tv_pagetitle));
        // No password row: the app has no way to change the password.
        assertFalse(ServerRule.screenText(safe).contains("修改密码"));
        tap(safe, R.id.ll_update_phone, DriverUpdatePhoneActivity.class);
    }

    @Test
    public void tripRecordingNotice() {
        // No wait: the toast is expected as soon as the click returns.
        settings().findViewById(R.id.ll_xc_audio).performClick();
        assertEquals("正在录音保护中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checksForAnUpdate() {
        DriverSettingActivity settings = settings();
        settings.findViewById(R.id.ll_update).performClick();
        // With the server's current app version, the check only toasts and shows no dialog.
        ServerRule.await(() -> "暂无新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());

        // Changing the server's data in place changes its next answer: versionCode 2 and
        // versionName 1.1.0 make the second check offer an update.
        JsonObject app = rule.server.data().getAsJsonObject("app");
        app.addProperty("versionCode", 2);
        app.addProperty("versionName", "1.1.0");
        app.addProperty("url", "files/app-1.1.0.apk");
        settings.findViewById(R.id.ll_update).performClick();
        ServerRule.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 1.1.0，是否下载更新？", ((TextView) offer.findViewById(R.id.tv_message)).getText().toString());
        offer.findViewById(R.id.sure_btn).performClick();
        Intent download = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The relative file path comes back resolved against the test server's base URL.
        assertEquals(rule.server.baseUrl() + "files/app-1.1.0.apk", download.getDataString());
    }

    @Test
    public void overlayPermissionOpensSystemSettingsUntilGranted() {
        DriverSettingActivity settings = settings();
        settings.findViewById(R.id.ll_xfc).performClick();
        // Without the permission, the click opens the system overlay settings for this package.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, intent.getAction());
        assertEquals("package:" + settings.getPackageName(), intent.getDataString());

        // Once overlays are allowed, the same click starts nothing and only toasts.
        ShadowSettings.setCanDrawOverlays(true);
        settings.findViewById(R.id.ll_xfc).performClick();
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertEquals("已开启悬浮窗", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutClosesTheAppScreensAndOpensLogin() throws Exception {
        MainActivity main = rule.home(ServerRule.DRIVER);
        main.findViewById(R.id.ib_info).performClick();
        DriverCenterActivity centre = ServerRule.next(main, DriverCenterActivity.class);
        DriverSettingActivity settings = tap(centre, R.id.ib_right, DriverSettingActivity.class);
        // Kept before logout so it can be put back afterwards to send the old token.
        UserPro user = (UserPro) rule.cache.getAsObject("LOGIN_USER_DATA");
        // One saved row, so the zero count after logout shows the table was emptied.
        new LocationInfo().save();

        settings.findViewById(R.id.tv_logout).performClick();
        ServerRule.await(settings::isFinishing);
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertNull(rule.cache.getAsObject("LOGIN_USER_DATA"));
        // Logout also finishes the home and centre screens below settings.
        assertTrue(main.isFinishing() && centre.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Counts the rows of t_locationInfo directly in the app's database.
        assertEquals(0, DatabaseUtils.queryNumEntries(SqliteHelper.getInstance().openSqliteDatabase(), "t_locationInfo"));
        // The server has let the token go.
        rule.cache.put("LOGIN_USER_DATA", user);
        // The request is made with the restored user; the body code 401 is the server rejecting
        // the old token.
        assertEquals(401, RetrofitUtils.createApi(HttpApi.class).getDriverInformation().execute().body().code);
    }
}
