/*
 * Binds CertificateAddActivity's four form views (name, type label, number and save button) for
 * ButterKnife, and sends clicks on the save button and the type row to the activity's onClick.
 * Each lookup uses Finder.findRequiredView, which fails with the given description if the layout
 * lacks the id. The type row gets only a listener and no field. unbind nulls the four fields so
 * the activity stops holding the views.
 */
package com.solnotix.activity.person.safe.certificates;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class CertificateAddActivity$$ViewBinder<T extends CertificateAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.tv_certificateType, "field 'tv_certificateType'");
    target.tv_certificateType = finder.castView(view, R.id.tv_certificateType, "field 'tv_certificateType'");
    view = finder.findRequiredView(source, R.id.et_certificateNum, "field 'et_certificateNum'");
    target.et_certificateNum = finder.castView(view, R.id.et_certificateNum, "field 'et_certificateNum'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
    // Debounced, so a quick double tap on save does not send two add requests before
    // addCertificate disables the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_certificateType, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_name = null;
    target.tv_certificateType = null;
    target.et_certificateNum = null;
    target.btn_save = null;
  }
}
