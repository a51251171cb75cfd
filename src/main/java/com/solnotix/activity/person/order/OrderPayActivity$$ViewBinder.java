/*
 * Connects OrderPayActivity's layout to its fields and click handler. bind looks up each view by
 * id in source, casts it into the matching target field, and routes clicks on the pay button and
 * the coupon row to target.onClick. unbind clears the same six fields, so the activity no longer
 * holds those views.
 */
package com.solnotix.activity.person.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class OrderPayActivity$$ViewBinder<T extends com.solnotix.activity.person.order.OrderPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView looks the id up in source. The quoted text names the field in the error
    // raised when the view is missing.
    view = finder.findRequiredView(source, R.id.tv_orderPrice, "field 'tv_orderPrice'");
    target.tv_orderPrice = finder.castView(view, R.id.tv_orderPrice, "field 'tv_orderPrice'");
    view = finder.findRequiredView(source, R.id.tv_couponInfo, "field 'tv_couponInfo'");
    target.tv_couponInfo = finder.castView(view, R.id.tv_couponInfo, "field 'tv_couponInfo'");
    view = finder.findRequiredView(source, R.id.tv_needPayPrice, "field 'tv_needPayPrice'");
    target.tv_needPayPrice = finder.castView(view, R.id.tv_needPayPrice, "field 'tv_needPayPrice'");
    view = finder.findRequiredView(source, R.id.rv_payStyle, "field 'rv_payStyle'");
    target.rv_payStyle = finder.castView(view, R.id.rv_payStyle, "field 'rv_payStyle'");
    view = finder.findRequiredView(source, R.id.linear_coupon_loading, "field 'linear_coupon_loading'");
    target.linear_coupon_loading = finder.castView(view, R.id.linear_coupon_loading, "field 'linear_coupon_loading'");
    // The pay button is looked up once and used both as a field and for its listener, so the
    // description names both.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onClick'");
    target.btn_pay = finder.castView(view, R.id.btn_pay, "field 'btn_pay'");
    // DebouncingOnClickListener drops a click that follows another too closely, then passes the
    // clicked view to target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The coupon row only gets a listener; no field holds it, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.linear_coupon, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views.
    target.tv_orderPrice = null;
    target.tv_couponInfo = null;
    target.tv_needPayPrice = null;
    target.rv_payStyle = null;
    target.linear_coupon_loading = null;
    target.btn_pay = null;
  }
}
