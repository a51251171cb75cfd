/*
 * Stand-in backend (see StubServer): the Quick tab's orders, placed without a quote (priced
 * later): a repair of a model with one attribute, and a recycling pick-up of a model.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

class QuickApi {
    static final int REPAIR = 4194305;

    static void register(StubServer s) {
        s.route("/recycle/v1/quickOrder", QuickApi::recycle);
        s.route("/repair/v1/quickOrder", QuickApi::repair);
    }

    /** data {dvcd: model, daddr: address id, aprt: day (ms), msg, method}. */
    static Object recycle(Req req) {
        JSONObject u = req.user();
        if (u == null) {
            return req.sessionError();
        }
        JSONObject d = req.data();
        JSONObject model = d.getString("dvcd") == null ? null : RecoverApi.model(req.state, d.getString("dvcd"));
        if (model == null) {
            return Reply.fail(40007, "请选择型号");
        }
        JSONObject addr = RecoverApi.address(req, u, d.get("daddr"));
        if (addr == null) {
            return Reply.fail(40012, "请选择服务地址");
        }
        if (!RecoverApi.covered(req.state, addr.get("area"))) {
            return Reply.fail(40009, "该地区暂未开通此项服务");
        }
        long day = RecoverApi.num(d.getString("aprt"));
        if (!RecoverApi.inWindow(req.state, RecoverApi.RECYCLE, day)) {
            return Reply.fail(40013, "请选择上门时间");
        }
        String msg = d.getString("msg") == null ? "" : d.getString("msg");
        if (msg.length() > 100) {
            return Reply.fail(40015, "留言至多100个字");
        }
        JSONObject order = RecoverApi.placed(req, u, RecoverApi.RECYCLE, -1, addr, day, msg, RecoverApi.name(req.state, model));
        return StubServer.obj("oid", order.getString("oid"), "dodt", order.getLongValue("dodt"), "odtype", RecoverApi.RECYCLE);
    }

    /**
     * data {eacid, brdid, mdld, attrsjson: {attrs: [{attrid, attrgrpid}]}, addr: address id,
     * aptstart, aptend: the day's first and last ms, msg}. The model and attribute are checked
     * against what the repair catalogue serves.
     */
    static Object repair(Req req) throws Exception {
        JSONObject u = req.user();
        if (u == null) {
            return req.sessionError();
        }
        JSONObject d = req.data();
        JSONObject model = null;
        for (Object o : list(ask(req, "/repair/v1/queryModelsByBrand", "eacid", d.getString("eacid"), "brdid", d.getString("brdid")), "models")) {
            if (((JSONObject) o).getString("mdld").equals(d.getString("mdld"))) {
                model = (JSONObject) o;
            }
        }
        if (model == null) {
            return Reply.fail(40001, "请选择型号");
        }
        JSONArray attrs = d.getJSONObject("attrsjson") == null ? null : d.getJSONObject("attrsjson").getJSONArray("attrs");
        String attr = attrs == null || attrs.size() != 1 ? null : attrName(model, attrs.getJSONObject(0));
        if (attr == null) {
            return Reply.fail(40002, "请选择型号");
        }
        JSONObject addr = RecoverApi.address(req, u, d.get("addr"));
        if (addr == null) {
            return Reply.fail(40005, "请选择服务地址");
        }
        if (!RecoverApi.covered(req.state, addr.get("area"))) {
            return Reply.fail(40011, "该地区暂未开通此项服务");
        }
        long start = d.getLongValue("aptstart");
        long end = d.getLongValue("aptend");
        if (!RecoverApi.inWindow(req.state, REPAIR, start) || end < start || end >= start + RecoverApi.DAY) {
            return Reply.fail(40004, "请选择上门时间");
        }
        String msg = d.getString("msg") == null ? "" : d.getString("msg");
        if (msg.length() > 100) {
            return Reply.fail(40006, "留言至多100个字");
        }
        String brand = "";
        for (Object o : list(ask(req, "/repair/v1/brands", "eacid", d.getString("eacid")), "brands")) {
            if (((JSONObject) o).getString("brdid").equals(d.getString("brdid"))) {
                brand = ((JSONObject) o).getString("brdnm") + " ";
            }
        }
        JSONObject order = RecoverApi.placed(req, u, REPAIR, -1, addr, start, msg, brand + model.getString("mdnm") + " " + attr);
        return StubServer.obj("oid", order.getString("oid"), "dodt", order.getLongValue("dodt"), "odtype", REPAIR);
    }

    /** The name of the model's attribute {attrid, attrgrpid}, or null when the model has no such one. */
    static String attrName(JSONObject model, JSONObject pick) {
        for (Object g : list(model, "attrgrps")) {
            JSONObject group = (JSONObject) g;
            if (group.getString("attrgrpid").equals(pick.getString("attrgrpid"))) {
                for (Object a : list(group, "attrs")) {
                    if (((JSONObject) a).getString("attrid").equals(pick.getString("attrid"))) {
                        return ((JSONObject) a).getString("attrnm");
                    }
                }
            }
        }
        return null;
    }

    static JSONArray list(JSONObject o, String key) {
        JSONArray a = o == null ? null : o.getJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    /** The body another endpoint of this server answers to a GET with these parameters, or null when it fails. */
    static JSONObject ask(Req from, String path, String... kv) throws Exception {
        StubServer.Route route = from.server.routeOf(path);
        if (route == null) {
            return null;
        }
        Map<String, String> query = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            query.put(kv[i], kv[i + 1]);
        }
        Req req = new Req();
        req.server = from.server;
        req.state = from.state;
        req.method = "GET";
        req.path = path;
        req.query = query;
        req.sessionId = from.sessionId;
        Object out = route.handle(req);
        if (out instanceof Reply) {
            Reply r = (Reply) out;
            return r.json.getIntValue("rpco") == 200 && r.json.getString("body") != null ? JSON.parseObject(r.json.getString("body")) : null;
        }
        return JSON.parseObject(StubServer.toJson(out));
    }
}
