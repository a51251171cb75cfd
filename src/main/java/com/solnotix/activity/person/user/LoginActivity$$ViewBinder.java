/*
 * Connects the login screen's layout to LoginActivity. bind looks up each required view id in
 * source and casts it into the matching field on target. On the login button, the WeChat login
 * row, and the register and find-password texts, it also installs a debouncing listener that
 * forwards taps to target.onClick. unbind clears the eight view fields that bind set, so the
 * fields are only usable between the two calls.
 */
package com.solnotix.activity.person.user;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class LoginActivity$$ViewBinder<T extends com.solnotix.activity.person.user.LoginActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error ButterKnife raises when the id is absent
    // from the layout, so every id bound here is mandatory.
    view = finder.findRequiredView(source, R.id.et_userName, "field 'et_userName'");
    target.et_userName = finder.castView(view, R.id.et_userName, "field 'et_userName'");
    view = finder.findRequiredView(source, R.id.et_userPwd, "field 'et_userPwd'");
    target.et_userPwd = finder.castView(view, R.id.et_userPwd, "field 'et_userPwd'");
    view = finder.findRequiredView(source, R.id.cb_agree, "field 'cb_agree'");
    target.cb_agree = finder.castView(view, R.id.cb_agree, "field 'cb_agree'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
    // The debouncing listener drops taps that follow another one too closely, so a quick double
    // tap on login starts one request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement'");
    target.tv_agreement = finder.castView(view, R.id.tv_agreement, "field 'tv_agreement'");
    view = finder.findRequiredView(source, R.id.tv_wxLoginName, "field 'tv_wxLoginName'");
    target.tv_wxLoginName = finder.castView(view, R.id.tv_wxLoginName, "field 'tv_wxLoginName'");
    view = finder.findRequiredView(source, R.id.pb_wxLogin, "field 'pb_wxLogin'");
    target.pb_wxLogin = finder.castView(view, R.id.pb_wxLogin, "field 'pb_wxLogin'");
    view = finder.findRequiredView(source, R.id.linear_wxLogin, "field 'linear_wxLogin' and method 'onClick'");
    target.linear_wxLogin = finder.castView(view, R.id.linear_wxLogin, "field 'linear_wxLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Register and find-password are bound only for clicks, with no field, which is why unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_findPwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_userName = null;
    target.et_userPwd = null;
    target.cb_agree = null;
    target.btn_login = null;
    target.tv_agreement = null;
    target.tv_wxLoginName = null;
    target.pb_wxLogin = null;
    target.linear_wxLogin = null;
  }
}
