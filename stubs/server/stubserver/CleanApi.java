/* Stand-in backend (see StubServer): cleaning services (catalogue, detail) and cleaning orders (temp order, order). */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class CleanApi {
    static final int ODTYPE = 4194306;

    static void register(StubServer s) {
        s.route("/clean/v1/loadCategory", CleanApi::loadCategory);
        s.route("/clean/v1/categoryDetail", CleanApi::categoryDetail);
        s.route("/clean/v1/saveTempOrder", CleanApi::saveTempOrder);
        s.route("/clean/v1/saveOrder", CleanApi::saveOrder);
    }

    /** Every service with its price range from its options; cgop is the price when all options cost the same, else 0 ("from" micgp). */
    static Object loadCategory(Req req) {
        JSONArray out = new JSONArray();
        JSONArray services = req.state.seedArray("cleanServices");
        for (int i = 0; i < services.size(); i++) {
            JSONObject s = services.getJSONObject(i);
            double min = Double.MAX_VALUE, max = 0;
            for (JSONObject o : options(s)) {
                min = Math.min(min, o.getDoubleValue("cgcp"));
                max = Math.max(max, o.getDoubleValue("cgcp"));
            }
            out.add(StubServer.obj("cgcode", s.getLong("cgcode"), "cgname", s.getString("cgname"), "cgi", s.getString("cgi"),
                    "cgitrd", s.getString("cgitrd"), "hot", s.getIntValue("hot"), "micgp", min, "mxcgp", max, "cgop", min == max ? min : 0.0));
        }
        return StubServer.obj("cglist", out);
    }

    /** One service: images, options by group, detail picture; an unknown code has no name and no priceMap. */
    static Object categoryDetail(Req req) {
        JSONObject s = service(req.state, req.ql("cgcode", -1));
        if (s == null) {
            return StubServer.obj("cgcode", req.ql("cgcode", -1));
        }
        return StubServer.obj("cgcode", s.getLong("cgcode"), "cgname", s.getString("cgname"), "cgpic", s.getString("cgpic"),
                "priceMap", new JSONObject(), "cgilist", s.getJSONArray("cgilist"), "cccl", s.getJSONArray("cccl"));
    }

    /** {cglist:[{cgcd, cgnum, price}]}: priced from the catalogue (the sent price is not trusted); kept until saveOrder. */
    static Object saveTempOrder(Req req) {
        JSONObject u = req.user();
        if (u == null) {
            return req.sessionError();
        }
        JSONArray cglist = req.data().getJSONArray("cglist");
        if (cglist == null || cglist.isEmpty()) {
            return Reply.fail(40001, "请选择服务");
        }
        JSONArray lines = new JSONArray();
        long amount = 0;
        for (int i = 0; i < cglist.size(); i++) {
            JSONObject item = cglist.getJSONObject(i);
            JSONObject[] found = option(req.state, item.getLongValue("cgcd"));
            int count = item.getIntValue("cgnum");
            if (found == null || count < 1 || count > 99) {
                return Reply.fail(40001, "服务不存在");
            }
            long price = Math.round(found[1].getDoubleValue("cgcp"));
            amount += price * count;
            lines.add(StubServer.obj("cgcd", found[1].getLong("cgcd"), "title", title(found[0]), "desc", found[1].getString("cgcn"),
                    "gdnu", count, "gdpr", price * count, "odste", 33));
        }
        String oid = "T" + req.state.nextId();
        req.state.list(u, "cleanTempOrders").add(StubServer.obj("oid", oid, "lines", lines, "amount", amount));
        return StubServer.obj("oid", oid, "tempoid", oid);
    }

    /** {oids, daddr (address tsup), apct (ms), msg}: places the temp orders as one cleaning order at a served address, on a later day. */
    static Object saveOrder(Req req) {
        JSONObject u = req.user();
        if (u == null) {
            return req.sessionError();
        }
        JSONObject d = req.data();
        JSONArray temps = req.state.list(u, "cleanTempOrders");
        JSONArray used = new JSONArray();
        for (String oid : String.valueOf(d.getString("oids")).split(",")) {
            JSONObject t = null;
            for (int i = 0; i < temps.size(); i++) {
                if (temps.getJSONObject(i).getString("oid").equals(oid.trim())) {
                    t = temps.getJSONObject(i);
                }
            }
            if (t == null) {
                return Reply.fail(40001, "订单不存在");
            }
            used.add(t);
        }
        JSONObject addr = RecoverApi.address(req, u, d.get("daddr"));
        if (addr == null) {
            return Reply.fail(40012, "请选择服务地址");
        }
        boolean served = false;
        JSONArray areas = req.state.seedArray("cleanAreas");
        for (int i = 0; i < areas.size(); i++) {
            served |= areas.getLongValue(i) == addr.getLongValue("area");
        }
        if (!served) {
            return Reply.fail(40009, "该地区暂不支持清洗业务");
        }
        long apct = RecoverApi.num(d.getString("apct"));
        if (apct <= System.currentTimeMillis()) {
            return Reply.fail(40013, "请选择上门时间");
        }
        JSONArray gdls = new JSONArray();
        long amount = 0;
        int num = 0;
        StringBuilder scont = new StringBuilder();
        for (int i = 0; i < used.size(); i++) {
            JSONObject t = used.getJSONObject(i);
            amount += t.getLongValue("amount");
            for (int j = 0; j < t.getJSONArray("lines").size(); j++) {
                JSONObject line = t.getJSONArray("lines").getJSONObject(j);
                gdls.add(line);
                num += line.getIntValue("gdnu");
                scont.append(scont.length() == 0 ? "" : "，").append(line.getString("desc")).append(" x").append(line.getIntValue("gdnu"));
            }
        }
        String fcont = gdls.getJSONObject(0).getString("title");
        JSONObject order = req.state.addOrder(u, ODTYPE, amount, StubServer.obj("fcont", fcont, "scont", scont.toString(),
                "num", num, "gdls", gdls, "cname", addr.getString("cname"), "cphone", addr.getString("cphone"),
                "faddr", addr.getString("region") + " " + addr.getString("addr"), "daddr", addr.getLongValue("tsup"), "ots", apct,
                "msg", d.getString("msg") == null ? "" : d.getString("msg"),
                "sobi", StubServer.obj("title", fcont, "desc", scont.toString(), "ots", apct, "imgs", new JSONArray())));
        temps.removeAll(used);
        return StubServer.obj("oid", order.getString("oid"), "dodt", order.getLongValue("dodt"), "odtype", ODTYPE);
    }

    static JSONObject service(State state, long cgcode) {
        JSONArray services = state.seedArray("cleanServices");
        for (int i = 0; i < services.size(); i++) {
            if (services.getJSONObject(i).getLongValue("cgcode") == cgcode) {
                return services.getJSONObject(i);
            }
        }
        return null;
    }

    /** {service, option} for an option code (cgcd), or null. */
    static JSONObject[] option(State state, long cgcd) {
        JSONArray services = state.seedArray("cleanServices");
        for (int i = 0; i < services.size(); i++) {
            for (JSONObject o : options(services.getJSONObject(i))) {
                if (o.getLongValue("cgcd") == cgcd) {
                    return new JSONObject[]{services.getJSONObject(i), o};
                }
            }
        }
        return null;
    }

    static java.util.List<JSONObject> options(JSONObject service) {
        java.util.List<JSONObject> out = new java.util.ArrayList<>();
        JSONArray groups = service.getJSONArray("cccl");
        for (int i = 0; i < groups.size(); i++) {
            JSONArray ctcl = groups.getJSONObject(i).getJSONArray("ctcl");
            for (int j = 0; j < ctcl.size(); j++) {
                out.add(ctcl.getJSONObject(j));
            }
        }
        return out;
    }

    /** The service name without its bracketed intro, as the detail page shows it. */
    static String title(JSONObject service) {
        return service.getString("cgname").split("[（(]")[0];
    }
}
