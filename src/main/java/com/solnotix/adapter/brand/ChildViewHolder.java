/*
 * Binds the row that appears under an expanded brand by filling its nested grid of models.
 */
package com.solnotix.adapter.brand;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solnotix.R;
import com.solnotix.adapter.RecyclerAdapter_Model;
import com.solnotix.common.jsonbean.BrandBodyBean;

public class ChildViewHolder extends BaseViewHolder {
    private Context mContext;
    private RecyclerView rv_model;
    private View view;

    public ChildViewHolder(final Context mContext, View itemView) {
        super(itemView);
        this.mContext = mContext;
        this.view = itemView;
    }

    /**
     * Builds a new two-column grid manager and model adapter on every bind, using the bean's child
     * model list and brand name. The bean must already carry non-null child data, because
     * getChildBean() is dereferenced directly and pos is not consulted.
     */
    public void bindView(final BrandBodyBean.BrlistBean dataBean, final int pos) {
        rv_model= (RecyclerView) view.findViewById(R.id.rv_model);
        GridLayoutManager layoutManager=new GridLayoutManager(mContext, 2);
        layoutManager.setAutoMeasureEnabled(true);//自适应高度
        rv_model.setLayoutManager(layoutManager);
        RecyclerAdapter_Model recyclerAdapter_model=new RecyclerAdapter_Model(mContext,dataBean.getChildBean().getMdlist(),dataBean.getBrname());
        rv_model.setAdapter(recyclerAdapter_model);
    }


}
