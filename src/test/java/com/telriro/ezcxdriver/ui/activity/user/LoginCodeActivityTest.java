/*
 * Tests the SMS code screen by starting it with a phone extra, as LoginActivity does. Each test
 * then waits until the code is sent, shown by the code button turning disabled for its countdown.
 * logIn types a code and taps login. The tests check the countdown on the main looper's clock, the
 * refusal of short or wrong codes, the audit page for drivers under audit or rejected, and the
 * title's back action. Typed codes come from Server.lastCode, so they are read only after open
 * returns.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.ServerRule;
import com.telriro.ezcxdriver.ui.activity.web.SysetmWebActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.Server;

/** The SMS code screen, opened as LoginActivity opens it, with the phone. */
@RunWith(RobolectricTestRunner.class)
public class LoginCodeActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Before
    public void allow() throws Exception {
        // Grants the permissions before each test, so opening the screen runs as it does after
        // LoginActivity.
        ServerRule.grantPermissions();
    }

    /** Opens the screen for the phone once the server has sent the code (the countdown runs). */
    private static LoginCodeActivity open(String phone) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginCodeActivity.class).putExtra("phone", phone);
        LoginCodeActivity code = Robolectric.buildActivity(LoginCodeActivity.class, intent).setup().get();
        ServerRule.await(() -> !code.findViewById(R.id.tv_code).isEnabled());
        return code;
    }

    private static void logIn(LoginCodeActivity code, String authcode) {
        ((EditText) code.findViewById(R.id.et_code)).setText(authcode);
        code.findViewById(R.id.tv_login).performClick();
    }

    @Test
    public void sendsTheCodeThenCountsDownAMinute() {
        LoginCodeActivity code = open(ServerRule.DRIVER);
        assertEquals(ServerRule.DRIVER, ServerRule.text(code, R.id.tv_phone));
        // The code the server sent has six digits.
        assertEquals(6, Server.lastCode(ServerRule.DRIVER).length());
        // Both 60s and 59s are accepted, since the first tick may already have run when the text
        // is read.
        assertTrue(ServerRule.text(code, R.id.tv_code).matches("(60|59)s"));
        // After 59 seconds on the main looper the button is still counting down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(code.findViewById(R.id.tv_code).isEnabled());
        // One more second ends the minute, and the button reads 获取验证码 again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("获取验证码", ServerRule.text(code, R.id.tv_code));

        // Tapping it then asks for a new code and restarts the countdown.
        code.findViewById(R.id.tv_code).performClick();
        ServerRule.await(() -> !code.findViewById(R.id.tv_code).isEnabled());
    }

    @Test
    public void refusesAShortOrWrongCode() {
        LoginCodeActivity code = open(ServerRule.DRIVER);
        ((EditText) code.findViewById(R.id.et_code)).setText("12345");
        assertFalse(code.findViewById(R.id.tv_login).isEnabled());

        String sent = Server.lastCode(ServerRule.DRIVER);
        // Uses a six-digit code different from the one sent: 111111 if 000000 was sent, otherwise
        // 000000.
        logIn(code, sent.equals("000000") ? "111111" : "000000");
        ServerRule.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(code.isFinishing());
        // A refused code caches no user and starts no screen.
        assertNull(rule.cache.getAsObject("LOGIN_USER_DATA"));
        assertNull(shadowOf(code).getNextStartedActivity());
    }

    @Test
    public void driversUnderReviewOrRejectedSeeTheirReviewPage() {
        // Each row holds the phone, the expected page title and the driver id that ends the audit
        // URL.
        String[][] cases = {{"13800000004", "审核中", "1004"}, {"13800000005", "审核失败", "1005"}};
        for (String[] c : cases) {
            LoginCodeActivity code = open(c[0]);
            logIn(code, Server.lastCode(c[0]));
            ServerRule.await(() -> shadowOf(code).peekNextStartedActivity() != null);
            SysetmWebActivity page = ServerRule.next(code, SysetmWebActivity.class);
            assertEquals(c[1], ServerRule.text(page, R.id.tv_pagetitle));
            String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
            // The audit page loads page/audit on the server's base URL with the driver's id as its
            // query.
            assertEquals(rule.server.baseUrl() + "page/audit?driverId=" + c[2], url);
            // The code screen stays open and no user is cached, so these drivers are not logged
            // in.
            assertFalse(code.isFinishing());
            assertNull(rule.cache.getAsObject("LOGIN_USER_DATA"));
        }
    }

    @Test
    public void titleGoesBack() {
        LoginCodeActivity code = open(ServerRule.DRIVER);
        code.findViewById(R.id.tv_title).performClick();
        assertTrue(code.isFinishing());
    }
}
