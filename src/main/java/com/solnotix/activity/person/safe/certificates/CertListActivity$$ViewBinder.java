/*
 * Binds CertListActivity's views and click handlers from its layout for ButterKnife. bind looks up
 * each id with Finder.findRequiredView, which fails with the given description if the view is
 * absent. It stores five views in the activity's fields and sends clicks on rel_right,
 * linear_addCertificate and btn_reload to the activity's single onClick, which tells them apart by
 * view id. unbind nulls the same five fields so the activity no longer holds those views.
 */
package com.solnotix.activity.person.safe.certificates;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class CertListActivity$$ViewBinder<T extends CertListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_noData, "field 'linear_noData'");
    target.linear_noData = finder.castView(view, R.id.linear_noData, "field 'linear_noData'");
    view = finder.findRequiredView(source, R.id.rv_cert, "field 'rv_cert'");
    target.rv_cert = finder.castView(view, R.id.rv_cert, "field 'rv_cert'");
    view = finder.findRequiredView(source, R.id.rel_right, "field 'rel_right' and method 'onClick'");
    target.rel_right = finder.castView(view, R.id.rel_right, "field 'rel_right'");
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap does
    // not open the popup or start the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pb_loading'");
    target.pb_loading = finder.castView(view, R.id.pb_loading, "field 'pb_loading'");
    view = finder.findRequiredView(source, R.id.linear_netError, "field 'linear_netError'");
    target.linear_netError = finder.castView(view, R.id.linear_netError, "field 'linear_netError'");
    // Only a listener is attached here; the add and reload views have no matching field in the
    // activity.
    view = finder.findRequiredView(source, R.id.linear_addCertificate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_reload, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.linear_noData = null;
    target.rv_cert = null;
    target.rel_right = null;
    target.pb_loading = null;
    target.linear_netError = null;
  }
}
