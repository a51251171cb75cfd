/*
 * Wires RegisterActivity's views. bind looks up each required view by resource id and casts it
 * into the matching field of the target. It attaches a debounced click listener that forwards to
 * target.onClick for the picture-code image, the send-SMS text and the register button. unbind
 * nulls the same nine fields. bind must run before the activity reads these fields. A missing view
 * is reported by findRequiredView using the quoted description of the field or method.
 */
package com.solnotix.activity.person.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class RegisterActivity$$ViewBinder<T extends com.solnotix.activity.person.user.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement'");
    target.tv_agreement = finder.castView(view, R.id.tv_agreement, "field 'tv_agreement'");
    // This view also receives a click listener, so its description names both the field and the
    // onClick method, and the local view is reused for the listener below.
    view = finder.findRequiredView(source, R.id.iv_imageCode, "field 'iv_imageCode' and method 'onClick'");
    target.iv_imageCode = finder.castView(view, R.id.iv_imageCode, "field 'iv_imageCode'");
    // DebouncingOnClickListener collapses rapid repeat taps, so a quick double tap on the picture
    // triggers one refresh instead of two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_imageCode, "field 'et_imageCode'");
    target.et_imageCode = finder.castView(view, R.id.et_imageCode, "field 'et_imageCode'");
    view = finder.findRequiredView(source, R.id.et_phoneNumber, "field 'et_phoneNumber'");
    target.et_phoneNumber = finder.castView(view, R.id.et_phoneNumber, "field 'et_phoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_sendSmsCode, "field 'tv_sendSmsCode' and method 'onClick'");
    target.tv_sendSmsCode = finder.castView(view, R.id.tv_sendSmsCode, "field 'tv_sendSmsCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cb_agree, "field 'cb_agree'");
    target.cb_agree = finder.castView(view, R.id.cb_agree, "field 'cb_agree'");
    view = finder.findRequiredView(source, R.id.et_smsCode, "field 'et_smsCode'");
    target.et_smsCode = finder.castView(view, R.id.et_smsCode, "field 'et_smsCode'");
    view = finder.findRequiredView(source, R.id.et_userPwd, "field 'et_userPwd'");
    target.et_userPwd = finder.castView(view, R.id.et_userPwd, "field 'et_userPwd'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'onClick'");
    target.btn_register = finder.castView(view, R.id.btn_register, "field 'btn_register'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned; the click listeners stay attached to the views
    // themselves.
    target.tv_agreement = null;
    target.iv_imageCode = null;
    target.et_imageCode = null;
    target.et_phoneNumber = null;
    target.tv_sendSmsCode = null;
    target.cb_agree = null;
    target.et_smsCode = null;
    target.et_userPwd = null;
    target.btn_register = null;
  }
}
