/*
 * Binds MyCardActivity's four view fields to views looked up by id in the given source, and sends
 * clicks on the bind-card row and the right header area to the activity's one onClick method.
 * unbind clears the same four fields.
 */
package com.solnotix.activity.person.card;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class MyCardActivity$$ViewBinder<T extends MyCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description if the id is absent, so the layout must
    // contain all four views.
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'ptr_frame'");
    target.ptr_frame = finder.castView(view, R.id.ptr_frame, "field 'ptr_frame'");
    view = finder.findRequiredView(source, R.id.rv_card, "field 'rv_card'");
    target.rv_card = finder.castView(view, R.id.rv_card, "field 'rv_card'");
    view = finder.findRequiredView(source, R.id.linear_bindCard, "field 'linear_bindCard' and method 'onClick'");
    target.linear_bindCard = finder.castView(view, R.id.linear_bindCard, "field 'linear_bindCard'");
    // The debouncing listener drops rapid repeat taps before forwarding the view to onClick, where
    // its id picks the action.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rel_right, "field 'rel_right' and method 'onClick'");
    target.rel_right = finder.castView(view, R.id.rel_right, "field 'rel_right'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Call only after bind; afterwards the activity must not touch these fields until bound again.
   */
  @Override public void unbind(T target) {
    target.ptr_frame = null;
    target.rv_card = null;
    target.linear_bindCard = null;
    target.rel_right = null;
  }
}
