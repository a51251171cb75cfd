/*
 * Wires the order-detail screen's views to the matching fields of OrderDetailActivity_Clean and
 * routes clicks on the pay and reload buttons to its onClick. bind looks up each view by resource
 * id in the source, casts it to the field's type and stores it. unbind clears the same fields
 * later. The reload button only gets a listener and is never stored, so unbind has nothing to
 * clear for it.
 */
package com.solnotix.activity.person.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class OrderDetailActivity_Clean$$ViewBinder<T extends OrderDetailActivity_Clean> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout has no view with this id. The quoted text names the
    // field in that error, which is why each call carries its own description.
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pb_loading'");
    // castView converts the found View to the declared field type, such as ProgressBar here, so a
    // layout element of a different class fails at bind time rather than later.
    target.pb_loading = finder.castView(view, R.id.pb_loading, "field 'pb_loading'");
    view = finder.findRequiredView(source, R.id.linear_orderDetail, "field 'linear_orderDetail'");
    target.linear_orderDetail = finder.castView(view, R.id.linear_orderDetail, "field 'linear_orderDetail'");
    view = finder.findRequiredView(source, R.id.tv_orderNum, "field 'tv_orderNum'");
    target.tv_orderNum = finder.castView(view, R.id.tv_orderNum, "field 'tv_orderNum'");
    view = finder.findRequiredView(source, R.id.tv_goodCount, "field 'tv_goodCount'");
    target.tv_goodCount = finder.castView(view, R.id.tv_goodCount, "field 'tv_goodCount'");
    view = finder.findRequiredView(source, R.id.rv_good, "field 'rv_good'");
    target.rv_good = finder.castView(view, R.id.rv_good, "field 'rv_good'");
    view = finder.findRequiredView(source, R.id.tv_contactName, "field 'tv_contactName'");
    target.tv_contactName = finder.castView(view, R.id.tv_contactName, "field 'tv_contactName'");
    view = finder.findRequiredView(source, R.id.tv_addressDetail, "field 'tv_addressDetail'");
    target.tv_addressDetail = finder.castView(view, R.id.tv_addressDetail, "field 'tv_addressDetail'");
    view = finder.findRequiredView(source, R.id.tv_phoneNumber, "field 'tv_phoneNumber'");
    target.tv_phoneNumber = finder.castView(view, R.id.tv_phoneNumber, "field 'tv_phoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_appointmentTime, "field 'tv_appointmentTime'");
    target.tv_appointmentTime = finder.castView(view, R.id.tv_appointmentTime, "field 'tv_appointmentTime'");
    view = finder.findRequiredView(source, R.id.tv_allPrice, "field 'tv_allPrice'");
    target.tv_allPrice = finder.castView(view, R.id.tv_allPrice, "field 'tv_allPrice'");
    view = finder.findRequiredView(source, R.id.tv_orderTime, "field 'tv_orderTime'");
    target.tv_orderTime = finder.castView(view, R.id.tv_orderTime, "field 'tv_orderTime'");
    view = finder.findRequiredView(source, R.id.tv_remarks, "field 'tv_remarks'");
    target.tv_remarks = finder.castView(view, R.id.tv_remarks, "field 'tv_remarks'");
    // This description mentions both the field and the method because this one view is stored in a
    // field and also gets a click listener.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onClick'");
    target.btn_pay = finder.castView(view, R.id.btn_pay, "field 'btn_pay'");
    // DebouncingOnClickListener ignores further clicks until the main loop runs again, so a fast
    // double tap on pay reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_netError, "field 'linear_netError'");
    target.linear_netError = finder.castView(view, R.id.linear_netError, "field 'linear_netError'");
    // The reload button is looked up only to attach the listener. No field receives it.
    view = finder.findRequiredView(source, R.id.btn_reload, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, in the same order. The click listeners stay attached to
   * the views.
   */
  @Override public void unbind(T target) {
    target.pb_loading = null;
    target.linear_orderDetail = null;
    target.tv_orderNum = null;
    target.tv_goodCount = null;
    target.rv_good = null;
    target.tv_contactName = null;
    target.tv_addressDetail = null;
    target.tv_phoneNumber = null;
    target.tv_appointmentTime = null;
    target.tv_allPrice = null;
    target.tv_orderTime = null;
    target.tv_remarks = null;
    target.btn_pay = null;
    target.linear_netError = null;
  }
}
