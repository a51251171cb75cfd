/*
 * Stand-in for the app's backend (all three hosts of CommonURLPart: app, pay and wap), for runs
 * and tests on this machine only. One HTTP server on 127.0.0.1; the app is pointed at it through
 * the system properties solnotix.pathUrl, solnotix.pathUrl_Pay and solnotix.pathUrl_User.
 * State is in memory (State), seeded from resources/seed/*.json; each area's endpoints live in
 * their own *Api class and register their paths here.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    /** One endpoint: answers a request with a Reply (or a plain body object, sent as rpco 200). */
    public interface Route {
        Object handle(Req req) throws Exception;
    }

    private static StubServer instance;

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    public volatile State state;
    public final String base;

    /** Starts the one server of this JVM (or returns it) and points the app's hosts at it. */
    public static synchronized StubServer start() throws IOException {
        if (instance == null) {
            instance = new StubServer(Integer.getInteger("solnotix.stubPort", 0));
        }
        System.setProperty("solnotix.pathUrl", instance.base);
        System.setProperty("solnotix.pathUrl_Pay", instance.base);
        System.setProperty("solnotix.pathUrl_User", instance.base);
        return instance;
    }

    private StubServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        state = new State();
        HomeApi.register(this);
        AccountApi.register(this);
        AddressApi.register(this);
        RecoverApi.register(this);
        RepairApi.register(this);
        CleanApi.register(this);
        QuickApi.register(this);
        OrderApi.register(this);
        WalletApi.register(this);
        ProfileApi.register(this);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    /** Forgets every user, session, code and order: back to the seed. */
    public void reset() {
        state = new State();
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The endpoint of a path (for an area that checks what another area serves), or null. */
    Route routeOf(String path) {
        return routes.get(path);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = read(ex);
            Route route = routes.get(req.path);
            if (route == null && req.path.lastIndexOf('/') > 0) {
                route = routes.get(req.path.substring(0, req.path.lastIndexOf('/') + 1));
            }
            if (route == null) {
                reply = Reply.http(404, "text/plain", ("no stand-in for " + req.path).getBytes(StandardCharsets.UTF_8));
            } else {
                Object out;
                synchronized (this) {
                    out = route.handle(req);
                }
                reply = out instanceof Reply ? (Reply) out : Reply.ok(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.http(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        byte[] bytes = reply.bytes();
        if (reply.raw == null) {
            bytes = new String(bytes, StandardCharsets.UTF_8).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        for (String cookie : reply.cookies) {
            ex.getResponseHeaders().add("Set-Cookie", cookie);
        }
        ex.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
        ex.close();
    }

    private Req read(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.server = this;
        req.state = state;
        req.method = ex.getRequestMethod();
        req.path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
        req.query = parseQuery(ex.getRequestURI().getRawQuery());
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
        }
        req.body = buf.toString("UTF-8");
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            req.query.putAll(parseQuery(req.body));
        }
        String cookies = ex.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String c : cookies.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(State.SESSION_COOKIE)) {
                    req.sessionId = kv[1];
                }
            }
        }
        return req;
    }

    static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return map;
    }

    static String toJson(Object o) {
        return JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect);
    }

    public void stop() {
        http.stop(0);
    }

    /** For the start command: runs the server alone until killed. */
    public static void main(String[] args) throws Exception {
        StubServer s = start();
        System.out.println("stand-in server on " + s.base);
        Thread.currentThread().join();
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }
}
