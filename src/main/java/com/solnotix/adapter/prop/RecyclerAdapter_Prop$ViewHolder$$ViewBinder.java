/*
 * Assigns the five views of a parent attribute row (the name, value, update and gray texts and the
 * clickable outer layout) to a RecyclerAdapter_Prop.ViewHolder during ButterKnife binding.
 */
package com.solnotix.adapter.prop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RecyclerAdapter_Prop$ViewHolder$$ViewBinder<T extends RecyclerAdapter_Prop.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the row layout must contain all five ids, and castView then
    // checks that each view matches its field's type.
    view = finder.findRequiredView(source, R.id.tv_propName, "field 'tv_propName'");
    target.tv_propName = finder.castView(view, R.id.tv_propName, "field 'tv_propName'");
    view = finder.findRequiredView(source, R.id.tv_propVal, "field 'tv_propVal'");
    target.tv_propVal = finder.castView(view, R.id.tv_propVal, "field 'tv_propVal'");
    view = finder.findRequiredView(source, R.id.tv_update, "field 'tv_update'");
    target.tv_update = finder.castView(view, R.id.tv_update, "field 'tv_update'");
    view = finder.findRequiredView(source, R.id.linear_all, "field 'linear_all'");
    target.linear_all = finder.castView(view, R.id.linear_all, "field 'linear_all'");
    view = finder.findRequiredView(source, R.id.tv_grayTxt, "field 'tv_grayTxt'");
    target.tv_grayTxt = finder.castView(view, R.id.tv_grayTxt, "field 'tv_grayTxt'");
  }

  /**
   * Nulling the fields drops the view references once the holder is unbound.
   */
  @Override public void unbind(T target) {
    target.tv_propName = null;
    target.tv_propVal = null;
    target.tv_update = null;
    target.linear_all = null;
    target.tv_grayTxt = null;
  }
}
