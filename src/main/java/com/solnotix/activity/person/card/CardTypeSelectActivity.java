/*
 * Shows a fixed list of membership card types and returns the chosen one to the screen that opened
 * it. initData parses an embedded JSON array into cardList and hands that list to the adapter. A
 * choice does not arrive as a direct callback but as a broadcast to this activity's own action.
 * The receiver matches it against cardList, then answers with result code 2 and the card in the
 * cardData extra.
 */
package com.solnotix.activity.person.card;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.adapter.RecyclerAdapter_Card_Select;
import com.solnotix.common.commonbean.ConfigDataBean_Card;
import com.solnotix.utils.BaseUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CardTypeSelectActivity extends BaseActivity {

    private List<ConfigDataBean_Card> cardList = new ArrayList<>();
    @Bind(R.id.rv_cardType)
    RecyclerView rv_cardType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_type_select);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.select_cardType));
        initBackBtn();
        rv_cardType.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        super.initData();
        // 固定的卡类型列表
        cardList = JSON.parseArray("[\n    {\n        \"mbct\": 1,\n        \"mbna\": \"\u56fd\u7f8e\u4f1a\u5458\u5361\",\n        \"mblg\": 0,\n        \"regl\": \"\",\n        \"iuri\": \"http://img.cardapp.example/appres/icon/mbcd/1/1.png\"\n    },\n    {\n        \"mbct\": 2,\n        \"mbna\": \"\u6c38\u4e50\u4f1a\u5458\u5361\",\n        \"mblg\": 0,\n        \"regl\": \"\",\n        \"iuri\": \"http://img.cardapp.example/appres/icon/mbcd/2/2.png\"\n    },\n    {\n        \"mbct\": 3,\n        \"mbna\": \"\u5927\u4e2d\u4f1a\u5458\u5361\",\n        \"mblg\": 0,\n        \"regl\": \"\",\n        \"iuri\": \"http://img.cardapp.example/appres/icon/mbcd/3/3.png\"\n    },\n    {\n        \"mbct\": 6,\n        \"mbna\": \"\u6781\u4fe1\u56fd\u7f8e\u5361\",\n        \"mblg\": 0,\n        \"regl\": \"\",\n        \"iuri\": \"http://img.cardapp.example/appres/icon/mbcd/6/6.png\"\n    },\n    {\n        \"mbct\": 7,\n        \"mbna\": \"\u6781\u4fe1\u5927\u4e2d\u5361\",\n        \"mblg\": 0,\n        \"regl\": \"\",\n        \"iuri\": \"http://img.cardapp.example/appres/icon/mbcd/7/7.png\"\n    },\n    {\n        \"mbct\": 8,\n        \"mbna\": \"\u6781\u4fe1\u6c38\u4e50\u5361\",\n        \"mblg\": 0,\n        \"regl\": \"\",\n        \"iuri\": \"http://img.cardapp.example/appres/icon/mbcd/8/8.png\"\n    }\n]",
                ConfigDataBean_Card.class);

        // The adapter gets the same list instance that findListedCard searches: six entries with
        // mbct 1, 2, 3, 6, 7 and 8.
        rv_cardType.setAdapter(new RecyclerAdapter_Card_Select(this,cardList));

    }

    @Override
    protected void initListener() {
        super.initListener();
        IntentFilter intentFilter = new IntentFilter("com.solnotix.activity.person.card.CardTypeSelectActivity");
        // The receiver listens on this class's own name as the action, and a type-1 broadcast with
        // a cardData extra is how a selection reaches this screen.
        BaseUtil.registerAppReceiver(this, broadcastReceiver, intentFilter);
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast with no type extra defaults to -1 and is ignored, like any type other
            // than 1.
            switch (intent.getIntExtra("type",-1)){
                case 1: // 选中某个卡类型
                    // Only a card that matches an entry in cardList is returned, so an unknown or
                    // non-card extra leaves the screen open with no result.
                    ConfigDataBean_Card card = findListedCard(intent.getSerializableExtra("cardData"));
                    if (card != null) {
                        Intent result = new Intent();
                        result.putExtra("cardData", (Serializable) card);
                        CardTypeSelectActivity.this.setResult(2, result);
                        finish();
                    }
                    break;
            }
        }
    };

    /**
     * Matches by mbct compared as strings, so it works whatever numeric type getMbct returns. For
     * example, a received card with mbct 6 gives "6" and returns the fourth listed entry. It
     * returns the listed instance, not the received object, and returns null for a non-card value,
     * a null list or no match.
     */
    private ConfigDataBean_Card findListedCard(Serializable data) {
        if (!(data instanceof ConfigDataBean_Card) || cardList == null) return null;
        String mbct = String.valueOf(((ConfigDataBean_Card) data).getMbct());
        for (ConfigDataBean_Card card : cardList) {
            if (card != null && mbct.equals(String.valueOf(card.getMbct()))) return card;
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the receiver from calling setResult and finish on a destroyed
        // activity.
        unregisterReceiver(broadcastReceiver);
    }

}
