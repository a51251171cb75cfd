/*
 * Binds AddressSelectActivity's views with ButterKnife. bind looks up each required view by id in
 * source and casts it into the activity's matching field. It also hooks both add-address buttons
 * to target.onClick through debouncing listeners. unbind nulls the four view fields but leaves the
 * click listeners attached to their views.
 */
package com.solnotix.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class AddressSelectActivity$$ViewBinder<T extends AddressSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so bind needs the
    // activity's layout already inflated.
    view = finder.findRequiredView(source, R.id.linear_address, "field 'linear_address'");
    target.linear_address = finder.castView(view, R.id.linear_address, "field 'linear_address'");
    view = finder.findRequiredView(source, R.id.linear_noData, "field 'linear_noData'");
    target.linear_noData = finder.castView(view, R.id.linear_noData, "field 'linear_noData'");
    view = finder.findRequiredView(source, R.id.rv_address, "field 'rv_address'");
    target.rv_address = finder.castView(view, R.id.rv_address, "field 'rv_address'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pb_loading'");
    target.pb_loading = finder.castView(view, R.id.pb_loading, "field 'pb_loading'");
    view = finder.findRequiredView(source, R.id.linear_addAddress, "method 'onClick'");
    // The debouncing listener drops a second tap landing in the same frame, so a double tap opens
    // the create screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_addAddress_noData, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.linear_address = null;
    target.linear_noData = null;
    target.rv_address = null;
    target.pb_loading = null;
  }
}
