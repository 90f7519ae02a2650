/*
 * Lists one status filter of the teacher's courses in a grid, with pull-to-refresh paging.
 * initData asks BaseCoursePresenter for a page of results, and the presenter answers through
 * getCourseMineListSuccess or getCourseMineListFail. A pull-down or the refresh button reloads
 * page 1 and replaces the list, while a pull-up fetches the next page and appends it. The fields
 * pageNum, totalCount and mListData are shared between these request paths and the result
 * callbacks. Tapping a course picks a detail screen from the course types saved in preferences,
 * marks the course with isPay 1 and passes it on.
 */
package com.syrovio.garden.teacher.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.BaseCourseDetailEntity;
import com.syrovio.garden.teacher.model.entity.BaseCourseEntity;
import com.syrovio.garden.teacher.model.entity.BaseCoursePageEntity;
import com.syrovio.garden.teacher.model.entity.BaseCourseTypeEntity;
import com.syrovio.garden.teacher.presenter.BaseCoursePresenter;
import com.syrovio.garden.teacher.presenter.iview.IBaseCourseView;
import com.syrovio.garden.teacher.util.FastClickUtil;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.view.activity.LiveClassDetailActicity;
import com.syrovio.garden.teacher.view.activity.MeetingClassDetailActicity;
import com.syrovio.garden.teacher.view.activity.MineClassListActicity;
import com.syrovio.garden.teacher.view.activity.QualityClassDetailActicity;
import com.syrovio.garden.teacher.view.activity.VideoClassDetailActicity;
import com.syrovio.garden.teacher.view.adapter.ClassMineFragmentItemAdapter;
import com.syrovio.garden.teacher.view.fragment.base.BaseFragment;
import com.syrovio.garden.teacher.view.widget.PullToRefreshView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:我的课程列表
 */
