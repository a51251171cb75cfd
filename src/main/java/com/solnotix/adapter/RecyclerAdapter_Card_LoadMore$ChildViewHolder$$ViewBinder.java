/*
 * Wires the four views of a card row holder: the card image, type text, number text and the delete
 * icon. bind finds each required id in the source view and casts it to its field type. unbind
 * clears them so the holder keeps no views.
 */
package com.solnotix.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RecyclerAdapter_Card_LoadMore$ChildViewHolder$$ViewBinder<T extends RecyclerAdapter_Card_LoadMore.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a wrong view type fails here. The quoted field name is used in that error.
    view = finder.findRequiredView(source, R.id.iv_card, "field 'iv_card'");
    target.iv_card = finder.castView(view, R.id.iv_card, "field 'iv_card'");
    view = finder.findRequiredView(source, R.id.tv_cardType, "field 'tv_cardType'");
    target.tv_cardType = finder.castView(view, R.id.tv_cardType, "field 'tv_cardType'");
    view = finder.findRequiredView(source, R.id.tv_cardNum, "field 'tv_cardNum'");
    target.tv_cardNum = finder.castView(view, R.id.tv_cardNum, "field 'tv_cardNum'");
    view = finder.findRequiredView(source, R.id.iv_mode, "field 'iv_mode'");
    target.iv_mode = finder.castView(view, R.id.iv_mode, "field 'iv_mode'");
  }

  @Override
  public void unbind(T target) {
    target.iv_card = null;
    target.tv_cardType = null;
    target.tv_cardNum = null;
    target.iv_mode = null;
  }
}
