/*
 * Binds four views of the verification screen into ValBindPhoneActivity's fields by resource id,
 * and routes clicks on the send-code control and the next-step button to the activity's onClick
 * through ButterKnife's debouncing listener. unbind clears the same four fields.
 */
package com.solnotix.activity.person.safe.bindphone;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class ValBindPhoneActivity$$ViewBinder<T extends ValBindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.tv_sendSmsCode, "field 'tv_sendSmsCode' and method 'onClick'");
    target.tv_sendSmsCode = finder.castView(view, R.id.tv_sendSmsCode, "field 'tv_sendSmsCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_phoneNumber, "field 'et_phoneNumber'");
    target.et_phoneNumber = finder.castView(view, R.id.et_phoneNumber, "field 'et_phoneNumber'");
    view = finder.findRequiredView(source, R.id.et_smsCode, "field 'et_smsCode'");
    target.et_smsCode = finder.castView(view, R.id.et_smsCode, "field 'et_smsCode'");
    // The next-step button shares the send-code control's onClick, so the activity switches on the
    // view id.
    view = finder.findRequiredView(source, R.id.btn_nextStep, "field 'btn_nextStep' and method 'onClick'");
    target.btn_nextStep = finder.castView(view, R.id.btn_nextStep, "field 'btn_nextStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.tv_sendSmsCode = null;
    target.et_phoneNumber = null;
    target.et_smsCode = null;
    target.btn_nextStep = null;
  }
}
