/*
 * RecyclerView scroll listener that requests the next page once the last item comes into view.
 * Subclasses implement onLoadMore, which receives page 1 first and a number one higher on each
 * request. After a request, nothing more fires until the adapter's item count exceeds the count
 * recorded before, so the subclass must append items for loading to resume.
 */
package com.syrovio.garden.teacher.view.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndLessOnScrollListener extends RecyclerView.OnScrollListener {
    /**
     * 当位于第几页
     */
    private int currentPage = 0;

    /**
     * 可见item
     */
    private int visibleItemCount;
    /**
     * 总共item
     */
    private int totalItemCount;
    /**
     * 可见的第一个item
     */
    private int firstVisibleItem;

    /**
     * 上一次的item总数
     */
    private int previousTotal = 0;

    /**
     * 是否是正在加载
     */
    private boolean loading = true;

    private LinearLayoutManager mLinearLayoutManager;

    public EndLessOnScrollListener(LinearLayoutManager linearLayoutManager) {
        mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        visibleItemCount = recyclerView.getChildCount();
        //总共item
        totalItemCount = mLinearLayoutManager.getItemCount();
        //可见的第一个item
        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        if (loading) {
            // loading starts true, so the first scroll only records the count: with 20 items and
            // previousTotal 0, loading clears and previousTotal becomes 20.
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // For example, with 20 items and 5 children shown from position 15, 5 + 15 >= 20 triggers
        // page 1.
        if (!loading && (visibleItemCount + firstVisibleItem) >= totalItemCount) {

            currentPage++;

            onLoadMore(currentPage);

            // Blocks further requests until a later scroll sees totalItemCount grow past
            // previousTotal.
            loading = true;
        }


    }

    public abstract void onLoadMore(int currentPage);

}
