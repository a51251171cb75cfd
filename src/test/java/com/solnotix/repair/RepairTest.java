package com.solnotix.repair;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solnotix.R;
import com.solnotix.activity.home.OrderResultActivity;
import com.solnotix.activity.home.repair.MobilePadRepairFirstFragment;
import com.solnotix.activity.home.repair.RepairMainActivity;
import com.solnotix.activity.home.repair.RepairSecondFragment;
import com.solnotix.activity.home.repair.RepairThirdFragment;
import com.solnotix.recover.BookingTestBase;

import org.junit.Test;
import org.robolectric.annotation.Config;

import stubdevice.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A phone of today's size: the third page's fault list shows all its rows and the total. */
@Config(qualifiers = "w411dp-h891dp")
public class RepairTest extends BookingTestBase {

    /** Phone X1 of the first brand, taps the keys (attributes, faults), then 确定: on to the priced last page. */
    private void toSolution(String... keys) {
        host.tap("手机");
        host.tap("X1");
        for (String key : keys) {
            host.tap(key);
        }
        host.tap("确定");
    }

    private View third(int id) {
        return view(RepairThirdFragment.class, id);
    }

    /** The total under the faults and solutions. */
    private String total() {
        return text(third(R.id.tv_priceLeft)) + text(third(R.id.tv_priceRight));
    }

    private static JSONObject coupon(int state, long min, long value) {
        return new JSONObject().fluentPut("counum", "C" + value).fluentPut("state", state).fluentPut("coumin", min)
                .fluentPut("coumy", value).fluentPut("coucut", 1765000000000L).fluentPut("coucute", 1893456000000L)
                .fluentPut("couat", "全部服务");
    }

    @Test
    public void placesRepairOrderFromHome() {
        JSONObject user = userWithAddress(110105, "北京 北京市 朝阳区");
        host.tap("iv_service_repair");
        toSolution("碎屏", "耗电快");
        assertEquals("星河", text(third(R.id.tv_brand)));
        assertEquals("￥450.00", total());
        // the welcome coupons: 300 off from 0, 20 off from 100, 10 off from 50
        assertEquals("优惠券抵扣￥300.00", text(third(R.id.tv_couponPrice)));

        host.tap(third(R.id.linear_address));
        host.tap("张三");
        host.tap(third(R.id.linear_Time));
        pickTomorrow(7);
        host.type("et_remark", "下午来");
        host.tap("立即预约");

        assertTrue(host.top() instanceof OrderResultActivity);
        JSONObject order = server.state.list(user, "orders").getJSONObject(0);
        assertEquals(4194305, order.getIntValue("sotp"));
        assertEquals(45000, order.getLongValue("gtam"));
        assertEquals(today() + DAY, order.getLongValue("ots"));
        assertEquals("下午来", order.getString("msg"));
        assertEquals(order.getString("oid"), text(Host.find("tv_orderId")));
        host.tap("btn_order");
        assertEquals("订单号：" + order.getString("oid"), text(Host.find("tv_orderNum")));
    }

    /** Every attribute group reaches the fault list and the price; the price is the sum of the chosen faults' solutions. */
    @Test
    public void pricesChosenFaultsForEveryAttributeGroup() {
        host.launch(RepairMainActivity.class);
        toSolution("Pro版", "白色", "面容识别失灵", "碎屏", "后盖破损");
        // Pro版 (first group): screen 450 and the face fault 250; 白色 (second group): back cover 90
        assertEquals("￥790.00", total());
    }

    @Test
    public void showsTheBestCouponTheUserHolds() {
        JSONObject user = signIn("13800000005");
        JSONArray coupons = server.state.list(user, "coupons");
        coupons.clear();
        coupons.add(coupon(1, 0, 500));
        coupons.add(coupon(1, 40000, 3000));
        coupons.add(coupon(1, 50000, 8000));
        coupons.add(coupon(3, 0, 9000));
        coupons.add(coupon(2, 0, 9900));
        coupons.add(coupon(1, 0, 9100).fluentPut("couat", "清洗服务"));
        coupons.add(coupon(1, 0, 9200).fluentPut("coucute", 1546185600000L));
        coupons.add(coupon(1, 0, 9300).fluentPut("lockOid", "O1"));
        host.launch(RepairMainActivity.class);
        toSolution("碎屏", "耗电快");
        // 450: not the used or expired ones, nor the one from 500, for cleaning, out of date or locked to another order
        assertEquals("优惠券抵扣￥30.00", text(third(R.id.tv_couponPrice)));

        host.back();
        coupons.remove(1);
        coupons.remove(0);
        host.tap("确定");
        assertEquals(View.GONE, third(R.id.linear_coupon).getVisibility());
    }

