/*
 * Tests the driver centre, reached from the home screen's ib_info button, and the screens its rows
 * open, against the fake server. rule.home logs a driver in and returns MainActivity. centre()
 * clicks through and waits for loading to finish, and tap() clicks a view and returns the activity
 * it started. profile() reads the server's stored driver record through the app's own Retrofit
 * API, so results can be checked on both the screen and the server. Drivers are chosen by their
 * seed data: ServerRule.DRIVER has a bound car, 13800000003 has none, and 13800000002 is the
 * driver who gets an order QR code.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.telriro.ezcxdriver.MainActivity;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.ServerRule;
import com.telriro.ezcxdriver.http.HttpApi;
import com.telriro.ezcxdriver.http.RetrofitUtils;
import com.telriro.ezcxdriver.model.entity.user.UserPro;
import com.telriro.ezcxdriver.utils.ShareWeiXinDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Server;

/** The driver centre and the screens it opens: profile, phone change, vehicle, QR codes. */
@RunWith(RobolectricTestRunner.class)
public class DriverCenterActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** Taps ib_info on the home screen and waits for the profile. */
    private static DriverCenterActivity centre(MainActivity main) {
        main.findViewById(R.id.ib_info).performClick();
        DriverCenterActivity centre = ServerRule.next(main, DriverCenterActivity.class);
        // The profile loads asynchronously, and loading_layout going GONE marks it as done.
        ServerRule.await(() -> centre.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        return centre;
    }

    /** Taps the row and opens the screen it starts. */
    private static <T extends Activity> T tap(Activity from, int id, Class<T> expected) {
        from.findViewById(id).performClick();
        return ServerRule.next(from, expected);
    }

    private static void awaitImage(Activity a, int id) {
        // Polls until the ImageView holds a BitmapDrawable, which the test takes as the sign that
        // the fetched image was set.
        ServerRule.await(() -> ((ImageView) a.findViewById(id)).getDrawable() instanceof BitmapDrawable);
    }

    private static JsonObject profile() throws Exception {
        // Goes through the app's HTTP stack with the current login, so the result is the server's
        // stored profile and not what the screen shows.
        return RetrofitUtils.createApi(HttpApi.class).getDriverInformation().execute().body().data.getAsJsonObject();
    }

    @Test
    public void showsProfileAndVehicle() throws Exception {
        DriverCenterActivity centre = centre(rule.home(ServerRule.DRIVER));
        assertEquals("张师傅", ServerRule.text(centre, R.id.tv_name));
        assertEquals("大众朗逸  白色  粤A12345", ServerRule.text(centre, R.id.tv_info));
        // ll_update stays hidden when a vehicle is bound and is visible when none is bound.
        assertEquals(View.GONE, centre.findViewById(R.id.ll_update).getVisibility());
        awaitImage(centre, R.id.img_header);

        DriverCarInfoActivity car = tap(centre, R.id.ll_car, DriverCarInfoActivity.class);
        ServerRule.await(() -> car.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        assertEquals("大众 朗逸 (白色) ", ServerRule.text(car, R.id.tv_model));
        assertEquals("粤A12345", ServerRule.text(car, R.id.tv_car_num));
        assertEquals(View.GONE, car.findViewById(R.id.view_no_data).getVisibility());
    }

    @Test
    public void showsProfileAndVehicleWhenNoneBound() throws Exception {
        DriverCenterActivity centre = centre(rule.home("13800000003"));
        assertEquals("王师傅", ServerRule.text(centre, R.id.tv_name));
        assertEquals("暂未绑定车辆", ServerRule.text(centre, R.id.tv_info));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.ll_update).getVisibility());

        DriverCarInfoActivity car = tap(centre, R.id.ll_car, DriverCarInfoActivity.class);
        ServerRule.await(() -> car.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, car.findViewById(R.id.view_no_data).getVisibility());
        assertEquals("暂未绑定车辆", ServerRule.text(car, R.id.tv_message));
        assertEquals(View.GONE, car.findViewById(R.id.tv_refresh).getVisibility());
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        DriverCenterActivity centre = centre(rule.home(ServerRule.DRIVER));
        // Pairs each row id with the activity it must start. ll_infor and ll_zz both open
        // DriverDataActivity, and ll_jl and ll_hd both open DriverRewardActivity.
        Object[][] rows = {{R.id.ib_right, DriverSettingActivity.class}, {R.id.ll_infor, DriverDataActivity.class},
                {R.id.ll_zz, DriverDataActivity.class}, {R.id.ll_dh, DriverDhSettingActivity.class},
                {R.id.ll_jl, DriverRewardActivity.class}, {R.id.ll_hd, DriverRewardActivity.class},
                {R.id.ll_xc, DriverXcActivity.class}, {R.id.ll_qb, DriverWalletActivity.class},
                {R.id.ll_ls, DriverLiuShuiActivity.class}, {R.id.ll_tj, DriverRecPassagerActivity.class},
                {R.id.ll_ewm, DriverEwmActivity.class}, {R.id.ll_sys, DriverSySOrderActivity.class}};
        for (Object[] row : rows) {
            centre.findViewById((Integer) row[0]).performClick();
            // getNextStartedActivity consumes the intent, so each click is checked only against
            // its own start.
            assertEquals(((Class<?>) row[1]).getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void expressDriverGetsAnOrderQrCode() throws Exception {
        DriverCenterActivity centre = centre(rule.home("13800000002"));
        centre.findViewById(R.id.ll_sys).performClick();
        // The QR code is created by a server request, so the test waits until a screen has been
        // started.
        ServerRule.await(() -> shadowOf(centre).peekNextStartedActivity() != null);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        DriverPushEwmActivity qr = ServerRule.next(centre, DriverPushEwmActivity.class);
        // The image URL points to a files/qr- path on the fake server.
        assertTrue(qr.getIntent().getStringExtra("imgurl").startsWith(rule.server.baseUrl() + "files/qr-"));
        assertEquals("下单二维码", ServerRule.text(qr, R.id.tv_pagetitle));
        awaitImage(qr, R.id.img_ewm);
    }

    @Test
    public void showsMyQrCodeAndNeedsWeChatToShare() throws Exception {
        DriverEwmActivity ewm = tap(centre(rule.home(ServerRule.DRIVER)), R.id.ll_ewm, DriverEwmActivity.class);
        assertEquals("我的二维码", ServerRule.text(ewm, R.id.tv_pagetitle));
        awaitImage(ewm, R.id.img_ewm);

        ewm.findViewById(R.id.tv_right).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Sharing opens a ShareWeiXinDialog, which must be showing.
        assertTrue(dialog instanceof ShareWeiXinDialog && dialog.isShowing());
        for (int id : new int[]{R.id.tv_wechat, R.id.tv_wechatfriend}) {
            // Cleared before each click, so the toast checked is the one that click produced.
            ShadowToast.reset();
            dialog.findViewById(id).performClick();
            // The test device has no WeChat client, so both share targets report that it is
            // missing.
            assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void changesThePhoneWithTheSmsCode() throws Exception {
        DriverCenterActivity centre = centre(rule.home(ServerRule.DRIVER));
        DriverUpdatePhoneActivity first = tap(centre, R.id.ll_phone, DriverUpdatePhoneActivity.class);
        assertEquals(ServerRule.DRIVER, first.getIntent().getStringExtra("phone"));
        // The screen shows the current phone number with its middle digits masked.
        assertEquals("您的当前手机号为138****0001", ServerRule.text(first, R.id.tv_phone));

        DriverUpdatePhoneTwoActivity two = tap(first, R.id.tv_update, DriverUpdatePhoneTwoActivity.class);
        String phone = "13900000099";
        ((EditText) two.findViewById(R.id.et_phone)).setText(phone);
        two.findViewById(R.id.tv_code).performClick();
        // Sending a code starts a countdown that disables tv_code and shows seconds ending in "s".
        ServerRule.await(() -> !two.findViewById(R.id.tv_code).isEnabled());
        assertTrue(ServerRule.text(two, R.id.tv_code).endsWith("s"));
        ((EditText) two.findViewById(R.id.et_code)).setText(Server.lastCode(phone));
        assertTrue(two.findViewById(R.id.tv_update).isEnabled());
        two.findViewById(R.id.tv_update).performClick();
        // Waits for the finish that follows a successful change.
        ServerRule.await(two::isFinishing);

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The new number must be in the cached login user as well as on the server.
        assertEquals(phone, ((UserPro) rule.cache.getAsObject("LOGIN_USER_DATA")).phone);
        assertEquals(phone, profile().get("phone").getAsString());
    }

    @Test
    public void refusesAPhoneChangeWithoutPhoneOrWithAWrongCode() throws Exception {
        DriverUpdatePhoneTwoActivity two = tap(tap(centre(rule.home(ServerRule.DRIVER)), R.id.ll_phone,
                DriverUpdatePhoneActivity.class), R.id.tv_update, DriverUpdatePhoneTwoActivity.class);
        String phone = "13900000088";
        ((EditText) two.findViewById(R.id.et_code)).setText("123456");
        assertFalse(two.findViewById(R.id.tv_update).isEnabled());
        two.findViewById(R.id.tv_code).performClick();
        // Asking for a code with no number shows a toast, and no code is sent.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertNull(Server.lastCode(phone));

        ((EditText) two.findViewById(R.id.et_phone)).setText(phone);
        two.findViewById(R.id.tv_code).performClick();
        ServerRule.await(() -> Server.lastCode(phone) != null);
        // Builds a code that differs from the real one while keeping six digits: 123456 becomes
        // 123457, and 999999 wraps to 000000, with %06d keeping the leading zeros.
        String wrong = String.format("%06d", (Integer.parseInt(Server.lastCode(phone)) + 1) % 1_000_000);
        ((EditText) two.findViewById(R.id.et_code)).setText(wrong);
        two.findViewById(R.id.tv_update).performClick();
        ServerRule.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a wrong code the screen stays open, and neither the cache nor the server has the
        // new number.
        assertFalse(two.isFinishing());
        assertEquals(ServerRule.DRIVER, ((UserPro) rule.cache.getAsObject("LOGIN_USER_DATA")).phone);
        assertEquals(ServerRule.DRIVER, profile().get("phone").getAsString());
    }

    @Test
    public void loggedOutTokenLeadsToLogin() throws Exception {
        MainActivity main = rule.home(ServerRule.DRIVER);
        // Logs out on the server while the app keeps its token and cached user, so the centre's
        // next request fails.
        assertEquals(200, RetrofitUtils.createApi(HttpApi.class).logout().execute().body().code);
        DriverCenterActivity centre = centre(main);
        assertEquals(View.VISIBLE, centre.findViewById(R.id.view_no_data).getVisibility());
        assertEquals("登录已失效，请重新登录", ServerRule.text(centre, R.id.tv_message));
        // The failed request clears the cached login user.
        assertNull(rule.cache.getAsObject("LOGIN_USER_DATA"));
        assertEquals("重新登录", ServerRule.text(centre, R.id.tv_refresh));
        centre.findViewById(R.id.tv_refresh).performClick();
        // The refresh button, relabelled, now opens LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }
}
