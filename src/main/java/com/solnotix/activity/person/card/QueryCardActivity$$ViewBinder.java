/*
 * Connects the query-card layout to QueryCardActivity through ButterKnife. bind looks up each
 * required view by id in source and casts it into the matching field of target. The send-code
 * link, the query button and the card-type row each get a click listener that forwards to the one
 * target.onClick(View). unbind clears the five view fields; the card-type row has no field, so
 * there is nothing to clear for it.
 */
package com.solnotix.activity.person.card;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class QueryCardActivity$$ViewBinder<T extends com.solnotix.activity.person.card.QueryCardActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is missing, so the layout
        // in use must contain every id looked up here.
        view = finder.findRequiredView(source, R.id.tv_cardType, "field 'tv_cardType'");
        target.tv_cardType = finder.castView(view, R.id.tv_cardType, "field 'tv_cardType'");
        view = finder.findRequiredView(source, R.id.et_phoneNumber, "field 'et_phoneNumber'");
        target.et_phoneNumber = finder.castView(view, R.id.et_phoneNumber, "field 'et_phoneNumber'");
        view = finder.findRequiredView(source, R.id.tv_sendSmsCode, "field 'tv_sendSmsCode' and method 'onClick'");
        target.tv_sendSmsCode = finder.castView(view, R.id.tv_sendSmsCode, "field 'tv_sendSmsCode'");
        // The debouncing listener filters rapid repeat taps before doClick runs. All three
        // listeners call the same target method, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_smsCode, "field 'et_smsCode'");
        target.et_smsCode = finder.castView(view, R.id.et_smsCode, "field 'et_smsCode'");
        view = finder.findRequiredView(source, R.id.btn_query, "field 'btn_query' and method 'onClick'");
        target.btn_query = finder.castView(view, R.id.btn_query, "field 'btn_query'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.linear_cardType, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.tv_cardType = null;
        target.et_phoneNumber = null;
        target.tv_sendSmsCode = null;
        target.et_smsCode = null;
        target.btn_query = null;
    }
}
