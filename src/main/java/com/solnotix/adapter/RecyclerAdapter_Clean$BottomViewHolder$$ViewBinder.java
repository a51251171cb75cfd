/*
 * Connects the six image fields of the bottom-row holder in RecyclerAdapter_Clean to views of that
 * row. bind looks up each id in source through the Finder, casts the view to the field's type and
 * stores it on the target. unbind clears the same six fields.
 */
package com.solnotix.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.solnotix.R;

public class RecyclerAdapter_Clean$BottomViewHolder$$ViewBinder<T extends RecyclerAdapter_Clean.BottomViewHolder> implements ViewBinder<T> {
  /**
   * Each lookup is required, so an id that is missing from the row layout makes the Finder fail
   * here instead of leaving a null field. The quoted text names the field in that failure.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image1, "field 'iv_image1'");
    target.iv_image1 = finder.castView(view, R.id.iv_image1, "field 'iv_image1'");
    view = finder.findRequiredView(source, R.id.iv_image2, "field 'iv_image2'");
    target.iv_image2 = finder.castView(view, R.id.iv_image2, "field 'iv_image2'");
    view = finder.findRequiredView(source, R.id.iv_image3, "field 'iv_image3'");
    target.iv_image3 = finder.castView(view, R.id.iv_image3, "field 'iv_image3'");
    view = finder.findRequiredView(source, R.id.iv_image4, "field 'iv_image4'");
    target.iv_image4 = finder.castView(view, R.id.iv_image4, "field 'iv_image4'");
    view = finder.findRequiredView(source, R.id.iv_image5, "field 'iv_image5'");
    target.iv_image5 = finder.castView(view, R.id.iv_image5, "field 'iv_image5'");
    view = finder.findRequiredView(source, R.id.iv_image6, "field 'iv_image6'");
    target.iv_image6 = finder.castView(view, R.id.iv_image6, "field 'iv_image6'");
  }

  /**
   * Only drops the holder's references; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.iv_image1 = null;
    target.iv_image2 = null;
    target.iv_image3 = null;
    target.iv_image4 = null;
    target.iv_image5 = null;
    target.iv_image6 = null;
  }
}
