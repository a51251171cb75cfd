/*
 * Covers the safety screen reached from the personal centre: binding or changing the phone with
 * SMS codes, adding and deleting certificates, and setting or changing the password. Each test
 * signs in its own phone and may adjust the server's user record before openSafety. Codes are read
 * from what the server sent, through server.state.lastCode, and wrong makes a near miss from them.
 * Results are checked on SafeSetActivity's summary rows and on the server record.
 */
package com.solnotix.profile;

import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.solnotix.activity.person.safe.SafeSetActivity;
import com.solnotix.activity.person.safe.bindphone.BindPhoneActivity;
import com.solnotix.activity.person.safe.bindphone.ValBindPhoneActivity;
import com.solnotix.activity.person.safe.certificates.CertListActivity;
import com.solnotix.activity.person.safe.certificates.CertificateAddActivity;
import com.solnotix.activity.person.safe.pwd.ChangePwdActivity;
import com.solnotix.activity.person.safe.pwd.SetPwdActivity;

import org.junit.Test;

import stubdevice.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SafetyTest extends ProfileTestBase {

    /**
     * Starts from the personal centre, so the caller must already have signed in and cached a
     * profile.
     */
    private void openSafety() {
        openPersonalCentre();
        host.tap("linear_safe");
        assertTrue(host.top() instanceof SafeSetActivity);
    }

    /** A code that is not the one sent: its last digit changed. */
    private static String wrong(String code) {
        // Keeps the first five characters and replaces the sixth digit with the next one mod 10,
        // so 123459 becomes 123450. The code needs a digit at index 5; anything after it is
        // dropped.
        return code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);
    }

    /** Phone: with none bound, bind a number with the code sent to it. */
    @Test
    public void bindsAPhoneWithTheCode() {
        JSONObject user = signIn("13800000031");
        // Clearing mobile before caching leaves no bound phone, so the row shows 未绑定.
        user.put("mobile", null);
        cacheProfile(user);
        openSafety();
        assertEquals("未绑定", text("tv_bindPhoneNumber"));

        host.tap("linear_phoneNumber");
        assertTrue(host.top() instanceof BindPhoneActivity);
        host.type("et_phoneNumber", "13912345678");
        host.tap("tv_sendSmsCode");
        // The code is the one the server recorded for that number under vm.
        host.type("et_smsCode", server.state.lastCode("13912345678", "vm"));
        host.tap("btn_bind");
        assertTrue(host.top() instanceof SafeSetActivity);
        // The bound number shows masked, keeping the first three and last four digits:
        // 139****5678.
        assertEquals("139****5678", text("tv_bindPhoneNumber"));
        assertEquals("13912345678", user.getString("mobile"));
    }

    /** Phone: with one bound, a code to the old phone (a wrong one refused) leads to binding a new one. */
    @Test
    public void changesTheBoundPhoneAfterCheckingTheOldOne() {
        JSONObject user = signInWithProfile("13800000032");
        openSafety();
        host.tap("linear_phoneNumber");
        // The current number is the sign-in phone, masked the same way.
        assertEquals("138****0032", text("tv_phoneNumber"));
        host.tap("btn_change");
        assertTrue(host.top() instanceof ValBindPhoneActivity);
        host.tap("tv_sendSmsCode");
        String code = server.state.lastCode("13800000032", "vm");
        // A code differing only in its last digit is refused, and the screen stays on
        // ValBindPhoneActivity.
        host.type("et_smsCode", wrong(code));
        host.tap("btn_nextStep");
        assertEquals("验证码输入有误", toast());
        assertTrue(host.top() instanceof ValBindPhoneActivity);

        host.type("et_smsCode", code);
        host.tap("btn_nextStep");
        assertTrue(host.top() instanceof BindPhoneActivity);
        host.type("et_phoneNumber", "13987654321");
        host.tap("tv_sendSmsCode");
        host.type("et_smsCode", server.state.lastCode("13987654321", "vm"));
        host.tap("btn_bind");
        assertTrue(host.top() instanceof SafeSetActivity);
        assertEquals("139****4321", text("tv_bindPhoneNumber"));
        assertEquals("13987654321", user.getString("mobile"));
    }

    /** Certificates: add one (with the type picker), a second of that type is refused, delete it. */
    @Test
    public void certificatesAddOneATypeAndDelete() {
        JSONObject user = signInWithProfile("13800000033");
        openSafety();
        assertEquals("未绑定", text("tv_bindCert"));
        host.tap("linear_certificates");
        host.tap("linear_addCertificate");
        host.tap("linear_certificateType");
        host.tap("身份证");
        assertEquals("身份证", text("tv_certificateType"));
        host.type("et_name", "张三");
        host.type("et_certificateNum", "110101199001011234");
        host.tap("btn_save");
        assertTrue(host.top() instanceof CertListActivity);
        assertEquals("110101199001011234", text("tv_certificateNum"));

        host.tap("rel_right");
        host.tap("linear_add");
        host.tap("linear_certificateType");
        host.tap("身份证");
        host.type("et_name", "李四");
        host.type("et_certificateNum", "110101199202022345");
        host.tap("btn_save");
        // A second certificate of a type already bound is refused, and the add screen stays open.
        assertEquals("不可重复绑定同一类型证件", toast());
        assertTrue(host.top() instanceof CertificateAddActivity);
        host.back();

        host.back();
        assertTrue(host.top() instanceof SafeSetActivity);
        // With a certificate bound, the safety row shows empty text rather than 未绑定.
        assertEquals("", text("tv_bindCert"));
        host.tap("linear_certificates");
        host.tap("rel_right");
        host.tap("linear_del");
        // Tapping iv_mode in delete mode and then confirming removes the only certificate, both on
        // screen and on the server.
        host.tap("iv_mode");
        host.tap("确定");
        assertTrue(host.find("linear_noData").isShown());
        assertEquals(0, server.state.list(user, "certificates").size());
        host.back();
        assertEquals("未绑定", text("tv_bindCert"));
    }

    /** Password: set one when there is none, then change it (a wrong old one refused). */
    @Test
    public void setsThenChangesThePassword() {
        JSONObject user = signInWithProfile("13800000034");
        // With pwd null and ispwd 0, the password row opens SetPwdActivity instead of
        // ChangePwdActivity.
        user.put("pwd", null);
        user.put("ispwd", 0);
        openSafety();
        host.tap("linear_pwd");
        assertTrue(host.top() instanceof SetPwdActivity);
        host.type("et_newPwd", "first123");
        host.type("et_newPwdAgain", "first123");
        host.tap("btn_submit");
        assertTrue(host.top() instanceof SafeSetActivity);
        assertEquals("first123", user.getString("pwd"));

        host.tap("linear_pwd");
        assertTrue(host.top() instanceof ChangePwdActivity);
        host.type("et_oldPwd", "wrong123");
        host.type("et_newPwd", "second12");
        host.type("et_newPwdAgain", "second12");
        host.tap("btn_submit");
        assertEquals("原密码错误，请重新输入", toast());
        // Only the old password is retyped; the new ones from the refused try are submitted again.
        host.type("et_oldPwd", "first123");
        host.tap("btn_submit");
        assertTrue(host.top() instanceof SafeSetActivity);
        assertEquals("second12", user.getString("pwd"));
    }

    /** Password: an edit while the change is on its way does not offer the button again. */
    @Test
    public void passwordChangeIsNotOfferedAgainWhileItIsSent() {
        JSONObject user = signInWithProfile("13800000035");
        openSafety();
        host.tap("linear_pwd");
        assertTrue(host.top() instanceof ChangePwdActivity);
        host.type("et_oldPwd", "pass1234");
        host.type("et_newPwd", "second12");
        host.type("et_newPwdAgain", "second12");
        View submit = Host.find("btn_submit");
        // performClick runs the click without settling, so the change request is still pending
        // when the old password is edited.
        submit.performClick();
        ((EditText) Host.find("et_oldPwd")).setText("pass12345");
        // The edit must not re-enable the button while the request is in flight.
        assertFalse(submit.isEnabled());
        // Letting the pending request finish applies the change made with the first old password.
        host.settle();
        assertTrue(host.top() instanceof SafeSetActivity);
        assertEquals("second12", user.getString("pwd"));
    }
}
