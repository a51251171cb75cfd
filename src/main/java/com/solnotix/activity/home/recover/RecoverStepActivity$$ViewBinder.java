/*
 * Connects RecoverStepActivity's view fields to the views of its layout and sends the submit
 * button's clicks to the activity's onClick. bind looks up each id in the given source, casts the
 * view to the field's declared type and stores it. unbind clears the same fields so the activity
 * stops referring to its views. bind must run after the layout exists, because every lookup is
 * required.
 */
package com.solnotix.activity.home.recover;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class RecoverStepActivity$$ViewBinder<T extends RecoverStepActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when an id is absent. A layout
        // missing any of these views therefore breaks binding at once instead of leaving a null
        // field.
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
        view = finder.findRequiredView(source, R.id.number_pb, "field 'number_pb'");
        target.number_pb = finder.castView(view, R.id.number_pb, "field 'number_pb'");
        view = finder.findRequiredView(source, R.id.linear_full, "field 'linear_full'");
        target.linear_full = finder.castView(view, R.id.linear_full, "field 'linear_full'");
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
        target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
        // The debouncing listener drops clicks that arrive in quick succession, so a rapid double
        // tap on submit reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears exactly the ten fields that bind set. The click listener stays attached to the button
     * itself.
     */
    @Override public void unbind(T target) {
        target.viewPager = null;
        target.iv_step2 = null;
        target.tv_step2 = null;
        target.iv_step3 = null;
        target.tv_step3 = null;
        target.iv_step4 = null;
        target.tv_step4 = null;
        target.number_pb = null;
        target.linear_full = null;
        target.btn_submit = null;
    }
}
