/*
 * Binds the colour panel, confirm bar and status icon of AutoScreenActivity. Clicks on the colour
 * panel and on both confirm buttons go to one onClick, which tells them apart by view id. Each
 * listener is a DebouncingOnClickListener, so rapid repeat taps are dropped. A missing id makes
 * findRequiredView fail, naming the field or method.
 */
package com.solnotix.activity.auto;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class AutoScreenActivity$$ViewBinder<T extends AutoScreenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_color, "field 'fl_color'");
    target.fl_color = finder.castView(view, R.id.fl_color, "field 'fl_color'");
    view = finder.findRequiredView(source, R.id.linear_confirm, "field 'linear_confirm'");
    target.linear_confirm = finder.castView(view, R.id.linear_confirm, "field 'linear_confirm'");
    view = finder.findRequiredView(source, R.id.iv_state, "field 'iv_state'");
    target.iv_state = finder.castView(view, R.id.iv_state, "field 'iv_state'");
    // fl_color is looked up a second time to attach its click listener; each tap on the panel
    // advances the colour.
    view = finder.findRequiredView(source, R.id.fl_color, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_normal, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_abnormal, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the three click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.fl_color = null;
    target.linear_confirm = null;
    target.iv_state = null;
  }
}
