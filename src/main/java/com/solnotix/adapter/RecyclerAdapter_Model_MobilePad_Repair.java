/*
 * Lists repair models as buttons. On a tap it broadcasts what a later step needs: the model id and
 * name, the brand name, the model's attribute groups, and two ids from the brand bean given at
 * construction. The bean and the brand string are fixed for the adapter, so every row reports the
 * same brand and electrical ids. It uses the same action and type 1 as the other model lists, but
 * sends brandName and modelName instead of productName.
 */
package com.solnotix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solnotix.R;
import com.solnotix.common.jsonbean.RepairBrandBodyBean;
import com.solnotix.common.jsonbean.RepairModelBodyBean;

import java.io.Serializable;
import java.util.List;

public class RecyclerAdapter_Model_MobilePad_Repair extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    List<RepairModelBodyBean.ModelsBean> spuList;
    private Context context;
    private String brand;
    /**
     * Supplies electricalId and brandId for every tap and is read only at click time, so it must
     * be non-null by then.
     */
    private RepairBrandBodyBean.BrandsBean bean;

    public RecyclerAdapter_Model_MobilePad_Repair(Context context, List<RepairModelBodyBean.ModelsBean> list, String brand, RepairBrandBodyBean.BrandsBean bean) {
        inflater = LayoutInflater.from(context);
        this.spuList = list;
        this.context = context;
        this.brand = brand;
        this.bean = bean;
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    private int getCount() {//返回item的条数
        return spuList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof RecyclerAdapter_Model_MobilePad_Repair.ChildViewHolder) {
            RecyclerAdapter_Model_MobilePad_Repair.ChildViewHolder holder1 = (RecyclerAdapter_Model_MobilePad_Repair.ChildViewHolder) holder;
            // Labels come from getMdnm here, not getMdname as in the other model adapters, because
            // this list holds RepairModelBodyBean entries.
            holder1.btn_SpuName.setText(spuList.get(position).getMdnm());
            holder1.btn_SpuName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction("com.solnotix.activity.home.recover.Recover||Repair+SecondFragment.getAttr");
                    intent.putExtra("modelId", spuList.get(position).getMdld() + "");
                    intent.putExtra("brandName", brand);
                    intent.putExtra("modelName", spuList.get(position).getMdnm());
                    // The cast selects the Serializable overload of putExtra. If the returned list
                    // object is not Serializable, the cast throws ClassCastException at click
                    // time.
                    intent.putExtra("propList", (Serializable) spuList.get(position).getAttrgrps());
                    intent.putExtra("electricalId", bean.getEacid());
                    intent.putExtra("brandId", bean.getBrdid());
                    intent.putExtra("type", 1);
                    context.sendBroadcast(intent);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_model_mobilepad, parent, false);
        return new RecyclerAdapter_Model_MobilePad_Repair.ChildViewHolder(view);
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.btn_SpuName)
        Button btn_SpuName;

        public ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
