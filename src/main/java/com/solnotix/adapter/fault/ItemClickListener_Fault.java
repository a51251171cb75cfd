/*
 * Callbacks a parent fault row fires to insert or remove its child row.
 */
package com.solnotix.adapter.fault;

import com.solnotix.common.jsonbean.FaultBodyBean;

public interface ItemClickListener_Fault {
    void onExpandChildren(FaultBodyBean.MlfsBean mlfsBean);
    void onHideChildren(FaultBodyBean.MlfsBean mlfsBean);
}
