/*
 * Stand-in backend (see StubServer): my coupons (lists by state, add by number), member cards
 * (list, bind by number with an SMS code, query unbound cards by type and phone, delete) and
 * my assets (list, rename, delete, detail). Bindable coupons, member cards and the assets a new
 * user has come from seed/wallet.json.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class WalletApi {
    static void register(StubServer s) {
        s.route("/member/v1/coupons", WalletApi::coupons);
        s.route("/member/v1/actcou", WalletApi::addCoupon);
        s.route("/member/v1/acclist", WalletApi::cards);
        s.route("/member/v1/acbdph", WalletApi::cardCode);
        s.route("/member/v1/modacc", WalletApi::modifyCard);
        s.route("/member/v1/unacclist", WalletApi::unboundCards);
        s.route("/asset/v1/asslist", WalletApi::assets);
        s.route("/asset/v1/modass", WalletApi::modifyAsset);
        s.route("/asset/v1/assdtal", WalletApi::assetDetail);
    }

    // ---- coupons ----

    /** 1 unused, 2 expired (also an unused one past its end), 3 used. */
    static int coust(JSONObject c) {
        int state = c.getIntValue("state");
        return state == 1 && c.getLongValue("coucute") < System.currentTimeMillis() ? 2 : state;
    }

    /** coust, curpg (from 1), len: one page of the user's coupons in that state; len 0 gives the count alone. */
    static Object coupons(Req req) {
        JSONObject u = req.user();
        if (u == null) return req.sessionError();
        int coust = (int) req.ql("coust", 1);
        long len = req.ql("len", 10);
        long from = (req.ql("curpg", 1) - 1) * len;
        JSONArray page = new JSONArray();
        int count = 0;
        for (Object o : req.state.list(u, "coupons")) {
            JSONObject c = (JSONObject) o;
            if (coust(c) != coust) continue;
            if (count >= from && count < from + len) page.add(c);
            count++;
        }
        return StubServer.obj("couuc", count, "tpage", len == 0 ? 0 : (count + len - 1) / len, "coulst", page);
    }

    static boolean couponTaken(State state, String counum) {
        for (JSONObject u : state.users) {
            for (Object o : state.list(u, "coupons")) {
                if (counum.equals(((JSONObject) o).getString("counum"))) return true;
            }
        }
        return false;
    }

    /** counum, coupw: a seed bindableCoupons entry joins the user's coupons, unused. */
    static Object addCoupon(Req req) {
        JSONObject u = req.user();
        if (u == null) return req.sessionError();
        JSONObject d = req.data();
        for (Object o : req.state.seedArray("bindableCoupons")) {
            JSONObject c = (JSONObject) o;
            if (!c.getString("counum").equalsIgnoreCase(String.valueOf(d.getString("counum")))) continue;
            if (!c.getString("coupw").isEmpty() && !c.getString("coupw").equals(d.getString("coupw")))
                return Reply.fail(40002, "优惠券密码不正确");
            if (couponTaken(req.state, c.getString("counum"))) return Reply.fail(40003, "优惠券已被添加");
            if (c.getLongValue("coucute") < System.currentTimeMillis()) return Reply.fail(40004, "优惠券已过期");
            JSONObject mine = (JSONObject) c.clone();
            mine.remove("coupw");
            mine.put("state", 1);
            req.state.list(u, "coupons").add(0, mine);
            return Reply.ok();
        }
        return Reply.fail(40001, "优惠券号码不正确");
    }

    // ---- member cards ----

    static JSONObject memberCard(State state, String acnum) {
        for (Object o : state.seedArray("memberCards")) {
            if (((JSONObject) o).getString("acnum").equals(acnum)) return (JSONObject) o;
        }
        return null;
    }

    static boolean cardBound(State state, String acnum) {
        for (JSONObject u : state.users) {
            for (Object o : state.list(u, "cards")) {
                if (acnum.equals(((JSONObject) o).getString("acnum"))) return true;
            }
        }
        return false;
    }

    /** len, curpg: a page of the user's bound cards, newest first; 404 while none is bound. */
    static Object cards(Req req) {
        JSONObject u = req.user();
        if (u == null) return req.sessionError();
        JSONArray all = req.state.list(u, "cards");
        if (all.isEmpty()) return Reply.fail(404, "没有会员卡");
        long len = req.ql("len", 10);
        int from = (int) Math.min(all.size(), (req.ql("curpg", 1) - 1) * len);
        return StubServer.obj("aclist", new JSONArray(all.subList(from, (int) Math.min(all.size(), from + len))));
    }

    /** actype, acnum: sends a code to the card's phone. */
    static Object cardCode(Req req) {
        JSONObject u = req.user();
        if (u == null) return req.sessionError();
        JSONObject d = req.data();
        JSONObject card = memberCard(req.state, d.getString("acnum"));
        if (card == null) return Reply.fail(40002, "会员卡不存在");
        if (card.getIntValue("actype") != d.getIntValue("actype")) return Reply.fail(40003, "卡号和类型不符");
        if (card.getString("phone") == null) return Reply.fail(40001, "未绑定手机号");
        return StubServer.obj("uiqcd", req.state.sendCode(card.getString("phone"), "card", 6));
    }

    /**
     * state 3: removes the user's card (actype, acnum). state 1: binds a card, either by number with
     * the code sent to its phone (uiqcd, mac) or as found by a query (acrdm).
     */
    static Object modifyCard(Req req) {
        JSONObject u = req.user();
        if (u == null) return req.sessionError();
        JSONObject d = req.data();
        JSONArray mine = req.state.list(u, "cards");
        String acnum = d.getString("acnum");
        if (d.getIntValue("state") == 3) {
            for (int i = 0; i < mine.size(); i++) {
                JSONObject c = mine.getJSONObject(i);
                if (c.getString("acnum").equals(acnum) && c.getIntValue("actype") == d.getIntValue("actype")) {
                    mine.remove(i);
                    return Reply.ok();
                }
            }
            return Reply.fail(40002, "会员卡不存在");
        }
        JSONObject card = memberCard(req.state, acnum);
        boolean byQuery = d.getString("acrdm") != null;
        if (card == null || byQuery && !card.getString("acrdm").equals(d.getString("acrdm")))
            return Reply.fail(40002, "会员卡不存在");
        if (card.getIntValue("actype") != d.getIntValue("actype")) return Reply.fail(40003, "卡号和类型不符");
        if (!byQuery && !req.state.checkCode(d.getString("uiqcd"), d.getString("mac"), "card", card.getString("phone")))
            return Reply.fail(40001, "验证码输入有误");
        if (cardBound(req.state, acnum)) return Reply.fail(40004, "会员卡已被绑定");
        mine.add(0, StubServer.obj("actype", card.getIntValue("actype"), "acnum", acnum,
                "tsup", System.currentTimeMillis(), "acrdm", card.getString("acrdm")));
        return Reply.ok();
    }

    /** actype, acphone, uiqcd, mac (a getvm code for that phone): the cards of that type and phone no one has bound. */
    static Object unboundCards(Req req) {
        JSONObject u = req.user();
        if (u == null) return req.sessionError();
        String phone = req.q("acphone");
        if (!req.state.checkCode(req.q("uiqcd"), req.q("mac"), "vm", phone)) return Reply.fail(40001, "验证码输入有误");
        JSONArray found = new JSONArray();
        for (Object o : req.state.seedArray("memberCards")) {
            JSONObject c = (JSONObject) o;
            if (String.valueOf(c.getIntValue("actype")).equals(req.q("actype")) && phone.equals(c.getString("phone"))
                    && !cardBound(req.state, c.getString("acnum"))) {
                found.add(StubServer.obj("acnum", c.getString("acnum"), "acrdm", c.getString("acrdm")));
            }
        }
        return found.isEmpty() ? Reply.fail(404, "没有未绑定的会员卡") : StubServer.obj("aclist", found);
    }

    // ---- assets ----

    /** The user's assets; a user's first look gets the seed's welcomeAssets. */
    static JSONArray userAssets(State state, JSONObject u) {
        if (!u.containsKey("assets")) {
            JSONArray welcome = state.seedArray("welcomeAssets");
            for (int i = 0; i < welcome.size(); i++) {
                state.list(u, "assets").add(welcome.getJSONObject(i).clone());
            }
        }
        return state.list(u, "assets");
    }

    static JSONObject asset(State state, JSONObject u, String asnum) {
        for (Object o : userAssets(state, u)) {
            if (((JSONObject) o).getString("asnum").equals(asnum)) return (JSONObject) o;
        }
        return null;
    }

    static Object assets(Req req) {
        JSONObject u = req.user();
        if (u == null) return req.sessionError();
        JSONArray list = new JSONArray();
        for (Object o : userAssets(req.state, u)) {
            JSONObject a = (JSONObject) o;
            list.add(StubServer.obj("asnum", a.get("asnum"), "asname", a.get("asname"), "brdnm", a.get("brdnm"),
                    "mdnm", a.get("mdnm"), "asimgu", a.get("asimgu"), "aswaew", a.get("aswaew")));
        }
        return list.isEmpty() ? Reply.fail(404, "没有资产") : StubServer.obj("aslist", list);
    }

    /** asnum, asname, state: 1 renames (1 to 20 characters), 3 removes. */
    static Object modifyAsset(Req req) {
        JSONObject u = req.user();
        if (u == null) return req.sessionError();
        JSONObject d = req.data();
        JSONObject a = asset(req.state, u, d.getString("asnum"));
        if (a == null) return Reply.fail(404, "资产不存在");
        if (d.getIntValue("state") == 3) {
            userAssets(req.state, u).remove(a);
            return Reply.ok();
        }
        String name = d.getString("asname");
        if (name == null || name.trim().isEmpty() || name.length() > 20) return Reply.fail(40005, "资产名格式不正确");
        a.put("asname", name);
        return Reply.ok();
    }

    static Object assetDetail(Req req) {
        JSONObject u = req.user();
        if (u == null) return req.sessionError();
        JSONObject a = asset(req.state, u, req.q("asnum"));
        if (a == null) return Reply.fail(404, "资产不存在");
        return StubServer.obj("asnum", a.get("asnum"), "asname", a.get("asname"), "asimgus", a.get("asimgus"),
                "gid", a.getLongValue("gid"), "did", a.getLongValue("did"));
    }
}
