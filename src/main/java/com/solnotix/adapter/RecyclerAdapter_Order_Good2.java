/*
 * Lists an order's goods, one row per list entry, showing each title and, only when one is
 * present, its description. onCreateViewHolder inflates item_order_good2 and binds its two text
 * views, and onBindViewHolder fills them from the entry at the row's position. Rows have no click
 * handling.
 */
package com.solnotix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solnotix.R;
import com.solnotix.common.jsonbean.OrderDetailBodyBean;

import java.util.List;

public class RecyclerAdapter_Order_Good2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<OrderDetailBodyBean.GdlsBean> dataList;
    private Context context;

    //通过构造方法将数据源传递进来
    public RecyclerAdapter_Order_Good2(Context context, List<OrderDetailBodyBean.GdlsBean> dataList) {
        inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ChildViewHolder holder = (ChildViewHolder) viewHolder;
        holder.tv_name.setText(dataList.get(i).getTitle());

        // Both branches set visibility because rows are recycled; otherwise a row once set to GONE
        // would stay hidden for a later entry that has a description. A null or empty description
        // collapses the intro so it takes no space.
        if (dataList.get(i).getDesc() != null && !dataList.get(i).getDesc().equals("")) {
            holder.tv_intro.setText(dataList.get(i).getDesc());
            holder.tv_intro.setVisibility(View.VISIBLE);
        } else {
            holder.tv_intro.setVisibility(View.GONE);
        }


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_order_good2, viewGroup, false);

        ChildViewHolder holder = new ChildViewHolder(view);
        return holder;
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_name)
        public TextView tv_name;
        @Bind(R.id.tv_intro)
        public TextView tv_intro;

        public ChildViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
