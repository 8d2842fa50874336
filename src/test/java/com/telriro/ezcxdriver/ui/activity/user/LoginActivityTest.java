/*
 * Covers logging in and what the login screen does when it opens. The @Before grants the
 * permissions and the overlay right, so only the tests that revoke them see the refusal or the
 * prompts. logsInFromTheLauncher walks the whole path: home's expired-session message, then the
 * phone screen, the code screen and back to home. There it checks the cached user, the started
 * location service and the loaded dashboard. The other tests check the input checks, the agreement
 * page, the hidden server-address dialog, permission refusal, the two prompts and the version
 * request.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.telriro.ezcxdriver.MainActivity;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.ServerRule;
import com.telriro.ezcxdriver.model.entity.user.UserPro;
import com.telriro.ezcxdriver.utils.SettingIPDialog;
import com.telriro.ezcxdriver.utils.TzPermissionDialog;
import com.telriro.ezcxdriver.utils.XfcPermissionDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

import server.Server;

/** The login screen, and the login from the launcher through the code screen to home. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Gives each test the server whose answers the screens receive and the cache the tests read
     * LOGIN_USER_DATA and USER_APP_IP from.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    @Before
    public void allow() throws Exception {
        // Grants permissions and the overlay right before each test; the refusal and prompt tests
        // undo parts of this themselves.
        ServerRule.grantPermissions();
        ShadowSettings.setCanDrawOverlays(true);
    }

    private static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * The agreement box is checked by the screen only at the tap, so next stays enabled and an
     * unchecked box yields a toast.
     */
    private static void enter(LoginActivity login, String phone, boolean agree) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(agree);
        login.findViewById(R.id.tv_next).performClick();
    }

    @Test
    public void logsInFromTheLauncher() throws Exception {
        // No one is logged in: home's dashboard answers 401 and offers to log in again.
        MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerRule.await(() -> start.findViewById(R.id.view_no_data).getVisibility() == View.VISIBLE);
        assertEquals("登录已失效，请重新登录", ServerRule.text(start, R.id.tv_message));
        assertEquals("重新登录", ServerRule.text(start, R.id.tv_refresh));
        start.findViewById(R.id.tv_refresh).performClick();
        LoginActivity login = ServerRule.next(start, LoginActivity.class);

        enter(login, ServerRule.DRIVER, true);
        // The code screen starts only after the server accepts the phone, so the test waits for
        // the started intent before taking it.
        ServerRule.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        LoginCodeActivity code = ServerRule.next(login, LoginCodeActivity.class);
        // A disabled code button means the code was sent; only then does Server.lastCode hold this
        // phone's code.
        ServerRule.await(() -> !code.findViewById(R.id.tv_code).isEnabled());
        ((EditText) code.findViewById(R.id.et_code)).setText(Server.lastCode(ServerRule.DRIVER));
        code.findViewById(R.id.tv_login).performClick();
        ServerRule.await(code::isFinishing);

        // The login result is cached under LOGIN_USER_DATA, and for ServerRule.DRIVER its driverId
        // is 1001.
        UserPro user = (UserPro) rule.cache.getAsObject("LOGIN_USER_DATA");
        assertEquals("1001", user.driverId);
        // The phone screen is finished as well, not only the code screen.
        assertTrue(login.isFinishing());
        // Logging in starts the location service with its start action.
        Intent tracking = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("com.telriro.ezcxdriver.location.ACTION_START_LOCATION", tracking.getAction());
        MainActivity home = ServerRule.next(code, MainActivity.class);
        ServerRule.await(() -> home.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        // Once loading ends, the dashboard count for this driver reads 2.
        assertEquals("2", ServerRule.text(home, R.id.tv_num));
    }

    @Test
    public void refusesAShortPhoneNoAgreementAndAnUnknownNumber() {
        LoginActivity login = open();
        ((EditText) login.findViewById(R.id.et_phone)).setText("1380000000");
        // A ten-digit phone leaves next disabled.
        assertFalse(login.findViewById(R.id.tv_next).isEnabled());

        enter(login, ServerRule.DRIVER, false);
        assertEquals("您还未同意注册协议", ShadowToast.getTextOfLatestToast());

        // The server refuses an unregistered number, and no screen is started.
        enter(login, "13899999999", true);
        ServerRule.await(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void opensTheUserAgreement() {
        LoginActivity login = open();
        login.findViewById(R.id.prototl).performClick();
        assertEquals("用户协议", ServerRule.text(ServerRule.next(login, DriverUserAgreementActivity.class), R.id.tv_pagetitle));
    }

    @Test
    public void seventhTapSetsTheServerAddress() {
        LoginActivity login = open();
        // Six taps on the title area open nothing; the seventh opens SettingIPDialog.
        for (int i = 0; i < 6; i++) {
            login.findViewById(R.id.rl_click_login).performClick();
        }
        assertNull(ShadowDialog.getLatestDialog());
        login.findViewById(R.id.rl_click_login).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SettingIPDialog);
        ((EditText) dialog.findViewById(R.id.et_ip)).setText("http://10.0.0.2:8080/");
        dialog.findViewById(R.id.sure_btn).performClick();
        // The address is stored in the cache under USER_APP_IP exactly as typed.
        assertEquals("http://10.0.0.2:8080/", rule.cache.getAsString("USER_APP_IP"));
    }

    @Test
    public void closesWhenAPermissionIsDenied() {
        // Revokes one of the permissions that allow granted.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        assertFalse(controller.get().isFinishing());
        // The system's permission dialog covers the screen; the user refuses and comes back.
        controller.pause().resume();
        // On resume with the permission still refused, the screen toasts and finishes itself.
        assertEquals("请开启相应的权限，否则会影响正常接单", ShadowToast.getTextOfLatestToast());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void promptsToAllowOverlayAndNotifications() {
        // Both rights are off, so two prompt dialogs are shown when the screen opens.
        ShadowSettings.setCanDrawOverlays(false);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        LoginActivity login = open();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Confirms each shown dialog in turn, and each confirmation starts a settings screen.
            dialog.findViewById(R.id.sure_btn).performClick();
        }
        // The overlay prompt comes first and the notification prompt second.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getShownDialogs().get(0) instanceof XfcPermissionDialog);
        assertTrue(ShadowDialog.getShownDialogs().get(1) instanceof TzPermissionDialog);
        // Each dialog's button opens the system setting for this app.
        Intent details = shadowOf(login).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + app.getPackageName(), details.getDataString());
        Intent overlay = shadowOf(login).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertEquals("package:" + app.getPackageName(), overlay.getDataString());
    }

    @Test
    public void checksForAnUpdate() {
        AtomicBoolean asked = new AtomicBoolean();
        // Intercepts the version request and answers 404; the flag only proves the request was
        // made.
        rule.server.on("GET", "app/version", true, r -> {
            asked.set(true);
            return Server.fail(404, "无新版本");
        });
        open();
        // Opening the login screen alone must send the version request.
        ServerRule.await(asked::get);
    }
}
