/*
 * Walks the personal centre from MainActivity's tab through user info, settings and the
 * member-account name screen. Each test signs in its own phone number so the server's users stay
 * apart. The user JSON from signIn is the server's record, so tests read the app's writes (nick,
 * sex, mbsn) from it as well as from the screen. The profile cache is written before
 * openPersonalCentre launches the app, which shows that cached profile.
 */
package com.solnotix.profile;

import android.Manifest;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.solnotix.MainActivity;
import com.solnotix.activity.person.meifu.GomeAccountActivity;
import com.solnotix.activity.person.setting.AboutActivity;
import com.solnotix.activity.person.user.UserInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends ProfileTestBase {

    /** Personal centre → user info: change nickname and sex; info screen and header show them. */
    @Test
    public void nicknameAndSexChangeShowInInfoAndHeader() {
        JSONObject user = signInWithProfile("13800000021");
        openPersonalCentre();
        host.tap("linear_userInfo");
        // A fresh user has no sex set, shown as 未设置.
        assertEquals("未设置", text("tv_sex"));

        host.tap("linear_nickname");
        host.type("et_nickname", "小明");
        // rel_right is the title bar's right button; it saves and returns to UserInfoActivity.
        host.tap("rel_right");
        assertTrue(host.top() instanceof UserInfoActivity);
        assertEquals("小明", text("tv_nickname"));

        host.tap("linear_sex");
        host.tap("linear_women");
        assertEquals("女", text("tv_sex"));
        assertEquals("小明", user.getString("nick"));
        // Choosing women stores sex 1 on the server record.
        assertEquals(1, user.getIntValue("sex"));

        host.back();
        assertTrue(host.top() instanceof MainActivity);
        // Back on MainActivity, the header tv_userName shows the new nickname.
        assertEquals("小明", text("tv_userName"));
    }

    /** Settings shows the cache size and clears it; About opens; the service line is called. */
    @Test
    public void settingsClearCacheAboutAndServiceCall() throws Exception {
        signInWithProfile("13800000022");
        File cacheDir = RuntimeEnvironment.getApplication().getCacheDir();
        // A 2048-byte cache file, so Settings shows 2048 / 1024 = 2.00KB.
        try (FileOutputStream out = new FileOutputStream(new File(cacheDir, "pictures.bin"))) {
            out.write(new byte[2048]);
        }
        openPersonalCentre();
        host.tap("iv_setting");
        assertEquals("2.00KB", text("tv_cacheData"));
        host.tap("linear_clearCache");
        host.tap("确定");
        assertEquals("0B", text("tv_cacheData"));
        // Clearing deletes the file itself, not just the shown size.
        assertFalse(new File(cacheDir, "pictures.bin").exists());

        host.tap("linear_about");
        assertTrue(host.top() instanceof AboutActivity);
        host.back();

        // Granted before the tap, so confirming leads straight to the call intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        host.tap("linear_service");
        host.tap("确定");
        // The latest recorded intent is the service call.
        Intent call = host.systemIntents.get(host.systemIntents.size() - 1);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", String.valueOf(call.getData()));
    }

    /** Personal centre → member-account name: a taken name is refused, a free one binds. */
    @Test
    public void memberAccountNameBinds() {
        // Another user already holds the name taken, so the server refuses it for this user.
        server.state.newUser("13800000024", "pass1234").put("mbsn", "taken");
        JSONObject user = signInWithProfile("13800000023");
        openPersonalCentre();
        host.tap("linear_MF_name");
        host.type("et_MF_name", "taken");
        host.tap("rel_right");
        assertEquals("该名称已被占用，请重新输入", toast());
        // A refused name keeps the user on the name screen to type another.
        assertTrue(host.top() instanceof GomeAccountActivity);

        host.type("et_MF_name", "xiaoming");
        host.tap("rel_right");
        assertEquals("设置成功", toast());
        assertTrue(host.top() instanceof MainActivity);
        assertEquals("xiaoming", user.getString("mbsn"));
    }

    /** Once set, the personal centre shows the name and refuses to change it. */
    @Test
    public void memberAccountNameRefusedOnceSet() {
        JSONObject user = signIn("13800000025");
        // mbsn is set on the server record before caching, so the cached profile already carries
        // it.
        user.put("mbsn", "mine");
        cacheProfile(user);
        openPersonalCentre();
        assertEquals("mine", text("tv_MF_Name"));
        host.tap("linear_MF_name");
        assertEquals("会员账号名已设置，不能修改", toast());
        assertTrue(host.top() instanceof MainActivity);
    }
}
