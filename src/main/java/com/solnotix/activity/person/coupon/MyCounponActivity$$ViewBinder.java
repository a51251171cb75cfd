/*
 * Connects MyCounponActivity to its layout. bind looks up the tab strip, the pager and the
 * right-hand title view by id, casts each one and stores it in the activity's fields, then sends
 * clicks on rel_right to the activity's onClick. unbind sets the three view fields back to null.
 */
package com.solnotix.activity.person.coupon;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.CommonTabLayout;
import com.solnotix.R;

public class MyCounponActivity$$ViewBinder<T extends com.solnotix.activity.person.coupon.MyCounponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_coupon, "field 'tl_coupon'");
    target.tl_coupon = (CommonTabLayout) finder.castView(view, R.id.tl_coupon, "field 'tl_coupon'");
    view = finder.findRequiredView(source, R.id.vp_coupon, "field 'vp_coupon'");
    target.vp_coupon = (ViewPager) finder.castView(view, R.id.vp_coupon, "field 'vp_coupon'");
    view = finder.findRequiredView(source, R.id.tv_rightName, "field 'tv_rightName'");
    target.tv_rightName = (TextView) finder.castView(view, R.id.tv_rightName, "field 'tv_rightName'");
    // rel_right is looked up only to attach a listener and has no field. The debouncing listener
    // drops a click that follows the previous one too closely, so a quick double tap does not
    // reach onClick twice.
    view = finder.findRequiredView(source, R.id.rel_right, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.tl_coupon = null;
    target.vp_coupon = null;
    target.tv_rightName = null;
  }
}
