/*
 * Lists card types by name in a RecyclerView, with one item_card_type row per entry of the
 * supplied list. A tap on a row sends an in-app broadcast carrying that entry. The listening
 * screen receives the choice this way, and the adapter holds no reference to that screen.
 */
package com.solnotix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnotix.R;
import com.solnotix.common.commonbean.ConfigDataBean_Card;

import java.io.Serializable;
import java.util.List;

/**
 * Card type list. A tap broadcasts the chosen type to CardTypeSelectActivity (type 1, "cardData").
 */
public class RecyclerAdapter_Card_Select extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared with the caller. getItemCount and the tap handlers read whatever the list holds at
     * that moment.
     */
    private List<ConfigDataBean_Card> dataList;

    public RecyclerAdapter_Card_Select(Context context, List<ConfigDataBean_Card> dataList) {
        inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder only creates ChildViewHolder and there is a
        // single view type.
        ChildViewHolder holder = (ChildViewHolder) viewHolder;
        holder.tv_cardType.setText(dataList.get(position).getMbna());
        // A new listener is set at each bind. When the holder is recycled, it replaces the
        // listener from the row's previous position.
        holder.linear_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction("com.solnotix.activity.person.card.CardTypeSelectActivity");
                // setPackage limits delivery to receivers in this app's own package.
                intent.setPackage(context.getPackageName());
                intent.putExtra("type", 1);
                // The cast needs ConfigDataBean_Card to implement Serializable. position is fixed
                // when the row is bound, so the list must not shift without a fresh bind.
                intent.putExtra("cardData", (Serializable) dataList.get(position));
                context.sendBroadcast(intent);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_card_type, viewGroup, false);
        return new ChildViewHolder(view);
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout linear_all;
        public TextView tv_cardType;

        /**
         * Finds the row's container and label once per holder, so binding does not repeat the
         * lookups.
         */
        public ChildViewHolder(View view) {
            super(view);
            linear_all = (LinearLayout) view.findViewById(R.id.linear_all);
            tv_cardType = (TextView) view.findViewById(R.id.tv_cardType);
        }
    }
}
