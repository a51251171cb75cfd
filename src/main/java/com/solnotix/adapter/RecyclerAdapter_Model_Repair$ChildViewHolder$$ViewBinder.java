/*
 * Binds the model row holder's cb_model check box: bind finds the required view by id and assigns
 * it, and unbind clears the field so the holder releases it.
 */
package com.solnotix.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RecyclerAdapter_Model_Repair$ChildViewHolder$$ViewBinder<T extends RecyclerAdapter_Model_Repair.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cb_model, "field 'cb_model'");
        target.cb_model = finder.castView(view, R.id.cb_model, "field 'cb_model'");
    }

    @Override
    public void unbind(T target) {
        target.cb_model = null;
    }
}
