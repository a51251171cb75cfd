/*
 * Binds the card type list view from the layout into rv_cardType, failing at bind time if the id
 * is missing, and clears that field again on unbind.
 */
package com.solnotix.activity.person.card;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.solnotix.R;

public class CardTypeSelectActivity$$ViewBinder<T extends CardTypeSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_cardType, "field 'rv_cardType'");
    target.rv_cardType = finder.castView(view, R.id.rv_cardType, "field 'rv_cardType'");
  }

  @Override public void unbind(T target) {
    target.rv_cardType = null;
  }
}
