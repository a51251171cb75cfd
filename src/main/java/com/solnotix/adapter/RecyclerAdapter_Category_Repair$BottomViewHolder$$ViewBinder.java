/*
 * Fills the nine ImageView fields of a Repair BottomViewHolder from a source view, and clears them
 * again. bind looks up each required id, casts it to ImageView and stores it in the matching
 * field. unbind nulls the same nine fields. The six iv_image ids and the three iv_commitment_img
 * ids must all be present in item_repair_category_bottom.
 */
package com.solnotix.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RecyclerAdapter_Category_Repair$BottomViewHolder$$ViewBinder<T extends RecyclerAdapter_Category_Repair.BottomViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a single missing id stops the whole bind rather than
   * leaving that one field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image1, "field 'iv_image1'");
    target.iv_image1 = finder.castView(view, R.id.iv_image1, "field 'iv_image1'");
    view = finder.findRequiredView(source, R.id.iv_image2, "field 'iv_image2'");
    target.iv_image2 = finder.castView(view, R.id.iv_image2, "field 'iv_image2'");
    view = finder.findRequiredView(source, R.id.iv_image3, "field 'iv_image3'");
    target.iv_image3 = finder.castView(view, R.id.iv_image3, "field 'iv_image3'");
    view = finder.findRequiredView(source, R.id.iv_image4, "field 'iv_image4'");
    target.iv_image4 = finder.castView(view, R.id.iv_image4, "field 'iv_image4'");
    view = finder.findRequiredView(source, R.id.iv_image5, "field 'iv_image5'");
    target.iv_image5 = finder.castView(view, R.id.iv_image5, "field 'iv_image5'");
    view = finder.findRequiredView(source, R.id.iv_image6, "field 'iv_image6'");
    target.iv_image6 = finder.castView(view, R.id.iv_image6, "field 'iv_image6'");
    // The three commitment images are bound after the six main images.
    view = finder.findRequiredView(source, R.id.iv_commitment_img1, "field 'iv_commitment_img1'");
    target.iv_commitment_img1 = finder.castView(view, R.id.iv_commitment_img1, "field 'iv_commitment_img1'");
    view = finder.findRequiredView(source, R.id.iv_commitment_img2, "field 'iv_commitment_img2'");
    target.iv_commitment_img2 = finder.castView(view, R.id.iv_commitment_img2, "field 'iv_commitment_img2'");
    view = finder.findRequiredView(source, R.id.iv_commitment_img3, "field 'iv_commitment_img3'");
    target.iv_commitment_img3 = finder.castView(view, R.id.iv_commitment_img3, "field 'iv_commitment_img3'");
  }

  /**
   * Clears the same nine fields that bind sets, so the footer holder keeps no references to its
   * views.
   */
  @Override public void unbind(T target) {
    target.iv_image1 = null;
    target.iv_image2 = null;
    target.iv_image3 = null;
    target.iv_image4 = null;
    target.iv_image5 = null;
    target.iv_image6 = null;
    target.iv_commitment_img1 = null;
    target.iv_commitment_img2 = null;
    target.iv_commitment_img3 = null;
  }
}
