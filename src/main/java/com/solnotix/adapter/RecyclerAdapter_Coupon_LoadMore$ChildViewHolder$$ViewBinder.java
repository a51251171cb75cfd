/*
 * Connects the ten view fields of the coupon adapter's row holder to views in an inflated row
 * layout. bind looks up each id under source through the finder, casts the view to the field's
 * declared type and stores it on target. unbind sets the same ten fields back to null.
 * ButterKnife.bind in the holder's constructor reaches this binder, so the fields are filled
 * before onBindViewHolder reads them.
 */
package com.solnotix.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RecyclerAdapter_Coupon_LoadMore$ChildViewHolder$$ViewBinder<T extends RecyclerAdapter_Coupon_LoadMore.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If an id is missing from the layout, the finder fails with an error
   * that names the field from the quoted description. It does not leave that field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_couponPrice, "field 'tv_couponPrice'");
    target.tv_couponPrice = finder.castView(view, R.id.tv_couponPrice, "field 'tv_couponPrice'");
    view = finder.findRequiredView(source, R.id.tv_couponDesc, "field 'tv_couponDesc'");
    target.tv_couponDesc = finder.castView(view, R.id.tv_couponDesc, "field 'tv_couponDesc'");
    view = finder.findRequiredView(source, R.id.tv_couponDate, "field 'tv_couponDate'");
    target.tv_couponDate = finder.castView(view, R.id.tv_couponDate, "field 'tv_couponDate'");
    view = finder.findRequiredView(source, R.id.tv_couponLimit, "field 'tv_couponLimit'");
    target.tv_couponLimit = finder.castView(view, R.id.tv_couponLimit, "field 'tv_couponLimit'");
    view = finder.findRequiredView(source, R.id.linear_all, "field 'linear_all'");
    target.linear_all = finder.castView(view, R.id.linear_all, "field 'linear_all'");
    view = finder.findRequiredView(source, R.id.tv_type_txt1, "field 'tv_type_txt1'");
    target.tv_type_txt1 = finder.castView(view, R.id.tv_type_txt1, "field 'tv_type_txt1'");
    view = finder.findRequiredView(source, R.id.tv_type_txt2, "field 'tv_type_txt2'");
    target.tv_type_txt2 = finder.castView(view, R.id.tv_type_txt2, "field 'tv_type_txt2'");
    view = finder.findRequiredView(source, R.id.tv_type_txt3, "field 'tv_type_txt3'");
    target.tv_type_txt3 = finder.castView(view, R.id.tv_type_txt3, "field 'tv_type_txt3'");
    view = finder.findRequiredView(source, R.id.linear_couponLeft, "field 'linear_couponLeft'");
    target.linear_couponLeft = finder.castView(view, R.id.linear_couponLeft, "field 'linear_couponLeft'");
    view = finder.findRequiredView(source, R.id.tv_priceLeft, "field 'tv_priceLeft'");
    target.tv_priceLeft = finder.castView(view, R.id.tv_priceLeft, "field 'tv_priceLeft'");
  }

  /**
   * Clears every field that bind set, so the holder no longer holds its views. The fields stay
   * null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tv_couponPrice = null;
    target.tv_couponDesc = null;
    target.tv_couponDate = null;
    target.tv_couponLimit = null;
    target.linear_all = null;
    target.tv_type_txt1 = null;
    target.tv_type_txt2 = null;
    target.tv_type_txt3 = null;
    target.linear_couponLeft = null;
    target.tv_priceLeft = null;
  }
}
