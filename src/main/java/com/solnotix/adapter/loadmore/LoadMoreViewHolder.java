/*
 * Holds a load-more footer row and exposes its ViewFlipper and retry TextView as public fields
 * that the constructor fills through ButterKnife.
 */
package com.solnotix.adapter.loadmore;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solnotix.R;

public class LoadMoreViewHolder extends RecyclerView.ViewHolder {

  @Bind(R.id.tv_loadmore_retry)
  public TextView tv_loadmore_retry;
  @Bind(R.id.vf_loadmore_flipper)
  public ViewFlipper vf_loadmore_flipper;

  public LoadMoreViewHolder(View itemView) {
    super(itemView);
    // Both fields stay null until this call returns.
    ButterKnife.bind(this, itemView);
  }

}
