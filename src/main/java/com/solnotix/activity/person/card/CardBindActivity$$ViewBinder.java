/*
 * Connects the card-binding screen to its layout: bind looks up each view by id, stores six of
 * them in the activity's fields and sends clicks on five views to the activity's single onClick,
 * and unbind clears those fields again. The lookups use findRequiredView, so a layout missing any
 * of these ids fails at bind time, and the quoted description appears in the error instead of a
 * field being left null.
 */
package com.solnotix.activity.person.card;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class CardBindActivity$$ViewBinder<T extends CardBindActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cardType, "field 'tv_cardType'");
    target.tv_cardType = finder.castView(view, R.id.tv_cardType, "field 'tv_cardType'");
    view = finder.findRequiredView(source, R.id.et_cardNum, "field 'et_cardNum'");
    target.et_cardNum = finder.castView(view, R.id.et_cardNum, "field 'et_cardNum'");
    view = finder.findRequiredView(source, R.id.tv_sendSmsCode, "field 'tv_sendSmsCode' and method 'onClick'");
    target.tv_sendSmsCode = finder.castView(view, R.id.tv_sendSmsCode, "field 'tv_sendSmsCode'");
    // The debouncing listener drops repeated taps that arrive too close together, so a quick
    // double tap on the send-code text reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_smsCode, "field 'et_smsCode'");
    target.et_smsCode = finder.castView(view, R.id.et_smsCode, "field 'et_smsCode'");
    view = finder.findRequiredView(source, R.id.btn_bind, "field 'btn_bind' and method 'onClick'");
    target.btn_bind = finder.castView(view, R.id.btn_bind, "field 'btn_bind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_agree, "field 'cb_agree'");
    target.cb_agree = finder.castView(view, R.id.cb_agree, "field 'cb_agree'");
    // The card type row, the rules link and the query link are bound only for clicks, so the
    // activity keeps no field for them and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.linear_cardType, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bindCardRule, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_queryCard, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here, and the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tv_cardType = null;
    target.et_cardNum = null;
    target.tv_sendSmsCode = null;
    target.et_smsCode = null;
    target.btn_bind = null;
    target.cb_agree = null;
  }
}
