package com.solnotix.quick;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.solnotix.MainActivity;
import com.solnotix.R;
import com.solnotix.activity.home.OrderResultActivity;
import com.solnotix.activity.person.order.OrderDetailActivity_Repair;
import com.solnotix.activity.quick.recover.QuickRecoverFragment;
import com.solnotix.activity.quick.recover.QuickRecoverMobilePadFragment;
import com.solnotix.activity.quick.repair.QuickRepairFragment;
import com.solnotix.activity.quick.repair.QuickRepairMobilePadFragment;
import com.solnotix.common.jsonbean.OrderListBodyBean;
import com.solnotix.recover.BookingTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubdevice.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Quick repair and quick recycling orders from the Quick tab's drawer pickers. */
public class QuickOrderTest extends BookingTestBase {

    /** The drawer's page, after its slide has ended; -1 when it is closed. */
    int drawerPage() {
        host.waitFor(1000);
        DrawerLayout drawer = host.top().findViewById(R.id.drawerlayout);
        ViewPager pages = host.top().findViewById(R.id.vp_right);
        return drawer.isDrawerOpen(Gravity.RIGHT) ? pages.getCurrentItem() : -1;
    }

    /** Address 张三, tomorrow (checking the window of this many days), a remark; then submit. */
    void bookAndSubmit(Class<? extends Fragment> form, int days) {
        host.tap(view(form, R.id.linear_address));
        host.tap("张三");
        host.tap(view(form, R.id.linear_Time));
        pickTomorrow(days);
        ((EditText) view(form, R.id.et_remark)).setText("请先来电");
        host.tap(view(form, R.id.btn_submit));
    }

    @Test
    public void placesQuickRecyclingOrder() {
        JSONObject user = userWithAddress(110105, "北京 北京市 朝阳区");
        host.tap("快速预约");
        host.tap("快速回收");
        host.tap(view(QuickRecoverFragment.class, R.id.linear_device));
        host.tap("手机");
        // brand codes above 127; back to the first brand, whose models were kept: its name comes into the form
        host.tap("海岳");
        host.tap("星辰");
        host.tap("S9");
        assertEquals(-1, drawerPage());
        assertEquals("星辰", text(view(QuickRecoverFragment.class, R.id.tv_brand)));
        assertEquals("S9", text(view(QuickRecoverFragment.class, R.id.tv_model)));
        bookAndSubmit(QuickRecoverFragment.class, 10);

        assertTrue(host.top() instanceof OrderResultActivity);
        JSONObject order = server.state.list(user, "orders").getJSONObject(0);
        assertEquals(4194307, order.getIntValue("sotp"));
        assertEquals("星辰 S9", order.getString("fcont"));
        assertEquals(today() + DAY, order.getLongValue("ots"));
        assertEquals("回收", text(Host.find("tv_orderType")));
        host.tap("btn_home");
        assertTrue(host.top() instanceof MainActivity);
        assertEquals(0, ((ViewPager) Host.find("vp_main")).getCurrentItem());
    }

    @Test
    public void placesQuickRepairOrder() {
        JSONObject user = userWithAddress(110105, "北京 北京市 朝阳区");
        host.tap("快速预约");
        host.tap(view(QuickRepairFragment.class, R.id.linear_device));
        assertEquals(0, drawerPage());
        host.tap("手机");
        assertEquals(2, drawerPage());
        // another brand, then back to the first, whose models were kept: the first model's first choice
        host.tap("青松");
        host.tap("星河");
        RecyclerView models = (RecyclerView) view(QuickRepairMobilePadFragment.class, R.id.rv_mobileModel);
        host.tap(models.getChildAt(0).findViewById(R.id.btn_SpuName));
        host.waitFor(500); // the list's rows stop moving: while they move, the old rows stay among its children
        RecyclerView choices = models.getChildAt(1).findViewById(R.id.rv_prop);
        View first = ((ViewGroup) choices.getChildAt(0)).getChildAt(0);
        host.tap(first);
        assertEquals(-1, drawerPage());
        assertEquals("星河", text(view(QuickRepairFragment.class, R.id.tv_brand)));
        // the repair window (7 days), not the cleaning one
        bookAndSubmit(QuickRepairFragment.class, 7);

        assertTrue(host.top() instanceof OrderResultActivity);
        JSONObject order = server.state.list(user, "orders").getJSONObject(0);
        assertEquals(4194305, order.getIntValue("sotp"));
        assertEquals("请先来电", order.getString("msg"));
        assertEquals("维修", text(Host.find("tv_orderType")));
        host.tap("btn_order");
        assertTrue(host.top() instanceof OrderDetailActivity_Repair);
        assertEquals(order.getString("oid"), ((OrderListBodyBean.OdlstBean) host.top().getIntent().getSerializableExtra("orderData")).getOid());
        assertEquals("订单号：" + order.getString("oid"), text(Host.find("tv_orderNum")));
        // priced later: nothing to pay yet
        assertEquals(View.GONE, host.top().findViewById(R.id.btn_pay).getVisibility());
        assertFalse(Host.describe().contains("-0.01"));
    }

    @Test
    public void drawerPagesFollowPicksAndSubmitWaitsForDeviceAddressAndDate() {
        JSONObject user = userWithAddress(110105, "北京 北京市 朝阳区");
        host.tap("快速预约");
        host.tap("快速回收");
        View submit = view(QuickRecoverFragment.class, R.id.btn_submit);
        host.tap(view(QuickRecoverFragment.class, R.id.linear_address));
        host.tap("张三");
        host.tap(view(QuickRecoverFragment.class, R.id.linear_Time));
        pickTomorrow(10);
        assertFalse(submit.isEnabled());

        // a brand before a device: asks for the device on the categories page
        host.tap(view(QuickRecoverFragment.class, R.id.linear_brand));
        assertEquals("请先选择设备", ShadowToast.getTextOfLatestToast());
        assertEquals(3, drawerPage());
        host.tap("电视");
        assertEquals(4, drawerPage());
        assertTrue(submit.isEnabled());
        // the drawer closed, the brand row again: no model chosen yet, so a brand's models show none ticked
        host.back();
        host.back();
        assertEquals(-1, drawerPage());
        host.tap(view(QuickRecoverFragment.class, R.id.linear_brand));
        assertEquals(4, drawerPage());
        host.tap("container"); // the last brand's picture: 远景
        assertFalse(((CheckBox) Host.find("65寸 V7")).isChecked());
        host.back();
        assertEquals(3, drawerPage());
        host.tap("手机");
        assertEquals(5, drawerPage());
        host.tap(view(QuickRecoverMobilePadFragment.class, R.id.rel_back));
        assertEquals(3, drawerPage());
        host.back();
        assertEquals(-1, drawerPage());

        // a device but no model: the server asks for the model
        host.tap(submit);
        assertEquals("请选择型号", ShadowToast.getTextOfLatestToast());
        assertTrue(server.state.list(user, "orders").isEmpty());
    }
}
