/*
 * Fills a Repair ChildViewHolder's four view fields (name, intro, image and the clickable row)
 * from a source view. unbind sets them back to null. Each id is required, so item_category must
 * contain all four.
 */
package com.solnotix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RecyclerAdapter_Category_Repair$ChildViewHolder$$ViewBinder<T extends RecyclerAdapter_Category_Repair.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each id names the field, and it appears in the error if that lookup or
   * cast fails.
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
   * Nulls the same four fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.tv_categoryName = null;
    target.tv_categoryIntro = null;
    target.iv_category = null;
    target.linear_all = null;
  }
}
