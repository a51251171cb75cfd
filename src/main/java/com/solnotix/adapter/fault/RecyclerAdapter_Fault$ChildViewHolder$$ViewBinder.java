/*
 * Binds the nested RecyclerView of a RecyclerAdapter_Fault child row: bind finds the required view
 * by id, casts it and stores it in the holder field, and unbind clears that field again.
 */
package com.solnotix.adapter.fault;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RecyclerAdapter_Fault$ChildViewHolder$$ViewBinder<T extends RecyclerAdapter_Fault.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_defaultSelect, "field 'rv_defaultSelect'");
    target.rv_defaultSelect = (RecyclerView) finder.castView(view, R.id.rv_defaultSelect, "field 'rv_defaultSelect'");
  }

  @Override public void unbind(T target) {
    target.rv_defaultSelect = null;
  }
}
