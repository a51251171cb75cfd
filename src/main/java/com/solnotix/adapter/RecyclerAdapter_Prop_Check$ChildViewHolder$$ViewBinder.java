/*
 * Binds the single checkbox of a RecyclerAdapter_Prop_Check row: bind looks up cb_prop by id in
 * source and casts it into the holder field, and unbind sets that field back to null.
 */
package com.solnotix.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RecyclerAdapter_Prop_Check$ChildViewHolder$$ViewBinder<T extends RecyclerAdapter_Prop_Check.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_prop, "field 'cb_prop'");
    target.cb_prop = finder.castView(view, R.id.cb_prop, "field 'cb_prop'");
  }

  @Override public void unbind(T target) {
    target.cb_prop = null;
  }
}
