/*
 * Wires a RecyclerAdapter_Fault_Select.ChildViewHolder to its row views. bind finds the check box,
 * the name text and the whole-row layout by resource id in the source view, and stores each in the
 * holder's matching field. unbind sets all three fields back to null.
 */
package com.solnotix.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RecyclerAdapter_Fault_Select$ChildViewHolder$$ViewBinder<T extends com.solnotix.adapter.RecyclerAdapter_Fault_Select.ChildViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup, so a row layout without this id fails here, and the error names
    // the field.
    view = finder.findRequiredView(source, R.id.cb_fault, "field 'cb_fault'");
    target.cb_fault = finder.castView(view, R.id.cb_fault, "field 'cb_fault'");
    view = finder.findRequiredView(source, R.id.tv_faultName, "field 'tv_faultName'");
    target.tv_faultName = finder.castView(view, R.id.tv_faultName, "field 'tv_faultName'");
    view = finder.findRequiredView(source, R.id.linear_all, "field 'linear_all'");
    target.linear_all = finder.castView(view, R.id.linear_all, "field 'linear_all'");
  }

  @Override
  public void unbind(T target) {
    target.cb_fault = null;
    target.tv_faultName = null;
    target.linear_all = null;
  }
}
