/*
 * Lists the sub-items of one fault category as checkboxes. Each bind sets the label and checked
 * state from the bean. A click does not write the bean; it sends a broadcast carrying the new
 * checked state, the item's mlfid as faultCode and a type of 3. The type given to the constructor
 * picks which broadcast action is used.
 */
package com.solnotix.adapter.fault;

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
import com.solnotix.common.jsonbean.FaultBodyBean;

import java.util.List;

public class RecyclerAdapter_Fault_New extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private LayoutInflater inflater;
    /**
     * On click, 1 selects the first broadcast action and any other value the second; it is unboxed
     * there, so it must not be null.
     */
    private Integer type;
    private List<FaultBodyBean.MlfsBean.SubsBean> dataList;

    public RecyclerAdapter_Fault_New(Context context, List<FaultBodyBean.MlfsBean.SubsBean> dataList,Integer type) {
        this.inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.type=type;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ChildViewHolder tmpHolder = (RecyclerAdapter_Fault_New.ChildViewHolder) holder;
        tmpHolder.cb_prop.setText(dataList.get(position).getMlfnm());
        // Set from the bean on every bind, so a recycled row shows this item's state rather than
        // the last one's.
        tmpHolder.cb_prop.setChecked(dataList.get(position).isChecked());

        tmpHolder.cb_prop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles before its click listener runs, so isChecked in both branches
                // reports the state just chosen.
                if(type==1) {
                    Intent intent = new Intent();
                    intent.setAction("com.solnotix.activity.home.recover.Recover||Repair+SecondFragment.getAttr");
                    intent.putExtra("checked", tmpHolder.cb_prop.isChecked());
                    intent.putExtra("faultCode", dataList.get(position).getMlfid());
                    intent.putExtra("type", 3);
                    context.sendBroadcast(intent);
                }else{
                    Intent intent = new Intent();
                    intent.setAction("com.solnotix.activity.home.recover.Recover||Repair+ThirdFragment");
                    intent.putExtra("checked", tmpHolder.cb_prop.isChecked());
                    intent.putExtra("faultCode", dataList.get(position).getMlfid());
                    intent.putExtra("type", 3);
                    context.sendBroadcast(intent);
                }
            }
        });
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one row type, so viewType is ignored.
        View view = inflater.inflate(R.layout.item_prop_check_more, parent, false);
        return new RecyclerAdapter_Fault_New.ChildViewHolder(view);
    }

    /**
     * ChildItem
     */
    class ChildViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.cb_prop)
        public CheckBox cb_prop;


        public ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
