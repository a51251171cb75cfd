/*
 * Stand-in backend (see StubServer): everything the server knows, in memory. Catalogue data and
 * the demo user (with one repair order in service) come from the seed files; other users, sessions,
 * tokens, codes and each user's collections (addresses, orders, coupons, cards, assets,
 * certificates) are made by requests.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class State {
    public static final String SESSION_COOKIE = "GJSESSION";
    private static final String[] SEEDS = {"home", "account", "recover", "repair", "clean", "wallet"};

    /** All seed files merged: each top-level key of each file. */
    public final JSONObject seed = new JSONObject(true);
    public final List<JSONObject> users = new ArrayList<>();
    /** session id -> {user, state: ok | expired | remote} */
    private final Map<String, JSONObject> sessions = new HashMap<>();
    /** token -> user id */
    private final Map<String, Long> tokens = new HashMap<>();
    /** uiqcd -> {phone, code, purpose, verified} for SMS and image codes */
    public final Map<String, JSONObject> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long seq = 1000;

    public State() {
        for (String name : SEEDS) {
            InputStream in = State.class.getResourceAsStream("/seed/" + name + ".json");
            if (in != null) {
                try (Scanner s = new Scanner(in, "UTF-8")) {
                    seed.putAll(JSON.parseObject(s.useDelimiter("\\A").next()));
                }
            }
        }
        JSONArray seedUsers = seed.getJSONArray("users");
        if (seedUsers != null) {
            for (int i = 0; i < seedUsers.size(); i++) {
                JSONObject u = (JSONObject) seedUsers.getJSONObject(i).clone();
                u.put("id", nextId());
                users.add(u);
            }
        }
    }

    public synchronized long nextId() {
        return ++seq;
    }

    public JSONArray seedArray(String key) {
        JSONArray a = seed.getJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    public JSONObject findUser(String phone) {
        for (JSONObject u : users) {
            if (phone != null && phone.equals(u.getString("lgtk"))) {
                return u;
            }
        }
        return null;
    }

    public JSONObject userById(long id) {
        for (JSONObject u : users) {
            if (u.getLongValue("id") == id) {
                return u;
            }
        }
        return null;
    }

    /** One of the user's collections (addresses, orders, coupons, ...), made on first use. */
    public JSONArray list(JSONObject user, String name) {
        JSONArray a = user.getJSONArray(name);
        if (a == null) {
            a = new JSONArray();
            user.put(name, a);
        }
        return a;
    }

    /**
     * A new user (registration, or a test): account lgtk = phone, password pwd (ispwd 1 when set),
     * no nickname, sex, member-account name or bound mobile yet, and the seed's welcomeCoupons.
     */
    public JSONObject newUser(String phone, String pwd) {
        JSONObject u = StubServer.obj("id", nextId(), "lgtk", phone, "pwd", pwd, "ispwd", pwd == null ? 0 : 1,
                "nick", "", "sex", null, "mbsn", "", "mobile", phone, "hporturl", "u" + phone);
        JSONArray welcome = seedArray("welcomeCoupons");
        for (int i = 0; i < welcome.size(); i++) {
            JSONObject c = (JSONObject) welcome.getJSONObject(i).clone();
            c.put("counum", c.getString("counum") + nextId());
            list(u, "coupons").add(c);
        }
        users.add(u);
        return u;
    }

    /**
     * Stores a placed order for the user and returns it (newest first in the user's "orders").
     * odtype: 4194305 repair, 4194306 cleaning, 4194307 recycling. amount: the price in cents
     * (gtam; below 0 = price given later). OrderApi serves lists, details, timelines and payment
     * from what is stored here. fields: what the order and detail screens show; pass them:
     *   fcont, scont   list row and state screen: title and one-line description (scont is hidden
     *                  when it contains "+")
     *   cname, cphone, faddr   contact name, phone and service address of the booking
     *   ots            booked service date (ms)
     *   msg            the remark
     *   gdls           goods or services [{title, desc, gdnu, gdpr (cents), odste}]; by default one
     *                  row: fcont, scont, 1, amount, the order's state
     *   prch (recycling: a new device is bought), ramp (repair: refunded parts fee), ordNm (order
     *   number shown; default the oid)
     *   ostid, userPay the state (default 33 unpaid; e.g. 66 placed, 354 engineer sent) and
     *                  whether the user pays it (default true; give false for orders the user
     *                  does not pay, such as price-later ones)
     *   sdfmcl         the timeline, newest first [{sdfmst, sdct, sdfmtm}]; by default the placing
     *                  (66) under the current state (for 33: "下单完成，请支付<price>费用。")
     * Set here: oid, sotp = odtype, odst = ostid, ocrt = dodt = now, gtam = amount. Lists:
     * OrderApi.inList (rodst 1 unpaid, 2 awaiting receipt, 0 all).
     */
    public JSONObject addOrder(JSONObject user, int odtype, long amount, JSONObject fields) {
        long now = System.currentTimeMillis();
        JSONObject o = StubServer.obj("oid", "O" + nextId(), "sotp", odtype, "odtype", odtype, "ostid", 33, "odst", 33,
                "userPay", true, "ocrt", now, "dodt", now, "amount", amount, "gtam", amount);
        o.putAll(fields);
        o.put("odst", o.getIntValue("ostid"));
        if (!o.containsKey("sdfmcl")) {
            JSONArray timeline = new JSONArray();
            timeline.add(StubServer.obj("sdfmst", 66, "sdct", new JSONArray(), "sdfmtm", now));
            if (o.getIntValue("ostid") != 66) {
                String price = "￥" + new java.text.DecimalFormat("0.00").format(amount / 100.0);
                timeline.add(0, StubServer.obj("sdfmst", o.getIntValue("ostid"), "sdct",
                        new JSONArray(java.util.Arrays.asList("下单", "请", price, "")), "sdfmtm", now));
            }
            o.put("sdfmcl", timeline);
        }
        list(user, "orders").add(0, o);
        return o;
    }

    // ---- sessions and tokens ----

    /** Opens a session and a token for the user; the user's other sessions are now "elsewhere". */
    public String[] login(JSONObject user) {
        for (JSONObject s : sessions.values()) {
            if (s.getLongValue("user") == user.getLongValue("id") && "ok".equals(s.getString("state"))) {
                s.put("state", "remote");
            }
        }
        return newSession(user);
    }

    public String[] newSession(JSONObject user) {
        String sid = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(sid, StubServer.obj("user", user.getLongValue("id"), "state", "ok"));
        String token = "T" + Long.toHexString(random.nextLong());
        tokens.put(token, user.getLongValue("id"));
        return new String[]{sid, token};
    }

    public JSONObject tokenUser(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : userById(id);
    }

    public void logout(String sid) {
        JSONObject s = sid == null ? null : sessions.remove(sid);
        if (s != null) {
            tokens.values().removeIf(id -> id == s.getLongValue("user"));
        }
    }

    public JSONObject sessionUser(String sid) {
        JSONObject s = sid == null ? null : sessions.get(sid);
        return s != null && "ok".equals(s.getString("state")) ? userById(s.getLongValue("user")) : null;
    }

    public Reply sessionError(String sid) {
        JSONObject s = sid == null ? null : sessions.get(sid);
        if (s != null && "expired".equals(s.getString("state"))) {
            return Reply.fail(40199, "登录已过期");
        }
        if (s != null && "remote".equals(s.getString("state"))) {
            return Reply.fail(412, "您的账号已在别处登录");
        }
        return Reply.fail(401, "请先登录");
    }

    /** Ends every open session as timed out (the app then refreshes its token). */
    public void expireSessions() {
        for (JSONObject s : sessions.values()) {
            if ("ok".equals(s.getString("state"))) {
                s.put("state", "expired");
            }
        }
    }

    // ---- SMS and image codes ----

    /** "Sends" a code: makes it, prints it on the console, and returns its ticket (uiqcd). */
    public String sendCode(String phone, String purpose, int digits) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            code.append(random.nextInt(10));
        }
        String uiqcd = purpose + nextId();
        codes.put(uiqcd, StubServer.obj("phone", phone, "code", code.toString(), "purpose", purpose, "verified", false));
        System.out.println("[stand-in server] " + purpose + " code for " + phone + ": " + code);
        return uiqcd;
    }

    /** The newest code sent to this phone for this purpose (tests read codes here). */
    public String lastCode(String phone, String purpose) {
        String found = null;
        long best = -1;
        for (Map.Entry<String, JSONObject> e : codes.entrySet()) {
            JSONObject c = e.getValue();
            long n = Long.parseLong(e.getKey().substring(c.getString("purpose").length()));
            if (c.getString("purpose").equals(purpose) && (phone == null || phone.equals(c.getString("phone"))) && n > best) {
                best = n;
                found = c.getString("code");
            }
        }
        return found;
    }

    /** True when the ticket holds this code for this purpose (and phone, when given); marks it verified. */
    public boolean checkCode(String uiqcd, String code, String purpose, String phone) {
        JSONObject c = uiqcd == null ? null : codes.get(uiqcd);
        boolean ok = c != null && c.getString("purpose").equals(purpose) && c.getString("code").equalsIgnoreCase(String.valueOf(code))
                && (phone == null || phone.equals(c.getString("phone")));
        if (ok) {
            c.put("verified", true);
        }
        return ok;
    }

    static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
