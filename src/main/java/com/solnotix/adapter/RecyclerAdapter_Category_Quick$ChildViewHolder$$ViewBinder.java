/*
 * Binds and clears the three view fields of the quick category holder: its name text, image and
 * clickable container, each found by id in the holder's layout.
 */
package com.solnotix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnotix.R;

// Generated code from Butter Knife. Do not modify!
public class RecyclerAdapter_Category_Quick$ChildViewHolder$$ViewBinder<T extends RecyclerAdapter_Category_Quick.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * If any of the three ids is missing from source, findRequiredView fails with that field's
   * description, so the layout and the fields must stay in step.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_categoryName, "field 'tv_categoryName'");
    target.tv_categoryName = finder.castView(view, R.id.tv_categoryName, "field 'tv_categoryName'");
    view = finder.findRequiredView(source, R.id.iv_category, "field 'iv_category'");
    target.iv_category = finder.castView(view, R.id.iv_category, "field 'iv_category'");
    view = finder.findRequiredView(source, R.id.linear_all, "field 'linear_all'");
    target.linear_all = finder.castView(view, R.id.linear_all, "field 'linear_all'");
  }

  /**
   * Resets the fields bind filled, leaving the holder without view references.
   */
  @Override public void unbind(T target) {
    target.tv_categoryName = null;
    target.iv_category = null;
    target.linear_all = null;
  }
}
