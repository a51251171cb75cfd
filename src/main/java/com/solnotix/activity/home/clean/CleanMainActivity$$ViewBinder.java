/*
 * Attaches the clean-service screen's four views to the activity's fields and sends taps on the
 * reload button, through a debouncing listener, to the activity's onClick. unbind clears the four
 * fields but not the reload listener.
 */
package com.solnotix.activity.home.clean;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class CleanMainActivity$$ViewBinder<T extends com.solnotix.activity.home.clean.CleanMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field name when a view is missing, so the layout
    // must contain all four ids and the reload button.
    view = finder.findRequiredView(source, R.id.rv_clean, "field 'rv_clean'");
    target.rv_clean = finder.castView(view, R.id.rv_clean, "field 'rv_clean'");
    view = finder.findRequiredView(source, R.id.linear_loading, "field 'linear_loading'");
    target.linear_loading = finder.castView(view, R.id.linear_loading, "field 'linear_loading'");
    view = finder.findRequiredView(source, R.id.linear_netError, "field 'linear_netError'");
    target.linear_netError = finder.castView(view, R.id.linear_netError, "field 'linear_netError'");
    view = finder.findRequiredView(source, R.id.cl_all, "field 'cl_all'");
    target.cl_all = finder.castView(view, R.id.cl_all, "field 'cl_all'");
    view = finder.findRequiredView(source, R.id.btn_reload, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rv_clean = null;
    target.linear_loading = null;
    target.linear_netError = null;
    target.cl_all = null;
  }
}
