/*
 * Binds the refresh frame and the coupon list into the activity's fields and routes clicks on
 * rel_right to its onClick. unbind sets only the two fields to null and leaves the click listener
 * on the view.
 */
package com.solnotix.activity.person.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class OrderCouponActivity$$ViewBinder<T extends OrderCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'ptr_frame'");
    target.ptr_frame = finder.castView(view, R.id.ptr_frame, "field 'ptr_frame'");
    view = finder.findRequiredView(source, R.id.rv_coupon, "field 'rv_coupon'");
    target.rv_coupon = finder.castView(view, R.id.rv_coupon, "field 'rv_coupon'");
    view = finder.findRequiredView(source, R.id.rel_right, "method 'onClick'");
    // DebouncingOnClickListener ignores repeat clicks until its re-enable post has run on the main
    // thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ptr_frame = null;
    target.rv_coupon = null;
  }
}