    @Test
    public void removingOrChangingFaultsPricesAgain() {
        host.launch(RepairMainActivity.class);
        toSolution("碎屏", "耗电快");
        host.tap(third(R.id.iv_fault));
        host.tap("确定");
        assertEquals("￥150.00", total());

        host.tap("tv_update");
        host.tap("进水");
        host.tap("btn_setFault");
        assertEquals("￥230.00", total());
        // removing 进水 again: a later change in the dialog must not bring it back
        host.tap(((ViewGroup) third(R.id.rv_fault)).getChildAt(1).findViewById(R.id.iv_fault));
        host.tap("确定");
        assertEquals("￥150.00", total());
        host.waitFor(500); // the dialog's closing animation
        host.tap("tv_update");
        host.tap("触摸失灵");
        host.tap("btn_setFault");
        assertEquals("￥350.00", total());
    }

    /** The models of a newly picked brand fail to load: the last brand's models go and the error panel shows. */
    @Test
    public void failedModelsOfANewBrandShowTheErrorPanel() {
        host.launch(RepairMainActivity.class);
        host.tap("手机");
        // a row the stand-in can't read: its phone model requests fail (HTTP 500) from now on
        server.state.seedArray("repairModels").add(new JSONObject().fluentPut("eacid", 12).fluentPut("brdid", "?"));
        host.tap("青松");
        assertNull(Host.find("X1"));
        assertEquals(View.VISIBLE, view(MobilePadRepairFirstFragment.class, R.id.linear_netError).getVisibility());
    }

    /** A models reply the app can't read: no crash, and the brand opens once the reply is whole again. */
    @Test
    public void unreadableModelsReplyLetsTheBrandOpenAgain() {
        host.launch(RepairMainActivity.class);
        host.tap("电视");
        JSONObject model = server.state.seedArray("repairModels").getJSONObject(4); // 55寸, 明远's one model
        Object mdld = model.put("mdld", "?");
        host.tap("container"); // the one brand's picture: 明远
        assertNull(Host.find("55寸"));
        model.put("mdld", mdld);
        host.tap("container");
        assertNotNull(Host.find("55寸"));
    }

    /** Opening a second brand closes the first, and the first brand's row shows it: arrow back, dashed line shown. */
    @Test
    public void openingASecondBrandShowsTheFirstClosed() {
        server.state.seedArray("repairBrands").add(new JSONObject().fluentPut("eacid", 21).fluentPut("brdid", 8).fluentPut("brdnm", "长风"));
        JSONObject model = (JSONObject) server.state.seedArray("repairModels").getJSONObject(4).clone();
        server.state.seedArray("repairModels").add(model.fluentPut("brdid", 8).fluentPut("mdld", 801).fluentPut("mdnm", "65寸"));
        host.launch(RepairMainActivity.class);
        host.tap("电视");
        RecyclerView brands = (RecyclerView) Host.find("rv_model");
        host.tap(brands.getChildAt(0).findViewById(R.id.container));   // 明远
        host.waitFor(600);                                              // its arrow turns
        host.tap(brands.getChildAt(2).findViewById(R.id.container));   // 长风, under 明远's models
        host.waitFor(600);
        assertNotNull(Host.find("65寸"));
        assertNull(Host.find("55寸"));
        View first = brands.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(0f, first.findViewById(R.id.expend).getRotation(), 0f);
        assertEquals(View.VISIBLE, first.findViewById(R.id.parent_dashed_view).getVisibility());
    }

    /** Leaving the faults page while their price is asked for: the late reply changes nothing. */
    @Test
    public void faultsPageLeftWhileItsPriceIsAskedFor() {
        host.launch(RepairMainActivity.class);
        host.tap("手机");
        host.tap("X1");
        host.tap("碎屏");
        slowReplies(500);
        view(RepairSecondFragment.class, R.id.btn_submit).performClick();
        host.top().onBackPressed();                         // back to the brands, and out at once
        host.back();
        assertTrue(host.top() instanceof RepairMainActivity);
    }

    /** The server turns the order down: the button comes back, and a second try goes through. */
    @Test
    public void refusedOrderCanBeSentAgain() {
        userWithAddress(110105, "北京 北京市 朝阳区");
        host.tap("iv_service_repair");
        toSolution("碎屏", "耗电快");
        host.tap(third(R.id.linear_address));
        host.tap("张三");
        host.tap(third(R.id.linear_Time));
        pickTomorrow(7);
        JSONArray faults = server.state.seedArray("repairFaults");
        JSONArray offered = (JSONArray) faults.clone();
        faults.clear(); // no repair offered any more: the order is refused
        host.tap("立即预约");
        assertEquals("重试", text(third(R.id.btn_submit)));
        faults.addAll(offered);
        host.tap("重试");
        assertTrue(host.top() instanceof OrderResultActivity);
    }
}
