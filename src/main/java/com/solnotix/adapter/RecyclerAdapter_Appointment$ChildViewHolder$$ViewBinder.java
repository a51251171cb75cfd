/*
 * Fills the four text fields of an appointment content row holder from its inflated view and
 * releases them on unbind. Each lookup is required, so a layout lacking any of the four ids fails
 * at bind time, and the quoted field name appears in that error.
 */
package com.solnotix.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RecyclerAdapter_Appointment$ChildViewHolder$$ViewBinder<T extends RecyclerAdapter_Appointment.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_serviceName, "field 'tv_serviceName'");
        target.tv_serviceName = finder.castView(view, R.id.tv_serviceName, "field 'tv_serviceName'");
        view = finder.findRequiredView(source, R.id.tv_propName, "field 'tv_propName'");
        target.tv_propName = finder.castView(view, R.id.tv_propName, "field 'tv_propName'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
        target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
        view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
        target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the holder's references to the row views once it is unbound.
        target.tv_serviceName = null;
        target.tv_propName = null;
        target.tv_price = null;
        target.tv_count = null;
    }
}
