/*
 * Binds the fragment's progress bar and category list to their views by layout id, then sets both
 * fields back to null on unbind so the fragment stops holding the views.
 */
package com.solnotix.activity.quick.recover;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.solnotix.R;

public class QuickRecoverFirstFragment$$ViewBinder<T extends QuickRecoverFirstFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field text if the id is missing from the inflated
    // layout, so both ids must stay in that layout.
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pb_loading'");
    target.pb_loading = finder.castView(view, R.id.pb_loading, "field 'pb_loading'");
    view = finder.findRequiredView(source, R.id.rv_category, "field 'rv_category'");
    target.rv_category = finder.castView(view, R.id.rv_category, "field 'rv_category'");
  }

  @Override
  public void unbind(T target) {
    target.pb_loading = null;
    target.rv_category = null;
  }
}
