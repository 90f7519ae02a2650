/*
 * Shows one instrument's music entries as a grid for the teacher and opens a score detail page
 * when an entry is tapped. Loading goes through MusicListTeacherPresenter, which answers through
 * getMusicListSuccess or getMusicListFail, and both of these close the loading dialog and the
 * pull-down spinner. The whole list comes in one response, so the footer is marked as ended after
 * each success and pulling up loads nothing. initView must run before any load, because it creates
 * the presenter and finds the views that the callbacks change.
 */
package com.syrovio.garden.teacher.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.PractiseMusicTeacherEntity;
import com.syrovio.garden.teacher.presenter.MusicListTeacherPresenter;
import com.syrovio.garden.teacher.presenter.iview.IMusicListTeacherView;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.activity.MusicScoreDetailsTeacherActivity;
import com.syrovio.garden.teacher.view.adapter.ClassMusicTeacherAdapter;
import com.syrovio.garden.teacher.view.fragment.base.BaseFragment;
import com.syrovio.garden.teacher.view.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClassMusicTeacherView extends BaseFragment implements IMusicListTeacherView, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener{
    private View noDataView;

    private GridView mGridView;

    /**
     * Entries from the latest successful load, which the grid shows and the tap handlers index by
     * position.
     */
    private List<PractiseMusicTeacherEntity> mListData = new ArrayList<>();
    private MusicListTeacherPresenter musicListPresenter;

    public ClassFragment parentFragment;
    private PullToRefreshView refreshView;
    private Context mContext;

    private ClassMusicTeacherAdapter mAdapter;

    private int pageNum = 1;
    private int totalCount = 0;

    private boolean parentFresh = false;
    /**
     * Instrument code sent to the presenter; set by the constructor, obtainData and
     * refreshByParentS, and reused by the refresh button and refreshByParent.
     */
    private String typeId;


    /** For the fragment manager when it recreates the page; the parent then builds its pages anew. */
    public ClassMusicTeacherView() {
    }

    /**
     * Used by the parent page; obtainData later overwrites the code given here with the one stored
     * in preferences.
     */
    public ClassMusicTeacherView(Context context, ClassFragment fragment, String typeid) {
        mContext = context;
        parentFragment = fragment;
        typeId = typeid;
    }

    /**
     * Switches between the grid and the no-data view by whether mListData has entries; with
     * entries it builds a new adapter over the current list and sets a tap handler that sends the
     * same extras as the one set in initView.
     */
    private void refreshListData(){
        if(mListData != null && mListData.size()>0){
            noDataView.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
            mAdapter = new ClassMusicTeacherAdapter(mContext,mListData);
            mGridView.setAdapter(mAdapter);
            mGridView.setOnItemClickListener((adapterView, view, i, l) -> {
                // The position is checked against the list size, so a tap that arrives after the
                // list was swapped for a shorter one starts nothing.
                if(mListData != null && mListData.size() > i){
                    Intent intent = new Intent();
                    intent.setClass(mContext, MusicScoreDetailsTeacherActivity.class);
                    intent.putExtra("title",mListData.get(i).getName());
                    intent.putExtra("details", mListData.get(i));
                    intent.putExtra("type", "qt");
                    // Missing audio paths become empty strings in the bm and ym extras, while pdf
                    // and name are passed as they are and may be null.
                    if(mListData.get(i).accompanyMusicFilePath != null){
                        intent.putExtra("bm",mListData.get(i).getAccompanyMusicFilePath());
                    }else {
                        intent.putExtra("bm","");
                    }
                    if(mListData.get(i).getOriginalMusicFilePath() != null){
                        intent.putExtra("ym",mListData.get(i).getOriginalMusicFilePath());
                    }else {
                        intent.putExtra("ym","");
                    }
                    intent.putExtra("pdf",mListData.get(i).getDescriptionFilePath());
                    intent.putExtra("name",mListData.get(i).getDescriptionFileName());
                    mContext.startActivity(intent);
                }
            });
        }else {
            noDataView.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        }
    }

    /**
     * The presenter is asked for the full list of the given code; either callback closes the
     * dialog, so it never stays open after a reply.
     */
    private void initData(String typeId , boolean isShowProgressDialog){
        if(isShowProgressDialog){
            showLoadingDialog();
        }
        musicListPresenter.getMusicMineSelfList(typeId);
    }

    /**
     * Silent reload with the kept typeId, without the loading dialog.
     */
    public void refreshByParent(){
        initData(typeId,false);
    }

    /**
     * The given id is kept, so the refresh button loads the same instrument.
     */
    public void refreshByParentS(String typeid){
        LogUtil.d("xyz乐器id" + typeid);
        typeId = typeid;
        initData(typeid,true);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        refreshView.onFooterRefreshComplete();
    }

    /**
     * Unlike refreshByParentS, this does not update typeId, so the refresh button keeps using the
     * earlier code.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Pull-down reads the instrument code from preferences.
        initData(PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_CODE", ""),false);
    }

    @Override
    protected void initView() {
        // The presenter has to exist before obtainData or any refresh calls initData, which uses
        // it without a null check.
        musicListPresenter = new MusicListTeacherPresenter(this);
        noDataView = findViewById(R.id.no_date_view);
        refreshView = (PullToRefreshView) findViewById(R.id.fresh_list_refresh_view);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setFooterViewVisibility(View.VISIBLE);

        mGridView = (GridView)findViewById(R.id.class_gridView);
        // An adapter over the still empty list is attached at once, so the grid is usable before
        // the first response; refreshListData replaces it later.
        mAdapter = new ClassMusicTeacherAdapter(mContext,mListData);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(mListData != null && mListData.size() > i){
                    Intent intent = new Intent();
                    intent.setClass(mContext, MusicScoreDetailsTeacherActivity.class);
                    intent.putExtra("title",mListData.get(i).getName());
                    intent.putExtra("details", mListData.get(i));
                    intent.putExtra("type", "qt");
                    if(mListData.get(i).getAccompanyMusicFilePath() != null){
                        intent.putExtra("bm",mListData.get(i).getAccompanyMusicFilePath());
                    }else {
                        intent.putExtra("bm","");
                    }
                    if(mListData.get(i).getOriginalMusicFilePath() != null){
                        intent.putExtra("ym",mListData.get(i).getOriginalMusicFilePath());
                    }else {
                        intent.putExtra("ym","");
                    }
                    intent.putExtra("pdf",mListData.get(i).getDescriptionFilePath());
                    intent.putExtra("name",mListData.get(i).getDescriptionFileName());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void obtainData() {
        // The page may be built after the instrument changed, so the current one is read.
        typeId = PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_CODE", "");
        initData( typeId, true);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.refresh_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads with the kept typeId and shows the loading dialog.
                pageNum = 1;
                initData(typeId,true);
            }
        });
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_class_item;
    }

    @Override
    public void getMusicListSuccess(PractiseMusicTeacherEntity[] practiseMusicEntities) {
        mListData = new ArrayList<>();
        // Arrays.asList gives a fixed-size list backed by the response array, so mListData can be
        // replaced later but not appended to.
        mListData = Arrays.asList(practiseMusicEntities);
        refreshListData();
        dismissLoadingDialog();
        refreshView.onHeaderRefreshComplete();
        // Marks the footer as ended because this list arrives whole.
        refreshView.setFooterViewEnd(true);
    }

    @Override
    public void getMusicListFail(int code, String message) {
        // On failure the previous list and views stay as they were; only the spinner and the
        // dialog are closed.
        refreshView.onHeaderRefreshComplete();
        dismissLoadingDialog();
    }

}
