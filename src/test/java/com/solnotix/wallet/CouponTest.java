package com.solnotix.wallet;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solnotix.R;
import com.solnotix.activity.person.coupon.CouponAddActivity;
import com.solnotix.activity.person.coupon.MyCounponActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CouponTest extends WalletTestBase {

    /** The coupon prices shown on one tab (0 unused, 1 used, 2 expired). */
    static List<String> prices(int tab) {
        ViewPager pager = (ViewPager) stubdevice.Host.find("vp_coupon");
        View page = ((com.solnotix.adapter.MyFragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        List<String> out = new ArrayList<>();
        collect(page, out);
        return out;
    }

    static void collect(View v, List<String> out) {
        if (v.getId() == R.id.tv_couponPrice && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void addsCouponByNumberAndSeesItUnused() {
        signInWithProfile("13800001111");
        openMine();
        assertEquals("可用3张", text("tv_couponCount"));
        host.tap("linear_coupons");
        refreshed();
        assertEquals(3, prices(0).size());
        host.tap("rel_right");
        assertTrue(host.top() instanceof CouponAddActivity);
        host.type("et_couponNumber", "QX8801");
        host.type("et_couponPwd", "6621");
        host.tap("rel_right");
        assertTrue(host.top() instanceof MyCounponActivity);
        refreshed();
        assertEquals(4, prices(0).size());
        assertTrue(prices(0).contains("15.00"));
        host.back();
        assertEquals("可用4张", text("tv_couponCount"));
    }

    @Test
    public void tabsListCouponsByState() {
        JSONObject user = signIn("13800001111");
        JSONArray coupons = server.state.list(user, "coupons");
        coupons.getJSONObject(0).put("state", 3);
        JSONObject old = (JSONObject) coupons.getJSONObject(1).clone();
        old.put("counum", "OLD1");
        old.put("coumy", 700);
        old.put("coucute", 1546185600000L);
        coupons.add(old);
        host.launch(MyCounponActivity.class);
        refreshed();
        assertEquals(2, prices(0).size());
        assertEquals("[10.00]", prices(1).toString());
        assertEquals("[7.00]", prices(2).toString());
    }

    @Test
    public void addRefusesWrongPasswordTakenAndExpiredCoupons() {
        server.state.list(server.state.newUser("13800002222", "pw123456"), "coupons")
                .add(JSONObject.parseObject("{\"counum\":\"HS8802\",\"state\":1}"));
        JSONObject user = signIn("13800001111");
        host.launch(CouponAddActivity.class);
        String[][] cases = {{"QX8801", "1111", "优惠券密码不正确，请重新输入"}, {"HS8802", "", "该优惠券已经被添加，请输入未被添加的优惠券号"},
                {"WX8803", "", "该优惠券已过期"}, {"NO0000", "", "优惠券号码不正确"}};
        for (String[] c : cases) {
            host.type("et_couponNumber", c[0]);
            host.type("et_couponPwd", c[1]);
            host.tap("rel_right");
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(host.top() instanceof CouponAddActivity);
        assertEquals(3, server.state.list(user, "coupons").size());
    }
}
