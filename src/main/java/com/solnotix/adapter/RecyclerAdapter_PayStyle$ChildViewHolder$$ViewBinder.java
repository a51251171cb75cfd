/*
 * Connects a RecyclerAdapter_PayStyle.ChildViewHolder to its row. bind finds the icon, title,
 * description and check-mark views by id in source and casts each into its field, and unbind nulls
 * the same four fields.
 */
package com.solnotix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RecyclerAdapter_PayStyle$ChildViewHolder$$ViewBinder<T extends RecyclerAdapter_PayStyle.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must be present in the row layout, because findRequiredView fails otherwise.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_payStyle, "field 'iv_payStyle'");
    target.iv_payStyle = finder.castView(view, R.id.iv_payStyle, "field 'iv_payStyle'");
    view = finder.findRequiredView(source, R.id.tv_payStyleTitle, "field 'tv_payStyleTitle'");
    target.tv_payStyleTitle = finder.castView(view, R.id.tv_payStyleTitle, "field 'tv_payStyleTitle'");
    view = finder.findRequiredView(source, R.id.tv_payStyleDesc, "field 'tv_payStyleDesc'");
    target.tv_payStyleDesc = finder.castView(view, R.id.tv_payStyleDesc, "field 'tv_payStyleDesc'");
    view = finder.findRequiredView(source, R.id.iv_checked, "field 'iv_checked'");
    target.iv_checked = finder.castView(view, R.id.iv_checked, "field 'iv_checked'");
  }

  /**
   * Clears exactly the fields that bind set.
   */
  @Override public void unbind(T target) {
    target.iv_payStyle = null;
    target.tv_payStyleTitle = null;
    target.tv_payStyleDesc = null;
    target.iv_checked = null;
  }
}
