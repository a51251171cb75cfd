/*
 * Binds the CheckBox of a RecyclerAdapter_Fault_New row: bind finds and casts the required view
 * into cb_prop, and unbind clears it.
 */
package com.solnotix.adapter.fault;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RecyclerAdapter_Fault_New$ChildViewHolder$$ViewBinder<T extends RecyclerAdapter_Fault_New.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_prop, "field 'cb_prop'");
    target.cb_prop = (CheckBox) finder.castView(view, R.id.cb_prop, "field 'cb_prop'");
  }

  @Override public void unbind(T target) {
    target.cb_prop = null;
  }
}
