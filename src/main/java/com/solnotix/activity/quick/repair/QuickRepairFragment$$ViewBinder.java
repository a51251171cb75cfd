/*
 * Connects QuickRepairFragment to its inflated layout. bind looks up each required view by
 * resource ID and casts it into the matching fragment field. It also hangs debounced click
 * listeners on six views, and all of them forward to the fragment's single onClick, which tells
 * them apart by view ID. unbind clears the view fields again, but the click listeners stay on the
 * views themselves.
 */
package com.solnotix.activity.quick.repair;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;

/**
 * 代码由程序生成，不要编辑。
 * Generated code from Butter Knife. Do not modify!
 */
public class QuickRepairFragment$$ViewBinder<T extends com.solnotix.activity.quick.repair.QuickRepairFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for views. Every lookup here is required, so a layout
   * lacking any of these IDs fails at bind time with an error quoting the description string,
   * instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines finds the view, then castView assigns it to the field's declared type
    // (TextView, LinearLayout, ProgressBar, Button or EditText). The local view is reused, so a
    // listener attached just after a lookup goes on the view found last.
    view = finder.findRequiredView(source, R.id.tv_device, "field 'tv_device'");
    target.tv_device = finder.castView(view, R.id.tv_device, "field 'tv_device'");
    view = finder.findRequiredView(source, R.id.tv_brand, "field 'tv_brand'");
    target.tv_brand = finder.castView(view, R.id.tv_brand, "field 'tv_brand'");
    view = finder.findRequiredView(source, R.id.tv_model, "field 'tv_model'");
    target.tv_model = finder.castView(view, R.id.tv_model, "field 'tv_model'");
    view = finder.findRequiredView(source, R.id.tv_addressSelect, "field 'tv_addressSelect'");
    target.tv_addressSelect = finder.castView(view, R.id.tv_addressSelect, "field 'tv_addressSelect'");
    view = finder.findRequiredView(source, R.id.linear_addressInfo, "field 'linear_addressInfo'");
    target.linear_addressInfo = finder.castView(view, R.id.linear_addressInfo, "field 'linear_addressInfo'");
    view = finder.findRequiredView(source, R.id.tv_addressName, "field 'tv_addressName'");
    target.tv_addressName = finder.castView(view, R.id.tv_addressName, "field 'tv_addressName'");
    view = finder.findRequiredView(source, R.id.tv_phoneNumber, "field 'tv_phoneNumber'");
    target.tv_phoneNumber = finder.castView(view, R.id.tv_phoneNumber, "field 'tv_phoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_addressTitle, "field 'tv_addressTitle'");
    target.tv_addressTitle = finder.castView(view, R.id.tv_addressTitle, "field 'tv_addressTitle'");
    view = finder.findRequiredView(source, R.id.pb_loading_date, "field 'pb_loading_date'");
    target.pb_loading_date = finder.castView(view, R.id.pb_loading_date, "field 'pb_loading_date'");
    view = finder.findRequiredView(source, R.id.tv_dateSelect, "field 'tv_dateSelect'");
    target.tv_dateSelect = finder.castView(view, R.id.tv_dateSelect, "field 'tv_dateSelect'");
    // btn_submit is the only view that is both stored in a field and given a click handler, hence
    // the combined description.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    // DebouncingOnClickListener ignores further clicks until the pending one has been dispatched,
    // so rapid taps on submit or on a row don't run onClick several times at once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_remark, "field 'et_remark'");
    target.et_remark = finder.castView(view, R.id.et_remark, "field 'et_remark'");
    // The five row layouts below are looked up only for their click listeners and get no field, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.linear_device, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_brand, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_model, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_Time, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_address, "method 'onClick'");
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
   * Sets all thirteen view fields to null. It doesn't detach the listeners, so the target must not
   * use these fields after this call until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tv_device = null;
    target.tv_brand = null;
    target.tv_model = null;
    target.tv_addressSelect = null;
    target.linear_addressInfo = null;
    target.tv_addressName = null;
    target.tv_phoneNumber = null;
    target.tv_address = null;
    target.tv_addressTitle = null;
    target.pb_loading_date = null;
    target.tv_dateSelect = null;
    target.btn_submit = null;
    target.et_remark = null;
  }
}
