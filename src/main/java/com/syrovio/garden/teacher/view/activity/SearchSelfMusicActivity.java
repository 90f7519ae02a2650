/*
 * Searches the teacher's own music library and shows the hits in a grid; tapping one opens
 * MusicScoreDetailsTeacherActivity with that piece's files. setData sends the "typeId" and
 * "content" Intent extras to MusicListTeacherPresenter, whose getMusicListSuccess replaces
 * mListData and rebuilds the adapter through refreshListData. Each search returns its whole result
 * at once, so header pulls and the refresh button repeat the same query while pull-up is closed
 * straight away.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import butterknife.BindView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.PractiseMusicTeacherEntity;
import com.syrovio.garden.teacher.presenter.MusicListTeacherPresenter;
import com.syrovio.garden.teacher.presenter.iview.IMusicListTeacherView;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.adapter.ClassMusicTeacherAdapter;
import com.syrovio.garden.teacher.view.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 专属曲库
 */
public class SearchSelfMusicActivity extends BaseActivity implements IMusicListTeacherView, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    @BindView(R.id.class_gridView)
    GridView mGridView;
    @BindView(R.id.fresh_list_refresh_view)
    PullToRefreshView refreshView;
    @BindView(R.id.no_date_view)
    View noDataView;
    private MusicListTeacherPresenter musicListPresenter;
    private ClassMusicTeacherAdapter mAdapter;
    private List<PractiseMusicTeacherEntity> mListData = new ArrayList<>();
    private int pageNum = 1;
    private int totalCount = 0;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_class_grid_list);
    }

    @Override
    protected void initView() {
        initTitleView("专属曲库");
        musicListPresenter = new MusicListTeacherPresenter(this);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        // The footer is shown, but onFooterRefresh loads nothing and each successful search marks
        // it as ended.
        refreshView.setFooterViewVisibility(View.VISIBLE);

        // Starts on an empty list; refreshListData swaps in a new adapter when results arrive,
        // along with a listener that reads the same field.
        mAdapter = new ClassMusicTeacherAdapter(mContext, mListData);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            // Positions beyond the current list are ignored.
            if (null != mListData && mListData.size() > position) {
                Intent intent = new Intent();
                intent.setClass(mContext, MusicScoreDetailsTeacherActivity.class);
                intent.putExtra("title", mListData.get(position).getName());
                // The whole entity is passed as an extra, next to its separate file fields below.
                intent.putExtra("details", mListData.get(position));
                intent.putExtra("type", "qt");
                // A null accompaniment or original recording path is sent as an empty string, so
                // the "bm" and "ym" extras are always present.
                if (mListData.get(position).getAccompanyMusicFilePath() != null) {
                    intent.putExtra("bm", mListData.get(position).getAccompanyMusicFilePath());
                } else {
                    intent.putExtra("bm", "");
                }
                if (mListData.get(position).getOriginalMusicFilePath() != null) {
                    intent.putExtra("ym", mListData.get(position).getOriginalMusicFilePath());
                } else {
                    intent.putExtra("ym", "");
                }
                // The description file path and name are passed as they are, without a null check.
                intent.putExtra("pdf", mListData.get(position).getDescriptionFilePath());
                intent.putExtra("name", mListData.get(position).getDescriptionFileName());

                mContext.startActivity(intent);
            }
        });
    }

    private void setData(String content) {
        showLoadingDialog();
        // typeId and content are read from the Intent on each call, so every reload repeats the
        // same category and search text.
        musicListPresenter.getMineSelfMusicSearchList(getIntent().getStringExtra("typeId"), content);
    }

    @Override
    protected void obtainData() {
        setData(getIntent().getStringExtra("content"));

    }

    @Override
    protected void initEvent() {
        findViewById(R.id.top_back_tl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.refresh_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setData(getIntent().getStringExtra("content"));
            }
        });
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Results are not paged, so the pull-up gesture is closed immediately.
        refreshView.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        setData(getIntent().getStringExtra("content"));
    }

    private void refreshListData() {
        if (null != mListData && mListData.size() > 0) {
            noDataView.setVisibility(View.GONE);
            mGridView.setVisibility(View.VISIBLE);
            mAdapter = new ClassMusicTeacherAdapter(mContext, mListData);
            mGridView.setAdapter(mAdapter);
            mGridView.setOnItemClickListener((parent, view, position, id) -> {
                if (null != mListData && mListData.size() > position) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, MusicScoreDetailsTeacherActivity.class);
                    intent.putExtra("title", mListData.get(position).getName());
                    intent.putExtra("details", mListData.get(position));
                    intent.putExtra("type", "qt");

                    if (mListData.get(position).getAccompanyMusicFilePath() != null) {
                        intent.putExtra("bm", mListData.get(position).getAccompanyMusicFilePath());
                    } else {
                        intent.putExtra("bm", "");
                    }
                    if (mListData.get(position).getOriginalMusicFilePath() != null) {
                        intent.putExtra("ym", mListData.get(position).getOriginalMusicFilePath());
                    } else {
                        intent.putExtra("ym", "");
                    }
                    intent.putExtra("pdf", mListData.get(position).getDescriptionFilePath());
                    intent.putExtra("name", mListData.get(position).getDescriptionFileName());
                    mContext.startActivity(intent);
                }
            });

        } else {
            noDataView.setVisibility(View.VISIBLE);
            mGridView.setVisibility(View.GONE);
        }
    }


    @Override
    public void getMusicListSuccess(PractiseMusicTeacherEntity[] operateMusicEntity) {
        mListData = new ArrayList<>();
        // The array becomes a fixed-size list backed by it; an empty array makes refreshListData
        // show the no-data view.
        mListData = Arrays.asList(operateMusicEntity);
        refreshListData();
        dismissLoadingDialog();
        refreshView.onHeaderRefreshComplete();
        // No further page exists after a successful search.
        refreshView.setFooterViewEnd(true);
    }

    @Override
    public void getMusicListFail(int errorCode, String errorMessage) {
        // On failure the grid and the no-data view are left as they were; only the progress
        // indicators are cleared.
        refreshView.onHeaderRefreshComplete();
        dismissLoadingDialog();
    }
}
