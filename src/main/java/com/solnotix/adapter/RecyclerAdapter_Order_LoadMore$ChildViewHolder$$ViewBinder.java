/*
 * Wires the eight views of one order row into a RecyclerAdapter_Order_LoadMore.ChildViewHolder.
 * bind looks up each view by its resource id inside source and stores it, cast to the field's
 * declared type, in the matching holder field. unbind sets those same eight fields back to null.
 * The holder's ButterKnife.bind call in its constructor is what reaches these methods.
 */
package com.solnotix.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RecyclerAdapter_Order_LoadMore$ChildViewHolder$$ViewBinder<T extends RecyclerAdapter_Order_LoadMore.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, naming the quoted field, if an id is absent from the inflated row, so
   * every id here must exist in that layout; castView then converts the view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_orderTime, "field 'tv_orderTime'");
    target.tv_orderTime = finder.castView(view, R.id.tv_orderTime, "field 'tv_orderTime'");
    view = finder.findRequiredView(source, R.id.tv_orderState, "field 'tv_orderState'");
    target.tv_orderState = finder.castView(view, R.id.tv_orderState, "field 'tv_orderState'");
    view = finder.findRequiredView(source, R.id.iv_orderType, "field 'iv_orderType'");
    target.iv_orderType = finder.castView(view, R.id.iv_orderType, "field 'iv_orderType'");
    view = finder.findRequiredView(source, R.id.tv_propName, "field 'tv_propName'");
    target.tv_propName = finder.castView(view, R.id.tv_propName, "field 'tv_propName'");
    view = finder.findRequiredView(source, R.id.tv_proIntro, "field 'tv_proIntro'");
    target.tv_proIntro = finder.castView(view, R.id.tv_proIntro, "field 'tv_proIntro'");
    view = finder.findRequiredView(source, R.id.tv_orderPrice, "field 'tv_orderPrice'");
    target.tv_orderPrice = finder.castView(view, R.id.tv_orderPrice, "field 'tv_orderPrice'");
    view = finder.findRequiredView(source, R.id.btn_toPay, "field 'btn_toPay'");
    target.btn_toPay = finder.castView(view, R.id.btn_toPay, "field 'btn_toPay'");
    view = finder.findRequiredView(source, R.id.linear_all, "field 'linear_all'");
    target.linear_all = finder.castView(view, R.id.linear_all, "field 'linear_all'");
  }

  /**
   * Dropping the references lets the holder stop holding on to its row views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tv_orderTime = null;
    target.tv_orderState = null;
    target.iv_orderType = null;
    target.tv_propName = null;
    target.tv_proIntro = null;
    target.tv_orderPrice = null;
    target.btn_toPay = null;
    target.linear_all = null;
  }
}
