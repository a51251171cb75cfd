/*
 * Fills and clears the cb_model field of the model adapter's row holder. bind finds the cb_model
 * view in the source, failing if it is absent, and casts it to CheckBox. unbind sets the field
 * back to null.
 */
package com.solnotix.adapter.brand_repair_quick;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RecyclerAdapter_Model_Repair_Quick$ChildViewHolder$$ViewBinder<T extends RecyclerAdapter_Model_Repair_Quick.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.cb_model, "field 'cb_model'");
        target.cb_model = (CheckBox) finder.castView(view, R.id.cb_model, "field 'cb_model'");
    }

    @Override
    public void unbind(T target) {
        target.cb_model = null;
    }
}
