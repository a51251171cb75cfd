/*
 * Stand-in backend (see StubServer): orders and payment. Lists, details and timelines are read
 * from the orders State.addOrder stores; a payment is complete only when a coupon covers the
 * whole price (odpyst). The cashier answers a WeChat pay request and leaves the order unpaid.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;

class OrderApi {
    static final int UNPAID = 33;
    static final int PAID = 34;
    /** States of orders placed or paid and still in service ("awaiting receipt"). */
    static final int[] IN_SERVICE = {34, 35, 36, 65, 66, 354, 385};
    /** The service a coupon is for (couat), by order kind from 4194305 (repair, cleaning, recycling). */
    static final String[] SERVICES = {"维修服务", "清洗服务", "回收服务"};

    static void register(StubServer s) {
        s.route("/asset/v1/fuodls", OrderApi::list);
        s.route("/asset/v1/etoddt", OrderApi::detail);
        s.route("/asset/v1/etodsta", OrderApi::states);
        s.route("/asset/v1/odpqd", OrderApi::payDetail);
        s.route("/member/v1/canusecous", OrderApi::usableCoupons);
        s.route("/asset/v1/odpyst", OrderApi::lockCoupon);
        s.route("/cashier/v1/payRequest", OrderApi::payRequest);
    }

    /** rodst 0 all, 1 unpaid, 2 awaiting receipt (the order-count statuses 3, 1, 2). */
    static boolean inList(JSONObject order, int rodst) {
        int st = order.getIntValue("ostid");
        if (rodst == 1) {
            return st == UNPAID;
        }
        if (rodst == 2) {
            return Arrays.stream(IN_SERVICE).anyMatch(x -> x == st);
        }
        return true;
    }

    static JSONObject find(JSONObject user, String oid) {
        JSONArray orders = user.getJSONArray("orders");
        for (int i = 0; orders != null && i < orders.size(); i++) {
            if (orders.getJSONObject(i).getString("oid").equals(oid)) {
                return orders.getJSONObject(i);
            }
        }
        return null;
    }

    /** curpg (from 1), len, rodst: one page of the user's orders in that list, newest first. */
    static Object list(Req req) {
        JSONObject u = req.user();
        if (u == null) {
            return req.sessionError();
        }
        int rodst = (int) req.ql("rodst", 0);
        int page = (int) req.ql("curpg", 1);
        int len = (int) req.ql("len", 10);
        JSONArray all = new JSONArray();
        for (Object o : req.state.list(u, "orders")) {
            if (inList((JSONObject) o, rodst)) {
                all.add(o);
            }
        }
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * len; i < Math.min(all.size(), page * len); i++) {
            JSONObject o = all.getJSONObject(i);
            rows.add(StubServer.obj("oid", o.get("oid"), "sotp", o.get("sotp"), "ostid", o.get("ostid"),
                    "ocrt", o.get("ocrt"), "oprt", 0, "amount", o.get("amount"), "fcont", o.get("fcont"),
                    "scont", o.get("scont"), "num", 1, "userPay", o.get("userPay")));
        }
        return StubServer.obj("page", page, "total", all.size(), "odlst", rows);
    }

    static Object detail(Req req) {
        JSONObject u = req.user();
        if (u == null) {
            return req.sessionError();
        }
        JSONObject o = find(u, req.q("otn"));
        if (o == null) {
            return Reply.fail(404, "订单不存在");
        }
        JSONArray goods = o.getJSONArray("gdls");
        if (goods == null) {
            goods = new JSONArray();
            goods.add(StubServer.obj("title", o.get("fcont"), "desc", o.get("scont"), "gdnu", 1,
                    "gdpr", o.get("amount"), "odste", o.get("ostid")));
        }
        return StubServer.obj("ordNm", o.getOrDefault("ordNm", o.get("oid")), "odst", o.get("ostid"),
                "userPay", o.get("userPay"), "cname", o.get("cname"), "cphone", o.get("cphone"),
                "faddr", o.get("faddr"), "ots", o.getOrDefault("ots", o.get("ocrt")), "dodt", o.get("ocrt"),
                "msg", o.get("msg"), "gtam", o.get("amount"), "ramp", o.getIntValue("ramp"),
                "prch", o.getBooleanValue("prch"), "gdls", goods);
    }

    static Object states(Req req) {
        JSONObject u = req.user();
        if (u == null) {
            return req.sessionError();
        }
        JSONObject o = find(u, req.q("otn"));
        if (o == null) {
            return Reply.fail(404, "订单不存在");
        }
        Object ots = o.getOrDefault("ots", o.get("ocrt"));
        return StubServer.obj("ordNm", o.getOrDefault("ordNm", o.get("oid")), "odtype", o.get("sotp"),
                "sobi", StubServer.obj("title", o.get("fcont"), "desc", o.get("scont"), "ots", ots, "ote", ots,
                        "imgs", new JSONArray()),
                "sdfmcl", o.getJSONArray("sdfmcl"));
    }

    /** Price, to pay and a coupon already locked to the order (cpsl, cpprc); only for unpaid orders. */
    static Object payDetail(Req req) {
        JSONObject u = req.user();
        if (u == null) {
            return req.sessionError();
        }
        JSONObject o = find(u, req.q("otn"));
        if (o == null || !payable(o)) {
            return Reply.fail(40010, "订单无需支付");
        }
        JSONObject body = StubServer.obj("title", o.get("fcont"), "prcttl", o.get("amount"), "pttl", toPay(o));
        if (o.containsKey("cpsl")) {
            body.put("cpsl", o.get("cpsl"));
            body.put("cpprc", o.get("cpprc"));
        }
        return body;
    }

    /** The user's unused, unexpired coupons for the order's service, not locked to another order, whose minimum the price meets. */
    static Object usableCoupons(Req req) {
        JSONObject u = req.user();
        if (u == null) {
            return req.sessionError();
        }
        JSONObject o = find(u, req.q("otn"));
        JSONArray out = new JSONArray();
        for (Object c : req.state.list(u, "coupons")) {
            if (o != null && usable((JSONObject) c, o)) {
                JSONObject row = (JSONObject) ((JSONObject) c).clone();
                row.remove("state");
                row.remove("coumin");
                row.remove("lockOid");
                out.add(row);
            }
        }
        return out.isEmpty() ? Reply.fail(404, "无可用优惠券") : StubServer.obj("coulst", out);
    }

    /**
     * Locks the coupon counum to the order and answers what is left to pay (the coupon's own value
     * counts, not the coumy sent). When nothing is left the order is paid: state 34, the coupon used.
     */
    static Object lockCoupon(Req req) {
        JSONObject u = req.user();
        if (u == null) {
            return req.sessionError();
        }
        JSONObject o = find(u, req.q("otn"));
        if (o == null || !payable(o)) {
            return Reply.fail(40010, "订单无需支付");
        }
        JSONObject coupon = null;
        for (Object c : req.state.list(u, "coupons")) {
            if (((JSONObject) c).getString("counum").equals(req.q("counum"))) {
                coupon = (JSONObject) c;
            }
        }
        if (coupon == null || !usable(coupon, o)) {
            return Reply.fail(40011, "优惠券不可用");
        }
        for (Object c : req.state.list(u, "coupons")) {
            if (o.getString("oid").equals(((JSONObject) c).getString("lockOid"))) {
                ((JSONObject) c).remove("lockOid");
            }
        }
        coupon.put("lockOid", o.getString("oid"));
        o.put("cpsl", coupon.getString("counum"));
        o.put("cpprc", coupon.getIntValue("coumy"));
        long price = toPay(o);
        if (price <= 0) {
            coupon.put("state", 3);
            advance(o, PAID);
            o.put("userPay", false);
        }
        return StubServer.obj("price", price);
    }

    /** The cashier: a WeChat pay request for an unpaid order. The order stays unpaid. */
    static Object payRequest(Req req) throws Exception {
        JSONObject u = req.user();
        if (u == null) {
            return req.sessionError();
        }
        JSONObject d = req.data();
        JSONObject o = find(u, d.getString("od"));
        if (o == null || !payable(o) || d.getIntValue("chaid") != 2) {
            return Reply.fail(40010, "订单无需支付");
        }
        String prepay = "wx" + o.getString("oid") + req.state.nextId();
        String nonce = Long.toHexString(req.state.nextId() * 7919);
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = new BigInteger(1, MessageDigest.getInstance("MD5").digest(State.utf8(prepay + nonce + ts + toPay(o))))
                .toString(16).toUpperCase();
        o.put("prepayid", prepay);
        return StubServer.obj("partnerid", "1900000109", "prepayid", prepay, "noncestr", nonce, "timestamp", ts,
                "package", "Sign=WXPay", "sign", sign);
    }

    static boolean payable(JSONObject o) {
        return o.getIntValue("ostid") == UNPAID && o.getBooleanValue("userPay");
    }

    static long toPay(JSONObject o) {
        return Math.max(o.getLongValue("amount") - o.getLongValue("cpprc"), 0);
    }

    static boolean usable(JSONObject c, JSONObject order) {
        long now = System.currentTimeMillis();
        String lock = c.getString("lockOid");
        return c.getIntValue("state") == 1 && c.getLongValue("coucut") <= now && c.getLongValue("coucute") > now
                && c.getLongValue("coumin") <= order.getLongValue("amount")
                && (lock == null || lock.equals(order.getString("oid")))
                && Arrays.asList("全部服务", SERVICES[order.getIntValue("sotp") - RepairApi.ODTYPE]).contains(c.getString("couat"));
    }

    /** The order moves to state st: a new head entry in its timeline, and its goods follow. */
    static void advance(JSONObject o, int st, String... sdct) {
        int from = o.getIntValue("ostid");
        o.put("ostid", st);
        o.put("odst", st);
        o.getJSONArray("sdfmcl").add(0, StubServer.obj("sdfmst", st, "sdct", new JSONArray(Arrays.asList((Object[]) sdct)),
                "sdfmtm", System.currentTimeMillis()));
        JSONArray goods = o.getJSONArray("gdls");
        for (int i = 0; goods != null && i < goods.size(); i++) {
            if (goods.getJSONObject(i).getIntValue("odste") == from) {
                goods.getJSONObject(i).put("odste", st);
            }
        }
    }
}
