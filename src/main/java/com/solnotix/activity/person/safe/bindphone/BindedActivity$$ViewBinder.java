/*
 * Binds BindedActivity's phone-number text view by id into its field and sends clicks on
 * btn_change to the activity's onClick. unbind clears only the text field.
 */
package com.solnotix.activity.person.safe.bindphone;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class BindedActivity$$ViewBinder<T extends com.solnotix.activity.person.safe.bindphone.BindedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_phoneNumber, "field 'tv_phoneNumber'");
    target.tv_phoneNumber = finder.castView(view, R.id.tv_phoneNumber, "field 'tv_phoneNumber'");
    // btn_change has no field. A debouncing listener passes each accepted click on to onClick.
    view = finder.findRequiredView(source, R.id.btn_change, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_phoneNumber = null;
  }
}
