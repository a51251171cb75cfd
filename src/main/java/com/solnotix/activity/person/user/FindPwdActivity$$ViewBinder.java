/*
 * Binds the password-recovery screen. The right-hand title text, the top step image and the pager
 * are stored in the target's fields, and clicks on the right text and on rel_back go through a
 * debouncing listener to the target's onClick. unbind nulls those three fields.
 */
package com.solnotix.activity.person.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class FindPwdActivity$$ViewBinder<T extends FindPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_rightName, "field 'tv_rightName' and method 'onClick'");
    target.tv_rightName = finder.castView(view, R.id.tv_rightName, "field 'tv_rightName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_top, "field 'iv_top'");
    target.iv_top = finder.castView(view, R.id.iv_top, "field 'iv_top'");
    view = finder.findRequiredView(source, R.id.vp_findPwd, "field 'vp_findPwd'");
    target.vp_findPwd = finder.castView(view, R.id.vp_findPwd, "field 'vp_findPwd'");
    // rel_back has no field and is found only to attach the click handler, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.rel_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_rightName = null;
    target.iv_top = null;
    target.vp_findPwd = null;
  }
}
