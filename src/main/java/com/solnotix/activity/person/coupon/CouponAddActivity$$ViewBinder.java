/*
 * Binds the add-coupon screen's views to the activity's fields and routes taps on the confirm area
 * to the activity's onClick. bind looks up each required view by id in the source, casts it to the
 * field's type and stores it. A view that is absent or of the wrong type fails right there, with
 * the quoted field or method description in the error. unbind clears the four fields, but it
 * leaves the click listener set on rel_right.
 */
package com.solnotix.activity.person.coupon;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class CouponAddActivity$$ViewBinder<T extends com.solnotix.activity.person.coupon.CouponAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_couponNumber, "field 'et_couponNumber'");
    target.et_couponNumber = (EditText) finder.castView(view, R.id.et_couponNumber, "field 'et_couponNumber'");
    view = finder.findRequiredView(source, R.id.et_couponPwd, "field 'et_couponPwd'");
    target.et_couponPwd = (EditText) finder.castView(view, R.id.et_couponPwd, "field 'et_couponPwd'");
    view = finder.findRequiredView(source, R.id.pb_loading_right, "field 'pb_loading_right'");
    target.pb_loading_right = (ProgressBar) finder.castView(view, R.id.pb_loading_right, "field 'pb_loading_right'");
    view = finder.findRequiredView(source, R.id.tv_rightName, "field 'tv_rightName'");
    target.tv_rightName = (TextView) finder.castView(view, R.id.tv_rightName, "field 'tv_rightName'");
    // rel_right is never stored in a field and is only given a listener. The debouncing listener
    // drops rapid repeat taps and passes the tapped view on, so the switch in onClick can match
    // its id.
    view = finder.findRequiredView(source, R.id.rel_right, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared, so after this call any use of these fields in the
   * activity sees null.
   */
  @Override public void unbind(T target) {
    target.et_couponNumber = null;
    target.et_couponPwd = null;
    target.pb_loading_right = null;
    target.tv_rightName = null;
  }
}
