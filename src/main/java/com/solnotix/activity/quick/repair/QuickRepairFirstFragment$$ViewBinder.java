/*
 * Connects the fragment's loading spinner and category grid to their views. bind looks up each
 * required id in the source and casts it into the target's field, and unbind sets both fields back
 * to null.
 */
package com.solnotix.activity.quick.repair;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.solnotix.R;

public class QuickRepairFirstFragment$$ViewBinder<T extends QuickRepairFirstFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field if the required view is missing.
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pb_loading'");
    target.pb_loading = (ProgressBar) finder.castView(view, R.id.pb_loading, "field 'pb_loading'");
    view = finder.findRequiredView(source, R.id.rv_category, "field 'rv_category'");
    target.rv_category = (RecyclerView) finder.castView(view, R.id.rv_category, "field 'rv_category'");
  }

  @Override public void unbind(T target) {
    target.pb_loading = null;
    target.rv_category = null;
  }
}
