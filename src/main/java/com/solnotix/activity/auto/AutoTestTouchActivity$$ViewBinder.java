/*
 * Connects AutoTestTouchActivity's layout to its fields. bind looks up each view id in source,
 * casts the view to the field's type, stores it on target, and routes btn_out clicks to
 * target.onClick. unbind sets those five field references back to null so the activity stops
 * holding the views.
 */
package com.solnotix.activity.auto;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class AutoTestTouchActivity$$ViewBinder<T extends AutoTestTouchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is absent, so a layout
    // missing any of these ids cannot bind.
    view = finder.findRequiredView(source, R.id.fl_all, "field 'fl_all'");
    target.fl_all = finder.castView(view, R.id.fl_all, "field 'fl_all'");
    view = finder.findRequiredView(source, R.id.rel_all, "field 'rel_all'");
    target.rel_all = finder.castView(view, R.id.rel_all, "field 'rel_all'");
    view = finder.findRequiredView(source, R.id.linear_left, "field 'linear_left'");
    target.linear_left = finder.castView(view, R.id.linear_left, "field 'linear_left'");
    view = finder.findRequiredView(source, R.id.linear_right, "field 'linear_right'");
    target.linear_right = finder.castView(view, R.id.linear_right, "field 'linear_right'");
    view = finder.findRequiredView(source, R.id.tv_countDownTime, "field 'tv_countDownTime'");
    target.tv_countDownTime = finder.castView(view, R.id.tv_countDownTime, "field 'tv_countDownTime'");
    view = finder.findRequiredView(source, R.id.btn_out, "method 'onClick'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double press of btn_out reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.fl_all = null;
    target.rel_all = null;
    target.linear_left = null;
    target.linear_right = null;
    target.tv_countDownTime = null;
  }
}
