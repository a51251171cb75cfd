/*
 * Binds WebViewActivity's web view and number progress bar by id and sends clicks on the rel_right
 * view to the activity's onClick through ButterKnife's debouncing click listener. unbind nulls the
 * two fields but leaves the click listener in place.
 */
package com.solnotix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.solnotix.R;
import com.tencent.smtt.sdk.WebView;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_detail, "field 'wv_detail'");
    target.wv_detail = finder.castView(view, R.id.wv_detail, "field 'wv_detail'");
    view = finder.findRequiredView(source, R.id.number_pb, "field 'number_pb'");
    target.number_pb = finder.castView(view, R.id.number_pb, "field 'number_pb'");
    // This view is looked up only to attach the listener and is not stored, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.rel_right, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.wv_detail = null;
    target.number_pb = null;
  }
}
