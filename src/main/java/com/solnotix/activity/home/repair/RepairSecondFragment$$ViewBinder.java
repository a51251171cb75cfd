/*
 * Binds the fragment's view fields and click handlers from a root view through ButterKnife's
 * Finder, and clears them again on unbind. bind looks up each required view by id, casts it into
 * the matching field on the target, and sends taps on the submit and reload buttons to the
 * target's single onClick. unbind nulls the six fields it set, so the fragment stops holding
 * references to its views.
 */
package com.solnotix.activity.home.repair;

import android.view.View;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RepairSecondFragment$$ViewBinder<T extends RepairSecondFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_second, "field 'rv_second'");
    target.rv_second = finder.castView(view, R.id.rv_second, "field 'rv_second'");
    view = finder.findRequiredView(source, R.id.rv_fault, "field 'rv_fault'");
    target.rv_fault = finder.castView(view, R.id.rv_fault, "field 'rv_fault'");
    view = finder.findRequiredView(source, R.id.tv_faultTitle, "field 'tv_faultTitle'");
    target.tv_faultTitle = finder.castView(view, R.id.tv_faultTitle, "field 'tv_faultTitle'");
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb, "field 'pb'");
    // The description names both the field and the method, so an error for a missing view reports
    // every place that depends on this id.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    // ButterKnife's debouncing listener drops taps that arrive in quick succession, so onClick is
    // not run twice for one rapid double tap.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_netError, "field 'linear_netError'");
    target.linear_netError = finder.castView(view, R.id.linear_netError, "field 'linear_netError'");
    // The reload button gets a listener but no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.btn_reload, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rv_second = null;
    target.rv_fault = null;
    target.tv_faultTitle = null;
    target.pb = null;
    target.btn_submit = null;
    target.linear_netError = null;
  }
}
