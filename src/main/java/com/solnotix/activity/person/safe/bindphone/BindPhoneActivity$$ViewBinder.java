/*
 * Binds four views of the phone-binding screen into BindPhoneActivity's fields by resource id, and
 * routes clicks on the send-code control and the bind button to the activity's onClick through
 * ButterKnife's debouncing listener. unbind clears the same four fields, so the activity keeps no
 * view references after it.
 */
package com.solnotix.activity.person.safe.bindphone;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated layout, and the description
    // string names the field and method in that error.
    view = finder.findRequiredView(source, R.id.tv_sendSmsCode, "field 'tv_sendSmsCode' and method 'onClick'");
    target.tv_sendSmsCode = finder.castView(view, R.id.tv_sendSmsCode, "field 'tv_sendSmsCode'");
    // The same listener class is used for both clickable views, so onClick must tell them apart by
    // view id.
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
    view = finder.findRequiredView(source, R.id.btn_bind, "field 'btn_bind' and method 'onClick'");
    target.btn_bind = finder.castView(view, R.id.btn_bind, "field 'btn_bind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tv_sendSmsCode = null;
    target.et_phoneNumber = null;
    target.et_smsCode = null;
    target.btn_bind = null;
  }
}
