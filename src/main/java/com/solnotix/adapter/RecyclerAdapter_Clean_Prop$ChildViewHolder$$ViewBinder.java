/*
 * Binds the one cb_prop checkbox of RecyclerAdapter_Clean_Prop's row holder. bind requires the id
 * in source and stores the cast view, and unbind nulls it.
 */
package com.solnotix.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.solnotix.R;

public class RecyclerAdapter_Clean_Prop$ChildViewHolder$$ViewBinder<T extends RecyclerAdapter_Clean_Prop.ChildViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_prop, "field 'cb_prop'");
    target.cb_prop = finder.castView(view, R.id.cb_prop, "field 'cb_prop'");
  }

  @Override public void unbind(T target) {
    target.cb_prop = null;
  }
}
