/*
 * Checks the share sheets under Robolectric: the WeChat sheet opened by the QR-code screen's right
 * title button, and the ShareDialog link sheet shown over a bare Activity. With no client
 * installed, a pick shows an install toast and closes the sheet. Once a WeChat package is
 * registered, the link sheet goes on to a share, and that share's failure is reported by a toast.
 */
package com.telriro.ezcxdriver.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.ServerRule;
import com.telriro.ezcxdriver.model.entity.share.ShareInfo;
import com.telriro.ezcxdriver.ui.activity.user.DriverEwmActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The share sheets: WeChat chat / Moments from the QR screen, and the five-target web link sheet. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void weChatSheetOfTheQrScreenHandsThePickOnAndCancels() throws Exception {
        // The QR screen needs a logged-in driver, so this test logs in itself; the link-sheet test
        // does not.
        rule.login(ServerRule.DRIVER);
        DriverEwmActivity qr = Robolectric.buildActivity(DriverEwmActivity.class).setup().get();
        qr.findViewById(R.id.tv_right).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareWeiXinDialog && sheet.isShowing());
        sheet.findViewById(R.id.tv_wechatfriend).performClick();
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
        // A pick closes the sheet even when the client is missing.
        assertFalse(sheet.isShowing());

        qr.findViewById(R.id.tv_right).performClick();
        // The same Dialog object shows again, so the QR screen reuses one sheet rather than
        // building a new one per tap.
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.tv_cancel).performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void linkSheetSharesOnlyToAnInstalledClient() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShareInfo info = new ShareInfo();
        info.title = "邀请乘客";
        info.url = rule.server.baseUrl() + "share/order?driverId=1001";
        ShareDialog share = new ShareDialog(host);
        // show takes the link info, null as its second argument and an empty callback; the sheet
        // it opens is read from ShadowDialog.
        share.show(info, null, () -> {
        });
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_qq).performClick();
        assertEquals("请安装qq客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering com.tencent.mm with the shadow package manager makes the WeChat check pass,
        // so the pick goes on to share.
        shadowOf(host.getPackageManager()).installPackage(weChat);
        share.show(info, null, () -> {
        });
        // sheet still refers to the first dialog, so the second show reuses that dialog.
        sheet.findViewById(R.id.tv_wechat).performClick();
        // Idling the main looper runs the posted share result, whose failure toast is read next.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享失败WEIXIN", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
    }
}
