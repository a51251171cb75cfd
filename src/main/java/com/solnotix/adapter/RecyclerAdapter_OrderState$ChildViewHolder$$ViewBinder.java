/*
 * Connects an order-state row to its views: bind looks up each of six views by resource id in the
 * given source and stores it, cast to the field's type, on the holder, and unbind clears those
 * same six fields. ButterKnife.bind in the holder's constructor runs this binder, so every field
 * is set before onBindViewHolder reads it.
 */
package com.solnotix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RecyclerAdapter_OrderState$ChildViewHolder$$ViewBinder<T extends RecyclerAdapter_OrderState.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the row
    // layout, so a layout without one of these ids breaks when the holder is created rather than
    // at first use.
    view = finder.findRequiredView(source, R.id.rel_topLine, "field 'rel_topLine'");
    target.rel_topLine = finder.castView(view, R.id.rel_topLine, "field 'rel_topLine'");
    view = finder.findRequiredView(source, R.id.iv_point, "field 'iv_point'");
    target.iv_point = finder.castView(view, R.id.iv_point, "field 'iv_point'");
    view = finder.findRequiredView(source, R.id.rel_bottomLine, "field 'rel_bottomLine'");
    target.rel_bottomLine = finder.castView(view, R.id.rel_bottomLine, "field 'rel_bottomLine'");
    view = finder.findRequiredView(source, R.id.tv_stateName, "field 'tv_stateName'");
    target.tv_stateName = finder.castView(view, R.id.tv_stateName, "field 'tv_stateName'");
    view = finder.findRequiredView(source, R.id.tv_stateDesc, "field 'tv_stateDesc'");
    target.tv_stateDesc = finder.castView(view, R.id.tv_stateDesc, "field 'tv_stateDesc'");
    view = finder.findRequiredView(source, R.id.tv_stateTime, "field 'tv_stateTime'");
    target.tv_stateTime = finder.castView(view, R.id.tv_stateTime, "field 'tv_stateTime'");
  }

  /**
   * Clears the same six fields bind set, dropping the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.rel_topLine = null;
    target.iv_point = null;
    target.rel_bottomLine = null;
    target.tv_stateName = null;
    target.tv_stateDesc = null;
    target.tv_stateTime = null;
  }
}
