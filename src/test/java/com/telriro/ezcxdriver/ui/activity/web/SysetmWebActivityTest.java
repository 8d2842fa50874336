/*
 * Drives the code login for phone 13800000004 through to the web screen: it waits until the server
 * has issued a code for that phone, types it in, taps login and waits for the next activity to
 * start. The test then expects SysetmWebActivity titled 审核中, loading the server's audit page for
 * driverId 1004.
 */
package com.telriro.ezcxdriver.ui.activity.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.ServerRule;
import com.telriro.ezcxdriver.ui.activity.user.LoginCodeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Server;

/** The web page screen, opened by the code login of a driver whose documents are under review (424). */
@RunWith(RobolectricTestRunner.class)
public class SysetmWebActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void showsTheReviewPageTheLoginAnswerNames() {
        String phone = "13800000004";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginCodeActivity.class).putExtra("phone", phone);
        LoginCodeActivity login = Robolectric.buildActivity(LoginCodeActivity.class, intent).setup().get();
        // The login screen requests the code itself once set up; polling Server.lastCode waits for
        // that request to reach the server.
        ServerRule.await(() -> Server.lastCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(Server.lastCode(phone));
        login.findViewById(R.id.tv_login).performClick();
        // The login answer arrives asynchronously, so the started activity is awaited before
        // ServerRule.next reads it.
        ServerRule.await(() -> shadowOf(login).peekNextStartedActivity() != null);

        SysetmWebActivity web = ServerRule.next(login, SysetmWebActivity.class);
        assertEquals("审核中", ServerRule.text(web, R.id.tv_pagetitle));
        WebView page = web.findViewById(R.id.web_view);
        // The expected URL is built from the rule's base URL, so it follows wherever the test
        // server listens.
        assertEquals(rule.server.baseUrl() + "page/audit?driverId=1004", shadowOf(page).getLastLoadedUrl());
    }
}
