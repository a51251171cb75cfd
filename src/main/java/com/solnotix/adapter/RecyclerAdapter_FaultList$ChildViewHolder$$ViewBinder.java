/*
 * Connects the fault-row holder of the fault-list adapter to its layout. bind finds the required
 * name text and image by id under source, casts each to its field's type and stores it on target,
 * and unbind clears both fields.
 */
package com.solnotix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RecyclerAdapter_FaultList$ChildViewHolder$$ViewBinder<T extends RecyclerAdapter_FaultList.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_falutName, "field 'tv_falutName'");
    target.tv_falutName = finder.castView(view, R.id.tv_falutName, "field 'tv_falutName'");
    view = finder.findRequiredView(source, R.id.iv_fault, "field 'iv_fault'");
    target.iv_fault = finder.castView(view, R.id.iv_fault, "field 'iv_fault'");
  }

  @Override public void unbind(T target) {
    target.tv_falutName = null;
    target.iv_fault = null;
  }
}
