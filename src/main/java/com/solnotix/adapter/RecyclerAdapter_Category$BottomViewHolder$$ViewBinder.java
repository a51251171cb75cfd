/*
 * Fills the six image fields of a category list's footer holder from its layout and clears them
 * again. bind looks up each view by id, casts it to the field's type and stores it. unbind resets
 * those same six fields to null.
 */
package com.solnotix.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.solnotix.R;

// Generated code from Butter Knife. Do not modify!
public class RecyclerAdapter_Category$BottomViewHolder$$ViewBinder<T extends RecyclerAdapter_Category.BottomViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must exist under source: findRequiredView fails with the field's description when a
   * view is absent. So a layout missing any of the six images stops binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
   * Drops the six references set by bind, so the holder no longer points at the inflated views.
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
