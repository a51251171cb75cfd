/*
 * Looks up the tab bar and the non-swipe view pager by id in the given source and assigns them to
 * MainActivity's fields, failing if either view is missing; unbind sets both fields back to null.
 */
package com.solnotix;

import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.solnotix.view.NoTouchViewPager;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_2, "field 'mTabLayout_2'");
    target.mTabLayout_2 = finder.castView(view, R.id.tl_2, "field 'mTabLayout_2'");
    view = finder.findRequiredView(source, R.id.vp_main, "field 'vp_main'");
    target.vp_main = finder.castView(view, R.id.vp_main, "field 'vp_main'");
  }

  @Override public void unbind(T target) {
    target.mTabLayout_2 = null;
    target.vp_main = null;
  }
}
