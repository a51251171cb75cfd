/*
 * Copies the five view references of a certificate row holder out of its inflated view and clears
 * them again. bind looks up each id with findRequiredView, which fails with the quoted field
 * description if the view is absent, then castView casts it to the field's declared type. unbind
 * nulls the same five fields, so the holder stops referencing the row's views.
 */
package com.solnotix.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RecyclerAdapter_Certificates$ChildViewHolder$$ViewBinder<T extends RecyclerAdapter_Certificates.ChildViewHolder>
    implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_certificates, "field 'iv_certificates'");
    target.iv_certificates = finder.castView(view, R.id.iv_certificates, "field 'iv_certificates'");
    view = finder.findRequiredView(source, R.id.tv_certificateType, "field 'tv_certificateType'");
    target.tv_certificateType = finder.castView(view, R.id.tv_certificateType, "field 'tv_certificateType'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_certificateNum, "field 'tv_certificateNum'");
    target.tv_certificateNum = finder.castView(view, R.id.tv_certificateNum, "field 'tv_certificateNum'");
    view = finder.findRequiredView(source, R.id.iv_mode, "field 'iv_mode'");
    target.iv_mode = finder.castView(view, R.id.iv_mode, "field 'iv_mode'");
  }

  /**
   * Must clear exactly the fields bind assigned, so adding a bound field means adding it in both
   * methods.
   */
  @Override public void unbind(T target) {
    target.iv_certificates = null;
    target.tv_certificateType = null;
    target.tv_name = null;
    target.tv_certificateNum = null;
    target.iv_mode = null;
  }
}
