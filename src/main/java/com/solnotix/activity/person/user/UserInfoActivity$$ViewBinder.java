/*
 * Binds UserInfoActivity's avatar, nickname and sex views into its fields. The nickname, sex and
 * address rows get debounced listeners that forward to target.onClick. The rows are given
 * listeners but not stored in fields, so unbind clears only the three view fields.
 */
package com.solnotix.activity.person.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class UserInfoActivity$$ViewBinder<T extends com.solnotix.activity.person.user.UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.Riv_Avatar, "field 'Riv_Avatar'");
    target.Riv_Avatar = finder.castView(view, R.id.Riv_Avatar, "field 'Riv_Avatar'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'");
    target.tv_nickname = finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    // The description names only the method because this row has no matching field.
    view = finder.findRequiredView(source, R.id.linear_nickname, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_sex, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_address, "method 'onClick'");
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
    // Only the stored references are released; the row listeners remain on their views.
    target.Riv_Avatar = null;
    target.tv_nickname = null;
    target.tv_sex = null;
  }
}
