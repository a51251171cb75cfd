/*
 * Shows one property's attribute values as checkboxes so that several can be picked. A row is
 * ticked when its atvc appears in a separate list of chosen values. Each tap is sent out as a
 * broadcast with type 3, and the adapter never edits that list itself.
 */
package com.solnotix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solnotix.R;
import com.solnotix.common.jsonbean.AttrBodyBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter_Prop_Check_More extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<AttrBodyBean.AtlBean.AtvlBean> dataList;
    private Long propCode;
    /**
     * Stays empty when the caller passes null, so all rows bind unchecked. Otherwise the caller's
     * list is held by reference, and its later changes show at the next bind.
     */
    private List<AttrBodyBean.AtlBean.AtvlBean> checkedList = new ArrayList<AttrBodyBean.AtlBean.AtvlBean>();

    public RecyclerAdapter_Prop_Check_More(Context context, List<AttrBodyBean.AtlBean.AtvlBean> dataList, Long propCode,List<AttrBodyBean.AtlBean.AtvlBean> checkedList) {
        inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.context = context;
        this.propCode = propCode;
        if(checkedList!=null){
            this.checkedList = checkedList;
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final ChildViewHolder holder = (ChildViewHolder) viewHolder;
        holder.cb_prop.setText(dataList.get(position).getAtvn());
        // Matches on atvc with equals rather than identity, so a separately parsed bean with the
        // same code still ticks. With 3 chosen values and 10 rows, a full pass makes up to 30
        // comparisons.
        boolean isCheck = false;
        for(int i=0;i<checkedList.size();i++){
            if(checkedList.get(i).getAtvc().equals(dataList.get(position).getAtvc())){
                isCheck = true;
                break;
            }
        }
        holder.cb_prop.setChecked(isCheck);
        holder.cb_prop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("com.solnotix.activity.home.recover.Recover||Repair+SecondFragment.getAttr");
                // Uses the position captured at bind time, so dataList must not change before a
                // tap unless the adapter is notified and rebinds.
                intent.putExtra("propData", (Serializable) dataList.get(position));
                intent.putExtra("propCode", propCode);
                // CheckBox toggles itself before calling this listener, so this sends the state
                // after the tap.
                intent.putExtra("checked",holder.cb_prop.isChecked());
                intent.putExtra("type", 3);
                context.sendBroadcast(intent);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_prop_check_more, viewGroup, false);
        RecyclerView.ViewHolder holder = new ChildViewHolder(view);
        return holder;
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.cb_prop)
        public CheckBox cb_prop;

        public ChildViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
