package com.syrovio.garden.teacher.view.fragment.base;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseRecyclerActivity 的 Fragment 版本：
 * 使用HeaderAndFooterWrapper给ReyclerView添加HeaderView
 * 使用SwipeToLoadLayout实现下拉刷新上拉加载更多，自动触发刷新
 */
public abstract class BaseRecyclerFragment<T> extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, OnNetResultListener {

    @BindView(R.id.swipe_target)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    protected SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.layout_no_data)
    protected View layout_no_data;

    protected HeaderAndFooterWrapper mHeaderAndFooterWrapper;

    //头部的View
    protected View headView;
    protected CommonAdapter<T> mAdapter;

    //数据列表
    public List<T> mList = new ArrayList<T>();
    protected DataListWrapper<T> dataListWrapper;

    //页码
    protected int page = 1;
    //当前请求的页码
    protected int requestPage = 1;

    /**
     * 子类可重写，返回含 swipeToLoadLayout、swipe_target、layout_no_data 的布局
     */
    @Override
    protected int setContentLayout() {
        return R.layout.fragment_base_refresh_recycler;
    }

    @Override
    protected void obtainData() {
        initViews();

        //自动刷新
        swipeToLoadLayout.setRefreshing(true);
    }

    private void initViews() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = getAdapter();
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<T>(mAdapter);
        headView = getHeadView();
        if (headView != null) {
            mHeaderAndFooterWrapper.addHeaderView(headView);
        }

        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);
    }

    /**
     * 下拉刷新:刷新之前禁止自动加载更多,从第一页开始加载数据
     */
    @Override
    public void onRefresh() {
        swipeToLoadLayout.setLoadMoreEnabled(false);
        requestPage = 1;
        getDataByPage(1);
    }

    /**
     * 上拉加载更多,加载过程中禁止下拉刷新
     */
    @Override
    public void onLoadMore() {
        swipeToLoadLayout.setRefreshEnabled(false);
        getDataByPage(requestPage);
    }

    @Override
    public void onSuccessListener(String response, int code) {
        handlerResponse(response, code);
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onFailureListener(String errMsg) {
        LogUtil.i("onErrorResponse");
        if (swipeToLoadLayout.isRefreshing()) {
            if (page == 1) {
                swipeToLoadLayout.setRefreshEnabled(true);
            }
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setRefreshEnabled(true);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * 数据处理
     */
    public void handlerResponse(String response, int code) {
        dataListWrapper = getDataListWrapper(response, code);
        handlerPage(dataListWrapper);
    }

    /**
     * 分页：第一页替换列表，之后的页追加
     */
    public void handlerPage(DataListWrapper<T> dataListWrapper) {
        List<T> data = dataListWrapper.getData();

        if (requestPage == 1) {
            if (data == null || data.size() == 0) {
                //第一页没有数据
                swipeToLoadLayout.setRefreshEnabled(true);
                swipeToLoadLayout.setVisibility(View.GONE);
                layout_no_data.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            if (data == null || data.size() == 0) {
                //没有更多数据
                swipeToLoadLayout.setRefreshEnabled(true);
                return;
            }
        }

        swipeToLoadLayout.setVisibility(View.VISIBLE);
        layout_no_data.setVisibility(View.GONE);

        if (requestPage == 1) {
            mList.clear();
            page = 1;
        }

        page++;
        requestPage++;
        mList.addAll(data);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);

        if (mHeaderAndFooterWrapper != null) {
            mHeaderAndFooterWrapper.notifyDataSetChanged();
        }
    }

    //解析数据列表
    protected abstract DataListWrapper<T> getDataListWrapper(String response, int code);

    /**
     * 获取Adapter
     */
    protected abstract CommonAdapter<T> getAdapter();

    /**
     * 获取列表头部的View，没有时返回 null
     */
    public abstract View getHeadView();

    /**
     * 按页请求数据，page 从 1 开始，结果经 onSuccessListener 交给 handlerPage
     */
    public abstract void getDataByPage(int page);
}
