/*
 * Opens the platform agreement menu (DriverAgreementActivity), checks its title, taps each
 * agreement row and confirms the screen that opens shows the expected title and body text.
 * openFromMenu turns the started intent into a running activity through ServerRule.next. The
 * wallet rules screen has no menu row here, so it is built directly.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.ServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The agreement menu and the static text screens. */
@RunWith(RobolectricTestRunner.class)
public class AgreementScreensTest {

    /** Taps the menu row and opens the screen it starts, as Android would. */
    private static Activity openFromMenu(int rowId, Class<? extends Activity> expected) {
        DriverAgreementActivity menu = Robolectric.buildActivity(DriverAgreementActivity.class).setup().get();
        // Each opening of the menu first checks its own page title.
        assertEquals("平台协议", ServerRule.text(menu, R.id.tv_pagetitle));
        menu.findViewById(rowId).performClick();
        return ServerRule.next(menu, expected);
    }

    private static void assertShows(Activity screen, String title, String text) {
        assertEquals(title, ServerRule.text(screen, R.id.tv_pagetitle));
        // Uses contains rather than equals, so the body only has to include its title in closing
        // book-title brackets somewhere in the visible text.
        assertTrue(ServerRule.screenText(screen).contains(text));
    }

    @Test
    public void userAgreement() {
        assertShows(openFromMenu(R.id.ll_user_agreement, DriverUserAgreementActivity.class), "用户协议", "用户协议》");
    }

    @Test
    public void privacyPolicy() {
        assertShows(openFromMenu(R.id.ll_ys_agreement, DriverYsAgreementActivity.class), "隐私协议", "隐私协议》");
    }

    @Test
    public void withdrawalAgreement() {
        assertShows(openFromMenu(R.id.ll_without_agreement, DriverWithdrawAgreementActivity.class), "提现协议", "提现协议》");
    }

    @Test
    public void walletRules() {
        assertShows(Robolectric.buildActivity(DriverRuleActivity.class).setup().get(), "规则说明", "规则说明》");
    }
}
