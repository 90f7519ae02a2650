/*
 * Shows one category of courses as a paged grid and opens the matching course detail page when an
 * item is tapped. typeId and extTypeId choose which BaseCoursePresenter request initData sends,
 * and every request carries the instrument code read from preferences at that moment. Each request
 * also carries a page number and a flag for loading more; the success callbacks then move pageNum,
 * replace or extend mListData, and set the footer state, counting ten courses per page. Failures
 * only redraw the current list and close the dialog and spinners, so pageNum stays and the next
 * pull asks for the same page again. initView must run first, as it creates the presenter and the
 * views.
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
import com.syrovio.garden.teacher.view.activity.MainActivity;
import com.syrovio.garden.teacher.view.activity.MeetingClassDetailActicity;
import com.syrovio.garden.teacher.view.activity.QualityClassDetailActicity;
import com.syrovio.garden.teacher.view.activity.VideoClassDetailActicity;
import com.syrovio.garden.teacher.view.adapter.ClassFragmentItemAdapter;
import com.syrovio.garden.teacher.view.fragment.base.BaseFragment;
import com.syrovio.garden.teacher.view.widget.PullToRefreshView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClassViewItemView extends BaseFragment implements
   IBaseCourseView, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener{
    private View noDataView;

    private GridView mGridView;

    /**
     * Courses loaded so far across all pages; the first page of a response replaces it and later
     * pages are appended to it.
     */
    private List<BaseCourseEntity> mListData = new ArrayList<>();
    private BaseCoursePresenter mBaseCoursePresenter;

    public ClassFragment parentFragment;
    public MainActivity parentActivity;
    private PullToRefreshView refreshView;
    private Context mContext;

    private ClassFragmentItemAdapter mAdapter;

    /**
     * Last page merged into mListData; only a successful response advances it, while the header
     * pull, the refresh button, refreshByParent and obtainData reset it to 1.
     */
    private int pageNum = 1;
    /**
     * Total course count from the latest successful response; together with pageNum it decides
     * whether more pages remain.
     */
    private int totalCount = 0;

     private int typeId;
     private int extTypeId;
    private boolean parentFresh = false;


    /** For the fragment manager when it recreates the page; the parent then builds its pages anew. */
    public ClassViewItemView() {
    }

    /**
     * type picks the request in initData: -1000 loads the teacher's own courses, otherwise ext
     * decides in which argument of the common request type is sent.
     */
    public ClassViewItemView(Context context, MainActivity activity, ClassFragment fragment, int type, int ext){

        mContext = context;
        parentFragment = fragment;
        parentActivity = activity;
        typeId = type;
        extTypeId = ext;
    }

    /**
     * Redraws from scratch: the no-data view when the list is empty, otherwise a new adapter over
     * mListData and a tap handler that matches the one set in initView. Used for page 1 and after
     * failures; later pages go through mAdapter.refreshData instead.
     */
    private void refreshListData(){
        if(mListData != null && mListData.size()>0){
            noDataView.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
            mAdapter = new ClassFragmentItemAdapter(mContext,this,mListData);
            mGridView.setAdapter(mAdapter);
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    if(FastClickUtil.isTooFast()==true){
                        return;
                    }
                    if(mListData != null && mListData.size() > position){
                        Intent intent = new Intent();
                        // The course type list is read from preferences on each tap and every
                        // entry is compared with the course's type value; the loop has no break,
                        // so with several matching entries the last one picks the page.
                        List<BaseCourseTypeEntity> list = PreferenceUtil.getDataList(getContext(), "KEY_COURSE_TYPE_LIST", BaseCourseTypeEntity.class);
                        if(list != null && list.size()>0){
                            for(int i = 0;i<list.size();i++){
                                if(list.get(i).getValue() == mListData.get(position).getCourseType()){
                                    // The name markers are checked in this order, so a name
                                    // holding more than one goes to the first; a matched type with
                                    // none of them opens the video detail page.
                                    if(list.get(i).getName().contains("陪练")){
                                        intent.setClass(getContext(),MeetingClassDetailActicity.class);
                                    }else if(list.get(i).getName().contains("直播")){
                                        intent.setClass(getContext(),LiveClassDetailActicity.class);
                                    }else if(list.get(i).getName().contains("精品")){
                                        intent.setClass(getContext(),QualityClassDetailActicity.class);
                                    }else{
                                        intent.setClass(getContext(),VideoClassDetailActicity.class);
                                    }
                                }
                            }
                        }
                        // The course travels as Serializable, so each BaseCourseEntity here must
                        // implement it or the cast throws.
                        intent.putExtra("INTENT_COMMAN_DATA_KEY", (Serializable) mListData.get(position));
                        // If the stored type list is empty or no entry matches the course type, no
                        // class was set and the tap opens nothing.
                        if(intent.getComponent() != null){
                            startActivity(intent);
                        }
                    }
                }
            });
        }else {
            noDataView.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        }
    }

    /**
     * Sends one of three requests: typeId -1000 asks for the teacher's own courses; otherwise
     * extTypeId 1 sends typeId as the first argument of getCourseCommanList with -1 as the second,
     * and any other value swaps them. pagenum is the page to fetch, and isLoadData tells the
     * callback to advance pageNum and append.
     */
    private void initData(boolean isShowProgressDialog,int pagenum,boolean isLoadData){
        if(isShowProgressDialog){
            showLoadingDialog();
        }
        if(typeId == -1000){
            mBaseCoursePresenter.getCourseMineList(PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_CODE", ""),-1, pagenum,isLoadData);
        }else {
            if(extTypeId == 1){
                mBaseCoursePresenter.getCourseCommanList(typeId,-1,PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_CODE", ""), pagenum,isLoadData);
            }else {
                mBaseCoursePresenter.getCourseCommanList(-1,typeId,PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_CODE", ""), pagenum,isLoadData);
            }
        }

    }

    /**
     * Silent reload of page 1 without the dialog, which replaces the list.
     */
    public void refreshByParent(){
        pageNum = 1;
        initData(false,1,false);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Example with 25 courses: at pageNum 1, 25 > 10 asks for page 2; at pageNum 2, 25 > 20
        // asks for page 3; at pageNum 3, 25 > 30 is false, so the spinner just stops.
        if(totalCount > pageNum*10){
            initData(false,pageNum + 1,true);
        }else {
            refreshView.onFooterRefreshComplete();
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // pageNum is reset before the request so the success callback takes the replace branch.
        pageNum = 1;
        initData(false, pageNum,false);
    }

    @Override
    protected void initView() {
        mBaseCoursePresenter = new BaseCoursePresenter(this);

        noDataView = findViewById(R.id.no_date_view);
        refreshView = (PullToRefreshView) findViewById(R.id.fresh_list_refresh_view);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setFooterViewVisibility(View.VISIBLE);

        mGridView = (GridView)findViewById(R.id.class_gridView);
        // An adapter over the empty list is attached so the grid is usable before the first
        // response.
        mAdapter = new ClassFragmentItemAdapter(mContext,this,mListData);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if(FastClickUtil.isTooFast()==true){
                    return;
                }
                if(mListData != null && mListData.size() > position){
                    Intent intent = new Intent();
                    List<BaseCourseTypeEntity> list = PreferenceUtil.getDataList(getContext(), "KEY_COURSE_TYPE_LIST", BaseCourseTypeEntity.class);
                    if(list != null && list.size()>0){
                        for(int i = 0;i<list.size();i++){
                            if(list.get(i).getValue() == mListData.get(position).getCourseType()){
                                if(list.get(i).getName().contains("陪练")){
                                    intent.setClass(getContext(),MeetingClassDetailActicity.class);
                                }else if(list.get(i).getName().contains("直播")){
                                    intent.setClass(getContext(),LiveClassDetailActicity.class);
                                }else if(list.get(i).getName().contains("精品")){
                                    intent.setClass(getContext(),QualityClassDetailActicity.class);
                                }else{
                                    intent.setClass(getContext(),VideoClassDetailActicity.class);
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
    }

    @Override
    protected void obtainData() {
        // A page built again after paging starts from page 1, which replaces its kept list.
        pageNum = 1;
        initData( true, pageNum,false);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.refresh_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps too soon after another are ignored here too, as in the grid.
                if(FastClickUtil.isTooFast()==true){
                    return;
                }
                pageNum = 1;
                initData(true,pageNum,false);
            }
        });
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_class_item;
    }


    @Override
    public void getCourseMineListFail(int code, String message) {
        // Redraws with the list already held, so an earlier load stays visible, or the no-data
        // view shows if nothing has loaded yet; both spinners stop because either pull may have
        // sent the request.
        refreshListData();
        dismissLoadingDialog();
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
    }

    @Override
    public void getCourseMineListSuccess(BaseCoursePageEntity practiseMusicEntities , boolean isLoadData) {
        // pageNum moves only once the page has arrived; a load-more request was sent with pageNum
        // + 1, so after this step pageNum names the page just received.
        if(isLoadData){
            pageNum =pageNum + 1;
        }
        totalCount = practiseMusicEntities.getTotalCount();
        // With pageNum 1 the response replaces the list and a full redraw follows; otherwise the
        // new page is appended and the adapter already on the grid is refreshed.
        if(pageNum == 1){
            mListData = new ArrayList<>();
            mListData = practiseMusicEntities.getResultList();
            refreshListData();
            dismissLoadingDialog();
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        }else {
            mListData.addAll(practiseMusicEntities.getResultList());
            mAdapter.refreshData(mListData);
            dismissLoadingDialog();
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        }

        // The footer stays open while more courses remain than pageNum pages of ten hold, for
        // example 25 > 20 after page 2 but not 25 > 30 after page 3.
        if(totalCount > pageNum*10){
            refreshView.setFooterViewEnd(false);
        }else {
            refreshView.setFooterViewEnd(true);
        }
    }


    /**
     * Same handling as getCourseMineListFail, for the common course request.
     */
    @Override
    public void getCourseCommonListFail(int code, String message) {
        refreshListData();
        dismissLoadingDialog();
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
    }

    /**
     * Same paging steps as getCourseMineListSuccess, for the common course request.
     */
    @Override
    public void getCourseCommonListSuccess(BaseCoursePageEntity practiseMusicEntities, boolean isLoadData) {
        if(isLoadData){
            pageNum =pageNum + 1;
        }
        totalCount = practiseMusicEntities.getTotalCount();
        if(pageNum == 1){
            mListData = new ArrayList<>();
            mListData = practiseMusicEntities.getResultList();
            refreshListData();
            dismissLoadingDialog();
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        }else {
            mListData.addAll(practiseMusicEntities.getResultList());
            mAdapter.refreshData(mListData);
            dismissLoadingDialog();
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        }

        if(totalCount > pageNum*10){
            refreshView.setFooterViewEnd(false);
        }else {
            refreshView.setFooterViewEnd(true);
        }
    }

    /**
     * 获取课程详情失败通知
     *
     * @param code 失败code;
     * @param message 失败信息;
     */
    @Override
    public void getCourseDetailFail(int code, String message){

    }

    @Override
    public void getCourseDetailSuccess(BaseCourseDetailEntity entity){

    }

}
