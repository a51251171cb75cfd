/*
 * Stand-in backend (see StubServer): repair. Categories, brands and models come from seed/repair.json;
 * faults come from its fault table (repairFaults: groups by category, each sub a fault with its
 * solution; a sub with "attrs" is offered only when one of those attributes is chosen, and
 * "attrPrice" gives the solution's price when that attribute is chosen). Solutions, temp orders,
 * orders and the best coupon are computed from the request and the user's state.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashSet;
import java.util.Set;

class RepairApi {
    static final int ODTYPE = 4194305;

    static void register(StubServer s) {
        s.route("/repair/v1/eacategory", req -> StubServer.obj("eacatgs", req.state.seedArray("repairCategories")));
        s.route("/repair/v1/brands", req -> StubServer.obj("brands", pick(req.state.seedArray("repairBrands"), req, false)));
        s.route("/repair/v1/queryModelsByBrand", req -> StubServer.obj("models", pick(req.state.seedArray("repairModels"), req, true)));
        s.route("/repair/v1/malfunction", RepairApi::malfunction);
        s.route("/repair/v1/solution", RepairApi::solution);
        s.route("/member/v1/getMaxAvailableCoupon", RepairApi::bestCoupon);
        s.route("/repair/v1/saveTempOrder", RepairApi::saveTempOrder);
        s.route("/repair/v1/saveOrder", RepairApi::saveOrder);
    }

    /** The seed rows of the asked category (eacid), and brand (brdid) when byBrand. */
    static JSONArray pick(JSONArray all, Req req, boolean byBrand) {
        JSONArray out = new JSONArray();
        for (int i = 0; i < all.size(); i++) {
            JSONObject o = all.getJSONObject(i);
            if (o.getLongValue("eacid") == req.ql("eacid", -1) && (!byBrand || o.getLongValue("brdid") == req.ql("brdid", -1))) {
                out.add(o);
            }
        }
        return out;
    }

    /** The attribute ids chosen in attrsjson.attrs (one per group when the app sends them all). */
    static Set<Long> chosenAttrs(JSONObject data) {
        Set<Long> ids = new HashSet<>();
        JSONObject attrsjson = data.getJSONObject("attrsjson");
        JSONArray attrs = attrsjson == null ? null : attrsjson.getJSONArray("attrs");
        for (int i = 0; attrs != null && i < attrs.size(); i++) {
            ids.add(attrs.getJSONObject(i).getLongValue("attrid"));
        }
        return ids;
    }

    static boolean offered(JSONObject sub, Set<Long> attrs) {
        JSONArray only = sub.getJSONArray("attrs");
        if (only == null) {
            return true;
        }
        for (int i = 0; i < only.size(); i++) {
            if (attrs.contains(only.getLong(i))) {
                return true;
            }
        }
        return false;
    }

    /** The fault groups of the category, each with the subs offered for the chosen attributes. */
    static JSONArray faults(Req req, long eacid, Set<Long> attrs) {
        JSONArray all = req.state.seedArray("repairFaults");
        JSONArray out = new JSONArray();
        for (int i = 0; i < all.size(); i++) {
            JSONObject g = all.getJSONObject(i);
            if (!g.getJSONArray("eacids").toJavaList(Long.class).contains(eacid)) {
                continue;
            }
            JSONArray subs = new JSONArray();
            for (int j = 0; j < g.getJSONArray("subs").size(); j++) {
                JSONObject sub = g.getJSONArray("subs").getJSONObject(j);
                if (offered(sub, attrs)) {
                    subs.add(StubServer.obj("mlfid", sub.getLongValue("mlfid"), "mlfnm", sub.getString("mlfnm"),
                            "multi", g.getBooleanValue("multi"), "groupId", g.getLongValue("mlfid"), "sub", sub));
                }
            }
            out.add(StubServer.obj("mlfid", g.getLongValue("mlfid"), "mlfnm", g.getString("mlfnm"), "multi", g.getBooleanValue("multi"), "subs", subs));
        }
        return out;
    }

    static Object malfunction(Req req) {
        JSONArray groups = faults(req, req.ql("eacid", -1), chosenAttrs(req.data()));
        for (int i = 0; i < groups.size(); i++) {
            for (Object sub : groups.getJSONObject(i).getJSONArray("subs")) {
                ((JSONObject) sub).remove("sub");
                ((JSONObject) sub).remove("groupId");
            }
        }
        return StubServer.obj("mlfs", groups);
    }

    /** The solution of each asked fault offered for these attributes, priced from the fault table; null when none. */
    static JSONObject price(Req req, long eacid, JSONObject data, JSONArray mlfids) {
        Set<Long> attrs = chosenAttrs(data);
        JSONArray groups = faults(req, eacid, attrs);
        JSONArray solns = new JSONArray();
        long total = 0;
        for (int k = 0; mlfids != null && k < mlfids.size(); k++) {
            for (int i = 0; i < groups.size(); i++) {
                for (Object o : groups.getJSONObject(i).getJSONArray("subs")) {
                    JSONObject f = (JSONObject) o;
                    if (f.getLongValue("mlfid") != mlfids.getLongValue(k)) {
                        continue;
                    }
                    JSONObject sub = f.getJSONObject("sub");
                    long price = sub.getLongValue("price");
                    JSONObject byAttr = sub.getJSONObject("attrPrice");
                    for (Long a : attrs) {
                        if (byAttr != null && byAttr.containsKey(String.valueOf(a))) {
                            price = byAttr.getLongValue(String.valueOf(a));
                        }
                    }
                    total += price;
                    solns.add(StubServer.obj("solnid", sub.getLongValue("solnid"), "solnnm", sub.getString("solnnm"),
                            "mlfid", f.getLongValue("mlfid"), "mlfnm", f.getString("mlfnm"), "price", price, "groupId", f.getLongValue("groupId")));
                }
            }
        }
        return solns.isEmpty() ? null : StubServer.obj("totalPrice", (double) total, "solns", solns);
    }

    static Object solution(Req req) {
        JSONObject data = req.data();
        JSONObject body = price(req, req.ql("eacid", -1), data, data.getJSONArray("mlfidsjson"));
        return body == null ? Reply.fail(40010, "暂无维修方案") : body;
    }

    /** Of the coupons usable on a repair of this price (sgpl, cents; OrderApi.usable), the one worth most. */
    static Object bestCoupon(Req req) {
        JSONObject u = req.user();
        if (u == null) {
            return req.sessionError();
        }
        JSONArray macbl = req.data().getJSONArray("macbl");
        double amount = macbl == null || macbl.isEmpty() ? 0 : macbl.getJSONObject(0).getDoubleValue("sgpl");
        JSONObject best = null;
        for (Object o : req.state.list(u, "coupons")) {
            JSONObject c = (JSONObject) o;
            if (OrderApi.usable(c, StubServer.obj("sotp", ODTYPE, "amount", amount))
                    && (best == null || c.getLongValue("coumy") > best.getLongValue("coumy"))) {
                best = c;
            }
        }
        if (best == null) {
            return Reply.fail(404, "没有可用的优惠券");
        }
        return StubServer.obj("copnum", best.getString("counum"), "copp", best.getLongValue("coumy"),
                "enable", best.getLongValue("coucut"), "disable", best.getLongValue("coucute"));
    }

    /** Prices the chosen solutions again and keeps them as the user's temp order. */
    static Object saveTempOrder(Req req) {
        JSONObject u = req.user();
        if (u == null) {
            return req.sessionError();
        }
        JSONObject data = req.data();
        JSONArray mlfids = new JSONArray();
        JSONArray solnmap = data.getJSONObject("solnjson") == null ? null : data.getJSONObject("solnjson").getJSONArray("solnmap");
        for (int i = 0; solnmap != null && i < solnmap.size(); i++) {
            mlfids.add(solnmap.getJSONObject(i).getLongValue("mlfid"));
        }
        JSONObject priced = price(req, data.getLongValue("eacid"), data, mlfids);
        if (priced == null) {
            return Reply.fail(40010, "暂无维修方案");
        }
        String model = "";
        for (Object o : req.state.seedArray("repairModels")) {
            if (((JSONObject) o).getLongValue("mdld") == data.getLongValue("mdld")) {
                model = ((JSONObject) o).getString("mdnm");
            }
        }
        for (Object o : req.state.seedArray("repairBrands")) {
            if (((JSONObject) o).getLongValue("brdid") == data.getLongValue("brdid")) {
                model = ((JSONObject) o).getString("brdnm") + " " + model;
                break;
            }
        }
        String tempoid = "R" + req.state.nextId();
        req.state.list(u, "repairTemps").add(StubServer.obj("tempoid", tempoid, "model", model,
                "amount", priced.getDoubleValue("totalPrice"), "solns", priced.getJSONArray("solns")));
        return StubServer.obj("oid", tempoid, "tempoid", tempoid);
    }

    /**
     * Places the temp order at one of the user's addresses in the served areas, on a day of the repair
     * window (as the recycling stand-in keeps them); it then shows among the user's orders.
     */
    static Object saveOrder(Req req) {
        JSONObject u = req.user();
        if (u == null) {
            return req.sessionError();
        }
        JSONObject data = req.data();
        JSONArray ids = data.getJSONArray("tempoids");
        JSONObject temp = null;
        for (Object o : req.state.list(u, "repairTemps")) {
            if (ids != null && ids.contains(((JSONObject) o).getString("tempoid"))) {
                temp = (JSONObject) o;
            }
        }
        if (temp == null) {
            return Reply.fail(500, "订单不存在");
        }
        long aptstart = data.getLongValue("aptstart");
        if (!RecoverApi.inWindow(req.state, ODTYPE, aptstart)) {
            return Reply.fail(40004, "请选择上门时间");
        }
        JSONObject addr = RecoverApi.address(req, u, data.get("addr"));
        if (addr == null) {
            return Reply.fail(40005, "请选择服务地址");
        }
        if (!RecoverApi.covered(req.state, addr.get("area"))) {
            return Reply.fail(40011, "该地区暂不支持维修业务");
        }
        String msg = data.getString("msg") == null ? "" : data.getString("msg");
        if (msg.length() > 100) {
            return Reply.fail(40006, "留言至多100个字");
        }
        JSONArray gdls = new JSONArray();
        StringBuilder faults = new StringBuilder();
        for (Object o : temp.getJSONArray("solns")) {
            JSONObject s = (JSONObject) o;
            gdls.add(StubServer.obj("title", s.getString("mlfnm"), "desc", s.getString("solnnm"), "gdnu", 1, "gdpr", s.getLongValue("price"), "odste", 33));
            faults.append(faults.length() == 0 ? "" : "、").append(s.getString("mlfnm"));
        }
        String title = temp.getString("model") + " 维修";
        JSONObject order = req.state.addOrder(u, ODTYPE, temp.getLongValue("amount"), StubServer.obj(
                "fcont", title, "scont", faults.toString(), "cname", addr.getString("cname"), "cphone", addr.getString("cphone"),
                "faddr", addr.getString("region") + " " + addr.getString("addr"), "ots", aptstart, "ote", data.getLongValue("aptend"),
                "msg", msg, "ramp", 0, "prch", false, "gdls", gdls,
                "sobi", StubServer.obj("title", title, "desc", faults.toString(), "ots", aptstart, "ote", data.getLongValue("aptend"), "imgs", new JSONArray())));
        req.state.list(u, "repairTemps").remove(temp);
        return StubServer.obj("oid", order.getString("oid"), "dodt", order.getLongValue("dodt"), "odtype", ODTYPE);
    }
}
