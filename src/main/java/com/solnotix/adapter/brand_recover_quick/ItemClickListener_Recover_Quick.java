/*
 * Tap callbacks from a quick-recover brand row asking to open or close its models.
 */
package com.solnotix.adapter.brand_recover_quick;

import com.solnotix.common.jsonbean.BrandBodyBean;

public interface ItemClickListener_Recover_Quick {
    void onExpandChildren(BrandBodyBean.BrlistBean allTreeNodes);

    void onHideChildren(BrandBodyBean.BrlistBean allTreeNodes);
}
