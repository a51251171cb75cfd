/*
 * Lists repair attribute groups, each row holding a numbered title and a nested two-column grid of
 * that group's attributes. For each group, the outer adapter passes its attrs and group id to a
 * new RecyclerAdapter_Prop_Repair_Check. That child adapter draws the checkboxes and broadcasts
 * the taps.
 */
package com.solnotix.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solnotix.R;
import com.solnotix.common.jsonbean.RepairModelBodyBean;

import java.util.List;

public class RecyclerAdapter_Prop_Repair extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<RepairModelBodyBean.ModelsBean. AttrgrpsBean> dataList;
    private String modelId;
    private Long eacId;
    private Long brandId;

    public RecyclerAdapter_Prop_Repair(Context context, List<RepairModelBodyBean.ModelsBean. AttrgrpsBean> dataList, String modelId,Long eacId,Long brandId) {
        inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.context = context;
        this.modelId = modelId;
        this.eacId = eacId;
        this.brandId = brandId;

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ChildViewHolder holder = (ChildViewHolder) viewHolder;
        // position+1 is added as numbers before the string join, so row 0 named "A" shows "1.A".
        holder.tv_propName.setText(position+1 + "." +  dataList.get(position).getAttrgrpnm());
        // A fresh child adapter is set on every bind, so a recycled row drops the previous group's
        // grid and shows only the current group.
        holder.rv_fault_check.setAdapter(new RecyclerAdapter_Prop_Repair_Check(context,dataList.get(position).getAttrs(),dataList.get(position).getAttrgrpid()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_prop_repair, viewGroup, false);
        RecyclerView.ViewHolder holder = new ChildViewHolder(view);
        return holder;
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_propName)
        public TextView tv_propName;
        @Bind(R.id.rv_fault_check)
        RecyclerView rv_fault_check;

        public ChildViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The grid layout manager is set once per holder rather than on each bind. It must
            // come after ButterKnife.bind, which is what fills rv_fault_check.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
            //让嵌套的RecyclerView根据内容自动测量高度
            layoutManager.setAutoMeasureEnabled(true);
            rv_fault_check.setLayoutManager(layoutManager);
        }
    }
}
