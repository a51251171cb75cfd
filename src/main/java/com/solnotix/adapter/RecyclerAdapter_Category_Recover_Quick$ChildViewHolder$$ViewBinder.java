/*
 * Fills a Recover_Quick ChildViewHolder's three view fields from a source view, and clears them
 * again. bind finds each required id in the source, casts it to the field's declared type and
 * stores it. unbind sets the same three fields back to null.
 */
package com.solnotix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RecyclerAdapter_Category_Recover_Quick$ChildViewHolder$$ViewBinder<T extends RecyclerAdapter_Category_Recover_Quick.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView is used for each id, so item_category_quick must contain tv_categoryName,
   * iv_category and linear_all. The cast must also match each field's type, or binding fails.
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
   * Only the holder's references are cleared; the views themselves are not touched.
   */
  @Override public void unbind(T target) {
    target.tv_categoryName = null;
    target.iv_category = null;
    target.linear_all = null;
  }
}
