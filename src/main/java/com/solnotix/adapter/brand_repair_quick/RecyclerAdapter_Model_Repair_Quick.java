/*
 * Lists every attribute of every model of one brand as a checkbox. Each checkbox is labelled with
 * the model name and attribute name, and it is checked when its id matches propId. A tap sends two
 * broadcasts: first one carrying the chosen model, brand and attribute with type 2, then one with
 * type 4 to a second action. The constructor flattens the brand's nested models into the list that
 * the other methods index by position.
 */
package com.solnotix.adapter.brand_repair_quick;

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
import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter_Model_Repair_Quick extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<RepairModelBodyBean.ModelsBean.AttrgrpsBean.AttrsBean> dataList;
    private LayoutInflater inflater;
    private Context context;
    private String brand;
    private Long eacId;
    private Long brandId;
    private Long propId;

    /**
     * Walks models, then their attribute groups, then their attributes, and stamps each attribute
     * with its model id, model name and group id, so one row holds everything a tap needs.
     * Example: two models, each with one group of 3 and 2 attributes, give 5 rows. The brand must
     * carry child data with non-null models, groups and attribute lists, or the loops throw.
     */
    public RecyclerAdapter_Model_Repair_Quick(Context context, RepairBrandBodyBean.BrandsBean childDatas, String brand, Long propId) {
        inflater = LayoutInflater.from(context);
        dataList = new ArrayList<>();
        for (int i = 0; i < childDatas.getChildBean().getModels().size(); i++) {
            for (int j = 0; j < childDatas.getChildBean().getModels().get(i).getAttrgrps().size(); j++) {
                for (int k = 0; k < childDatas.getChildBean().getModels().get(i).getAttrgrps().get(j).getAttrs().size(); k++) {
                    RepairModelBodyBean.ModelsBean.AttrgrpsBean.AttrsBean bean = childDatas.getChildBean().getModels().get(i).getAttrgrps().get(j).getAttrs().get(k);
                    bean.setMdld(childDatas.getChildBean().getModels().get(i).getMdld());
                    bean.setMdnm(childDatas.getChildBean().getModels().get(i).getMdnm());
                    bean.setAttrgrpid(childDatas.getChildBean().getModels().get(i).getAttrgrps().get(j).getAttrgrpid());
                    dataList.add(bean);
                }
            }
        }
        // eacId and brandId are the same for every row, taken from the brand bean.
        eacId = childDatas.getEacid();
        brandId = childDatas.getBrdid();
        this.context = context;
        this.brand = brand;
        this.propId = propId;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ChildViewHolder holder = (ChildViewHolder) viewHolder;
        holder.cb_model.setTextSize(9);
        holder.cb_model.setText(dataList.get(position).getMdnm() + "-" + dataList.get(position).getAttrnm());
        // Both branches set the state, so a recycled checkbox never keeps its old check mark.
        if (dataList.get(position).getAttrid().equals(propId)) {
            holder.cb_model.setChecked(true);
        } else {
            holder.cb_model.setChecked(false);
        }
        holder.cb_model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setAction("com.solnotix.activity.quick.repair.QuickRepairFragment");
                // The model id is sent as a string, the electrical and brand ids go as Long
                // extras, and the attribute bean goes as a Serializable.
                intent.putExtra("modelId", dataList.get(position).getMdld() + "");
                intent.putExtra("brandName", brand);
                intent.putExtra("modelName", dataList.get(position).getMdnm());
                intent.putExtra("propList", (Serializable) dataList.get(position));
                intent.putExtra("electricalId", eacId);
                intent.putExtra("brandId", brandId);
                intent.putExtra("type", 2);
                context.sendBroadcast(intent);

                Intent intent2 = new Intent();
                intent2.setAction("com.solnotix.activity.quick.QuickFragment");
                intent2.putExtra("type", 4);
                context.sendBroadcast(intent2);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_model, parent, false);
        ChildViewHolder viewHolder = new ChildViewHolder(view);
        return viewHolder;
    }


    class ChildViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.cb_model)
        public CheckBox cb_model;

        public ChildViewHolder(View itemView) {
            super(itemView);
            // Fills cb_model through the matching ViewBinder.
            ButterKnife.bind(this, itemView);
        }
    }


}
