/*
 * Lets the user pick an instrument, an age group and a level, then saves that choice through the
 * presenter and opens the main screen. Loading is a chain: the instrument catalogue request, then
 * the level list, then the age list, each started from the previous step's success or failure
 * callback. Because of this, the loading dialog and pull-down indicator close only at the age
 * step. The three picks live in mChooseInstrument, mChooseAge and mChooseLevel; the save button
 * checks them before calling editGuideInfo, and a successful save copies them into preferences.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.GuideBaseEntity;
import com.syrovio.garden.teacher.model.entity.InstrumentChildEntity;
import com.syrovio.garden.teacher.model.entity.InstrumentEntity;
import com.syrovio.garden.teacher.presenter.InstrumentPresenter;
import com.syrovio.garden.teacher.presenter.iview.IInstrumentView;
import com.syrovio.garden.teacher.util.FastClickUtil;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.util.StringUtils;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.adapter.GuideBaseGridAdapter;
import com.syrovio.garden.teacher.view.adapter.InstrumentGuideListAdapter;
import com.syrovio.garden.teacher.view.widget.NoScrollGridView;
import com.syrovio.garden.teacher.view.widget.NoScrollListView;
import com.syrovio.garden.teacher.view.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 开始指导页面
 */

public class GuideActivity extends BaseActivity implements IInstrumentView
        , PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    private Context mContext;
    private NoScrollGridView mAgeGridView;
    private List<GuideBaseEntity> mAgeData = new ArrayList<>();
    private GuideBaseGridAdapter mAgeAdapter;
    private NoScrollListView mInstrumentListView;
    private List<InstrumentEntity> mInstrumentData = new ArrayList<>();
    private InstrumentGuideListAdapter mInstrumentAdapter;
    private NoScrollGridView mLevelGridView;
    private List<GuideBaseEntity> mLevelData = new ArrayList<>();
    private GuideBaseGridAdapter mLevelAdapter;

    private InstrumentPresenter mInstrumentPresenter;
    private PullToRefreshView refreshView;
    /**
     * Current picks; each stays null until the user taps an item and afterwards holds the last
     * tapped entity.
     */
    private GuideBaseEntity mChooseAge;
    private InstrumentChildEntity mChooseInstrument;
    private GuideBaseEntity mChooseLevel;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_guide);
    }

    @Override
    protected void initView() {
        mInstrumentPresenter = new InstrumentPresenter(this);
        mContext = this;
        refreshView = findViewById(R.id.fresh_list_refresh_view);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        // The footer is hidden, and onFooterRefresh only closes it, because all three lists load
        // whole with no paging.
        refreshView.setFooterViewVisibility(View.GONE);
        mAgeGridView = findViewById(R.id.guide_age_gridView);
        mInstrumentListView = findViewById(R.id.guide_instrument_listView);
        mLevelGridView = findViewById(R.id.guide_level_gridView);
    }

    @Override
    protected void obtainData() {
        initData();
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.top_back_tl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.top_right_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks stop at the first missing pick, so each tap shows only one hint toast,
                // checking instrument first, then age, then level.
                if (mChooseInstrument == null || StringUtils.isEmpty(mChooseInstrument.getInstrumentCode())){
                    ToastUtil.show(getString(R.string.choose_instrument_tip));
                }else if (mChooseAge == null || StringUtils.isEmpty(mChooseAge.getName())){
                    ToastUtil.show(getString(R.string.choose_age_tip));
                }else if (mChooseLevel == null || StringUtils.isEmpty(mChooseLevel.getName())){
                    ToastUtil.show(getString(R.string.choose_level_tip));
                }else {
                    // editGuideInfoSuccess or editGuideInfoFail closes this dialog.
                    showLoadingDialog();
                    // new Integer parses the age, instrument and level code strings. A non-numeric
                    // code throws NumberFormatException here.
                    mInstrumentPresenter.editGuideInfo(PreferenceUtil.getString(GuideActivity.this, "KEY_USER_UID", ""),mChooseAge.getName(),new Integer(mChooseAge.getValue()),mChooseInstrument.getInstrumentName(),new Integer(mChooseInstrument.getInstrumentCode()),mChooseLevel.getName(),new Integer(mChooseLevel.getValue()));
                }
            }
        });

    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        refreshView.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Pull-down reruns the whole catalogue, level and age chain, and the indicator closes when
        // the age step finishes.
        initData();
    }

    /**
     * Starts the chain; getAgeListSuccess or getAgeListFail dismisses the dialog opened here.
     */
    private void initData() {
        showLoadingDialog();
        mInstrumentPresenter.getInstrumentCatelog();
    }



    /**
     * Rebuilds both the age and level grids from the current lists and rewires their tap handlers.
     * It runs after the level list arrives and again after the age list arrives, so on first load
     * the age grid is first built over the previous, initially empty, age data.
     */
    private void refreshListData() {
        mAgeAdapter = new GuideBaseGridAdapter(mContext,mAgeData);
        mAgeGridView.setAdapter(mAgeAdapter);
        mAgeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                if (mAgeData != null && mAgeData.size() > position) {
                    // Tapping an item that is already checked changes nothing, so a pick can be
                    // switched but never cleared. Otherwise every item is unchecked before the
                    // tapped one is checked, so at most one stays checked. Example: with age items
                    // A and B and A checked, tapping B leaves only B checked and makes B
                    // mChooseAge.
                    if (!mAgeData.get(position).isCheck()) {
                        for (int i = 0; i < mAgeData.size(); i++) {
                            mAgeData.get(i).setCheck(false);
                        }
                        mAgeData.get(position).setCheck(true);
                        mChooseAge = mAgeData.get(position);
                    }
                    mAgeAdapter.updateData(mAgeData);
                }
            }
        });

        mLevelAdapter = new GuideBaseGridAdapter(mContext,mLevelData);
        mLevelGridView.setAdapter(mLevelAdapter);
        mLevelGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                if (mLevelData != null && mLevelData.size() > position) {
                    // Applies the same single-choice rule as the age grid, here to levels and
                    // mChooseLevel.
                    if (!mLevelData.get(position).isCheck()) {
                        for (int i = 0; i < mLevelData.size(); i++) {
                            mLevelData.get(i).setCheck(false);
                        }
                        mLevelData.get(position).setCheck(true);
                        mChooseLevel = mLevelData.get(position);
                    }
                    mLevelAdapter.updateData(mLevelData);
                }
            }
        });
    }

    @Override
    public void getInstrumentListSuccess(InstrumentEntity[] list) {
        // Replaces the catalogue list, redraws the instrument list and moves on to the level
        // request; the footer is marked ended because nothing is paged.
        mInstrumentData = new ArrayList<>();
        mInstrumentData.addAll(Arrays.asList(list));
        refreshInstrumentList();
        mInstrumentPresenter.getGuideLevelList();
        refreshView.setFooterViewEnd(true);
    }

    @Override
    public void getInstrumentListFail(int status, String desc) {
        // A catalogue failure still continues the chain, so the dialog and pull indicator are
        // released at the age step.
        mInstrumentPresenter.getGuideLevelList();
    }

    @Override
    public void getAgeListSuccess(GuideBaseEntity[] list) {
        dismissLoadingDialog();
        refreshView.onHeaderRefreshComplete();
        mAgeData = new ArrayList<>();
        mAgeData.addAll(Arrays.asList(list));
        refreshListData();
    }

    @Override
    public void getAgeListFail(int status, String desc) {
        dismissLoadingDialog();
        refreshView.onHeaderRefreshComplete();
    }

    @Override
    public void getLevelListSuccess(GuideBaseEntity[] list) {
        mLevelData = new ArrayList<>();
        mLevelData.addAll(Arrays.asList(list));
        refreshListData();
        mInstrumentPresenter.getGuideAgeList();
    }

    @Override
    public void getLevelListFail(int status, String desc) {
        // Continues to the age request even on failure, for the same reason.
        mInstrumentPresenter.getGuideAgeList();
    }

    @Override
    public void editGuideInfoSuccess(String result) {
        // The picks were all non-null when the save button sent the request. The age and level
        // values are stored as text through string concatenation.
        dismissLoadingDialog();
        PreferenceUtil.putString(mContext,"KEY_CUR_INSTRUMENT_NAME",mChooseInstrument.getInstrumentName());
        PreferenceUtil.putString(mContext,"KEY_CUR_INSTRUMENT_CODE",mChooseInstrument.getInstrumentCode());
        PreferenceUtil.putString(mContext,"KEY_CUR_AGE_GROUP_NAME",mChooseAge.getName());
        PreferenceUtil.putString(mContext,"KEY_CUR_AGE_GROUP_CODE",mChooseAge.getValue()+"");
        PreferenceUtil.putString(mContext,"KEY_CUR_LEVEL_NAME",mChooseLevel.getName());
        PreferenceUtil.putString(mContext,"KEY_CUR_LEVEL_CODE",mChooseLevel.getValue()+"");
        Intent intent = new Intent();
        // finish closes this screen after MainActivity starts, so back does not return here.
        intent.setClass(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void editGuideInfoFail(int status, String desc) {
        dismissLoadingDialog();
        ToastUtil.show(R.string.choose_save_fail);
    }

    /**
     * Walks every instrument in every catalogue group, checking those whose code equals
     * instrumentId and unchecking the rest, then rebuilds the list so the marks show. When several
     * entries share the code, all are checked and the last becomes mChooseInstrument; with no
     * match, all are unchecked and the previous pick stays.
     */
    public void changeInstrumentChoose(String instrumentId){
        for (int i = 0;i < mInstrumentData.size();i++){
            for (int j = 0;j<mInstrumentData.get(i).getInstrumentList().size();j++){
                if (mInstrumentData.get(i).getInstrumentList().get(j).getInstrumentCode().equals(instrumentId)){
                    mInstrumentData.get(i).getInstrumentList().get(j).setCheck(true);
                    mChooseInstrument = mInstrumentData.get(i).getInstrumentList().get(j);
                }else{
                    mInstrumentData.get(i).getInstrumentList().get(j).setCheck(false);
                }
            }
        }
        refreshInstrumentList();
    }

    /**
     * Builds a new adapter over mInstrumentData on each call instead of notifying the old one.
     */
    public void refreshInstrumentList(){
        mInstrumentAdapter = new InstrumentGuideListAdapter(this,mInstrumentData);
        mInstrumentListView.setAdapter(mInstrumentAdapter);
    }

}
