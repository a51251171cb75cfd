/*
 * Binds the call check screen's status text, icon and result list to AutoPhoneActivity. It routes
 * clicks on btn_finish to onClick through a DebouncingOnClickListener, which drops rapid repeat
 * taps. A missing id makes findRequiredView fail, naming the field or method.
 */
package com.solnotix.activity.auto;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class AutoPhoneActivity$$ViewBinder<T extends AutoPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.iv_state, "field 'iv_state'");
    target.iv_state = finder.castView(view, R.id.iv_state, "field 'iv_state'");
    view = finder.findRequiredView(source, R.id.linear_result, "field 'linear_result'");
    target.linear_result = finder.castView(view, R.id.linear_result, "field 'linear_result'");
    // The finish button is looked up only to attach its click listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.btn_finish, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the three view fields are cleared; the click listener set in bind stays on the button.
   */
  @Override public void unbind(T target) {
    target.tv_state = null;
    target.iv_state = null;
    target.linear_result = null;
  }
}