public class MineClassViewItemView extends BaseFragment implements IBaseCourseView,
        PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener{

    private BaseCoursePresenter mBaseCoursePresenter;
    private GridView mGridView;
    private ClassMineFragmentItemAdapter mAdapter;
    private List<BaseCourseEntity> mListData = new ArrayList<>();
    /**
     * Last page merged into mListData; it grows only when a footer load succeeds, so after a
     * failed footer load the next pull-up asks for the same page again.
     */
    private int pageNum = 1;
    /**
     * Total result count from the last response; it is compared with pageNum * 10, counting ten
     * items per page, to decide whether more pages exist.
     */
    private int totalCount = 0;
    private int typeId; //一级课程类型为必须输入项
    private int extTypeId;
    private PullToRefreshView refreshView;
    private View noDataView; // 暂无数据
    private boolean parentFresh = false;
    private Context mContext;
    public MineClassFragment parentFragment;
    public MineClassListActicity parentActivity;

    /** For the fragment manager when it recreates the page; the parent then builds its pages anew. */
    public MineClassViewItemView() {
    }

    /**
     * codeId is kept as typeId and code as extTypeId in fields, not fragment arguments; a page
     * made with the empty constructor keeps typeId 0, which matches no branch in initData, so it
     * sends no request.
     */
    public MineClassViewItemView(Context mContext,MineClassListActicity parentActivity ,MineClassFragment parentFragment,int codeId, int code) {
        super();
        this.mContext = mContext;
        this.parentFragment = parentFragment;
        this.parentActivity = parentActivity;
        this.typeId = codeId;
        this.extTypeId = code;
    }

    /**
     * With data, this builds a new adapter over the current mListData and installs the same click
     * handling as initView; on a null or empty list it shows only the no-data view.
     */
    private void refreshListData() {
        if (mListData != null && mListData.size() > 0) {
            noDataView.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
            mAdapter = new ClassMineFragmentItemAdapter(mContext,this,mListData);
            mGridView.setAdapter(mAdapter);
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Drops taps that come too quickly after the previous one.
                    if (FastClickUtil.isTooFast()) return;
                    if (mListData != null && mListData.size() > position){
                        Intent intent = new Intent();
                        // The course's courseType is matched against the value of each saved type,
                        // and the matched name picks the screen: a name containing "陪练", "直播" or
                        // "精品" opens the meeting, live or quality detail screen, and any other
                        // name opens the video screen. The loop does not stop at a match, so the
                        // last matching entry decides.
                        List<BaseCourseTypeEntity> mCourseTypeEntityList = PreferenceUtil.getDataList(getContext(), "KEY_COURSE_TYPE_LIST", BaseCourseTypeEntity.class);
                        if (mCourseTypeEntityList != null && mCourseTypeEntityList.size() > 0){
                            for ( int i=0;i< mCourseTypeEntityList.size();i++){
                                if (mCourseTypeEntityList.get(i).getValue() == mListData.get(position).getCourseType()){
                                    if (mCourseTypeEntityList.get(i).getName().contains("陪练")){
                                        intent.setClass(getContext(), MeetingClassDetailActicity.class);
                                    }else if (mCourseTypeEntityList.get(i).getName().contains("直播")){
                                        intent.setClass(getContext(), LiveClassDetailActicity.class);
                                    }else if (mCourseTypeEntityList.get(i).getName().contains("精品")){
                                        intent.setClass(getContext(), QualityClassDetailActicity.class);
                                    }else {
                                        intent.setClass(getContext(), VideoClassDetailActicity.class);
                                    }
                                }
                            }
                        }
                        // Marks the item itself, so the list held by the adapter shows the change
                        // as well.
                        mListData.get(position).setIsPay(1);

                        intent.putExtra("INTENT_COMMAN_DATA_KEY", (Serializable) mListData.get(position));
                        // When no saved type matched, or no types were saved, the intent has no
                        // target and nothing is started.
                        if(intent.getComponent() != null){
                            startActivity(intent);
                        }
                    }
                }
            });
        } else {
            noDataView.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        }
    }

    private void initData(boolean isShowProgressDialog, int pagenum, boolean isFooter) {
        if (isShowProgressDialog) showLoadingDialog();
        // Maps each page code to a status argument (-1000 to -1, -1001 to 0, -1002 to 1, -1003 to
        // 2); the instrument code is read from preferences on every call and defaults to an empty
        // string.
        if (typeId == -1000){
            mBaseCoursePresenter.getCourseMineList(PreferenceUtil.getString(getContext(),"KEY_CUR_INSTRUMENT_CODE",""),-1, pagenum, isFooter);
        }else if (typeId == -1001){
            mBaseCoursePresenter.getCourseMineList(PreferenceUtil.getString(getContext(),"KEY_CUR_INSTRUMENT_CODE",""),0, pagenum, isFooter);
        }else if (typeId == -1002) {
            mBaseCoursePresenter.getCourseMineList(PreferenceUtil.getString(getContext(),"KEY_CUR_INSTRUMENT_CODE",""),1, pagenum, isFooter);
        }else if (typeId == -1003) {
            mBaseCoursePresenter.getCourseMineList(PreferenceUtil.getString(getContext(),"KEY_CUR_INSTRUMENT_CODE",""),2, pagenum, isFooter);
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // For example, with totalCount 25 and pageNum 2, 25 > 20 so page 3 is requested; once
        // pageNum is 3, 25 > 30 is false and the footer just finishes.
        if (this.totalCount > pageNum * 10) {
            initData(false, pageNum + 1, true);
        } else {
            refreshView.onFooterRefreshComplete();
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // pageNum is reset before the request, so the success callback takes its replace branch
        // instead of appending.
        pageNum = 1;
        initData(false, pageNum, false);
    }

    @Override
    protected void initView() {
        // The presenter reports its results back to this fragment through the IBaseCourseView
        // callbacks below.
        mBaseCoursePresenter = new BaseCoursePresenter(this);
        noDataView = findViewById(R.id.no_date_view);
        refreshView = (PullToRefreshView) findViewById(R.id.fresh_list_refresh_view);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setFooterViewVisibility(View.VISIBLE);
        mGridView = (GridView) findViewById(R.id.class_gridView);
        // Starts with an adapter over the empty list; refreshListData replaces it once the first
        // page arrives.
        mAdapter = new ClassMineFragmentItemAdapter(mContext,this,mListData);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (FastClickUtil.isTooFast()) return;
                if (mListData != null && mListData.size() > position){
                    Intent intent = new Intent();
                    List<BaseCourseTypeEntity> mCourseTypeEntityList = PreferenceUtil.getDataList(getContext(), "KEY_COURSE_TYPE_LIST", BaseCourseTypeEntity.class);
                    if (mCourseTypeEntityList != null && mCourseTypeEntityList.size() > 0){
                        for ( int i=0;i< mCourseTypeEntityList.size();i++){
                            if (mCourseTypeEntityList.get(i).getValue() == mListData.get(position).getCourseType()){
                                if (mCourseTypeEntityList.get(i).getName().contains("陪练")){
                                    intent.setClass(getContext(), MeetingClassDetailActicity.class);
                                }else if (mCourseTypeEntityList.get(i).getName().contains("直播")){
                                    intent.setClass(getContext(), LiveClassDetailActicity.class);
                                }else if (mCourseTypeEntityList.get(i).getName().contains("精品")){
                                    intent.setClass(getContext(), QualityClassDetailActicity.class);
                                }else {
                                    intent.setClass(getContext(), VideoClassDetailActicity.class);
                                }
                            }
                        }
                    }
                    mListData.get(position).setIsPay(1);

                    intent.putExtra("INTENT_COMMAN_DATA_KEY", (Serializable) mListData.get(position));
                    if(intent.getComponent() != null){
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_mine_class_item;
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.refresh_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Manual reload: it shows the loading dialog and restarts from page 1.
                if (FastClickUtil.isTooFast())
                    return;
                pageNum = 1;
                initData(true, pageNum, false);
            }
        });
    }

    @Override
    protected void obtainData() {
        // A page built again after paging starts from page 1, which replaces its kept list.
        pageNum = 1;
        initData(true, pageNum, false);
    }

    @Override
    public void getCourseDetailSuccess(BaseCourseDetailEntity baseCourseDetailEntity) {

    }

    @Override
    public void getCourseDetailFail(int status, String message) {

    }

    @Override
    public void getCourseMineListSuccess(BaseCoursePageEntity list, boolean isFooter) {
        // pageNum is bumped before the check below, so a footer result always takes the append
        // branch (pageNum is at least 2 by then).
        if (isFooter) pageNum++;
        this.totalCount = list.getTotalCount();
        if (pageNum == 1) {
            // Page 1 replaces the whole list with the response's list, and refreshListData then
            // builds a fresh adapter over it.
            mListData = new ArrayList<>();
            mListData = list.getResultList();
            refreshListData();
            dismissLoadingDialog();
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        } else {
            // Later pages are appended to the existing list, and the current adapter is told to
            // redraw it.
            mListData.addAll(list.getResultList());
            mAdapter.refreshData(mListData);
            dismissLoadingDialog();
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        }

        // Marks the footer as finished when no page is left; for example, totalCount 25 at pageNum
        // 3 gives 25 > 30 false, so the end state is set.
        if (this.totalCount > pageNum * 10) {
            refreshView.setFooterViewEnd(false);
        } else {
            refreshView.setFooterViewEnd(true);
        }
    }

    @Override
    public void getCourseMineListFail(int status, String message) {
        // On failure the current list stays, or the no-data view appears if the list is empty, and
        // both refresh indicators are stopped.
        refreshListData();
        dismissLoadingDialog();
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
    }

    @Override
    public void getCourseCommonListSuccess(BaseCoursePageEntity list, boolean isFooter) {
        // Handles pages exactly like getCourseMineListSuccess, except that it leaves the footer
        // end state unchanged.
        if (isFooter) pageNum++;
        this.totalCount = list.getTotalCount();
        if (pageNum == 1) {
            mListData = new ArrayList<>();
            mListData = list.getResultList();
            refreshListData();
            dismissLoadingDialog();
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        } else {
            mListData.addAll(list.getResultList());
            mAdapter.refreshData(mListData);
            dismissLoadingDialog();
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        }
    }

    @Override
    public void getCourseCommonListFail(int status, String message) {
        // Same recovery as getCourseMineListFail: the current list or the no-data view is shown
        // and both refresh indicators are stopped.
        refreshListData();
        dismissLoadingDialog();
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
    }
}
