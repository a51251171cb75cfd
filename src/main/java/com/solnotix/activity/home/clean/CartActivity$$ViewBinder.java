/*
 * Binds the cart screen's views to the activity's fields and routes three buttons to its onClick.
 * bind looks up each view by id in source and casts it into the matching target field. Each
 * button's click goes through a debouncing listener that forwards the view to target.onClick,
 * which then switches on its id. unbind clears only the six view fields and leaves the click
 * listeners in place.
 */
package com.solnotix.activity.home.clean;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class CartActivity$$ViewBinder<T extends com.solnotix.activity.home.clean.CartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting this description, when the id is missing from the bound
    // layout, so every id used here must exist in that layout.
    view = finder.findRequiredView(source, R.id.linear_noData, "field 'linear_noData'");
    target.linear_noData = finder.castView(view, R.id.linear_noData, "field 'linear_noData'");
    view = finder.findRequiredView(source, R.id.linear_cart, "field 'linear_cart'");
    target.linear_cart = finder.castView(view, R.id.linear_cart, "field 'linear_cart'");
    view = finder.findRequiredView(source, R.id.rv_cart, "field 'rv_cart'");
    target.rv_cart = finder.castView(view, R.id.rv_cart, "field 'rv_cart'");
    view = finder.findRequiredView(source, R.id.tv_allPrice, "field 'tv_allPrice'");
    target.tv_allPrice = finder.castView(view, R.id.tv_allPrice, "field 'tv_allPrice'");
    view = finder.findRequiredView(source, R.id.cb_checkAll, "field 'cb_checkAll'");
    target.cb_checkAll = finder.castView(view, R.id.cb_checkAll, "field 'cb_checkAll'");
    view = finder.findRequiredView(source, R.id.tv_rightName, "field 'tv_rightName'");
    target.tv_rightName = finder.castView(view, R.id.tv_rightName, "field 'tv_rightName'");
    view = finder.findRequiredView(source, R.id.rel_right, "method 'onClick'");
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap starts only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_nowBuy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_appointment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.linear_noData = null;
    target.linear_cart = null;
    target.rv_cart = null;
    target.tv_allPrice = null;
    target.cb_checkAll = null;
    target.tv_rightName = null;
  }
}
