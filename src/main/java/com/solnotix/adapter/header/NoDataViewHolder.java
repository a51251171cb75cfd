/*
 * Holds a list row's item view and runs ButterKnife binding on it, though it binds no fields of
 * its own.
 */
package com.solnotix.adapter.header;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 自带无数据占位图的RecyclerView，该类是该RecyclerView的item布局的ViewHolder
 */
public class NoDataViewHolder extends RecyclerView.ViewHolder {

    public NoDataViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
