/*
 * Covers the driver's document screen and the seven forms it opens, each against the test server.
 * openData logs in, builds the document screen and waits for its load. open taps a row there and
 * returns the form that row started. Photos are answered through pickImage with PNGs whose text
 * entries stand in for the fields the server reads from a photo. Dates go through pickDate, and
 * option rows through DriverChooseActivity via choose. submit waits for the form to close, and
 * stored and assertServes then read back what the server kept. The data field always holds the
 * most recently opened document screen, which the tests revisit.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import static com.telriro.ezcxdriver.ServerRule.await;
import static com.telriro.ezcxdriver.ServerRule.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.ServerRule;
import com.telriro.ezcxdriver.http.HttpApi;
import com.telriro.ezcxdriver.http.RetrofitUtils;
import com.telriro.ezcxdriver.model.entity.user.UserPro;
import com.telriro.ezcxdriver.model.entity.user.driver.DriverDataPro;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

/** 个人资料 (DriverDataActivity), the seven document forms it opens, and DriverChooseActivity. */
@RunWith(RobolectricTestRunner.class)
public class DriverDocumentsTest {
    /**
     * A second driver whose documents are mostly incomplete, used where completeness markers are
     * checked.
     */
    private static final String DRIVER3 = "13800000003";
    /**
     * Fixed image bytes, written whenever a photo is picked without text entries and compared byte
     * for byte with what the server serves back.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    @Rule
    public ServerRule rule = new ServerRule();
    /**
     * Reassigned by every openData call. Later reads through data.get() therefore reach the last
     * document screen opened.
     */
    private ActivityController<DriverDataActivity> data;

    // ---- 个人资料

