/*
 * Child row of the repair brand list, showing that brand's models in a nested two-column grid.
 * Each bindView looks up rv_model again and gives it a new GridLayoutManager. It also builds a new
 * RecyclerAdapter_Model_Repair from the brand bean and its brand name, so the grid always reflects
 * the bean passed to the latest bind.
 */
package com.solnotix.adapter.brand_repair;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solnotix.R;
import com.solnotix.adapter.RecyclerAdapter_Model_Repair;
import com.solnotix.adapter.brand.BaseViewHolder;
import com.solnotix.common.jsonbean.RepairBrandBodyBean;

public class ChildViewHolder_Repair extends BaseViewHolder {
    private RecyclerView rv_model;
    private View view;
    private Context mContext;

    public ChildViewHolder_Repair(Context context, View itemView) {
        super(itemView);
        mContext = context;
        view = itemView;
    }

    public void bindView(final RepairBrandBodyBean.BrandsBean dataBean, final int pos) {
        rv_model = (RecyclerView) view.findViewById(R.id.rv_model);
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 2);
        // Auto-measure lets the inner grid size itself from its items, so it can sit inside the
        // outer scrolling list.
        mLayoutManager.setAutoMeasureEnabled(true);
        rv_model.setLayoutManager(mLayoutManager);
        // The adapter receives the whole brand bean, which is expected to carry the loaded models,
        // along with the brand name taken from getBrdnm.
        RecyclerAdapter_Model_Repair recyclerAdapter_model_repair = new RecyclerAdapter_Model_Repair(mContext, dataBean, dataBean.getBrdnm());
        rv_model.setAdapter(recyclerAdapter_model_repair);
    }
}
