/*
 * Shows one model's attribute options as a list of checkboxes and reports a tap through
 * broadcasts. The constructor keeps the context, brand bean, brand name and the currently chosen
 * attribute id. onCreateViewHolder inflates a row whose CheckBox ButterKnife binds into
 * ChildViewHolder, and onBindViewHolder labels it, ticks the option whose id equals propId and
 * attaches a click handler. That handler sends two broadcasts through the stored context: one
 * carrying the chosen option with model and brand data, then a second carrying only type 4.
 */
package com.solnotix.adapter.repair_mobilepad_quick;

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
import com.solnotix.common.jsonbean.RepairBrandBodyBean;
import com.solnotix.common.jsonbean.RepairModelBodyBean;

import java.io.Serializable;
import java.util.List;

public class RecyclerAdapter_Prop_Check_Quick extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<RepairModelBodyBean.ModelsBean.AttrgrpsBean.AttrsBean> dataList;
    private RepairBrandBodyBean.BrandsBean bean;
    private String brand;
    /**
     * Id of the attribute already chosen; a row starts checked only when its attrid equals this
     * value, and a null here matches no row.
     */
    private Long propId;

    public RecyclerAdapter_Prop_Check_Quick(Context context, List<RepairModelBodyBean.ModelsBean.AttrgrpsBean.AttrsBean> dataList, RepairBrandBodyBean.BrandsBean bean, String brand,Long propId) {
        this.inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.context = context;
        this.bean = bean;
        this.brand = brand;
        this.propId = propId;
    }

    @Override
    public int getItemCount() {
        // dataList is used as given, so it must be non-null; later changes to it show only after
        // the adapter is notified.
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, final int position) {
        ChildViewHolder holder = (RecyclerAdapter_Prop_Check_Quick.ChildViewHolder)recyclerViewHolder;
        holder.cb_prop.setText(dataList.get(position).getAttrnm());
        // Checked state is set on every bind, so a recycled row never keeps the tick of the row it
        // showed before.
        holder.cb_prop.setChecked(dataList.get(position).getAttrid().equals(propId));
        // position is captured when the row binds; the handler reads dataList at that index when
        // the row is tapped.
        holder.cb_prop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("com.solnotix.activity.quick.repair.QuickRepairFragment");
                intent.putExtra("modelId", dataList.get(position).getMdld() + "");
                intent.putExtra("brandName", brand);
                intent.putExtra("modelName", dataList.get(position).getMdnm());
                // The whole option bean is sent under propList; the cast makes the tap throw
                // ClassCastException if that bean is not Serializable.
                intent.putExtra("propList", (Serializable) dataList.get(position));
                intent.putExtra("electricalId", bean.getEacid());
                intent.putExtra("brandId", bean.getBrdid());
                intent.putExtra("type", 2);
                context.sendBroadcast(intent);
                // A second, separate broadcast with only type 4 goes out after the first, to a
                // different action.
                Intent intent2 = new Intent();
                intent2.setAction("com.solnotix.activity.quick.QuickFragment");
                intent2.putExtra("type", 4);
                context.sendBroadcast(intent2);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_prop_check_mobilepad_quick,viewGroup,false);
        return new ChildViewHolder(view);
    }

    /**
     * Holder for one row; ButterKnife.bind fills cb_prop through the generated ViewBinder, so the
     * row layout must contain R.id.cb_prop.
     */
    class ChildViewHolder extends  RecyclerView.ViewHolder{
        @Bind(R.id.cb_prop)
        public CheckBox cb_prop;

        public ChildViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
