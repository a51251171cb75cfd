/*
 * Shows one fixed row inflated from the network-error layout. It holds no data, so the count is
 * always one and binding does nothing.
 */
package com.solnotix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.solnotix.R;

public class RecyclerAdapter_NetError extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;

    public RecyclerAdapter_NetError(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The layout is static, so there is nothing to fill in.
        ChildViewHolder holder = (ChildViewHolder) viewHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_net_error, parent, false);
        return new ChildViewHolder(view);
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {
        public ChildViewHolder(View view) {
            super(view);
            // The holder declares no bound fields, so this call assigns nothing.
            ButterKnife.bind(this, view);
        }
    }
}
