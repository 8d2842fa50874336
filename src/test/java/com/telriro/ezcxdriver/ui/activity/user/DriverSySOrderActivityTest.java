/*
 * Tests that log in, start the order QR code screen directly, pick a route on the line list screen
 * using DriverCreateOrderActivityTest's helpers, swap the direction and post. The QR image served
 * at the imgurl extra is read with ImageIO and decoded with ZXing, so the assertion checks the
 * link actually encoded and not just a field. The second test posts without a route and expects
 * only the prompt.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

/** The order QR code a passenger scans (扫码下单), opened from the driver centre without extras. */
@RunWith(RobolectricTestRunner.class)
public class DriverSySOrderActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void makesTheQrCodeOfTheChosenRouteAndDirection() throws Exception {
        rule.login(ServerRule.DRIVER);
        DriverSySOrderActivity sys = Robolectric.buildActivity(DriverSySOrderActivity.class).setup().get();
        // Nothing covers the route row and the button.
        assertTrue(sys.findViewById(R.id.ll_line).isShown() && sys.findViewById(R.id.tv_post).isShown());
        // The loading overlay starts hidden, so the screen can be used without waiting for a
        // request.
        assertFalse(sys.findViewById(R.id.loading_layout).isShown());
        sys.findViewById(R.id.ll_line).performClick();
        DriverCreateOrderLineListActivity lines = ServerRule.next(sys, DriverCreateOrderLineListActivity.class);
        // The first line in the list is route 301, as the decoded link shows.
        DriverCreateOrderActivityTest.row(lines, R.id.recyclerview, 0).performClick();
        // Hands the chosen line back to the QR screen as the list screen's result.
        DriverCreateOrderActivityTest.returnResult(sys, lines);
        assertEquals("广州市", ServerRule.text(sys, R.id.tv_start));
        // Swapping puts 佛山市 at the start, which is why the link ends with departure city 440600
        // and not the original start.
        sys.findViewById(R.id.img_qh).performClick();
        assertEquals("佛山市", ServerRule.text(sys, R.id.tv_start));

        sys.findViewById(R.id.tv_post).performClick();
        ServerRule.await(() -> "创建成功".equals(ShadowToast.getTextOfLatestToast()));
        DriverPushEwmActivity qr = ServerRule.next(sys, DriverPushEwmActivity.class);
        assertEquals("下单二维码", ServerRule.text(qr, R.id.tv_pagetitle));
        BufferedImage png = ImageIO.read(new URL(qr.getIntent().getStringExtra("imgurl")));
        // getRGB packs the pixels row by row with a scan width equal to the image width, the
        // layout RGBLuminanceSource expects.
        int[] pixels = png.getRGB(0, 0, png.getWidth(), png.getHeight(), null, 0, png.getWidth());
        // HybridBinarizer turns the luminance into black and white for QRCodeReader; decode throws
        // if no code is found, which fails the test.
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(png.getWidth(), png.getHeight(), pixels)))).getText();
        // The decoded link is the failure message, so a mismatch shows what was encoded.
        assertTrue(link, link.endsWith("routeId=301&departureCityId=440600"));
    }

    @Test
    public void refusesWithoutARoute() throws Exception {
        rule.login(ServerRule.DRIVER);
        DriverSySOrderActivity sys = Robolectric.buildActivity(DriverSySOrderActivity.class).setup().get();
        sys.findViewById(R.id.tv_post).performClick();
        // Refused at once on the click, with no request to wait for.
        assertEquals("选择线路起点和终点", ShadowToast.getTextOfLatestToast());
        assertFalse(ServerRule.screenText(sys).contains("创建成功"));
    }
}
