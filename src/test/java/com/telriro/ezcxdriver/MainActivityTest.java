/*
 * Drives the home screen end to end under Robolectric. Each test edits the server's JSON records,
 * logs a driver in through ServerRule, builds MainActivity, then waits with ServerRule.await for
 * the asynchronous requests before checking views, toasts, started intents, server records and the
 * FileCache entries the screen writes. Server edits must come before home() builds the activity,
 * because the dashboard reads them when it loads. ServerRule.DRIVER is a city driver with orders
 * 9001 and 9002, and "13800000002" is an express driver with order 9101.
 */
package com.telriro.ezcxdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.telriro.ezcxdriver.model.entity.event.StateType;
import com.telriro.ezcxdriver.model.entity.user.FastOrderPro;
import com.telriro.ezcxdriver.model.entity.user.LocationInfo;
import com.telriro.ezcxdriver.model.entity.user.OrderPro;
import com.telriro.ezcxdriver.ui.activity.user.DriverActiDetailsActivity;
import com.telriro.ezcxdriver.ui.activity.user.DriverCarInfoActivity;
import com.telriro.ezcxdriver.ui.activity.user.DriverCenterActivity;
import com.telriro.ezcxdriver.ui.activity.user.DriverConfirmFastPriceActivity;
import com.telriro.ezcxdriver.ui.activity.user.DriverConfirmPriceActivity;
import com.telriro.ezcxdriver.ui.activity.user.DriverCreateOrderActivity;
import com.telriro.ezcxdriver.ui.activity.user.DriverCreateQuickOrderActivity;
import com.telriro.ezcxdriver.ui.activity.user.DriverDataActivity;
import com.telriro.ezcxdriver.ui.activity.user.DriverDriverPayActivity;
import com.telriro.ezcxdriver.ui.activity.user.DriverFastMapActivity;
import com.telriro.ezcxdriver.ui.activity.user.DriverMapActivity;
import com.telriro.ezcxdriver.ui.activity.user.DriverMessageActivity;
import com.telriro.ezcxdriver.ui.activity.user.DriverMoShiSettingActivity;
import com.telriro.ezcxdriver.ui.activity.user.DriverPushOrderListActivity;
import com.telriro.ezcxdriver.ui.activity.user.DriverRewardActivity;
import com.telriro.ezcxdriver.ui.activity.user.DriverUpdatePhoneActivity;
import com.telriro.ezcxdriver.utils.SettingIPDialog;
import com.telriro.ezcxdriver.utils.TzPermissionDialog;
import com.telriro.ezcxdriver.utils.XfcPermissionDialog;

import org.greenrobot.eventbus.EventBus;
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

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import server.Server;

