/*
 * Each handler registered on the Server reads the shared State and answers through ok or fail.
 * Activity handlers first narrow the activities to those whose cityIds and driverClasses hold the
 * driver's values. They then count the orders on a day with ordersOn, which returns nothing unless
 * LoginHome.runsFor accepts that day. The award goes to the rule with the highest goal the count
 * meets. History walks back 30 days, today included, and labels today as in progress. Paged
 * answers copy the body's pagination into r.params before calling Orders.page, which reads the
 * paging from there.
 */
package server;

// Part of the stand-in backend (see Server): rewards and activities — commission
// and red-packet profits, recommended passengers, e-family activities, and the driver's activities
// (today, not begun, history, detail with award rules, the orders that counted), whose progress is
// counted from the driver's orders finished on the day.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static server.Server.fail;
import static server.Server.ok;
import static server.State.empty;
import static server.State.num;
import static server.State.str;

final class Rewards {
    private Rewards() {
    }

    static void register(Server s) {
        State st = s.state;
        s.on("GET", "driver/profit/getOrderProfit", false, r -> {
            JsonObject out = profits(st, r, "commission");
            out.add("totalOrderProfit", out.remove("total"));
            return ok(out);
        });
        s.on("GET", "driver/profit/getRedEnvelopesProfit", false, r -> {
            JsonObject out = profits(st, r, "redEnvelope");
            out.add("totalRedEnvelopes", out.remove("total"));
            out.addProperty("passengerNumber", passengers(st, r.driver).size());
            return ok(out);
        });
        s.on("GET", "driver/profit/bindingPassengers", false, r -> ok(passengers(st, r.driver)));
        s.on("POST", "driver/activity/query/eFamilyList", false, r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : st.list("eFamilyActivities")) {
                if (e.getAsJsonObject().getAsJsonArray("driverIds").contains(r.driver.get("id"))) {
                    mine.add(e.getAsJsonObject());
                }
            }
            JsonArray records = new JsonArray();
            pageOf(mine, r).forEach(records::add);
            return ok(Orders.pageOf(records, mine.size()));
        });
        s.on("GET", "driver/activity/query/todayActivity", false, r -> ok(LoginHome.todayActivities(st, r.driver)));
        s.on("GET", "driver/activity/query/openButNotStartActivity", false, r -> {
            JsonArray out = new JsonArray();
            String today = LocalDate.now().toString();
            for (JsonObject a : activities(st, r.driver)) {
                if (str(a, "startTime").substring(0, 10).compareTo(today) > 0) {
                    JsonObject n = new JsonObject();
                    for (String f : new String[]{"id", "name", "startTime", "endTime", "activeAreaNameStr"}) {
                        n.add(f, a.get(f));
                    }
                    out.add(n);
                }
            }
            return ok(out);
        });
        s.on("POST", "driver/activity/query/historyActivity", false, r -> {
            List<JsonObject> days = new ArrayList<>();
            LocalDate today = LocalDate.now();
            for (LocalDate day = today; day.isAfter(today.minusDays(30)); day = day.minusDays(1)) {
                for (JsonObject a : activities(st, r.driver)) {
                    if (LoginHome.runsFor(a, r.driver, day.toString())) {
                        BigDecimal award = award(a, ordersOn(st, r.driver, a, day.toString()).size());
                        JsonObject h = new JsonObject();
                        h.addProperty("activityId", str(a, "id"));
                        h.addProperty("name", str(a, "name"));
                        h.addProperty("activityName", str(a, "name"));
                        h.add("startTime", a.get("startTime"));
                        h.add("endTime", a.get("endTime"));
                        h.addProperty("createTime", day + " 00:00:00");
                        h.addProperty("currentDay", day.toString());
                        h.add("activeAreaNameStr", a.get("activeAreaNameStr"));
                        h.addProperty("awardMoney", award);
                        h.addProperty("awardStatus", day.equals(today) ? "进行中" : award.signum() > 0 ? "已达标" : "未达标");
                        days.add(h);
                    }
                }
            }
            JsonArray records = new JsonArray();
            pageOf(days, r).forEach(records::add);
            return ok(Orders.pageOf(records, days.size()));
        });
        s.on("POST", "driver/activity/query/newActivity", false, r -> {
            JsonObject a = st.find("activities", "id", r.str("activityId"));
            if (a == null || !activities(st, r.driver).contains(a)) {
                return fail(404, "活动不存在");
            }
            String day = recordDay(r);
            int done = ordersOn(st, r.driver, a, day).size();
            String today = LocalDate.now().toString();
            JsonObject d = new JsonObject();
            for (String f : new String[]{"name", "settleCycle", "taskCycle", "activeAreaNameStr", "orderPayTypeStr", "driverClassStr",
                    "startTime", "endTime", "orderPayType"}) {
                d.add(f, a.get(f));
            }
            d.addProperty("activeTime", str(a, "periodsStr"));
            d.addProperty("businessType", str(a, "businessType").toUpperCase());
            d.add("driverClass", a.get("driverClasses"));
            d.addProperty("status", str(a, "startTime").substring(0, 10).compareTo(today) > 0 ? "NOT_SHOWED"
                    : str(a, "endTime").substring(0, 10).compareTo(today) < 0 ? "FINISHED" : "IN_PROGRESS");
            JsonArray rules = new JsonArray();
            for (JsonElement e : a.getAsJsonArray("awardRules")) {
                JsonObject rule = e.getAsJsonObject().deepCopy();
                rule.addProperty("done", done >= num(rule, "goal", 0));
                rule.addProperty("activityType", str(a, "type"));
                rules.add(rule);
            }
            d.add("awardRuleVoList", rules);
            JsonObject p = new JsonObject();
            p.addProperty("awardMoney", award(a, done));
            p.addProperty("activityEndAwardMoney", award(a, done));
            p.addProperty("activityCloseAwardMoney", 0);
            p.addProperty("orderNumber", done);
            d.add("driverTaskProcess", p);
            return ok(d);
        });
        s.on("GET", "driver/activity/query/activityOrders", false, r -> {
            JsonObject a = st.find("activities", "id", r.str("activityId"));
            if (a == null) {
                return fail(404, "活动不存在");
            }
            JsonArray out = new JsonArray();
            for (JsonObject o : ordersOn(st, r.driver, a, recordDay(r))) {
                JsonObject row = "city".equals(str(o, "type")) ? LoginHome.orderData(o, r.base).getAsJsonObject("order") : LoginHome.fastOrder(o, r.base);
                // The list tells the business by operationName: "city" or "express".
                row.addProperty("operationName", str(o, "type"));
                out.add(row);
            }
            return ok(out);
        });
    }

    /** The day a request names (recordDay "yyyy-MM-dd..."), else today. */
    private static String recordDay(Server.Req r) {
        return empty(r.str("recordDay")) ? LocalDate.now().toString() : r.str("recordDay").substring(0, 10);
    }

    /** The activities open to the driver's city and class, whatever their dates. */
    private static List<JsonObject> activities(State st, JsonObject d) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("activities")) {
            JsonObject a = e.getAsJsonObject();
            if (a.getAsJsonArray("cityIds").contains(d.get("cityId")) && a.getAsJsonArray("driverClasses").contains(d.get("driverClass"))) {
                out.add(a);
            }
        }
        return out;
    }

    /** The driver's orders of the activity's business type finished on the day, if the activity runs then. */
    static List<JsonObject> ordersOn(State st, JsonObject d, JsonObject a, String day) {
        List<JsonObject> out = new ArrayList<>();
        if (!LoginHome.runsFor(a, d, day)) {
            return out;
        }
        for (JsonObject o : st.orders(d, str(a, "businessType"))) {
            if (LoginHome.finishedOn(o, day)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The award of the highest rule whose goal the count meets, or zero. */
    static BigDecimal award(JsonObject a, int done) {
        BigDecimal award = BigDecimal.ZERO;
        int best = -1;
        for (JsonElement e : a.getAsJsonArray("awardRules")) {
            JsonObject rule = e.getAsJsonObject();
            if (done >= num(rule, "goal", 0) && num(rule, "goal", 0) > best) {
                best = num(rule, "goal", 0);
                award = rule.get("award").getAsBigDecimal();
            }
        }
        return award;
    }

    /** The driver's profits of a kind, newest first and paged, with their total. */
    private static JsonObject profits(State st, Server.Req r, String kind) {
        List<JsonObject> mine = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : st.list("profits")) {
            JsonObject p = e.getAsJsonObject();
            if (str(r.driver, "id").equals(str(p, "driverId")) && kind.equals(str(p, "kind"))) {
                mine.add(0, p);
                total = total.add(p.get("awardMoney").getAsBigDecimal());
            }
        }
        JsonArray list = new JsonArray();
        Orders.page(mine, r).forEach(list::add);
        JsonObject out = new JsonObject();
        out.add("driverOrderProfitList", list);
        out.addProperty("total", total);
        return out;
    }

    /** The passengers the driver recommended (RecomPassengerPro), phone masked. */
    private static JsonArray passengers(State st, JsonObject d) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("passengers")) {
            JsonObject p = e.getAsJsonObject();
            if (str(d, "id").equals(str(p, "recommenderId"))) {
                JsonObject rp = new JsonObject();
                rp.addProperty("passengerPhoneNumber", str(p, "phone").replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                rp.add("createTime", p.get("createTime"));
                out.add(rp);
            }
        }
        return out;
    }

    /** The page asked for by the body's pagination {pageNumber, pageSize}. */
    private static List<JsonObject> pageOf(List<JsonObject> all, Server.Req r) {
        JsonObject p = State.obj(r.json, "pagination");
        r.params.put("pageNumber", String.valueOf(num(p, "pageNumber", 1)));
        r.params.put("pageSize", String.valueOf(num(p, "pageSize", 10)));
        return Orders.page(all, r);
    }
}
