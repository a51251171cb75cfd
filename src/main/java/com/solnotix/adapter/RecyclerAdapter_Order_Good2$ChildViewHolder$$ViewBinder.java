/*
 * Connects a goods row of the second order-goods list to its name and intro text views. bind finds
 * each by id, casts it and stores it on the holder, and unbind sets both back to null.
 */
package com.solnotix.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RecyclerAdapter_Order_Good2$ChildViewHolder$$ViewBinder<T extends RecyclerAdapter_Order_Good2.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'tv_intro'");
    target.tv_intro = finder.castView(view, R.id.tv_intro, "field 'tv_intro'");
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_intro = null;
  }
}
