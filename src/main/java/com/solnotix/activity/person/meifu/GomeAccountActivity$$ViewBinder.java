/*
 * Wires the GomeAccountActivity screen to its layout by view id. bind looks up three required
 * views in source, casts each to its field's type and stores it on the target, and gives rel_right
 * a click listener that forwards to target.onClick. unbind nulls the same three fields, but the
 * click listener stays on the view.
 */
package com.solnotix.activity.person.meifu;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class GomeAccountActivity$$ViewBinder<T extends GomeAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_MF_name, "field 'et_MF_name'");
    target.et_MF_name = finder.castView(view, R.id.et_MF_name, "field 'et_MF_name'");
    view = finder.findRequiredView(source, R.id.pb_loading_right, "field 'pb_loading_right'");
    target.pb_loading_right = finder.castView(view, R.id.pb_loading_right, "field 'pb_loading_right'");
    view = finder.findRequiredView(source, R.id.tv_rightName, "field 'tv_rightName'");
    target.tv_rightName = finder.castView(view, R.id.tv_rightName, "field 'tv_rightName'");
    // The description string names the method that needs this view, so a missing rel_right fails
    // binding with that text rather than with a null later.
    view = finder.findRequiredView(source, R.id.rel_right, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap on save reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_MF_name = null;
    target.pb_loading_right = null;
    target.tv_rightName = null;
  }
}
