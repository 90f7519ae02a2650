/*
 * Shows one page of practice catalog nodes for the type code given at construction, loaded through
 * PractisePresenter. The initial load, the refresh button, a pull on the header and
 * refreshByParent all go through initData, which asks the presenter for the node list of typeId.
 * The presenter answers through getPractiseNodeSuccess or getPractiseNodeFail. On success the list
 * is replaced and refreshListData rebuilds the adapter or shows the no-data view. Tapping a row
 * opens a further node list when the node has children, otherwise a detail list, passing the
 * node's label and code.
 */
package com.syrovio.garden.teacher.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.PractiseItemEntity;
import com.syrovio.garden.teacher.model.entity.PractiseItemPageEntity;
import com.syrovio.garden.teacher.model.entity.PractiseNodeEntity;
import com.syrovio.garden.teacher.model.entity.PractiseRootEntity;
import com.syrovio.garden.teacher.presenter.PractisePresenter;
import com.syrovio.garden.teacher.presenter.iview.IPractiseView;
import com.syrovio.garden.teacher.util.FastClickUtil;
import com.syrovio.garden.teacher.view.activity.PractiseDetailListActivity;
import com.syrovio.garden.teacher.view.activity.PractiseNodeListActivity;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.adapter.PractiseFragmentItemAdapter;
import com.syrovio.garden.teacher.view.fragment.base.BaseFragment;
import com.syrovio.garden.teacher.view.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PractiseViewItemView extends BaseFragment implements IPractiseView, PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener {

    private Context mContext;

    private ListView mListView;

    private View noDataView;

    public PractiseFragment parentFragment;

    public BaseActivity parentActivity;

    private PractiseFragmentItemAdapter mAdapter;

    private int typeId;

    private PractisePresenter mPractisePresenter;

    private List<PractiseNodeEntity> mListData = new ArrayList<PractiseNodeEntity>();

    private PullToRefreshView refreshView;

    /** For the fragment manager when it recreates the page; the parent then builds its pages anew. */
    public PractiseViewItemView() {
    }

    /**
     * The activity stored here launches the row screens, the context feeds the adapter, and code
     * becomes typeId for every fetch; the no-argument constructor leaves all of these unset.
     */
    public PractiseViewItemView(Context context, BaseActivity activity, PractiseFragment fragment, int code) {
        this.mContext = context;
        this.parentFragment = fragment;
        this.parentActivity = activity;
        this.typeId = code;

    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_practise_item;
    }

    @Override
    protected void initView() {
        mPractisePresenter = new PractisePresenter(this);
        noDataView = this.findViewById(R.id.no_date_view);
        refreshView = (PullToRefreshView) this.findViewById(R.id.fresh_list_refresh_view);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        // The footer is hidden because the whole node list arrives in one response and there is no
        // further page to pull.
        refreshView.setFooterViewVisibility(View.GONE);
        mListView = (ListView) this.findViewById(R.id.fresh_list_view);
        // The adapter starts over the empty initial list; the rows appear once
        // getPractiseNodeSuccess supplies data.
        mAdapter = new PractiseFragmentItemAdapter(mContext, PractiseViewItemView.this, mListData);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Returns early when isTooFast reports true, so a quick repeat tap does not launch
                // a second screen.
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                // A position at or past the current list size is ignored rather than read, so a
                // tap can never index beyond mListData.
                if (mListData != null && mListData.size() > position) {
                    // A node with sub-entries, for example subSize 3, opens another node list for
                    // its code; subSize 0 goes straight to the detail list. Both branches send the
                    // same two extras.
                    if (mListData.get(position).getSubSize() > 0) {
                        Intent intent = new Intent();
                        intent.setClass(parentActivity, PractiseNodeListActivity.class);
                        intent.putExtra("INTENT_NAME_KEY", mListData.get(position).getCatalogLabel());
                        intent.putExtra("INTENT_ID_KEY", mListData.get(position).getCatalogCode());
                        parentActivity.startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(parentActivity, PractiseDetailListActivity.class);
                        intent.putExtra("INTENT_NAME_KEY", mListData.get(position).getCatalogLabel());
                        intent.putExtra("INTENT_ID_KEY", mListData.get(position).getCatalogCode());
                        parentActivity.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    protected void obtainData() {
        initData(true);
    }

    @Override
    protected void initEvent() {
        this.findViewById(R.id.refresh_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                initData(true);
            }
        });

    }

    /**
     * Chooses between the list and the no-data view by list size; a null or zero-length list shows
     * only the no-data view.
     */
    private void refreshListData() {
        if (mListData != null && mListData.size() > 0) {
            noDataView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            // mListData was reassigned to a new list object before this call, so a fresh adapter
            // is built over it rather than relying on the one made in initView.
            mAdapter = new PractiseFragmentItemAdapter(mContext, PractiseViewItemView.this, mListData);
            mListView.setAdapter(mAdapter);
            // The click listener is set again with the same branching as in initView.
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (FastClickUtil.isTooFast()) {
                        return;
                    }
                    if (mListData != null && mListData.size() > position) {
                        if (mListData.get(position).getSubSize() > 0) {
                            Intent intent = new Intent();
                            intent.setClass(parentActivity, PractiseNodeListActivity.class);
                            intent.putExtra("INTENT_NAME_KEY", mListData.get(position).getCatalogLabel());
                            intent.putExtra("INTENT_ID_KEY", mListData.get(position).getCatalogCode());
                            parentActivity.startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(parentActivity, PractiseDetailListActivity.class);
                            intent.putExtra("INTENT_NAME_KEY", mListData.get(position).getCatalogLabel());
                            intent.putExtra("INTENT_ID_KEY", mListData.get(position).getCatalogCode());
                            parentActivity.startActivity(intent);
                        }
                    }
                }
            });
        } else {
            noDataView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }

    }

    /**
     * The pull-to-refresh paths pass false because the header already shows progress. Both
     * presenter callbacks dismiss the loading dialog whether or not it was shown.
     */
    private void initData(boolean isShowProgressDialog) {
        if (isShowProgressDialog) {
            showLoadingDialog();
        }
        mPractisePresenter.getPractiseNodeList(typeId);
    }

    /**
     * Reloads without the loading dialog, for the parent fragment to trigger.
     */
    public void refreshByParent() {
        initData(false);
    }

    @Override
    public void getPractiseRootSuccess(PractiseRootEntity[] practiseTabEntity) {

    }

    @Override
    public void getPractiseRootFail(int ret, String msg) {
    }

    @Override
    public void getPractiseItemSuccess(PractiseItemPageEntity practiseItemEntity, boolean fetchMore) {

    }

    @Override
    public void getPractiseItemFail(int ret, String msg) {

    }

    @Override
    public void getPractiseItemDetailSuccess(PractiseItemEntity practiseItemEntity) {
    }

    @Override
    public void getPractiseItemDetailFail(int ret, String msg) {

    }


    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // With no paging, a footer pull only ends the footer's refreshing state.
        refreshView.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        initData(false);
    }

    @Override
    public void getPractiseNodeSuccess(PractiseNodeEntity[] practiseNodeEntities) {
        mListData = new ArrayList<PractiseNodeEntity>();
        // Arrays.asList returns a fixed-size list backed by the response array, so later code must
        // not add or remove items.
        mListData = Arrays.asList(practiseNodeEntities);
        refreshListData();
        // The dialog and the header spinner are cleared only after the list is redrawn.
        // setFooterViewEnd(true) marks that no more items follow.
        dismissLoadingDialog();
        refreshView.onHeaderRefreshComplete();
        refreshView.setFooterViewEnd(true);
    }

    @Override
    public void getPractiseNodeFail(int ret, String msg) {
        // On failure the previous list and its visibility stay as they were; only the progress
        // indicators are cleared.
        refreshView.onHeaderRefreshComplete();
        dismissLoadingDialog();
    }
}
