package com.scwang.smartrefresh.layout.api;

/**
 * 刷新布局接口，由 SmartRefreshLayout 实现
 */
public interface RefreshLayout {

    boolean isRefreshing();

    RefreshLayout finishRefresh();

    boolean autoRefresh();
}
