/*
 * Stand-in backend (see StubServer): the logged-in user's profile and account safety: nickname
 * and sex, password, bound phone (with SMS codes), certificates, member-account name.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class ProfileApi {
    /** How long the ticket from checkvm lets the user bind a new phone. */
    static final long OPT_MILLIS = 10 * 60 * 1000;

    static void register(StubServer s) {
        s.route("/member/v1/modudtal", ProfileApi::modifyInfo);
        s.route("/member/v1/checkpwd", ProfileApi::passwordState);
        s.route("/member/v1/modupwd", ProfileApi::modifyPassword);
        s.route("/common/v1/getvm", ProfileApi::sendCode);
        s.route("/member/v1/sendCheckCode", ProfileApi::sendCheckCode);
        s.route("/common/v1/checkvm", ProfileApi::checkCode);
        s.route("/member/v1/modmobile", ProfileApi::modifyMobile);
        s.route("/member/v1/certifilist", ProfileApi::certificates);
        s.route("/member/v1/modcertifi", ProfileApi::modifyCertificate);
        s.route("/member/v1/bindmsdn", ProfileApi::bindAccountName);
    }

    /** Data {nick} and/or {sex: 0 men, 1 women}. */
    static Object modifyInfo(Req req) {
        JSONObject u = req.user();
        if (u == null) {
            return req.sessionError();
        }
        JSONObject d = req.data();
        String nick = d.getString("nick");
        Integer sex = d.getInteger("sex");
        if (d.containsKey("nick") && (nick == null || nick.trim().isEmpty() || nick.length() > 20)
                || d.containsKey("sex") && (sex == null || sex != 0 && sex != 1)) {
            return Reply.fail(400, "参数错误");
        }
        if (d.containsKey("nick")) {
            u.put("nick", nick.trim());
        }
        if (d.containsKey("sex")) {
            u.put("sex", sex);
        }
        return Reply.ok();
    }

    /** ispwd 1 when the user has a password; mod 1: it may be set or changed. */
    static Object passwordState(Req req) {
        JSONObject u = req.user();
        if (u == null) {
            return req.sessionError();
        }
        return StubServer.obj("ispwd", u.getIntValue("ispwd"), "mod", 1);
    }

    /** Data {opwd, npwd}: the old password is needed once one is set. */
    static Object modifyPassword(Req req) {
        JSONObject u = req.user();
        if (u == null) {
            return req.sessionError();
        }
        JSONObject d = req.data();
        if (u.getIntValue("ispwd") == 1 && !u.getString("pwd").equals(d.getString("opwd"))) {
            return Reply.fail(40001, "原密码错误");
        }
        String npwd = d.getString("npwd");
        if (npwd == null || npwd.length() < 6 || npwd.length() > 20) {
            return Reply.fail(40007, "密码格式不正确");
        }
        u.put("pwd", npwd);
        u.put("ispwd", 1);
        return Reply.ok();
    }

    /** Data {sphone}: sends a 6-digit code (purpose "vm") to that phone; checked with State.checkCode. */
    static Object sendCode(Req req) {
        String phone = req.data().getString("sphone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return Reply.fail(400, "请输入正确的手机号");
        }
        return StubServer.obj("uiqcd", req.state.sendCode(phone, "vm", 6));
    }

    /** Sends a code to the user's bound phone, before changing it. */
    static Object sendCheckCode(Req req) {
        JSONObject u = req.user();
        if (u == null) {
            return req.sessionError();
        }
        if (!bound(u)) {
            return Reply.fail(400, "未绑定手机");
        }
        return StubServer.obj("uiqcd", req.state.sendCode(u.getString("mobile"), "vm", 6));
    }

    /** Data {mac, uiqcd}: a right code for the bound phone gives a ticket (opt) to bind a new one. */
    static Object checkCode(Req req) {
        JSONObject u = req.user();
        if (u == null) {
            return req.sessionError();
        }
        JSONObject d = req.data();
        if (!req.state.checkCode(d.getString("uiqcd"), d.getString("mac"), "vm", u.getString("mobile"))) {
            return Reply.fail(400, "验证码输入有误");
        }
        String opt = "opt" + req.state.nextId();
        req.state.codes.put(opt, StubServer.obj("phone", u.getString("mobile"), "code", "", "purpose", "opt",
                "verified", true, "user", u.getLongValue("id"), "time", System.currentTimeMillis()));
        return StubServer.obj("uiqcd", opt);
    }

    /**
     * Data {mobile, mac, uiqcd, state, opt}: binds the phone the code was sent to. A user who has
     * a phone bound needs the opt ticket from checkvm.
     */
    static Object modifyMobile(Req req) {
        JSONObject u = req.user();
        if (u == null) {
            return req.sessionError();
        }
        JSONObject d = req.data();
        String mobile = d.getString("mobile");
        if (bound(u)) {
            JSONObject opt = d.getString("opt") == null ? null : req.state.codes.get(d.getString("opt"));
            if (opt == null || !"opt".equals(opt.getString("purpose")) || opt.getLongValue("user") != u.getLongValue("id")
                    || System.currentTimeMillis() - opt.getLongValue("time") > OPT_MILLIS) {
                return Reply.fail(40012, "验证已过期");
            }
        }
        if (mobile == null || !req.state.checkCode(d.getString("uiqcd"), d.getString("mac"), "vm", mobile)) {
            return Reply.fail(40001, "验证码输入有误");
        }
        for (JSONObject other : req.state.users) {
            if (mobile.equals(other.getString("mobile"))) {
                return Reply.fail(40003, "该手机号已经被绑定");
            }
        }
        if (d.getString("opt") != null) {
            req.state.codes.remove(d.getString("opt"));
        }
        u.put("mobile", mobile);
        return Reply.ok();
    }

    static boolean bound(JSONObject u) {
        String mobile = u.getString("mobile");
        return mobile != null && !mobile.isEmpty() && !"0".equals(mobile);
    }

    /** The user's certificates {cetp, ceno, oname, natly, tsup}. */
    static Object certificates(Req req) {
        JSONObject u = req.user();
        if (u == null) {
            return req.sessionError();
        }
        return StubServer.obj("celist", req.state.list(u, "certificates"));
    }

    /** Data {cetp, oname, ceno, state, tsup}: state 1 adds (one a type), 3 deletes tsup. */
    static Object modifyCertificate(Req req) {
        JSONObject u = req.user();
        if (u == null) {
            return req.sessionError();
        }
        JSONObject d = req.data();
        JSONArray certs = req.state.list(u, "certificates");
        if (d.getIntValue("state") == 3) {
            for (int i = 0; i < certs.size(); i++) {
                if (certs.getJSONObject(i).getLongValue("tsup") == d.getLongValue("tsup")) {
                    certs.remove(i);
                    return Reply.ok();
                }
            }
            return Reply.fail(404, "证件不存在");
        }
        if (d.getIntValue("state") != 1) {
            return Reply.fail(400, "参数错误");
        }
        for (int i = 0; i < certs.size(); i++) {
            if (certs.getJSONObject(i).getIntValue("cetp") == d.getIntValue("cetp")) {
                return Reply.fail(202, "不可重复绑定同一类型证件");
            }
        }
        String oname = d.getString("oname");
        String ceno = d.getString("ceno");
        if (oname == null || oname.trim().isEmpty() || oname.length() > 30) {
            return Reply.fail(40004, "姓名格式不正确");
        }
        if (ceno == null || !ceno.matches("[0-9A-Za-z]{5,30}")) {
            return Reply.fail(40003, "证件号码格式不正确");
        }
        certs.add(StubServer.obj("cetp", d.getIntValue("cetp"), "ceno", ceno, "oname", oname, "natly", "", "tsup", req.state.nextId()));
        return Reply.ok();
    }

    /** Data {mbsn}: the member-account name, set once and unique among users. */
    static Object bindAccountName(Req req) {
        JSONObject u = req.user();
        if (u == null) {
            return req.sessionError();
        }
        String mbsn = req.data().getString("mbsn");
        if (mbsn == null || !mbsn.matches("[0-9A-Za-z_\\u4e00-\\u9fa5]{2,20}")) {
            return Reply.fail(40010, "格式不正确");
        }
        if (u.getString("mbsn") != null && !u.getString("mbsn").isEmpty()) {
            return Reply.fail(403, "名称设置后不可修改");
        }
        for (JSONObject other : req.state.users) {
            if (mbsn.equals(other.getString("mbsn"))) {
                return Reply.fail(40001, "该名称已被占用");
            }
        }
        u.put("mbsn", mbsn);
        return Reply.ok();
    }
}
