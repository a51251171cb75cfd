/* Stand-in backend (see StubServer): one answer, the app's envelope {"rpco","body","msg","data"}. */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Reply {
    int status = 200;
    String contentType = "application/json;charset=utf-8";
    final List<String> cookies = new ArrayList<>();
    final JSONObject json = new JSONObject(true);
    byte[] raw;

    /** rpco 200 with the body sent as JSON text, as the app's BasicResultBean.getBody() reads it. */
    public static Reply ok(Object body) {
        Reply r = code(200, "成功");
        if (body != null) {
            r.json.put("body", body instanceof String ? body : StubServer.toJson(body));
        }
        return r;
    }

    public static Reply ok() {
        return ok(null);
    }

    public static Reply fail(int rpco, String msg) {
        return code(rpco, msg);
    }

    /** Login-type answer: the token under data, as GomeNetUtil.cacheToken reads it. */
    public static Reply token(String token) {
        Reply r = code(200, "成功");
        r.json.put("data", StubServer.obj("token", token));
        return r;
    }

    public static Reply http(int status, String type, byte[] bytes) {
        Reply r = new Reply();
        r.status = status;
        r.contentType = type;
        r.raw = bytes;
        return r;
    }

    private static Reply code(int rpco, String msg) {
        Reply r = new Reply();
        r.json.put("rpco", rpco);
        r.json.put("msg", msg);
        return r;
    }

    public Reply cookie(String name, String value) {
        cookies.add(name + "=" + value + "; Path=/; Max-Age=86400");
        return this;
    }

    byte[] bytes() {
        return raw != null ? raw : StubServer.toJson(json).getBytes(StandardCharsets.UTF_8);
    }
}
