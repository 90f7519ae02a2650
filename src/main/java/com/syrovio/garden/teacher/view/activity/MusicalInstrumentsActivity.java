/*
 * Lets a teacher pick an instrument from a grouped list loaded by InstrumentPresenter. The pick is
 * then either handed back to the quick-create-class screen or saved to the server.
 * getInstrumentListSuccess refills mInstrumentData and marks the instrument whose code is stored
 * in preferences, which also sets mChooseInstrument. The save button reads mChooseInstrument;
 * after a successful server save the same choice is written back to preferences before the screen
 * closes.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.InstrumentChildEntity;
import com.syrovio.garden.teacher.model.entity.InstrumentEntity;
import com.syrovio.garden.teacher.presenter.InstrumentPresenter;
import com.syrovio.garden.teacher.presenter.iview.IInstrumentView;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.util.StringUtils;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.adapter.InstrumentGuideListAdapter;
import com.syrovio.garden.teacher.view.widget.NoScrollListView;
import com.syrovio.garden.teacher.view.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @类名   乐器设置
 *
 */
public class MusicalInstrumentsActivity extends BaseActivity implements IInstrumentView, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener{

    @BindView(R.id.fresh_list_refresh_view)
    PullToRefreshView refreshView;
    @BindView(R.id.instrument_listView)
    NoScrollListView mInstrumentListView;

    private InstrumentGuideListAdapter mInstrumentAdapter;
    private List<InstrumentEntity> mInstrumentData = new ArrayList<>();

    /**
     * Set by changeInstrumentChoose; the save button refuses to proceed while this is null or its
     * code is empty.
     */
    private InstrumentChildEntity mChooseInstrument;

    private InstrumentPresenter mInstrumentPresenter;

    @Override
    protected void initEvent() {

    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_musical_instruments);
    }

    @Override
    protected void initView() {
        initTitleView(R.string.instrument);

        mInstrumentPresenter = new InstrumentPresenter(this);

        // 下拉刷新
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        // Only pull-down reloads; the footer stays hidden and onFooterRefresh just ends any footer
        // refresh at once.
        refreshView.setFooterViewVisibility(View.GONE);
    }

    @Override
    public void obtainData() {
        // The dialog is closed in both the success and the failure callback, as is the header
        // refresh spinner.
        showLoadingDialog();
        mInstrumentPresenter.getInstrumentCatelog();
    }

    @OnClick({R.id.instrument_save_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.instrument_save_btn:
                if (mChooseInstrument != null && !StringUtils.isEmpty(mChooseInstrument.getInstrumentCode())) {
                    // If the screen was launched with the extra "QuickCreateClassActivity" equal
                    // to that same text, it returns name and code as a result instead of saving.
                    // Any other or missing value takes the save path.
                    if (getIntent().getStringExtra("QuickCreateClassActivity") != null && getIntent().getStringExtra("QuickCreateClassActivity").equals("QuickCreateClassActivity")) {//创建课程
                        Intent intent = new Intent(this, QuickCreateClassActivity.class);
                        intent.putExtra("instrumentName", mChooseInstrument.getInstrumentName());
                        intent.putExtra("instrumentCode", mChooseInstrument.getInstrumentCode());
                        // The request-code constant of QuickCreateClassActivity is passed as the
                        // result code, so the caller must check for that value when it receives
                        // the result.
                        setResult(QuickCreateClassActivity.QuickCreateClassActivity_requestCode, intent);
                        finish();
                    } else {//仅更换乐器
                        showLoadingDialog();
                        // new Integer parses the instrument code, so a code that is not a decimal
                        // integer throws NumberFormatException here. The user id comes from
                        // preferences with an empty default.
                        mInstrumentPresenter.editGuideInfo(PreferenceUtil.getString(mContext, "KEY_USER_UID",""), "", 0, mChooseInstrument.getInstrumentName(), new Integer(mChooseInstrument.getInstrumentCode()), "", 0);
                    }
                } else {
                    ToastUtil.show(getString(R.string.choose_instrument_tip));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        refreshView.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        obtainData();
    }

    @Override
    public void getInstrumentListSuccess(InstrumentEntity[] instruments) {
        dismissLoadingDialog();

        refreshView.onHeaderRefreshComplete();

        // The list is cleared and refilled in place, so a pull-to-refresh replaces the groups
        // rather than appending to them.
        mInstrumentData.clear();
        mInstrumentData.addAll(Arrays.asList(instruments));

        // 展示当前乐器
        changeInstrumentChoose(PreferenceUtil.getString(mContext, "KEY_CUR_INSTRUMENT_CODE", ""));
    }

    @Override
    public void getInstrumentListFail(int code, String error) {
        dismissLoadingDialog();
        refreshView.onHeaderRefreshComplete();
    }

    @Override
    public void editGuideInfoSuccess(String info) {
        dismissLoadingDialog();

        // Preferences are updated only after the server confirms, so a failed save leaves the
        // stored instrument unchanged and a later load marks the old one again.
        PreferenceUtil.putString(mContext, "KEY_CUR_INSTRUMENT_NAME", mChooseInstrument.getInstrumentName());
        PreferenceUtil.putString(mContext, "KEY_CUR_INSTRUMENT_CODE", mChooseInstrument.getInstrumentCode());

        finish();
    }

    @Override
    public void editGuideInfoFail(int code, String error) {
        dismissLoadingDialog();
        ToastUtil.show(R.string.choose_save_fail);
    }

    /**
     * Walks every child of every group, checks those whose code equals instrumentId and unchecks
     * the rest. For example, with groups [[A, B], [C]] and id "C", A and B end unchecked while C
     * is checked and chosen. With duplicate codes every match is checked and the last one becomes
     * mChooseInstrument. With no match all are unchecked, but mChooseInstrument keeps its earlier
     * value.
     */
    public void changeInstrumentChoose(String instrumentId) {
        for (int i = 0; i < mInstrumentData.size(); i++) {
            for (int k = 0; k < mInstrumentData.get(i).getInstrumentList().size(); k++) {
                if (mInstrumentData.get(i).getInstrumentList().get(k).getInstrumentCode().equals(instrumentId)) {
                    mInstrumentData.get(i).getInstrumentList().get(k).setCheck(true);
                    mChooseInstrument = mInstrumentData.get(i).getInstrumentList().get(k);
                } else {
                    mInstrumentData.get(i).getInstrumentList().get(k).setCheck(false);
                }
            }
        }
        refreshInstrumentList();
    }

    /**
     * A fresh adapter is built and set on each call, so the list redraws from mInstrumentData with
     * the new check flags.
     */
    public void refreshInstrumentList() {
        mInstrumentAdapter = new InstrumentGuideListAdapter(mContext);
        mInstrumentAdapter.setmList(mInstrumentData);
        mInstrumentListView.setAdapter(mInstrumentAdapter);
    }

}
