/*
 * Wires the step-one find-password fragment to its layout. bind looks up each required view by id
 * in source, casts it into the matching field on target, and gives the send-code and next-step
 * views a debouncing listener that forwards clicks to target.onClick. unbind nulls the same four
 * fields, so bind must run before the fragment reads them and none may be used after unbind.
 */
package com.solnotix.activity.person.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class FindPwdStep1Fragment$$ViewBinder<T extends FindPwdStep1Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phoneNumber, "field 'et_phoneNumber'");
    target.et_phoneNumber = finder.castView(view, R.id.et_phoneNumber, "field 'et_phoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_sendSmsCode, "field 'tv_sendSmsCode' and method 'onClick'");
    target.tv_sendSmsCode = finder.castView(view, R.id.tv_sendSmsCode, "field 'tv_sendSmsCode'");
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // handled, so a quick double tap does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_smsCode, "field 'et_smsCode'");
    target.et_smsCode = finder.castView(view, R.id.et_smsCode, "field 'et_smsCode'");
    view = finder.findRequiredView(source, R.id.btn_nextStep, "field 'btn_nextStep' and method 'onClick'");
    target.btn_nextStep = finder.castView(view, R.id.btn_nextStep, "field 'btn_nextStep'");
    // The same target.onClick receives both views, and it tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here. The listeners set in bind stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.et_phoneNumber = null;
    target.tv_sendSmsCode = null;
    target.et_smsCode = null;
    target.btn_nextStep = null;
  }
}
