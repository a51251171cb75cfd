/*
 * Binds the two new-password fields and the submit button of SetPwdActivity by id and sends clicks
 * on the button to the activity's onClick; unbind sets the three view fields back to null.
 */
package com.solnotix.activity.person.safe.pwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class SetPwdActivity$$ViewBinder<T extends SetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_newPwd, "field 'et_newPwd'");
    target.et_newPwd = finder.castView(view, R.id.et_newPwd, "field 'et_newPwd'");
    view = finder.findRequiredView(source, R.id.et_newPwdAgain, "field 'et_newPwdAgain'");
    target.et_newPwdAgain = finder.castView(view, R.id.et_newPwdAgain, "field 'et_newPwdAgain'");
    // The lookup message names both the field and the onClick method because this one view serves
    // both; its listener passes each click on with the clicked view.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_newPwd = null;
    target.et_newPwdAgain = null;
    target.btn_submit = null;
  }
}
