/*
 * Drives the account screens through the host against the server that AppTestBase resets for each
 * test. Assertions read views by key, the latest toast, the cached access_token and server.state.
 * mine() opens the Mine tab (index 2) and waits for it to load; pull() reloads it. logIn() types
 * and taps but never ticks the agreement box, so each test ticks cb_agree once on the login screen
 * first.
 */
package com.solnotix.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;
import com.solnotix.AppTestBase;
import com.solnotix.MainActivity;
import com.solnotix.R;
import com.solnotix.activity.person.user.FindPwdActivity;
import com.solnotix.activity.person.user.LoginActivity;
import com.solnotix.activity.person.user.RegisterActivity;
import com.solnotix.common.GomeGJConfig;
import com.solnotix.utils.SharedPreferencesUtil;
import com.solnotix.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import in.srain.cube.views.ptr.PtrFrameLayout;
import stubdevice.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in / keep the session / log out, register and find password, personal centre. */
public class AccountTest extends AppTestBase {

    /** The app from its start, on the "Mine" tab. */
    private MainActivity mine() {
        MainActivity main = host.launch(MainActivity.class);
        CommonTabLayout tabs = main.findViewById(R.id.tl_2);
        host.tap(tabs.getTitleView(2));
        // Gives the Mine page time to load its data before any check.
        pass(3000);
        return main;
    }

    /** Lets time pass in short steps (the pull-to-refresh header needs ~3 s to load and close). */
    private void pass(long millis) {
        // Steps of 250 ms: 3000 takes 12 waits, and a time that is not a multiple of 250 rounds
        // up, so 1100 waits 1250 ms.
        for (long t = 0; t < millis; t += 250) {
            host.waitFor(250);
        }
    }

    /**
     * The found view must be a TextView; an EditText also qualifies, as in the image code check.
     */
    private static String text(String key) {
        return String.valueOf(((TextView) Host.find(key)).getText());
    }

