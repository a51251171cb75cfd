/*
 * Stand-in backend (see StubServer): the account area. Log in (RSA body), WeChat log in, log out,
 * register and find the password (image code, SMS codes), and the personal centre's profile,
 * avatar, order counts and unused-coupon count, all from the users in State.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Base64;

/**
 * Serves the account routes that register binds to paths on the StubServer, each handler reading a
 * Req and returning a Reply or a plain object built from the users and code tickets held in
 * req.state. Login and WeChat login read their body through req.rsa() and end in session, which
 * sets the session cookie and returns a token. Registration and password recovery read plain JSON
 * bodies, check tickets issued by sendCode and remove them once used. The profile and order-count
 * handlers need a signed-in user and otherwise return the session error.
 */
class AccountApi {
    static void register(StubServer s) {
        s.route("/common/v1/login", AccountApi::login);
        s.route("/common/v1/logout", AccountApi::logout);
        s.route("/weixin/v1/applogin", AccountApi::wxLogin);
        s.route("/register/getVerCode", AccountApi::imageCode);
        s.route("/register/checkVerCode", AccountApi::checkImageCode);
        s.route("/register/getRegVm", AccountApi::registerSms);
        s.route("/register/register", AccountApi::register);
        s.route("/register/getFindPwdVm", AccountApi::findPwdSms);
        s.route("/register/checkPhoneVerCode", AccountApi::checkFindPwdSms);
        s.route("/register/retrievePwd", AccountApi::retrievePwd);
        s.route("/member/v1/userdtal", AccountApi::userInfo);
        s.route("/member/v1/getheader", AccountApi::avatar);
        s.route("/order/v1/amount", AccountApi::orderCount);
    }

    /** Codes as RpcoUtil.messageByRpco_Login reads them: 40103 unreadable, 40002/40012 empty, 40101 unknown, 40102 wrong password. */
    static Object login(Req req) {
        JSONObject r = req.rsa();
        if (r == null) {
            return Reply.fail(40103, "账号名或密码错误");
        }
        String account = r.getString("lgtk");
        String pwd = r.getString("lgpwd");
        if (account == null || account.isEmpty()) {
            return Reply.fail(40002, "账号名为空");
        }
        if (pwd == null || pwd.isEmpty()) {
            return Reply.fail(40012, "密码为空");
        }
        JSONObject user = req.state.findUser(account);
        if (user == null) {
            return Reply.fail(40101, "账号名不存在");
        }
        if (!pwd.equals(user.getString("pwd"))) {
            return Reply.fail(40102, "账号或密码不正确");
        }
        return session(req, user);
    }

    static Reply session(Req req, JSONObject user) {
        String[] s = req.state.login(user);
        return Reply.token(s[1]).cookie(State.SESSION_COOKIE, s[0]);
    }

    /** Ends this session and the user's tokens (a later refresh with the old token gets 401). */
    static Object logout(Req req) {
        req.state.logout(req.sessionId);
        return Reply.ok();
    }

    /** The WeChat code names a WeChat account; its first login makes a user for it (no phone, no password). */
    static Object wxLogin(Req req) {
        JSONObject r = req.rsa();
        String code = r == null ? null : r.getString("lgcd");
        if (code == null || code.isEmpty()) {
            return Reply.fail(40002, "微信授权失败");
        }
        for (JSONObject u : req.state.users) {
            if (code.equals(u.getString("wxid"))) {
                return session(req, u);
            }
        }
        JSONObject user = req.state.newUser(null, null);
        user.put("wxid", code);
        user.put("nick", "微信用户");
        user.put("hporturl", "w" + user.getLongValue("id"));
        return session(req, user);
    }

    // ---- register and find password (wap host, plain JSON bodies, no session) ----

    /** A new 4-digit image code: its ticket and its picture (Base64 PNG). */
    static Object imageCode(Req req) throws Exception {
        String uiqcd = req.state.sendCode("register", "image", 4);
        String code = req.state.codes.get(uiqcd).getString("code");
        return StubServer.obj("uiqcd", uiqcd, "vcode", Base64.getEncoder().encodeToString(Images.code(code)));
    }

    static Object checkImageCode(Req req) {
        JSONObject d = req.data();
        if (!req.state.checkCode(d.getString("imageValidRand"), d.getString("verCode"), "image", null)) {
            return Reply.fail(3008, "验证码错误");
        }
        return Reply.ok();
    }

    static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    static Object registerSms(Req req) {
        String phone = req.data().getString("lgtk");
        if (!isPhone(phone)) {
            return Reply.fail(3007, "手机号码错误");
        }
        if (req.state.findUser(phone) != null) {
            return Reply.fail(5003, "手机号已注册");
        }
        return StubServer.obj("uiqcd", req.state.sendCode(phone, "register", 6));
    }

