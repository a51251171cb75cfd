/*
 * Binds the three password fields and the submit button of ChangePwdActivity by id, and routes
 * clicks on the button to the activity's onClick; unbind clears the four view fields.
 */
package com.solnotix.activity.person.safe.pwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_oldPwd, "field 'et_oldPwd'");
    target.et_oldPwd = finder.castView(view, R.id.et_oldPwd, "field 'et_oldPwd'");
    view = finder.findRequiredView(source, R.id.et_newPwd, "field 'et_newPwd'");
    target.et_newPwd = finder.castView(view, R.id.et_newPwd, "field 'et_newPwd'");
    view = finder.findRequiredView(source, R.id.et_newPwdAgain, "field 'et_newPwdAgain'");
    target.et_newPwdAgain = finder.castView(view, R.id.et_newPwdAgain, "field 'et_newPwdAgain'");
    // The same view is both stored in btn_submit and given the click listener, which passes each
    // accepted click to target.onClick with the clicked view.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener stays attached to the button view.
   */
  @Override
  public void unbind(T target) {
    target.et_oldPwd = null;
    target.et_newPwd = null;
    target.et_newPwdAgain = null;
    target.btn_submit = null;
  }
}
