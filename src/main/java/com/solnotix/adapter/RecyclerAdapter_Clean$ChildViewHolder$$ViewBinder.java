/*
 * Connects the content-row holder of RecyclerAdapter_Clean to its row views. bind looks up six ids
 * in source, casts each view to its field type (text labels, an image and the clickable layout)
 * and stores it on the target. unbind nulls the same six fields.
 */
package com.solnotix.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.solnotix.R;

public class RecyclerAdapter_Clean$ChildViewHolder$$ViewBinder<T extends RecyclerAdapter_Clean.ChildViewHolder> implements ViewBinder<T> {
  /**
   * A required lookup makes the Finder fail at bind time when the row layout lacks an id, so the
   * adapter never sees a null field. The quoted text names that field in the failure.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_isMin, "field 'tv_isMin'");
    target.tv_isMin = finder.castView(view, R.id.tv_isMin, "field 'tv_isMin'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'iv_photo'");
    target.iv_photo = finder.castView(view, R.id.iv_photo, "field 'iv_photo'");
    view = finder.findRequiredView(source, R.id.linear_all, "field 'linear_all'");
    target.linear_all = finder.castView(view, R.id.linear_all, "field 'linear_all'");
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'tv_intro'");
    target.tv_intro = finder.castView(view, R.id.tv_intro, "field 'tv_intro'");
  }

  /**
   * Clears exactly the fields that bind set, in the same set, so none keeps a reference to the
   * row's views.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_price = null;
    target.tv_isMin = null;
    target.iv_photo = null;
    target.linear_all = null;
    target.tv_intro = null;
  }
}
