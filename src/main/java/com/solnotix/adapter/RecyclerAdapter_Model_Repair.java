/*
 * Lists one brand's models as check boxes, one row per model read from the brand bean's child bean
 * at construction. Tapping a row sends a broadcast with that model's id, name and attribute
 * groups, plus the brand name and the category and brand ids taken from the bean. The adapter
 * never changes its list.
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
import com.solnotix.common.jsonbean.RepairBrandBodyBean;
import com.solnotix.common.jsonbean.RepairModelBodyBean;

import java.io.Serializable;
import java.util.List;

public class RecyclerAdapter_Model_Repair extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;

    private List<RepairModelBodyBean.ModelsBean> dataList;
    private Long eacId;
    private Long brandId;
    private String brand;
    private Context context;

    /**
     * The bean must already hold a child bean with its model list, which is read once here.
     */
    public RecyclerAdapter_Model_Repair(Context context, RepairBrandBodyBean.BrandsBean bean, String brand) {
        inflater = LayoutInflater.from(context);
        dataList = bean.getChildBean().getModels();
        eacId = bean.getEacid();
        brandId = bean.getBrdid();
        this.context = context;
        this.brand = brand;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // onCreateViewHolder only builds ChildViewHolder, so this cast holds for every row.
        ChildViewHolder holder = (ChildViewHolder) viewHolder;
        holder.cb_model.setText(dataList.get(position).getMdnm());
        holder.cb_model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction("com.solnotix.activity.home.recover.Recover||Repair+SecondFragment.getAttr");
                // The model id is sent as text, while the category and brand ids go as Long
                // extras.
                intent.putExtra("modelId", "" + dataList.get(position).getMdld());
                intent.putExtra("brandName", brand);
                intent.putExtra("modelName", dataList.get(position).getMdnm());
                // The cast needs the attribute group list object to be Serializable at run time,
                // or it throws ClassCastException.
                intent.putExtra("propList", (Serializable) dataList.get(position).getAttrgrps());
                intent.putExtra("electricalId", eacId);
                intent.putExtra("brandId", brandId);
                // This adapter always sends type 1.
                intent.putExtra("type", 1);
                // Any receiver registered for the action above gets these extras.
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

        public ChildViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
