/*
 * Binds the fragment's views by id. bind looks up the model list and the loading bar, requires
 * each to exist, and casts each into the target's field. It also puts a debounced click handler on
 * the back row that forwards to the target's onClick. unbind clears only the two fields and leaves
 * the click listener attached.
 */
package com.solnotix.activity.quick.repair;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class QuickRepairSecondFragment$$ViewBinder<T extends QuickRepairSecondFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_model, "field 'rv_model'");
    target.rv_model = finder.castView(view, R.id.rv_model, "field 'rv_model'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pb_loading'");
    target.pb_loading = finder.castView(view, R.id.pb_loading, "field 'pb_loading'");
    view = finder.findRequiredView(source, R.id.rel_back, "method 'onClick'");
    // The debouncing listener ignores a second click that arrives before the first one is handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rv_model = null;
    target.pb_loading = null;
  }
}
