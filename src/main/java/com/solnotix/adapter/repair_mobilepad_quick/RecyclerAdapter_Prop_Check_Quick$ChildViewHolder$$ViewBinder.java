/*
 * Binds the CheckBox with id cb_prop from the inflated row into ChildViewHolder.cb_prop, and
 * clears that field again on unbind.
 */
package com.solnotix.adapter.repair_mobilepad_quick;

import android.view.View;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RecyclerAdapter_Prop_Check_Quick$ChildViewHolder$$ViewBinder<T extends com.solnotix.adapter.repair_mobilepad_quick.RecyclerAdapter_Prop_Check_Quick.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the layout lacks cb_prop, so
    // the layout and this id must stay in step.
    view = finder.findRequiredView(source, R.id.cb_prop, "field 'cb_prop'");
    target.cb_prop = finder.castView(view, R.id.cb_prop, "field 'cb_prop'");
  }

  @Override public void unbind(T target) {
    target.cb_prop = null;
  }
}