    static Object register(Req req) {
        JSONObject d = req.data();
        String phone = d.getString("lgtk");
        String pwd = d.getString("lgpwd");
        if (empty(phone)) {
            return Reply.fail(3001, "账号为空");
        }
        if (empty(d.getString("verCode"))) {
            return Reply.fail(3002, "验证码为空");
        }
        if (empty(d.getString("phoneVerCode"))) {
            return Reply.fail(3003, "手机验证码为空");
        }
        if (empty(pwd)) {
            return Reply.fail(3004, "密码为空");
        }
        if (!isPhone(phone)) {
            return Reply.fail(3007, "手机号格式不正确");
        }
        if (!req.state.checkCode(d.getString("imageValidRand"), d.getString("verCode"), "image", null)) {
            return Reply.fail(3008, "验证码错误");
        }
        if (!req.state.checkCode(d.getString("phoneValidRand"), d.getString("phoneVerCode"), "register", phone)) {
            return Reply.fail(3009, "短信验证码或手机号不正确");
        }
        if (req.state.findUser(phone) != null) {
            return Reply.fail(5003, "手机号已注册");
        }
        if (pwd.length() < 6 || pwd.length() > 18) {
            return Reply.fail(4006, "密码长度应为6-18");
        }
        req.state.codes.remove(d.getString("imageValidRand"));
        req.state.codes.remove(d.getString("phoneValidRand"));
        req.state.newUser(phone, pwd);
        return Reply.ok();
    }

    static Object findPwdSms(Req req) {
        String phone = req.data().getString("lgtk");
        if (!isPhone(phone)) {
            return Reply.fail(3007, "手机号码错误");
        }
        if (req.state.findUser(phone) == null) {
            return Reply.fail(6002, "手机号未注册");
        }
        return StubServer.obj("uiqcd", req.state.sendCode(phone, "findpwd", 6));
    }

    /** A right code marks its ticket verified; retrievePwd then takes the ticket alone (the app sends no phone there). */
    static Object checkFindPwdSms(Req req) {
        JSONObject d = req.data();
        if (!req.state.checkCode(d.getString("phoneValidRand"), d.getString("phoneVerCode"), "findpwd", d.getString("lgtk"))) {
            return Reply.fail(3009, "短信验证码错误");
        }
        return Reply.ok();
    }

    static Object retrievePwd(Req req) {
        JSONObject d = req.data();
        JSONObject ticket = d.getString("phoneValidRand") == null ? null : req.state.codes.get(d.getString("phoneValidRand"));
        if (ticket == null || !"findpwd".equals(ticket.getString("purpose")) || !ticket.getBooleanValue("verified")) {
            return Reply.fail(3009, "短信验证码已失效");
        }
        String pwd = d.getString("lgpwd");
        if (empty(pwd)) {
            return Reply.fail(3004, "新密码为空");
        }
        if (empty(d.getString("rlgpwd"))) {
            return Reply.fail(3005, "确认密码为空");
        }
        if (!pwd.equals(d.getString("rlgpwd"))) {
            return Reply.fail(3006, "两次密码不一致");
        }
        if (pwd.length() < 6 || pwd.length() > 18) {
            return Reply.fail(405, "密码格式不正确");
        }
        JSONObject user = req.state.findUser(ticket.getString("phone"));
        if (pwd.equals(user.getString("pwd"))) {
            return Reply.fail(411, "新密码与之前密码相同");
        }
        user.put("pwd", pwd);
        user.put("ispwd", 1);
        req.state.codes.remove(d.getString("phoneValidRand"));
        return Reply.ok();
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    // ---- personal centre ----

    /** The profile; a bound mobile is shown masked (as BindPhoneActivity caches it). */
    static Object userInfo(Req req) {
        JSONObject u = req.user();
        if (u == null) {
            return req.sessionError();
        }
        String mobile = u.getString("mobile");
        if (mobile != null && mobile.matches("\\d{11}")) {
            mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
        }
        return StubServer.obj("nick", u.getString("nick"), "sex", u.getInteger("sex"), "mbsn", u.getString("mbsn"),
                "hporturl", u.getString("hporturl"), "mobile", mobile);
    }

    /** The avatar picture of an id (Glide fetches it without the session cookie). */
    static Object avatar(Req req) throws Exception {
        String id = req.q("id") == null ? "" : req.q("id");
        return Reply.http(200, "image/png", Images.block("avatar" + id, 160, 160));
    }

    /** Badges: status 1 unpaid (state 33), 2 awaiting receipt, 3 all orders. */
    static Object orderCount(Req req) {
        JSONObject u = req.user();
        if (u == null) {
            return req.sessionError();
        }
        JSONArray orders = req.state.list(u, "orders");
        int unpaid = 0;
        int awaiting = 0;
        for (int i = 0; i < orders.size(); i++) {
            if (OrderApi.inList(orders.getJSONObject(i), 1)) {
                unpaid++;
            } else if (OrderApi.inList(orders.getJSONObject(i), 2)) {
                awaiting++;
            }
        }
        JSONArray types = new JSONArray();
        types.add(StubServer.obj("status", 1, "total", unpaid));
        types.add(StubServer.obj("status", 2, "total", awaiting));
        types.add(StubServer.obj("status", 3, "total", orders.size()));
        return StubServer.obj("types", types);
    }
}
