/*
 * Shows fault entries as rows with a check box and a name, and reports each choice by broadcast
 * instead of changing the list. onBindViewHolder writes the entry's name and its stored checked
 * flag, then sets two click listeners. Both listeners send the same action with a checked state,
 * the entry's fault id and type 3. Nothing in this adapter ever changes an entry's stored checked
 * flag.
 */
package com.solnotix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solnotix.R;
import com.solnotix.common.jsonbean.FaultBodyBean;

import java.util.List;

/*选择故障类型*/
public class RecyclerAdapter_Fault_Select extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Only the reference is kept, so getItemCount and each bind see the caller's list as it is at
     * that moment.
     */
    private List<FaultBodyBean.MlfsBean.SubsBean> dataList;
    private Context context;

    public RecyclerAdapter_Fault_Select(Context context, List<FaultBodyBean.MlfsBean.SubsBean> dataList) {
        inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
        ChildViewHolder holder = (ChildViewHolder) holder2;
        holder.tv_faultName.setText(dataList.get(position).getMlfnm());
        holder.cb_fault.setChecked(dataList.get(position).isChecked());
        holder.cb_fault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("com.solnotix.activity.home.recover.Recover||Repair+SecondFragment.getAttr");
                // This is read after the click has already toggled the box, so it is the state the
                // user just chose.
                intent.putExtra("checked", holder.cb_fault.isChecked());
                intent.putExtra("faultCode", dataList.get(position).getMlfid());
                intent.putExtra("type", 3);
                context.sendBroadcast(intent);
            }
        });
        holder.linear_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("com.solnotix.activity.home.recover.Recover||Repair+SecondFragment.getAttr");
                // A row click does not touch the check box, so the reported state is the stored
                // flag negated: an entry stored as unchecked is sent with checked=true.
                intent.putExtra("checked", !dataList.get(position).isChecked());
                intent.putExtra("faultCode", dataList.get(position).getMlfid());
                intent.putExtra("type", 3);
                context.sendBroadcast(intent);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = inflater.inflate(R.layout.item_fault_select, parent, false);
        return new ChildViewHolder(view);
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.cb_fault)
        public CheckBox cb_fault;
        @Bind(R.id.tv_faultName)
        public TextView tv_faultName;
        @Bind(R.id.linear_all)
        LinearLayout linear_all;

        public ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
