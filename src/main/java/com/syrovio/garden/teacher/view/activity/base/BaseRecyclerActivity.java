/*
 * Paged list screen built on a RecyclerView inside a SwipeToLoadLayout, with an optional header
 * row. obtainData wires the listeners and adapters, then starts a refresh. onRefresh and
 * onLoadMore ask the subclass's getDataByPage for a page, and the subclass reports back through
 * onSuccessListener or onFailureListener. On success, getDataListWrapper parses the response and
 * handlerPage merges it into mList, advances the page counters and redraws the list; only then are
 * the swipe indicators stopped. Each gesture is switched off while the other runs and switched
 * back on when a result arrives.
 */
package com.syrovio.garden.teacher.view.activity.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.fragment.base.DataListWrapper;
import com.syrovio.garden.teacher.view.fragment.base.OnNetResultListener;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用HeaderAndFooterWrapper给ReyclerView添加HeaderView
 * 使用SwipeToLoadLayout实现下拉刷新上拉加载更多，自动触发刷新
 */
public abstract class BaseRecyclerActivity<T> extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, OnNetResultListener {

    @BindView(R.id.swipe_target)
     protected RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
     protected SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.layout_no_data)
     protected View layout_no_data;
    @BindView(R.id.head_background)
     protected AutoLinearLayout titleLine;
    @BindView(R.id.tv_no_data)
     protected TextView noDataTv;

    protected HeaderAndFooterWrapper mHeaderAndFooterWrapper;

    //头部和底部的View
    protected View headView,footView;
    protected CommonAdapter<T> mAdapter;
    //是否隐藏列表的分割线
    protected boolean hiddingListCutline=false;

    //数据列表包装
    public List<T> mList = new ArrayList<T>();//数据加载到mlist
    protected DataListWrapper<T>  dataListWrapper;

    //页码
    protected int page=1;
    //当前请求的页码,第一个是第一页,默认是1,第二次就是2
    protected int requestPage=1;

    /**
     * Views must be wired before setRefreshing(true), because starting the refresh makes the
     * layout call the onRefresh listener set in initViews, which requests page 1.
     */
    @Override
    public void obtainData() {
        initViews();

        //自动刷新
        swipeToLoadLayout.setRefreshing(true);
    }

    /**
     * The wrapper wraps the subclass adapter and becomes the RecyclerView's adapter, so later
     * redraws go through mHeaderAndFooterWrapper; a header is added only when getHeadView returns
     * non-null.
     */
    private void initViews() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mAdapter=getAdapter();
        mHeaderAndFooterWrapper=new HeaderAndFooterWrapper<T>(mAdapter);
        headView=getHeadView();
        if(headView!=null){
            headView=getHeadView();
            mHeaderAndFooterWrapper.addHeaderView(headView);
        }

        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);

    }

    /**
     * 子类实现的setContentLayout，实现正文部分
     */
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.base_refresh_recycler_title);
    }

    /**
     * 下拉刷新:刷新之前禁止自动加载更多,从第一页开始加载数据
     */
    @Override
    public void onRefresh() {
        swipeToLoadLayout.setLoadMoreEnabled(false);    //刷新的时候,禁止自动加载更多
        requestPage=1;
        getDataByPage(1);//刷新时,是第一页
    }

    /**
     * 上拉加载更多,加载过程中禁止下拉刷新
     */
    @Override
    public void onLoadMore() {

       swipeToLoadLayout.setRefreshEnabled(false);  //加载跟多时，禁止下拉刷新
       // requestPage already points at the next unloaded page, because handlerPage increments it
       // after each successful load.
       getDataByPage(requestPage);
    }

    /**
     * 自动刷新,模拟下拉
     */
    public void autoRefresh() {
        // post queues the change on the view's message queue, so this can be called before layout
        // or off the main thread; setRefreshing(true) then triggers onRefresh as in obtainData.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }



    @Override
    public void onSuccessListener(String response, int code) {
        handlerResponse(response,code);
        if (swipeToLoadLayout.isRefreshing()) {
            LogUtil.i("===========onSuccessResponse==========isRefreshing");
            swipeToLoadLayout.setRefreshing(false);//去掉刷新
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            LogUtil.i("===========onSuccessResponse==========setLoadingMore");
            swipeToLoadLayout.setLoadingMore(false);//去掉加载跟多
        }
        LogUtil.i("===========onSuccessResponse====结束======");
    }

    @Override
    public void onFailureListener(String errMsg) {
        LogUtil.i("onErrorResponse");
        if (swipeToLoadLayout.isRefreshing()) {
            LogUtil.i("===========onSuccessResponse==========isRefreshing");
            // page is still 1 only until the first successful load. Load more, switched off by
            // onRefresh, is not re-enabled on this path and stays off until handlerPage succeeds.
            if (page==1){
                swipeToLoadLayout.setRefreshEnabled(true);
            }
            swipeToLoadLayout.setRefreshing(false);//去掉刷新
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            LogUtil.i("===========onSuccessResponse==========setLoadingMore");
            swipeToLoadLayout.setLoadingMore(false);//去掉加载跟多
            swipeToLoadLayout.setRefreshEnabled(true);
        }
    }


    /**
     * 数据处理
     *
     * @param response
     * @param code
     */
    public void handlerResponse(String response, int code) {
        dataListWrapper = getDataListWrapper(response, code);
        handlerPage(dataListWrapper);
    }



    /**
     * 分页
     *
     * @param dataListWrapper
     */
    public void handlerPage(DataListWrapper<T> dataListWrapper) {
        //注意:TODO 空数据列表是还好,但是没有数据列表岂不是会崩溃
        List<T> data = dataListWrapper.getData();

        // On the first page both a null and an empty list show the no-data view; on later pages
        // only null does, so an empty later page falls through, adds nothing and still advances
        // both counters.
        if(requestPage==1){
            if (data ==null ||data.size()==0){
                //适用于第一页没有数据的情况，一般指服务器没有返回数据导致
                swipeToLoadLayout.setRefreshEnabled(true);
                swipeToLoadLayout.setVisibility(View.GONE);
                layout_no_data.setVisibility(View.VISIBLE);
                LogUtil.e("===========onSuccessResponse=======dataListWrapper 为空===");
                // Returning here leaves page, requestPage and mList unchanged, so the next request
                // asks for the same page again.
                return;
            }
        }else {
            if (data ==null){
                swipeToLoadLayout.setRefreshEnabled(true);
                swipeToLoadLayout.setVisibility(View.GONE);
                layout_no_data.setVisibility(View.VISIBLE);
                LogUtil.e("===========onSuccessResponse=======dataListWrapper 为空===");

                return;
            }
        }


        swipeToLoadLayout.setVisibility(View.VISIBLE);
        layout_no_data.setVisibility(View.GONE);

        // Example: a refresh yields 10 items, so mList is cleared, page goes 1 to 2 and
        // requestPage 1 to 2 with 10 rows; a load more for page 2 returning 10 items leaves page
        // 3, requestPage 3 and 20 rows.
        if (requestPage == 1) {
            LogUtil.e("===========加载第一页数据=======");
            mList.clear();
            page=1;
        }


        //列表页加
        page++;
        requestPage++;
        mList.addAll(data);
        // Both gestures are re-enabled here because onRefresh disabled load more and onLoadMore
        // disabled refresh.
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);     //第一次默认开启加载跟多

        // The wrapper is notified rather than mAdapter because it is the RecyclerView's adapter;
        // only mList changes here, so new rows show only if the adapter from getAdapter reads this
        // same list.
        if(mHeaderAndFooterWrapper!=null){
           mHeaderAndFooterWrapper.notifyDataSetChanged();
        }
    }


    /**
     * 解析数据列表
     *
     * @param response
     * @param code
     * @param clazz
     * @return
     */
    protected DataListWrapper<T> getDataListWrapper(String response, int code, Class clazz) {
        // code is not used; clazz picks the element type inside DataListWrapper, and a parse
        // failure yields null because fromJsonList catches the exception.
        GsonParser<T> parser = new GsonParser<T>(clazz, response);
        return parser.fromJsonList();
    }
    //abstract
    protected abstract DataListWrapper<T> getDataListWrapper(String response, int code);

    /**
     * 获取Adapter
     *
     * @return
     */
    protected abstract CommonAdapter<T> getAdapter();

    /**
     * 获取列表头部的View
     *
     * @return
     */
    public abstract View getHeadView();
    /**
     * Subclasses fetch the given page and report through onSuccessListener or onFailureListener,
     * since those calls stop the swipe indicators and re-enable the gestures.
     */
    public abstract void getDataByPage(final int page);

}
