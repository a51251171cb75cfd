/*
 * Lists models as rows whose only view is a check box labelled with the model name. A tap
 * broadcasts the chosen model; the adapter does not track any selection. The brand string given to
 * the constructor is kept for the adapter's lifetime and put before every reported product name.
 * Messages use the same action as the fault list but type 1, so a receiver can tell a model choice
 * from a fault choice.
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
import com.solnotix.common.jsonbean.ModelBodyBean;

import java.util.List;

/*选择型号*/
public class RecyclerAdapter_Model extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private List<ModelBodyBean.MdlistBean> dataList;
    private Context context;
    private String brand;

    public RecyclerAdapter_Model(Context context, List<ModelBodyBean.MdlistBean> dataList, String brand) {
        inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.context = context;
        this.brand = brand;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
        ChildViewHolder holder = (ChildViewHolder) holder2;
        holder.cb_model.setText(dataList.get(position).getMdname());
        holder.cb_model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("com.solnotix.activity.home.recover.Recover||Repair+SecondFragment.getAttr");
                // Appending an empty string turns the model code into text whatever its type, so
                // this extra is always a String.
                intent.putExtra("modelId", dataList.get(position).getMdcode() + "");
                // With brand "Acme" and model name "M1", the product name sent is "Acme M1".
                intent.putExtra("productName", brand + " " + dataList.get(position).getMdname());
                intent.putExtra("type", 1);
                context.sendBroadcast(intent);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_model2, parent, false);
        return new ChildViewHolder(view);
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.cb_model)
        public CheckBox cb_model;

        public ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
