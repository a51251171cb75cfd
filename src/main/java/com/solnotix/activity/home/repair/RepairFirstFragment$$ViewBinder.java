/*
 * Finds the fragment's model list, loading indicator and network-error panel in the source view
 * and assigns them to the target's fields. Taps on the reload button go through a debouncing
 * listener to the target's onClick, and unbind clears the three view fields.
 */
package com.solnotix.activity.home.repair;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class RepairFirstFragment$$ViewBinder<T extends com.solnotix.activity.home.repair.RepairFirstFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, and the quoted text names the field, so every
    // one of these ids must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.rv_model, "field 'rv_model'");
    target.rv_model = finder.castView(view, R.id.rv_model, "field 'rv_model'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pb_loading'");
    target.pb_loading = finder.castView(view, R.id.pb_loading, "field 'pb_loading'");
    view = finder.findRequiredView(source, R.id.linear_netError, "field 'linear_netError'");
    target.linear_netError = finder.castView(view, R.id.linear_netError, "field 'linear_netError'");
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
    // Only the fields are cleared here; the click listener set on the reload button stays
    // attached.
    target.rv_model = null;
    target.pb_loading = null;
    target.linear_netError = null;
  }
}
