/*
 * Wires the fragment's views after inflation. bind looks up the list, the progress bar and the
 * error panel by id, failing if any is missing, and stores them in the target's fields. It then
 * gives the reload button a debounced click listener that forwards to the target's onClick, and
 * unbind clears the three fields afterwards.
 */
package com.solnotix.activity.home.recover;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class RecoverSecondFragment$$ViewBinder<T extends RecoverSecondFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_second, "field 'rv_second'");
    target.rv_second = finder.castView(view, R.id.rv_second, "field 'rv_second'");
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb, "field 'pb'");
    view = finder.findRequiredView(source, R.id.linear_netError, "field 'linear_netError'");
    target.linear_netError = finder.castView(view, R.id.linear_netError, "field 'linear_netError'");
    view = finder.findRequiredView(source, R.id.btn_reload, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are nulled; the click listener set on the reload button is left on
   * that view.
   */
  @Override public void unbind(T target) {
    target.rv_second = null;
    target.pb = null;
    target.linear_netError = null;
  }
}
