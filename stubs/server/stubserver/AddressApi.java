/* Stand-in backend (see StubServer): the logged-in user's service addresses (list, add, change, delete). */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class AddressApi {
    static final int MAX_ADDRESSES = 60;

    static void register(StubServer s) {
        s.route("/member/v1/addrlist", AddressApi::list);
        s.route("/member/v1/modaddr", AddressApi::modify);
    }

    /** The user's addresses, oldest first; rpco 404 when there are none. */
    static Object list(Req req) {
        JSONObject u = req.user();
        if (u == null) {
            return req.sessionError();
        }
        JSONArray addresses = req.state.list(u, "addresses");
        if (addresses.isEmpty()) {
            return Reply.fail(404, "暂无地址");
        }
        return StubServer.obj("addlist", addresses);
    }

    /**
     * Data {state, tsup, cname, cphone, area, addr, hnum, isdefault}: state 1 adds an address (new
     * tsup), 2 changes the address tsup, 3 deletes it. The region text is composed from the area.
     */
    static Object modify(Req req) {
        JSONObject u = req.user();
        if (u == null) {
            return req.sessionError();
        }
        JSONObject d = req.data();
        JSONArray addresses = req.state.list(u, "addresses");
        int state = d.getIntValue("state");
        JSONObject old = find(addresses, d.getLongValue("tsup"));
        if (state == 3 || state == 2) {
            if (old == null) {
                return Reply.fail(404, "地址不存在");
            }
            if (state == 3) {
                addresses.remove(old);
                return Reply.ok();
            }
        } else if (state != 1) {
            return Reply.fail(400, "参数错误");
        } else if (addresses.size() >= MAX_ADDRESSES) {
            return Reply.fail(40006, "地址至多60个");
        }
        String phone = d.getString("cphone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return Reply.fail(40004, "请输入正确的手机号");
        }
        long area = d.getLongValue("area");
        String region = region(req.state, area);
        if (region == null) {
            return Reply.fail(400, "地区不存在");
        }
        JSONObject a = state == 2 ? old : StubServer.obj("tsup", req.state.nextId());
        a.put("cname", d.getString("cname"));
        a.put("cphone", phone);
        a.put("area", area);
        a.put("region", region);
        a.put("addr", d.getString("addr"));
        a.put("hnum", d.getString("hnum"));
        a.put("isdefault", d.getBooleanValue("isdefault"));
        if (state == 1) {
            addresses.add(a);
        }
        return Reply.ok();
    }

    static JSONObject find(JSONArray addresses, long tsup) {
        for (int i = 0; i < addresses.size(); i++) {
            if (addresses.getJSONObject(i).getLongValue("tsup") == tsup) {
                return addresses.getJSONObject(i);
            }
        }
        return null;
    }

    /** "Province City District" for a district id (lvl 4) of the region table, or null. */
    static String region(State state, long district) {
        JSONArray regions = state.seedArray("regions");
        String text = null;
        JSONObject row = regionRow(regions, district);
        if (row == null || row.getIntValue("lvl") != 4) {
            return null;
        }
        while (row != null) {
            text = text == null ? row.getString("short") : row.getString("short") + " " + text;
            row = regionRow(regions, row.getLongValue("prgid"));
        }
        return text;
    }

    static JSONObject regionRow(JSONArray regions, long rgid) {
        for (int i = 0; i < regions.size(); i++) {
            if (regions.getJSONObject(i).getLongValue("rgid") == rgid) {
                return regions.getJSONObject(i);
            }
        }
        return null;
    }
}
