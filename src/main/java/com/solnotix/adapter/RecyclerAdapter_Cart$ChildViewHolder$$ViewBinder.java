/*
 * Binds the cart row holder's eight fields to views of its inflated layout, and clears them again.
 * bind finds each view by id in source, casts it to the field's type and assigns it to the target.
 * unbind sets all eight fields to null, so the holder no longer refers to the row views.
 */
package com.solnotix.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RecyclerAdapter_Cart$ChildViewHolder$$ViewBinder<T extends RecyclerAdapter_Cart.ChildViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView reports an error naming the quoted field if the id is absent, so the
        // row layout must contain all eight ids.
        view = finder.findRequiredView(source, R.id.cb_cart, "field 'cb_cart'");
        target.cb_cart = finder.castView(view, R.id.cb_cart, "field 'cb_cart'");
        view = finder.findRequiredView(source, R.id.tv_serviceName, "field 'tv_serviceName'");
        target.tv_serviceName = finder.castView(view, R.id.tv_serviceName, "field 'tv_serviceName'");
        view = finder.findRequiredView(source, R.id.tv_propName, "field 'tv_propName'");
        target.tv_propName = finder.castView(view, R.id.tv_propName, "field 'tv_propName'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
        target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
        view = finder.findRequiredView(source, R.id.btn_countDel, "field 'btn_countDel'");
        target.btn_countDel = finder.castView(view, R.id.btn_countDel, "field 'btn_countDel'");
        // castView must yield the field's type, here the EditText that the adapter reads the typed
        // count from.
        view = finder.findRequiredView(source, R.id.et_goodCount, "field 'et_goodCount'");
        target.et_goodCount = finder.castView(view, R.id.et_goodCount, "field 'et_goodCount'");
        view = finder.findRequiredView(source, R.id.btn_countAdd, "field 'btn_countAdd'");
        target.btn_countAdd = finder.castView(view, R.id.btn_countAdd, "field 'btn_countAdd'");
        view = finder.findRequiredView(source, R.id.linear_all, "field 'linear_all'");
        target.linear_all = finder.castView(view, R.id.linear_all, "field 'linear_all'");
    }

    @Override
    public void unbind(T target) {
        target.cb_cart = null;
        target.tv_serviceName = null;
        target.tv_propName = null;
        target.tv_price = null;
        target.btn_countDel = null;
        target.et_goodCount = null;
        target.btn_countAdd = null;
        target.linear_all = null;
    }
}
