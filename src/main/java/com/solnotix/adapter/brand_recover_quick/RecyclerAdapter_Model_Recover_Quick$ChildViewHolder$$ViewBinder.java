/*
 * Wires a ChildViewHolder's cb_model check box: bind finds the required view by id and casts it to
 * CheckBox, and unbind clears the field so the holder stops holding the view.
 */
package com.solnotix.adapter.brand_recover_quick;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RecyclerAdapter_Model_Recover_Quick$ChildViewHolder$$ViewBinder<T extends RecyclerAdapter_Model_Recover_Quick.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The description string names the field in the error ButterKnife reports when the
        // inflated layout has no view with this id.
        view = finder.findRequiredView(source, R.id.cb_model, "field 'cb_model'");
        target.cb_model = (CheckBox) finder.castView(view, R.id.cb_model, "field 'cb_model'");
    }

    @Override
    public void unbind(T target) {
        target.cb_model = null;
    }
}
