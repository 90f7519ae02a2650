/*
 * Shows a fixed list of music entries handed over in the launching Intent and opens a detail
 * screen for the entry tapped. obtainData builds the list and adapter once from the Intent extras.
 * The pull-to-refresh header and footer callbacks only end their animations, so nothing is
 * reloaded. The item click listener copies the chosen entry and its file paths into extras for
 * MusicScoreDetailsTeacherActivity.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.ChaptersEntity;
import com.syrovio.garden.teacher.model.entity.PractiseMusicTeacherEntity;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.adapter.MusicListAdapter;
import com.syrovio.garden.teacher.view.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class MusicListTeacherActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {

	@BindView(R.id.fresh_list_refresh_view)
	PullToRefreshView refreshView;
	@BindView(R.id.fresh_list_view)
	ListView mListView;
	/**
	 * refreshListData replaces this list wholesale; when "type" is neither "0" nor "1", the empty
	 * initial list is what the adapter shows.
	 */
	private List<PractiseMusicTeacherEntity> mListData = new ArrayList<>();

	private MusicListAdapter mAdapter;
	private ChaptersEntity mChaptersEntity ;

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.activity_music_list);
	}

	@Override
	protected void initView() {
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		// The footer stays hidden because the whole list arrives at once and there is no further
		// page to pull.
		refreshView.setFooterViewVisibility(View.GONE);
		initTitleView(getIntent().getStringExtra("INTENT_NAME_KEY"));
	}

	@Override
	protected void initEvent() {
	}

	@Override
	protected void obtainData() {
		refreshListData();
		refreshView.setFooterViewEnd(true);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		refreshView.onFooterRefreshComplete();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refreshView.onHeaderRefreshComplete();
	}

	// "type" 0: list comes from a chapter entity, 1: list is passed directly as "data"
	private void refreshListData() {
		// The launcher must supply the "type" string extra, since equals is called on it directly.
		if (getIntent().getStringExtra("type").equals("0")){
			mChaptersEntity = (ChaptersEntity) getIntent().getSerializableExtra("INTENT_COMMAN_DATA_KEY");
			mListData = mChaptersEntity.getMusicLibraryInfoList();
		}else if (getIntent().getStringExtra("type").equals("1")){
			mListData = (List<PractiseMusicTeacherEntity>) getIntent().getSerializableExtra("data");
		}
		mAdapter = new MusicListAdapter(mContext, mListData);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener((parent, view, position, id) -> {
			// An empty or null list makes a tap do nothing.
			if (mListData != null && mListData.size() != 0) {
				Intent intent = new Intent();
				intent.setClass(mContext, MusicScoreDetailsTeacherActivity.class);
				intent.putExtra("title",mListData.get(position).getName());
				intent.putExtra("details", mListData.get(position));
				intent.putExtra("type", "qt");
				// A null audio path is sent as an empty string, so the detail screen always gets a
				// String for "bm" and "ym". The "pdf" and "name" extras are passed as they are and
				// may be null.
				if (mListData.get(position).getAccompanyMusicFilePath()!=null){
					intent.putExtra("bm",mListData.get(position).getAccompanyMusicFilePath());
				}else{
					intent.putExtra("bm","");
				}
				if (mListData.get(position).getOriginalMusicFilePath()!=null){
					intent.putExtra("ym",mListData.get(position).getOriginalMusicFilePath());
				}else{
					intent.putExtra("ym","");
				}
				intent.putExtra("pdf",mListData.get(position).getDescriptionFilePath());
				intent.putExtra("name",mListData.get(position).getDescriptionFileName());
				mContext.startActivity(intent);
			}
		});
	}

}
