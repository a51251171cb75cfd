/*
 * Single-method callback an adapter can invoke when more rows are wanted.
 */
package com.solnotix.adapter.loadmore;

public interface OnLoadMoreListener {

  void onLoadMore();

}
