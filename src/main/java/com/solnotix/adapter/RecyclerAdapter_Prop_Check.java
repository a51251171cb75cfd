/*
 * Shows the values of one attribute as a list of checkboxes, marking the value whose atvc matches
 * the first entry of the checked list passed in. A tap does not change the adapter's own state.
 * Instead it broadcasts the tapped value with the attribute code atc and type 2, leaving the
 * response to whatever listens for that action. atvc stays as set in the constructor, so rebound
 * rows keep marking that value.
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

import java.util.List;

/*属性选择*/
public class RecyclerAdapter_Prop_Check extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<AttrBodyBean.AtlBean.AtvlBean> dataList;
    private Context context;
    private Long atc;
    private Long atvc;

    public RecyclerAdapter_Prop_Check(Context context, List<AttrBodyBean.AtlBean.AtvlBean> dataList, Long atc, List<AttrBodyBean.AtlBean.AtvlBean> checkedList) {
        this.inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.context = context;
        this.atc = atc;
        // Only the first checked entry is used. With a null or empty list atvc is -1, so a row
        // shows checked only if its own atvc is -1.
        if(checkedList == null  || checkedList.size() == 0){
            atvc = -1l;
        }else{
            atvc = checkedList.get(0).getAtvc();
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ((ChildViewHolder) viewHolder).cb_prop.setText(dataList.get(position).getAtvn());
        // equals compares the Long values. Both branches are needed because a recycled checkbox
        // keeps its previous checked state.
        if(atvc.equals(dataList.get(position).getAtvc())){
            ((ChildViewHolder)viewHolder).cb_prop.setChecked(true);
        }else{
            ((ChildViewHolder)viewHolder).cb_prop.setChecked(false);
        }
        ((ChildViewHolder) viewHolder).cb_prop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it=new Intent();
                // The action string must match exactly what the receiving side registers for; the
                // extras carry the tapped value, the attribute code and the fixed type 2.
                it.setAction("com.solnotix.activity.home.recover.Recover||Repair+SecondFragment.getAttr");
                it.putExtra("propData",dataList.get(position));
                it.putExtra("propCode",atc);
                it.putExtra("type",2);
                context.sendBroadcast(it);
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View childView = inflater.inflate(R.layout.item_prop_check_more, parent, false);
        return new ChildViewHolder(childView);
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.cb_prop)
        public CheckBox cb_prop;

        public ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
