/*
 * Binds the order number, order time and order type text views of OrderResultActivity, casting
 * each one to TextView. Clicks on the home and order buttons go to a single onClick, which
 * separates them by id. The buttons get DebouncingOnClickListeners that drop rapid repeat taps,
 * and no field keeps them. A missing id makes findRequiredView fail, naming the field or method.
 */
package com.solnotix.activity.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class OrderResultActivity$$ViewBinder<T extends OrderResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_orderId, "field 'tv_orderId'");
    target.tv_orderId = (TextView) finder.castView(view, R.id.tv_orderId, "field 'tv_orderId'");
    view = finder.findRequiredView(source, R.id.tv_orderTime, "field 'tv_orderTime'");
    target.tv_orderTime = (TextView) finder.castView(view, R.id.tv_orderTime, "field 'tv_orderTime'");
    view = finder.findRequiredView(source, R.id.tv_orderType, "field 'tv_orderType'");
    target.tv_orderType = (TextView) finder.castView(view, R.id.tv_orderType, "field 'tv_orderType'");
    view = finder.findRequiredView(source, R.id.btn_home, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the three text view fields; the button listeners stay attached.
   */
  @Override
  public void unbind(T target) {
    target.tv_orderId = null;
    target.tv_orderTime = null;
    target.tv_orderType = null;
  }
}
