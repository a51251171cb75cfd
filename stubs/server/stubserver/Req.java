/* Stand-in backend (see StubServer): one request as the app sends it. */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class Req {
    public StubServer server;
    public State state;
    public String method;
    public String path;
    public Map<String, String> query;
    public String body;
    public String sessionId;

    public String q(String name) {
        return query.get(name);
    }

    public long ql(String name, long def) {
        String v = query.get(name);
        return v == null || v.isEmpty() ? def : Long.parseLong(v);
    }

    /**
     * The request JSON: the "data" of the creatPostContent envelope {data, dgva, tsrq, ver}, or the
     * whole body when it is plain JSON (register, find password, hand-built calls), or {} when empty.
     */
    public JSONObject data() {
        if (body == null || body.trim().isEmpty()) {
            return new JSONObject();
        }
        JSONObject o = JSON.parseObject(body);
        if (o.containsKey("data") && o.containsKey("dgva") && o.get("data") instanceof String) {
            String data = o.getString("data");
            if (!"dgva".equals(o.getString("dgva"))) {
                data = Crypto.aesDecrypt(data);
            }
            return JSON.parseObject(data);
        }
        return o;
    }

    /** A raw Base64 RSA body (login, WeChat login, token refresh), or null when it can't be read. */
    public JSONObject rsa() {
        try {
            return JSON.parseObject(Crypto.rsaDecrypt(body.trim()));
        } catch (Exception e) {
            return null;
        }
    }

    /** The logged-in user of this request's session cookie, or null. */
    public JSONObject user() {
        return state.sessionUser(sessionId);
    }

    /** 401 without a session, 40199 when it has expired, 412 when the user logged in elsewhere. */
    public Reply sessionError() {
        return state.sessionError(sessionId);
    }
}
