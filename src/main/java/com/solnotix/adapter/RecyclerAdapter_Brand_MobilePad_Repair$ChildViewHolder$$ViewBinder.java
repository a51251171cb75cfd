/*
 * Wires the three views of a brand row holder: bind finds each id in the source view, casts it to
 * the field's type and stores it, and unbind clears the same fields so the holder drops its view
 * references.
 */
package com.solnotix.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RecyclerAdapter_Brand_MobilePad_Repair$ChildViewHolder$$ViewBinder<T extends RecyclerAdapter_Brand_MobilePad_Repair.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout has no view with this id. The quoted text names the
    // field in that error, and castView uses it again if the view has the wrong type.
    view = finder.findRequiredView(source, R.id.linear_all, "field 'linear_all'");
    target.linear_all = finder.castView(view, R.id.linear_all, "field 'linear_all'");
    view = finder.findRequiredView(source, R.id.iv_brandImg, "field 'iv_brandImg'");
    target.iv_brandImg = finder.castView(view, R.id.iv_brandImg, "field 'iv_brandImg'");
    view = finder.findRequiredView(source, R.id.tv_brandName, "field 'tv_brandName'");
    target.tv_brandName = finder.castView(view, R.id.tv_brandName, "field 'tv_brandName'");
  }

  @Override
  public void unbind(T target) {
    target.linear_all = null;
    target.iv_brandImg = null;
    target.tv_brandName = null;
  }
}
