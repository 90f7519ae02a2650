/*
 * Shows a paged grid of courses for one course category and opens the matching detail screen when
 * an item is tapped. initView reads the title, category id and list kind from the starting intent.
 * obtainData, pull-down, pull-up and the refresh button all go through initData, which picks one
 * of three presenter list calls by that kind. Results come back through getCourseCommonListSuccess
 * or getCourseCommonListFail, which replace or extend mListData, update pageNum and totalCount,
 * close the loading dialog and both pull indicators, and decide whether more pages may be pulled.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.BaseCourseDetailEntity;
import com.syrovio.garden.teacher.model.entity.BaseCourseEntity;
import com.syrovio.garden.teacher.model.entity.BaseCoursePageEntity;
import com.syrovio.garden.teacher.model.entity.BaseCourseTypeEntity;
import com.syrovio.garden.teacher.presenter.BaseCoursePresenter;
import com.syrovio.garden.teacher.presenter.iview.IBaseCourseView;
import com.syrovio.garden.teacher.util.FastClickUtil;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.adapter.ClassGridListAdapter;
import com.syrovio.garden.teacher.view.widget.PullToRefreshView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClassGridListActivity extends BaseActivity implements IBaseCourseView, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    private Context mContext;
    private GridView mGridView;
    /**
     * Items shown in the grid; a page-one result replaces this reference, and later pages are
     * appended to it.
     */
    private List<BaseCourseEntity> mListData = new ArrayList<>();
    private ClassGridListAdapter mAdapter;
    private String mTitleName = null;
    /**
     * Category id from the intent, or -1 when the intent carries none; it goes into the first or
     * second id slot of getCourseCommanList depending on mExtType.
     */
    private int mCourseTypeId = -1;
    /**
     * List kind from the intent: 1, 3 and 4 each pick their own presenter call, and any other
     * value, including the default -1, takes the last branch of initData.
     */
    private int mExtType = -1;
    private String mInstrumentCode = null;
    private BaseCoursePresenter mBaseCoursePresenter;
    private TextView topText;
    private PullToRefreshView refreshView;
    /**
     * Number of the last page loaded; it starts at 1 and only changes when a list result arrives.
     */
    private int pageNum = 1;
    /**
     * Total item count reported by the last successful result, compared with pageNum * 10 to
     * decide whether another page exists.
     */
    private int totalCount=0;
    private View noDataView;
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_class_grid_list);
    }

    @Override
    protected void initView() {
        mContext = this;
        noDataView = findViewById(R.id.no_date_view);
        mBaseCoursePresenter = new BaseCoursePresenter(this);
        mInstrumentCode = PreferenceUtil.getString(mContext, "KEY_CUR_INSTRUMENT_CODE", "");
        mTitleName = getIntent().getStringExtra("INTENT_NAME_KEY");
        mCourseTypeId = getIntent().getIntExtra("INTENT_ID_KEY", -1);
        mExtType = getIntent().getIntExtra("INTENT_TYPE_KEY", -1);
        topText = findViewById(R.id.top_back_text);

        refreshView = findViewById(R.id.fresh_list_refresh_view);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        // The footer is made visible so pull-up paging can start.
        refreshView.setFooterViewVisibility(View.VISIBLE);
        mGridView = findViewById(R.id.class_gridView);
        mAdapter = new ClassGridListAdapter(mContext, mListData);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Drops taps that follow too closely on an earlier one, so a double tap cannot
                // open two detail screens.
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                // Guards against a position beyond the current data, for example a tap that
                // arrives while the list is being replaced.
                if (mListData != null && mListData.size() > position) {
                    Intent intent = new Intent();
                    // The detail screen is chosen by looking up the tapped course's type in the
                    // course-type list cached in preferences and testing that type's name for a
                    // keyword. "陪练", "直播" and "精品" are checked in that order, and any other name
                    // falls through to the video detail screen.
                    List<BaseCourseTypeEntity> list = PreferenceUtil.getDataList(getContext(),"KEY_COURSE_TYPE_LIST",BaseCourseTypeEntity.class);
                    if (list != null && list.size() > 0){
                        // The loop does not stop at a match, so if several cached types share the
                        // value, the last one decides the target screen.
                        for (int i = 0;i<list.size();i++){
                            if (list.get(i).getValue() == mListData.get(position).getCourseType()){
                                if (list.get(i).getName().contains("陪练")){
                                    intent.setClass(getContext(), MeetingClassDetailActicity.class);
                                }else if (list.get(i).getName().contains("直播")){
                                    intent.setClass(getContext(), LiveClassDetailActicity.class);
                                }else if (list.get(i).getName().contains("精品")){
                                    intent.setClass(getContext(), QualityClassDetailActicity.class);
                                }else{
                                    intent.setClass(getContext(), VideoClassDetailActicity.class);
                                }
                            }
                        }
                    }
                    // The detail screen receives the whole tapped entity as a Serializable extra
                    // under this key.
                    intent.putExtra("INTENT_COMMAN_DATA_KEY", (Serializable) mListData.get(position));
                    // A component is set only when a cached type matched, so with an empty cache
                    // or no matching value the tap does nothing.
                    if(intent.getComponent() != null){
                        startActivity(intent);
                    }
                }
            }
        });
        // Without a non-empty name, the title text from the layout is kept.
        if (mTitleName != null && !mTitleName.equals("")) {
            topText.setText(mTitleName);
        }
    }

    /**
     * isShowProgressDialog decides whether the blocking dialog appears, pagenum is the page to
     * fetch, and isFooter is passed to the presenter so the result callback knows whether to
     * append. The instrument code is read from preferences on every call, so a change saved
     * elsewhere is used by the next request.
     */
    private void initData(boolean isShowProgressDialog, int pagenum, boolean isFooter) {
        if (isShowProgressDialog) {
            showLoadingDialog();
        }
        // Kind 1 puts the category id in the first id argument and -1 in the second, and the final
        // branch does the reverse. Example: mExtType 2 with id 7 calls getCourseCommanList(-1, 7,
        // code, page, isFooter).
        if (mExtType == 1) {
            mBaseCoursePresenter.getCourseCommanList(mCourseTypeId, -1, PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_CODE", ""), pagenum, isFooter);
        }else if (mExtType == 3) { //直播课程调用的接口不同
            mBaseCoursePresenter.getCourseHotliveList(PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_CODE", ""), pagenum, isFooter);
        }else if (mExtType == 4) { //热点推荐调用的接口不同
            mBaseCoursePresenter.getCourseRecommendList(PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_CODE", ""), pagenum, isFooter);
        }else {
            mBaseCoursePresenter.getCourseCommanList(-1, mCourseTypeId, PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_CODE", ""), pagenum, isFooter);
        }
    }

    @Override
    protected void obtainData() {
        initData(true,pageNum,false);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.top_back_tl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.refresh_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                // pageNum goes back to 1 when page 1 arrives, so a failed load keeps the paging.
                initData(true,1,false);
            }
        });
    }

    @Override
    public void getCourseCommonListSuccess(BaseCoursePageEntity list,boolean isFooter) {
        // A footer result is the page after pageNum, because onFooterRefresh asks for pageNum + 1,
        // so incrementing keeps the two in step; any other result is page 1. Example: with pageNum
        // 2, a footer result arrives, pageNum becomes 3 and the items are appended.
        if (isFooter){
            pageNum++;
        } else {
            pageNum = 1;
        }
        totalCount = list.getTotalCount();
        // Page one replaces the whole list and rebuilds the adapter through refreshListData, which
        // also toggles the empty view. Later pages are appended and handed to the existing
        // adapter.
        if (pageNum == 1) {
            mListData = new ArrayList<>();
            mListData = list.getResultList();
            refreshListData();
            dismissLoadingDialog();
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        }else{
            mListData.addAll(list.getResultList());
            mAdapter.refreshData(mListData);
            dismissLoadingDialog();
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        }
        // Paging assumes ten items per page. Example: totalCount 25 with pageNum 2 gives 25 > 20,
        // so the footer stays open; at pageNum 3, 25 > 30 is false and the footer is marked as
        // ended.
        if (totalCount>pageNum * 10){
            refreshView.setFooterViewEnd(false);
        }else {
            refreshView.setFooterViewEnd(true);
        }
    }

    @Override
    public void getCourseCommonListFail(int status, String desc) {
        refreshListData();
        dismissLoadingDialog();
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Uses the same ten-per-page test as after a result; when every item is already loaded,
        // the pull-up indicator closes without a request.
        if(totalCount>pageNum * 10){
            initData(false,pageNum + 1,true);
        }else {
            refreshView.onFooterRefreshComplete();
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // No loading dialog here because the pull header already shows progress.
        // pageNum goes back to 1 when page 1 arrives, so a failed load keeps the paging.
        initData(false,1,false);
    }

    /**
     * When mListData has items, shows the grid with a freshly built adapter over it and sets the
     * same type-lookup click listener as initView; otherwise hides the grid and shows the empty
     * view.
     */
    private void refreshListData() {
        if (mListData != null && mListData.size() > 0) {
            noDataView.setVisibility(View.GONE);
            mGridView.setVisibility(View.VISIBLE);
            mAdapter = new ClassGridListAdapter(mContext, mListData);
            mGridView.setAdapter(mAdapter);
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (FastClickUtil.isTooFast()) {
                        return;
                    }
                    if (mListData != null && mListData.size() > position) {
                        Intent intent = new Intent();
                        List<BaseCourseTypeEntity> list = PreferenceUtil.getDataList(getContext(),"KEY_COURSE_TYPE_LIST",BaseCourseTypeEntity.class);
                        if (list != null && list.size() > 0){
                            for (int i = 0;i<list.size();i++){
                                if (list.get(i).getValue() == mListData.get(position).getCourseType()){
                                    if (list.get(i).getName().contains("陪练")){
                                        intent.setClass(getContext(), MeetingClassDetailActicity.class);
                                    }else if (list.get(i).getName().contains("直播")){
                                        intent.setClass(getContext(), LiveClassDetailActicity.class);
                                    }else if (list.get(i).getName().contains("精品")){
                                        intent.setClass(getContext(), QualityClassDetailActicity.class);
                                    }else{
                                        intent.setClass(getContext(), VideoClassDetailActicity.class);
                                    }
                                }
                            }
                        }
                        intent.putExtra("INTENT_COMMAN_DATA_KEY", (Serializable) mListData.get(position));
                        if(intent.getComponent() != null){
                            startActivity(intent);
                        }
                    }
                }
            });
        } else {
            noDataView.setVisibility(View.VISIBLE);
            mGridView.setVisibility(View.GONE);
        }
    }


    /**
     * This screen never asks the presenter for course details, so the callback does nothing.
     */
    @Override
    public void getCourseDetailSuccess(BaseCourseDetailEntity list) {

    }

    @Override
    public void getCourseDetailFail(int status, String desc) {

    }




    /**
     * Personal course lists are never requested here, so the callback is left empty.
     */
    @Override
    public void getCourseMineListSuccess(BaseCoursePageEntity list,boolean isFooter) {

    }

    @Override
    public void getCourseMineListFail(int status, String desc) {

    }

}
