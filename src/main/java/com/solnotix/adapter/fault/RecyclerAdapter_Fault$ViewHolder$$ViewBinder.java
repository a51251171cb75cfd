package com.solnotix.adapter.fault;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnotix.R;

/**
 * Fills the three view fields of a RecyclerAdapter_Fault parent row. bind looks up each required
 * view by id, casts it to its widget type and assigns it to the holder. unbind sets the same
 * fields back to null.
 */
public class RecyclerAdapter_Fault$ViewHolder$$ViewBinder<T extends RecyclerAdapter_Fault.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the inflated layout lacks this id, and the text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.tv_faultName, "field 'tv_faultName'");
    target.tv_faultName = (TextView) finder.castView(view, R.id.tv_faultName, "field 'tv_faultName'");
    view = finder.findRequiredView(source, R.id.tv_checkedCount, "field 'tv_checkedCount'");
    target.tv_checkedCount = (TextView) finder.castView(view, R.id.tv_checkedCount, "field 'tv_checkedCount'");
    view = finder.findRequiredView(source, R.id.linear_all, "field 'linear_all'");
    target.linear_all = (LinearLayout) finder.castView(view, R.id.linear_all, "field 'linear_all'");
  }

  @Override public void unbind(T target) {
    target.tv_faultName = null;
    target.tv_checkedCount = null;
    target.linear_all = null;
  }
}
