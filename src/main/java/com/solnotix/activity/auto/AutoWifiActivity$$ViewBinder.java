/*
 * Connects AutoWifiActivity's three views to its fields. bind looks up each id in source, casts it
 * to the field type and assigns it on target, failing if any id is absent. unbind sets the same
 * three fields back to null.
 */
package com.solnotix.activity.auto;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnotix.R;

public class AutoWifiActivity$$ViewBinder<T extends AutoWifiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'iv_bg'");
    target.iv_bg = finder.castView(view, R.id.iv_bg, "field 'iv_bg'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.iv_state, "field 'iv_state'");
    target.iv_state = finder.castView(view, R.id.iv_state, "field 'iv_state'");
  }

  @Override public void unbind(T target) {
    target.iv_bg = null;
    target.tv_state = null;
    target.iv_state = null;
  }
}
