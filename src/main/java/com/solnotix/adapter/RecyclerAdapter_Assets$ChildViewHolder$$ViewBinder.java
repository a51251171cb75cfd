/*
 * Wires the eleven views of an assets row holder from its inflated view and clears them on unbind.
 * bind repeats one step per field: findRequiredView looks the id up in source and fails when it is
 * absent, and castView converts the result to the field's declared type. The quoted field name
 * only describes that failure. unbind sets the same eleven fields back to null, so both methods
 * must change together when a field is added to or removed from the holder.
 */
package com.solnotix.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RecyclerAdapter_Assets$ChildViewHolder$$ViewBinder<T extends RecyclerAdapter_Assets.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_assets, "field 'iv_assets'");
        target.iv_assets = finder.castView(view, R.id.iv_assets, "field 'iv_assets'");
        view = finder.findRequiredView(source, R.id.tv_assetsName, "field 'tv_assetsName'");
        target.tv_assetsName = finder.castView(view, R.id.tv_assetsName, "field 'tv_assetsName'");
        view = finder.findRequiredView(source, R.id.tv_assetsBrand, "field 'tv_assetsBrand'");
        target.tv_assetsBrand = finder.castView(view, R.id.tv_assetsBrand, "field 'tv_assetsBrand'");
        view = finder.findRequiredView(source, R.id.tv_assetsModel, "field 'tv_assetsModel'");
        target.tv_assetsModel = finder.castView(view, R.id.tv_assetsModel, "field 'tv_assetsModel'");
        view = finder.findRequiredView(source, R.id.btn_assetsState, "field 'btn_assetsState'");
        target.btn_assetsState = finder.castView(view, R.id.btn_assetsState, "field 'btn_assetsState'");
        // The edit name field and its save button are bound even though only one of the two name
        // layouts is visible at a time.
        view = finder.findRequiredView(source, R.id.et_assetsName, "field 'et_assetsName'");
        target.et_assetsName = finder.castView(view, R.id.et_assetsName, "field 'et_assetsName'");
        view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save'");
        target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
        view = finder.findRequiredView(source, R.id.linear_assetsName_edit, "field 'linear_assetsName_edit'");
        target.linear_assetsName_edit = finder.castView(view, R.id.linear_assetsName_edit, "field 'linear_assetsName_edit'");
        view = finder.findRequiredView(source, R.id.iv_mode, "field 'iv_mode'");
        target.iv_mode = finder.castView(view, R.id.iv_mode, "field 'iv_mode'");
        view = finder.findRequiredView(source, R.id.linear_assetsName_normal, "field 'linear_assetsName_normal'");
        target.linear_assetsName_normal = finder.castView(view, R.id.linear_assetsName_normal, "field 'linear_assetsName_normal'");
        view = finder.findRequiredView(source, R.id.linear_all, "field 'linear_all'");
        target.linear_all = finder.castView(view, R.id.linear_all, "field 'linear_all'");
    }

    @Override
    public void unbind(T target) {
        // Releasing each reference lets the row's views be collected once the holder no longer
        // needs them.
        target.iv_assets = null;
        target.tv_assetsName = null;
        target.tv_assetsBrand = null;
        target.tv_assetsModel = null;
        target.btn_assetsState = null;
        target.et_assetsName = null;
        target.btn_save = null;
        target.linear_assetsName_edit = null;
        target.iv_mode = null;
        target.linear_assetsName_normal = null;
        target.linear_all = null;
    }
}
