/*
 * Wires the security-settings screen: assigns its five status and panel views to the activity's
 * fields and attaches click handlers to four rows and buttons. All four handlers forward to the
 * activity's single onClick, which tells them apart by view id. Lookups use findRequiredView, so a
 * missing id fails at bind time.
 */
package com.solnotix.activity.person.safe;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class SafeSetActivity$$ViewBinder<T extends com.solnotix.activity.person.safe.SafeSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only names the field or method in the error raised when the view is
    // missing.
    view = finder.findRequiredView(source, R.id.tv_bindPhoneNumber, "field 'tv_bindPhoneNumber'");
    target.tv_bindPhoneNumber = finder.castView(view, R.id.tv_bindPhoneNumber, "field 'tv_bindPhoneNumber'");
    view = finder.findRequiredView(source, R.id.linear_loading, "field 'linear_loading'");
    target.linear_loading = finder.castView(view, R.id.linear_loading, "field 'linear_loading'");
    view = finder.findRequiredView(source, R.id.tv_bindCert, "field 'tv_bindCert'");
    target.tv_bindCert = finder.castView(view, R.id.tv_bindCert, "field 'tv_bindCert'");
    view = finder.findRequiredView(source, R.id.linear_all, "field 'linear_all'");
    target.linear_all = finder.castView(view, R.id.linear_all, "field 'linear_all'");
    view = finder.findRequiredView(source, R.id.linear_netError, "field 'linear_netError'");
    target.linear_netError = finder.castView(view, R.id.linear_netError, "field 'linear_netError'");
    // DebouncingOnClickListener suppresses a second click arriving before the previous one has
    // been released, then calls doClick, which passes the clicked view on.
    view = finder.findRequiredView(source, R.id.linear_phoneNumber, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The certificates row is wired the same way and reaches the same onClick.
    view = finder.findRequiredView(source, R.id.linear_certificates, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_pwd, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The reload button on the error panel is wired through the same onClick and, there, restarts
    // the whole load.
    view = finder.findRequiredView(source, R.id.btn_reload, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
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
    // Only the five fields are cleared; the click listeners stay attached to their views.
    target.tv_bindPhoneNumber = null;
    target.linear_loading = null;
    target.tv_bindCert = null;
    target.linear_all = null;
    target.linear_netError = null;
  }
}
