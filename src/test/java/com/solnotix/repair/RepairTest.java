package com.solnotix.repair;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solnotix.AppTestBase;
import com.solnotix.MainActivity;
import com.solnotix.R;
import com.solnotix.activity.home.OrderResultActivity;
import com.solnotix.activity.home.repair.RepairMainActivity;
import com.solnotix.activity.home.repair.RepairThirdFragment;
import com.solnotix.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A phone of today's size: the third page's fault list shows all its rows and the total. */
@Config(qualifiers = "w411dp-h891dp")
public class RepairTest extends AppTestBase {

    /** Taps the keys on the step screens (attributes, faults), then 确定: the priced third page. */
    private View toSolution(String... keys) {
        host.tap("手机");
        host.tap("X1");
        for (String key : keys) {
            host.tap(key);
        }
        host.tap("确定");
        for (Fragment f : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof RepairThirdFragment) {
                return f.getView();
            }
        }
        return null;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static String total(View page) {
        return text(page, R.id.tv_priceLeft) + text(page, R.id.tv_priceRight);
    }

    private static JSONObject coupon(int state, long min, long value) {
        return new JSONObject().fluentPut("counum", "C" + value).fluentPut("state", state).fluentPut("coumin", min)
                .fluentPut("coumy", value).fluentPut("coucut", 1765000000000L).fluentPut("coucute", 1893456000000L);
    }

    @Test
    public void placesRepairOrderFromHome() {
        JSONObject user = signIn("13800000004");
        SharedPreferencesUtil.setPrefString("userData", "{\"nick\":\"小王\"}");  // the profile cached after login
        SharedPreferencesUtil.setPrefString("location", "朝阳区");  // the home region chosen before
        SharedPreferencesUtil.setPrefLong("locationId", 110105L);
        server.state.list(user, "addresses").add(new JSONObject().fluentPut("tsup", 77L).fluentPut("cname", "张三")
                .fluentPut("cphone", "13800000004").fluentPut("area", 110105L).fluentPut("region", "北京 北京 朝阳").fluentPut("addr", "一号楼"));
        host.launch(MainActivity.class);
        host.tap("取消");  // not now to the new version
        host.tap("iv_service_repair");
        View page = toSolution("碎屏", "耗电快");
        assertEquals("星河", text(page, R.id.tv_brand));
        assertEquals("￥450.00", total(page));
        assertEquals("优惠券抵扣￥300.00", text(page, R.id.tv_couponPrice));

        host.tap("linear_address");
        host.tap("张三");
        host.tap("linear_Time");
        host.tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        host.type("et_remark", "下午来");
        host.tap("btn_submit");

        assertTrue(host.top() instanceof OrderResultActivity);
        JSONObject order = server.state.list(user, "orders").getJSONObject(0);
        assertEquals(4194305, order.getIntValue("sotp"));
        assertEquals(45000, order.getLongValue("gtam"));
        assertTrue(order.getString("faddr").endsWith("一号楼"));
        assertEquals("下午来", order.getString("msg"));
        assertEquals(order.getString("oid"), text(host.top().getWindow().getDecorView(), R.id.tv_orderId));
    }

    /** Every attribute group reaches the fault list and the price; the price is the sum of the chosen faults' solutions. */
    @Test
    public void pricesChosenFaultsForEveryAttributeGroup() {
        host.launch(RepairMainActivity.class);
        View page = toSolution("Pro版", "白色", "面容识别失灵", "碎屏", "后盖破损");
        // Pro版 (first group): screen 450 and the face fault 250; 白色 (second group): back cover 90
        assertEquals("￥790.00", total(page));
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
        host.launch(RepairMainActivity.class);
        View page = toSolution("碎屏", "耗电快");
        assertEquals("优惠券抵扣￥30.00", text(page, R.id.tv_couponPrice));

        host.back();
        coupons.remove(1);
        coupons.remove(0);
        host.tap("确定");
        assertEquals(View.GONE, page.findViewById(R.id.linear_coupon).getVisibility());
    }

    @Test
    public void removingOrChangingFaultsPricesAgain() {
        host.launch(RepairMainActivity.class);
        View page = toSolution("碎屏", "耗电快");
        host.tap(page.findViewById(R.id.iv_fault));
        host.tap("确定");
        assertEquals("￥150.00", total(page));

        host.tap("tv_update");
        host.tap("进水");
        host.tap("btn_setFault");
        assertEquals("￥230.00", total(page));
        // removing 进水 again: a later change in the dialog must not bring it back
        host.tap(((android.support.v7.widget.RecyclerView) page.findViewById(R.id.rv_fault)).getChildAt(1).findViewById(R.id.iv_fault));
        host.tap("确定");
        assertEquals("￥150.00", total(page));
        host.tap("tv_update");
        host.tap("触摸失灵");
        host.tap("btn_setFault");
        assertEquals("￥350.00", total(page));
    }
}
