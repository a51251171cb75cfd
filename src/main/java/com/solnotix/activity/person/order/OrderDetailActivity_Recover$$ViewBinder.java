/*
 * Binds the order-detail screen's layout views to the matching fields of an
 * OrderDetailActivity_Recover and routes three click sources to its onClick. bind looks up each
 * view by resource id, casts it to the field's declared type and stores it on the target. For
 * linear_state, btn_pay and btn_reload it also installs a click listener that forwards to
 * target.onClick. unbind clears every field that bind set, so the activity stops holding those
 * views.
 */
package com.solnotix.activity.person.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class OrderDetailActivity_Recover$$ViewBinder<T extends OrderDetailActivity_Recover> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs one lookup-and-assign pair per field, in layout order; source is the object the finder
     * searches for views. The final string in each call names the field or method, so a failed
     * lookup reports which one is missing.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails rather than returning null when the id is absent, so every field
        // below is non-null once bind returns.
        view = finder.findRequiredView(source, R.id.pb_loading, "field 'pb_loading'");
        target.pb_loading = finder.castView(view, R.id.pb_loading, "field 'pb_loading'");
        view = finder.findRequiredView(source, R.id.linear_orderDetail, "field 'linear_orderDetail'");
        target.linear_orderDetail = finder.castView(view, R.id.linear_orderDetail, "field 'linear_orderDetail'");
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
        // Here one lookup serves both the field and the click handler, which is why the
        // description names both.
        view = finder.findRequiredView(source, R.id.linear_state, "field 'linear_state' and method 'onClick'");
        target.linear_state = finder.castView(view, R.id.linear_state, "field 'linear_state'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onClick
        // once; doClick passes the clicked view so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_orderState, "field 'tv_orderState'");
        target.tv_orderState = finder.castView(view, R.id.tv_orderState, "field 'tv_orderState'");
        view = finder.findRequiredView(source, R.id.tv_stateTime, "field 'tv_stateTime'");
        target.tv_stateTime = finder.castView(view, R.id.tv_stateTime, "field 'tv_stateTime'");
        view = finder.findRequiredView(source, R.id.rv_good, "field 'rv_good'");
        target.rv_good = finder.castView(view, R.id.rv_good, "field 'rv_good'");
        view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
        target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
        view = finder.findRequiredView(source, R.id.tv_priceTitle, "field 'tv_priceTitle'");
        target.tv_priceTitle = finder.castView(view, R.id.tv_priceTitle, "field 'tv_priceTitle'");
        view = finder.findRequiredView(source, R.id.tv_allPrice, "field 'tv_allPrice'");
        target.tv_allPrice = finder.castView(view, R.id.tv_allPrice, "field 'tv_allPrice'");
        view = finder.findRequiredView(source, R.id.tv_realPay, "field 'tv_realPay'");
        target.tv_realPay = finder.castView(view, R.id.tv_realPay, "field 'tv_realPay'");
        view = finder.findRequiredView(source, R.id.linear_realPay, "field 'linear_realPay'");
        target.linear_realPay = finder.castView(view, R.id.linear_realPay, "field 'linear_realPay'");
        view = finder.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onClick'");
        target.btn_pay = finder.castView(view, R.id.btn_pay, "field 'btn_pay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.linear_netError, "field 'linear_netError'");
        target.linear_netError = finder.castView(view, R.id.linear_netError, "field 'linear_netError'");
        // btn_reload has no field on the target, so its view is only looked up to attach the
        // listener and is absent from unbind.
        view = finder.findRequiredView(source, R.id.btn_reload, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls only the fields; the click listeners set in bind stay attached to their views.
     */
    @Override public void unbind(T target) {
        target.pb_loading = null;
        target.linear_orderDetail = null;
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
        target.tv_state = null;
        target.tv_priceTitle = null;
        target.tv_allPrice = null;
        target.tv_realPay = null;
        target.linear_realPay = null;
        target.btn_pay = null;
        target.linear_netError = null;
    }
}
