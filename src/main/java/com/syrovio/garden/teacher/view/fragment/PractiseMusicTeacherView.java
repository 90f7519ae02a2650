/*
 * Shows the score-library page: it loads the music entries for one instrument code through the
 * presenter and lists them in a pull-to-refresh list, or shows a no-data view when the result is
 * empty. On the first load the code is read from preferences. Later loads come from the refresh
 * button, the pull gesture, or the parent through refreshByParent and refreshByParentS. Each
 * successful load replaces mListData and rebuilds the adapter, and tapping a row opens the score
 * detail screen with that entry's data.
 */
package com.syrovio.garden.teacher.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.PractiseMusicTeacherEntity;
import com.syrovio.garden.teacher.presenter.MusicListTeacherPresenter;
import com.syrovio.garden.teacher.presenter.iview.IMusicListTeacherView;
import com.syrovio.garden.teacher.util.FastClickUtil;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.view.activity.MusicScoreDetailsTeacherActivity;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.adapter.PractiseMusicTeacherAdapter;
import com.syrovio.garden.teacher.view.fragment.base.BaseFragment;
import com.syrovio.garden.teacher.view.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PractiseMusicTeacherView extends BaseFragment
        implements IMusicListTeacherView, PullToRefreshView.OnHeaderRefreshListener
        , PullToRefreshView.OnFooterRefreshListener {
    private PullToRefreshView refreshView;
    private ListView mListView;
    private PractiseMusicTeacherAdapter mAdapter;
    private MusicListTeacherPresenter musicListPresenter;


    private View noDataView;

    private List<PractiseMusicTeacherEntity> mListData = new ArrayList<>();

    /**
     * Context passed in by the parent; used for the adapter and to start the detail screen.
     */
    private Context mContext;
    public PractiseFragment parentFragment;
    public BaseActivity parentActivity;
    private String typeId;


    /** For the fragment manager when it recreates the page; the parent then builds its pages anew. */
    public PractiseMusicTeacherView() {
    }

    /**
     * typeId is the instrument code of the latest load. Refresh-button and refreshByParent loads use
     * it.
     */
    public PractiseMusicTeacherView(Context context, BaseActivity baseActivity, PractiseFragment parentFragment, String typeId) {
        this.mContext = context;
        this.parentFragment = parentFragment;
        this.parentActivity = baseActivity;
        this.typeId = typeId;

    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_practise_item;
    }

    /**
     * The footer is hidden because the list loads in a single request with no further pages.
     */
    @Override
    protected void initView() {
        musicListPresenter = new MusicListTeacherPresenter(this);
        noDataView = findViewById(R.id.no_date_view);

        refreshView = (PullToRefreshView) findViewById(R.id.fresh_list_refresh_view);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setFooterViewVisibility(View.GONE);

        mListView = (ListView) findViewById(R.id.fresh_list_view);
        mAdapter = new PractiseMusicTeacherAdapter(mContext, this, mListData);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //避免用户频繁点击列表
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                if (mListData != null && mListData.size() > position) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, MusicScoreDetailsTeacherActivity.class);
                    intent.putExtra("title",mListData.get(position).getName());
                    intent.putExtra("details", mListData.get(position));
                    intent.putExtra("type", "qt");
                    if(mListData.get(position).getAccompanyMusicFilePath()!=null){
                        intent.putExtra("bm",mListData.get(position).getAccompanyMusicFilePath());
                    }else{
                        intent.putExtra("bm","");
                    }

                    if(mListData.get(position).getOriginalMusicFilePath()!=null){
                        intent.putExtra("ym",mListData.get(position).getOriginalMusicFilePath());
                    }else{
                        intent.putExtra("ym","");
                    }

                    intent.putExtra("pdf",mListData.get(position).getDescriptionFilePath());
                    intent.putExtra("name",mListData.get(position).getDescriptionFileName());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void obtainData() {
        // The page may be built after the instrument changed, so the current one is read.
        typeId = PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_CODE", "");
        initData(typeId, true);

    }

    @Override
    protected void initEvent() {
        findViewById(R.id.refresh_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //避免用户频繁点击
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                initData(typeId, true);
            }
        });
    }

    /**
     * Every load goes through here. showLoading is false for the pull gesture, which has its own
     * indicator, and for refreshByParent; both reply callbacks dismiss the dialog.
     */
    private void initData(String instrument, boolean showLoading) {
        if (showLoading) {
            showLoadingDialog();
        }
        musicListPresenter.getMusicList(instrument);
    }

    @Override
    public void getMusicListSuccess(PractiseMusicTeacherEntity[] practiseMusicEntities) {
        mListData = new ArrayList<>();

        mListData = Arrays.asList(practiseMusicEntities);


        refreshListData();

        dismissLoadingDialog();
        refreshView.onHeaderRefreshComplete();
        refreshView.setFooterViewEnd(true);

    }

    @Override
    public void getMusicListFail(int errorType, String errorMsg) {
        refreshView.onHeaderRefreshComplete();
        dismissLoadingDialog();
    }

    /**
     * A new adapter and click listener are set because mListData is now a different list object
     * from the one given to the first adapter. Null or empty data shows the no-data view instead
     * of the list.
     */
    private void refreshListData() {
        if (mListData != null && mListData.size() > 0) {
            noDataView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            mAdapter = new PractiseMusicTeacherAdapter(mContext, this, mListData);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //避免用户频繁点击列表
                    if (FastClickUtil.isTooFast()) {
                        return;
                    }
                    if (mListData != null && mListData.size() > position) {

                        Intent intent = new Intent();
                        intent.setClass(mContext, MusicScoreDetailsTeacherActivity.class);
                        intent.putExtra("title",mListData.get(position).getName());
                        intent.putExtra("details", mListData.get(position));
                        intent.putExtra("type", "qt");
                        if(mListData.get(position).getAccompanyMusicFilePath()!=null){
                            intent.putExtra("bm",mListData.get(position).getAccompanyMusicFilePath());
                        }else{
                            intent.putExtra("bm","");
                        }

                        if(mListData.get(position).getOriginalMusicFilePath()!=null){
                            intent.putExtra("ym",mListData.get(position).getOriginalMusicFilePath());
                        }else{
                            intent.putExtra("ym","");
                        }

                        intent.putExtra("pdf",mListData.get(position).getDescriptionFilePath());
                        intent.putExtra("name",mListData.get(position).getDescriptionFileName());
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
    public void onHeaderRefresh(PullToRefreshView view) {
        initData(PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_CODE",""), false);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        refreshView.onFooterRefreshComplete();
    }

    /**
     * Reloads the stored typeId without showing a dialog.
     */
    public void refreshByParent() {
        initData(typeId, false);
    }

    public void refreshByParentS(String instrument_code) {
        // Loads the given code and keeps it for the refresh button.
        typeId = instrument_code;
        initData(instrument_code, true);
    }
}
