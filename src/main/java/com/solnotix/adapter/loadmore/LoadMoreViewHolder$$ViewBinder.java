/*
 * Assigns the load-more row's flipper and retry text views to the fields of a LoadMoreViewHolder
 * when ButterKnife binds it, and clears both fields on unbind.
 */
package com.solnotix.adapter.loadmore;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.solnotix.R;

public class LoadMoreViewHolder$$ViewBinder<T extends LoadMoreViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the layout lacks the id, so both ids
    // must exist in the row layout.
    view = finder.findRequiredView(source, R.id.vf_loadmore_flipper, "field 'vf_loadmore_flipper'");
    target.vf_loadmore_flipper = finder.castView(view, R.id.vf_loadmore_flipper, "field 'vf_loadmore_flipper'");
    view = finder.findRequiredView(source, R.id.tv_loadmore_retry, "field 'tv_loadmore_retry'");
    target.tv_loadmore_retry = finder.castView(view, R.id.tv_loadmore_retry, "field 'tv_loadmore_retry'");
  }

  @Override public void unbind(T target) {
    target.vf_loadmore_flipper = null;
    target.tv_loadmore_retry = null;
  }
}
