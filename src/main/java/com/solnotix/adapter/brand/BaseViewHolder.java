/*
 * Common view-holder base, so one adapter can hold both brand rows and model rows.
 */
package com.solnotix.adapter.brand;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);

    }
}
