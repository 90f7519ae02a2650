/*
 * Shows the instrument children of one catalog, passed in through the launching intent, in a grid,
 * and saves the tapped instrument as the user's current instrument. A tap sends the user id and
 * the instrument name and code through InstrumentPresenter.editGuideInfo and remembers the entry
 * in mChooseInstrument. The presenter then calls editGuideInfoSuccess, which stores the remembered
 * entry in preferences, sets result 10090 and closes, or editGuideInfoFail, which only shows a
 * toast. Pull-to-refresh completes at once because the data never reloads.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.GuideBaseEntity;
import com.syrovio.garden.teacher.model.entity.InstrumentChildEntity;
import com.syrovio.garden.teacher.model.entity.InstrumentEntity;
import com.syrovio.garden.teacher.presenter.InstrumentPresenter;
import com.syrovio.garden.teacher.presenter.iview.IInstrumentView;
import com.syrovio.garden.teacher.util.FastClickUtil;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.adapter.ChooseInstrumentChildAdapter;
import com.syrovio.garden.teacher.view.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class ChooseInstrumentChildActivity extends BaseActivity implements IInstrumentView,
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener{
	/**
	 * Starts as an empty list and is replaced by the intent's list, which may be null, so the
	 * click handler checks for null before indexing.
	 */
	private List<InstrumentChildEntity> mData = new ArrayList<InstrumentChildEntity>();
	/**
	 * Holds the tapped entry from the click until the success callback persists it; a failure
	 * leaves it at the last tap.
	 */
	private InstrumentChildEntity mChooseInstrument;
	private Context mContext;
	private GridView mGridView;
	private ChooseInstrumentChildAdapter mAdapter;
	private PullToRefreshView refreshView;
	private InstrumentPresenter mInstrumentPresenter;

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.activity_choose_instrument_child);
	}

	@Override
	protected void initView() {
		mInstrumentPresenter = new InstrumentPresenter(this);
		mContext = this;
		// With no extra, mData stays empty and the title keeps its layout text, so the grid shows
		// nothing.
		InstrumentEntity instrumentEntity = (InstrumentEntity) this.getIntent().getSerializableExtra(
				"INTENT_COMMAN_DATA_KEY");
		if(instrumentEntity != null){
			mData = instrumentEntity.getInstrumentList();
			((TextView)findViewById(R.id.top_back_text)).setText(instrumentEntity.getCatalogName());
		}
		refreshView = findViewById(R.id.fresh_list_refresh_view);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setFooterViewVisibility(View.GONE);
		mGridView = findViewById(R.id.intrument_gridView);
	}

	@Override
	protected void obtainData() {
		// The footer is hidden and marked as ended, so there is no load-more paging; the whole
		// list comes from the intent.
		refreshView.setFooterViewEnd(true);
		refreshListData();
	}

	@Override
	protected void initEvent() {
		findViewById(R.id.top_back_tl).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		refreshView.onFooterRefreshComplete();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refreshView.onHeaderRefreshComplete();
	}

	private void refreshListData(){
		mAdapter = new ChooseInstrumentChildAdapter(mContext, mData);
		mGridView.setAdapter(mAdapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(FastClickUtil.isTooFast()){
					return;
				}

				// Bounds guard: with 3 items, position 3 fails size() > position and the tap does
				// nothing.
				if(mData != null && mData.size() > position){
					showLoadingDialog();
					// The uid defaults to "" when it is missing from preferences; the other
					// arguments are sent as empty strings and -1.
					mInstrumentPresenter.editGuideInfo(PreferenceUtil.getString(ChooseInstrumentChildActivity.this, "KEY_USER_UID", ""),
							"", -1, mData.get(position).getInstrumentName(), new Integer(mData.get(position).getInstrumentCode()), "", -1);
					// editGuideInfoSuccess reads this field, so it must be set for the same tap
					// that started the request.
					mChooseInstrument = mData.get(position);
				}
			}
		});
	}

	/**
	 * This screen only calls editGuideInfo on the presenter, so the level, age and instrument list
	 * callbacks have no body.
	 */
	@Override
	public void getLevelListSuccess(GuideBaseEntity[] list) {

	}

	@Override
	public void getLevelListFail(int failCode, String content) {

	}

	@Override
	public void getAgeListSuccess(GuideBaseEntity[] list) {

	}

	@Override
	public void getAgeListFail(int failCode, String content) {

	}

	@Override
	public void getInstrumentListSuccess(InstrumentEntity[] list) {

	}

	@Override
	public void getInstrumentListFail(int failCode, String content) {

	}

	@Override
	public void editGuideInfoSuccess(String message) {
		dismissLoadingDialog();
		// The name and code are written to preferences before the result is set, so the caller can
		// read the new instrument when it receives result 10090.
		PreferenceUtil.putString(mContext, "KEY_CUR_INSTRUMENT_NAME", mChooseInstrument.getInstrumentName());
		PreferenceUtil.putString(mContext, "KEY_CUR_INSTRUMENT_CODE", mChooseInstrument.getInstrumentCode());
		this.setResult(10090);
		finish();
	}

	@Override
	public void editGuideInfoFail(int failCode, String content) {
		dismissLoadingDialog();
		// The screen stays open, so the user can tap another instrument and retry.
		ToastUtil.show(R.string.choose_save_fail);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
