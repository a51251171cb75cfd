/*
 * Fills RecyclerAdapter_Model_MobilePad_Repair.ChildViewHolder's button field from the row view by
 * id in bind, and sets it back to null in unbind. Rows can then set the button's label and click
 * handler through that field.
 */
package com.solnotix.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RecyclerAdapter_Model_MobilePad_Repair$ChildViewHolder$$ViewBinder<T extends RecyclerAdapter_Model_MobilePad_Repair.ChildViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_SpuName, "field 'btn_SpuName'");
    target.btn_SpuName = finder.castView(view, R.id.btn_SpuName, "field 'btn_SpuName'");
  }

  @Override
  public void unbind(T target) {
    target.btn_SpuName = null;
  }
}
