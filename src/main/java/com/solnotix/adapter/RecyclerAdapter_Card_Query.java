/*
 * Shows a list of card entries in a RecyclerView, one checkable row each, and reports selection
 * changes by broadcast. The constructor fills each entry's type name and image URL from a fixed
 * JSON table keyed by card type. onCreateViewHolder inflates a row whose views ChildViewHolder
 * binds through ButterKnife, and onBindViewHolder copies the entry's fields into that row and
 * wires its two click handlers. Both handlers send the same app-local broadcast, carrying the
 * entry and its new checked state.
 */
package com.solnotix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.solnotix.R;
import com.solnotix.common.commonbean.ConfigDataBean_Card;
import com.solnotix.common.jsonbean.CardListBodyBean;

import java.io.Serializable;
import java.util.List;

public class RecyclerAdapter_Card_Query extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * This is the caller's list itself, not a copy, so the names and URLs set in the constructor
     * land on the caller's objects too.
     */
    private List<CardListBodyBean.AclistBean> dataList;


    public RecyclerAdapter_Card_Query(Context context, List<CardListBodyBean.AclistBean> dataList) {
        inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        // The table parses into six entries, each with a type number in mbct, a name in mbna and
        // an icon URL in iuri.
        List<ConfigDataBean_Card> configDataBean_cardList = JSON.parseArray("[\n    {\n        \"mbct\": 1,\n        \"mbna\": \"\u56fd\u7f8e\u4f1a\u5458\u5361\",\n        \"mblg\": 0,\n        \"regl\": \"\",\n        \"iuri\": \"http://img.cardhost.example/appres/icon/mbcd/1/1.png\"\n    },\n    {\n        \"mbct\": 2,\n        \"mbna\": \"\u6c38\u4e50\u4f1a\u5458\u5361\",\n        \"mblg\": 0,\n        \"regl\": \"\",\n        \"iuri\": \"http://img.cardhost.example/appres/icon/mbcd/2/2.png\"\n    },\n    {\n        \"mbct\": 3,\n        \"mbna\": \"\u5927\u4e2d\u4f1a\u5458\u5361\",\n        \"mblg\": 0,\n        \"regl\": \"\",\n        \"iuri\": \"http://img.cardhost.example/appres/icon/mbcd/3/3.png\"\n    },\n    {\n        \"mbct\": 6,\n        \"mbna\": \"\u6781\u4fe1\u56fd\u7f8e\u5361\",\n        \"mblg\": 0,\n        \"regl\": \"\",\n        \"iuri\": \"http://img.cardhost.example/appres/icon/mbcd/6/6.png\"\n    },\n    {\n        \"mbct\": 7,\n        \"mbna\": \"\u6781\u4fe1\u5927\u4e2d\u5361\",\n        \"mblg\": 0,\n        \"regl\": \"\",\n        \"iuri\": \"http://img.cardhost.example/appres/icon/mbcd/7/7.png\"\n    },\n    {\n        \"mbct\": 8,\n        \"mbna\": \"\u6781\u4fe1\u6c38\u4e50\u5361\",\n        \"mblg\": 0,\n        \"regl\": \"\",\n        \"iuri\": \"http://img.cardhost.example/appres/icon/mbcd/8/8.png\"\n    }\n]", ConfigDataBean_Card.class);
        // For every entry, each table row whose mbct equals the entry's actype overwrites the
        // entry's name and URL. Because the six mbct values are distinct, at most one row matches.
        // An entry whose actype matches none keeps the values it already had. For example, an
        // entry with actype 3 takes the third row's name and icon URL.
        for (int i = 0; i < this.dataList.size(); i++) {
            for (int j = 0; j < configDataBean_cardList.size(); j++) {
                if (this.dataList.get(i).getActype() == configDataBean_cardList.get(j).getMbct()) {
                    this.dataList.get(i).setCardTypeName(configDataBean_cardList.get(j).getMbna());
                    this.dataList.get(i).setImgUrl(configDataBean_cardList.get(j).getIuri());
                }
            }
        }
        this.context = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View childview;
        childview = this.inflater.inflate(R.layout.item_card_query, parent, false);
        ChildViewHolder childViewHolder = new ChildViewHolder(childview);
        return childViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder creates only ChildViewHolder, so this test always passes here.
        if (holder instanceof ChildViewHolder) {
            final ChildViewHolder holder1 = (ChildViewHolder) holder;
            // The row shows a white placeholder while the image loads and the fallback drawable if
            // the load fails.
            Glide.with(context).load(dataList.get(position).getImgUrl())
                    .placeholder(R.color.whiteColor)
                    .error(R.drawable.icon_pic_normal)
                    .into(holder1.iv_card);
            holder1.tv_cardType.setText(dataList.get(position).getCardTypeName());
            holder1.tv_cardNum.setText(dataList.get(position).getAcnum());
            holder1.cb_select.setChecked(dataList.get(position).isChecked());
            // A CheckBox toggles itself before its click listener runs, so isChecked below already
            // gives the new state.
            holder1.cb_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // setPackage limits delivery to receivers in this app. Type 1 is the only
                    // value this adapter sends.
                    intent.setAction("com.solnotix.activity.person.card.QueryResultActivity");
                    intent.setPackage(context.getPackageName());
                    intent.putExtra("type", 1);
                    // The cast requires the entry class to implement Serializable. position is the
                    // value captured when this row was bound.
                    intent.putExtra("cardData", (Serializable) dataList.get(position));
                    intent.putExtra("checked", holder1.cb_select.isChecked());
                    context.sendBroadcast(intent);
                }
            });
            holder1.linear_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap elsewhere on the row flips the checkbox by hand first, so the
                    // broadcast carries the same new state a direct checkbox tap would.
                    holder1.cb_select.setChecked(!holder1.cb_select.isChecked());
                    Intent intent = new Intent();
                    intent.setAction("com.solnotix.activity.person.card.QueryResultActivity");
                    intent.setPackage(context.getPackageName());
                    intent.putExtra("type", 1);
                    intent.putExtra("cardData", (Serializable) dataList.get(position));
                    intent.putExtra("checked", holder1.cb_select.isChecked());
                    context.sendBroadcast(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    private int getCount() {
        return dataList.size();
    }

    /**
     * Holds the five row views. ButterKnife.bind fills the annotated fields from the view through
     * the matching ViewBinder.
     */
    class ChildViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_card)
        ImageView iv_card;
        @Bind(R.id.tv_cardType)
        TextView tv_cardType;
        @Bind(R.id.tv_cardNum)
        TextView tv_cardNum;
        @Bind(R.id.cb_select)
        CheckBox cb_select;
        @Bind(R.id.linear_all)
        LinearLayout linear_all;

        public ChildViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
