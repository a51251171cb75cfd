/*
 * Connects the name text, intro text, category image and clickable row container of a category
 * content holder to views in its layout, and nulls the same four fields on unbind.
 */
package com.solnotix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnotix.R;

// Generated code from Butter Knife. Do not modify!
public class RecyclerAdapter_Category$ChildViewHolder$$ViewBinder<T extends RecyclerAdapter_Category.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order, and a missing id makes findRequiredView fail at that field.
   * castView converts each view to the field's declared type and fails with the field description
   * on a mismatch.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_categoryName, "field 'tv_categoryName'");
    target.tv_categoryName = finder.castView(view, R.id.tv_categoryName, "field 'tv_categoryName'");
    view = finder.findRequiredView(source, R.id.tv_categoryIntro, "field 'tv_categoryIntro'");
    target.tv_categoryIntro = finder.castView(view, R.id.tv_categoryIntro, "field 'tv_categoryIntro'");
    view = finder.findRequiredView(source, R.id.iv_category, "field 'iv_category'");
    target.iv_category = finder.castView(view, R.id.iv_category, "field 'iv_category'");
    view = finder.findRequiredView(source, R.id.linear_all, "field 'linear_all'");
    target.linear_all = finder.castView(view, R.id.linear_all, "field 'linear_all'");
  }

  /**
   * Clears all four references once the holder is done with its views.
   */
  @Override public void unbind(T target) {
    target.tv_categoryName = null;
    target.tv_categoryIntro = null;
    target.iv_category = null;
    target.linear_all = null;
  }
}
