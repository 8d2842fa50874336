/*
 * Registers the login, home and city-trip routes on the shared Server, reading and changing the
 * driver's JSON record and the orders held in State. Login checks the phone and spends the SMS
 * code, and it issues a token only to an approved driver. The home answer works out today's online
 * time, order count, income and activities from the stored orders. The step routes move city
 * orders through STEPS via advance, which also stores the uploaded track and settles orders at the
 * last step.
 */
package server;

// Part of the stand-in backend (see Server): start, login and home — login by SMS
// code, the home dashboard, going on/offline, real-person check, the city order steps, position
// upload, logout and the app version.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import static server.Server.fail;
import static server.Server.ok;
import static server.State.bool;
import static server.State.dbl;
import static server.State.empty;
import static server.State.num;
import static server.State.str;

final class LoginHome {
    /** The city order steps in order: an order at step k waits for STEPS[k]; k == 5 is the end. */
    static final String[] STEPS = {"goToStartAddress", "arriveStartAddress", "GetOnBus", "tourStart", "arriveEndAddress"};
    private static final String[] NODES = {"待接乘客", "前往上车点", "已到达上车点", "乘客已上车", "前往目的地", "已到达目的地"};
    /** buzStatus per step; 6 (heading to the destination) is the one whose track the app records. */
    private static final int[] BUZ = {1, 2, 3, 5, 6, 7};

    private LoginHome() {
    }

