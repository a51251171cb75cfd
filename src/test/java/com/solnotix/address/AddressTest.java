/*
 * Drives the address screens end to end: the address book under user info, the add and edit form
 * with its area picker, and the address picker opened from a booking. Each test signs in a fresh
 * phone number and taps views by id or shown text through host. It then checks both the screen and
 * the address list that server.state holds for that user. That list is fetched as a live
 * JSONArray, so later size checks see every add, edit and delete the app sends.
 */
package com.solnotix.address;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solnotix.AppTestBase;
import com.solnotix.R;
import com.solnotix.activity.home.AddressSelectActivity;
import com.solnotix.activity.home.clean.AppointmentActivity;
import com.solnotix.activity.person.address.AddressCreatActivity;
import com.solnotix.activity.person.address.AddressListActivity;
import com.solnotix.activity.person.user.UserInfoActivity;
import com.solnotix.common.commonbean.CartBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubdevice.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AddressTest extends AppTestBase {

    /**
     * Reads any TextView found by id or by its shown text; String.valueOf turns the CharSequence
     * into a String so assertEquals compares by content.
     */
    private static String text(String id) {
        return String.valueOf(((TextView) Host.find(id)).getText());
    }

    /** Picks province, city and district in the area dialog of AddressCreatActivity. */
    private void pickArea(String province, String city, String district) {
        // The 600 ms waits let the dialog come up before the province is tapped and let it finish
        // after the district, before the caller reads tv_area or taps anything else.
        host.tap("linear_selectArea");
        host.waitFor(600);
        host.tap(province);
        host.tap(city);
        host.tap(district);
        host.waitFor(600);
    }

    /** The check box of the picker row that shows this name. */
    private static CheckBox checkBoxOf(String name) {
        // Climbs from the view showing the name until an ancestor's subtree holds cb_select.
        // findViewById also searches descendants, so the first such ancestor is the row holding
        // both, and the check box returned belongs to that name rather than to a neighbouring row.
        View v = Host.find(name);
        while (v.findViewById(R.id.cb_select) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(R.id.cb_select);
    }

    /**
     * Seeds an address straight into the user's server list, skipping the form. Every call uses
     * the same phone, area code and region text, so only the contact and street tell entries
     * apart. The stored object itself is returned, so a caller can read its tsup id later.
     */
    private JSONObject storedAddress(JSONObject user, String cname, String addr) {
        JSONObject a = new JSONObject();
        a.put("tsup", server.state.nextId());
        a.put("cname", cname);
        a.put("cphone", "13900000000");
        a.put("area", 310104L);
        a.put("region", "上海 上海市 徐汇区");
        a.put("addr", addr);
        server.state.list(user, "addresses").add(a);
        return a;
    }

    /** User info → address book: add one with the region picker, see it listed, edit it, delete it. */
    @Test
    public void addressBookAddsListsAndDeletes() {
        JSONObject user = signIn("13800000001");
        host.launch(UserInfoActivity.class);
        host.tap("linear_address");
        assertTrue(host.top() instanceof AddressListActivity);
        // A new number has no addresses, so the list opens on its empty view, and the add button
        // inside that view opens the form.
        assertTrue(Host.find("linear_noData").isShown());

        host.tap("linear_addAddress_noData");
        host.type("et_contactName", "张三");
        host.type("et_phoneNumber", "13812345678");
        pickArea("北京", "北京市", "朝阳区");
        // The area field joins province, city and district with single spaces.
        assertEquals("北京 北京市 朝阳区", text("tv_area"));
        host.type("et_address", "朝阳路一号院");
        host.type("et_houseNumber", "3-201");
        host.tap("btn_submit");

        // Saving returns to the list; its address line is the region text plus the street, and the
        // house number is left out of that line.
        assertTrue(host.top() instanceof AddressListActivity);
        assertEquals("张三", text("tv_addressName"));
        assertEquals("北京 北京市 朝阳区 朝阳路一号院", text("tv_address"));
        // The server keeps the district as a numeric area code rather than the picked text, and
        // keeps the house number under its own hnum key.
        JSONArray stored = server.state.list(user, "addresses");
        assertEquals(1, stored.size());
        assertEquals(110105L, stored.getJSONObject(0).getLongValue("area"));
        assertEquals("3-201", stored.getJSONObject(0).getString("hnum"));

        // The size stays 1 after this save, so the form updates the stored address instead of
        // adding a second one.
        host.tap("linear_edit");
        host.type("et_contactName", "张三丰");
        host.type("et_phoneNumber", "13812345678");
        host.tap("btn_submit");
        assertTrue(host.top() instanceof AddressListActivity);
        assertEquals("张三丰", text("tv_addressName"));
        assertEquals(1, stored.size());

        // Delete asks first; confirming removes the server entry and brings back the empty view.
        host.tap("linear_del");
        host.tap("确定");
        assertEquals("删除成功", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertTrue(Host.find("linear_noData").isShown());
        assertEquals(0, stored.size());
    }

    /** The save button needs contact, phone, district and street; leaving with input asks first. */
    @Test
    public void formEnablesWhenCompleteAndAsksBeforeLeaving() {
        signIn("13800000002");
        host.launch(AddressListActivity.class);
        host.tap("linear_addAddress_noData");
        host.type("et_contactName", "李四");
        host.type("et_phoneNumber", "13812345678");
        host.type("et_address", "漕溪北路八十号");
        // Contact, phone and street are filled but no district has been picked yet, so submit
        // stays disabled until pickArea runs.
        assertFalse(Host.find("btn_submit").isEnabled());
        pickArea("上海", "上海市", "徐汇区");
        assertTrue(Host.find("btn_submit").isEnabled());
        // A contact of a single space counts as empty and turns submit off again.
        host.type("et_contactName", " ");
        assertFalse(Host.find("btn_submit").isEnabled());

        // Back with input in the form raises a confirm dialog instead of leaving; cancel keeps the
        // form, and only confirm on a second back returns to the list.
        host.back();
        assertTrue(host.top() instanceof AddressCreatActivity);
        host.tap("取消");
        assertTrue(host.top() instanceof AddressCreatActivity);
        host.back();
        host.tap("确定");
        assertTrue(host.top() instanceof AddressListActivity);
    }

    /** Going back to the city tab drops the district picked before, so the form can't be saved without one. */
    @Test
    public void cityTabClearsEarlierDistrict() {
        signIn("13800000005");
        host.launch(AddressCreatActivity.class);
        host.type("et_contactName", "周八");
        host.type("et_phoneNumber", "13812345678");
        host.type("et_address", "朝阳路一号院");
        pickArea("北京", "北京市", "朝阳区");
        // Reopens the picker after a full pick, chooses only a new province and city, then taps
        // tv_choose2 and closes, so the form ends up with no district.
        host.waitFor(600);
        host.tap("linear_selectArea");
        host.waitFor(600);
        host.tap("上海");
        host.tap("上海市");
        host.waitFor(600);
        host.tap("tv_choose2");
        host.tap("rel_close");
        // With the earlier district dropped, the area text is empty and submit stays off even
        // though the other fields are filled.
        assertFalse(Host.find("btn_submit").isEnabled());
        assertEquals("", text("tv_area"));
    }

    private void openBooking() {
        // Opens the booking screen with a single cart item, passed as a serializable ArrayList
        // under the appointmentData extra; these tests only use the booking's address row.
        CartBean item = new CartBean();
        item.setCgcd(1L);
        item.setCgcp(5000.0);
        item.setCgname("日常保洁");
        item.setCgcn("两小时");
        item.setCount(1);
        ArrayList<CartBean> buy = new ArrayList<>();
        buy.add(item);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointmentActivity.class);
        intent.putExtra("appointmentData", buy);
        host.launch(AppointmentActivity.class, intent);
    }

    /** A booking's address row opens the picker; the chosen address comes back and is then checked. */
    @Test
    public void bookingPicksAnAddress() {
        JSONObject user = signIn("13800000003");
        storedAddress(user, "王五", "衡山路一号");
        storedAddress(user, "赵六", "宜山路二号");
        openBooking();
        host.tap("linear_address");
        assertTrue(host.top() instanceof AddressSelectActivity);

        // Tapping a row by its contact name picks it and returns to the booking, which then shows
        // that contact and the region plus street.
        host.tap("赵六");
        assertTrue(host.top() instanceof AppointmentActivity);
        assertEquals("赵六", text("tv_addressName"));
        assertEquals("上海 上海市 徐汇区 宜山路二号", text("tv_address"));

        // Reopening the picker marks the chosen address: its row's check box is on and the other
        // row's is off.
        host.tap("linear_address");
        assertTrue(checkBoxOf("赵六").isChecked());
        assertFalse(checkBoxOf("王五").isChecked());
    }

    /** Editing from the picker changes that address (same id); adding makes another; delete asks. */
    @Test
    public void pickerEditsChangesAndAddsCreates() {
        JSONObject user = signIn("13800000004");
        JSONObject a = storedAddress(user, "王五", "衡山路一号");
        long tsup = a.getLongValue("tsup");
        openBooking();
        host.tap("linear_address");

        // Edit opens the form prefilled from the stored address, region text included.
        host.tap("linear_edit");
        assertEquals("王五", text("et_contactName"));
        assertEquals("上海 上海市 徐汇区", text("tv_area"));
        assertEquals("衡山路一号", text("et_address"));
        host.type("et_phoneNumber", "13811112222");
        host.type("et_address", "衡山路九号");
        host.tap("btn_submit");
        // Saving an edit returns to the picker, not to the booking; the unchanged tsup shows that
        // the same server entry was changed rather than replaced.
        assertTrue(host.top() instanceof AddressSelectActivity);
        JSONArray stored = server.state.list(user, "addresses");
        assertEquals(1, stored.size());
        assertEquals(tsup, stored.getJSONObject(0).getLongValue("tsup"));
        assertEquals("13811112222", stored.getJSONObject(0).getString("cphone"));
        assertEquals("上海 上海市 徐汇区 衡山路九号", text("tv_address"));

        // Adding from the picker appends a second entry after the first, holding the picked region
        // as its text.
        host.tap("linear_addAddress");
        host.type("et_contactName", "孙七");
        host.type("et_phoneNumber", "13833334444");
        pickArea("广东", "深圳市", "南山区");
        host.type("et_address", "科技园南路");
        host.tap("btn_submit");
        assertEquals(2, stored.size());
        assertEquals("广东 深圳市 南山区", stored.getJSONObject(1).getString("region"));

        // Delete asks for confirmation; afterwards one entry is left and the picker stays open.
        host.tap("linear_del");
        host.tap("确定");
        assertEquals(1, stored.size());
        assertTrue(host.top() instanceof AddressSelectActivity);
    }
}
