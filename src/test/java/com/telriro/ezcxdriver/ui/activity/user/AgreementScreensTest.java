package com.telriro.ezcxdriver.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telriro.ezcxdriver.R;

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
        assertEquals("平台协议", ((TextView) menu.findViewById(R.id.tv_pagetitle)).getText().toString());
        menu.findViewById(rowId).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    static String allText(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                sb.append(allText(g.getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static void assertShows(Activity screen, String title, String text) {
        assertEquals(title, ((TextView) screen.findViewById(R.id.tv_pagetitle)).getText().toString());
        assertTrue(allText(screen.getWindow().getDecorView()).contains(text));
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
