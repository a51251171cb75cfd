/*
 * Fills RecyclerAdapter_Model.ChildViewHolder's one check box field from the row view by id in
 * bind. unbind clears it, so the holder no longer references the view.
 */
package com.solnotix.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RecyclerAdapter_Model$ChildViewHolder$$ViewBinder<T extends RecyclerAdapter_Model.ChildViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_model, "field 'cb_model'");
    target.cb_model = finder.castView(view, R.id.cb_model, "field 'cb_model'");
  }

  @Override
  public void unbind(T target) {
    target.cb_model = null;
  }
}
