/*
 * Serves wallet endpoints by attaching handlers to a Server for balances, withdrawal records,
 * statement lists, withdrawal settings, withdrawal requests and binding WeChat or Alipay accounts.
 * No balance is stored: ledger replays the driver's statements of one income type in list order,
 * adding money for operateType 1 and subtracting it otherwise, and balance takes the last running
 * total. A withdrawal passes, in order, checks on type, minimum and balance, bound account,
 * weekday and time period, and today's count before it appends a withdrawal record and an outgoing
 * statement through post. Handlers read and change the shared State and the request's driver
 * object directly.
 */
package server;

// Part of the stand-in backend (see Server): wallet and withdrawal — balances kept
// as a ledger of statements per income type (ORDER_INCOME, ACTIVITY_INCOME, E_FAMILY_INCOME),
// withdrawal within data.json's withdrawRule, and the WeChat/Alipay accounts paid out to.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import static server.Server.fail;
import static server.Server.ok;
import static server.State.empty;
import static server.State.num;
import static server.State.str;

final class Wallet {
    static final String[] TYPES = {"ORDER_INCOME", "ACTIVITY_INCOME", "E_FAMILY_INCOME"};

    private Wallet() {
    }

    static void register(Server s) {
        State st = s.state;
        s.on("GET", "driver/personal/getDriverWallet", false, r -> {
            JsonObject w = new JsonObject();
            BigDecimal order = balance(st, r.driver, TYPES[0]);
            BigDecimal activity = balance(st, r.driver, TYPES[1]);
            BigDecimal family = balance(st, r.driver, TYPES[2]);
            w.addProperty("balance", order);
            w.addProperty("activityBalance", activity);
            w.addProperty("recommendBalance", family);
            w.addProperty("totalMoney", order.add(activity).add(family));
            w.addProperty("driverId", str(r.driver, "id"));
            w.addProperty("phone", str(r.driver, "phone"));
            return ok(w);
        });
        s.on("GET", "driver/personal/getWithdrawRecordList", false, r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : st.list("withdrawals")) {
                JsonObject w = e.getAsJsonObject();
                if (str(r.driver, "id").equals(str(w, "driverId")) && String.valueOf(r.str("withdrawType")).equals(str(w, "withdrawType"))) {
                    mine.add(0, w);
                }
            }
            JsonArray records = new JsonArray();
            Orders.page(mine, r).forEach(records::add);
            return ok(Orders.pageOf(records, mine.size()));
        });
        s.on("GET", "driver/personal/getStatementList", false, r -> {
            String from = empty(r.str("startDate")) ? "" : r.str("startDate");
            String to = empty(r.str("endDate")) ? "9999" : r.str("endDate") + " 99";
            List<JsonObject> mine = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject line : ledger(st, r.driver, String.valueOf(r.str("balanceType")))) {
                if (str(line, "createTime").compareTo(from) >= 0 && str(line, "createTime").compareTo(to) <= 0) {
                    mine.add(0, line);
                    total = total.add(num(line, "operateType", 1) == 1 ? line.get("money").getAsBigDecimal() : BigDecimal.ZERO);
                }
            }
            JsonArray list = new JsonArray();
            Orders.page(mine, r).forEach(list::add);
            JsonObject out = new JsonObject();
            out.add("driverStatementVoList", list);
            out.addProperty("totalMoney", total);
            return ok(out);
        });
        s.on("GET", "driver/withdraw/queryConfig", false, r -> {
            JsonObject c = new JsonObject();
            for (String f : new String[]{"openid", "nickname", "aliAccount", "aliName"}) {
                c.addProperty(f, str(r.driver, f));
            }
            JsonObject detail = new JsonObject();
            detail.add("periods", st.root.getAsJsonObject("withdrawRule").get("periods"));
            c.add("withdrawConfigDetail", detail);
            return ok(c);
        });
        s.on("POST", "driver/withdraw/apply", false, r -> {
            JsonObject rule = st.root.getAsJsonObject("withdrawRule");
            String type = String.valueOf(r.str("type"));
            String way = String.valueOf(r.str("payType"));
            BigDecimal money = empty(r.str("withdrawMoney")) ? BigDecimal.ZERO : new BigDecimal(r.str("withdrawMoney"));
            if (!List.of(TYPES).contains(type)) {
                return fail(400, "提现类型错误");
            }
            if (money.compareTo(rule.get("minMoney").getAsBigDecimal()) < 0 || money.compareTo(balance(st, r.driver, type)) > 0) {
                return fail(400, "提现金额不正确或余额不足");
            }
            if (way.equals("wxPay") ? empty(str(r.driver, "openid")) || !str(r.driver, "openid").equals(r.str("openid"))
                    : !way.equals("aliPay") || empty(str(r.driver, "aliAccount")) || !str(r.driver, "aliAccount").equals(r.str("aliAccount"))) {
                return fail(400, "请先绑定提现账户");
            }
            if (!inPeriod(rule.getAsJsonArray("periods"))) {
                return fail(400, "不在提现时间内");
            }
            String today = LocalDate.now().toString();
            int times = 0;
            for (JsonElement e : st.list("withdrawals")) {
                JsonObject w = e.getAsJsonObject();
                times += str(r.driver, "id").equals(str(w, "driverId")) && str(w, "createTime").startsWith(today) ? 1 : 0;
            }
            if (times >= num(rule, "timesPerDay", 1)) {
                return fail(400, "今日提现次数已用完");
            }
            JsonObject w = new JsonObject();
            w.addProperty("driverId", str(r.driver, "id"));
            w.addProperty("withdrawType", type);
            w.addProperty("status", 1);
            w.addProperty("way", way);
            w.addProperty("money", money);
            w.addProperty("createTime", State.now());
            st.list("withdrawals").add(w);
            post(st, r.driver, type, 2, money, "提现", null);
            return ok();
        });
        s.on("POST", "driver/bindWeChat", false, r -> {
            if (empty(r.str("openId"))) {
                return fail(400, "微信授权失败");
            }
            r.driver.addProperty("openid", r.str("openId"));
            r.driver.addProperty("nickname", r.str("nickname"));
            return ok();
        });
        s.on("POST", "driver/bindALiPay", false, r -> {
            if (empty(r.str("account")) || empty(r.str("name"))) {
                return fail(400, "请填写支付宝账号和姓名");
            }
            r.driver.addProperty("aliAccount", r.str("account"));
            r.driver.addProperty("aliName", r.str("name"));
            return ok();
        });
    }

    /** Adds a statement: operateType 1 money in, 2 money out. */
    static void post(State st, JsonObject driver, String type, int operateType, BigDecimal money, String comment, JsonObject order) {
        JsonObject line = new JsonObject();
        line.addProperty("id", st.newId());
        line.addProperty("driverId", str(driver, "id"));
        line.addProperty("balanceType", type);
        line.addProperty("operateType", operateType);
        line.addProperty("money", money);
        line.addProperty("comment", comment);
        line.addProperty("orderId", str(order, "id"));
        line.addProperty("orderNo", str(order, "num"));
        line.addProperty("createTime", State.now());
        st.list("statements").add(line);
    }

    /** The driver's statements of a type, oldest first, with the balance before and after each. */
    static List<JsonObject> ledger(State st, JsonObject driver, String type) {
        List<JsonObject> out = new ArrayList<>();
        BigDecimal bal = BigDecimal.ZERO;
        for (JsonElement e : st.list("statements")) {
            JsonObject line = e.getAsJsonObject();
            if (str(driver, "id").equals(str(line, "driverId")) && type.equals(str(line, "balanceType"))) {
                JsonObject l = line.deepCopy();
                BigDecimal m = line.get("money").getAsBigDecimal();
                l.addProperty("beforeOperateMoney", bal);
                bal = num(line, "operateType", 1) == 1 ? bal.add(m) : bal.subtract(m);
                l.addProperty("afterOperateMoney", bal);
                l.addProperty("balanceNo", str(line, "id"));
                out.add(l);
            }
        }
        return out;
    }

    static BigDecimal balance(State st, JsonObject driver, String type) {
        List<JsonObject> l = ledger(st, driver, type);
        return l.isEmpty() ? BigDecimal.ZERO : l.get(l.size() - 1).get("afterOperateMoney").getAsBigDecimal();
    }

    /** True when now falls in one of the periods (weedDay 1 Monday .. 7 Sunday, periodTime [from, to]). */
    private static boolean inPeriod(JsonArray periods) {
        String now = LocalTime.now().toString().substring(0, 5);
        for (JsonElement e : periods) {
            JsonObject p = e.getAsJsonObject();
            JsonArray t = p.getAsJsonArray("periodTime");
            if (num(p, "weedDay", 0) == LocalDate.now().getDayOfWeek().getValue()
                    && now.compareTo(t.get(0).getAsString()) >= 0 && now.compareTo(t.get(1).getAsString()) <= 0) {
                return true;
            }
        }
        return false;
    }
}
