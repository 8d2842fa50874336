/*
 * Registers the driver-account routes on the shared Server. Each handler reads and changes the
 * signed-in driver's JSON record (r.driver) and the shared State in place. The QR routes turn a
 * share link into a PNG, cache it in State.files under a name made from the link's hash, and
 * answer its files/ URL.
 */
package server;

// Part of the stand-in backend (see Server): driver centre, settings and account —
// profile, bound vehicle, phone change, working mode, and the QR codes of the driver's and an
// order's link (PNG made with zxing, served under files/).

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import static server.Server.fail;
import static server.Server.ok;
import static server.State.empty;
import static server.State.num;
import static server.State.str;

final class Account {
    private Account() {
    }

    static void register(Server s) {
        State st = s.state;
        s.on("GET", "driver/personal/getDriverInformation", false, r -> {
            JsonObject c = new JsonObject();
            c.addProperty("name", str(r.driver, "name"));
            c.addProperty("phone", str(r.driver, "phone"));
            c.addProperty("headUrl", State.url(r.base, str(r.driver, "headUrl")));
            c.add("vehicleVo", vehicle(st, r.driver));
            c.addProperty("datumStatus", Documents.complete(st, r.driver));
            return ok(c);
        });
        s.on("GET", "driver/homePage/getVehicleDetail", false, r -> ok(vehicle(st, r.driver)));
        s.on("POST", "driver/homePage/updatePhone", false, r -> {
            String phone = r.str("phone");
            if (!LoginHome.validPhone(phone)) {
                return fail(400, "请输入正确的手机号");
            }
            if (st.driverByPhone(phone) != null) {
                return fail(400, "该手机号已被使用");
            }
            if (!Server.useCode(phone, r.str("authcode"))) {
                return fail(400, "验证码错误");
            }
            r.driver.addProperty("phone", phone);
            return ok();
        });
        s.on("GET", "driver/getDriverCurrentType", false, r -> {
            String type = str(r.driver, "currentType");
            JsonObject t = new JsonObject();
            t.addProperty("operationId", str(st.find("operationTypes", "operationType", type), "id"));
            t.addProperty("operationType", type);
            t.addProperty("orderType", num(r.driver, type + "OrderType", 1));
            return ok(t);
        });
        s.on("POST", "driver/update/getOrderType", false, r -> {
            String type = r.str("operationType");
            String orderType = r.str("orderType");
            if (!r.driver.getAsJsonArray("operationTypes").contains(new JsonPrimitive(String.valueOf(type)))) {
                return fail(400, "未开通该业务");
            }
            if (!"1".equals(orderType) && !"2".equals(orderType)) {
                return fail(400, "订单类型错误");
            }
            // Switching to another business type is refused while any of the driver's orders has
            // status 1. Keeping the same type only changes its order type.
            if (!type.equals(str(r.driver, "currentType"))) {
                for (JsonObject o : st.orders(r.driver, null)) {
                    if (num(o, "status", 0) == 1) {
                        return fail(400, "有进行中的订单，不能切换");
                    }
                }
            }
            r.driver.addProperty("currentType", type);
            r.driver.addProperty(type + "OrderType", Integer.parseInt(orderType));
            return ok();
        });
        s.on("POST", "driver/personal/getDriverQRCode", false,
                r -> qr(st, r.base, r.base + "share/driver?driverId=" + str(r.driver, "id")));
        s.on("POST", "driver/personal/generate/orderQRCode", false, r -> {
            String link = r.base + "share/order?driverId=" + str(r.driver, "id");
            String routeId = r.str("routeId");
            if (empty(routeId)) {
                if (!"express".equals(str(r.driver, "currentType"))) {
                    return fail(400, "请选择线路");
                }
                return qr(st, r.base, link);
            }
            JsonObject route = st.find("routes", "id", routeId);
            String city = String.valueOf(r.str("departureCityId"));
            JsonArray mine = r.driver.getAsJsonArray("routeIds");
            if (route == null || !mine.contains(new JsonPrimitive(routeId))
                    || !city.equals(str(route, "departureCityId")) && !city.equals(str(route, "destinationCityId"))) {
                return fail(400, "线路或出发城市不存在");
            }
            return qr(st, r.base, link + "&routeId=" + routeId + "&departureCityId=" + URLEncoder.encode(city, StandardCharsets.UTF_8));
        });
    }

    /** The driver's bound vehicle as DriverCarPro, or null when none is bound. */
    private static JsonElement vehicle(State st, JsonObject driver) {
        JsonObject car = st.find("vehicles", "id", str(driver, "vehicleId"));
        if (car == null) {
            return null;
        }
        JsonObject v = new JsonObject();
        for (String f : new String[]{"brand", "model", "bodyColor", "vehicleNumber"}) {
            v.add(f, car.get(f));
        }
        return v;
    }

    /** Makes (once per link) a PNG QR code of the link, kept as a served file; answers its URL. */
    private static Server.Reply qr(State st, String base, String link) throws Exception {
        String name = "qr-" + Integer.toHexString(link.hashCode()) + ".png";
        if (!st.files.containsKey(name)) {
            BitMatrix m = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            st.files.put(name, png.toByteArray());
            st.fileTypes.put(name, "image/png");
        }
        return ok(new JsonPrimitive(base + "files/" + name));
    }
}
