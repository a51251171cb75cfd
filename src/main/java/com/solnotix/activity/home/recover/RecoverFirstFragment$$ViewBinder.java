/*
 * Connects RecoverFirstFragment to its layout. bind finds the model list, loading spinner and
 * error pane by id, casts each one and stores it on the target, and passes reload-button clicks to
 * the target's onClick through a debouncing listener. unbind nulls the three view fields; the
 * button's listener is left in place.
 */
package com.solnotix.activity.home.recover;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class RecoverFirstFragment$$ViewBinder<T extends RecoverFirstFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_model, "field 'rv_model'");
    target.rv_model = finder.castView(view, R.id.rv_model, "field 'rv_model'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pb_loading'");
    target.pb_loading = finder.castView(view, R.id.pb_loading, "field 'pb_loading'");
    view = finder.findRequiredView(source, R.id.linear_netError, "field 'linear_netError'");
    target.linear_netError = finder.castView(view, R.id.linear_netError, "field 'linear_netError'");
    // findRequiredView makes bind fail if the layout lacks the reload button.
    view = finder.findRequiredView(source, R.id.btn_reload, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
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
    target.linear_netError = null;
  }
}
