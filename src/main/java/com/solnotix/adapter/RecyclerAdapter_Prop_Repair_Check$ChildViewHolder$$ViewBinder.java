/*
 * Binds the holder's checkbox field to the view with id cb_prop and nulls it on unbind. This is
 * the id of the item layout shared with the multi-select adapter.
 */
package com.solnotix.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RecyclerAdapter_Prop_Repair_Check$ChildViewHolder$$ViewBinder<T extends RecyclerAdapter_Prop_Repair_Check.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_prop, "field 'cb_prop'");
    target.cb_prop = finder.castView(view, R.id.cb_prop, "field 'cb_prop'");
  }

  @Override public void unbind(T target) {
    target.cb_prop = null;
  }
}
