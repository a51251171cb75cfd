/*
 * Binds the views and click handlers that QuickRecoverMobilePadFragment's code uses. bind looks up
 * five views by id and stores them in the fragment's fields. It attaches debounced click listeners
 * to the reload button and the back area, and both forward to the fragment's single onClick.
 * unbind sets the five view fields back to null. The fragment must not touch those fields before
 * bind or after unbind.
 */
package com.solnotix.activity.quick.recover;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class QuickRecoverMobilePadFragment$$ViewBinder<T extends com.solnotix.activity.quick.recover.QuickRecoverMobilePadFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the inflated layout, so each of these ids
    // must exist in the fragment's layout; the quoted text only names the target in that error.
    view = finder.findRequiredView(source, R.id.rv_mobileBrand, "field 'rv_mobileBrand'");
    // castView casts the found view to the field's declared type, here a RecyclerView; a
    // mismatched view type fails at this point rather than later in the fragment.
    target.rv_mobileBrand = finder.castView(view, R.id.rv_mobileBrand, "field 'rv_mobileBrand'");
    view = finder.findRequiredView(source, R.id.rv_mobileModel, "field 'rv_mobileModel'");
    target.rv_mobileModel = finder.castView(view, R.id.rv_mobileModel, "field 'rv_mobileModel'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pb_loading'");
    target.pb_loading = finder.castView(view, R.id.pb_loading, "field 'pb_loading'");
    view = finder.findRequiredView(source, R.id.linear_netError, "field 'linear_netError'");
    target.linear_netError = finder.castView(view, R.id.linear_netError, "field 'linear_netError'");
    view = finder.findRequiredView(source, R.id.linear_all, "field 'linear_all'");
    target.linear_all = finder.castView(view, R.id.linear_all, "field 'linear_all'");
    view = finder.findRequiredView(source, R.id.btn_reload, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // dispatched, so a double tap on reload starts only one brand request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The back area shares the same onClick as reload; the fragment tells them apart with
    // view.getId().
    view = finder.findRequiredView(source, R.id.rel_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared here; the click listeners set in bind stay attached to
    // their views.
    target.rv_mobileBrand = null;
    target.rv_mobileModel = null;
    target.pb_loading = null;
    target.linear_netError = null;
    target.linear_all = null;
  }
}
