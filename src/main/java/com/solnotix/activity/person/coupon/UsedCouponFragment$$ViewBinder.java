/*
 * Binds the used-coupon fragment's pull-to-refresh frame and coupon RecyclerView fields to their
 * views by id, and sets both fields back to null in unbind.
 */
package com.solnotix.activity.person.coupon;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.solnotix.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class UsedCouponFragment$$ViewBinder<T extends UsedCouponFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the field name in its message; castView gives
    // the view the field's type.
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'ptr_frame'");
    target.ptr_frame = finder.castView(view, R.id.ptr_frame, "field 'ptr_frame'");
    view = finder.findRequiredView(source, R.id.rv_coupon, "field 'rv_coupon'");
    target.rv_coupon = finder.castView(view, R.id.rv_coupon, "field 'rv_coupon'");
  }

  @Override public void unbind(T target) {
    target.ptr_frame = null;
    target.rv_coupon = null;
  }
}
