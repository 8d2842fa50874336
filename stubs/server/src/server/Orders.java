/*
 * Registers the routes for routes, areas, schedules, seats, city order creation, the express order
 * pool and flow, trip history, fee confirmation and payment. All of them work on the orders list
 * in State. City orders are built by newCityOrder and priced by seatPrice or the route's fixed
 * prices. Seat counts come from the driver's vehicle less one seat. Express orders move through
 * buzStatus values checked by each route, and every price change recomputes driverProfile through
 * profit.
 */
package server;

// Part of the stand-in backend (see Server): orders and trips — routes, areas,
// vehicle classes, schedules and seats for creating city orders, the express order pool and flow,
// trip history, price confirmation and payment. Payment channels are services not rebuilt: a
// payment request is answered, and the order stays unpaid.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static server.Server.fail;
import static server.Server.ok;
import static server.State.bool;
import static server.State.dbl;
import static server.State.empty;
import static server.State.num;
import static server.State.str;

final class Orders {
    private Orders() {
    }

    static void register(Server s) {
        State st = s.state;
        s.on("GET", "driver/order/getDriverRoutes", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : r.driver.getAsJsonArray("routeIds")) {
                JsonObject route = st.find("routes", "id", id.getAsString());
                JsonObject line = new JsonObject();
                for (String f : new String[]{"id", "departureCity", "departureCityId", "destinationCity", "destinationCityId"}) {
                    line.add(f, route.get(f));
                }
                line.addProperty("businessId", str(st.find("operationTypes", "operationType", "city"), "id"));
                out.add(line);
            }
            return ok(out);
        });
        s.on("GET", "driver/order/getCreateOrderComponentList", false, r -> {
            JsonObject route = route(st, r);
            if (route == null) {
                return fail(404, "线路不存在");
            }
            JsonArray out = new JsonArray();
            for (JsonElement k : route.getAsJsonArray("components")) {
                JsonObject c = new JsonObject();
                c.add("key", k);
                out.add(c);
            }
            return ok(out);
        });
        s.on("GET", "driver/order/getVehicleClassList", false, r -> {
            JsonObject route = route(st, r);
            if (route == null) {
                return fail(404, "线路不存在");
            }
            JsonArray out = new JsonArray();
            for (String id : route.getAsJsonObject("prices").getAsJsonObject("baoche").keySet()) {
                out.add(st.find("vehicleClasses", "id", id));
            }
            return ok(out);
        });
        s.on("GET", "driver/order/getDefaultRouteAreaInfo", false, r -> {
            JsonObject route = route(st, r);
            String from = r.str("departureCityId");
            if (route == null || !from.equals(str(route, "departureCityId")) && !from.equals(str(route, "destinationCityId"))) {
                return fail(404, "线路或出发城市不存在");
            }
            JsonArray starts = new JsonArray();
            JsonArray ends = new JsonArray();
            for (JsonElement e : route.getAsJsonArray("areas")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.addProperty("centerStr", str(a, "name"));
                a.addProperty("isSelect", 0);
                (from.equals(str(a, "cityId")) ? starts : ends).add(a);
            }
            JsonObject start = starts.get(0).getAsJsonObject();
            JsonObject end = ends.get(0).getAsJsonObject();
            JsonObject vo = new JsonObject();
            vo.addProperty("routeId", str(route, "id"));
            vo.addProperty("defaultStartAreaId", str(start, "id"));
            vo.addProperty("defaultEndAreaId", str(end, "id"));
            vo.add("start", start.get("center"));
            vo.add("end", end.get("center"));
            vo.addProperty("startStr", str(start, "name"));
            vo.addProperty("endStr", str(end, "name"));
            vo.add("startAreas", starts);
            vo.add("endAreas", ends);
            return ok(vo);
        });
        s.on("GET", "driver/query/schedule/list", false, r -> {
            JsonObject route = route(st, r);
            JsonObject startArea = area(route, r.str("startAreaId"));
            JsonObject endArea = area(route, r.str("endAreaId"));
            if (startArea == null || endArea == null) {
                return fail(404, "线路或区域不存在");
            }
            LocalDate day = empty(r.str("date")) ? LocalDate.now() : LocalDate.parse(r.str("date").substring(0, 10));
            int people = empty(r.str("peopleNumber")) ? 1 : Integer.parseInt(r.str("peopleNumber"));
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("schedules")) {
                JsonObject sc = e.getAsJsonObject();
                if (str(route, "id").equals(str(sc, "routeId")) && str(startArea, "cityId").equals(str(sc, "departureCityId"))) {
                    JsonObject p = schedule(st, r.driver, sc, day);
                    if (p != null) {
                        BigDecimal price = "baoche".equals(r.str("priceType"))
                                ? route.getAsJsonObject("prices").getAsJsonObject("baoche").get(String.valueOf(r.str("vehicleClassId"))).getAsBigDecimal()
                                : seatPrice(route, startArea, endArea).multiply(BigDecimal.valueOf(people));
                        p.addProperty("currentPrice", price);
                        out.add(p);
                    }
                }
            }
            return ok(out);
        });
        s.on("GET", "driver/temporary/scheduleList", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("schedules")) {
                JsonObject sc = e.getAsJsonObject();
                JsonObject p = r.driver.getAsJsonArray("routeIds").contains(sc.get("routeId"))
                        ? run(st, r.driver, sc, LocalDate.now()) : null;
                if (p != null) {
                    out.add(p);
                }
            }
            return ok(out);
        });
        s.on("GET", "driver/order/getRouteScheduleSeatPrice", false, r -> {
            JsonObject sc = scheduleOf(st, r.str("scheduleId"));
            JsonObject route = sc == null ? null : st.find("routes", "id", str(sc, "routeId"));
            JsonObject startArea = area(route, r.str("startAreaId"));
            JsonObject endArea = area(route, r.str("endAreaId"));
            if (startArea == null || endArea == null) {
                return fail(404, "班次或区域不存在");
            }
            JsonObject car = st.find("vehicles", "id", str(r.driver, "vehicleId"));
            int total = car == null ? 5 : num(car, "seating", 5);
            Set<Integer> taken = takenSeats(st, r.str("scheduleId"));
            BigDecimal price = seatPrice(route, startArea, endArea);
            JsonArray seats = new JsonArray();
            // Seat indexes run from 0 to total-2, leaving one seat of the car for the driver; a
            // 5-seat car offers seats 0 to 3. Seat 0 has no child price.
            for (int i = 0; i < total - 1; i++) {
                JsonObject seat = new JsonObject();
                seat.addProperty("seatIndex", i);
                seat.addProperty("leisure", !taken.contains(i));
                seat.addProperty("seatPrice", price);
                seat.addProperty("supportChildPrice", i > 0);
                seat.addProperty("childPrice", price.divide(BigDecimal.valueOf(2), 2, RoundingMode.HALF_UP));
                seat.addProperty("isSelect", 0);
                seats.add(seat);
            }
            JsonObject data = new JsonObject();
            data.addProperty("classId", car == null ? null : str(car, "vehicleClassId"));
            data.addProperty("totalSeatCount", total);
            data.add("seatDetails", seats);
            return ok(data);
        });
        s.on("POST", "driver/order/createOrder", false, r -> createOrder(st, r));
        s.on("POST", "driver/create/temporary/order", false, r -> {
            JsonObject sc = scheduleOf(st, r.str("scheduleId"));
            int people = empty(r.str("peopleCount")) ? 0 : Integer.parseInt(r.str("peopleCount"));
            // The dated id must name today's run, that is the schedule id, "@" and today's date.
            if (sc == null || !r.str("scheduleId").equals(str(sc, "id") + "@" + LocalDate.now())) {
                return fail(404, "班次不存在");
            }
            if (!LoginHome.validPhone(r.str("passengerPhone")) || people < 1 || people > 6) {
                return fail(400, "请填写乘客手机号和人数");
            }
            if (freeSeats(st, r.driver, r.str("scheduleId")) < people) {
                return fail(400, "座位不足");
            }
            JsonObject route = st.find("routes", "id", str(sc, "routeId"));
            JsonObject start = null;
            JsonObject end = null;
            for (JsonElement e : route.getAsJsonArray("areas")) {
                boolean from = str(sc, "departureCityId").equals(str(e.getAsJsonObject(), "cityId"));
                // The first area in the schedule's departure city becomes the start, and the first
                // area in any other city becomes the end.
                if (from && start == null) {
                    start = e.getAsJsonObject();
                } else if (!from && end == null) {
                    end = e.getAsJsonObject();
                }
            }
            JsonObject o = newCityOrder(st, r.driver, route, r.str("scheduleId"), "pinche", people);
            o.addProperty("concatName", empty(r.str("passengerName")) ? "先生/女士" : r.str("passengerName"));
            o.addProperty("concatPhone", r.str("passengerPhone"));
            o.addProperty("serviceTime", str(run(st, r.driver, sc, LocalDate.now()), "scheduleTime"));
            place(o, "start", str(start, "name"), start.getAsJsonObject("center"));
            place(o, "end", str(end, "name"), end.getAsJsonObject("center"));
            BigDecimal price = seatPrice(route, start, end).multiply(BigDecimal.valueOf(people));
            o.addProperty("actualPrice", price);
            o.addProperty("firstComputePrice", price);
            o.addProperty("driverProfile", profit(st, price));
            st.list("orders").add(o);
            return ok();
        });
        s.on("GET", "driver/getAppointmentList", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                if ("express".equals(str(o, "type")) && str(o, "driverId") == null && num(o, "status", 0) == 1) {
                    out.add(LoginHome.fastOrder(o, r.base));
                }
            }
            return ok(out);
        });
        s.on("POST", "driver/driverGrabOrder", false, r -> {
            JsonObject o = st.find("orders", "id", r.str("orderId"));
            if (o == null || !"express".equals(str(o, "type"))) {
                return fail(404, "订单不存在");
            }
            if (!"express".equals(str(r.driver, "currentType"))) {
                return fail(400, "请先切换到快车模式");
            }
            if (str(o, "driverId") != null || num(o, "status", 0) != 1) {
                return fail(400, "订单已被抢");
            }
            o.addProperty("driverId", str(r.driver, "id"));
            o.addProperty("buzStatus", 2);
            return ok();
        });
        s.on("GET", "driver/getOperationTypeList", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("operationTypes")) {
                if (r.driver.getAsJsonArray("operationTypes").contains(e.getAsJsonObject().get("operationType"))) {
                    out.add(e);
                }
            }
            return ok(out);
        });
        s.on("GET", "driver/personal/getOrderList", false, r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : st.orders(r.driver, r.str("operation"))) {
                if ((empty(r.str("status")) || r.str("status").equals(str(o, "status")))
                        && (empty(r.str("yearMonthStr")) || String.valueOf(str(o, "serviceTime")).startsWith(r.str("yearMonthStr")))) {
                    mine.add(o);
                }
            }
            // Newest first, comparing serviceTime as strings.
            mine.sort((a, b) -> String.valueOf(str(b, "serviceTime")).compareTo(String.valueOf(str(a, "serviceTime"))));
            JsonArray records = new JsonArray();
            for (JsonObject o : page(mine, r)) {
                JsonObject rec = "city".equals(str(o, "type")) ? LoginHome.orderData(o, r.base).getAsJsonObject("order") : LoginHome.fastOrder(o, r.base);
                // The trip list tells the business by operationName: "city" or "express".
                rec.addProperty("operationName", str(o, "type"));
                records.add(rec);
            }
            return ok(pageOf(records, mine.size()));
        });
        s.on("GET", "driver/order/getOrderVo", false, r -> {
            JsonObject o = mine(st, r, r.str("orderId"), "city");
            return o == null ? fail(404, "订单不存在") : ok(orderVo(o, r.base));
        });
        s.on("GET", "driver/getOrderDetail", false, r -> {
            JsonObject o = mine(st, r, r.str("orderId"), "express");
            return o == null ? fail(404, "订单不存在") : ok(LoginHome.fastOrder(o, r.base));
        });
        s.on("POST", "driver/order/driverAffirmPrice", false, r -> {
            JsonObject o = mine(st, r, r.str("orderId"), "city");
            if (o == null) {
                return fail(404, "订单不存在");
            }
            if (num(o, "status", 0) != 2 || !"driverConfirmPricePay".equals(str(o, "payNode")) || str(o, "confirmMoneyTime") != null) {
                return fail(400, "订单不需要确认费用");
            }
            addFees(st, o, r);
            return ok(orderVo(o, r.base));
        });
        s.on("POST", "driver/dealOrderFlow", false, r -> {
            JsonObject o = mine(st, r, r.str("orderId"), "express");
            if (o == null) {
                return fail(404, "订单不存在");
            }
            int buz = num(o, "buzStatus", 0);
            // The request must state the current buzStatus. Each call moves a grabbed order (2) on
            // by one, up to 4, which arriveDestination then needs.
            if (num(o, "status", 0) != 1 || buz < 1 || buz > 3 || !String.valueOf(buz).equals(r.str("buzStatus"))) {
                return fail(400, "订单状态已变化，请刷新");
            }
            o.addProperty("buzStatus", buz + 1);
            return ok(LoginHome.fastOrder(o, r.base));
        });
        s.on("POST", "driver/arriveDestination", false, r -> {
            JsonObject o = mine(st, r, r.str("orderId"), "express");
            if (o == null) {
                return fail(404, "订单不存在");
            }
            if (num(o, "status", 0) != 1 || num(o, "buzStatus", 0) != 4) {
                return fail(400, "订单状态已变化，请刷新");
            }
            // mileageDistance comes in metres. For 12345 the distance is 12.345 km, the price is
            // start plus perKm × 12.345 rounded half-up to cents, and the stored mileage is 12.35.
            double km = empty(r.str("mileageDistance")) ? 0 : Double.parseDouble(r.str("mileageDistance")) / 1000;
            JsonObject pricing = st.root.getAsJsonObject("expressPricing");
            BigDecimal price = BigDecimal.valueOf(dbl(pricing, "start") + dbl(pricing, "perKm") * km).setScale(2, RoundingMode.HALF_UP);
            o.addProperty("buzStatus", 5);
            o.addProperty("mileage", Math.round(km * 100) / 100.0);
            o.addProperty("finishTime", State.now());
            o.addProperty("firstComputePrice", price);
            o.addProperty("actualPrice", price);
            o.addProperty("driverProfile", profit(st, price));
            JsonObject info = new JsonObject();
            info.addProperty("id", str(o, "id"));
            info.addProperty("firstComputePrice", price);
            return ok(info);
        });
        s.on("POST", "driver/driverConfirmPrice", false, r -> {
            JsonObject o = mine(st, r, r.str("orderId"), "express");
            if (o == null) {
                return fail(404, "订单不存在");
            }
            if (num(o, "buzStatus", 0) != 5 || str(o, "confirmMoneyTime") != null) {
                return fail(400, "订单不需要确认费用");
            }
            addFees(st, o, r);
            o.addProperty("status", 2);
            o.addProperty("buzStatus", 6);
            return ok();
        });
        s.on("POST", "driver/cancel/order", false, r -> {
            JsonObject o = mine(st, r, r.str("orderId"), "express");
            if (o == null) {
                return fail(404, "订单不存在");
            }
            if (num(o, "buzStatus", 0) != 2 || bool(o, "beforehand")) {
                return fail(400, "当前订单不能拒绝");
            }
            // Refusing a grabbed order that is not beforehand puts it back in the pool with no
            // driver.
            o.add("driverId", null);
            o.addProperty("buzStatus", 1);
            return ok();
        });
        s.on("GET", "driver/order/driverGenerationOfPayment", false, r -> {
            JsonObject o = st.find("orders", "id", r.str("orderId"));
            if (o == null || !str(r.driver, "id").equals(str(o, "driverId"))) {
                return fail(404, "订单不存在");
            }
            if (bool(o, "payStatus")) {
                return fail(420, "订单已支付");
            }
            if (str(o, "confirmMoneyTime") == null) {
                return fail(400, "费用未确认");
            }
            JsonObject p = new JsonObject();
            p.addProperty("helpPayType", bool(o, "helpPay"));
            p.addProperty("falseHelpPayType", !bool(o, "helpPay"));
            p.add("orderPrice", o.get("actualPrice"));
            return ok(p);
        });
        s.on("POST", "driver/pay/DriverConfirmPay", false, r -> {
            JsonObject o = st.find("orders", "id", r.str("orderId"));
            String way = String.valueOf(r.str("payType"));
            if (o == null || !str(r.driver, "id").equals(str(o, "driverId"))) {
                return fail(404, "订单不存在");
            }
            if (bool(o, "payStatus")) {
                return fail(420, "订单已支付");
            }
            // falsePay is always accepted, and wxPay and aliPay only when helpPay is true.
            // falsePay records the way and answers at once.
            if (!way.equals("wxPay") && !way.equals("aliPay") && !way.equals("falsePay")
                    || !way.equals("falsePay") && !bool(o, "helpPay")) {
                return fail(400, "不支持的支付方式");
            }
            o.addProperty("payWay", way);
            if (way.equals("falsePay")) {
                return ok();
            }
            // A request for the channel: the order is paid only when the channel reports it, which none does here.
            JsonObject info = new JsonObject();
            info.addProperty("orderId", str(o, "id"));
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "");
            wx.addProperty("partnerid", "");
            wx.addProperty("prepayid", st.newId());
            wx.addProperty("noncestr", Server.newToken());
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("sign", "");
            info.add("wxPayParam", wx);
            info.addProperty("aliPayParam", "out_trade_no=" + str(o, "num") + "&total_amount=" + str(o, "actualPrice"));
            return ok(info);
        });
    }

    private static JsonObject route(State st, Server.Req r) {
        String id = r.str("routeId");
        return r.driver.getAsJsonArray("routeIds").contains(new JsonPrimitive(String.valueOf(id))) ? st.find("routes", "id", id) : null;
    }

    private static JsonObject area(JsonObject route, String id) {
        if (route != null) {
            for (JsonElement e : route.getAsJsonArray("areas")) {
                if (str(e.getAsJsonObject(), "id").equals(id)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** One seat's fare: the route's carpool fare plus the surcharges of both areas. */
    private static BigDecimal seatPrice(JsonObject route, JsonObject start, JsonObject end) {
        return route.getAsJsonObject("prices").get("pinche").getAsBigDecimal()
                .add(start.get("extraCharge").getAsBigDecimal()).add(end.get("extraCharge").getAsBigDecimal());
    }

    private static BigDecimal profit(State st, BigDecimal price) {
        // The driver's share, rounded half-up to cents: a price of 100 with a driverShare of 0.8
        // gives 80.00.
        return price.multiply(st.root.get("driverShare").getAsBigDecimal()).setScale(2, RoundingMode.HALF_UP);
    }

    /** The seeded schedule behind a dated schedule id "SCHEDULE@yyyy-MM-dd". */
    private static JsonObject scheduleOf(State st, String datedId) {
        return datedId == null || !datedId.contains("@") ? null : st.find("schedules", "id", datedId.substring(0, datedId.indexOf('@')));
    }

    /** The schedule's run on the day as SchedulePro, or null when it has left already. */
    private static JsonObject schedule(State st, JsonObject driver, JsonObject sc, LocalDate day) {
        // Runs already gone today are left out, while runs on later days are kept.
        return LocalDateTime.parse(day + "T" + str(sc, "scheduleTime")).isBefore(LocalDateTime.now()) ? null : run(st, driver, sc, day);
    }

    /** The schedule's run on the day as SchedulePro, whether or not it has left (a mid-trip order joins a run under way). */
    private static JsonObject run(State st, JsonObject driver, JsonObject sc, LocalDate day) {
        LocalDateTime at = LocalDateTime.parse(day + "T" + str(sc, "scheduleTime"));
        JsonObject route = st.find("routes", "id", str(sc, "routeId"));
        boolean forward = str(sc, "departureCityId").equals(str(route, "departureCityId"));
        String id = str(sc, "id") + "@" + day;
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("scheduleTime", at.format(State.TIME));
        p.addProperty("departureCity", str(route, forward ? "departureCity" : "destinationCity"));
        p.addProperty("departureCityId", str(sc, "departureCityId"));
        p.addProperty("batchId", str(sc, "batchId"));
        p.addProperty("vehicleId", str(driver, "vehicleId"));
        p.addProperty("surplus", freeSeats(st, driver, id));
        p.addProperty("isSelect", 0);
        return p;
    }

    private static Set<Integer> takenSeats(State st, String datedId) {
        Set<Integer> taken = new HashSet<>();
        for (JsonElement e : st.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (String.valueOf(datedId).equals(str(o, "scheduleId")) && num(o, "status", 0) != 4 && o.has("seatIndexes")) {
                for (JsonElement i : o.getAsJsonArray("seatIndexes")) {
                    taken.add(i.getAsInt());
                }
            }
        }
        return taken;
    }

    /** Passenger seats of the driver's car not yet taken by orders on the schedule run. */
    private static int freeSeats(State st, JsonObject driver, String datedId) {
        JsonObject car = st.find("vehicles", "id", str(driver, "vehicleId"));
        // Free seats are seating minus one, minus the people of every order on the run that is not
        // status 4, floored at 0. For example, 5 seats with orders of 2 and 3 people gives 4 − 5,
        // which becomes 0.
        int free = (car == null ? 5 : num(car, "seating", 5)) - 1;
        for (JsonElement e : st.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (String.valueOf(datedId).equals(str(o, "scheduleId")) && num(o, "status", 0) != 4) {
                free -= num(o, "peopleNumber", 0);
            }
        }
        return Math.max(free, 0);
    }

    private static JsonObject newCityOrder(State st, JsonObject driver, JsonObject route, String scheduleId, String priceType, int people) {
        JsonObject o = new JsonObject();
        String id = st.newId();
        o.addProperty("id", id);
        o.addProperty("type", "city");
        o.addProperty("driverId", str(driver, "id"));
        o.addProperty("num", "CJ" + id);
        o.addProperty("status", 1);
        o.addProperty("step", 0);
        o.addProperty("payNode", "finishOrderPay");
        o.addProperty("payStatus", false);
        o.addProperty("helpPay", true);
        o.addProperty("priceType", priceType);
        o.addProperty("isAppointment", false);
        o.addProperty("routeId", str(route, "id"));
        o.addProperty("scheduleId", scheduleId);
        o.addProperty("createTime", State.now());
        o.addProperty("peopleNumber", people);
        o.addProperty("operationName", "城际" + ("baoche".equals(priceType) ? "包车" : "daihuo".equals(priceType) ? "带货" : "拼车"));
        o.addProperty("businessClassNameEn", "city");
        return o;
    }

    private static void place(JsonObject o, String end, String address, JsonObject point) {
        o.addProperty(end + "Address", address);
        o.add(end + "Point", point);
    }

    /** A city order the driver creates for a passenger (DriverCreateOrderModel). */
    private static Server.Reply createOrder(State st, Server.Req r) {
        JsonObject route = route(st, r);
        JsonObject start = area(route, r.str("startAreaId"));
        JsonObject end = area(route, r.str("endAreaId"));
        String priceType = String.valueOf(r.str("priceType"));
        int people = empty(r.str("peopleNumber")) ? 0 : Integer.parseInt(r.str("peopleNumber"));
        if (!bool(r.driver, "createAuth")) {
            return fail(403, "没有下单权限");
        }
        if (start == null || end == null || str(start, "cityId").equals(str(end, "cityId"))) {
            return fail(404, "线路或区域不存在");
        }
        if (!LoginHome.validPhone(r.str("concatPhone")) || people < 1 || people > 6 || empty(r.str("serviceTime"))) {
            return fail(400, "请填写乘客手机号、人数和出发时间");
        }
        JsonObject o = newCityOrder(st, r.driver, route, r.str("scheduleId"), priceType, people);
        BigDecimal price;
        if (priceType.equals("pinche")) {
            JsonArray seats = r.json.has("seatModels") && r.json.get("seatModels").isJsonArray() ? r.json.getAsJsonArray("seatModels") : new JsonArray();
            Set<Integer> taken = takenSeats(st, r.str("scheduleId"));
            JsonArray indexes = new JsonArray();
            StringBuilder names = new StringBuilder();
            for (JsonElement e : seats) {
                int i = num(e.getAsJsonObject(), "seatIndex", -1);
                // Set.add gives false for a seat already taken on the run or repeated in this
                // request, so either is refused. This check runs before the seat-count check.
                if (!taken.add(i)) {
                    return fail(400, "座位已被占用");
                }
                indexes.add(i);
                names.append(names.length() > 0 ? "," : "").append(str(e.getAsJsonObject(), "seatName"));
            }
            if (scheduleOf(st, r.str("scheduleId")) == null || seats.size() != people) {
                return fail(400, "请选择班次和与人数相同的座位");
            }
            o.add("seatIndexes", indexes);
            o.addProperty("seatDetails", names.toString());
            price = seatPrice(route, start, end).multiply(BigDecimal.valueOf(people));
        } else if (priceType.equals("baoche")) {
            JsonElement p = route.getAsJsonObject("prices").getAsJsonObject("baoche").get(String.valueOf(r.str("vehicleClassId")));
            if (p == null) {
                return fail(400, "请选择车型");
            }
            price = p.getAsBigDecimal();
        } else if (priceType.equals("daihuo")) {
            price = route.getAsJsonObject("prices").get("daihuo").getAsBigDecimal();
        } else {
            return fail(400, "请选择出行方式");
        }
        o.addProperty("serviceTime", r.str("serviceTime"));
        o.addProperty("concatName", empty(r.str("concatName")) ? "先生/女士" : r.str("concatName"));
        o.addProperty("concatPhone", r.str("concatPhone"));
        o.addProperty("channel", r.str("channel"));
        JsonObject sp = new JsonObject();
        sp.add("lat", r.json.get("startLat"));
        sp.add("lng", r.json.get("startLng"));
        JsonObject ep = new JsonObject();
        ep.add("lat", r.json.get("endLat"));
        ep.add("lng", r.json.get("endLng"));
        place(o, "start", empty(r.str("startAddress")) ? str(start, "name") : r.str("startAddress"), r.json.has("startLat") ? sp : start.getAsJsonObject("center"));
        place(o, "end", empty(r.str("endAddress")) ? str(end, "name") : r.str("endAddress"), r.json.has("endLat") ? ep : end.getAsJsonObject("center"));
        o.addProperty("actualPrice", price);
        o.addProperty("firstComputePrice", price);
        o.addProperty("driverProfile", profit(st, price));
        st.list("orders").add(o);
        return ok();
    }

    /** The driver's own order of the type, or null. */
    private static JsonObject mine(State st, Server.Req r, String id, String type) {
        JsonObject o = st.find("orders", "id", id);
        return o != null && type.equals(str(o, "type")) && str(r.driver, "id").equals(str(o, "driverId")) ? o : null;
    }

    /** getOrderVo's answer: read as OrderData by the map screen and as OrderPro by the price screen. */
    private static JsonObject orderVo(JsonObject o, String base) {
        JsonObject od = LoginHome.orderData(o, base);
        // The order's own fields come first, and OrderData's keys then overwrite any of the same
        // name.
        JsonObject vo = od.getAsJsonObject("order").deepCopy();
        for (String k : od.keySet()) {
            vo.add(k, od.get(k));
        }
        return vo;
    }

    /** Adds the driver's extra fees (ConfirnPriceModel) to the fare and confirms it now. */
    private static void addFees(State st, JsonObject o, Server.Req r) {
        BigDecimal price = o.get("actualPrice").getAsBigDecimal();
        for (String f : new String[]{"tolls", "parkingMoney", "otherMoney"}) {
            if (!empty(r.str(f))) {
                price = price.add(new BigDecimal(r.str(f)));
                o.addProperty(f, new BigDecimal(r.str(f)));
            }
        }
        o.addProperty("additionalRemark", r.str("additionalRemark"));
        o.addProperty("actualPrice", price);
        o.addProperty("driverProfile", profit(st, price));
        o.addProperty("confirmMoneyTime", State.now());
    }

    /** The page of the list that pageNumber (from 1) and pageSize ask for. */
    static <T> List<T> page(List<T> all, Server.Req r) {
        int size = empty(r.str("pageSize")) ? 10 : Integer.parseInt(r.str("pageSize"));
        // pageNumber 2 with pageSize 10 gives from = 10 and items 10 to 19. A page past the end
        // gives an empty list, and so does pageNumber 0, where from = -10.
        int from = (empty(r.str("pageNumber")) ? 0 : Integer.parseInt(r.str("pageNumber")) - 1) * size;
        return from >= all.size() || from < 0 ? List.of() : all.subList(from, Math.min(all.size(), from + size));
    }

    static JsonObject pageOf(JsonArray records, int total) {
        JsonObject p = new JsonObject();
        p.add("records", records);
        p.addProperty("total", total);
        return p;
    }
}
