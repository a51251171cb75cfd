/*
 * Binds the model-grid row under an expanded brand in the quick-recover list, passing along the
 * model id the brand adapter holds.
 */
package com.solnotix.adapter.brand_recover_quick;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solnotix.R;
import com.solnotix.adapter.brand.BaseViewHolder;
import com.solnotix.common.jsonbean.BrandBodyBean;

public class ChildViewHolder_Recover_Quick extends BaseViewHolder {
    private Context mContext;
    private RecyclerView rv_model;
    private View view;

    public ChildViewHolder_Recover_Quick(final Context mContext, View itemView) {
        super(itemView);
        this.mContext = mContext;
        this.view = itemView;
    }

    /**
     * Creates a new two-column grid manager and adapter on each bind from the bean's model list,
     * brand name and modelId. The bean must hold non-null child data, since getChildBean() is
     * dereferenced directly.
     */
    public void bindView(final BrandBodyBean.BrlistBean dataBean, String modelId) {
        rv_model= (RecyclerView) view.findViewById(R.id.rv_model);
        GridLayoutManager layoutManager=new GridLayoutManager(mContext, 2);
        layoutManager.setAutoMeasureEnabled(true);//自适应高度
        rv_model.setLayoutManager(layoutManager);
        RecyclerAdapter_Model_Recover_Quick recyclerAdapter_model = new RecyclerAdapter_Model_Recover_Quick(mContext,dataBean.getChildBean().getMdlist(),dataBean.getBrname(),modelId);
        rv_model.setAdapter(recyclerAdapter_model);
    }


}
