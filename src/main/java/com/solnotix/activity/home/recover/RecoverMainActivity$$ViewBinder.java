/*
 * Connects RecoverMainActivity to its layout: bind looks up four required views by id, casts each
 * into the matching field of the target, and gives the reload button a click listener that
 * forwards to target.onClick. Unbind later clears those four fields so the target stops holding
 * the views.
 */
package com.solnotix.activity.home.recover;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class RecoverMainActivity$$ViewBinder<T extends RecoverMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source, and the quoted text names the field
    // in that failure.
    view = finder.findRequiredView(source, R.id.rv_category, "field 'rv_category'");
    target.rv_category = finder.castView(view, R.id.rv_category, "field 'rv_category'");
    view = finder.findRequiredView(source, R.id.linear_category_loading, "field 'linear_category_loading'");
    target.linear_category_loading = finder.castView(view, R.id.linear_category_loading, "field 'linear_category_loading'");
    view = finder.findRequiredView(source, R.id.linear_netError, "field 'linear_netError'");
    target.linear_netError = finder.castView(view, R.id.linear_netError, "field 'linear_netError'");
    view = finder.findRequiredView(source, R.id.cl_all, "field 'cl_all'");
    target.cl_all = finder.castView(view, R.id.cl_all, "field 'cl_all'");
    view = finder.findRequiredView(source, R.id.btn_reload, "method 'onClick'");
    // The DebouncingOnClickListener passes the clicked view on to target.onClick. Unbind leaves
    // this listener in place and only nulls the fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rv_category = null;
    target.linear_category_loading = null;
    target.linear_netError = null;
    target.cl_all = null;
  }
}
