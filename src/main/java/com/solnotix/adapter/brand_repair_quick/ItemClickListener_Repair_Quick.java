/*
 * Callback that a brand row uses to ask for its brand's children to be shown or hidden.
 */
package com.solnotix.adapter.brand_repair_quick;

import com.solnotix.common.jsonbean.RepairBrandBodyBean;

public interface ItemClickListener_Repair_Quick {
    void onExpandChildren(RepairBrandBodyBean.BrandsBean dataBeanList);

    void onHideChildren(RepairBrandBodyBean.BrandsBean dataBeanList);
}
