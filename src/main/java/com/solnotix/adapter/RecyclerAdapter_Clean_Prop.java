/*
 * Shows each CtclBean entry as one checkbox labelled with its cgcn and checked per its isChecked.
 * Long labels get smaller text. A tap broadcasts the entry's cgcd with type 1 under an action
 * string naming CleanDetailActivity. The list's checked flags are only read here, never written.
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
import com.solnotix.common.jsonbean.CleanDetailBodyBean;

import java.util.List;

/**
 * 商品属性的适配器
 */

public class RecyclerAdapter_Clean_Prop extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private List<CleanDetailBodyBean.CcclBean.CtclBean> dataList;
    private Context context;

    public RecyclerAdapter_Clean_Prop(Context context, List<CleanDetailBodyBean.CcclBean.CtclBean> dataList) {
        this.inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.context = context;
    }

    /**
     * One row per entry with no extra rows, so position indexes dataList directly.
     */
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * 正常的ViewHolder*/
    class ChildViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.cb_prop)
        public CheckBox cb_prop;
        public ChildViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates ChildViewHolder.
        final ChildViewHolder holder = (ChildViewHolder) viewHolder;
        // Labels over 10 characters get size 10 and the rest 13, in scaled pixels. For example, an
        // 11-character label gets 10 and a 10-character label gets 13.
        if (dataList.get(position).getCgcn().length() > 10){
            holder.cb_prop.setTextSize(10);
        }else{
            holder.cb_prop.setTextSize(13);
        }
        holder.cb_prop.setText(dataList.get(position).getCgcn());
        // Set on every bind so a recycled box does not keep the checked state of the entry it
        // showed before.
        holder.cb_prop.setChecked(dataList.get(position).isChecked());
        holder.cb_prop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent carries an action but no component, so it reaches whichever receivers
                // are registered for that action string.
                Intent in = new Intent();
                in.setAction("com.solnotix.activity.home.clean.CleanDetailActivity");
                in.putExtra("cleanPropId",dataList.get(position).getCgcd());
                in.putExtra("type",1);
                context.sendBroadcast(in);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view = inflater.inflate(R.layout.item_prop_clean, parent, false);
        holder = new ChildViewHolder(view);
        return holder;
    }

}
