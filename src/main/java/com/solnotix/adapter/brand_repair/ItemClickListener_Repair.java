/*
 * Callback through which a brand row asks its owner to show or hide that brand's models.
 */
package com.solnotix.adapter.brand_repair;

import com.solnotix.common.jsonbean.RepairBrandBodyBean;

public interface ItemClickListener_Repair {
    void onExpandChildren(RepairBrandBodyBean.BrandsBean listBean);

    void onHideChildren(RepairBrandBodyBean.BrandsBean listBean);
}
