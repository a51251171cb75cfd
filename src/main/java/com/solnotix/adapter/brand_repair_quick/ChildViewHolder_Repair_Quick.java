/*
 * Shows one brand's models as a two-column grid inside an expanded row of the brand list. Each
 * bindView call finds the inner RecyclerView and gives it a new layout manager and a new model
 * adapter, built from the row's bean, brand name and selected propId.
 */
package com.solnotix.adapter.brand_repair_quick;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solnotix.R;
import com.solnotix.adapter.brand.BaseViewHolder;
import com.solnotix.common.jsonbean.RepairBrandBodyBean;

public class ChildViewHolder_Repair_Quick extends BaseViewHolder {

    private Context mContext;
    private RecyclerView rv_model;
    private View view;

    public ChildViewHolder_Repair_Quick(Context context, View view) {
        super(view);

        mContext = context;
        this.view = view;
    }

    public void bindView(RepairBrandBodyBean.BrandsBean dataBean, final Long propId) {
        rv_model = (RecyclerView) view.findViewById(R.id.rv_model);
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        // Auto-measure lets the inner grid take the height of its content inside the outer list's
        // row.
        manager.setAutoMeasureEnabled(true);
        rv_model.setLayoutManager(manager);
        RecyclerAdapter_Model_Repair_Quick adapter = new RecyclerAdapter_Model_Repair_Quick(mContext, dataBean, dataBean.getBrdnm(), propId);
        rv_model.setAdapter(adapter);
    }
}
