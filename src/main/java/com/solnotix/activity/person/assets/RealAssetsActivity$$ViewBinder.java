/*
 * Fills the activity's pull-to-refresh frame and asset list fields from the layout through the
 * ButterKnife finder, which fails with the quoted field name if either view is missing, and sets
 * both back to null on unbind.
 */
package com.solnotix.activity.person.assets;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.solnotix.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class RealAssetsActivity$$ViewBinder<T extends com.solnotix.activity.person.assets.RealAssetsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView turns the found view into the declared field type.
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'ptr_frame'");
    target.ptr_frame = finder.castView(view, R.id.ptr_frame, "field 'ptr_frame'");
    view = finder.findRequiredView(source, R.id.rv_assets, "field 'rv_assets'");
    target.rv_assets = finder.castView(view, R.id.rv_assets, "field 'rv_assets'");
  }

  @Override public void unbind(T target) {
    target.ptr_frame = null;
    target.rv_assets = null;
  }
}
