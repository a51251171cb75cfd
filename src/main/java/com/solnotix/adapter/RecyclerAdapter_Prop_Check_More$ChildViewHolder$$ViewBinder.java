/*
 * Connects the holder's checkbox field to the view with id cb_prop in an inflated item, and clears
 * that field again on unbind.
 */
package com.solnotix.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RecyclerAdapter_Prop_Check_More$ChildViewHolder$$ViewBinder<T extends RecyclerAdapter_Prop_Check_More.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing view fails here, with the quoted field name in the error.
    view = finder.findRequiredView(source, R.id.cb_prop, "field 'cb_prop'");
    target.cb_prop = finder.castView(view, R.id.cb_prop, "field 'cb_prop'");
  }

  @Override public void unbind(T target) {
    target.cb_prop = null;
  }
}
