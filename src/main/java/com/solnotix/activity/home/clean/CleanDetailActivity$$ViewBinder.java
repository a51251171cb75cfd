/*
 * Looks up each view of the CleanDetailActivity layout by resource id and stores it in the
 * matching field of the target activity. It then hooks the clicks of six views to the activity's
 * single onClick method. bind must run after the activity's content view is set, because every
 * lookup is required: a missing id or a view of the wrong type fails with an error naming the
 * field. unbind clears the same fields, so the activity holds no view references after teardown.
 */
package com.solnotix.activity.home.clean;

import android.view.View;

import butterknife.ButterKnife;

import com.solnotix.R;

/**
 * T is bounded by CleanDetailActivity, so the binder can assign that class's package-visible
 * fields directly.
 */
public class CleanDetailActivity$$ViewBinder<T extends com.solnotix.activity.home.clean.CleanDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for views. The string passed with each lookup is used
   * only to describe the field or method in the error raised when that view is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines finds one view by id and casts it to the field's declared type. The
    // single local variable view is reused for every lookup.
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.tv_serviceName, "field 'tv_serviceName'");
    target.tv_serviceName = finder.castView(view, R.id.tv_serviceName, "field 'tv_serviceName'");
    view = finder.findRequiredView(source, R.id.tv_serviceIntro, "field 'tv_serviceIntro'");
    target.tv_serviceIntro = finder.castView(view, R.id.tv_serviceIntro, "field 'tv_serviceIntro'");
    view = finder.findRequiredView(source, R.id.tv_priceLeft, "field 'tv_priceLeft'");
    target.tv_priceLeft = finder.castView(view, R.id.tv_priceLeft, "field 'tv_priceLeft'");
    view = finder.findRequiredView(source, R.id.tv_priceRight, "field 'tv_priceRight'");
    target.tv_priceRight = finder.castView(view, R.id.tv_priceRight, "field 'tv_priceRight'");
    view = finder.findRequiredView(source, R.id.tv_oldPriceLeft, "field 'tv_oldPriceLeft'");
    target.tv_oldPriceLeft = finder.castView(view, R.id.tv_oldPriceLeft, "field 'tv_oldPriceLeft'");
    view = finder.findRequiredView(source, R.id.tv_oldPriceRight, "field 'tv_oldPriceRight'");
    target.tv_oldPriceRight = finder.castView(view, R.id.tv_oldPriceRight, "field 'tv_oldPriceRight'");
    view = finder.findRequiredView(source, R.id.btn_savePrice, "field 'btn_savePrice'");
    target.btn_savePrice = finder.castView(view, R.id.btn_savePrice, "field 'btn_savePrice'");
    view = finder.findRequiredView(source, R.id.rv_prop, "field 'rv_prop'");
    target.rv_prop = finder.castView(view, R.id.rv_prop, "field 'rv_prop'");
    // The description names both the field and onClick because this view is used twice: it is
    // stored in btn_countDel and it is also given a click listener.
    view = finder.findRequiredView(source, R.id.btn_countDel, "field 'btn_countDel' and method 'onClick'");
    target.btn_countDel = finder.castView(view, R.id.btn_countDel, "field 'btn_countDel'");
    // DebouncingOnClickListener ignores repeated taps that arrive in quick succession, so a fast
    // double tap on the minus button is handled once. Each listener here forwards the clicked view
    // to onClick, which tells the buttons apart by id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_goodCount, "field 'et_goodCount'");
    target.et_goodCount = finder.castView(view, R.id.et_goodCount, "field 'et_goodCount'");
    view = finder.findRequiredView(source, R.id.btn_countAdd, "field 'btn_countAdd' and method 'onClick'");
    target.btn_countAdd = finder.castView(view, R.id.btn_countAdd, "field 'btn_countAdd'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_addCart, "field 'btn_addCart' and method 'onClick'");
    target.btn_addCart = finder.castView(view, R.id.btn_addCart, "field 'btn_addCart'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_nowBuy, "field 'btn_nowBuy' and method 'onClick'");
    target.btn_nowBuy = finder.castView(view, R.id.btn_nowBuy, "field 'btn_nowBuy'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pb_loading'");
    target.pb_loading = finder.castView(view, R.id.pb_loading, "field 'pb_loading'");
    view = finder.findRequiredView(source, R.id.fl_oldPrice, "field 'fl_oldPrice'");
    target.fl_oldPrice = finder.castView(view, R.id.fl_oldPrice, "field 'fl_oldPrice'");
    view = finder.findRequiredView(source, R.id.linear_all, "field 'linear_all'");
    target.linear_all = finder.castView(view, R.id.linear_all, "field 'linear_all'");
    view = finder.findRequiredView(source, R.id.wv_detail, "field 'wv_detail'");
    target.wv_detail = finder.castView(view, R.id.wv_detail, "field 'wv_detail'");
    view = finder.findRequiredView(source, R.id.fl_cartCount, "field 'fl_cartCount'");
    target.fl_cartCount = finder.castView(view, R.id.fl_cartCount, "field 'fl_cartCount'");
    view = finder.findRequiredView(source, R.id.tv_cartCount, "field 'tv_cartCount'");
    target.tv_cartCount = finder.castView(view, R.id.tv_cartCount, "field 'tv_cartCount'");
    view = finder.findRequiredView(source, R.id.linear_all_all, "field 'linear_all_all'");
    target.linear_all_all = finder.castView(view, R.id.linear_all_all, "field 'linear_all_all'");
    view = finder.findRequiredView(source, R.id.linear_netError, "field 'linear_netError'");
    target.linear_netError = finder.castView(view, R.id.linear_netError, "field 'linear_netError'");
    view = finder.findRequiredView(source, R.id.sc_all, "field 'sc_all'");
    target.sc_all = finder.castView(view, R.id.sc_all, "field 'sc_all'");
    view = finder.findRequiredView(source, R.id.linear_noPro, "field 'linear_noPro'");
    target.linear_noPro = finder.castView(view, R.id.linear_noPro, "field 'linear_noPro'");
    // fl_cart and btn_reload have no field in the activity, so only their click listeners are set.
    view = finder.findRequiredView(source, R.id.fl_cart, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // btn_reload sits in the network-error layout. Its click reaches onClick, which starts the
    // detail request again.
    view = finder.findRequiredView(source, R.id.btn_reload, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the fields in the same order bind set them. The click listeners attached in bind are not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.banner = null;
    target.tv_serviceName = null;
    target.tv_serviceIntro = null;
    target.tv_priceLeft = null;
    target.tv_priceRight = null;
    target.tv_oldPriceLeft = null;
    target.tv_oldPriceRight = null;
    target.btn_savePrice = null;
    target.rv_prop = null;
    target.btn_countDel = null;
    target.et_goodCount = null;
    target.btn_countAdd = null;
    target.btn_addCart = null;
    target.btn_nowBuy = null;
    target.pb_loading = null;
    target.fl_oldPrice = null;
    target.linear_all = null;
    target.wv_detail = null;
    target.fl_cartCount = null;
    target.tv_cartCount = null;
    target.linear_all_all = null;
    target.linear_netError = null;
    target.sc_all = null;
    target.linear_noPro = null;
  }
}
