/*
 * Shows the paged course results for a title search and opens the matching detail screen when a
 * course is tapped. initView wires the grid, its adapter and the pull-to-refresh view, and
 * obtainData asks SearchCoursePresenter for page 1. The presenter answers through
 * getCourseCommonListSuccess or getCourseCommonListFail, which keep pageNum, totalCount and
 * mListData in step. Header refresh, the retry button and the first load ask for page 1 and
 * replace the list. Footer pulls ask for pageNum + 1 and append to the list.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.BaseCourseEntity;
import com.syrovio.garden.teacher.model.entity.BaseCoursePageEntity;
import com.syrovio.garden.teacher.model.entity.BaseCourseTypeEntity;
import com.syrovio.garden.teacher.model.entity.SearchEntity;
import com.syrovio.garden.teacher.presenter.SearchCoursePresenter;
import com.syrovio.garden.teacher.presenter.iview.ISearchCourseView;
import com.syrovio.garden.teacher.util.FastClickUtil;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.adapter.ClassGridListAdapter;
import com.syrovio.garden.teacher.view.widget.PullToRefreshView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程搜索结果页
 */
public class ClassSearchListActivity extends BaseActivity implements ISearchCourseView, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    private GridView mGridView;
    private ClassGridListAdapter mAdapter;
    /**
     * Shared by the adapter and the click handler. A page-1 result swaps in a new list object, so
     * the adapter is rebuilt whenever that happens.
     */
    private List<BaseCourseEntity> mListData = new ArrayList<>();
    private PullToRefreshView refreshView;
    private String mTitleName = null;
    private String mInstrumentCode = null;
    /**
     * The last page whose result was applied. Only the success callback changes it, so a failed
     * request leaves it as it was.
     */
    private int pageNum = 1;    //当前页
    /**
     * Item total reported by the server. Together with pageNum it decides whether another page
     * exists.
     */
    private int totalCount = 0; //总个数

    private View noDataView;
    private SearchCoursePresenter mSearchCoursePresenter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_class_grid_list);
    }

    @Override
    protected void initView() {
        initTitleView(R.string.search_result);
        noDataView = findViewById(R.id.no_date_view);

        mSearchCoursePresenter = new SearchCoursePresenter(this);
        mInstrumentCode = PreferenceUtil.getString(mContext, "KEY_CUR_INSTRUMENT_CODE", "");
        mTitleName = getIntent().getStringExtra("INTENT_NAME_KEY");
        refreshView = findViewById(R.id.fresh_list_refresh_view);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setFooterViewVisibility(View.VISIBLE);
        mGridView = findViewById(R.id.class_gridView);
        mAdapter = new ClassGridListAdapter(mContext, mListData);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Drops taps that come too quickly after the previous one, so one tap cannot open
                // two detail screens.
                if (!FastClickUtil.isTooFast()) {
                    // Ignores a tap on a position the current list no longer holds.
                    if (mListData == null || mListData.size() <= position) {
                        return;
                    }
                    // Video detail is the default when no stored course type matches this course.
                    Intent intent = new Intent(getContext(), VideoClassDetailActicity.class);
                    // The detail screen is chosen by finding the stored type whose value equals
                    // the course's type and checking its name for "陪练", "直播" or "精品", in that
                    // order. A name containing both "陪练" and "直播" therefore opens the meeting
                    // screen. The loop does not stop at the first match, so the last matching
                    // entry decides.
                    List<BaseCourseTypeEntity> courseTypeList = (List<BaseCourseTypeEntity>) PreferenceUtil.getDataList(getContext(), "KEY_COURSE_TYPE_LIST", BaseCourseTypeEntity.class);
                    if (courseTypeList != null && courseTypeList.size() > 0) {
                        for (int i = 0; i < courseTypeList.size(); i++) {
                            if (courseTypeList.get(i).getValue() == mListData.get(position).getCourseType()) {
                                if (courseTypeList.get(i).getName().contains("陪练")) {
                                    intent.setClass(getContext(), MeetingClassDetailActicity.class);
                                } else if (courseTypeList.get(i).getName().contains("直播")) {
                                    intent.setClass(getContext(), LiveClassDetailActicity.class);
                                } else if (courseTypeList.get(i).getName().contains("精品")) {
                                    intent.setClass(getContext(), QualityClassDetailActicity.class);
                                } else {
                                    intent.setClass(getContext(), VideoClassDetailActicity.class);
                                }
                            }
                        }
                    }
                    // The detail screen gets the whole course entity under this key. The cast
                    // requires the entity to be Serializable.
                    intent.putExtra("INTENT_COMMAN_DATA_KEY", (Serializable) mListData.get(position));
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * isFooter travels with the request and comes back in the success callback, where it selects
     * append or replace. The instrument code is read from preferences on each request, so a
     * changed preference applies to the next load.
     */
    private void initData(boolean isShowProgressDialog, int pagenum, boolean isFooter) {
        if (isShowProgressDialog) {
            showLoadingDialog();
        }
        mSearchCoursePresenter.getCourseSearchList(mTitleName, PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_CODE", ""), pagenum, isFooter);
    }

    @Override
    protected void obtainData() {
        // First load starts at page 1 with the loading dialog shown.
        initData(true, pageNum, false);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.refresh_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isTooFast()) {
                    // A manual retry always restarts from the first page.
                    // pageNum goes back to 1 when page 1 arrives, so a failed load keeps the paging.
                    initData(true, 1, false);
                }
            }
        });
    }


    /**
     * 上拉加载触发
     *
     * @param view
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        //是否有下一页
        if (totalCount > pageNum * 10) {
            // Each page is taken as 10 items. With totalCount 25, pageNum 2 gives 25 > 20 and asks
            // for page 3. At pageNum 3, 25 > 30 fails and no request is made.
            initData(false, pageNum + 1, true);
        } else {
            // Nothing more to fetch, so only the footer spinner is stopped.
            refreshView.onFooterRefreshComplete();
        }
    }

    /**
     * 刷新触发
     *
     * @param view
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // pageNum goes back to 1 when page 1 arrives, so a failed load keeps the paging.
        initData(false, 1, false);
    }

    /**
     * Builds a fresh adapter rather than notifying the old one, because mListData may now be a
     * different list object. A null or empty list shows the no-data view instead of the grid.
     */
    private void refreshListData() {
        if (mListData != null && mListData.size() > 0) {
            noDataView.setVisibility(View.GONE);
            mGridView.setVisibility(View.VISIBLE);
            mAdapter = new ClassGridListAdapter(mContext, mListData);
            mGridView.setAdapter(mAdapter);
        } else {
            noDataView.setVisibility(View.VISIBLE);
            mGridView.setVisibility(View.GONE);
        }
    }

    @Override
    public void getCourseCommonListSuccess(BaseCoursePageEntity list, boolean isFooter) {
        // The footer case assumes the request was for pageNum + 1, which onFooterRefresh
        // guarantees.
        if (isFooter) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        totalCount = list.getTotalCount();
        if (pageNum == 1) {
            mListData = new ArrayList<>();
            // Page-1 results replace the list outright. refreshListData then rebuilds the adapter
            // around it and shows the no-data view if the result is empty or null.
            mListData = list.getResultList();
            refreshListData();
            dismissLoadingDialog();
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        } else {
            // Later pages extend the same list the adapter already holds.
            mListData.addAll(list.getResultList());
            mAdapter.refreshData(mListData);
            dismissLoadingDialog();
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        }

        // Hides the footer once every item is loaded. For example, totalCount 10 with pageNum 1
        // gives 10 > 10, which is false, so the footer ends.
        if (totalCount > pageNum * 10) {
            refreshView.setFooterViewEnd(false); //显示footer
        } else {
            refreshView.setFooterViewEnd(true); //隐藏footer
        }
    }

    @Override
    public void getCourseCommonListFail(int status, String desc) {
        // Re-checks whatever list is already shown, so earlier results stay visible after a failed
        // load. With no results, the no-data view appears.
        refreshListData();
        dismissLoadingDialog();
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
    }

    /**
     * Hot-search results belong to the shared view interface and this screen does nothing with
     * them.
     */
    @Override
    public void getHotSearchListSuccess(SearchEntity[] list) {

    }

    @Override
    public void getHotSearchListFail(int status, String desc) {

    }
}
