/*
 * Connects the views of AppointmentActivity's layout to its annotated fields and sends clicks on
 * three of them to its onClick, for ButterKnife. bind looks up each id in source through the
 * Finder, casts the view to the field's type and assigns it on target. btn_submit, linear_Time and
 * linear_address also get a DebouncingOnClickListener that passes the clicked view to
 * target.onClick, which tells them apart by view id. unbind sets the fourteen view fields back to
 * null and leaves the listeners alone.
 */
package com.solnotix.activity.home.clean;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

/**
 * 保洁预约确认订单Activity - Binding
 */
public class AppointmentActivity$$ViewBinder<T extends AppointmentActivity> implements ButterKnife.ViewBinder<T> {


    /**
     * Must run after the layout is attached to source, because every lookup here is required. A
     * missing id stops binding with an error that quotes the description string passed with it,
     * for example "field 'rv_buy'".
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View rv_buy = (View) finder.findRequiredView(source, R.id.rv_buy, "field 'rv_buy'");
        // castView fails with the same description if the found view is not a RecyclerView. Every
        // pair below follows this find-then-cast pattern for its own field type.
        target.rv_buy = (RecyclerView) finder.castView(rv_buy, R.id.rv_buy, "field 'rv_buy'");

        View linear_coupon = (View) finder.findRequiredView(source, R.id.linear_coupon, "field 'linear_coupon'");
        target.linear_coupon = (LinearLayout) finder.castView(linear_coupon, R.id.linear_coupon, "field 'linear_coupon'");

        View tv_couponPrice = (View) finder.findRequiredView(source, R.id.tv_couponPrice, "field 'tv_couponPrice'");
        target.tv_couponPrice = (TextView) finder.castView(tv_couponPrice, R.id.tv_couponPrice, "field 'tv_couponPrice'");

        View tv_couponInfo = (View) finder.findRequiredView(source, R.id.tv_couponInfo, "field 'tv_couponInfo'");
        target.tv_couponInfo = (TextView) finder.castView(tv_couponInfo, R.id.tv_couponInfo, "field 'tv_couponInfo'");

        View tv_addressSelect = (View) finder.findRequiredView(source, R.id.tv_addressSelect, "field 'tv_addressSelect'");
        target.tv_addressSelect = (TextView) finder.castView(tv_addressSelect, R.id.tv_addressSelect, "field 'tv_addressSelect'");

        View linear_addressInfo = (View) finder.findRequiredView(source, R.id.linear_addressInfo, "field 'linear_addressInfo'");
        target.linear_addressInfo = (LinearLayout) finder.castView(linear_addressInfo, R.id.linear_addressInfo, "field 'linear_addressInfo'");

        View tv_addressName = (View) finder.findRequiredView(source, R.id.tv_addressName, "field 'tv_addressName'");
        target.tv_addressName = (TextView) finder.castView(tv_addressName, R.id.tv_addressName, "field 'tv_addressName'");

        View tv_phoneNumber = (View) finder.findRequiredView(source, R.id.tv_phoneNumber, "field 'tv_phoneNumber'");
        target.tv_phoneNumber = (TextView) finder.castView(tv_phoneNumber, R.id.tv_phoneNumber, "field 'tv_phoneNumber'");

        View tv_address = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = (TextView) finder.castView(tv_address, R.id.tv_address, "field 'tv_address'");

        View tv_addressTitle = (View) finder.findRequiredView(source, R.id.tv_addressTitle, "field 'tv_addressTitle'");
        target.tv_addressTitle = (TextView) finder.castView(tv_addressTitle, R.id.tv_addressTitle, "field 'tv_addressTitle'");

        View pb_loading_date = (View) finder.findRequiredView(source, R.id.pb_loading_date, "field 'pb_loading_date'");
        target.pb_loading_date = (ProgressBar) finder.castView(pb_loading_date, R.id.pb_loading_date, "field 'pb_loading_date'");

        View tv_dateSelect = (View) finder.findRequiredView(source, R.id.tv_dateSelect, "field 'tv_dateSelect'");
        target.tv_dateSelect = (TextView) finder.castView(tv_dateSelect, R.id.tv_dateSelect, "field 'tv_dateSelect'");

        // btn_submit is both a field and a click source, so one lookup serves both uses and its
        // description names both.
        View view = (View) finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
        target.btn_submit = (Button) finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
        // The debouncing listener drops a click that arrives before the previous debounced click
        // has been released on the main thread. A quick double tap on submit therefore reaches
        // onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View et_remark = (View) finder.findRequiredView(source, R.id.et_remark, "field 'et_remark'");
        target.et_remark = (EditText) finder.castView(et_remark, R.id.et_remark, "field 'et_remark'");

        // linear_Time and linear_address have no fields; they are looked up only to attach
        // listeners, and the local view variable is reused for them.
        view = (View) finder.findRequiredView(source, R.id.linear_Time, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.linear_address, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears every bound field so the activity no longer refers to the views. The click listeners
     * stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.rv_buy = null;
        target.linear_coupon = null;
        target.tv_couponPrice = null;
        target.tv_couponInfo = null;
        target.tv_addressSelect = null;
        target.linear_addressInfo = null;
        target.tv_addressName = null;
        target.tv_phoneNumber = null;
        target.tv_address = null;
        target.tv_addressTitle = null;
        target.pb_loading_date = null;
        target.tv_dateSelect = null;
        target.btn_submit = null;
        target.et_remark = null;
    }
}
