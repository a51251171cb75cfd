/*
 * Connects the main auto-test screen's views to the activity. bind resolves the background image
 * and two text views by id into the target's fields, and routes clicks on the start button to
 * target.onClick through a debouncing listener, which drops rapid repeat taps. unbind nulls the
 * three fields but leaves the button's listener in place.
 */
package com.solnotix.activity.auto;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class AutoMainActivity$$ViewBinder<T extends AutoMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'iv_bg'");
    target.iv_bg = finder.castView(view, R.id.iv_bg, "field 'iv_bg'");
    view = finder.findRequiredView(source, R.id.tv_device, "field 'tv_device'");
    target.tv_device = finder.castView(view, R.id.tv_device, "field 'tv_device'");
    view = finder.findRequiredView(source, R.id.tv_memoryInfo, "field 'tv_memoryInfo'");
    target.tv_memoryInfo = finder.castView(view, R.id.tv_memoryInfo, "field 'tv_memoryInfo'");
    view = finder.findRequiredView(source, R.id.btn_start, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.iv_bg = null;
    target.tv_device = null;
    target.tv_memoryInfo = null;
  }
}
