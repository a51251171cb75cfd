/*
 * Connects the price-row holder of the fault-list adapter to its layout. bind finds the two
 * required text views by id under source, casts them and stores them on target, and unbind sets
 * both fields back to null.
 */
package com.solnotix.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RecyclerAdapter_FaultList$BottomViewHolder$$ViewBinder<T extends RecyclerAdapter_FaultList.BottomViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_priceLeft, "field 'tv_priceLeft'");
    target.tv_priceLeft = finder.castView(view, R.id.tv_priceLeft, "field 'tv_priceLeft'");
    view = finder.findRequiredView(source, R.id.tv_priceRight, "field 'tv_priceRight'");
    target.tv_priceRight = finder.castView(view, R.id.tv_priceRight, "field 'tv_priceRight'");
  }

  @Override public void unbind(T target) {
    target.tv_priceLeft = null;
    target.tv_priceRight = null;
  }
}
