/*
 * Generated ButterKnife binder for HomeFragment. bind looks up each annotated view in the source
 * and casts it into the matching fragment field. For click targets it also attaches a debouncing
 * listener that forwards to HomeFragment.onClick. Three views, iv_service_repair, iv_service_clean
 * and iv_service, are found only to receive clicks and get no field. unbind nulls every field that
 * bind set but leaves the listeners on the views. The ids, field names and casts must stay in step
 * with the @Bind and @OnClick annotations in HomeFragment.
 */
package com.solnotix.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnotix.R;
import com.solnotix.view.ObservableScrollView;
import com.youth.banner.Banner;

/**
 * The type parameter T lets the same binder serve HomeFragment subclasses.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup because each listener is attached to the view just
    // found, before the next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.linear_service, "field 'linear_service'");
    target.linear_service = (LinearLayout) finder.castView(view, R.id.linear_service, "field 'linear_service'");
    view = finder.findRequiredView(source, R.id.iv_service_recover, "field 'iv_service_recover' and method 'onClick'");
    target.iv_service_recover = (ImageView) finder.castView(view, R.id.iv_service_recover, "field 'iv_service_recover'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // delivered, so a quick double tap is handled once; doClick passes the clicked view so onClick
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_recommend_top, "field 'linear_recommend_top'");
    target.linear_recommend_top = (LinearLayout) finder.castView(view, R.id.linear_recommend_top, "field 'linear_recommend_top'");
    view = finder.findRequiredView(source, R.id.iv_recommend_topLeft, "field 'iv_recommend_topLeft' and method 'onClick'");
    target.iv_recommend_topLeft = (ImageView) finder.castView(view, R.id.iv_recommend_topLeft, "field 'iv_recommend_topLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_recommend_bottom, "field 'linear_recommend_bottom'");
    target.linear_recommend_bottom = (LinearLayout) finder.castView(view, R.id.linear_recommend_bottom, "field 'linear_recommend_bottom'");
    view = finder.findRequiredView(source, R.id.iv_recommend_bottomLeft, "field 'iv_recommend_bottomLeft' and method 'onClick'");
    target.iv_recommend_bottomLeft = (ImageView) finder.castView(view, R.id.iv_recommend_bottomLeft, "field 'iv_recommend_bottomLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_locationName, "field 'tv_locationName'");
    target.tv_locationName = (TextView) finder.castView(view, R.id.tv_locationName, "field 'tv_locationName'");
    // iv_region_down gets a field but no click listener; the fragment only animates it.
    view = finder.findRequiredView(source, R.id.iv_region_down, "field 'iv_region_down'");
    target.iv_region_down = (ImageView) finder.castView(view, R.id.iv_region_down, "field 'iv_region_down'");
    // The whole linear_region row is the click target for opening the location dialog, not the
    // arrow or label inside it.
    view = finder.findRequiredView(source, R.id.linear_region, "field 'linear_region' and method 'onClick'");
    target.linear_region = (LinearLayout) finder.castView(view, R.id.linear_region, "field 'linear_region'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sv_all, "field 'sv_all'");
    target.sv_all = (ObservableScrollView) finder.castView(view, R.id.sv_all, "field 'sv_all'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = (Banner) finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.iv_recommend_right1, "field 'iv_recommend_right1' and method 'onClick'");
    target.iv_recommend_right1 = (ImageView) finder.castView(view, R.id.iv_recommend_right1, "field 'iv_recommend_right1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_recommend_right2, "field 'iv_recommend_right2' and method 'onClick'");
    target.iv_recommend_right2 = (ImageView) finder.castView(view, R.id.iv_recommend_right2, "field 'iv_recommend_right2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_recommend_right3, "field 'iv_recommend_right3' and method 'onClick'");
    target.iv_recommend_right3 = (ImageView) finder.castView(view, R.id.iv_recommend_right3, "field 'iv_recommend_right3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // These last three ids are bound for clicks only, so they have no field to set and nothing to
    // clear in unbind.
    view = finder.findRequiredView(source, R.id.iv_service_repair, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_service_clean, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_service, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing the fields drops the fragment's references to the old view tree; any code that reads
   * these fields after unbind sees null.
   */
  @Override
  public void unbind(T target) {
    target.linear_service = null;
    target.iv_service_recover = null;
    target.linear_recommend_top = null;
    target.iv_recommend_topLeft = null;
    target.linear_recommend_bottom = null;
    target.iv_recommend_bottomLeft = null;
    target.tv_locationName = null;
    target.iv_region_down = null;
    target.linear_region = null;
    target.sv_all = null;
    target.banner = null;
    target.iv_recommend_right1 = null;
    target.iv_recommend_right2 = null;
    target.iv_recommend_right3 = null;
  }
}
