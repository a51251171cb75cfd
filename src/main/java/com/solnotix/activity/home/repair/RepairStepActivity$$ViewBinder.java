/*
 * Connects the seven widgets of a RepairStepActivity layout to that activity's fields through
 * ButterKnife, then nulls them on unbind so the views are no longer held.
 */
package com.solnotix.activity.home.repair;

import android.view.View;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RepairStepActivity$$ViewBinder<T extends RepairStepActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field is looked up by resource id in source and cast to the field's type.
     * findRequiredView fails, reporting the quoted field description, if an id is absent, so a
     * layout missing any of these ids stops the bind.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.iv_step2, "field 'iv_step2'");
        target.iv_step2 = finder.castView(view, R.id.iv_step2, "field 'iv_step2'");
        view = finder.findRequiredView(source, R.id.tv_step2, "field 'tv_step2'");
        target.tv_step2 = finder.castView(view, R.id.tv_step2, "field 'tv_step2'");
        view = finder.findRequiredView(source, R.id.iv_step3, "field 'iv_step3'");
        target.iv_step3 = finder.castView(view, R.id.iv_step3, "field 'iv_step3'");
        view = finder.findRequiredView(source, R.id.tv_step3, "field 'tv_step3'");
        target.tv_step3 = finder.castView(view, R.id.tv_step3, "field 'tv_step3'");
        view = finder.findRequiredView(source, R.id.iv_step4, "field 'iv_step4'");
        target.iv_step4 = finder.castView(view, R.id.iv_step4, "field 'iv_step4'");
        view = finder.findRequiredView(source, R.id.tv_step4, "field 'tv_step4'");
        target.tv_step4 = finder.castView(view, R.id.tv_step4, "field 'tv_step4'");
    }

    /**
     * Clears exactly the seven fields that bind set, so the activity must not touch them after
     * this call.
     */
    @Override public void unbind(T target) {
        target.viewPager = null;
        target.iv_step2 = null;
        target.tv_step2 = null;
        target.iv_step3 = null;
        target.tv_step3 = null;
        target.iv_step4 = null;
        target.tv_step4 = null;
    }
}
