/*
 * Binds a selectable address row's views by id. bind requires the three text views, the edit and
 * delete rows, the check box and the whole-row container to exist, and casts each into the
 * holder's field of the same name. unbind sets all seven fields back to null. Click listeners are
 * set by the adapter on every bind, not here.
 */
package com.solnotix.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RecyclerAdapter_Address_Select$ChildViewHolder$$ViewBinder<T extends RecyclerAdapter_Address_Select.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_addressName, "field 'tv_addressName'");
    target.tv_addressName = finder.castView(view, R.id.tv_addressName, "field 'tv_addressName'");
    view = finder.findRequiredView(source, R.id.tv_phoneNumber, "field 'tv_phoneNumber'");
    target.tv_phoneNumber = finder.castView(view, R.id.tv_phoneNumber, "field 'tv_phoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.linear_edit, "field 'linear_edit'");
    target.linear_edit = finder.castView(view, R.id.linear_edit, "field 'linear_edit'");
    view = finder.findRequiredView(source, R.id.linear_del, "field 'linear_del'");
    target.linear_del = finder.castView(view, R.id.linear_del, "field 'linear_del'");
    // The check box and whole-row container are package-private in the holder. This binder can
    // still assign them because it sits in the same package.
    view = finder.findRequiredView(source, R.id.cb_select, "field 'cb_select'");
    target.cb_select = finder.castView(view, R.id.cb_select, "field 'cb_select'");
    view = finder.findRequiredView(source, R.id.linear_all, "field 'linear_all'");
    target.linear_all = finder.castView(view, R.id.linear_all, "field 'linear_all'");
  }

  @Override public void unbind(T target) {
    target.tv_addressName = null;
    target.tv_phoneNumber = null;
    target.tv_address = null;
    target.linear_edit = null;
    target.linear_del = null;
    target.cb_select = null;
    target.linear_all = null;
  }
}
