/*
 * Wires the single bind button of the empty-state holder by id. unbind clears it again so the
 * holder keeps no view.
 */
package com.solnotix.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RecyclerAdapter_Card_LoadMore$NoDataViewHolder$$ViewBinder<T extends RecyclerAdapter_Card_LoadMore.NoDataViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_bindVIP, "field 'linear_bindVIP'");
    target.linear_bindVIP = finder.castView(view, R.id.linear_bindVIP, "field 'linear_bindVIP'");
  }

  @Override
  public void unbind(T target) {
    target.linear_bindVIP = null;
  }
}
