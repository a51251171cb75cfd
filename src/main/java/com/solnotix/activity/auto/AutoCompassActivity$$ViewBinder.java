/*
 * Assigns AutoCompassActivity's background image and state icon from the views with those ids,
 * failing if either is missing, and clears both fields in unbind.
 */
package com.solnotix.activity.auto;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.solnotix.R;

public class AutoCompassActivity$$ViewBinder<T extends AutoCompassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'iv_bg'");
    target.iv_bg = finder.castView(view, R.id.iv_bg, "field 'iv_bg'");
    view = finder.findRequiredView(source, R.id.iv_state, "field 'iv_state'");
    target.iv_state = finder.castView(view, R.id.iv_state, "field 'iv_state'");
  }

  @Override public void unbind(T target) {
    target.iv_bg = null;
    target.iv_state = null;
  }
}
