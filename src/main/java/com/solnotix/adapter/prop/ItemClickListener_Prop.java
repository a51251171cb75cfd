/*
 * Callbacks to show or hide the child row of an attribute bean.
 */
package com.solnotix.adapter.prop;

import com.solnotix.common.jsonbean.AttrBodyBean;

public interface ItemClickListener_Prop {
    void onExpandChildren(AttrBodyBean.AtlBean bean);

    void onHideChildren(AttrBodyBean.AtlBean bean);
}
