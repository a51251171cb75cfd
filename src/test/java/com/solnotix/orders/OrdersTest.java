/*
 * Drives the order screens end to end through the host device and the fake server. Each test seeds
 * orders on server.state for a signed-in user, opens an activity, and taps views by id name or by
 * visible text. It then checks what the screen shows and also the server's JSON records. The order
 * objects returned by addOrder are the ones the app's requests change, so a test can read payment
 * states and coupon use from them afterwards. Payment is checked twice: once with a coupon that
 * covers the whole price, and once with a coupon that leaves a remainder for the WeChat pay entry.
 */
package com.solnotix.orders;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;
import com.solnotix.AppTestBase;
import com.solnotix.MainActivity;
import com.solnotix.R;
import com.solnotix.activity.person.order.AllOrderActivity;
import com.solnotix.activity.person.order.NoPayOrderActivity;
import com.solnotix.activity.person.order.OrderDetailActivity_Recover;
import com.solnotix.activity.person.order.OrderPayActivity;
import com.solnotix.activity.person.order.OrderStateActivity;
import com.solnotix.utils.SharedPreferencesUtil;
import com.solnotix.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubdevice.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders (lists, details, timeline, call link) and paying an order with a coupon. */
@Config(qualifiers = "w360dp-h1400dp")
public class OrdersTest extends AppTestBase {
    /**
     * Order type codes passed to server.state.addOrder. The detail screen an order opens follows
     * its type, so a RECOVER order opens OrderDetailActivity_Recover.
     */
    static final int REPAIR = 4194305, CLEAN = 4194306, RECOVER = 4194307;

    /** Signed in with the profile cached, as the personal centre keeps it. */
    private JSONObject user() {
        // The profile JSON is cached under the userData preference, the key the personal centre
        // reads for the signed-in user.
        JSONObject u = signIn("13800000001");
        SharedPreferencesUtil.setPrefString("userData", "{\"nick\":\"小王\",\"mbsn\":\"\",\"hporturl\":\"u1\"}");
        return u;
    }

