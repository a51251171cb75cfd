/*
 * Connects MobilePadRepairFirstFragment's two lists, loading spinner and error panel to its
 * layout, and sends reload-button clicks to the fragment's onClick. bind looks up each view by id
 * and casts it, and unbind clears the four fields again.
 */
package com.solnotix.activity.home.repair;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class MobilePadRepairFirstFragment$$ViewBinder<T extends MobilePadRepairFirstFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_mobileBrand, "field 'rv_mobileBrand'");
        target.rv_mobileBrand = finder.castView(view, R.id.rv_mobileBrand, "field 'rv_mobileBrand'");
        view = finder.findRequiredView(source, R.id.rv_mobileModel, "field 'rv_mobileModel'");
        target.rv_mobileModel = finder.castView(view, R.id.rv_mobileModel, "field 'rv_mobileModel'");
        view = finder.findRequiredView(source, R.id.pb_loading, "field 'pb_loading'");
        target.pb_loading = finder.castView(view, R.id.pb_loading, "field 'pb_loading'");
        view = finder.findRequiredView(source, R.id.linear_netError, "field 'linear_netError'");
        target.linear_netError = finder.castView(view, R.id.linear_netError, "field 'linear_netError'");
        // The reload button is looked up only to attach its click and is stored in no field, so
        // unbind has nothing to clear for it. The debouncing listener drops rapid repeat taps.
        view = finder.findRequiredView(source, R.id.btn_reload, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.rv_mobileBrand = null;
        target.rv_mobileModel = null;
        target.pb_loading = null;
        target.linear_netError = null;
    }
}
