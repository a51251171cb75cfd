/*
 * Stand-in backend (see StubServer): recycling (catalogue, quote, temporary and placed orders) and
 * the booking date window that every order kind asks for. Catalogue from seed/recover.json.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Calendar;

class RecoverApi {
    static final int RECYCLE = 4194307;
    static final long DAY = 24L * 60 * 60 * 1000;

    static void register(StubServer s) {
        s.route("/recycle/v1/loadCategory", req -> StubServer.obj("cglist", req.state.seedArray("recoverCategories")));
        s.route("/recycle/v1/loadBrand", req -> StubServer.obj("brlist", select(req.state.seedArray("recoverBrands"), "cgcode", num(req.q("cgcode")), null, 0)));
        s.route("/recycle/v1/loadDevice", req -> StubServer.obj("mdlist", select(req.state.seedArray("recoverModels"), "cgcode", num(req.q("cgcode")), "brcode", num(req.q("brcode")))));
        s.route("/recycle/v1/loadAttr", RecoverApi::loadAttr);
        s.route("/recycle/v1/quotation", RecoverApi::quotation);
        s.route("/buscom/v1/loadServerTime", RecoverApi::serverTime);
        s.route("/recycle/v1/saveTempOrder", RecoverApi::saveTempOrder);
        s.route("/recycle/v1/saveOrder", RecoverApi::saveOrder);
    }

    /** The seed rows whose key equals value (and key2 equals value2 when key2 is given), without their price fields. */
    static JSONArray select(JSONArray all, String key, long value, String key2, long value2) {
        JSONArray out = new JSONArray();
        for (int i = 0; i < all.size(); i++) {
            JSONObject row = all.getJSONObject(i);
            if (row.getLongValue(key) == value && (key2 == null || row.getLongValue(key2) == value2)) {
                JSONObject copy = (JSONObject) row.clone();
                copy.remove("base");
                out.add(copy);
            }
        }
        return out;
    }

    static JSONObject model(State state, String mdcode) {
        JSONArray models = state.seedArray("recoverModels");
        for (int i = 0; i < models.size(); i++) {
            if (models.getJSONObject(i).getString("mdcode").equals(mdcode)) {
                return models.getJSONObject(i);
            }
        }
        return null;
    }

    static JSONArray attrs(State state, JSONObject model) {
        JSONArray a = state.seed.getJSONObject("recoverAttrs").getJSONArray(model.getString("cgcode"));
        return a == null ? new JSONArray() : a;
    }

    /** The model's questions (dvcode = mdcode), without the price effect of each answer. */
    static Object loadAttr(Req req) {
        JSONObject model = model(req.state, String.valueOf(req.q("dvcode")));
        if (model == null) {
            return Reply.fail(40008, "没有该型号");
        }
        JSONArray atl = new JSONArray();
        for (Object o : attrs(req.state, model)) {
            JSONObject a = (JSONObject) ((JSONObject) o).clone();
            JSONArray atvl = new JSONArray();
            for (Object v : a.getJSONArray("atvl")) {
                JSONObject value = (JSONObject) ((JSONObject) v).clone();
                value.remove("delta");
                atvl.add(value);
            }
            a.put("atvl", atvl);
            atl.add(a);
        }
        return StubServer.obj("atl", atl);
    }

    /**
     * The price in cents of model mid with answers aids (one for each single-choice question) and
     * fids (any of the multiple-choice ones): its base value plus each answer's effect, at least a
     * tenth of the base. Null when the model is unknown or the answers don't fit it.
     */
    static Long price(State state, String mid, String aids, String fids) {
        JSONObject model = mid == null ? null : model(state, mid);
        if (model == null) {
            return null;
        }
        long base = model.getLongValue("base");
        long price = base;
        String[] single = aids == null || aids.isEmpty() ? new String[0] : aids.split(",");
        String[] multi = fids == null || fids.isEmpty() ? new String[0] : fids.split(",");
        int singles = 0;
        int multis = 0;
        for (Object o : attrs(state, model)) {
            JSONObject a = (JSONObject) o;
            boolean isSingle = a.getIntValue("att") != 2;
            int found = 0;
            for (Object v : a.getJSONArray("atvl")) {
                JSONObject value = (JSONObject) v;
                for (String id : isSingle ? single : multi) {
                    if (id.trim().equals(value.getString("atvc"))) {
                        price += value.getLongValue("delta");
                        found++;
                    }
                }
            }
            if (isSingle) {
                if (found != 1) {
                    return null;
                }
                singles++;
            } else {
                multis += found;
            }
        }
        if (singles != single.length || multis != multi.length) {
            return null;
        }
        return Math.max(price, base / 10);
    }

    static boolean covered(State state, Object area) {
        JSONArray areas = state.seed.getJSONArray("recoverAreas");
        for (int i = 0; i < areas.size(); i++) {
            if (areas.getString(i).equals(String.valueOf(area))) {
                return true;
            }
        }
        return false;
    }

    /** 40008: no price for this model and these answers; 40009: the area (arcode) is not served. */
    static Object quotation(Req req) {
        Long price = price(req.state, req.q("mid"), req.q("aids"), req.q("fids"));
        if (price == null) {
            return Reply.fail(40008, "无法估价");
        }
        if (!covered(req.state, req.q("arcode"))) {
            return Reply.fail(40009, "该地区暂未开通回收服务");
        }
        return StubServer.obj("price", String.valueOf(price));
    }

    /**
     * The days an order of this kind (odtype 4194305 repair, 4194306 cleaning, 4194307 recycling)
     * can be booked on: {mist, mxst} in ms; the first bookable day is the day after mist, the last
     * the day of mxst. Null for an unknown kind.
     */
    static long[] window(State state, Object odtype) {
        Integer days = state.seed.getJSONObject("serviceDays").getInteger(String.valueOf(odtype));
        if (days == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long today = c.getTimeInMillis();
        return new long[]{today, today + days * DAY};
    }

    /** True when the time (ms) falls on a bookable day of this kind. */
    static boolean inWindow(State state, Object odtype, long time) {
        long[] w = window(state, odtype);
        return w != null && time >= w[0] + DAY && time < w[1] + DAY;
    }

    static Object serverTime(Req req) {
        long[] w = window(req.state, req.q("odtype"));
        if (w == null) {
            return Reply.fail(40001, "订单类型错误");
        }
        return StubServer.obj("mist", w[0], "mxst", w[1]);
    }

    /** The user's address with this id (tsup), or null. */
    static JSONObject address(Req req, JSONObject user, Object tsup) {
        for (Object o : req.state.list(user, "addresses")) {
            JSONObject a = (JSONObject) o;
            if (a.getString("tsup").equals(String.valueOf(tsup))) {
                return a;
            }
        }
        return null;
    }

    /** A number sent as text (a time in ms, a code), or -1 when it is none. */
    static long num(String text) {
        try {
            return Long.parseLong(text);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** data {mid, aids, fids, stype, ptotal}: the quote is computed again and must equal ptotal. */
    static Object saveTempOrder(Req req) {
        JSONObject u = req.user();
        if (u == null) {
            return req.sessionError();
        }
        JSONObject d = req.data();
        Long price = price(req.state, d.getString("mid"), d.getString("aids"), d.getString("fids"));
        if (price == null || !String.valueOf(price).equals(d.getString("ptotal"))) {
            return Reply.fail(40008, "估价已变化，请重新估价");
        }
        String oid = "T" + req.state.nextId();
        req.state.list(u, "recycleTemp").add(StubServer.obj("oid", oid, "mid", d.getString("mid"), "price", price));
        return StubServer.obj("oid", oid, "tempoid", oid);
    }

    /** data {oid: temp order, daddr: address id, aprt: day (ms), msg}: places the recycling order. */
    static Object saveOrder(Req req) {
        JSONObject u = req.user();
        if (u == null) {
            return req.sessionError();
        }
        JSONObject d = req.data();
        JSONObject temp = null;
        for (Object o : req.state.list(u, "recycleTemp")) {
            if (((JSONObject) o).getString("oid").equals(d.getString("oid"))) {
                temp = (JSONObject) o;
            }
        }
        if (temp == null) {
            return Reply.fail(500, "订单不存在");
        }
        JSONObject addr = address(req, u, d.get("daddr"));
        if (addr == null) {
            return Reply.fail(40012, "请选择服务地址");
        }
        if (!covered(req.state, addr.get("area"))) {
            return Reply.fail(40009, "该地区暂未开通回收服务");
        }
        long day = num(d.getString("aprt"));
        if (!inWindow(req.state, RECYCLE, day)) {
            return Reply.fail(40013, "请选择上门时间");
        }
        String msg = d.getString("msg") == null ? "" : d.getString("msg");
        if (msg.length() > 100) {
            return Reply.fail(40015, "留言至多100个字");
        }
        req.state.list(u, "recycleTemp").remove(temp);
        JSONObject model = model(req.state, temp.getString("mid"));
        JSONObject order = placed(req, u, RECYCLE, temp.getLongValue("price"), addr, day, msg, name(req.state, model));
        return StubServer.obj("oid", order.getString("oid"), "dodt", order.getLongValue("dodt"), "odtype", RECYCLE);
    }

    /** "brand model" of a recycling model. */
    static String name(State state, JSONObject model) {
        JSONArray brands = state.seedArray("recoverBrands");
        for (int i = 0; i < brands.size(); i++) {
            if (brands.getJSONObject(i).getLongValue("brcode") == model.getLongValue("brcode")) {
                return brands.getJSONObject(i).getString("brname") + " " + model.getString("mdname");
            }
        }
        return model.getString("mdname");
    }

    /**
     * Stores a placed order (amount in cents, -1 when priced later) with what its detail shows. None
     * is the user's to pay (a recycling order is paid to the user, a quick order priced later).
     */
    static JSONObject placed(Req req, JSONObject u, int odtype, long amount, JSONObject addr, long day, String msg, String name) {
        JSONArray goods = new JSONArray();
        goods.add(StubServer.obj("gdsid", "G" + req.state.nextId(), "title", name, "gdpr", (int) Math.max(amount, 0), "gdnu", 1,
                "dodt", System.currentTimeMillis()));
        return req.state.addOrder(u, odtype, amount, StubServer.obj("fcont", name, "cname", addr.getString("cname"),
                "cphone", addr.getString("cphone"), "faddr", addr.getString("region") + " " + addr.getString("addr"),
                "ots", day, "ote", day, "msg", msg, "gdls", goods, "ostid", 66, "userPay", false));
    }
}
