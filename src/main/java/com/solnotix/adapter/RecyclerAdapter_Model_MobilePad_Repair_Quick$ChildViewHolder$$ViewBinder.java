/*
 * Binds the child row holder's rv_prop field: bind looks up the required view by id and casts it
 * into the field, and unbind sets the field back to null.
 */
package com.solnotix.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RecyclerAdapter_Model_MobilePad_Repair_Quick$ChildViewHolder$$ViewBinder<T extends RecyclerAdapter_Model_MobilePad_Repair_Quick.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and the quoted text names the field in
        // that failure's message.
        view = finder.findRequiredView(source, R.id.rv_prop, "field 'rv_prop'");
        target.rv_prop = finder.castView(view, R.id.rv_prop, "field 'rv_prop'");
    }

    @Override
    public void unbind(T target) {
        target.rv_prop = null;
    }
}
