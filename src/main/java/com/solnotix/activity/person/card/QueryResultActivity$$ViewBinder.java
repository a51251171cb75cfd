/*
 * Connects the query-result layout to QueryResultActivity with ButterKnife. bind looks up the card
 * list, the two alternative containers and the bind button by id and casts each into its field.
 * Bind-button taps go through a debouncing listener to target.onClick(View), and unbind sets all
 * four fields back to null.
 */
package com.solnotix.activity.person.card;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class QueryResultActivity$$ViewBinder<T extends com.solnotix.activity.person.card.QueryResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_card, "field 'rv_card'");
        target.rv_card = finder.castView(view, R.id.rv_card, "field 'rv_card'");
        view = finder.findRequiredView(source, R.id.linear_card, "field 'linear_card'");
        target.linear_card = finder.castView(view, R.id.linear_card, "field 'linear_card'");
        view = finder.findRequiredView(source, R.id.linear_noCard, "field 'linear_noCard'");
        target.linear_noCard = finder.castView(view, R.id.linear_noCard, "field 'linear_noCard'");
        // This one view feeds both a field and the click method, which is why the description
        // names both. A missing id fails with that text.
        view = finder.findRequiredView(source, R.id.btn_bind, "field 'btn_bind' and method 'onClick'");
        target.btn_bind = finder.castView(view, R.id.btn_bind, "field 'btn_bind'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.rv_card = null;
        target.linear_card = null;
        target.linear_noCard = null;
        target.btn_bind = null;
    }
}
