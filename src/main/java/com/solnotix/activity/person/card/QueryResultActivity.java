/*
 * Shows the cards found by QueryCardActivity and binds one of them. initData shows the no-card
 * layout when the intent has no cardData; otherwise it stamps each card with the intent's type and
 * hands the list to RecyclerAdapter_Card_Query. A broadcast receiver registered in initListener
 * applies check changes to cardList and enables the bind button while any card is checked. The
 * bind button posts the first checked card to the card-modify URL. On success the screen
 * broadcasts on MyCardActivity's action and finishes with result 3.
 */
package com.solnotix.activity.person.card;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.solnotix.R;
import com.solnotix.activity.BaseActivity;
import com.solnotix.adapter.RecyclerAdapter_Card_Query;
import com.solnotix.common.CommonURLPart;
import com.solnotix.common.jsonbean.BasicResultBean_Msg;
import com.solnotix.common.jsonbean.CardListBodyBean;
import com.solnotix.common.requestbean.ModifyCardRequest;
import com.solnotix.utils.RpcoUtil;
import com.solnotix.utils.okhttp.GomeGJCallBack_Crypt;
import com.solnotix.utils.okhttp.GomeGJOkhttpUtils;
import com.solnotix.utils.okhttp.GomeNetUtil;
import com.solnotix.utils.BaseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class QueryResultActivity extends BaseActivity {

    @Bind(R.id.rv_card)
    RecyclerView rv_card;
    @Bind(R.id.linear_card)
    LinearLayout linear_card;
    @Bind(R.id.linear_noCard)
    LinearLayout linear_noCard;
    @Bind(R.id.btn_bind)
    Button btn_bind;

    /**
     * Starts empty and is replaced by the intent's list in initData. The receiver and onClick both
     * work on this list, which is also what the adapter is given.
     */
    private List<CardListBodyBean.AclistBean> cardList = new ArrayList<>();
    Map<String, CardListBodyBean.AclistBean> selectMap = new HashMap<>();
    RecyclerAdapter_Card_Query adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_result);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.query_result));
        initBackBtn();

        rv_card.setLayoutManager(new LinearLayoutManager(QueryResultActivity.this));
    }

    @Override
    protected void initData() {
        super.initData();

        if (getIntent().getSerializableExtra("cardData") == null) {
            linear_noCard.setVisibility(View.VISIBLE);
            linear_card.setVisibility(View.GONE);
        } else {
            // Every card gets the "type" extra set by QueryCardActivity, or -1 when it is absent.
            cardList = (List<CardListBodyBean.AclistBean>) getIntent().getSerializableExtra("cardData");

            for (int i = 0; i < cardList.size(); i++) {
                cardList.get(i).setActype(getIntent().getIntExtra("type", -1));
            }
            adapter = new RecyclerAdapter_Card_Query(this, cardList);
            rv_card.setAdapter(adapter);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Messages arrive on an action string equal to this class's full name, and onDestroy
        // unregisters the same receiver.
        IntentFilter filter = new IntentFilter("com.solnotix.activity.person.card.QueryResultActivity");
        BaseUtil.registerAppReceiver(this, broadcastReceiver, filter);
    }

    //注销广播
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only type 1, a check change, is handled; other types and a missing cardData do
            // nothing.
            switch (intent.getIntExtra("type", -1)) {
                case 1:
                    CardListBodyBean.AclistBean selectData = (CardListBodyBean.AclistBean) intent.getSerializableExtra("cardData");
                    boolean isChecked = intent.getBooleanExtra("checked", false);

                    if (selectData == null) {
                        break;
                    }

                    // Checking is single-choice. With cards A, B and C, checking B sets A and C
                    // unchecked and B checked. Unchecking clears only the card whose getAcnum()
                    // matches.
                    if (isChecked) {
                        for (int i = 0; i < cardList.size(); i++) {
                            if (cardList.get(i).getAcnum().equals(selectData.getAcnum())) {
                                cardList.get(i).setChecked(isChecked);
                            } else {
                                cardList.get(i).setChecked(!isChecked);
                            }
                        }
                    } else {
                        for (int i = 0; i < cardList.size(); i++) {
                            if (cardList.get(i).getAcnum().equals(selectData.getAcnum())) {
                                cardList.get(i).setChecked(isChecked);
                            }
                        }
                    }
                    // The adapter is redrawn from the changed flags, and then the button is
                    // enabled if any card is still checked. Unchecking B in the example leaves
                    // none checked and disables it.
                    adapter.notifyDataSetChanged();

                    boolean havaCheck = false;
                    for (int i = 0; i < cardList.size(); i++) {
                        if (cardList.get(i).isChecked()) {
                            havaCheck = true;
                            break;
                        }
                    }

                    if (havaCheck) {
                        btn_bind.setEnabled(true);
                    } else {
                        btn_bind.setEnabled(false);
                    }
                    break;
            }
        }
    };

    /**
     * Disables the button while the request runs; every failure path re-enables it with the
     * tryAgain text. The modify request uses state 1 with the intent's type and the card's
     * getAcnum() and getAcrdm().
     */
    private void bindCard(CardListBodyBean.AclistBean data) {
        btn_bind.setEnabled(false);
        btn_bind.setText(getString(R.string.binding));

        ModifyCardRequest request = new ModifyCardRequest();
        request.setActype(getIntent().getIntExtra("type", -1));
        request.setAcnum(data.getAcnum());
        request.setAcrdm(data.getAcrdm());
        request.setState(1);

        GomeGJOkhttpUtils.OkhttpUtils_PostJson(CommonURLPart.URL_CARD_MOD, GomeNetUtil.creatPostContent(CommonURLPart.URL_CARD_MOD, JSON.toJSONString(request)), new GomeGJCallBack_Crypt() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showNetworkSetDialog();
                btn_bind.setEnabled(true);
                btn_bind.setText(getString(R.string.tryAgain));
            }

            @Override
            public void onResponse(String response, int id) {
                BasicResultBean_Msg resultBean_msg = JSON.parseObject(response, BasicResultBean_Msg.class);
                // Success sends a type 1 broadcast on MyCardActivity's action and returns result
                // 3, which makes QueryCardActivity finish with 5.
                if (resultBean_msg.getRpco() == 200) {
                    showShortToast(getString(R.string.bind_success));
                    Intent intent = new Intent();
                    intent.setAction("com.solnotix.activity.person.card.MyCardActivity");
                    intent.putExtra("type", 1);
                    sendBroadcast(intent);
                    setResult(3);
                    finish();
                } else {
                    showShortToast(RpcoUtil.messageByApi_MB_11(resultBean_msg.getRpco()));
                    btn_bind.setEnabled(true);
                    btn_bind.setText(getString(R.string.tryAgain));
                }
            }
        });
    }

    @OnClick(R.id.btn_bind)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bind:
                // Binds the first checked card in list order; with none checked, nothing is sent.
                for (int i = 0; i < cardList.size(); i++) {
                    if (cardList.get(i).isChecked()) {
                        bindCard(cardList.get(i));
                        break;
                    }
                }
                break;
        }
    }
}
