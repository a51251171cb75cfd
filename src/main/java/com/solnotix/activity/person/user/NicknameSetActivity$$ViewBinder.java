/*
 * Connects NicknameSetActivity to its layout. The nickname input, the right-hand spinner and the
 * right-hand label are looked up by id and stored in the activity, and clicks on rel_right are
 * passed to its onClick. unbind clears the three fields.
 */
package com.solnotix.activity.person.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class NicknameSetActivity$$ViewBinder<T extends com.solnotix.activity.person.user.NicknameSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'et_nickname'");
    target.et_nickname = finder.castView(view, R.id.et_nickname, "field 'et_nickname'");
    view = finder.findRequiredView(source, R.id.pb_loading_right, "field 'pb_loading_right'");
    target.pb_loading_right = finder.castView(view, R.id.pb_loading_right, "field 'pb_loading_right'");
    view = finder.findRequiredView(source, R.id.tv_rightName, "field 'tv_rightName'");
    target.tv_rightName = finder.castView(view, R.id.tv_rightName, "field 'tv_rightName'");
    // The debouncing listener only drops taps that come very close together. A later tap while a
    // save request is still running still reaches onClick.
    view = finder.findRequiredView(source, R.id.rel_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_nickname = null;
    target.pb_loading_right = null;
    target.tv_rightName = null;
  }
}
