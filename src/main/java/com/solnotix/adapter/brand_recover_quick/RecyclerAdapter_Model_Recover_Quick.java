/*
 * Shows one check box per model in a list and ticks the box whose model code matches the selected
 * modelId. Tapping a box sends two broadcasts. The first carries the tapped model's code as a
 * string, the brand name, the model name and type 2. The second carries only type 4. The list is
 * held by reference, so each bind reads whatever it contains at that moment.
 */
package com.solnotix.adapter.brand_recover_quick;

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
import com.solnotix.common.jsonbean.ModelBodyBean;

import java.util.List;

public class RecyclerAdapter_Model_Recover_Quick extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by index on every bind and click, so it must stay non-null and keep the same order as
     * the rows the RecyclerView shows.
     */
    private List<ModelBodyBean.MdlistBean> mdlist;
    private LayoutInflater inflater;
    private Context context;
    private String brand;
    /**
     * Code of the currently selected model, compared as text against each row's getMdcode.
     */
    private String modelId;

    public RecyclerAdapter_Model_Recover_Quick(Context context, List<ModelBodyBean.MdlistBean> list, String brand, String modelId) {
        this.inflater = LayoutInflater.from(context);
        this.mdlist = list;
        this.context = context;
        this.brand = brand;
        this.modelId = modelId;
    }

    @Override
    public int getItemCount() {
        // Row count is exactly the list size; an empty list shows no rows.
        return mdlist.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemholder, final int position) {
        ChildViewHolder childViewHolder = (ChildViewHolder) itemholder;
        childViewHolder.cb_model.setText(mdlist.get(position).getMdname());
        // A box is ticked only when modelId equals the model code as a string, so modelId must use
        // the same text form as getMdcode; a null modelId (no model chosen yet) ticks none.
        childViewHolder.cb_model.setChecked(("" + mdlist.get(position).getMdcode()).equals(modelId));
        // The listener captures the position passed to this bind, so a click reads the model at
        // that index of the list.
        childViewHolder.cb_model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction("com.solnotix.activity.quick.recover.QuickRecoverFragment");
                // The code is sent as a string so it has the same text form that onBindViewHolder
                // compares against modelId.
                intent.putExtra("modelId", "" + mdlist.get(position).getMdcode());
                intent.putExtra("brandName", brand);
                intent.putExtra("modelName", mdlist.get(position).getMdname());
                intent.putExtra("type", 2);
                context.sendBroadcast(intent);
                // Sent after the model broadcast, on a separate action, and carrying only a type
                // value.
                Intent intent1 = new Intent();
                intent1.setAction("com.solnotix.activity.quick.QuickFragment");
                intent1.putExtra("type", 4);
                context.sendBroadcast(intent1);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = inflater.inflate(R.layout.item_model, parent, false);
        // Every row uses item_model, and cb_model is bound inside the holder's constructor.
        RecyclerView.ViewHolder holder = new ChildViewHolder(view);
        return holder;
    }


    /**
     * Holds the single check box of a model row; ButterKnife fills cb_model from the view passed
     * to the constructor.
     */
    class ChildViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.cb_model)
        public CheckBox cb_model;

        public ChildViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
