package com.aspsine.swipetoloadlayout;

/**
 * 上拉加载更多回调
 */
public interface OnLoadMoreListener {

    void onLoadMore();
}
