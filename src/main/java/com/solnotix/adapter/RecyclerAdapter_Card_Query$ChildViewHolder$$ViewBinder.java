/*
 * Binds the card query row holder's fields to views of its inflated layout, and clears them again.
 * bind looks up each of the five views by id in source, casts it to the field's type and stores it
 * on the target. unbind sets the same five fields back to null.
 */
package com.solnotix.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RecyclerAdapter_Card_Query$ChildViewHolder$$ViewBinder<T extends RecyclerAdapter_Card_Query.ChildViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView raises an error naming the quoted field when the layout has no view
        // with this id, so every id here must exist in the row layout.
        view = finder.findRequiredView(source, R.id.iv_card, "field 'iv_card'");
        target.iv_card = finder.castView(view, R.id.iv_card, "field 'iv_card'");
        view = finder.findRequiredView(source, R.id.tv_cardType, "field 'tv_cardType'");
        target.tv_cardType = finder.castView(view, R.id.tv_cardType, "field 'tv_cardType'");
        view = finder.findRequiredView(source, R.id.tv_cardNum, "field 'tv_cardNum'");
        target.tv_cardNum = finder.castView(view, R.id.tv_cardNum, "field 'tv_cardNum'");
        view = finder.findRequiredView(source, R.id.cb_select, "field 'cb_select'");
        target.cb_select = finder.castView(view, R.id.cb_select, "field 'cb_select'");
        view = finder.findRequiredView(source, R.id.linear_all, "field 'linear_all'");
        target.linear_all = finder.castView(view, R.id.linear_all, "field 'linear_all'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to the row views, so the holder no
        // longer refers to them.
        target.iv_card = null;
        target.tv_cardType = null;
        target.tv_cardNum = null;
        target.cb_select = null;
        target.linear_all = null;
    }
}
