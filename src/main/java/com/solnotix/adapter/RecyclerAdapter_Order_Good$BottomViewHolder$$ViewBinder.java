/*
 * Connects the footer row of the goods list to its three views. bind finds the text, the arrow and
 * the clickable container by id and stores them on the holder, and unbind clears the same fields.
 * A layout missing one of the ids makes findRequiredView fail when the holder is built.
 */
package com.solnotix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RecyclerAdapter_Order_Good$BottomViewHolder$$ViewBinder<T extends RecyclerAdapter_Order_Good.BottomViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more'");
    target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow'");
    target.iv_arrow = finder.castView(view, R.id.iv_arrow, "field 'iv_arrow'");
    view = finder.findRequiredView(source, R.id.linear_all, "field 'linear_all'");
    target.linear_all = finder.castView(view, R.id.linear_all, "field 'linear_all'");
  }

  @Override public void unbind(T target) {
    target.tv_more = null;
    target.iv_arrow = null;
    target.linear_all = null;
  }
}
