/*
 * Shows a paged list of courses for one category and opens a detail screen when a course is
 * tapped. initView reads the title, category id and request kind from the launching intent, and
 * obtainData loads page 1. The header pull, the footer pull and the refresh button all call
 * initData, which sends one presenter request. The success and fail callbacks take the replies:
 * page 1 replaces mListData, later pages are appended, and pageNum and totalCount drive footer
 * paging at ten items a page. mLoadGen and mFooterGen let a reset throw away a next-page reply
 * that was requested before the reset.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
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
import com.syrovio.garden.teacher.view.adapter.PartnerClassListAdapter;
import com.syrovio.garden.teacher.view.widget.PullToRefreshView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PartnerClassActivity extends BaseActivity implements IBaseCourseView
        ,PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener {

    private ListView mListView;
    private PartnerClassListAdapter mAdapter;
    private PullToRefreshView refreshView;
    private List<BaseCourseEntity> mListData = new ArrayList<>();
    private BaseCoursePresenter mBaseCoursePresenter;
    private String mTitleName = null;
    /**
     * Stays -1 when the intent has no id extra; initData sends it in the first or the second id
     * slot of the common-list request, depending on mExtType.
     */
    private int mCourseTypeId = -1;
    /**
     * Chooses the request in initData: 1, 3 and 4 each have their own branch, and any other value,
     * including -1 when the extra is missing, takes the last branch.
     */
    private int mExtType = -1;
    private String mInstrumentCode = null;
    private TextView topText;
    /**
     * 1-based number of the last page that arrived; only the success callback changes it, so a
     * failed or discarded request leaves paging where it was.
     */
    private int pageNum = 1;
    /**
     * Total reported by the last successful reply; compared with pageNum*10 to decide whether
     * another page exists.
     */
    private int totalCount = 0;
    /**
     * Reset generation, raised by the refresh button and by the header pull.
     */
    private int mLoadGen = 0;
    /**
     * Copy of mLoadGen taken when a footer load starts; if the two differ when that page arrives,
     * a reset happened in between and the page is dropped.
     */
    private int mFooterGen = 0;
    private Context mContext;
    private View noDataView;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_partner_class_list);
    }

    @Override
    protected void initView() {
        mContext = this;
        noDataView = findViewById(R.id.no_date_view);
        topText = findViewById(R.id.top_back_text);
        mBaseCoursePresenter = new BaseCoursePresenter(this);
        mInstrumentCode = PreferenceUtil.getString(mContext,"KEY_CUR_INSTRUMENT_CODE","");
        mTitleName = getIntent().getStringExtra("INTENT_NAME_KEY");
        mCourseTypeId = getIntent().getIntExtra("INTENT_ID_KEY", -1);
        mExtType = getIntent().getIntExtra("INTENT_TYPE_KEY", -1);
        refreshView = findViewById(R.id.fresh_list_refresh_view);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setFooterViewVisibility(View.VISIBLE);
        mListView = findViewById(R.id.fresh_list_view);
        mAdapter = new PartnerClassListAdapter(mContext,mListData);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                // The bound check keeps a tap from indexing past the list after mListData has been
                // replaced by a shorter one.
                if(mListData != null && mListData.size() > position){
                    Intent intent = new Intent();
                    // The stored type list is read again on every tap, and each entry's value is
                    // matched against the tapped course's courseType.
                    List<BaseCourseTypeEntity> typeList = PreferenceUtil.getDataList(PartnerClassActivity.this.getContext(),"KEY_COURSE_TYPE_LIST", BaseCourseTypeEntity.class);
                    if(typeList != null && typeList.size() > 0){
                        // The loop does not stop at the first match, so when several entries share
                        // the value, the last one sets the target. Name fragments are tested in
                        // order, and a matching entry that contains none of the three opens the
                        // video detail screen.
                        for (int i = 0; i < typeList.size(); i++) {
                            if(typeList.get(i).getValue() == mListData.get(position).getCourseType()){
                                if(typeList.get(i).getName().contains("陪练")){
                                    intent.setClass(PartnerClassActivity.this.getContext(), MeetingClassDetailActicity.class);
                                }else if(typeList.get(i).getName().contains("直播")){
                                    intent.setClass(PartnerClassActivity.this.getContext(), LiveClassDetailActicity.class);
                                }else if(typeList.get(i).getName().contains("精品")){
                                    intent.setClass(PartnerClassActivity.this.getContext(), QualityClassDetailActicity.class);
                                }else{
                                    intent.setClass(PartnerClassActivity.this.getContext(), VideoClassDetailActicity.class);
                                }
                            }
                        }
                    }
                    intent.putExtra("INTENT_COMMAN_DATA_KEY", (Serializable) mListData.get(position));
                    // If the type list is empty or no entry matches, no class was set, the
                    // component stays null and the tap does nothing.
                    if(intent.getComponent() != null){
                        startActivity(intent);
                    }
                }
            }
        });
        // With no title extra, the text from the layout stays.
        if (mTitleName != null && !mTitleName.equals("")) {
            topText.setText(mTitleName);
        }
    }

    /**
     * show decides whether the loading dialog appears and pagenum is the page asked for; isFooter
     * goes to the presenter, and in the success callback it decides between appending and
     * replacing.
     */
    private void initData(boolean show, int pagenum, boolean isFooter){
        if(show){
            showLoadingDialog();
        }
        // The instrument code is read from preferences on each call, so every request uses the
        // value stored at that moment. Type 1 puts the category id in the first id slot, while the
        // default branch puts it in the second and -1 in the first.
        if(mExtType == 1){
             mBaseCoursePresenter.getCourseCommanList(mCourseTypeId,-1,PreferenceUtil.getString(getContext(),"KEY_CUR_INSTRUMENT_CODE",""),pagenum,isFooter);
        } else if(mExtType == 3){
            mBaseCoursePresenter.getCourseHotliveList(PreferenceUtil.getString(getContext(),"KEY_CUR_INSTRUMENT_CODE",""),pagenum,isFooter);
        } else if(mExtType == 4){
            mBaseCoursePresenter.getCourseRecommendList(PreferenceUtil.getString(getContext(),"KEY_CUR_INSTRUMENT_CODE",""),pagenum,isFooter);
        } else {
            mBaseCoursePresenter.getCourseCommanList(-1,mCourseTypeId,PreferenceUtil.getString(getContext(),"KEY_CUR_INSTRUMENT_CODE",""),pagenum,isFooter);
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
                mLoadGen++;
                initData(true,1,false);
            }
        });
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Pages hold ten items. With totalCount 25 and pageNum 2, 25 > 20, so page 3 is requested;
        // once it arrives pageNum is 3, 25 > 30 fails, and the footer only completes.
        if(totalCount > pageNum*10){
            mFooterGen = mLoadGen;
            initData(false,pageNum+1,true);
        }else{
            refreshView.onFooterRefreshComplete();
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Same reset as the refresh button, without the loading dialog.
        // pageNum goes back to 1 when page 1 arrives, so a failed load keeps the paging.
        mLoadGen++;
        initData(false,1,false);
    }


    /**
     * Page 1 replaces mListData with a new list object, but the adapter from initView still holds
     * the old one, so the adapter is rebuilt around the current list. The click listener is set
     * again and routes taps the same way as the one in initView.
     */
    private void refreshListData(){
        if(mListData != null && mListData.size() > 0){
            noDataView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            mAdapter = new PartnerClassListAdapter(mContext,mListData);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (FastClickUtil.isTooFast()) {
                        return;
                    }
                    if(mListData != null && mListData.size() > position){
                        Intent intent = new Intent();
                        List<BaseCourseTypeEntity> typeList = PreferenceUtil.getDataList(PartnerClassActivity.this.getContext(),"KEY_COURSE_TYPE_LIST", BaseCourseTypeEntity.class);
                        if(typeList != null && typeList.size() > 0){
                            for (int i = 0; i < typeList.size(); i++) {
                                if(typeList.get(i).getValue() == mListData.get(position).getCourseType()){
                                    if(typeList.get(i).getName().contains("陪练")){
                                        intent.setClass(PartnerClassActivity.this.getContext(), MeetingClassDetailActicity.class);
                                    }else if(typeList.get(i).getName().contains("直播")){
                                        intent.setClass(PartnerClassActivity.this.getContext(), LiveClassDetailActicity.class);
                                    }else if(typeList.get(i).getName().contains("精品")){
                                        intent.setClass(PartnerClassActivity.this.getContext(), QualityClassDetailActicity.class);
                                    }else{
                                        intent.setClass(PartnerClassActivity.this.getContext(), VideoClassDetailActicity.class);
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
        }else {
            // A null or empty list shows the no-data view in place of the list.
            noDataView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void getCourseCommonListSuccess(BaseCoursePageEntity baseCoursePageEntity, boolean isFooter) {
        // Example: a footer load starts with mLoadGen 2, so mFooterGen is 2; a header pull raises
        // mLoadGen to 3, and when the older page arrives, 2 != 3, so it is dropped and only the
        // footer spinner stops.
        if(isFooter && mFooterGen != mLoadGen){
            refreshView.onFooterRefreshComplete();
            return;
        }
        // pageNum is updated before the branch below, so a first footer page moves it from 1 to 2
        // and takes the append path.
        if(isFooter){
            pageNum++;
        } else {
            pageNum = 1;
        }
        totalCount = baseCoursePageEntity.getTotalCount();
        if(pageNum == 1){
            mListData = new ArrayList<>();
            // The list object now comes from the reply, which is why refreshListData builds a new
            // adapter instead of notifying the old one.
            mListData = baseCoursePageEntity.getResultList();
            refreshListData();
            dismissLoadingDialog();
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        }else{
            // Appends to the same list object the current adapter was built with, then hands it to
            // the adapter again.
            mListData.addAll(baseCoursePageEntity.getResultList());
            mAdapter.refreshData(mListData);
            dismissLoadingDialog();
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        }
        // Same rule as onFooterRefresh: the footer shows its end state once pageNum*10 reaches
        // totalCount.
        if(totalCount > pageNum*10){
            refreshView.setFooterViewEnd(false);
        }else{
            refreshView.setFooterViewEnd(true);
        }
    }

    @Override
    public void getCourseCommonListFail(int code, String msg) {
        // A failure leaves pageNum and totalCount alone, so the next footer pull asks for the same
        // page again; the list is shown as it stands, or the no-data view if it is empty.
        refreshListData();
        dismissLoadingDialog();
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
    }

    @Override
    public void getCourseMineListSuccess(BaseCoursePageEntity baseCoursePageEntity, boolean isFooter) {

    }

    @Override
    public void getCourseMineListFail(int code, String msg) {

    }

    @Override
    public void getCourseDetailSuccess(BaseCourseDetailEntity baseCourseDetailEntity) {

    }

    @Override
    public void getCourseDetailFail(int code, String msg) {

    }
}
