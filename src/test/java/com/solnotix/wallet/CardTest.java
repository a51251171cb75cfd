/*
 * Covers membership cards: binding with an SMS code, a wrong code, the send link during its
 * countdown, finding cards by type and phone, and deleting. pickType opens the card type list and
 * picks a row by its on-screen position, which later tests use for the binding and query forms.
 * SMS codes are read back from the server's record with lastCode, keyed by phone and purpose
 * ("card" for binding, "vm" for queries). Each bind or delete is checked against the server's card
 * list as well as on screen, and the last test fills that list directly to check rows far down the
 * page.
 */
package com.solnotix.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.solnotix.R;
import com.solnotix.activity.person.card.CardBindActivity;
import com.solnotix.activity.person.card.MyCardActivity;
import com.solnotix.activity.person.card.QueryResultActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubdevice.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CardTest extends WalletTestBase {

    /** Opens the card type list from the current screen and picks the row at this index. */
    void pickType(int index) {
        host.tap("linear_cardType");
        // The index counts laid-out rows of the type list.
        host.tap(((RecyclerView) Host.find("rv_cardType")).getChildAt(index));
    }

    @Test
    public void bindsCardWithSmsCodeAndDeletesIt() {
        JSONObject user = signInWithProfile("13800001111");
        openMine();
        host.tap("linear_card");
        refreshed();
        host.tap("linear_bindVIP");
        pickType(1);
        host.type("et_cardNum", "6200400500");
        host.tap("tv_sendSmsCode");
        // The code is read from the server's record for 13900002222 under "card", not for the
        // signed-in phone.
        host.type("et_smsCode", server.state.lastCode("13900002222", "card"));
        host.tap("cb_agree");
        host.tap("btn_bind");
        refreshed();
        assertTrue(host.top() instanceof MyCardActivity);
        assertEquals("嘉禾会员卡", text("tv_cardType"));
        assertEquals("6200400500", text("tv_cardNum"));
        host.tap("rel_right");
        host.tap("linear_del");
        // In delete mode the row's mode icon asks for confirmation, and 确定 removes the card.
        host.tap("iv_mode");
        host.tap("确定");
        refreshed();
        assertTrue(server.state.list(user, "cards").isEmpty());
        assertNull(Host.find("6200400500"));
    }

    @Test
    public void wrongSmsCodeBindsNoCard() {
        JSONObject user = signIn("13800001111");
        host.launch(CardBindActivity.class);
        pickType(1);
        host.type("et_cardNum", "6200400500");
        host.tap("tv_sendSmsCode");
        String code = server.state.lastCode("13900002222", "card");
        // The typed code always differs from the one sent: if the code is 000000 it types 111111,
        // otherwise 000000.
        host.type("et_smsCode", code.equals("000000") ? "111111" : "000000");
        host.tap("cb_agree");
        host.tap("btn_bind");
        assertEquals("验证码输入有误", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof CardBindActivity);
        assertTrue(server.state.list(user, "cards").isEmpty());
    }

    /** Correcting the card number while the resend countdown runs does not reopen sending. */
    @Test
    public void editingCardNumberKeepsSendLinkOffDuringCountdown() {
        signIn("13800001111");
        host.launch(CardBindActivity.class);
        pickType(1);
        host.type("et_cardNum", "6200400500");
        host.tap("tv_sendSmsCode");
        // Dropping the last digit while the countdown runs must not enable sending again.
        host.type("et_cardNum", "620040050");
        assertFalse(Host.find("tv_sendSmsCode").isEnabled());
    }

    /** Opens the query from the bind screen and asks for the cards of this type and phone. */
    void query(String openBind, int type, String phone) {
        host.tap(openBind);
        host.tap("tv_queryCard");
        pickType(type);
        host.type("et_phoneNumber", phone);
        host.tap("tv_sendSmsCode");
        // Query codes are read for the phone typed in the form under "vm".
        host.type("et_smsCode", server.state.lastCode(phone, "vm"));
        host.tap("btn_query");
    }

    /** Query by type and phone: bind one of the cards found; a type with no unbound card shows none. */
    @Test
    public void queryBindsAFoundCardOrFindsNone() {
        JSONObject user = signIn("13800001111");
        host.launch(MyCardActivity.class);
        refreshed();
        query("linear_bindVIP", 0, "13900001111");
        assertTrue(host.top() instanceof QueryResultActivity);
        host.tap("6100200301");
        host.tap("btn_bind");
        refreshed();
        assertTrue(host.top() instanceof MyCardActivity);
        assertEquals("6100200301", text("tv_cardNum"));
        // The second query starts from the other bind entry and uses the type at index 2.
        query("linear_bindCard", 2, "13900001111");
        assertTrue(host.top() instanceof QueryResultActivity);
        assertTrue(Host.find("linear_noCard").isShown());
        // The empty result binds nothing, so the first bound card stays the only one.
        assertEquals(1, server.state.list(user, "cards").size());
    }

    @Test
    public void everyPageShowsTheCardTypeName() {
        JSONObject user = signIn("13800001111");
        for (int i = 0; i < 11; i++) {
            // Cards are numbered "63000000" followed by 10 through 20, giving 6300000010 to
            // 6300000020, all of type 3.
            server.state.list(user, "cards").add(JSONObject.parseObject("{\"actype\":3,\"acnum\":\"63000000" + (10 + i) + "\",\"tsup\":1}"));
        }
        host.launch(MyCardActivity.class);
        refreshed();
        RecyclerView list = (RecyclerView) Host.find("rv_card");
        list.scrollToPosition(10);
        host.waitFor(100);
        // Scrolling in two steps brings the last rows into view before they are looked up.
        list.scrollToPosition(11);
        host.waitFor(100);
        // The row holding the eleventh card's number must still show type 3's name.
        View row = (View) Host.find("6300000020").getParent();
        assertEquals("瑞丰会员卡", ((TextView) row.findViewById(R.id.tv_cardType)).getText().toString());
    }
}