    static void register(Server s) {
        State st = s.state;
        s.on("GET", "driver/login/checkPhone", true, r -> {
            String phone = r.str("phone");
            if (!validPhone(phone)) {
                return fail(400, "请输入正确的手机号");
            }
            return st.driverByPhone(phone) == null ? fail(404, "该手机号未注册") : ok();
        });
        s.on("GET", "driver/login/getAuthCode", true, r -> {
            if (!validPhone(r.str("phone"))) {
                return fail(400, "请输入正确的手机号");
            }
            Server.sendCode(r.str("phone"));
            return ok();
        });
        s.on("POST", "driver/login/authcodeLogin", true, r -> {
            JsonObject d = st.driverByPhone(r.str("phone"));
            if (d == null) {
                return fail(404, "该手机号未注册");
            }
            if (!Server.useCode(r.str("phone"), r.str("authcode"))) {
                return fail(400, "验证码错误");
            }
            JsonObject user = new JsonObject();
            String status = str(d, "status");
            if (!"approved".equals(status)) {
                user.addProperty("url", r.base + "page/audit?driverId=" + str(d, "id"));
                // An unapproved driver gets 424 (pending) or 425 (rejected) with the audit page
                // URL, and no token is issued.
                return "rejected".equals(status) ? fail(425, "审核未通过", user) : fail(424, "资料审核中", user);
            }
            d.addProperty("registrationId", r.str("registrationId"));
            user.addProperty("token", st.login(d));
            user.addProperty("driverId", str(d, "id"));
            user.addProperty("url", State.url(r.base, str(d, "headUrl")));
            user.addProperty("phone", str(d, "phone"));
            return ok(user);
        });
        s.on("GET", "page/audit", true, r -> {
            JsonObject d = st.find("drivers", "id", r.str("driverId"));
            if (d == null) {
                return null;
            }
            String html = "<html><head><meta charset=\"utf-8\"></head><body><h3>"
                    + ("rejected".equals(str(d, "status")) ? "审核未通过" : "资料审核中") + "</h3><p>" + esc(str(d, "name"))
                    + " " + esc(str(d, "phone")) + "</p><p>" + esc(str(d, "reason")) + "</p></body></html>";
            return Server.raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
        s.on("GET", "app/version", true, r -> {
            JsonObject app = st.root.getAsJsonObject("app").deepCopy();
            app.addProperty("url", State.url(r.base, str(app, "url")));
            return ok(app);
        });

        s.on("GET", "driver/homePage/getDriverHomePage", false, r -> ok(home(st, r)));
        s.on("GET", "driver/order/driverSnatchingOrder", false, r -> {
            if (!Documents.complete(st, r.driver)) {
                return fail(412, "资料未完善，请先补充资料");
            }
            if (!bool(r.driver, "realPersonChecked")) {
                return fail(411, "请先完成实人认证");
            }
            if (!bool(r.driver, "online")) {
                r.driver.addProperty("online", true);
                r.driver.addProperty("onlineSince", State.now());
            }
            return ok();
        });
        s.on("GET", "driver/order/finishSnatchingOrder", false, r -> {
            goOffline(r.driver);
            return ok();
        });
        s.on("GET", "driver/order/getVerifyToken", false, r -> {
            JsonObject v = new JsonObject();
            v.addProperty("bizId", st.newId());
            v.addProperty("verifyToken", Server.newToken());
            r.driver.addProperty("verifyBizId", str(v, "bizId"));
            return ok(v);
        });
        s.on("GET", "driver/order/insertDriverAuthenticationType", false, r -> {
            if (empty(r.str("bizId")) || !r.str("bizId").equals(str(r.driver, "verifyBizId"))) {
                return fail(400, "认证流水号无效");
            }
            // The outcome is the identity service's to tell (none here): the report is kept, the check stays unpassed.
            r.driver.addProperty("verifyReported", r.str("bizId"));
            return ok();
        });
        s.on("POST", "driver/order/dealBusiness", false, r -> {
            List<String> ids = new ArrayList<>();
            if (r.json.has("orderIds") && r.json.get("orderIds").isJsonArray()) {
                for (JsonElement e : r.json.getAsJsonArray("orderIds")) {
                    ids.add(e.getAsString());
                }
            }
            return advance(st, r, ids, r.str("nextSign"), null);
        });
        s.on("POST", "driver/order/dealBusinessArriveDestination", false, r -> {
            // orderIds comes as List.toString(): "[101, 102]".
            List<String> ids = new ArrayList<>();
            // For example, "[101, 102]" becomes "101,102" and gives ids 101 and 102, while "[]"
            // gives none, which advance then refuses.
            for (String id : String.valueOf(r.str("orderIds")).replaceAll("[\\[\\]\\s]", "").split(",")) {
                if (!id.isEmpty()) {
                    ids.add(id);
                }
            }
            if (!"arriveEndAddress".equals(r.str("nextSign"))) {
                return fail(400, "当前步骤不是到达目的地");
            }
            byte[] track = r.files.get("jsonLocFile");
            JsonElement points = JsonParser.parseString(track == null ? "[]" : new String(track, StandardCharsets.UTF_8));
            return advance(st, r, ids, r.str("nextSign"), points.isJsonArray() ? points.getAsJsonArray() : new JsonArray());
        });
        s.on("GET", "driver/homePage/getLocation", false, r -> {
            JsonObject loc = new JsonObject();
            loc.addProperty("lng", Double.parseDouble(r.str("longitude")));
            loc.addProperty("lat", Double.parseDouble(r.str("latitude")));
            loc.addProperty("direction", Double.parseDouble(r.str("direction")));
            loc.addProperty("time", State.now());
            r.driver.add("location", loc);
            return ok();
        });
        s.on("GET", "driver/personal/LoginOut", false, r -> {
            goOffline(r.driver);
            st.tokens.remove(r.token);
            return ok();
        });
    }

    static boolean validPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private static void goOffline(JsonObject d) {
        if (bool(d, "online")) {
            d.addProperty("onlineSeconds", onlineSeconds(d));
            d.addProperty("onlineDay", LocalDate.now().toString());
            d.remove("onlineSince");
        }
        d.addProperty("online", false);
    }

    /** Seconds online today: the closed stretches of today plus the open one. */
    private static long onlineSeconds(JsonObject d) {
        long secs = LocalDate.now().toString().equals(str(d, "onlineDay")) ? num(d, "onlineSeconds", 0) : 0;
        if (bool(d, "online") && str(d, "onlineSince") != null) {
            LocalDateTime since = LocalDateTime.parse(str(d, "onlineSince"), State.TIME);
            LocalDateTime midnight = LocalDate.now().atStartOfDay();
            // A stretch begun before midnight counts only from midnight: online since 23:30
            // yesterday, at 00:45 this adds 2700 seconds.
            secs += Duration.between(since.isBefore(midnight) ? midnight : since, LocalDateTime.now()).getSeconds();
        }
        return secs;
    }

    private static JsonObject home(State st, Server.Req r) {
        JsonObject d = r.driver;
        String today = LocalDate.now().toString();
        JsonObject h = new JsonObject();
        h.addProperty("createAuth", bool(d, "createAuth"));
        h.addProperty("currentDriverType", str(d, "currentType"));
        h.addProperty("phone", str(d, "phone"));
        h.addProperty("onlineStatus", bool(d, "online") ? 1 : 0);
        h.addProperty("isInformationFull", Documents.complete(st, d));
        // Hours are truncated to one decimal, so 5400 s gives 1.5 and 5399 s gives 1.4.
        h.addProperty("dispatchTime", BigDecimal.valueOf(onlineSeconds(d)).divide(BigDecimal.valueOf(3600), 1, RoundingMode.DOWN).toString());
        BigDecimal income = BigDecimal.ZERO;
        int count = 0;
        for (JsonObject o : st.orders(d, null)) {
            if (String.valueOf(str(o, "serviceTime")).startsWith(today) && num(o, "status", 0) != 4) {
                count++;
            }
            if (finishedOn(o, today)) {
                income = income.add(new BigDecimal(String.valueOf(dbl(o, "driverProfile"))));
            }
        }
        h.addProperty("incomeRecord", income);
        h.addProperty("orderCount", count);
        h.add("driverTodayActivityListVo", todayActivities(st, d));
        JsonArray city = new JsonArray();
        int lowest = 9;
        int highest = -1;
        for (JsonObject o : st.orders(d, "city")) {
            if (num(o, "status", 0) < 3) {
                city.add(orderData(o, r.base));
                if (num(o, "status", 0) == 1) {
                    lowest = Math.min(lowest, num(o, "step", 0));
                    highest = Math.max(highest, num(o, "step", 0));
                }
            }
        }
        h.add("flowPageVos", city);
        // 1: every running order waits to depart (batch start); 2: every one is on its way (batch arrive).
        h.addProperty("tripType", lowest != highest ? 0 : lowest == 3 ? 1 : lowest == 4 ? 2 : 0);
        JsonArray express = new JsonArray();
        for (JsonObject o : st.orders(d, "express")) {
            if (num(o, "status", 0) < 3) {
                express.add(fastOrder(o, r.base));
            }
        }
        h.add("flowPageVosOther", express);
        return h;
    }

    static boolean finishedOn(JsonObject order, String day) {
        int status = num(order, "status", 0);
        return (status == 2 || status == 3) && String.valueOf(str(order, "finishTime")).startsWith(day);
    }

    /**
     * Today's activities for the driver (TodayActivityPro): those running today for the driver's
     * city and class, with progress counted from the driver's orders finished today of the
     * activity's business type; an award rule is reached when that count meets its goal.
     */
    static JsonObject todayActivities(State st, JsonObject d) {
        String today = LocalDate.now().toString();
        JsonArray list = new JsonArray();
        int joined = 0;
        BigDecimal most = BigDecimal.ZERO;
        BigDecimal won = BigDecimal.ZERO;
        for (JsonElement e : st.list("activities")) {
            JsonObject a = e.getAsJsonObject();
            if (!runsFor(a, d, today)) {
                continue;
            }
            List<JsonObject> orders = Rewards.ordersOn(st, d, a, today);
            int done = orders.size();
            BigDecimal flow = BigDecimal.ZERO;
            for (JsonObject o : orders) {
                flow = flow.add(new BigDecimal(String.valueOf(dbl(o, "actualPrice"))));
            }
            JsonObject top = null;
            JsonObject next = null;
            for (JsonElement re : a.getAsJsonArray("awardRules")) {
                JsonObject rule = re.getAsJsonObject();
                int goal = num(rule, "goal", 0);
                if (top == null || goal > num(top, "goal", 0)) {
                    top = rule;
                }
                // next ends as the smallest goal not yet met and top as the largest goal; once
                // every goal is met, next stays null, top is shown and isFinish is 1.
                if (done < goal && (next == null || goal < num(next, "goal", 0))) {
                    next = rule;
                }
            }
            BigDecimal award = Rewards.award(a, done);
            BigDecimal max = Rewards.award(a, Integer.MAX_VALUE);
            JsonObject record = new JsonObject();
            record.addProperty("effectiveOrderCount", done);
            record.addProperty("effectiveCapitalFlow", flow);
            JsonObject p = new JsonObject();
            p.addProperty("activityId", str(a, "id"));
            p.addProperty("name", str(a, "name"));
            p.addProperty("type", str(a, "type"));
            p.add("nowAwardRule", next != null ? next : top);
            p.addProperty("isFinish", next == null ? 1 : 0);
            p.addProperty("startAndEndTime", str(a, "startTime") + " 至 " + str(a, "endTime"));
            p.addProperty("orderNumber", done);
            p.addProperty("periodsStr", str(a, "periodsStr"));
            p.addProperty("activityMoney", award);
            p.addProperty("nowActivityMaxMoney", max);
            p.add("driverActivityRecord", record);
            list.add(p);
            most = most.add(max);
            won = won.add(award);
            joined += done > 0 ? 1 : 0;
        }
        JsonObject t = new JsonObject();
        t.addProperty("activityNumber", list.size());
        t.addProperty("mostMoney", most);
        t.addProperty("hasActivity", joined);
        t.addProperty("hasMoney", won);
        t.add("activities", list);
        return t;
    }

    /** True when the activity runs on the day for the driver's city and class. */
    static boolean runsFor(JsonObject a, JsonObject d, String day) {
        return str(a, "startTime").substring(0, 10).compareTo(day) <= 0 && str(a, "endTime").substring(0, 10).compareTo(day) >= 0
                && a.getAsJsonArray("cityIds").contains(d.get("cityId"))
                && a.getAsJsonArray("driverClasses").contains(d.get("driverClass"));
    }

    /** A city order as the app's OrderData: the order itself plus its step in the flow. */
    static JsonObject orderData(JsonObject o, String base) {
        int step = num(o, "step", 0);
        boolean end = step >= STEPS.length;
        JsonObject order = o.deepCopy();
        order.remove("track");
        order.addProperty("orderId", str(o, "id"));
        order.addProperty("buzStatus", BUZ[Math.min(step, BUZ.length - 1)]);
        order.addProperty("passengerHeadUrl", State.url(base, str(o, "passengerHeadUrl")));
        JsonObject od = new JsonObject();
        od.add("order", order);
        od.addProperty("orderId", str(o, "id"));
        od.addProperty("concatName", str(o, "concatName"));
        od.addProperty("passengerHeadUrl", State.url(base, str(o, "passengerHeadUrl")));
        od.addProperty("seatDetails", str(o, "seatDetails"));
        od.addProperty("nextSign", end ? "" : STEPS[step]);
        od.addProperty("buzStatus", num(order, "buzStatus", 0));
        od.addProperty("flowNodeName", NODES[Math.min(step, NODES.length - 1)]);
        od.addProperty("flowEnd", end);
        od.addProperty("directToNavigationPage", step > 0 && !end);
        return od;
    }

    /** An express order as the app's FastOrderPro. */
    static JsonObject fastOrder(JsonObject o, String base) {
        JsonObject f = o.deepCopy();
        f.remove("track");
        f.addProperty("orderId", str(o, "id"));
        f.addProperty("orderNum", str(o, "num"));
        f.addProperty("headUrl", State.url(base, str(o, "passengerHeadUrl")));
        f.addProperty("userPhone", str(o, "concatPhone"));
        return f;
    }

    /**
     * Moves each of the driver's running city orders on by the step nextSign names; all must be
     * waiting for that step. At the end of the flow the service is done (status 2): an order paid
     * at creation is then complete (3) and its profit credited, one paid at the end gets its price
     * confirmed now.
     */
    private static Server.Reply advance(State st, Server.Req r, List<String> ids, String nextSign, JsonArray track) {
        // Every id is checked before any order is changed, so one bad or out-of-step id leaves all
        // of them unmoved.
        if (ids.isEmpty() || empty(nextSign)) {
            return fail(400, "缺少订单或操作");
        }
        List<JsonObject> orders = new ArrayList<>();
        for (String id : ids) {
            JsonObject o = st.find("orders", "id", id);
            if (o == null || !"city".equals(str(o, "type")) || !str(r.driver, "id").equals(str(o, "driverId"))) {
                return fail(404, "订单不存在：" + id);
            }
            int step = num(o, "step", 0);
            if (num(o, "status", 0) != 1 || step >= STEPS.length || !STEPS[step].equals(nextSign)) {
                return fail(400, "订单状态已变化，请刷新");
            }
            orders.add(o);
        }
        JsonArray out = new JsonArray();
        for (JsonObject o : orders) {
            int step = num(o, "step", 0) + 1;
            o.addProperty("step", step);
            if (track != null) {
                JsonArray mine = new JsonArray();
                for (JsonElement p : track) {
                    // Each track point goes to the order whose id equals the point's orderIds
                    // field.
                    if (str(o, "id").equals(str(p.getAsJsonObject(), "orderIds"))) {
                        mine.add(p);
                    }
                }
                o.add("track", mine);
                o.addProperty("mileage", mileage(mine));
            }
            if (step == STEPS.length) {
                o.addProperty("finishTime", State.now());
                o.addProperty("status", "createOrderPay".equals(str(o, "payNode")) ? 3 : 2);
                if ("createOrderPay".equals(str(o, "payNode"))) {
                    Wallet.post(st, r.driver, Wallet.TYPES[0], 1, o.get("driverProfile").getAsBigDecimal(), "订单收入", o);
                }
                if ("finishOrderPay".equals(str(o, "payNode"))) {
                    o.addProperty("confirmMoneyTime", State.now());
                }
            }
            out.add(orderData(o, r.base));
        }
        return ok(out);
    }

    /** Kilometres along the uploaded track points. */
    private static double mileage(JsonArray points) {
        double km = 0;
        for (int i = 1; i < points.size(); i++) {
            JsonObject a = points.get(i - 1).getAsJsonObject();
            JsonObject b = points.get(i).getAsJsonObject();
            double la1 = Math.toRadians(dbl(a, "latitude"));
            double la2 = Math.toRadians(dbl(b, "latitude"));
            double dl = Math.toRadians(dbl(b, "longitude") - dbl(a, "longitude"));
            double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dl / 2), 2);
            // Haversine distance with an Earth radius of 6371 km. The sum is rounded to two
            // decimals below.
            km += 2 * 6371.0 * Math.asin(Math.sqrt(h));
        }
        return Math.round(km * 100) / 100.0;
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;");
    }
}
