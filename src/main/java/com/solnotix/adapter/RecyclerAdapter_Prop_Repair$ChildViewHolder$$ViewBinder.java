/*
 * Wires the repair group holder's two fields to their views by id and nulls both on unbind. These
 * are the group title text and the nested grid.
 */
package com.solnotix.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RecyclerAdapter_Prop_Repair$ChildViewHolder$$ViewBinder<T extends RecyclerAdapter_Prop_Repair.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_propName, "field 'tv_propName'");
    target.tv_propName = finder.castView(view, R.id.tv_propName, "field 'tv_propName'");
    // Both lookups are required, so an item layout missing either id fails at bind time instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.rv_fault_check, "field 'rv_fault_check'");
    target.rv_fault_check = finder.castView(view, R.id.rv_fault_check, "field 'rv_fault_check'");
  }

  @Override public void unbind(T target) {
    target.tv_propName = null;
    target.rv_fault_check = null;
  }
}
