/*
 * Connects the bottom summary row holder of the appointment list to its layout: bind looks up the
 * required tv_price view in source and assigns it, and unbind clears that field again.
 */
package com.solnotix.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RecyclerAdapter_Appointment$BottomViewHolder$$ViewBinder<T extends RecyclerAdapter_Appointment.BottomViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
        target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    }

    @Override
    public void unbind(T target) {
        target.tv_price = null;
    }
}
