/*
 * Binds the parent row holder's btn_SpuName field: bind finds the required button by id and casts
 * it into the field, and unbind nulls it so the holder drops the view.
 */
package com.solnotix.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RecyclerAdapter_Model_MobilePad_Repair_Quick$ViewHolder$$ViewBinder<T extends RecyclerAdapter_Model_MobilePad_Repair_Quick.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description is only used to name the field if the lookup fails.
        view = finder.findRequiredView(source, R.id.btn_SpuName, "field 'btn_SpuName'");
        target.btn_SpuName = finder.castView(view, R.id.btn_SpuName, "field 'btn_SpuName'");
    }

    @Override
    public void unbind(T target) {
        target.btn_SpuName = null;
    }
}
