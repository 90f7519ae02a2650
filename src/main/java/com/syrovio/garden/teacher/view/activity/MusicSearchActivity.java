/*
 * Searches the music library for text passed in the Intent and lists the results, or shows a
 * no-data view when there are none. setData shows a loading dialog and asks
 * MusicListTeacherPresenter for results by the Intent's "typeId" and the text. The presenter
 * answers through getMusicListSuccess or getMusicListFail, and both close the dialog and end the
 * header refresh. The first load, the refresh button and a header pull all repeat the same search,
 * while a footer pull only ends its animation.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.PractiseMusicTeacherEntity;
import com.syrovio.garden.teacher.presenter.MusicListTeacherPresenter;
import com.syrovio.garden.teacher.presenter.iview.IMusicListTeacherView;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.adapter.PractiseMusicTeacherAdapter;
import com.syrovio.garden.teacher.view.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MusicSearchActivity extends BaseActivity implements IMusicListTeacherView,
		PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener{
	@BindView(R.id.no_date_view)
	View noDataView;
	@BindView(R.id.fresh_list_refresh_view)
	PullToRefreshView refreshView;
	@BindView(R.id.fresh_list_view)
	ListView mListView;
	private List<PractiseMusicTeacherEntity> list = new ArrayList<>();

	private MusicListTeacherPresenter musicListPresenter;
	private PractiseMusicTeacherAdapter mAdapter;
	private int pageNum = 1;
	private int totalCount = 0;
	private int mParentCode;
	@Override
	protected void setContentLayout() {
		setContentView(R.layout.activity_practise_search);
	}

	@Override
	protected void initView() {
		initTitleView("乐谱曲库");
		mParentCode = getIntent().getIntExtra("INTENT_ID_KEY", -1);
		// setData calls this presenter, so it has to exist before the first search is sent.
		musicListPresenter=new MusicListTeacherPresenter(this);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
	}
	@Override
	protected void obtainData() {
		setData(getIntent().getStringExtra("content"));
	}

	@Override
	protected void initEvent() {
		// The retry button on the no-data view sends the same search text again.
		findViewById(R.id.refresh_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setData(getIntent().getStringExtra("content"));
			}
		});
	}

	private void refreshListData() {
		// Each successful result builds a new adapter and click listener. An empty result hides
		// the list and shows the no-data view instead.
		if (list != null && list.size() > 0) {
			noDataView.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
			mAdapter = new PractiseMusicTeacherAdapter(mContext, list);
			mListView.setAdapter(mAdapter);
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// A position beyond the current list is ignored.
					if (list!=null && list.size()>position){
						Intent intent = new Intent();
						intent.setClass(mContext, MusicScoreDetailsTeacherActivity.class);
						intent.putExtra("title", list.get(position).getName());
						intent.putExtra("details", list.get(position));
						intent.putExtra("type", "qt");
						// Null audio paths become empty strings, so "bm" and "ym" always hold a
						// String.
						if (list.get(position).getAccompanyMusicFilePath() != null) {
							intent.putExtra("bm", list.get(position).getAccompanyMusicFilePath());
						} else {
							intent.putExtra("bm", "");
						}
						if (list.get(position).getOriginalMusicFilePath() != null) {
							intent.putExtra("ym", list.get(position).getOriginalMusicFilePath());
						} else {
							intent.putExtra("ym", "");
						}
						intent.putExtra("pdf",list.get(position).getDescriptionFilePath());
						intent.putExtra("name",list.get(position).getDescriptionFileName());
						mContext.startActivity(intent);
					}
				}
			});
		} else {
			noDataView.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
		}
	}
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		refreshView.onFooterRefreshComplete();
	}
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		setData(getIntent().getStringExtra("content"));
	}
	private void setData(String content){
		showLoadingDialog();
		// Only the text is a parameter; the category id is read from the Intent on every call.
		musicListPresenter.getMusicSearchList(getIntent().getStringExtra("typeId"), content);
	}

	@Override
	public void getMusicListSuccess(PractiseMusicTeacherEntity[] practiseMusicEntities) {
		list = new ArrayList<>();
		// Arrays.asList returns a fixed-size list backed by the result array, so this list can be
		// read but not grown.
		list = Arrays.asList(practiseMusicEntities);
		refreshListData();
		dismissLoadingDialog();
		refreshView.onHeaderRefreshComplete();
		refreshView.setFooterViewEnd(true);
	}

	@Override
	public void getMusicListFail(int status, String desc) {
		// On failure the previous list and views are left as they were; only the dialog and the
		// header animation are closed.
		refreshView.onHeaderRefreshComplete();
		dismissLoadingDialog();
	}
}
