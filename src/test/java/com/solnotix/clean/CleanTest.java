/*
 * Exercises the cleaning-service flow: browsing services, adding options to the cart, the cart
 * screen, and placing an order through AppointmentActivity. Cart rows live in the default Realm,
 * so tests seed them with addRow inside a transaction and read them back to see what an order left
 * behind. Orders and addresses are checked in the user's server.state lists. Prices are kept in
 * hundredths: a row with cgcp 8800 and count 1 adds 88.00 to the total, and an order amount of
 * 37800 matches a total of 378.00.
 */
package com.solnotix.clean;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solnotix.AppTestBase;
import com.solnotix.MainActivity;
import com.solnotix.R;
import com.solnotix.activity.home.OrderResultActivity;
import com.solnotix.activity.home.clean.AppointmentActivity;
import com.solnotix.activity.home.clean.CartActivity;
import com.solnotix.activity.home.clean.CleanDetailActivity;
import com.solnotix.activity.home.clean.CleanMainActivity;
import com.solnotix.common.realmbean.CartRealmBean;
import com.solnotix.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;
import io.realm.RealmResults;
import stubdevice.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CleanTest extends AppTestBase {

    @Test
    public void booksCheckedCartRowsAndPlacesCleaningOrder() {
        JSONObject user = signInWithAddress();
        host.launch(MainActivity.class);
        host.tap("iv_service_clean");
        assertTrue(host.top() instanceof CleanMainActivity);
        host.tap("日常保洁（全屋除尘擦拭）");
        assertTrue(host.top() instanceof CleanDetailActivity);
        assertEquals("日常保洁", text("tv_serviceName"));
        assertEquals("99", text("tv_priceLeft"));
        assertEquals("立省21元", text("btn_savePrice"));

        host.tap("4小时");
        assertEquals("189", text("tv_priceLeft"));
        host.tap("btn_countAdd");
        host.tap("btn_addCart");
        assertEquals("1", text("tv_cartCount"));
        // The count of 2 set on the 4-hour option carries over to the 2-hour option, so the second
        // cart row is 99 × 2.
        host.tap("2小时");
        host.tap("btn_addCart");
        assertEquals("2", text("tv_cartCount"));

        host.tap("fl_cart");
        assertTrue(host.top() instanceof CartActivity);
        // Both rows start checked, so the total is 189 × 2 + 99 × 2 = 576.00; unchecking row 1,
        // the 2-hour row, leaves 189 × 2 = 378.00.
        assertEquals("576.00", text("tv_allPrice"));
        host.tap(row(1).findViewById(R.id.cb_cart));
        assertEquals("378.00", text("tv_allPrice"));

        host.tap("btn_nowBuy");
        assertTrue(host.top() instanceof AppointmentActivity);
        // The picker lists the seeded address by region and street, and tapping it fills in the
        // contact.
        host.tap("linear_address");
        host.tap("北京 北京市 朝阳区 建国路1号");
        assertEquals("张三", text("tv_addressName"));
        // The date dialog is accepted with its default date, and settle lets the chosen time reach
        // the form before submit.
        host.tap("linear_Time");
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        host.type("et_remark", "请带鞋套");
        host.tap("btn_submit");

        assertTrue(host.top() instanceof OrderResultActivity);
        assertEquals("清洗", text("tv_orderType"));
        JSONArray orders = server.state.list(user, "orders");
        assertEquals(1, orders.size());
        JSONObject order = orders.getJSONObject(0);
        // The order carries the checked total in hundredths and only the checked row's cgcd,
        // 50102.
        assertEquals(4194306, order.getIntValue("odtype"));
        assertEquals(37800, order.getLongValue("amount"));
        assertEquals(50102L, order.getJSONArray("gdls").getJSONObject(0).getLongValue("cgcd"));
        assertEquals("请带鞋套", order.getString("msg"));
        assertEquals(text("tv_orderId"), order.getString("oid"));

        // Only the ordered row leaves Realm; the unchecked 2-hour row, cgcd 50101, stays in the
        // cart.
        RealmResults<CartRealmBean> left = Realm.getDefaultInstance().where(CartRealmBean.class).findAll();
        assertEquals(1, left.size());
        assertEquals(Long.valueOf(50101), left.get(0).getCgcd());

        host.tap("btn_home"); // the booking screens close, the home tab shows
        assertTrue(host.top() instanceof MainActivity);
        assertEquals(0, ((android.support.v4.view.ViewPager) host.top().findViewById(R.id.vp_main)).getCurrentItem());
    }

    @Test
    public void addingAgainMergesByCgcdAndCapsAt99() {
        // Opens one service by its cleanId with an empty cart, so the badge container fl_cartCount
        // is not found.
        host.launch(CleanDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), CleanDetailActivity.class)
                .putExtra("cleanId", 502L));
        assertNull(Host.find("fl_cartCount"));
        EditText count = (EditText) Host.find("et_goodCount");
        // Typing 60 and pressing Enter sets the count. Adding twice merges into one row by cgcd,
        // and 60 + 60 is capped at 99.
        count.requestFocus();
        count.setText("60");
        count.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        host.tap("btn_addCart");
        host.tap("btn_addCart");
        assertEquals("1", text("tv_cartCount"));

        host.tap("fl_cart");
        // At the cap the add button is disabled. One decrement gives 98, and 12544.00 / 98 =
        // 128.00 per unit.
        assertEquals("99", ((TextView) row(0).findViewById(R.id.et_goodCount)).getText().toString());
        assertFalse(row(0).findViewById(R.id.btn_countAdd).isEnabled());
        host.tap(row(0).findViewById(R.id.btn_countDel));
        assertEquals("12544.00", text("tv_allPrice"));
        // Leaving and reopening the cart still shows 98, so the decrement reached Realm.
        host.back();
        host.tap("fl_cart");
        assertEquals("98", ((TextView) row(0).findViewById(R.id.et_goodCount)).getText().toString());
    }

    @Test
    public void cartTotalsCheckedRowsDeletesOneAndClearsAll() {
        // Two checked rows: 88.00 × 1 + 78.00 × 3 = 322.00. Unchecking row 0, the 88.00 row,
        // leaves 234.00, and check-all brings back 322.00.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        addRow(realm, 50301L, 8800, 1);
        addRow(realm, 50501L, 7800, 3);
        realm.commitTransaction();
        host.launch(CartActivity.class);
        assertEquals("322.00", text("tv_allPrice"));
        host.tap(row(0).findViewById(R.id.cb_cart));
        assertEquals("234.00", text("tv_allPrice"));
        host.tap("cb_checkAll");
        assertEquals("322.00", text("tv_allPrice"));

        // A long press on the row found by its name asks to delete it; confirming removes that row
        // from Realm and leaves 88.00.
        host.hold("服务50501");
        host.tap("确定");
        assertEquals("88.00", text("tv_allPrice"));
        assertEquals(1, realm.where(CartRealmBean.class).findAll().size());
        assertEquals(Long.valueOf(50301), realm.where(CartRealmBean.class).findFirst().getCgcd());
        // With every row checked, check-all unchecks them all, so the total is 0.00 and buying is
        // refused with a toast.
        host.tap("cb_checkAll");
        assertEquals("0.00", text("tv_allPrice"));
        host.tap("btn_nowBuy");
        assertEquals("请至少选择一项服务", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof CartActivity);
        // Clearing asks for confirmation, then empties Realm and shows the no-data view.
        host.tap("清空");
        host.tap("确定");
        assertTrue(Host.find("linear_noData").isShown());
        assertEquals(0, realm.where(CartRealmBean.class).findAll().size());
    }

    @Test
    public void cleanListWithOneServiceShowsItAndTheBottomRow() {
        // Keeps only the first seeded service; the list still shows it along with the iv_image1
        // row below it.
        JSONArray services = server.state.seedArray("cleanServices");
        services.subList(1, services.size()).clear();
        host.launch(CleanMainActivity.class);
        assertTrue(Host.find("日常保洁（全屋除尘擦拭）").isShown());
        assertTrue(Host.find("iv_image1").isShown());
    }

    @Test
    public void refusedOrderLeavesSubmitForRetry() {
        signInWithAddress();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        addRow(realm, 50101L, 9900, 1);
        realm.commitTransaction();
        server.state.seedArray("cleanServices").remove(0); // withdrawn since it was put in the cart
        host.launch(CartActivity.class);
        host.tap("btn_nowBuy");
        host.tap("linear_address");
        host.tap("北京 北京市 朝阳区 建国路1号");
        host.tap("linear_Time");
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        host.tap("btn_submit");

        // A refused order shows a busy toast and keeps the booking open, with submit enabled again
        // and its label changed to a retry text.
        assertEquals("服务器繁忙，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof AppointmentActivity);
        assertTrue(Host.find("btn_submit").isEnabled());
        assertEquals("重试", text("btn_submit"));
    }

    /** A signed-in user with one address in Beijing. */
    private JSONObject signInWithAddress() {
        JSONObject user = signIn("13800000005");
        // the profile PersonFragment caches after a login: the app's logged-in flag follows it
        SharedPreferencesUtil.setPrefString("userData", "{\"nick\":\"张三\",\"hporturl\":\"u13800000005\"}");
        server.state.list(user, "addresses").add(JSONObject.parseObject(
                "{\"tsup\":9001,\"cname\":\"张三\",\"cphone\":\"13800000005\",\"area\":110105,\"region\":\"北京 北京市 朝阳区\",\"addr\":\"建国路1号\"}"));
        return user;
    }

    /**
     * Creates a checked cart row inside the caller's open transaction. cgop gets the same value as
     * cgcp, and cgname is a fixed prefix plus the cgcd, which lets a test long-press a row by its
     * text.
     */
    private static void addRow(Realm realm, long cgcd, double cgcp, int count) {
        CartRealmBean bean = realm.createObject(CartRealmBean.class);
        bean.setCgcd(cgcd);
        bean.setCgcp(cgcp);
        bean.setCgop(cgcp);
        bean.setCgcn("选项" + cgcd);
        bean.setCgname("服务" + cgcd);
        bean.setCount(count);
        bean.setChecked(true);
    }

    /**
     * Child i of the cart RecyclerView, meaning the i-th row currently laid out rather than an
     * adapter position.
     */
    private View row(int i) {
        RecyclerView rv = host.top().findViewById(R.id.rv_cart);
        return rv.getChildAt(i);
    }

    private static String text(String id) {
        return ((TextView) Host.find(id)).getText().toString();
    }
}
