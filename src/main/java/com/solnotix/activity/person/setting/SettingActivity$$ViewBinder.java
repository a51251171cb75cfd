/*
 * Binds the settings screen to its activity. bind finds each required view by id in the source,
 * stores the logout button and the cache-size label in the target's fields, and sends clicks on
 * the logout button and on the five linear rows to the target's one onClick method. unbind clears
 * only the two stored fields; the click listeners stay attached to their views.
 */
package com.solnotix.activity.person.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btn_logout' and method 'onClick'");
    target.btn_logout = finder.castView(view, R.id.btn_logout, "field 'btn_logout'");
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same local view is reused for each lookup. The cache label gets a field but no listener,
    // so it only displays text.
    view = finder.findRequiredView(source, R.id.tv_cacheData, "field 'tv_cachaeData'");
    target.tv_cachaeData = finder.castView(view, R.id.tv_cacheData, "field 'tv_cachaeData'");
    // The rows from here down get a click handler but no field, which is why unbind does not touch
    // them.
    view = finder.findRequiredView(source, R.id.linear_about, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_question, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_instructions, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_service, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_clearCache, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the two fields set in bind are nulled, and the listeners are not removed.
   */
  @Override public void unbind(T target) {
    target.btn_logout = null;
    target.tv_cachaeData = null;
  }
}
