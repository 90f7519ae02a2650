/*
 * Shows a paged list of courses fetched through BaseCoursePresenter and opens a detail screen for
 * the course the user taps. initView reads the title, course type id and list kind from the
 * launching Intent, then obtainData asks for page 1. initData chooses which presenter query to run
 * from the list kind. The presenter answers through getCourseCommonListSuccess or
 * getCourseCommonListFail, which replace or extend the list and close the loading dialog and both
 * refresh indicators. pageNum and totalCount, both set only in the success callback, decide
 * whether a pull at the footer loads another page.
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
import com.syrovio.garden.teacher.view.adapter.LiveClassListAdapter;
import com.syrovio.garden.teacher.view.widget.PullToRefreshView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaseSingleClassListActivity extends BaseActivity implements IBaseCourseView, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener{
    private PullToRefreshView refreshView;
    private ListView mListView;
    private LiveClassListAdapter mAdapter;
    private List<BaseCourseEntity> mListData = new ArrayList<>();
	private TextView topText;
	private String mTitleName = null;
	/**
	 * Selects the presenter query in initData. Values 1, 3 and 4 have their own branches, and any
	 * other value, including the -1 default when the Intent lacks the extra, takes the last
	 * branch.
	 */
	private int mExtType = -1;
	private int mCourseTypeId = -1;
	private String mInstrumentCode = null;
	/**
	 * Last page that actually arrived, not the page last requested; only
	 * getCourseCommonListSuccess changes it.
	 */
	private int pageNum = 1;
    /**
     * Total item count the server reported. It is compared with pageNum * 10, so the paging logic
     * assumes ten items per page.
     */
    private int totalCount = 0;
    private BaseCoursePresenter mBaseCoursePresenter;
    private Context mContext;
    private View noDataView;
 
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_live_class_list);
    }

    @Override
    protected void initView() {
    	noDataView = findViewById(R.id.no_date_view);
    	mBaseCoursePresenter = new BaseCoursePresenter(this);
        mContext = this;
        // initData reads this preference again on every request instead of using this field, so a
        // changed instrument code applies from the next load on.
        mInstrumentCode = PreferenceUtil.getString(this, "KEY_CUR_INSTRUMENT_CODE", "");
        mTitleName = getIntent().getStringExtra("INTENT_NAME_KEY");
        mCourseTypeId = getIntent().getIntExtra("INTENT_ID_KEY", -1);
        mExtType = getIntent().getIntExtra("INTENT_TYPE_KEY", -1);

    	topText = findViewById(R.id.top_back_text);
    	
        refreshView = findViewById(R.id.fresh_list_refresh_view);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);

        refreshView.setFooterViewVisibility(View.VISIBLE);

        mListView = findViewById(R.id.fresh_list_view);
        mAdapter = new LiveClassListAdapter(mContext, mListData);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// Taps that FastClickUtil reports as too fast are ignored.
				if (FastClickUtil.isTooFast()) {
		            return;
		        }
				
				// Guards against a position past the end of the current list, for example while
				// the list is being replaced.
				if (mListData != null && mListData.size() > position) {
					Intent intent = new Intent();
        			List<BaseCourseTypeEntity> list = PreferenceUtil.getDataList(getContext(), "KEY_COURSE_TYPE_LIST", BaseCourseTypeEntity.class);
        			if (list != null && list.size() > 0) {
        				// Finds the stored course type whose value equals the tapped course's type
        				// and picks the detail screen from substrings of that type's name, with
        				// the video screen as the fallback. The loop does not stop at a match, so
        				// if several entries share the value, the last one decides.
        				for (int i = 0; i < list.size(); i++) {
        					if (list.get(i).getValue() == mListData.get(position).getCourseType()) {
        						if (list.get(i).getName().contains("陪练")) {
        							intent.setClass(getContext(), MeetingClassDetailActicity.class);
								} else if (list.get(i).getName().contains("直播")) {
									intent.setClass(getContext(), LiveClassDetailActicity.class);
								} else if (list.get(i).getName().contains("精品")) {
									intent.setClass(getContext(), QualityClassDetailActicity.class);
								} else {
									intent.setClass(getContext(), VideoClassDetailActicity.class);
								}
        					}
        				}
        			} 
        			intent.putExtra("INTENT_COMMAN_DATA_KEY", (Serializable)mListData.get(position));
        			// If no type matched, or the stored list was missing or empty, no class was
        			// set and the tap does nothing.
        			if (intent.getComponent() != null) {
        				startActivity(intent);
        			}
				}
			}
        });
        
        if (mTitleName != null && !mTitleName.equals("")) {
        	topText.setText(mTitleName);
		}
    }

    @Override
    protected void obtainData() {
        initData(true, pageNum, false);
    }
    
    private void initData(boolean isShowProgressDialog, int pagenum, boolean isFooter) {
    	if (isShowProgressDialog) {
			showLoadingDialog();
		}
    	
		// Branch 1 and the default branch both call getCourseCommanList but put the course type id
		// in opposite argument slots, with -1 in the other slot. Branches 3 and 4 do not pass the
		// id at all.
		if (mExtType == 1) {
			mBaseCoursePresenter.getCourseCommanList(mCourseTypeId, -1, PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_CODE", ""), pagenum, isFooter);
		} else if (mExtType == 3) {
			mBaseCoursePresenter.getCourseHotliveList(PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_CODE", ""), pagenum, isFooter);
		} else if (mExtType == 4) {
			mBaseCoursePresenter.getCourseRecommendList(PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_CODE", ""), pagenum, isFooter);
		} else {
			mBaseCoursePresenter.getCourseCommanList(-1, mCourseTypeId, PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_CODE", ""), pagenum, isFooter);
		}
    }

    @Override
    protected void initEvent() {
    	findViewById(R.id.top_back_tl).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (FastClickUtil.isTooFast()) {
		            return;
		        }
				finish();
			}
		});
    	
    	findViewById(R.id.refresh_btn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (FastClickUtil.isTooFast()) {
		            return;
		        }
				// Reloads page 1 with the dialog. pageNum goes back to 1 only once that page
				// arrives.
				initData(true, 1, false);
			}
		});
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Example: with totalCount 25 and pageNum 2, 25 > 20, so page 3 is requested. With pageNum
        // 3, 25 > 30 fails and the footer spinner is closed at once.
        if (totalCount > pageNum * 10) {
            initData(false, pageNum + 1, true);
        } else {
            refreshView.onFooterRefreshComplete();
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
    	// pageNum goes back to 1 when page 1 arrives, so a failed load keeps the paging.
    	initData(false, 1, false);
    }
    
    /**
     * Shows the list or the no-data view, depending on what mListData holds. Both the success path
     * for page 1 and the failure callback call it.
     */
    private void refreshListData() {
        if (mListData != null && mListData.size() > 0) {
        	noDataView.setVisibility(View.GONE);
        	mListView.setVisibility(View.VISIBLE);
        	// A fresh adapter, with the same click handler as in initView, is attached over
        	// whatever list mListData now refers to.
        	mAdapter = new LiveClassListAdapter(mContext, mListData);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

    			@Override
    			public void onItemClick(AdapterView<?> parent, View view,
    					int position, long id) {
    				
    				if (FastClickUtil.isTooFast()) {
    		            return;
    		        }
    				
    				if (mListData != null && mListData.size() > position) {
    					Intent intent = new Intent();
            			List<BaseCourseTypeEntity> list = PreferenceUtil.getDataList(getContext(), "KEY_COURSE_TYPE_LIST", BaseCourseTypeEntity.class);
            			if (list != null && list.size() > 0) {
            				for (int i = 0; i < list.size(); i++) {
            					if (list.get(i).getValue() == mListData.get(position).getCourseType()) {
            						if (list.get(i).getName().contains("陪练")) {
            							intent.setClass(getContext(), MeetingClassDetailActicity.class);
    								} else if (list.get(i).getName().contains("直播")) {
    									intent.setClass(getContext(), LiveClassDetailActicity.class);
    								} else if (list.get(i).getName().contains("精品")) {
    									intent.setClass(getContext(), QualityClassDetailActicity.class);
    								} else {
    									intent.setClass(getContext(), VideoClassDetailActicity.class);
    								}
            					}
            				}
            			} 
            			intent.putExtra("INTENT_COMMAN_DATA_KEY", (Serializable)mListData.get(position));
            			if (intent.getComponent() != null) {
            				startActivity(intent);
            			}
    				}
    			}
            });
        } else {
        	// A null or empty list, for example after a failed first load, shows the no-data view
        	// instead.
        	noDataView.setVisibility(View.VISIBLE);
        	mListView.setVisibility(View.GONE);
        }
    }

	@Override
	public void getCourseCommonListSuccess(BaseCoursePageEntity list, boolean isFooter) {
		// A footer result always leaves pageNum at 2 or more. The pageNum == 1 test below is
		// therefore true exactly for first, header and button loads.
		if (isFooter) {
            pageNum = pageNum + 1;
        } else {
            pageNum = 1;
        }
		totalCount = list.getTotalCount();
		
        if (pageNum == 1) { // header refresh
            mListData = new ArrayList<BaseCourseEntity>();
            mListData = list.getResultList();
            refreshListData();
            dismissLoadingDialog();
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        } else { // footer refresh
        	// Appends to the current list and passes it to the existing adapter's refreshData
        	// rather than building a new adapter.
        	mListData.addAll(list.getResultList());
        	mAdapter.refreshData(mListData);
            dismissLoadingDialog();
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        }

        // Example: totalCount 25 after page 2 gives 25 > 20, so the footer stays active. After
        // page 3, 25 > 30 fails and the footer is marked as the end.
        if (totalCount > pageNum * 10) { // more pages left, enable the footView to load next page
            refreshView.setFooterViewEnd(false);
        } else {
            refreshView.setFooterViewEnd(true);
        }
	}

	@Override
	public void getCourseCommonListFail(int status, String desc) {
		// pageNum and totalCount stay unchanged, so the next footer pull asks for the same next
		// page again. The current list is redrawn, or the no-data view appears if the list is
		// empty.
		refreshListData();
		dismissLoadingDialog();
		refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
	}

	/**
	 * The detail and personal-list callbacks of IBaseCourseView are not used by this screen and do
	 * nothing.
	 */
	@Override
	public void getCourseDetailSuccess(BaseCourseDetailEntity list) {
		
	}

	@Override
	public void getCourseDetailFail(int status, String desc) {
		
	}

	@Override
	public void getCourseMineListFail(int status, String desc) {
		
	}

	@Override
	public void getCourseMineListSuccess(BaseCoursePageEntity list, boolean isFooter) {
		
	}
}
