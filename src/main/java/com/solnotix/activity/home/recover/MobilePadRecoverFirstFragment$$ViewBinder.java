/*
 * Connects MobilePadRecoverFirstFragment to its layout. bind looks up the brand list, model list,
 * loading spinner and error pane by id, casts each one to its field type and stores it on the
 * target. It also routes reload-button clicks to the target's onClick. unbind nulls those four
 * fields so the fragment keeps no views after teardown.
 */
package com.solnotix.activity.home.recover;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class MobilePadRecoverFirstFragment$$ViewBinder<T extends MobilePadRecoverFirstFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_mobileBrand, "field 'rv_mobileBrand'");
    target.rv_mobileBrand = finder.castView(view, R.id.rv_mobileBrand, "field 'rv_mobileBrand'");
    view = finder.findRequiredView(source, R.id.rv_mobileModel, "field 'rv_mobileModel'");
    target.rv_mobileModel = finder.castView(view, R.id.rv_mobileModel, "field 'rv_mobileModel'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pb_loading'");
    target.pb_loading = finder.castView(view, R.id.pb_loading, "field 'pb_loading'");
    view = finder.findRequiredView(source, R.id.linear_netError, "field 'linear_netError'");
    target.linear_netError = finder.castView(view, R.id.linear_netError, "field 'linear_netError'");
    // The button is looked up with findRequiredView, like the fields, so a layout without it fails
    // during bind. The debouncing listener drops rapid repeat taps before it calls onClick.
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

  /**
   * Only the four view fields are cleared here; the reload button keeps its listener.
   */
  @Override public void unbind(T target) {
    target.rv_mobileBrand = null;
    target.rv_mobileModel = null;
    target.pb_loading = null;
    target.linear_netError = null;
  }
}
