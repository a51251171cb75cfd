/*
 * Finds the six views of the order-state screen in the given source and assigns them to the
 * matching fields of the activity, then clears those fields on unbind. Each lookup goes through
 * findRequiredView, so a layout without one of these ids fails at bind time and never leaves a
 * field null. castView converts the found view to the field's declared type.
 */
package com.solnotix.activity.person.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnotix.R;

public class OrderStateActivity$$ViewBinder<T extends com.solnotix.activity.person.order.OrderStateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field in the error raised when the view or its type does not
    // match.
    view = finder.findRequiredView(source, R.id.tv_orderNum, "field 'tv_orderNum'");
    target.tv_orderNum = finder.castView(view, R.id.tv_orderNum, "field 'tv_orderNum'");
    view = finder.findRequiredView(source, R.id.iv_orderType, "field 'iv_orderType'");
    target.iv_orderType = finder.castView(view, R.id.iv_orderType, "field 'iv_orderType'");
    view = finder.findRequiredView(source, R.id.tv_propName, "field 'tv_propName'");
    target.tv_propName = finder.castView(view, R.id.tv_propName, "field 'tv_propName'");
    view = finder.findRequiredView(source, R.id.tv_proIntro, "field 'tv_proIntro'");
    target.tv_proIntro = finder.castView(view, R.id.tv_proIntro, "field 'tv_proIntro'");
    view = finder.findRequiredView(source, R.id.tv_appointmentTime, "field 'tv_appointmentTime'");
    target.tv_appointmentTime = finder.castView(view, R.id.tv_appointmentTime, "field 'tv_appointmentTime'");
    view = finder.findRequiredView(source, R.id.rv_states, "field 'rv_states'");
    target.rv_states = finder.castView(view, R.id.rv_states, "field 'rv_states'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references lets the activity stop holding on to its views once the layout is
    // torn down.
    target.tv_orderNum = null;
    target.iv_orderType = null;
    target.tv_propName = null;
    target.tv_proIntro = null;
    target.tv_appointmentTime = null;
    target.rv_states = null;
  }
}
