/*
 * Assigns the child row's two nested RecyclerViews, rv_prop and rv_prop_check, to a
 * ChildViewHolder during ButterKnife binding, and nulls both on unbind.
 */
package com.solnotix.adapter.prop;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RecyclerAdapter_Prop$ChildViewHolder$$ViewBinder<T extends RecyclerAdapter_Prop.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids are required, so a layout missing either one makes binding fail with the quoted
    // field name.
    view = finder.findRequiredView(source, R.id.rv_prop, "field 'rv_prop'");
    target.rv_prop = finder.castView(view, R.id.rv_prop, "field 'rv_prop'");
    view = finder.findRequiredView(source, R.id.rv_prop_check, "field 'rv_prop_check'");
    target.rv_prop_check = finder.castView(view, R.id.rv_prop_check, "field 'rv_prop_check'");
  }

  @Override public void unbind(T target) {
    target.rv_prop = null;
    target.rv_prop_check = null;
  }
}
