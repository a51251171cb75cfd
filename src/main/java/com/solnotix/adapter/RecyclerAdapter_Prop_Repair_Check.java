/*
 * Shows one attribute group's options as checkboxes inside a row of the repair list's grid. Each
 * box's checked state comes from the bean's own flag. A tap broadcasts the attribute's id, name
 * and group id with type 2, on the same action the multi-select adapter uses. Nothing here updates
 * the bean's flag, so after a rebind the box returns to that flag unless something else has
 * changed it.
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
import com.solnotix.common.jsonbean.RepairModelBodyBean;

import java.util.List;

public class RecyclerAdapter_Prop_Repair_Check extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<RepairModelBodyBean.ModelsBean.AttrgrpsBean.AttrsBean> dataList;
    private Long attrGroupId;

    public RecyclerAdapter_Prop_Repair_Check(Context context, List<RepairModelBodyBean.ModelsBean.AttrgrpsBean.AttrsBean> dataList, Long attrGroupId) {
        inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.context = context;
        this.attrGroupId = attrGroupId;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ChildViewHolder holder = (ChildViewHolder) viewHolder;
        holder.cb_prop.setText(dataList.get(position).getAttrnm());
        // Set on every bind because holders are reused; without it a recycled checkbox would keep
        // the last row's tick.
        holder.cb_prop.setChecked(dataList.get(position).isChecked());
        holder.cb_prop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("com.solnotix.activity.home.recover.Recover||Repair+SecondFragment.getAttr");
                intent.putExtra("propId", dataList.get(position).getAttrid());
                intent.putExtra("propName", dataList.get(position).getAttrnm());
                intent.putExtra("propGroupId", attrGroupId);
                // type 2 sets these extras apart from the type 3 broadcast that
                // RecyclerAdapter_Prop_Check_More sends on the same action.
                intent.putExtra("type", 2);
                context.sendBroadcast(intent);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Reuses the multi-select item layout, so its cb_prop checkbox is the view the holder
        // binds.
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
