/* Stand-in backend (see StubServer): start and home page (versions, regions, ads, tiles, token refresh, pictures, pages). */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

class HomeApi {
    static void register(StubServer s) {
        s.route("/config/v1/commconf", HomeApi::commconf);
        s.route("/config/v1/region", HomeApi::region);
        s.route("/common/v1/getads", req -> boxes(req.state.seedArray("ads"), req.q("boxid")));
        s.route("/v2/json/indexnew.json", req -> boxes(req.state.seedArray("recommend"), null));
        s.route("/common/v1/rftk", HomeApi::refreshToken);
        s.route("/img/", HomeApi::file);
        s.route("/pages/", HomeApi::file);
    }

    /** dttp 0: the newer version when the caller's version code (dver) is older; dttp 3: public data. */
    static Object commconf(Req req) {
        if ("3".equals(req.q("dttp"))) {
            JSONObject pub = req.state.seed.getJSONObject("publicData");
            return StubServer.obj("dver", pub.getIntValue("dver"), "data", StubServer.toJson(pub.get("data")));
        }
        JSONObject latest = req.state.seed.getJSONObject("version");
        JSONArray data = new JSONArray();
        if (latest.getLongValue("vcode") > req.ql("dver", 0)) {
            data.add(latest);
        }
        return StubServer.obj("dver", 1, "data", data);
    }

    /** The whole region table when the caller's dver is not the current one; otherwise no data (use the cache). */
    static Object region(Req req) {
        int dver = req.state.seed.getIntValue("regionVersion");
        JSONObject body = StubServer.obj("dver", dver);
        if (!String.valueOf(dver).equals(req.q("dver"))) {
            body.put("data", req.state.seedArray("regions"));
        }
        return body;
    }

    /** The ad boxes whose ids are asked for (all when none are named). */
    static Object boxes(JSONArray all, String ids) {
        JSONArray out = new JSONArray();
        for (int i = 0; i < all.size(); i++) {
            JSONObject box = all.getJSONObject(i);
            if (ids == null || ("," + ids + ",").contains("," + box.getIntValue("boxid") + ",")) {
                out.add(box);
            }
        }
        return out;
    }

    /** Body: Base64 RSA of {lgtk: old token, ...}; a known token gets a new token and a new session. */
    static Object refreshToken(Req req) {
        JSONObject r = req.rsa();
        JSONObject user = r == null ? null : req.state.tokenUser(r.getString("lgtk"));
        if (user == null) {
            return Reply.fail(401, "请重新登录");
        }
        req.state.logout(req.sessionId);
        String[] session = req.state.newSession(user);
        return Reply.token(session[1]).cookie(State.SESSION_COOKIE, session[0]);
    }

    /** /img/<name>.png: a picture; /pages/<name>.html: a plain page with its title. */
    static Object file(Req req) throws Exception {
        String name = req.path.substring(req.path.lastIndexOf('/') + 1);
        if (req.path.startsWith("/img/")) {
            return Reply.http(200, "image/png", Images.block(name, 640, 320));
        }
        String title = req.q("title") == null ? name : req.q("title");
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + name + "</p><a href=\"/pages/more.html?title=" + title + "\">更多</a></body></html>";
        return Reply.http(200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