/** The home screen against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Supplies each test with the server (rule.server), the FileCache (rule.cache) and login.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    @Before
    public void allow() throws Exception {
        // Permissions are granted before any activity is built, because creating MainActivity runs
        // its permission checks.
        ServerRule.grantPermissions();
        // Overlay drawing is allowed by default so the overlay prompt stays away; the setup-prompt
        // test turns it off again.
        ShadowSettings.setCanDrawOverlays(true);
    }

    /** Logs the driver in and opens home as the launcher does, once the dashboard has loaded. */
    private MainActivity home(String phone) throws Exception {
        // Login has to come first, so the dashboard request goes out as this driver.
        rule.login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The loading layout goes away only when the dashboard load finishes, so callers receive a
        // populated screen.
        ServerRule.await(() -> main.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        return main;
    }

    /**
     * Only VISIBLE counts; both INVISIBLE and GONE read as hidden.
     */
    private static boolean shows(MainActivity main, int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps a row of the list once laid out: the row itself (viewId 0) or a view in it. */
    private static void tapRow(MainActivity main, int listId, int position, int viewId) {
        RecyclerView list = main.findViewById(listId);
        // Lets the main looper run for 100 ms so the RecyclerView lays out its rows; otherwise
        // findViewHolderForAdapterPosition returns null and the next line throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
    }

    /** The screen main started last: its class, and the intent for its extras. */
    private static Intent opened(MainActivity main, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so each call sees only the intents
        // started since the last one; if no screen was started it returns null and the next line
        // throws.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static boolean loadingClosed() {
        // The latest dialog of any kind counts, so this is also true when no dialog was ever
        // created.
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing();
    }

    private JsonObject order(String id) {
        // Returns the record the server answers from, so edits made to it change later responses,
        // which is how the tests set up order states.
        return rule.server.find("orders", "id", id);
    }

    @Test
    public void showsTheCityDashboard() throws Exception {
        // Marks order 9003 as finished today; the list below still holds only the two open orders.
        order("9003").addProperty("finishTime", LocalDate.now() + " 08:00:00");
        MainActivity main = home(ServerRule.DRIVER);
        assertEquals("2", ServerRule.text(main, R.id.tv_num));
        assertEquals("40.0", ServerRule.text(main, R.id.tv_money));
        assertEquals("0.0", ServerRule.text(main, R.id.tv_time));
        assertEquals("今日共1个活动，总奖金40元", ServerRule.text(main, R.id.tv_title));
        assertEquals("已参与1个活动 获奖金10元", ServerRule.text(main, R.id.tv_accept_title));
        String screen = ServerRule.screenText(main);
        assertTrue(screen.contains("城际冲单奖") && screen.contains("乘客姓名：陈女士") && screen.contains("广州市番禺区市桥街"));
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.list_recyclerview)).getAdapter().getItemCount());
        // The dashboard also stores its orders locally, one OrderPro for each of the two rows.
        assertEquals(2, OrderPro.findAll().size());
        assertTrue(shows(main, R.id.ll_more) && shows(main, R.id.tv_createorder) && shows(main, R.id.tv_start));
        assertFalse(shows(main, R.id.ll_push_order) || shows(main, R.id.tv_action) || shows(main, R.id.tv_end));
        // The dashboard writes the driver type and status into FileCache, where UserDataUtil reads
        // them; "0" is the offline status set by goesOffline.
        assertEquals("city", rule.cache.getAsString("DRIVER_TYPE_STRING"));
        assertEquals("0", rule.cache.getAsString("DRIVER_STATUS_STRING"));
    }

    @Test
    public void showsTheExpressDashboard() throws Exception {
        MainActivity main = home("13800000002");
        assertEquals("1", ServerRule.text(main, R.id.tv_num));
        assertTrue(ServerRule.screenText(main).contains("广州市天河区珠江新城"));
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.fastlist_recyclerview)).getAdapter().getItemCount());
        assertEquals("9101", FastOrderPro.findAll().get(0).orderId);
        assertTrue(shows(main, R.id.ll_push_order));
        assertFalse(shows(main, R.id.ll_more) || shows(main, R.id.ll_ac) || shows(main, R.id.tv_action));
        assertEquals("express", rule.cache.getAsString("DRIVER_TYPE_STRING"));
    }

    @Test
    public void offersAReloadWhenTheServerCannotBeReached() throws Exception {
        rule.login(ServerRule.DRIVER);
        // Port 1 on the loopback address refuses connections, so the dashboard request fails
        // quickly and the no-data view appears.
        rule.cache.put("USER_APP_IP", "http://127.0.0.1:1/");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerRule.await(() -> shows(main, R.id.view_no_data));
        assertEquals("连接失败", ServerRule.text(main, R.id.tv_message));
        assertEquals("重新加载", ServerRule.text(main, R.id.tv_refresh));

        // The address is pointed back at the server only after startup, so a successful reload
        // shows the reload reads USER_APP_IP again.
        rule.cache.put("USER_APP_IP", rule.server.baseUrl());
        main.findViewById(R.id.tv_refresh).performClick();
        ServerRule.await(() -> !shows(main, R.id.view_no_data));
        assertEquals("2", ServerRule.text(main, R.id.tv_num));
    }

    @Test
    public void goesOnline() throws Exception {
        MainActivity main = home(ServerRule.DRIVER);
        main.findViewById(R.id.tv_start).performClick();
        // The loading dialog appears at once on the tap, before the server has answered.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ServerRule.await(() -> shows(main, R.id.tv_end));
        assertTrue(loadingClosed());
        assertFalse(shows(main, R.id.tv_start));
        // Going online changes the server's driver record as well as the buttons and the cached
        // status "1".
        assertTrue(rule.server.find("drivers", "phone", ServerRule.DRIVER).get("online").getAsBoolean());
        assertEquals("1", rule.cache.getAsString("DRIVER_STATUS_STRING"));
    }

    @Test
    public void goesOffline() throws Exception {
        // The driver starts online on the server, so home shows tv_end instead of tv_start.
        rule.server.find("drivers", "phone", ServerRule.DRIVER).addProperty("online", true);
        MainActivity main = home(ServerRule.DRIVER);
        main.findViewById(R.id.tv_end).performClick();
        ServerRule.await(() -> shows(main, R.id.tv_start));
        assertFalse(shows(main, R.id.tv_end));
        assertFalse(rule.server.find("drivers", "phone", ServerRule.DRIVER).get("online").getAsBoolean());
        assertEquals("0", rule.cache.getAsString("DRIVER_STATUS_STRING"));
    }

    @Test
    public void incompleteDocumentsOpenTheDocumentsScreen() throws Exception {
        MainActivity main = home("13800000003");
        main.findViewById(R.id.tv_start).performClick();
        // The refusal toast comes from the server's reply, so the test waits for it rather than
        // asserting it right after the tap.
        ServerRule.await(() -> "资料未完善，请先补充资料".equals(ShadowToast.getTextOfLatestToast()));
        opened(main, DriverDataActivity.class);
        assertTrue(shows(main, R.id.tv_start));
    }

    @Test
    public void realPersonCheckReportsItsBizId() throws Exception {
        MainActivity main = home("13800000002");
        JsonObject driver = rule.server.find("drivers", "phone", "13800000002");
        main.findViewById(R.id.tv_start).performClick();
        // verifyReported appears once the app reports the result of the real-person check; the
        // loading dialog closes after that.
        ServerRule.await(() -> driver.has("verifyReported"));
        ServerRule.await(MainActivityTest::loadingClosed);
        // The id the app reports must be the very bizId the server issued for this driver.
        assertEquals(driver.get("verifyBizId"), driver.get("verifyReported"));
        assertEquals("退出实人认证", ShadowToast.getTextOfLatestToast());
        // Leaving the real-person check aborts going online: the server record stays offline and
        // the start button stays.
        assertFalse(driver.get("online").getAsBoolean());
        assertTrue(shows(main, R.id.tv_start));
    }

    @Test
    public void batchDepart() throws Exception {
        // With both orders at step 3 the batch button offers to depart; a tap moves both to step
        // 4, and the label changes to finishing.
        order("9001").addProperty("step", 3);
        order("9002").addProperty("step", 3);
        MainActivity main = home(ServerRule.DRIVER);
        // The leading space is part of the label text.
        assertEquals(" 统一出发", ServerRule.text(main, R.id.tv_action));
        main.findViewById(R.id.tv_action).performClick();
        ServerRule.await(() -> " 统一完成".equals(ServerRule.text(main, R.id.tv_action)));
        assertEquals(4, order("9001").get("step").getAsInt());
        assertEquals(4, order("9002").get("step").getAsInt());
        assertTrue(ServerRule.screenText(main).contains("前往目的地"));
    }

    @Test
    public void batchArriveUploadsTheTrack() throws Exception {
        order("9001").addProperty("step", 4);
        order("9002").addProperty("step", 4);
        // Saves two location fixes for order 9001, both still flagged for upload, so that the
        // arrive step has a track to send.
        for (double lat : new double[]{23.10, 23.11}) {
            LocationInfo fix = new LocationInfo();
            fix.driverID = 1001;
            fix.orderId = 9001;
            fix.latitude = lat;
            fix.longitude = 113.3;
            fix.isNeedUpload = true;
            fix.save();
        }
        MainActivity main = home(ServerRule.DRIVER);
        assertEquals(" 统一完成", ServerRule.text(main, R.id.tv_action));
        main.findViewById(R.id.tv_action).performClick();
        ServerRule.await(() -> !shows(main, R.id.tv_action));
        ServerRule.await(MainActivityTest::loadingClosed);
        assertEquals(5, order("9001").get("step").getAsInt());
        assertEquals(5, order("9002").get("step").getAsInt());
        assertEquals(2, order("9001").getAsJsonArray("track").size());
        // The two fixes differ by 0.01° of latitude, about 1.11 km, and that is the mileage
        // expected for 9001.
        assertEquals(1.11, order("9001").get("mileage").getAsDouble(), 0.01);
        // After upload none of the fixes is still pending, so the same track cannot be sent twice.
        assertTrue(LocationInfo.queryNotUploadedByDriverIdOrderId(1001, 9001).isEmpty());
        assertTrue(ServerRule.screenText(main).contains("司机服务已完成"));
    }

    @Test
    public void batchArriveRefusedOverHttpLeavesTheButtonUsable() throws Exception {
        order("9001").addProperty("step", 4);
        order("9002").addProperty("step", 4);
        // The arrive endpoint is replaced by a handler that refuses the request, so the steps stay
        // at 4.
        rule.server.on("POST", "driver/order/dealBusinessArriveDestination", false, r -> null);
        MainActivity main = home(ServerRule.DRIVER);
        main.findViewById(R.id.tv_action).performClick();
        // The button is disabled while the request is in flight and enabled again once the refusal
        // comes back.
        assertFalse(main.findViewById(R.id.tv_action).isEnabled());
        ServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(loadingClosed());
        assertTrue(main.findViewById(R.id.tv_action).isEnabled());
        assertEquals(4, order("9001").get("step").getAsInt());
    }

    @Test
    public void cityRowsOpenTheScreenOfTheirStep() throws Exception {
        MainActivity main = home(ServerRule.DRIVER);
        tapRow(main, R.id.list_recyclerview, 0, 0);
        // At the seeded step a city row opens the map screen and passes the order id as a string
        // extra.
        assertEquals("9001", opened(main, DriverMapActivity.class).getStringExtra("orderId"));

        // Both trips ended: 9001 is paid at the end (price confirmed), 9002 waits for the driver's price.
        for (String id : new String[]{"9001", "9002"}) {
            // Step 5 with status 2 marks both trips as ended; only 9001 also gets
            // confirmMoneyTime, so the two rows take different routes.
            order(id).addProperty("step", 5);
            order(id).addProperty("status", 2);
        }
        order("9001").addProperty("confirmMoneyTime", LocalDate.now() + " 10:00:00");
        // A fresh home screen is built so the list is loaded from the edited records.
        main = home(ServerRule.DRIVER);
        tapRow(main, R.id.list_recyclerview, 1, 0);
        assertEquals("9002", opened(main, DriverConfirmPriceActivity.class).getStringExtra("orderId"));
        // The price-confirmation screen opens on top of home, while the payment screen below also
        // finishes home.
        assertFalse(main.isFinishing());
        tapRow(main, R.id.list_recyclerview, 0, 0);
        assertEquals("9001", opened(main, DriverDriverPayActivity.class).getStringExtra("orderId"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void callsAPassenger() throws Exception {
        MainActivity main = home(ServerRule.DRIVER);
        tapRow(main, R.id.list_recyclerview, 0, R.id.tv_phone);
        // Tapping the phone view first asks for confirmation; the call intent is started only from
        // the positive button.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("拨打电话 13900000011", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the click work posted by the dialog before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000011", call.getDataString());
    }

    @Test
    public void fastRowsOpenTheScreenOfTheirStatus() throws Exception {
        MainActivity main = home("13800000002");
        tapRow(main, R.id.fastlist_recyclerview, 0, 0);
        assertEquals("9101", opened(main, DriverFastMapActivity.class).getStringExtra("orderId"));

        // At buzStatus 5 the express row opens fare confirmation and passes the order's price,
        // 32.0, as a double extra.
        order("9101").addProperty("buzStatus", 5);
        main = home("13800000002");
        tapRow(main, R.id.fastlist_recyclerview, 0, 0);
        Intent price = opened(main, DriverConfirmFastPriceActivity.class);
        assertEquals("9101", price.getStringExtra("orderId"));
        assertEquals(32.0, price.getDoubleExtra("price", 0), 0);

        // A beforehand order opens no screen at all from its row.
        order("9101").addProperty("beforehand", true);
        main = home("13800000002");
        tapRow(main, R.id.fastlist_recyclerview, 0, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void activityRowOpensItsDetails() throws Exception {
        MainActivity main = home(ServerRule.DRIVER);
        tapRow(main, R.id.ac_recyclerview, 0, 0);
        Intent details = opened(main, DriverActiDetailsActivity.class);
        assertEquals("801", details.getStringExtra("activityId"));
        // The activity's createTime extra begins with today's date in ISO form, e.g. "2024-05-01
        // …".
        assertTrue(details.getStringExtra("createTime").startsWith(LocalDate.now().toString()));
    }

    @Test
    public void createsOrdersOnlyWhenOnline() throws Exception {
        MainActivity main = home(ServerRule.DRIVER);
        // Quick orders are allowed while offline, but the full create-order entry needs the driver
        // online.
        main.findViewById(R.id.tv_createorder).performClick();
        opened(main, DriverCreateQuickOrderActivity.class);
        main.findViewById(R.id.ll_more).performClick();
        assertEquals("司机未上线，不能创建订单", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        main.findViewById(R.id.tv_start).performClick();
        ServerRule.await(() -> shows(main, R.id.tv_end));
        main.findViewById(R.id.ll_more).performClick();
        // Once online, the create screen is opened with isCreate set to true.
        assertTrue(opened(main, DriverCreateOrderActivity.class).getBooleanExtra("isCreate", false));
    }

    @Test
    public void changesPhoneOnlyWithoutOpenOrders() throws Exception {
        MainActivity main = home(ServerRule.DRIVER);
        // ServerRule.DRIVER still has open orders, so the phone change is refused; the express
        // driver's order does not block it.
        main.findViewById(R.id.ll_phone).performClick();
        assertEquals("您还有未完成订单，不能修改手机号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        MainActivity express = home("13800000002");
        express.findViewById(R.id.ll_phone).performClick();
        assertEquals("13800000002", opened(express, DriverUpdatePhoneActivity.class).getStringExtra("phone"));
    }

    @Test
    public void navigationTapsOpenTheirScreens() throws Exception {
        MainActivity main = home("13800000002");
        // Pairs each tapped view id with the screen it must open; every opened call removes the
        // intent just started, so each check sees only its own tap.
        Object[][] taps = {{R.id.ib_right, DriverMessageActivity.class}, {R.id.ll_reward, DriverRewardActivity.class},
                {R.id.ll_car, DriverCarInfoActivity.class}, {R.id.ib_info, DriverCenterActivity.class},
                {R.id.tv_mosi, DriverMoShiSettingActivity.class}, {R.id.tv_update_data, DriverDataActivity.class},
                {R.id.ll_push_order, DriverPushOrderListActivity.class}};
        for (Object[] tap : taps) {
            main.findViewById((Integer) tap[0]).performClick();
            opened(main, (Class<?>) tap[1]);
        }
    }

    @Test
    public void seventhTapSetsTheServerAddress() throws Exception {
        MainActivity main = home(ServerRule.DRIVER);
        // Six taps on the title area do nothing visible; the seventh opens the address dialog.
        for (int i = 0; i < 6; i++) {
            main.findViewById(R.id.ll_main).performClick();
        }
        assertFalse(ShadowDialog.getLatestDialog() instanceof SettingIPDialog);
        main.findViewById(R.id.ll_main).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SettingIPDialog && dialog.isShowing());
        // Confirming with an empty field is refused with a toast and leaves the cached address
        // unchanged.
        dialog.findViewById(R.id.sure_btn).performClick();
        assertEquals("请输入域名或ip", ShadowToast.getTextOfLatestToast());
        assertEquals(rule.server.baseUrl(), rule.cache.getAsString("USER_APP_IP"));

        ((EditText) dialog.findViewById(R.id.et_ip)).setText("http://10.0.0.2: 8080/");
        dialog.findViewById(R.id.sure_btn).performClick();
        assertEquals("http://10.0.0.2:8080/", rule.cache.getAsString("USER_APP_IP"));
    }

    @Test
    public void closesOnLogout() throws Exception {
        MainActivity main = home(ServerRule.DRIVER);
        // A StateType of 404 posted on the default EventBus makes home finish itself.
        EventBus.getDefault().post(new StateType(404));
        assertTrue(main.isFinishing());
    }

    @Test
    public void secondBackExits() throws Exception {
        MainActivity main = home(ServerRule.DRIVER);
        // The first back press only shows a toast; a second press right after it finishes home.
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void bannerTurnsOnlyInFront() throws Exception {
        rule.login(ServerRule.DRIVER);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The banner's first child is its ViewPager, whose current item shows whether the
        // auto-turn has run.
        ViewPager pages = (ViewPager) ((ViewGroup) controller.get().findViewById(R.id.convenientBanner)).getChildAt(0);
        assertTrue(MainActivity.isForeground);
        // After 5 s of main-looper time in the foreground the banner has moved from page 0 to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(1, pages.getCurrentItem());
        controller.pause();
        assertFalse(MainActivity.isForeground);
        // After pause, isForeground is false and the same 5 s leaves the banner on page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(1, pages.getCurrentItem());
    }

    @Test
    public void setUpPromptsForOverlayAndNotificationsAndChecksForAnUpdate() throws Exception {
        // Overlays and notifications are both off, and no driver is logged in, so start-up shows
        // both prompts.
        ShadowSettings.setCanDrawOverlays(false);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        AtomicBoolean asked = new AtomicBoolean();
        // The version check is answered with a failure, and the flag records that start-up asked;
        // the test waits on it before counting dialogs.
        rule.server.on("GET", "app/version", true, r -> {
            asked.set(true);
            return Server.fail(404, "无新版本");
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerRule.await(asked::get);
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The overlay prompt is shown before the notification prompt.
        assertTrue(shown.get(0) instanceof XfcPermissionDialog && shown.get(1) instanceof TzPermissionDialog);
        // Each prompt's confirm button opens its own settings screen: app details for
        // notifications, overlay permission for the floating window.
        shown.get(1).findViewById(R.id.sure_btn).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        shown.get(0).findViewById(R.id.sure_btn).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void deniedPermissionsLoadNothing() throws Exception {
        // With fine location denied, the resume after a pause shows the permission toast, and the
        // loading layout stays because nothing is loaded.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        rule.login(ServerRule.DRIVER);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause().resume();
        assertEquals("请开启相应的权限，否则会影响正常接单", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(controller.get(), R.id.loading_layout));
    }
}
