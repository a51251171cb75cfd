/*
 * Binds the unused-coupon fragment's pull-to-refresh frame and coupon RecyclerView to its fields.
 * Both views are required, so a layout that lacks either one fails in bind.
 */
package com.solnotix.activity.person.coupon;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.solnotix.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class NoUseCouponFragment$$ViewBinder<T extends com.solnotix.activity.person.coupon.NoUseCouponFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'ptr_frame'");
    target.ptr_frame = (PtrFrameLayout) finder.castView(view, R.id.ptr_frame, "field 'ptr_frame'");
    view = finder.findRequiredView(source, R.id.rv_coupon, "field 'rv_coupon'");
    target.rv_coupon = (RecyclerView) finder.castView(view, R.id.rv_coupon, "field 'rv_coupon'");
  }

  /**
   * Only the two references are cleared, so code that runs after this call sees null.
   */
  @Override public void unbind(T target) {
    target.ptr_frame = null;
    target.rv_coupon = null;
  }
}
