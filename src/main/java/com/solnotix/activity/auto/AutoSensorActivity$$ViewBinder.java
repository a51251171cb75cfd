/*
 * Binds AutoSensorActivity's status text and icon by view id; findRequiredView fails, naming the
 * quoted field, if the layout lacks either id.
 */
package com.solnotix.activity.auto;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnotix.R;

public class AutoSensorActivity$$ViewBinder<T extends AutoSensorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.iv_state, "field 'iv_state'");
    target.iv_state = finder.castView(view, R.id.iv_state, "field 'iv_state'");
  }

  /**
   * Drops both view references when the activity is unbound.
   */
  @Override public void unbind(T target) {
    target.tv_state = null;
    target.iv_state = null;
  }
}
