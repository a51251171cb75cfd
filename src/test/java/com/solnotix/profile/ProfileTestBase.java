package com.solnotix.profile;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;
import com.solnotix.AppTestBase;
import com.solnotix.MainActivity;
import com.solnotix.R;
import com.solnotix.utils.SharedPreferencesUtil;

import org.robolectric.shadows.ShadowToast;

import stubdevice.Host;

/** A signed-in user whose profile is cached as the personal centre caches /member/v1/userdtal. */
abstract class ProfileTestBase extends AppTestBase {

    protected JSONObject signInWithProfile(String phone) {
        JSONObject user = signIn(phone);
        cacheProfile(user);
        return user;
    }

    protected static void cacheProfile(JSONObject user) {
        JSONObject profile = new JSONObject();
        for (String key : new String[]{"nick", "sex", "mbsn", "hporturl", "mobile"}) {
            profile.put(key, user.get(key));
        }
        SharedPreferencesUtil.setPrefString("userData", profile.toJSONString());
    }

    /** The app from its start, on the "Mine" tab, after its first load (150 ms after it is made). */
    protected void openPersonalCentre() {
        MainActivity main = host.launch(MainActivity.class);
        host.tap(((CommonTabLayout) main.findViewById(R.id.tl_2)).getTitleView(2));
        host.waitFor(200);
    }

    protected static String text(String id) {
        return String.valueOf(((TextView) Host.find(id)).getText());
    }

    protected static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }
}
