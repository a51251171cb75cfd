/*
 * Looks up AboutActivity's app-name and version text views by id and stores them in its fields.
 * unbind sets both back to null. No click handlers are attached.
 */
package com.solnotix.activity.person.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.solnotix.R;

public class AboutActivity$$ViewBinder<T extends com.solnotix.activity.person.setting.AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.tv_appName, "field 'tv_appName'");
    target.tv_appName = finder.castView(view, R.id.tv_appName, "field 'tv_appName'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
  }

  @Override
  public void unbind(T target) {
    target.tv_appName = null;
    target.tv_version = null;
  }
}
