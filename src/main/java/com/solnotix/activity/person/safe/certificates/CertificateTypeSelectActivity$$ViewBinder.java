/*
 * Looks up the required view with id rv_cardType in the source and stores it in the activity's
 * rv_cardType field; unbind clears that field again so the activity no longer holds the view.
 */
package com.solnotix.activity.person.safe.certificates;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.solnotix.R;

public class CertificateTypeSelectActivity$$ViewBinder<T extends CertificateTypeSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_cardType, "field 'rv_cardType'");
    target.rv_cardType = finder.castView(view, R.id.rv_cardType, "field 'rv_cardType'");
  }

  @Override
  public void unbind(T target) {
    target.rv_cardType = null;
  }
}
