package com.solnotix.wallet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;
import com.solnotix.AppTestBase;
import com.solnotix.MainActivity;
import com.solnotix.R;
import com.solnotix.utils.SharedPreferencesUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import stubdevice.Host;

/** Helpers of the coupon, card and asset tests. */
abstract class WalletTestBase extends AppTestBase {
    /** Signed in with a cached profile, so the personal centre counts the user as logged in. */
    protected JSONObject signInWithProfile(String phone) {
        JSONObject user = signIn(phone);
        SharedPreferencesUtil.setPrefString("userData", "{\"nick\":\"" + phone + "\"}");
        return user;
    }

    /** The app from its start (its new-version and region prompts put off), on the Mine tab. */
    protected void openMine() {
        MainActivity main = host.launch(MainActivity.class);
        host.tap("取消");
        host.tap("取消");
        host.tap(((CommonTabLayout) main.findViewById(R.id.tl_2)).getTitleView(2));
        refreshed();
    }

    /** Lets a posted pull-to-refresh start, its answer land, and every header close again. */
    protected void refreshed() {
        host.waitFor(200);
        for (int i = 0; i < 60 && !closed(Host.roots()); i++) {
            host.waitFor(250);
        }
    }

    static boolean closed(List<View> views) {
        for (View v : views) {
            if (v instanceof PtrFrameLayout && (((PtrFrameLayout) v).isRefreshing() || ((PtrFrameLayout) v).getContentView().getTop() != 0)
                    || v instanceof ViewGroup && !closed(children((ViewGroup) v))) {
                return false;
            }
        }
        return true;
    }

    static List<View> children(ViewGroup g) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < g.getChildCount(); i++) {
            out.add(g.getChildAt(i));
        }
        return out;
    }

    static String text(String key) {
        return ((TextView) Host.find(key)).getText().toString();
    }

    /** The list row (its linear_all) that shows this text. */
    static View row(String text) {
        View v = Host.find(text);
        while (v.getId() != R.id.linear_all) {
            v = (View) v.getParent();
        }
        return v;
    }
}
