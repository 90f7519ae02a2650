/*
 * Search screen that shows hot search keywords from SearchCoursePresenter next to a history of
 * past search terms. The history is stored through PreferenceUtil under "KEY_HISTORY_SEARCH".
 * obtainData asks the presenter for hot keywords. Both presenter callbacks then call refreshList,
 * which rebuilds both lists or shows their no-data placeholders. A search can come from the
 * keyboard's search action, a history tap or a hot keyword tap. Each one records the term in the
 * history and opens ClassSearchListActivity with the term under "INTENT_NAME_KEY".
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.BaseCoursePageEntity;
import com.syrovio.garden.teacher.model.entity.SearchEntity;
import com.syrovio.garden.teacher.presenter.SearchCoursePresenter;
import com.syrovio.garden.teacher.presenter.iview.ISearchCourseView;
import com.syrovio.garden.teacher.util.FastClickUtil;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.adapter.SearchHistoryListAdapter;
import com.syrovio.garden.teacher.view.adapter.SerachHotItemAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivity extends BaseActivity implements ISearchCourseView {

	private GridView mHotGridView;

	private ListView mHistoryListView;

	private SearchHistoryListAdapter mHistoryAdapter;

	private SerachHotItemAdapter mHotAdapter;

	/**
	 * Starts empty and is replaced when hot keywords arrive; refreshList trims it to at most 12
	 * entries.
	 */
	private List<SearchEntity> mHotList = new ArrayList<>();

	/**
	 * Newest term first; after every change it is reloaded from preferences, so storage stays the
	 * source of truth.
	 */
	private List<String> mHistoryList = new ArrayList<String>();

	private RelativeLayout hot_grid_nodata_rl;

	private RelativeLayout history_list_nodata_rl;

	private TextView history_clear_text;

	private EditText mSearchEdit;

	private SearchCoursePresenter mSearchCoursePresenter;

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.activity_search);
	}

	@Override
	protected void initView() {
		initTitleView(R.string.search_hot);
		mSearchCoursePresenter = new SearchCoursePresenter(this);

		mHotGridView = findViewById(R.id.hot_grid_view);
		mHistoryListView = findViewById(R.id.history_list_view);

		hot_grid_nodata_rl = findViewById(R.id.hot_grid_nodata_rl);
		history_list_nodata_rl = findViewById(R.id.history_list_nodata_rl);

		history_clear_text = findViewById(R.id.history_clear_text);
		mSearchEdit = findViewById(R.id.course_name_edit);

	}

	@Override
	protected void obtainData() {
		initData(true);
	}

	/**
	 * Shows the loading dialog only when asked; the presenter's success and fail callbacks are
	 * what dismiss it.
	 */
	private void initData(boolean isShowProgressDialog) {
		if (isShowProgressDialog) {
			showLoadingDialog();
		}
		mSearchCoursePresenter.getHotSearchList();

	}

	@Override
	protected void initEvent() {

		mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the search action is consumed (returns true); any other editor action
				// returns false so the default handling still runs.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					InputMethodManager imm1 = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm1.isActive() == true) {
						// 隐藏键盘.
						imm1.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

						String serachstr = mSearchEdit.getText().toString().trim();
						addInfoToHistory(serachstr);

						Intent in = new Intent();
						in.putExtra("INTENT_NAME_KEY", serachstr);
						in.setClass(SearchActivity.this, ClassSearchListActivity.class);
						startActivity(in);

					}
					return true;
				}
				return false;
			}
		});

		history_clear_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearHistory();
			}
		});

	}

	/**
	 * Removes any entry equal to the trimmed term, drops the last entry if more than 7 remain,
	 * prepends the term, saves and redisplays; e.g. history [a,b,c] plus "b" becomes [b,a,c].
	 */
	public void addInfoToHistory(String data) {
		List<String> hashmap = new ArrayList<>();

		for (int i = 0; i < mHistoryList.size(); i++) {
			if (data.trim().equals(mHistoryList.get(i))) {
				this.mHistoryList.remove(i);
			}
		}

		// With 8 stored entries one is dropped before the new term is added, so the history
		// settles at 8 entries.
		if (mHistoryList.size() > 7)
			mHistoryList.remove(mHistoryList.size() - 1);

		hashmap.addAll(mHistoryList);
		hashmap.add(0, data.trim());
		PreferenceUtil.setDataList(this, "KEY_HISTORY_SEARCH", hashmap);

		// Reloading from preferences keeps the in-memory list identical to what was saved.
		mHistoryList = PreferenceUtil.getDataList(SearchActivity.this, "KEY_HISTORY_SEARCH", String.class);
		refreshList();
	}

	/**
	 * position must be a valid index into mHistoryList, or remove throws.
	 */
	public void removeInfoFormHistory(int position) {
		mHistoryList.remove(position);
		PreferenceUtil.setDataList(this, "KEY_HISTORY_SEARCH", mHistoryList);
		mHistoryList = PreferenceUtil.getDataList(SearchActivity.this, "KEY_HISTORY_SEARCH", String.class);
		refreshList();
	}

	/**
	 * Saves an empty list, so refreshList then shows the history placeholder.
	 */
	public void clearHistory() {
		List<String> hashmap = new ArrayList<>();
		PreferenceUtil.setDataList(this, "KEY_HISTORY_SEARCH", hashmap);
		mHistoryList = PreferenceUtil.getDataList(SearchActivity.this, "KEY_HISTORY_SEARCH", String.class);
		refreshList();
	}

	/**
	 * Each call re-reads the history and creates new adapters and click listeners, so list rows
	 * always reflect the current data.
	 */
	private void refreshList() {
		mHistoryList = PreferenceUtil.getDataList(SearchActivity.this, "KEY_HISTORY_SEARCH", String.class);

		if (mHistoryList != null && mHistoryList.size() > 0) {
			mHistoryListView.setVisibility(View.VISIBLE);
			history_list_nodata_rl.setVisibility(View.GONE);

			mHistoryAdapter = new SearchHistoryListAdapter(this, mHistoryList, "0");
			mHistoryListView.setAdapter(mHistoryAdapter);
			mHistoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					// FastClickUtil drops taps that come too soon after the previous one, so
					// repeated taps do not open several result screens.
					if (FastClickUtil.isTooFast())
						return;

					// Bounds check on the current list before reading the tapped entry.
					if (mHistoryList != null && mHistoryList.size() > position) {

						Intent in = new Intent();
						in.putExtra("INTENT_NAME_KEY", mHistoryList.get(position));
						in.setClass(SearchActivity.this, ClassSearchListActivity.class);
						startActivity(in);
						// Re-adding the tapped entry moves it to the front of the history, after
						// the result screen has been started.
						addInfoToHistory(mHistoryList.get(position));

					}
				}
			});

		} else {
			mHistoryListView.setVisibility(View.GONE);
			history_list_nodata_rl.setVisibility(View.VISIBLE);
		}

		if (mHotList != null && mHotList.size() > 0) {
			// subList keeps the first 12 items, e.g. 20 hot keywords are shown as items 0 to 11.
			if (mHotList.size()>12){
				mHotList=mHotList.subList(0,12);
			}

			mHotGridView.setVisibility(View.VISIBLE);
			hot_grid_nodata_rl.setVisibility(View.GONE);

			mHotAdapter = new SerachHotItemAdapter(this, mHotList);
			mHotGridView.setAdapter(mHotAdapter);
			mHotGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (FastClickUtil.isTooFast())
						return;

					if (mHotList != null && mHotList.size() > position) {

						// Unlike a history tap, a hot keyword is recorded before the result screen
						// starts.
						addInfoToHistory(mHotList.get(position).getKeyword());

						Intent in = new Intent();
						in.putExtra("INTENT_NAME_KEY", mHotList.get(position).getKeyword());
						in.setClass(SearchActivity.this, ClassSearchListActivity.class);
						startActivity(in);
					}
				}
			});
		} else {
			mHotGridView.setVisibility(View.GONE);
			hot_grid_nodata_rl.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void getHotSearchListSuccess(SearchEntity[] list) {
		mHotList = new ArrayList<>();
		// Arrays.asList gives a fixed-size list backed by the array; list must not be null, or
		// asList throws.
		mHotList = Arrays.asList(list);

		refreshList();
		dismissLoadingDialog();
	}

	@Override
	public void getHotSearchListFail(int code, String msg) {
		// On failure the earlier hot list, empty at first, is shown, and the history is refreshed
		// as well.
		refreshList();
		dismissLoadingDialog();
	}

	@Override
	public void getCourseCommonListSuccess(BaseCoursePageEntity list,boolean isFooter) {

	}

	@Override
	public void getCourseCommonListFail(int code, String msg) {

	}
}
