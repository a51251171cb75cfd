/*
 * Finds the category grid, loading panel, network-error panel and root coordinator layout in the
 * source view and assigns them to the activity's fields. Taps on the reload button are forwarded
 * through a debouncing listener to the activity's onClick, and unbind drops the four view
 * references.
 */
package com.solnotix.activity.home.repair;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class RepairMainActivity$$ViewBinder<T extends com.solnotix.activity.home.repair.RepairMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids makes binding fail, and the
    // quoted text names the field that was not found.
    view = finder.findRequiredView(source, R.id.rv_category, "field 'rv_category'");
    target.rv_category = finder.castView(view, R.id.rv_category, "field 'rv_category'");
    view = finder.findRequiredView(source, R.id.linear_category_loading, "field 'linear_category_loading'");
    target.linear_category_loading = finder.castView(view, R.id.linear_category_loading, "field 'linear_category_loading'");
    view = finder.findRequiredView(source, R.id.linear_netError, "field 'linear_netError'");
    target.linear_netError = finder.castView(view, R.id.linear_netError, "field 'linear_netError'");
    view = finder.findRequiredView(source, R.id.cl_all, "field 'cl_all'");
    target.cl_all = finder.castView(view, R.id.cl_all, "field 'cl_all'");
    view = finder.findRequiredView(source, R.id.btn_reload, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are nulled; the reload button keeps its click listener.
    target.rv_category = null;
    target.linear_category_loading = null;
    target.linear_netError = null;
    target.cl_all = null;
  }
}
