/*
 * Binds the fourteen widgets of the order detail screen into the activity's fields by resource id,
 * and clears them again. bind looks up each view in the source, casts it to the field's declared
 * type and stores it. unbind sets the same fields to null, so the target holds no view references
 * after unbinding. The id list here and the @Bind fields in the activity have to stay in step.
 */
package com.solnotix.activity.person.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnotix.R;

/**
 * T is bounded by OrderDetailActivity, so a subclass of the activity reuses the same bindings.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each pair of lines first requires the view
    // and then casts it, and the quoted description names the field in the error ButterKnife
    // raises when a view is missing or has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pb_loading'");
    target.pb_loading = finder.castView(view, R.id.pb_loading, "field 'pb_loading'");
    view = finder.findRequiredView(source, R.id.sc_orderDetail, "field 'sc_orderDetail'");
    target.sc_orderDetail = finder.castView(view, R.id.sc_orderDetail, "field 'sc_orderDetail'");
    view = finder.findRequiredView(source, R.id.tv_orderNum, "field 'tv_orderNum'");
    target.tv_orderNum = finder.castView(view, R.id.tv_orderNum, "field 'tv_orderNum'");
    view = finder.findRequiredView(source, R.id.tv_contactName, "field 'tv_contactName'");
    target.tv_contactName = finder.castView(view, R.id.tv_contactName, "field 'tv_contactName'");
    view = finder.findRequiredView(source, R.id.tv_addressDetail, "field 'tv_addressDetail'");
    target.tv_addressDetail = finder.castView(view, R.id.tv_addressDetail, "field 'tv_addressDetail'");
    view = finder.findRequiredView(source, R.id.tv_phoneNumber, "field 'tv_phoneNumber'");
    target.tv_phoneNumber = finder.castView(view, R.id.tv_phoneNumber, "field 'tv_phoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_appointmentTime, "field 'tv_appointmentTime'");
    target.tv_appointmentTime = finder.castView(view, R.id.tv_appointmentTime, "field 'tv_appointmentTime'");
    view = finder.findRequiredView(source, R.id.tv_orderTime, "field 'tv_orderTime'");
    target.tv_orderTime = finder.castView(view, R.id.tv_orderTime, "field 'tv_orderTime'");
    view = finder.findRequiredView(source, R.id.tv_remarks, "field 'tv_remarks'");
    target.tv_remarks = finder.castView(view, R.id.tv_remarks, "field 'tv_remarks'");
    view = finder.findRequiredView(source, R.id.linear_state, "field 'linear_state'");
    target.linear_state = finder.castView(view, R.id.linear_state, "field 'linear_state'");
    view = finder.findRequiredView(source, R.id.tv_orderState, "field 'tv_orderState'");
    target.tv_orderState = finder.castView(view, R.id.tv_orderState, "field 'tv_orderState'");
    view = finder.findRequiredView(source, R.id.tv_stateTime, "field 'tv_stateTime'");
    target.tv_stateTime = finder.castView(view, R.id.tv_stateTime, "field 'tv_stateTime'");
    // rv_good is only stored here; the activity sets its layout manager and adapter.
    view = finder.findRequiredView(source, R.id.rv_good, "field 'rv_good'");
    target.rv_good = finder.castView(view, R.id.rv_good, "field 'rv_good'");
    view = finder.findRequiredView(source, R.id.linear_netError, "field 'linear_netError'");
    target.linear_netError = finder.castView(view, R.id.linear_netError, "field 'linear_netError'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field mirrors bind one for one, so a field added to bind but not here would
    // keep its view alive after unbinding.
    target.pb_loading = null;
    target.sc_orderDetail = null;
    target.tv_orderNum = null;
    target.tv_contactName = null;
    target.tv_addressDetail = null;
    target.tv_phoneNumber = null;
    target.tv_appointmentTime = null;
    target.tv_orderTime = null;
    target.tv_remarks = null;
    target.linear_state = null;
    target.tv_orderState = null;
    target.tv_stateTime = null;
    target.rv_good = null;
    target.linear_netError = null;
  }
}