    private static String toast() {
        // String.valueOf turns "no toast yet" into the text "null", so a comparison fails with a
        // message instead of a null.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /**
     * autoRefresh starts the same refresh as a drag would, without touch events.
     */
    private void pull() {
        ((PtrFrameLayout) Host.find("ptr_frame")).autoRefresh();
        pass(3000);
    }

    private void logIn(String phone, String pwd) {
        host.type("et_userName", phone);
        host.type("et_userPwd", pwd);
        host.tap("btn_login");
    }

    @Test
    public void logInFillsTheHeaderThenLogOut() {
        mine();
        assertEquals("点击登录", text("tv_userName"));
        host.tap("linear_userInfo");
        assertTrue(host.top() instanceof LoginActivity);
        host.type("et_userName", "13800000000");
        host.type("et_userPwd", "123456");
        host.tap("btn_login");
        // Without the agreement ticked, login stays on the screen and nothing is cached.
        assertTrue(host.top() instanceof LoginActivity);
        assertNull(SharedPreferencesUtil.getPrefString("access_token", null));
        host.tap("cb_agree");
        host.tap("btn_login");
        assertEquals("登录成功", toast());
        assertTrue(host.top() instanceof MainActivity);
        pass(3000);
        // The seeded account's nickname is shown, and its store name is "not set".
        assertEquals("演示用户", text("tv_userName"));
        assertEquals("未设置", text("tv_MF_Name"));
        String token = SharedPreferencesUtil.getPrefString("access_token", null);
        // The cached token must name a live session on the server.
        assertNotNull(server.state.tokenUser(token));

        host.tap("iv_setting");
        host.tap("btn_logout");
        host.tap("确定");
        assertTrue(host.top() instanceof MainActivity);
        assertEquals("点击登录", text("tv_userName"));
        // Logging out ends the session on the server as well as in the app.
        assertNull(server.state.tokenUser(token));
    }

    @Test
    public void registerLogInAndFindPassword() {
        String phone = "13912345678";
        mine();
        host.tap("linear_userInfo");
        host.tap("tv_register");
        assertTrue(host.top() instanceof RegisterActivity);
        // Image codes are not tied to a phone, hence null; typing the code alone checks it, with
        // no button tapped.
        host.type("et_imageCode", server.state.lastCode(null, "image"));
        assertEquals("图片验证码正确", toast());
        host.type("et_phoneNumber", phone);
        host.tap("tv_sendSmsCode");
        // SMS codes are looked up by phone and by purpose: "register" here, "findpwd" for password
        // reset.
        host.type("et_smsCode", server.state.lastCode(phone, "register"));
        host.type("et_userPwd", "first123");
        host.tap("cb_agree");
        host.tap("btn_register");
        assertEquals("注册成功", toast());
        assertTrue(host.top() instanceof LoginActivity);
        assertNotNull(server.state.findUser(phone));

        host.tap("tv_findPwd");
        assertTrue(host.top() instanceof FindPwdActivity);
        host.type("et_phoneNumber", phone);
        host.tap("tv_sendSmsCode");
        host.type("et_smsCode", server.state.lastCode(phone, "findpwd"));
        host.tap("btn_nextStep");
        // The middle four digits are masked: 13912345678 is shown as 139****5678.
        assertEquals("为此手机号设置新密码：139****5678", text("tv_phoneNumber"));
        host.type("et_newPwd", "second123");
        host.type("et_newPwdAgain", "second123");
        host.tap("btn_submit");
        assertEquals("密码修改成功", toast());
        assertTrue(host.top() instanceof LoginActivity);

        host.tap("cb_agree");
        logIn(phone, "first123");
        // After the reset the old password is refused.
        assertEquals("账号或密码不正确", toast());
        logIn(phone, "second123");
        assertTrue(host.top() instanceof MainActivity);
        pass(3000);
        // A freshly registered account is expected to show three usable coupons.
        assertEquals("可用3张", text("tv_couponCount"));
    }

    @Test
    public void badgesAndCouponCountFollowTheServer() {
        // signIn skips the login screen; the nickname set next is what the header must show.
        JSONObject user = signIn("13700000001");
        user.put("nick", "小王");
        server.state.addOrder(user, 4194305, 5000, new JSONObject());
        server.state.addOrder(user, 4194306, 8000, new JSONObject());
        server.state.addOrder(user, 4194307, -1, order(354));
        server.state.addOrder(user, 4194305, 3000, order(355));
        mine();
        assertEquals("小王", text("tv_userName"));
        assertEquals("2", text("tv_noPayCount"));
        assertEquals("1", text("tv_noReceiptCount"));
        assertEquals("4", text("tv_allCount"));
        assertEquals("可用3张", text("tv_couponCount"));

        // Setting both status fields of the fourth listed order to 34 moves it out of "to pay" and
        // into "to receive", so the badges go from 2 and 1 to 1 and 2.
        JSONObject paid = server.state.list(user, "orders").getJSONObject(3);
        paid.put("ostid", 34);
        paid.put("odst", 34);
        // A coupon in state 3 no longer counts as usable, so 3 becomes 2.
        server.state.list(user, "coupons").getJSONObject(0).put("state", 3);
        // The values must change after a pull alone, without relaunching the screen.
        pull();
        assertEquals("1", text("tv_noPayCount"));
        assertEquals("2", text("tv_noReceiptCount"));
        assertEquals("可用2张", text("tv_couponCount"));
    }

    /**
     * Puts the same status into both ostid and odst.
     */
    private static JSONObject order(int state) {
        JSONObject o = new JSONObject();
        o.put("ostid", state);
        o.put("odst", state);
        return o;
    }

    /** 40199: the token is refreshed through rftk and the call retried; 412: "logged in elsewhere", then the login screen. */
    @Test
    public void expiredSessionRefreshesAndRetriesLoggedInElsewhereAsksToLogIn() {
        JSONObject user = signIn("13700000002");
        user.put("nick", "小李");
        mine();
        String token = SharedPreferencesUtil.getPrefString("access_token", null);
        // Every session the app holds is now expired on the server.
        server.state.expireSessions();
        pull();
        assertEquals("小李", text("tv_userName"));
        // The retried call succeeded with a new token and without a login prompt.
        assertNotEquals(token, SharedPreferencesUtil.getPrefString("access_token", null));
        assertNull(Host.find("请重新登录"));

        // A new login for the same user leaves the app's session out of date.
        server.state.login(user);
        pull();
        assertNotNull(Host.find("您的账号已在别处登录，如非本人操作，请及时修改密码"));
        host.tap("确定");
        assertTrue(host.top() instanceof LoginActivity);
    }

    @Test
    public void wrongImageCodeAndWrongSmsCodesAreRefused() {
        String phone = "13912340000";
        host.launch(RegisterActivity.class);
        String real = server.state.lastCode(null, "image");
        // Always picks a wrong code: if the real one is "0000" it types "1111", otherwise "0000".
        host.type("et_imageCode", real.equals("0000") ? "1111" : "0000");
        assertEquals("图片验证码错误", toast());
        assertTrue(Host.find("et_imageCode").isEnabled());
        // After a wrong code the field stays enabled and is cleared for another try.
        assertEquals("", text("et_imageCode"));
        // The code is read again, so the test holds whether or not the refusal replaced it.
        host.type("et_imageCode", server.state.lastCode(null, "image"));
        host.type("et_phoneNumber", phone);
        host.tap("tv_sendSmsCode");
        String sms = server.state.lastCode(phone, "register");
        host.type("et_smsCode", sms.equals("000000") ? "111111" : "000000");
        host.type("et_userPwd", "first123");
        host.tap("cb_agree");
        host.tap("btn_register");
        assertEquals("短信验证码或手机号不正确", toast());
        // A refused registration creates no account.
        assertNull(server.state.findUser(phone));

        host.launch(FindPwdActivity.class);
        host.type("et_phoneNumber", "13800000000");
        host.tap("tv_sendSmsCode");
        sms = server.state.lastCode("13800000000", "findpwd");
        host.type("et_smsCode", sms.equals("000000") ? "111111" : "000000");
        host.tap("btn_nextStep");
        assertEquals("短信验证码错误", toast());
        // A wrong code on the find-password screen turns the button label into "重试".
        assertEquals("重试", text("btn_nextStep"));
    }

    /** The number corrected during the SMS countdown gets no second code until the countdown ends. */
    @Test
    public void smsSendStaysOffWhileItsCountdownRuns() {
        host.launch(RegisterActivity.class);
        host.type("et_phoneNumber", "13912340001");
        host.tap("tv_sendSmsCode");
        ((EditText) Host.find("et_phoneNumber")).setText("13912340002");
        // Changing the number during the countdown does not turn the send button back on.
        assertFalse(Host.find("tv_sendSmsCode").isEnabled());
        // The whole 120 s countdown passes before the next check.
        host.waitFor(120000);
        host.type("et_phoneNumber", "13912340003");
        assertTrue(Host.find("tv_sendSmsCode").isEnabled());
    }

    /** Find password: leaving while the code is sent, checked or the new password set, the late reply changes nothing. */
    @Test
    public void findPasswordLeftWhileARequestRunsTakesTheLateReply() {
        host.launch(FindPwdActivity.class);
        host.type("et_phoneNumber", "13800000000");
        // Holds up the server's replies for 500 ms of real time, so the request is still open when
        // the screen is left.
        slowReplies(500);
        Host.find("tv_sendSmsCode").performClick();
        host.back();
        host.waitFor(121000);                               // the countdown the late reply would start
        // The late reply and the countdown it would start leave no activity open and nothing
        // thrown.
        assertNull(host.top());

        host.launch(FindPwdActivity.class);
        host.type("et_phoneNumber", "13800000000");
        host.tap("tv_sendSmsCode");
        host.type("et_smsCode", server.state.lastCode("13800000000", "findpwd"));
        slowReplies(500);
        Host.find("btn_nextStep").performClick();
        host.back();
        assertNull(host.top());

        host.launch(FindPwdActivity.class);
        host.type("et_phoneNumber", "13800000000");
        host.tap("tv_sendSmsCode");
        host.type("et_smsCode", server.state.lastCode("13800000000", "findpwd"));
        host.tap("btn_nextStep");
        host.type("et_newPwd", "second123");
        host.type("et_newPwdAgain", "second123");
        slowReplies(500);
        Host.find("btn_submit").performClick();
        shadowOf(Looper.getMainLooper()).idle();            // ButterKnife takes the next tap only after this
        host.tap("tv_rightName");
        // Leaving before the reply closed the screen, yet the server had already stored the new
        // password.
        assertNull(host.top());
        assertEquals("second123", server.state.findUser("13800000000").getString("pwd"));
    }

    /** Login failures show RpcoUtil's text for the server's code; WeChat says it is not installed, and its answer logs in. */
    @Test
    public void loginErrorTextsAndWeChatLogin() {
        mine();
        host.tap("linear_userInfo");
        host.tap("cb_agree");
        logIn("13600000000", "123456");
        // Each server error code has its own toast: unknown account, then wrong password.
        assertEquals("账号名不存在", toast());
        logIn("13800000000", "654321");
        assertEquals("账号或密码不正确", toast());
        host.tap("linear_wxLogin");
        // No WeChat app is present under Robolectric, so the app shows that toast.
        assertEquals("您还没有安装微信", toast());

        // Starts WXEntryActivity the way WeChat would after the user allows login; the application
        // context needs FLAG_ACTIVITY_NEW_TASK to start it.
        RuntimeEnvironment.getApplication().startActivity(weChatAuthAnswer("wx-code-1"));
        host.settle();
        assertTrue(host.top() instanceof MainActivity);
        pass(3000);
        // The account created for the WeChat code is named "微信用户".
        assertEquals("微信用户", text("tv_userName"));
    }

    /** The intent WeChat starts WXEntryActivity with after the user allows a SendAuth request. */
    private static Intent weChatAuthAnswer(String code) {
        // A success response, with errCode 0 and the app's configured state, that carries the
        // given code.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        resp.state = GomeGJConfig.WX_API.WEIXIN_STATE;
        Bundle b = new Bundle();
        // toBundle writes the response fields as extras, which the SDK reads back in
        // WXEntryActivity.
        resp.toBundle(b);
        String content = "weixin://sendresp?appid=" + GomeGJConfig.WX_API.APP_ID;
        int sdk = 0x27000D00;
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtras(b);
        i.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // The command type tells the SDK to treat the intent as a SendAuth response.
        i.putExtra("_wxapi_command_type", resp.getType());
        i.putExtra("_mmessage_content", content);
        i.putExtra("_mmessage_sdkVersion", sdk);
        i.putExtra("_mmessage_appPackage", "com.tencent.mm");
        i.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
        return i;
    }
}