    /**
     * Builds an order's fields from alternating key and value arguments. kv must have an even
     * length with a String at each even index, or the cast or kv[i + 1] fails. A repeated key
     * keeps its last value. Amounts are in cents: 3780 shows as ￥37.80. The order object returned
     * is the server's own, so later changes made by the app can be read from it.
     */
    private JSONObject order(JSONObject u, int type, long amount, Object... kv) {
        JSONObject f = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) {
            f.put((String) kv[i], kv[i + 1]);
        }
        return server.state.addOrder(u, type, amount, f);
    }

    /** The order titles shown by the list on top. */
    private List<String> listed() {
        // Reads only the rows the RecyclerView has laid out, not every adapter item; the tall
        // w360dp-h1400dp config lets a whole page fit on screen. Rows without a tv_propName view
        // are skipped.
        RecyclerView rv = host.top().findViewById(R.id.rv_order);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.tv_propName);
            if (t != null) {
                names.add(t.getText().toString());
            }
        }
        return names;
    }

    private String text(String id) {
        // Finds the view by its id name through Host.find and casts it, so the id must name a
        // TextView on the current screen.
        return ((TextView) Host.find(id)).getText().toString();
    }

    /** Taps, then lets a list's delayed first load land. */
    private void open(String key) {
        host.tap(key);
        load();
    }

    private void load() {
        // 300 ms of simulated time. This covers a list's delayed first load and also a page load
        // after scrolling.
        host.waitFor(300);
    }

    @Test
    public void ordersShowInTheirListsWithDetailAndTimeline() {
        JSONObject u = user();
        order(u, REPAIR, 3780, "fcont", "手机维修", "scont", "屏幕碎裂", "cname", "张三", "cphone", "13800000001",
                "faddr", "北京市朝阳区一路1号", "msg", "上午来");
        // Timeline times are relative to now. The entry stamped now is listed first on
        // OrderStateActivity and the one a minute earlier (now - 60000) second, as the last two
        // asserts check.
        long now = System.currentTimeMillis();
        // userPay false keeps the detail's pay button hidden. The first timeline entry's sdct list
        // carries the engineer phone that tv_orderState must contain.
        order(u, RECOVER, 120000, "fcont", "手机回收", "scont", "八成新", "cname", "李四", "cphone", "13800000002",
                "faddr", "北京市海淀区二路2号", "msg", "", "ostid", 354, "userPay", false, "sdfmcl", JSONArray.parseArray(
                        "[{\"sdfmst\":354,\"sdct\":[\"\",\"王师傅\",\"\",\"13912345678\"],\"sdfmtm\":" + now + "},"
                                + "{\"sdfmst\":66,\"sdct\":[],\"sdfmtm\":" + (now - 60000) + "}]"));

        MainActivity main = host.launch(MainActivity.class);
        // Title view 2 of tl_2 is the tab that holds the fl_noPay, fl_noReceipt and fl_all
        // shortcuts.
        host.tap(((CommonTabLayout) main.findViewById(R.id.tl_2)).getTitleView(2));
        open("fl_noPay");
        // The unpaid list holds only the repair order. The recycling order, which has an ostid
        // set, appears under fl_noReceipt instead.
        assertEquals(Arrays.asList("手机维修"), listed());
        host.back();
        open("fl_noReceipt");
        assertEquals(Arrays.asList("手机回收"), listed());
        host.back();
        open("fl_all");
        // The all-orders list shows the later-added recycling order first.
        assertEquals(Arrays.asList("手机回收", "手机维修"), listed());

        host.tap("手机回收");
        assertTrue(host.top() instanceof OrderDetailActivity_Recover);
        assertEquals("李四", text("tv_contactName"));
        assertEquals("北京市海淀区二路2号", text("tv_addressDetail"));
        // 120000 cents displays as ￥1200.00.
        assertEquals("￥1200.00", text("tv_allPrice"));
        assertTrue(text("tv_orderState").contains("13912345678"));
        assertEquals(View.GONE, host.top().findViewById(R.id.btn_pay).getVisibility());

        host.tap("linear_state");
        Activity state = host.top();
        assertTrue(state instanceof OrderStateActivity);
        RecyclerView rv = state.findViewById(R.id.rv_states);
        // The two sdfmcl entries become two timeline rows, newest first.
        assertEquals(2, rv.getChildCount());
        assertEquals("已派工", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_stateName)).getText().toString());
        assertEquals("下单成功", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_stateName)).getText().toString());
    }

    /** The demo user's seeded repair order in service: from 全部订单 to the engineer's phone, a link that asks, then calls. */
    @Test
    public void seededOrderInServiceLinksTheEngineersPhone() {
        signIn("13800000000");
        host.launch(AllOrderActivity.class);
        load();
        host.tap("星河 X1 维修");
        assertEquals("订单号：O1000", text("tv_orderNum"));
        assertTrue(text("tv_orderState").contains("指派了工程师【李工】上门，工程师电话13911112222"));
        host.tap("linear_state");
        host.tap("13911112222");
        // Tapping the number first opens a confirm dialog, whose text Host.describe reports. This
        // happens before any permission is granted.
        assertTrue(Host.describe().contains("确定拨打电话：13911112222"));
        // CALL_PHONE is granted only at this point, so confirming leads straight to an ACTION_CALL
        // intent with tel: data, which host.systemIntents records.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        host.tap("确定");
        assertTrue(host.systemIntents.stream().anyMatch(i -> Intent.ACTION_CALL.equals(i.getAction())
                && "tel:13911112222".equals(i.getDataString())));
    }

    @Test
    public void payWithCouponCoveringThePrice() {
        JSONObject u = user();
        // 3780 cents is ￥37.80, less than the 300.00 coupon, so the amount to pay drops to ￥0.00
        // and no WeChat step happens.
        JSONObject o = order(u, REPAIR, 3780, "fcont", "手机维修", "scont", "屏幕碎裂");
        host.launch(NoPayOrderActivity.class);
        load();
        assertEquals(Arrays.asList("手机维修"), listed());
        host.waitFor(3000); // the user reads the list; its refresh header closes (it ignores refreshes till then)

        host.tap("btn_toPay");
        assertTrue(host.top() instanceof OrderPayActivity);
        assertEquals("￥37.80", text("tv_orderPrice"));
        assertEquals("1张优惠券可用", text("tv_couponInfo"));
        open("linear_coupon");
        host.tap("300.00");
        assertEquals("-￥300.00", text("tv_couponInfo"));
        // The coupon exceeds the price, and the amount to pay stops at ￥0.00 instead of going
        // negative.
        assertEquals("￥0.00", text("tv_needPayPrice"));
        host.tap("btn_pay");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // After the success toast the app returns to the unpaid list, whose reload needs the load
        // wait.
        load();
        assertTrue(host.top() instanceof NoPayOrderActivity);
        assertEquals(new ArrayList<String>(), listed());

        // Payment sets ostid 34 on the order and puts the same state at index 0 of its sdfmcl
        // timeline.
        assertEquals(34, o.getIntValue("ostid"));
        assertEquals(34, o.getJSONArray("sdfmcl").getJSONObject(0).getIntValue("sdfmst"));
        // Counts coupons in state 3; exactly one, the coupon chosen, must be in that state after
        // paying.
        int used = 0;
        for (Object c : server.state.list(u, "coupons")) {
            used += ((JSONObject) c).getIntValue("state") == 3 ? 1 : 0;
        }
        assertEquals(1, used);
    }

    @Test
    public void cleanDetailFoldsItsGoodsAndOpensTheTimeline() {
        JSONObject u = user();
        // Quantities 2, 1 and 1 add up to the 4 that tv_goodCount shows. The goods adapter moves
        // between 3 and 4 items as the 还有1项 and 收起 links are tapped.
        order(u, CLEAN, 26000, "fcont", "家电清洗", "scont", "空调 油烟机", "gdls", JSONArray.parseArray(
                "[{\"title\":\"空调清洗\",\"gdnu\":2,\"gdpr\":16000,\"odste\":33},"
                        + "{\"title\":\"油烟机清洗\",\"gdnu\":1,\"gdpr\":8000,\"odste\":33},"
                        + "{\"title\":\"冰箱清洗\",\"gdnu\":1,\"gdpr\":2000,\"odste\":33}]"));
        host.launch(AllOrderActivity.class);
        load();
        host.tap("家电清洗");
        RecyclerView goods = host.top().findViewById(R.id.rv_good);
        assertEquals("4", text("tv_goodCount"));
        assertEquals(3, goods.getAdapter().getItemCount());
        host.tap("还有1项");
        assertEquals(4, goods.getAdapter().getItemCount());
        host.tap("收起");
        assertEquals(3, goods.getAdapter().getItemCount());
        // A goods row, labelled as title x quantity, opens the timeline for the whole order, which
        // is titled with the order's fcont.
        host.tap("空调清洗 x2");
        assertTrue(host.top() instanceof OrderStateActivity);
        assertEquals("家电清洗", text("tv_propName"));
    }

    @Test
    public void listsComeInPagesOfTen() {
        JSONObject u = user();
        // Twelve orders at 100, 200 up to 1200 cents, so the list needs two pages.
        for (int i = 1; i <= 12; i++) {
            order(u, REPAIR, 100 * i, "fcont", "订单" + i);
        }
        host.launch(AllOrderActivity.class);
        load();
        RecyclerView rv = host.top().findViewById(R.id.rv_order);
        // The first page of 10 orders gives the adapter 11 items.
        assertEquals(11, rv.getAdapter().getItemCount());
        // Scrolling to position 10 loads the next page, and the 2 remaining orders bring the count
        // to 13.
        rv.scrollToPosition(10);
        host.waitFor(300);
        assertEquals(13, rv.getAdapter().getItemCount());
        // Scrolling to the end after the last page adds nothing. The count stays 13, and the
        // first-added order, listed last, is now laid out.
        rv.scrollToPosition(12);
        host.waitFor(300);
        assertTrue(listed().contains("订单1"));
        assertEquals(13, rv.getAdapter().getItemCount());
    }

    @Test
    public void payButtonOnlyForUnpaidOrdersTheUserPays() {
        JSONObject u = user();
        // Each order differs in one field: ostid 34 (the state payment sets), userPay false, or
        // neither. Only the last should offer payment.
        order(u, REPAIR, 100, "fcont", "已付", "ostid", 34);
        order(u, REPAIR, 100, "fcont", "不由用户付", "userPay", false);
        order(u, REPAIR, 100, "fcont", "待付");
        host.launch(AllOrderActivity.class);
        load();
        RecyclerView rv = host.top().findViewById(R.id.rv_order);
        List<String> payable = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // A row counts as payable only if it has a btn_toPay and that button is VISIBLE.
            if (row.findViewById(R.id.btn_toPay) != null && row.findViewById(R.id.btn_toPay).getVisibility() == View.VISIBLE) {
                payable.add(((TextView) row.findViewById(R.id.tv_propName)).getText().toString());
            }
        }
        assertEquals(Arrays.asList("待付"), payable);

        host.tap("不由用户付");
        assertEquals(View.GONE, host.top().findViewById(R.id.btn_pay).getVisibility());
        host.back();
        host.tap("待付");
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.btn_pay).getVisibility());
    }

    /**
     * A coupon smaller than the price lowers the amount to pay; without a coupon the app says
     * WeChat is missing; with it the cashier answers a WeChat request and the order stays unpaid
     * until WeChat reports the payment, which closes the pay screen.
     */
    @Test
    public void partCouponLeavesTheRestToWeChat() {
        JSONObject u = user();
        // 12000 cents is ￥120.00; the 20.00 coupon leaves ￥100.00 to pay through WeChat.
        JSONObject o = order(u, REPAIR, 12000, "fcont", "空调维修");
        // a cleaning coupon from 80: not for this repair
        server.state.list(u, "coupons").add(((JSONObject) server.state.seedArray("bindableCoupons").getJSONObject(0).clone()).fluentPut("state", 1));
        host.launch(NoPayOrderActivity.class);
        host.waitFor(3000); // the list loads and its refresh header closes
        host.tap("btn_toPay");
        assertEquals("3张优惠券可用", text("tv_couponInfo"));
        host.tap("btn_pay");
        assertTrue(Host.describe().contains("您还没有安装微信，无法使用微信支付"));
        host.tap("确定");

        open("linear_coupon");
        host.tap("20.00");
        assertEquals("-￥20.00", text("tv_couponInfo"));
        assertEquals("￥100.00", text("tv_needPayPrice"));
        // With a remainder to pay, the request goes to the cashier. The pay screen stays open
        // while the order gets ostid 33 and a prepayid.
        host.tap("btn_pay");
        assertTrue(host.top() instanceof OrderPayActivity);
        assertEquals(33, o.getIntValue("ostid"));
        assertTrue(o.containsKey("prepayid"));

        // WeChat answers the pay request as it would: the SDK's message to the app's pay entry
        PayResp resp = new PayResp();
        // errCode 0 reports success, and prepayId is copied from the order's own prepayid.
        resp.errCode = 0;
        resp.prepayId = o.getString("prepayid");
        Bundle b = new Bundle();
        resp.toBundle(b);
        // The token entry and the target package and class make MMessageActV2.send deliver this
        // bundle as an intent to the app's WXPayEntryActivity.
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.solnotix";
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = b;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        load();
        assertTrue(host.top() instanceof NoPayOrderActivity);
        // After WeChat's answer the pay screen has closed, but the order is still listed as
        // unpaid.
        assertEquals(Arrays.asList("空调维修"), listed());

        host.tap("btn_toPay");
        // Opening payment again shows the same 20.00 coupon and ￥100.00 to pay, and no coupon has
        // reached state 3, so none was spent.
        assertEquals("-￥20.00", text("tv_couponInfo"));
        assertEquals("￥100.00", text("tv_needPayPrice"));
        assertFalse(server.state.list(u, "coupons").stream().anyMatch(c -> ((JSONObject) c).getIntValue("state") == 3));
    }

    /** An order gone from the server when its detail opens: the error panel shows and the spinner stops. */
    @Test
    public void detailOfAnOrderGoneStopsTheSpinner() {
        JSONObject u = user();
        JSONObject o = order(u, REPAIR, 100, "fcont", "手机维修");
        host.launch(AllOrderActivity.class);
        load();
        // The order is removed after the list has loaded, so its row is still on screen while the
        // detail's request finds no order.
        server.state.list(u, "orders").remove(o);
        host.tap("手机维修");
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.linear_netError).getVisibility());
        assertEquals(View.GONE, host.top().findViewById(R.id.pb_loading).getVisibility());
    }

    /** The call permission request is cancelled (no results): the timeline stays and nothing is called. */
    @Test
    public void cancelledCallPermissionLeavesTheTimeline() {
        signIn("13800000000");
        host.launch(AllOrderActivity.class);
        load();
        host.tap("星河 X1 维修");
        host.tap("linear_state");
        Activity state = host.top();
        // Called directly with an empty results array, the shape of a cancelled permission
        // request.
        state.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[0]);
        // Lets any work queued by the callback run before the screen is checked.
        host.settle();
        assertTrue(host.top() == state && !state.isFinishing());
        assertTrue(host.systemIntents.isEmpty());
    }

    /** Opened without a pay answer from WeChat, the invisible pay entry closes instead of covering the screen. */
    @Test
    public void payEntryWithoutWeChatDataCloses() {
        host.launch(WXPayEntryActivity.class);
        // host.top() is null once the only activity has finished.
        assertEquals(null, host.top());
    }
}