    @Test
    public void showsDocumentCompleteness() throws Exception {
        DriverDataActivity a = openData(DRIVER3);
        assertEquals("王师傅", text(a, R.id.tv_name));
        assertEquals("440100199003030033", text(a, R.id.tv_idcard));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_is_data).getVisibility());
        for (int id : new int[]{R.id.tv_is_idcard, R.id.tv_is_xsz, R.id.tv_is_jsz, R.id.tv_is_ysz, R.id.tv_is_zgz,
                R.id.tv_is_jqx}) {
            // Each of these six document rows is marked incomplete for the second driver.
            assertEquals("未完善", text(a, id));
        }
        // The commercial insurance row carries no mark even for this driver.
        assertEquals("", text(a, R.id.tv_is_syx));
        // For the first driver the completeness block is hidden. The next line reads data, which
        // now points at that driver's screen.
        assertEquals(View.GONE, openData(ServerRule.DRIVER).findViewById(R.id.ll_is_data).getVisibility());
        assertEquals("", text(data.get(), R.id.tv_is_idcard));
    }

    @Test
    public void lapsedLoginOffersLoginAgain() throws Exception {
        UserPro user = rule.login(ServerRule.DRIVER);
        // The cached login is replaced with one holding a token the server is expected to reject,
        // so the screen's load fails into the no-data view.
        user.token = "lapsed";
        rule.cache.put("LOGIN_USER_DATA", user);
        DriverDataActivity a = Robolectric.buildActivity(DriverDataActivity.class).setup().get();
        await(() -> a.findViewById(R.id.view_no_data).getVisibility() == View.VISIBLE);
        assertEquals("重新登录", text(a, R.id.tv_refresh));
        a.findViewById(R.id.tv_refresh).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowsOpenTheirForms() throws Exception {
        DriverDataActivity a = openData(ServerRule.DRIVER);
        // Pairs of row id and the form class it should start; the loop steps two at a time.
        Object[] rows = {R.id.ll_idcard, DriverIdCardDataActivity.class, R.id.ll_vehicle_license,
                DriverVehicleLicenseDataActivity.class, R.id.ll_license, DriverLicenseDataActivity.class,
                R.id.ll_ys_license, DriverTransportDataActivity.class, R.id.ll_zg_license, DriverZgLicenseDataActivity.class,
                R.id.ll_compulsory_insurance, DriverCompulsoryInsuranceDataActivity.class,
                R.id.ll_sy_insurance, DriverVehicleInsuranceDataActivity.class};
        for (int i = 0; i < rows.length; i += 2) {
            a.findViewById((Integer) rows[i]).performClick();
            Intent started = shadowOf(a).getNextStartedActivity();
            assertEquals(((Class<?>) rows[i + 1]).getName(), started.getComponent().getClassName());
            // Each form receives the loaded documents as the driverDataPro extra, so every form
            // opens with the same driver data.
            DriverDataPro pro = (DriverDataPro) started.getSerializableExtra("driverDataPro");
            assertEquals("张师傅", pro.driverStatusDataVo.name);
        }
    }

    // ---- 身份证

    @Test
    public void idCardPrefill() throws Exception {
        Activity s = open(R.id.ll_idcard, DriverIdCardDataActivity.class);
        assertEquals("身份证资料", text(s, R.id.tv_pagetitle));
        assertTexts(s, R.id.et_name, "张师傅", R.id.et_idcard_no, "440100198001010011", R.id.tv_end_time, "20350101",
                R.id.et_nation, "汉", R.id.tv_marriage, "");
    }

    /** A photo carrying its fields fills the form with them; the driver's corrections are what is sent. */
    @Test
    public void idCardPhotosUploadAndRead() throws Exception {
        Activity s = open(R.id.ll_idcard, DriverIdCardDataActivity.class);
        // The text entries become the front photo's recognised fields; the returned bytes are
        // later compared with what the server serves.
        byte[] front = pickImage(s, R.id.img_idcard, "name", "李四", "num", "440100199202020044", "birth", "19920202",
                "address", "广州市越秀区", "nationality", "壮");
        await(() -> text(s, R.id.et_name).equals("李四"));
        assertTexts(s, R.id.et_idcard_no, "440100199202020044", R.id.tv_birthday, "19920202",
                R.id.et_idcard_address, "广州市越秀区", R.id.et_nation, "壮");
        pickImage(s, R.id.img_idcard_back, "end_date", "20360102", "issue", "广州市公安局越秀分局");
        await(() -> text(s, R.id.tv_end_time).equals("20360102"));
        assertEquals("广州市公安局越秀分局", text(s, R.id.et_organ));
        pickImage(s, R.id.img_hand_idcard);
        // Typing after recognition overrides the recognised name, and the typed name is what must
        // be stored.
        type(s, R.id.et_name, "张三");
        submit(s);
        DriverDataPro d = stored();
        assertServes(front, d.driverStatusDataVo.idCardFrontPhotoUrl);
        assertNotNull(d.driverStatusDataVo.idCardBackPhotoUrl);
        assertServes(PNG, d.driverStatusDataVo.handIdCardPhoto);
        assertEquals("张三", d.driverStatusDataVo.name);
        assertEquals("440100199202020044", d.driverStatusDataVo.idCardNumber);
    }

    @Test
    public void idCardDates() throws Exception {
        assertPicksDates(open(R.id.ll_idcard, DriverIdCardDataActivity.class), "yyyyMMdd", R.id.tv_birthday, R.id.tv_end_time);
    }

    @Test
    public void idCardMaritalStatus() throws Exception {
        Activity s = open(R.id.ll_idcard, DriverIdCardDataActivity.class);
        // Request code 301 and the chooser title identify the marital status option list.
        choose(s, R.id.tv_marriage, 301, "婚姻状态", "已婚");
        assertEquals("已婚", text(s, R.id.tv_marriage));
        submit(s);
        // The chosen status is sent as a number, not as the displayed text.
        assertEquals(Integer.valueOf(1), stored().driverStatusDataVo.marriage);
    }

    @Test
    public void idCardSubmit() throws Exception {
        Activity s = open(R.id.ll_idcard, DriverIdCardDataActivity.class);
        type(s, R.id.et_idcard_address, "广州市天河区", R.id.et_organ, "广州市公安局");
        submit(s);
        DriverDataPro d = stored();
        assertEquals("广州市天河区", d.driverStatusDataVo.idCardAddress);
        assertEquals("广州市公安局", d.driverStatusDataVo.issuingAuthority);
        assertEquals("张师傅", d.driverStatusDataVo.name);
    }

    @Test
    public void idCardWithoutNameIsNotSent() throws Exception {
        Activity s = open(R.id.ll_idcard, DriverIdCardDataActivity.class);
        // Clearing the name makes the form refuse, so the nation typed at the same time must not
        // reach the server.
        type(s, R.id.et_name, "", R.id.et_nation, "回");
        s.findViewById(R.id.tv_update).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(s.isFinishing());
        // The server still holds the earlier nation, showing that nothing was sent.
        assertEquals("汉", stored().driverStatusDataVo.nation);
    }

    // ---- 驾驶证

    @Test
    public void licensePrefill() throws Exception {
        Activity s = open(R.id.ll_license, DriverLicenseDataActivity.class);
        assertTexts(s, R.id.et_js_num, "440100198001010011", R.id.tv_js_firstTime, "20050101",
                R.id.tv_js_endTime, "20310101", R.id.tv_js_seat, "C1");
    }

    @Test
    public void licensePagesUploadAndRead() throws Exception {
        Activity s = open(R.id.ll_license, DriverLicenseDataActivity.class);
        pickImage(s, R.id.img_js, "num", "440100199202020044", "start_date", "20120303", "end_date", "20320303",
                "vehicle_type", "B2");
        await(() -> text(s, R.id.et_js_num).equals("440100199202020044"));
        assertTexts(s, R.id.tv_js_firstTime, "20120303", R.id.tv_js_endTime, "20320303", R.id.tv_js_seat, "B2");
        pickImage(s, R.id.img_js_back, "archive_no", "440100002222");
        await(() -> text(s, R.id.et_js_no).equals("440100002222"));
        submit(s);
        assertEquals("B2", stored().drivingLicenseVo.authorizedVehicle);
    }

    /** A photo without text entries is not recognised: the fields read from it are emptied. */
    @Test
    public void unreadPhotoEmptiesItsFields() throws Exception {
        Activity s = open(R.id.ll_license, DriverLicenseDataActivity.class);
        type(s, R.id.et_js_no, "440100001111");
        pickImage(s, R.id.img_js_back);
        // The back page yields no fields, so its archive number is emptied.
        await(() -> text(s, R.id.et_js_no).isEmpty());
        // The class read from the front page keeps its value, because only fields of the photo
        // just read are cleared.
        assertEquals("C1", text(s, R.id.tv_js_seat));
    }

    @Test
    public void licenseDates() throws Exception {
        assertPicksDates(open(R.id.ll_license, DriverLicenseDataActivity.class), "yyyyMMdd",
                R.id.tv_js_firstTime, R.id.tv_js_endTime);
    }

    @Test
    public void licenseClass() throws Exception {
        Activity s = open(R.id.ll_license, DriverLicenseDataActivity.class);
        choose(s, R.id.tv_js_seat, 302, "准驾车型", "A1");
        assertEquals("A1", text(s, R.id.tv_js_seat));
    }

    @Test
    public void licenseSubmit() throws Exception {
        Activity s = open(R.id.ll_license, DriverLicenseDataActivity.class);
        type(s, R.id.et_js_no, "440100001111");
        submit(s);
        DriverDataPro d = stored();
        assertEquals("440100001111", d.drivingLicenseVo.archiveNumber);
        assertEquals("C1", d.drivingLicenseVo.authorizedVehicle);
    }

    // ---- 网约车资格证

    @Test
    public void zgPrefill() throws Exception {
        Activity s = open(R.id.ll_zg_license, DriverZgLicenseDataActivity.class);
        assertTexts(s, R.id.et_zg_no, "WY4401000011", R.id.tv_zg_endTime, "2030-06-30", R.id.et_zg_organ, "");
    }

    @Test
    public void zgPhotoUpload() throws Exception {
        Activity s = open(R.id.ll_zg_license, DriverZgLicenseDataActivity.class);
        pickImage(s, R.id.img_zg);
        submit(s);
        assertServes(PNG, stored().carHailingDrivingLicenseVo.licensePhotoUrl);
    }

    @Test
    public void zgDates() throws Exception {
        assertPicksDates(open(R.id.ll_zg_license, DriverZgLicenseDataActivity.class), "yyyy-MM-dd",
                R.id.tv_zg_giveTime, R.id.tv_zg_firstTime, R.id.tv_zg_beginTime, R.id.tv_zg_endTime);
    }

    @Test
    public void zgSubmit() throws Exception {
        Activity s = open(R.id.ll_zg_license, DriverZgLicenseDataActivity.class);
        type(s, R.id.et_zg_organ, "广州市交通运输局");
        // The picker month counts from one here: 7 is stored as 2024-07-01.
        pickDate(s, R.id.tv_zg_beginTime, 2024, 7, 1);
        submit(s);
        DriverDataPro d = stored();
        assertEquals("广州市交通运输局", d.carHailingDrivingLicenseVo.licenseOrganization);
        assertEquals("2024-07-01", d.carHailingDrivingLicenseVo.licenseStartDate);
        assertEquals("WY4401000011", d.carHailingDrivingLicenseVo.licenseNumber);
    }

    // ---- 运输证

    @Test
    public void transportPrefill() throws Exception {
        Activity s = open(R.id.ll_ys_license, DriverTransportDataActivity.class);
        assertTexts(s, R.id.et_ys_num, "YS440100501", R.id.tv_ys_endTime, "2030-06-30");
    }

    @Test
    public void transportPhotoUpload() throws Exception {
        Activity s = open(R.id.ll_ys_license, DriverTransportDataActivity.class);
        pickImage(s, R.id.img_ys);
        submit(s);
        assertServes(PNG, stored().transportCertificateVo.certificatePhotoUrl);
    }

    @Test
    public void transportDates() throws Exception {
        assertPicksDates(open(R.id.ll_ys_license, DriverTransportDataActivity.class), "yyyy-MM-dd",
                R.id.tv_ys_registerTime, R.id.tv_ys_reportTime, R.id.tv_ys_beginTime, R.id.tv_ys_endTime);
    }

    /** A driver without the certificate fills it in; back on 个人资料 the row is no longer marked. */
    @Test
    public void transportSubmit() throws Exception {
        openData(DRIVER3).findViewById(R.id.ll_ys_license).performClick();
        // Reached through data because openData assigned it for this driver just before the row
        // tap.
        Activity s = ServerRule.next(data.get(), DriverTransportDataActivity.class);
        type(s, R.id.et_ys_num, "YS440100503", R.id.et_ys_limit, "网络预约出租汽车客运");
        pickDate(s, R.id.tv_ys_endTime, 2031, 5, 6);
        submit(s);
        assertEquals("网络预约出租汽车客运", stored().transportCertificateVo.operateRange);
        // Pausing and resuming the document screen makes it load again, after which the transport
        // row must lose its mark.
        data.pause().resume();
        await(() -> text(data.get(), R.id.tv_is_ysz).isEmpty());
        // The qualification row stays marked, so only the submitted document changed.
        assertEquals("未完善", text(data.get(), R.id.tv_is_zgz));
    }

    // ---- 行驶证

    @Test
    public void vehicleLicensePrefill() throws Exception {
        Activity s = open(R.id.ll_vehicle_license, DriverVehicleLicenseDataActivity.class);
        assertTexts(s, R.id.et_xs_carNum, "粤A12345", R.id.et_xs_brand, "大众", R.id.et_xs_vin, "LSVAA000000000501",
                R.id.et_xs_people_num, "5", R.id.et_xs_car_color, "白色");
        // This row stays hidden for the prefilled vehicle.
        assertEquals(View.GONE, s.findViewById(R.id.ll_xs_pl).getVisibility());
    }

    @Test
    public void vehicleLicensePhotosUploadAndRead() throws Exception {
        Activity s = open(R.id.ll_vehicle_license, DriverVehicleLicenseDataActivity.class);
        pickImage(s, R.id.img_car);
        pickImage(s, R.id.img_people_and_car);
        byte[] home = pickImage(s, R.id.img_xs, "plate_num", "粤B67890", "model", "丰田", "vin", "LFMAA000000000999",
                "register_date", "20190909", "owner", "张师傅", "engine_num", "E12345", "vehicle_type", "小型轿车");
        await(() -> text(s, R.id.et_xs_carNum).equals("粤B67890"));
        assertTexts(s, R.id.et_xs_brand, "丰田", R.id.et_xs_vin, "LFMAA000000000999", R.id.tv_xs_car_registerTime,
                "20190909");
        // The back page supplies the seat count, which is stored as an Integer.
        pickImage(s, R.id.img_xs_back, "appproved_passenger_capacity", "7");
        await(() -> text(s, R.id.et_xs_people_num).equals("7"));
        submit(s);
        DriverDataPro d = stored();
        assertEquals("粤B67890", d.vehicleLicenseVo.vehicleNumber);
        assertEquals(Integer.valueOf(7), d.vehicleLicenseVo.seating);
        assertServes(home, d.vehicleLicenseVo.licenseFrontPhotoUrl);
        assertNotNull(d.vehicleLicenseVo.licenseBackPhotoUrl);
        assertServes(PNG, d.vehicleLicenseVo.vehiclePhotoUrl);
        assertServes(PNG, d.vehicleLicenseVo.driverVehiclePhotoUrl);
    }

    @Test
    public void vehicleLicenseEnergyType() throws Exception {
        Activity s = open(R.id.ll_vehicle_license, DriverVehicleLicenseDataActivity.class);
        choose(s, R.id.tv_xs_energy_type, 100, "燃料类型", "混合油");
        assertEquals("混合油", text(s, R.id.tv_xs_energy_type));
        submit(s);
        DriverDataPro d = stored();
        assertEquals("混合油", d.vehicleLicenseVo.energyType);
        // The chooser's id for the option is sent alongside its name.
        assertEquals("4", d.vehicleLicenseVo.energyTypeId);
    }

    @Test
    public void vehicleLicenseRegistrationDate() throws Exception {
        assertPicksDates(open(R.id.ll_vehicle_license, DriverVehicleLicenseDataActivity.class), "yyyyMMdd",
                R.id.tv_xs_car_registerTime);
    }

    @Test
    public void vehicleLicenseSubmit() throws Exception {
        Activity s = open(R.id.ll_vehicle_license, DriverVehicleLicenseDataActivity.class);
        type(s, R.id.et_xs_car_color, "黑色", R.id.et_xs_people_num, "7");
        submit(s);
        DriverDataPro d = stored();
        assertEquals("黑色", d.vehicleLicenseVo.bodyColor);
        assertEquals(Integer.valueOf(7), d.vehicleLicenseVo.seating);
        assertEquals("粤A12345", d.vehicleLicenseVo.vehicleNumber);
    }

    // ---- 商业险

    @Test
    public void businessInsurancePrefill() throws Exception {
        Activity s = open(R.id.ll_sy_insurance, DriverVehicleInsuranceDataActivity.class);
        assertTexts(s, R.id.et_sy_company, "平安保险", R.id.et_sy_num, "SY440100501", R.id.et_sy_money, "3200",
                R.id.et_sy_pf_money, "");
    }

    @Test
    public void businessInsurancePhotoUpload() throws Exception {
        Activity s = open(R.id.ll_sy_insurance, DriverVehicleInsuranceDataActivity.class);
        pickImage(s, R.id.img_sy);
        submit(s);
        assertServes(PNG, stored().vehicleInsuranceBusinessVo.insurancePhotoUrl);
    }

    @Test
    public void businessInsuranceDates() throws Exception {
        assertPicksDates(open(R.id.ll_sy_insurance, DriverVehicleInsuranceDataActivity.class), "yyyy-MM-dd",
                R.id.tv_sy_beginTime, R.id.tv_sy_endTime);
    }

    /** Amounts left empty are sent as null. */
    @Test
    public void businessInsuranceSubmit() throws Exception {
        Activity s = open(R.id.ll_sy_insurance, DriverVehicleInsuranceDataActivity.class);
        type(s, R.id.et_sy_money, "", R.id.et_sy_num, "SY440100777");
        submit(s);
        DriverDataPro d = stored();
        assertEquals("SY440100777", d.vehicleInsuranceBusinessVo.insuranceNumber);
        // The emptied amount is stored as null rather than zero.
        assertNull(d.vehicleInsuranceBusinessVo.insuranceMoney);
        assertEquals("平安保险", d.vehicleInsuranceBusinessVo.insuranceCompany);
    }

    // ---- 交强险

    @Test
    public void compulsoryInsurancePrefill() throws Exception {
        Activity s = open(R.id.ll_compulsory_insurance, DriverCompulsoryInsuranceDataActivity.class);
        // The prefilled start date is 100 days before today, so the expected text is computed each
        // run.
        assertTexts(s, R.id.et_jq_company, "平安保险", R.id.et_jq_num, "JQ440100501", R.id.tv_jq_beginTime,
                LocalDate.now().minusDays(100).toString());
    }

    @Test
    public void compulsoryInsurancePhotoUpload() throws Exception {
        Activity s = open(R.id.ll_compulsory_insurance, DriverCompulsoryInsuranceDataActivity.class);
        pickImage(s, R.id.img_jq);
        submit(s);
        assertServes(PNG, stored().vehicleInsuranceCompulsoryVo.insurancePhotoUrl);
    }

    @Test
    public void compulsoryInsuranceDates() throws Exception {
        assertPicksDates(open(R.id.ll_compulsory_insurance, DriverCompulsoryInsuranceDataActivity.class), "yyyy-MM-dd",
                R.id.tv_jq_beginTime, R.id.tv_jq_endTime);
    }

    @Test
    public void compulsoryInsuranceSubmit() throws Exception {
        Activity s = open(R.id.ll_compulsory_insurance, DriverCompulsoryInsuranceDataActivity.class);
        type(s, R.id.et_jq_money, "950", R.id.et_jq_company, "人保财险");
        submit(s);
        DriverDataPro d = stored();
        assertEquals(950, d.vehicleInsuranceCompulsoryVo.insuranceMoney.intValue());
        assertEquals("人保财险", d.vehicleInsuranceCompulsoryVo.insuranceCompany);
        // The payout amount was never filled, so it is stored as null.
        assertNull(d.vehicleInsuranceCompulsoryVo.compensate);
    }

    // ---- helpers

    /** Logs the driver in (photo permissions granted) and opens 个人资料, waiting for its load. */
    private DriverDataActivity openData(String phone) throws Exception {
        // Storage and camera permissions are granted before login, so a tap on a photo reaches the
        // picker intent that pickImage reads.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        rule.login(phone);
        data = Robolectric.buildActivity(DriverDataActivity.class).setup();
        // The loading layout disappears when the document load is done, and the rows then hold the
        // driver's data.
        await(() -> data.get().findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        return data.get();
    }

    /** Opens a form of the first driver by tapping its row in 个人资料. */
    private <T extends Activity> T open(int row, Class<T> form) throws Exception {
        // Always the first driver; the transport test opens the second driver's screen by hand
        // instead.
        openData(ServerRule.DRIVER).findViewById(row).performClick();
        return ServerRule.next(data.get(), form);
    }

    /**
     * Taps the photo and answers the picker it starts, as Android would, with a small PNG in the cache
     * dir carrying the text entries given (keyword, text...) for the server's recognition; returns it.
     */
    private static byte[] pickImage(Activity s, int id, String... fields) throws IOException {
        s.findViewById(id).performClick();
        // The photo tap must start a GET_CONTENT picker for a result. That request is answered
        // below, as Android would answer it.
        ShadowActivity.IntentForResult picker = shadowOf(s).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        File png = new File(s.getCacheDir(), "pick.png");
        // With no entries the fixed PNG is used; otherwise a fresh PNG carries the entries.
        byte[] bytes = fields.length == 0 ? PNG : png(fields);
        Files.write(png.toPath(), bytes);
        shadowOf(s).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        return bytes;
    }

    /**
     * Builds a 1x1 RGB PNG whose iTXt chunk holds one uncompressed entry per keyword and text
     * pair. An odd count of arguments would index past the end.
     */
    private static byte[] png(String... fields) throws IOException {
        ImageWriter writer = ImageIO.getImageWritersByFormatName("png").next();
        BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        IIOMetadata meta = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(image), null);
        IIOMetadataNode text = new IIOMetadataNode("iTXt");
        for (int i = 0; i < fields.length; i += 2) {
            IIOMetadataNode entry = new IIOMetadataNode("iTXtEntry");
            entry.setAttribute("keyword", fields[i]);
            entry.setAttribute("compressionFlag", "FALSE");
            entry.setAttribute("compressionMethod", "0");
            entry.setAttribute("languageTag", "");
            entry.setAttribute("translatedKeyword", "");
            entry.setAttribute("text", fields[i + 1]);
            text.appendChild(entry);
        }
        IIOMetadataNode root = new IIOMetadataNode("javax_imageio_png_1.0");
        root.appendChild(text);
        // The entries are merged into the PNG writer's native metadata tree, so they are written
        // as text chunks in the file.
        meta.mergeTree("javax_imageio_png_1.0", root);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ImageOutputStream ios = ImageIO.createImageOutputStream(out)) {
            writer.setOutput(ios);
            writer.write(new IIOImage(image, null, meta));
        }
        return out.toByteArray();
    }

    /** Taps the row, picks the option in DriverChooseActivity and hands its result back. */
    private static void choose(Activity s, int id, int requestCode, String title, String option) {
        s.findViewById(id).performClick();
        ShadowActivity.IntentForResult req = shadowOf(s).getNextStartedActivityForResult();
        // The request code tells which option list the form asked for.
        assertEquals(requestCode, req.requestCode);
        DriverChooseActivity chooser = Robolectric.buildActivity(DriverChooseActivity.class, req.intent).setup().get();
        assertEquals(title, text(chooser, R.id.tv_pagetitle));
        RecyclerView list = chooser.findViewById(R.id.recyclerview);
        await(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row is taken only when its text is the option followed by a line break. A row
            // whose text merely begins with the option's letters does not count.
            if (ServerRule.allText(list.getChildAt(i)).startsWith(option + "\n")) {
                list.getChildAt(i).performClick();
            }
        }
        // Tapping an option must finish the chooser, and its result is then delivered to the form.
        assertTrue(chooser.isFinishing());
        shadowOf(s).receiveResult(req.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    /** Taps the date row and sets the picker dialog to the date, then 确定. */
    private static void pickDate(Activity s, int id, int year, int month, int day) {
        s.findViewById(id).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        int[] values = {year, month, day};
        int n = 0;
        for (View v : views) {
            // Exactly year, month and day are set, in view order, one per NumberPicker.
            if (v instanceof NumberPicker) {
                ((NumberPicker) v).setValue(values[n++]);
            }
        }
        for (View v : views) {
            if (v instanceof Button && "确定".contentEquals(((Button) v).getText())) {
                v.performClick();
            }
        }
        // After 确定 the dialog must be closed, which shows the date was accepted.
        assertFalse(dialog.isShowing());
    }

    private static void collect(View v, List<View> into) {
        into.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    /** Picks a different date on each row and checks the row shows it in the screen's format. */
    private static void assertPicksDates(Activity s, String format, int... ids) {
        for (int i = 0; i < ids.length; i++) {
            // Worked values: row 0 gets 2020, March 5 and shows 20200305 as yyyyMMdd; row 1 gets
            // 2021, March 6.
            pickDate(s, ids[i], 2020 + i, 3, 5 + i);
            // The day is built as "0" plus 5+i, which stays two digits while there are at most
            // five rows; four is the most used here.
            assertEquals(format.replace("yyyy", "" + (2020 + i)).replace("MM", "03").replace("dd", "0" + (5 + i)),
                    text(s, ids[i]));
        }
    }

    /** Sets texts as the driver types them: id, text, id, text... */
    private static void type(Activity s, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((TextView) s.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    private static void assertTexts(Activity s, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            // Arguments alternate id and expected text, compared against the text shown on screen.
            assertEquals(idsAndTexts[i + 1], text(s, (Integer) idsAndTexts[i]));
        }
    }

    /** Taps 上传 and waits for the server's answer: the form says so and closes. */
    private static void submit(Activity s) {
        s.findViewById(R.id.tv_update).performClick();
        // The form closes only once the server has answered, and the success toast must follow.
        await(s::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }

    /** The driver's documents as the server now gives them. */
    private static DriverDataPro stored() throws IOException {
        // Asks the server for the driver's documents and maps the returned data onto DriverDataPro
        // with Gson.
        return new Gson().fromJson(RetrofitUtils.createApi(HttpApi.class).getDriverData().execute().body().data,
                DriverDataPro.class);
    }

    /** The URL is a file the server keeps, holding the picked PNG. */
    private static void assertServes(byte[] png, String url) throws IOException {
        assertNotNull(url);
        // Fetches the URL and requires exactly the picked bytes, so the photo was stored
        // unchanged.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(png, in.readAllBytes());
        }
    }
}
