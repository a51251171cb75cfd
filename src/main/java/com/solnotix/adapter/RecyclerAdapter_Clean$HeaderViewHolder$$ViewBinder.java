/*
 * Connects the header-row holder of RecyclerAdapter_Clean to its row views. bind looks up the same
 * six ids the content holder uses, casts each view and stores it on the target. unbind nulls them
 * again.
 */
package com.solnotix.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.solnotix.R;

public class RecyclerAdapter_Clean$HeaderViewHolder$$ViewBinder<T extends RecyclerAdapter_Clean.HeaderViewHolder> implements ViewBinder<T> {
  /**
   * The header layout must contain every one of these ids, because each lookup is required; a
   * missing one fails here rather than later in onBindViewHolder.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'tv_intro'");
    target.tv_intro = finder.castView(view, R.id.tv_intro, "field 'tv_intro'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_isMin, "field 'tv_isMin'");
    target.tv_isMin = finder.castView(view, R.id.tv_isMin, "field 'tv_isMin'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'iv_photo'");
    target.iv_photo = finder.castView(view, R.id.iv_photo, "field 'iv_photo'");
    view = finder.findRequiredView(source, R.id.linear_all, "field 'linear_all'");
    target.linear_all = finder.castView(view, R.id.linear_all, "field 'linear_all'");
  }

  /**
   * Sets each of the six bound fields back to null without touching the views.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_intro = null;
    target.tv_price = null;
    target.tv_isMin = null;
    target.iv_photo = null;
    target.linear_all = null;
  }
}
