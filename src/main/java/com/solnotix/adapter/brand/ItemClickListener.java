/*
 * Callbacks that a brand row fires when tapped to open or close its models.
 */
package com.solnotix.adapter.brand;

import com.solnotix.common.jsonbean.BrandBodyBean;

public interface ItemClickListener {
    void onExpandChildren(BrandBodyBean.BrlistBean allTreeNodes);

    void onHideChildren(BrandBodyBean.BrlistBean allTreeNodes);
}
