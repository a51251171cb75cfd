/*
 * Connects SexSetActivity to its layout. The male and female check images and the right-hand
 * spinner are looked up by id and stored in the activity. The male and female rows each get a
 * click listener that passes the click to the same onClick. unbind clears the three view fields.
 */
package com.solnotix.activity.person.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class SexSetActivity$$ViewBinder<T extends com.solnotix.activity.person.user.SexSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_men, "field 'iv_men'");
    target.iv_men = finder.castView(view, R.id.iv_men, "field 'iv_men'");
    view = finder.findRequiredView(source, R.id.iv_women, "field 'iv_women'");
    target.iv_women = finder.castView(view, R.id.iv_women, "field 'iv_women'");
    view = finder.findRequiredView(source, R.id.pb_loading_right, "field 'pb_loading_right'");
    target.pb_loading_right = finder.castView(view, R.id.pb_loading_right, "field 'pb_loading_right'");
    // linear_men has no field. Its clicks reach onClick, which tells the two rows apart by view
    // id.
    view = finder.findRequiredView(source, R.id.linear_men, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each row gets its own debouncing listener instance, and each one filters quick repeat taps
    // on its row.
    view = finder.findRequiredView(source, R.id.linear_women, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.iv_men = null;
    target.iv_women = null;
    target.pb_loading_right = null;
  }
}
