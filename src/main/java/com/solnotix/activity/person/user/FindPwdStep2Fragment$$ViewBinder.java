/*
 * Wires the step-two find-password fragment to its layout. bind finds each required view by id in
 * source and casts it into the matching field on target, and only the submit button gets a
 * debouncing listener that forwards to target.onClick. unbind nulls all four fields.
 */
package com.solnotix.activity.person.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class FindPwdStep2Fragment$$ViewBinder<T extends FindPwdStep2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_phoneNumber, "field 'tv_phoneNumber'");
    target.tv_phoneNumber = finder.castView(view, R.id.tv_phoneNumber, "field 'tv_phoneNumber'");
    view = finder.findRequiredView(source, R.id.et_newPwd, "field 'et_newPwd'");
    target.et_newPwd = finder.castView(view, R.id.et_newPwd, "field 'et_newPwd'");
    view = finder.findRequiredView(source, R.id.et_newPwdAgain, "field 'et_newPwdAgain'");
    target.et_newPwdAgain = finder.castView(view, R.id.et_newPwdAgain, "field 'et_newPwdAgain'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    // Repeated taps that arrive while one is still being handled are dropped, which prevents a
    // double reset request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_phoneNumber = null;
    target.et_newPwd = null;
    target.et_newPwdAgain = null;
    target.btn_submit = null;
  }
}
