/*
 * Connects QuickFragment's view fields and click handling to its inflated layout. bind() looks up
 * each view by id from source, casts it to the field's declared type and stores it on the target.
 * It then gives the two tab rows click listeners that forward to target.onClick. unbind() clears
 * the same eight view fields so the fragment stops referring to the old view tree. It does not
 * remove the click listeners.
 */
package com.solnotix.activity.quick;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class QuickFragment$$ViewBinder<T extends QuickFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id fails here with the quoted field name
   * rather than leaving a null field for later code to trip over.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_appointment, "field 'vp_appointment'");
    target.vp_appointment = finder.castView(view, R.id.vp_appointment, "field 'vp_appointment'");
    view = finder.findRequiredView(source, R.id.vp_right, "field 'vp_right'");
    target.vp_right = finder.castView(view, R.id.vp_right, "field 'vp_right'");
    view = finder.findRequiredView(source, R.id.linear_top, "field 'linear_top'");
    target.linear_top = finder.castView(view, R.id.linear_top, "field 'linear_top'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tv_left'");
    target.tv_left = finder.castView(view, R.id.tv_left, "field 'tv_left'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.drawerlayout, "field 'drawerlayout'");
    target.drawerlayout = finder.castView(view, R.id.drawerlayout, "field 'drawerlayout'");
    // The left and right tab rows are not stored in fields; they only get a debouncing listener,
    // which drops a second click that arrives too soon after the first.
    view = finder.findRequiredView(source, R.id.linear_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields assigned in bind() are cleared, so a field added there must also be nulled
   * here.
   */
  @Override public void unbind(T target) {
    target.vp_appointment = null;
    target.vp_right = null;
    target.linear_top = null;
    target.iv_left = null;
    target.tv_left = null;
    target.iv_right = null;
    target.tv_right = null;
    target.drawerlayout = null;
  }
}
