/*
 * Connects a goods row to its name, state and price text views. bind finds each by resource id in
 * the source, casts it and stores it on the holder, and unbind sets the same three fields back to
 * null. A row layout missing one of the ids fails when the holder is built.
 */
package com.solnotix.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RecyclerAdapter_Order_Good$ChildViewHolder$$ViewBinder<T extends RecyclerAdapter_Order_Good.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_goodName, "field 'tv_goodName'");
    target.tv_goodName = finder.castView(view, R.id.tv_goodName, "field 'tv_goodName'");
    view = finder.findRequiredView(source, R.id.tv_goodState, "field 'tv_goodState'");
    target.tv_goodState = finder.castView(view, R.id.tv_goodState, "field 'tv_goodState'");
    view = finder.findRequiredView(source, R.id.tv_goodPrice, "field 'tv_goodPrice'");
    target.tv_goodPrice = finder.castView(view, R.id.tv_goodPrice, "field 'tv_goodPrice'");
  }

  @Override public void unbind(T target) {
    target.tv_goodName = null;
    target.tv_goodState = null;
    target.tv_goodPrice = null;
  }
}
