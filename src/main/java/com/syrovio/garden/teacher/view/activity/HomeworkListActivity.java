/*
 * Lists the tasks of one course chapter handed in through the intent, and opens a task detail
 * screen when a row is tapped. When that screen returns, the course detail is fetched again so the
 * list can be rebuilt from fresh data. initView reads the chapter and its index, and obtainData
 * fills the list from that chapter. The list click starts the detail screen with request 10099,
 * and onActivityResult answers it by posting message 1 to mRefreshHandler, which asks the
 * presenter for the course. getCourseDetailSuccess then takes the chapter at the same index and
 * rebuilds the adapter.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.BaseCourseDetailEntity;
import com.syrovio.garden.teacher.model.entity.BaseCoursePageEntity;
import com.syrovio.garden.teacher.model.entity.ChaptersEntity;
import com.syrovio.garden.teacher.model.entity.HomeworkEntity;
import com.syrovio.garden.teacher.presenter.BaseCoursePresenter;
import com.syrovio.garden.teacher.presenter.iview.IBaseCourseView;
import com.syrovio.garden.teacher.util.FastClickUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.adapter.HomeworkListAdapter;
import com.syrovio.garden.teacher.view.widget.PullToRefreshView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeworkListActivity extends BaseActivity implements IBaseCourseView, PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {

	private Context mContext;
	private HomeworkListAdapter mAdapter;

	private List<HomeworkEntity> mListData;
	private PullToRefreshView refreshView;
	private ListView mListView;
	private TextView top_back_text;
	/**
	 * Results come back through the IBaseCourseView callbacks that this activity implements.
	 */
	private BaseCoursePresenter mBaseCoursePresenter;
	/**
	 * Comes from the intent first and is replaced by the chapter at mPosition after each reload.
	 */
	private ChaptersEntity mChaptersEntity;
	/**
	 * Index of this chapter in the course's chapter list, default 0; it is sent on as
	 * INTENT_TYPE_KEY and used to pick the chapter out of a reloaded course.
	 */
	private int mPosition;

	public HomeworkListActivity() {
		super();
		// Created here so the adapter built in initView has a non-null list before refreshListData
		// swaps it.
		mListData = new ArrayList<HomeworkEntity>();
	}

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.activity_homework_list);
	}

	@Override
	protected void initView() {

		mContext = this;
		mBaseCoursePresenter = new BaseCoursePresenter(this);
		
		// The extra must be present, because its chapter name is read later in this method.
		mChaptersEntity = (ChaptersEntity) getIntent()
				.getSerializableExtra("INTENT_COMMAN_DATA_KEY");
		mPosition = getIntent().getIntExtra("INTENT_ID_KEY", 0);

		refreshView = findViewById(R.id.fresh_list_refresh_view);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		// There is no paging, since the whole list comes from the chapter object.
		refreshView.setFooterViewVisibility(View.GONE);

		mListView = findViewById(R.id.fresh_list_view);
		mAdapter = new HomeworkListAdapter(mContext, mListData);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Repeated taps inside FastClickUtil's window are ignored so the detail screen
				// isn't opened twice.
				if (FastClickUtil.isTooFast()) {
					return;
				}
				if (mListData != null && mListData.size() > position) {
					Intent intent = new Intent();
					intent.setClass(getContext(), TaskDetailListActivity.class);
					intent.putExtra("INTENT_NAME_KEY", mListData
							.get(position).getTaskName());
					intent.putExtra("INTENT_COMMAN_DATA_KEY",
							(Serializable) mListData.get(position));
					intent.putExtra("INTENT_ID_KEY", position);
					intent.putExtra("INTENT_TYPE_KEY", mPosition);
					
					// Request code 10099 is what onActivityResult checks to trigger the reload.
					startActivityForResult(intent,10099);
				}
			}
		});
		top_back_text = findViewById(R.id.top_back_text);
		top_back_text.setText(mChaptersEntity.getChapterName());
	}

	@Override
	protected void obtainData() {
		refreshListData();
		refreshView.setFooterViewEnd(true);
	}

	@Override
	protected void initEvent() {
		findViewById(R.id.top_back_tl).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}

	 

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Pulling only dismisses the indicator; no data is reloaded.
		refreshView.onFooterRefreshComplete();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refreshView.onHeaderRefreshComplete();
	}

	private void refreshListData() {
		mListData = new ArrayList<HomeworkEntity>();
		// The adapter then shares the chapter's own list object, so no copy is made.
		mListData = mChaptersEntity.getCourseTaskList();
		// A new adapter and listener are installed each time so clicks index into the current
		// list.
		mAdapter = new HomeworkListAdapter(mContext, mListData);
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
					intent.setClass(getContext(), TaskDetailListActivity.class);
					intent.putExtra("INTENT_NAME_KEY", mListData
							.get(position).getTaskName());
					intent.putExtra("INTENT_COMMAN_DATA_KEY",
							(Serializable) mListData.get(position));
					intent.putExtra("INTENT_ID_KEY", position);
					intent.putExtra("INTENT_TYPE_KEY", mPosition);
					startActivityForResult(intent,10099);
				}
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results for any other request code go to the base class.
		if (requestCode != 10099) {
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			showLoadingDialog();
			// The reload goes through mRefreshHandler as message 1 rather than calling the
			// presenter directly.
			mRefreshHandler.sendEmptyMessage(1);
			
		}
	}
	
	private Handler mRefreshHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The course id is read from the first task, so the list needs at least one task;
				// concatenating it with "" turns it into a String.
				mBaseCoursePresenter.getCourseDetail(mListData.get(0).getCourseId()+"");
				break;
			default:
				break;
			}
		}
	};

	/**
	 * This screen doesn't use the course-list callbacks, so they do nothing.
	 */
	@Override
	public void getCourseCommonListSuccess(BaseCoursePageEntity list, boolean hasNext) {
	}

	@Override
	public void getCourseCommonListFail(int code, String msg) {
	}

	@Override
	public void getCourseDetailSuccess(BaseCourseDetailEntity course) {
		// The loading dialog opened in onActivityResult is closed on both success and failure.
		dismissLoadingDialog();
		if (course != null) {
			// The chapter is taken at the same index as before, so the screen stays on the chapter
			// it was opened for.
			if (course.getCourseChapterList() != null 
					&& course.getCourseChapterList().get(mPosition) != null) {
				mChaptersEntity = (ChaptersEntity) course.getCourseChapterList().get(mPosition);
				refreshListData();
			}
		}
	}

	@Override
	public void getCourseDetailFail(int code, String msg) {
		dismissLoadingDialog();
	}

	@Override
	public void getCourseMineListSuccess(BaseCoursePageEntity list, boolean hasNext) {

	}

	@Override
	public void getCourseMineListFail(int code, String msg) {

	}
}
