/*
 * Callback contract a list item uses to ask its host to expand or collapse a model's child rows.
 */
package com.solnotix.adapter.repair_mobilepad_quick;

import com.solnotix.common.jsonbean.RepairModelBodyBean;

public interface ItemClickListener_Mobilepad_quick {
    void onExpandChildren(RepairModelBodyBean.ModelsBean repairModelBodyBean);
    void onHideChildren(RepairModelBodyBean.ModelsBean repairModelBodyBean);
}
