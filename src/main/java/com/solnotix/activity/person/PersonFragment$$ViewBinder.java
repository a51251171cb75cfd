/*
 * Binds PersonFragment's view fields and click handlers against a source view hierarchy through
 * the ButterKnife Finder. Each of the eleven bound fields is looked up by id, cast to the field's
 * declared type and assigned to the target. Ten clickable ids each get a DebouncingOnClickListener
 * that forwards the clicked view to target.onClick, so that one method dispatches on view id.
 * unbind clears the eleven fields but leaves the click listeners on their views, and bind must
 * have run before the fragment reads any bound field.
 */
package com.solnotix.activity.person;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

public class PersonFragment$$ViewBinder<T extends com.solnotix.activity.person.PersonFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: findRequiredView fails when the id is absent from source, and the
   * quoted description names the field or method in the resulting error. Views are bound in a
   * fixed order, so the first missing id stops all later bindings.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found View to the field's declared type; a layout view of a different
    // class makes this step fail instead of storing a wrong type.
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'ptr_frame'");
    target.ptr_frame = finder.castView(view, R.id.ptr_frame, "field 'ptr_frame'");
    view = finder.findRequiredView(source, R.id.Riv_Avatar, "field 'Riv_Avatar'");
    target.Riv_Avatar = finder.castView(view, R.id.Riv_Avatar, "field 'Riv_Avatar'");
    view = finder.findRequiredView(source, R.id.tv_userName, "field 'tv_userName'");
    target.tv_userName = finder.castView(view, R.id.tv_userName, "field 'tv_userName'");
    view = finder.findRequiredView(source, R.id.fl_noPayCount, "field 'fl_noPayCount'");
    target.fl_noPayCount = finder.castView(view, R.id.fl_noPayCount, "field 'fl_noPayCount'");
    view = finder.findRequiredView(source, R.id.tv_noPayCount, "field 'tv_noPayCount'");
    target.tv_noPayCount = finder.castView(view, R.id.tv_noPayCount, "field 'tv_noPayCount'");
    view = finder.findRequiredView(source, R.id.fl_noReceiptCount, "field 'fl_noReceiptCount'");
    target.fl_noReceiptCount = finder.castView(view, R.id.fl_noReceiptCount, "field 'fl_noReceiptCount'");
    view = finder.findRequiredView(source, R.id.tv_noReceiptCount, "field 'tv_noReceiptCount'");
    target.tv_noReceiptCount = finder.castView(view, R.id.tv_noReceiptCount, "field 'tv_noReceiptCount'");
    view = finder.findRequiredView(source, R.id.fl_allCount, "field 'fl_allCount'");
    target.fl_allCount = finder.castView(view, R.id.fl_allCount, "field 'fl_allCount'");
    view = finder.findRequiredView(source, R.id.tv_allCount, "field 'tv_allCount'");
    target.tv_allCount = finder.castView(view, R.id.tv_allCount, "field 'tv_allCount'");
    view = finder.findRequiredView(source, R.id.tv_couponCount, "field 'tv_couponCount'");
    target.tv_couponCount = finder.castView(view, R.id.tv_couponCount, "field 'tv_couponCount'");
    view = finder.findRequiredView(source, R.id.tv_MF_Name, "field 'tv_MF_Name'");
    target.tv_MF_Name = finder.castView(view, R.id.tv_MF_Name, "field 'tv_MF_Name'");
    // The click ids differ from the field ids, such as fl_noPay here and fl_noPayCount above. The
    // listener goes on the container, while the count badge inside it is the bound field.
    view = finder.findRequiredView(source, R.id.linear_userInfo, "method 'onClick'");
    // DebouncingOnClickListener drops further clicks, across all such listeners, until the current
    // one has been handled and the main loop runs again, so a quick double tap starts only one
    // screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Passing the clicked view on lets the single onClick choose its branch from
          // view.getId().
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fl_noPay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fl_noReceipt, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fl_all, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_coupons, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_assets, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_MF_name, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_card, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_safe, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field set in bind so the target no longer holds these views; any field access
   * after this sees null. The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.ptr_frame = null;
    target.Riv_Avatar = null;
    target.tv_userName = null;
    target.fl_noPayCount = null;
    target.tv_noPayCount = null;
    target.fl_noReceiptCount = null;
    target.tv_noReceiptCount = null;
    target.fl_allCount = null;
    target.tv_allCount = null;
    target.tv_couponCount = null;
    target.tv_MF_Name = null;
  }
}
