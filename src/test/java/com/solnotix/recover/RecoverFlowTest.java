/*
 * Exercises recycling from the home page through the quote page to a placed order, on top of
 * BookingTestBase's signed-in user with one saved address. The answer helper walks category,
 * brand, model and condition answers, and each test then reads RecoverThirdFragment's price,
 * address, date and submit views. Some tests change the server's seed data partway through (a
 * model's base price, whether a question is optional) to force a refusal or a skipped question.
 * Order checks compare the server's stored order for the user with what the result and order
 * screens show. Prices are held in hundredths and shown with two decimals.
 */
package com.solnotix.recover;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.solnotix.MainActivity;
import com.solnotix.R;
import com.solnotix.activity.home.OrderResultActivity;
import com.solnotix.activity.home.recover.RecoverThirdFragment;
import com.solnotix.activity.person.order.AllOrderActivity;
import com.solnotix.activity.person.order.NoPayOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubdevice.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Recycling from the home page to a placed order. */
public class RecoverFlowTest extends BookingTestBase {

    /** Category "手机", brand, model, then the answers (opening the multiple-choice question when needed). */
    void answer(String brand, String model, String... answers) {
        host.tap("iv_service_recover");
        host.tap("手机");
        host.tap(brand);
        host.tap(model);
        for (String a : answers) {
            // The multiple-choice section is opened only when the answer isn't already on screen,
            // so answers listed before it are tapped directly.
            if (Host.find(a) == null) {
                host.tap("功能问题");
            }
            host.tap(a);
        }
    }

    @Test
    public void placesRecyclingOrderAndGoesHome() {
        JSONObject user = userWithAddress(110105, "北京 北京市 朝阳区");
        // a brand code above 127: its models come with its name
        answer("海岳", "M6 Pro", "128G", "电池鼓包");
        // a multiple-choice answer does not stand for the unanswered screen question
        assertFalse(Host.find("立即估价").isEnabled());
        // Answering the remaining screen question is what lets the quote button work.
        host.tap("轻微划痕");
        host.tap("立即估价");
        assertEquals("海岳 M6 Pro", text(Host.find("tv_title")));
        // 150000 base + 15000 (128G) - 10000 (scratches) - 8000 (battery)
        assertEquals("1470.00", text(view(RecoverThirdFragment.class, R.id.tv_price)));
        // Submit stays disabled until an address and a date are chosen.
        assertFalse(view(RecoverThirdFragment.class, R.id.btn_submit).isEnabled());

        host.tap(view(RecoverThirdFragment.class, R.id.linear_address));
        host.tap("张三");
        // An address inside the served district leaves the quote unchanged.
        assertEquals("1470.00", text(view(RecoverThirdFragment.class, R.id.tv_price)));
        host.tap(view(RecoverThirdFragment.class, R.id.linear_Time));
        // 10 is the booking window, so the dialog must allow dates from tomorrow to the last
        // second of the tenth day after today.
        pickTomorrow(10);
        host.type("et_remark", "下午在家");
        assertTrue(view(RecoverThirdFragment.class, R.id.btn_submit).isEnabled());
        host.tap("立即卖出");

        assertTrue(host.top() instanceof OrderResultActivity);
        JSONObject order = server.state.list(user, "orders").getJSONObject(0);
        // sotp is compared as a raw value; the same flow on the repair page stores a different
        // one.
        assertEquals(4194307, order.getIntValue("sotp"));
        assertEquals(147000, order.getIntValue("gtam"));
        // The picked date is stored as the start of tomorrow in milliseconds.
        assertEquals(today() + DAY, order.getLongValue("ots"));
        assertEquals("下午在家", order.getString("msg"));
        assertEquals(order.getString("oid"), text(Host.find("tv_orderId")));
        assertEquals("回收", text(Host.find("tv_orderType")));

        host.tap("btn_home");
        assertTrue(host.top() instanceof MainActivity);

        // paid to the user: not unpaid; the device names the list row and the goods, the number is the order's
        host.launch(NoPayOrderActivity.class);
        // The pause comes before looking, so the missing row reflects the loaded list and not a
        // screen that is still empty.
        host.waitFor(300);
        assertNull(Host.find("海岳 M6 Pro"));
        host.launch(AllOrderActivity.class);
        host.waitFor(300);
        host.tap("海岳 M6 Pro");
        assertEquals("订单号：" + order.getString("oid"), text(Host.find("tv_orderNum")));
        assertEquals("下单成功", text(Host.find("tv_state")));
        assertEquals("海岳 M6 Pro", text(((RecyclerView) Host.find("rv_good")).getChildAt(0).findViewById(R.id.tv_name)));
    }

    @Test
    public void quoteFollowsAnswersAndIsRefusedOutsideTheArea() {
        userWithAddress(650102, "新疆 乌鲁木齐市 天山区");
        // 120000 - 40000 (broken screen) - 60000 (won't start): no less than a tenth of the base
        answer("星辰", "S8", "64G", "屏幕碎裂", "无法开机");
        host.tap("立即估价");
        assertEquals("星辰 S8", text(Host.find("tv_title")));
        // 120000 − 40000 − 60000 = 20000 hundredths, which is above the tenth-of-base floor of
        // 12000 and so shows as 200.00.
        assertEquals("200.00", text(view(RecoverThirdFragment.class, R.id.tv_price)));

        host.tap(view(RecoverThirdFragment.class, R.id.linear_address));
        host.tap("张三");
        // Choosing an address in a district the model isn't recycled in clears the quote and keeps
        // submit disabled.
        assertEquals("该地区暂不支持回收此机型", ShadowToast.getTextOfLatestToast());
        assertEquals("暂无估价", text(view(RecoverThirdFragment.class, R.id.tv_priceLeft)));
        assertFalse(view(RecoverThirdFragment.class, R.id.btn_submit).isEnabled());
    }

    @Test
    public void changedQuoteLeavesTheOrderToTryAgain() {
        userWithAddress(110105, "北京 北京市 朝阳区");
        answer("海岳", "M6 Pro", "128G", "电池鼓包");
        host.tap("轻微划痕");
        host.tap("立即估价");
        host.tap(view(RecoverThirdFragment.class, R.id.linear_address));
        host.tap("张三");
        host.tap(view(RecoverThirdFragment.class, R.id.linear_Time));
        pickTomorrow(10);
        // M6 Pro's value changes before the order is sent: the server refuses the old quote
        server.state.seedArray("recoverModels").getJSONObject(3).put("base", 160000);
        host.tap("立即卖出");
        assertEquals("服务器繁忙，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(view(RecoverThirdFragment.class, R.id.btn_submit).isEnabled());
        // After the refusal the button is enabled again and relabelled for a retry.
        assertEquals("重试", text(view(RecoverThirdFragment.class, R.id.btn_submit)));
    }

    @Test
    public void optionalSingleChoiceLeftOpenStillAsksForAQuote() {
        userWithAddress(110105, "北京 北京市 朝阳区");
        // the screen question is optional
        server.state.seed.getJSONObject("recoverAttrs").getJSONArray("1").getJSONObject(1).put("atct", 1);
        answer("海岳", "M6 Pro", "128G");
        host.tap("立即估价");
        // With the optional question left open, the quote still advances the pager to index 2, the
        // third page.
        assertEquals(2, ((ViewPager) Host.find("viewPager")).getCurrentItem());
    }
}
