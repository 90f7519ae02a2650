/*
 * Shows one level of a practice catalog tree. It reads a parent name and code from the launching
 * Intent, asks PractisePresenter for that parent's child nodes, and lists them. The presenter
 * answers through the IPractiseView callbacks; only the two node callbacks act here, rebuilding
 * the adapter from the returned array and closing the pull-down and loading states. Tapping a node
 * opens this same activity again when the node has children, otherwise PractiseDetailListActivity,
 * passing the node's label and code under the same two extra keys, so the tree is walked one
 * activity per level. Pull-down and the refresh button reload the list; pull-up only closes its
 * footer.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.PractiseItemEntity;
import com.syrovio.garden.teacher.model.entity.PractiseItemPageEntity;
import com.syrovio.garden.teacher.model.entity.PractiseNodeEntity;
import com.syrovio.garden.teacher.model.entity.PractiseRootEntity;
import com.syrovio.garden.teacher.presenter.PractisePresenter;
import com.syrovio.garden.teacher.presenter.iview.IPractiseView;
import com.syrovio.garden.teacher.util.FastClickUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.adapter.PractiseNodeListAdapter;
import com.syrovio.garden.teacher.view.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 练习子目录
 */

public class PractiseNodeListActivity extends BaseActivity implements IPractiseView, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    private Context mContext;
    private ListView mListView;
    private PullToRefreshView refreshView;
    private PractiseNodeListAdapter mAdapter;
    private PractisePresenter mPractisePresenter;
    private TextView mTitleText;
    private String mParentName; // 父级标题
    /**
     * Defaults to -1 when the launching Intent has no INTENT_ID_KEY extra, and is sent as is to
     * the presenter.
     */
    private int mParentCode; // 父级code
    private View noDataView;
    /**
     * Replaced by a new list on each successful load, so the click listeners read this field at
     * click time rather than holding an old list.
     */
    private List<PractiseNodeEntity> mListData = new ArrayList<>();

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_practise_detail_list);
    }

    @Override
    protected void initView() {
        // Passing this activity makes it the receiver of the IPractiseView callbacks below.
        mPractisePresenter = new PractisePresenter(this);
        mContext = this;

        mParentName = getIntent().getStringExtra("INTENT_NAME_KEY");
        mParentCode = getIntent().getIntExtra("INTENT_ID_KEY", -1);

        noDataView = findViewById(R.id.no_date_view);
        refreshView = findViewById(R.id.fresh_list_refresh_view);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        // The node request takes no page number, so a whole level arrives in one response and the
        // pull-up footer is hidden.
        refreshView.setFooterViewVisibility(View.GONE);


        mTitleText = findViewById(R.id.top_back_text);
        mListView = findViewById(R.id.fresh_list_view);
        mAdapter = new PractiseNodeListAdapter(mContext, mListData);
        mListView.setAdapter(mAdapter);

        // This listener serves the initial empty adapter; refreshListData installs an equivalent
        // one whenever data arrives.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps that FastClickUtil judges too close to the previous one are dropped, so a
                // quick double tap does not start two activities.
                if (FastClickUtil.isTooFast()) {
                    return;
                }

                // Positions beyond the current list are skipped, since mListData can be replaced
                // after the adapter was set.
                if (null != mListData && mListData.size() > position) {
                    // 子目录数大于0 则跳转子目录
                    if (mListData.get(position).getSubSize() > 0) {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), PractiseNodeListActivity.class);
                        // The child gets the same extra keys that initView reads, so the new
                        // instance loads this node's own children.
                        intent.putExtra("INTENT_NAME_KEY", mListData.get(position).getCatalogLabel());
                        intent.putExtra("INTENT_ID_KEY", mListData.get(position).getCatalogCode());
                        startActivity(intent);
                    } else { // 跳转最终列表界面
                        Intent intent = new Intent();
                        intent.setClass(getContext(), PractiseDetailListActivity.class);
                        intent.putExtra("INTENT_NAME_KEY", mListData.get(position).getCatalogLabel());
                        intent.putExtra("INTENT_ID_KEY", mListData.get(position).getCatalogCode());
                        startActivity(intent);
                    }

                }

            }
        });


        // The title is the parent's label, or null when the launching Intent had no name extra.
        mTitleText.setText(mParentName);
    }

    @Override
    protected void obtainData() {
        // The first load shows the loading dialog; pull-down reloads pass false because the header
        // already shows progress.
        initData(true);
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
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                initData(true);
            }
        });
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The node list has no further pages, so the pull-up gesture is closed at once.
        refreshView.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        initData(false);
    }

    @Override
    public void getPractiseRootFail(int errorCode, String errorMessage) {

    }

    @Override
    public void getPractiseRootSuccess(PractiseRootEntity[] practiseTabEntity) {

    }

    @Override
    public void getPractiseNodeFail(int errorCode, String errorMessage) {
        // On failure the header spinner and dialog are closed and the no-data view is shown, while
        // mListData and the adapter keep any earlier items.
        refreshView.onHeaderRefreshComplete();
        dismissLoadingDialog();
        noDataView.setVisibility(View.VISIBLE);
        refreshView.setFooterViewEnd(true);
    }

    @Override
    public void getPractiseNodeSuccess(PractiseNodeEntity[] PractiseNodeEntity) {
        mListData = new ArrayList<>();
        // Arrays.asList wraps the returned array in a fixed-size list backed by it, which becomes
        // the adapter's data; an empty array sends refreshListData to its no-data branch.
        mListData = Arrays.asList(PractiseNodeEntity);
        refreshListData();
        dismissLoadingDialog();
        refreshView.onHeaderRefreshComplete();
        noDataView.setVisibility(View.GONE);
        // Marks the footer as finished because no further page exists.
        refreshView.setFooterViewEnd(true);
    }

    @Override
    public void getPractiseItemFail(int errorCode, String errorMessage) {

    }

    @Override
    public void getPractiseItemSuccess(PractiseItemPageEntity practiseItemEntity, boolean isFooter) {

    }

    @Override
    public void getPractiseItemDetailFail(int errorCode, String errorMessage) {

    }

    @Override
    public void getPractiseItemDetailSuccess(PractiseItemEntity practiseItemEntity) {

    }

    /**
     * isShowProgressDialog decides whether the modal loading dialog appears; both node callbacks
     * dismiss it.
     */
    private void initData(boolean isShowProgressDialog) {
        if (isShowProgressDialog) {
            showLoadingDialog();
        }
        mPractisePresenter.getPractiseNodeList(mParentCode);
    }

    private void refreshListData() {
        // A new adapter is built rather than updating the old one because mListData is a different
        // list object after every load.
        if (null != mListData && mListData.size() > 0) {
            noDataView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            mAdapter = new PractiseNodeListAdapter(mContext, mListData);
            mListView.setAdapter(mAdapter);

            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (FastClickUtil.isTooFast()) {
                        return;
                    }
                    if (null != mListData && mListData.size() > position) {
                        // 子目录数大于0 则跳转子目录
                        if (mListData.get(position).getSubSize() > 0) {
                            Intent intent = new Intent();
                            intent.setClass(getContext(), PractiseNodeListActivity.class);
                            intent.putExtra("INTENT_NAME_KEY", mListData.get(position).getCatalogLabel());
                            intent.putExtra("INTENT_ID_KEY", mListData.get(position).getCatalogCode());
                            startActivity(intent);
                        } else { // 跳转最终列表界面
                            Intent intent = new Intent();
                            intent.setClass(getContext(), PractiseDetailListActivity.class);
                            intent.putExtra("INTENT_NAME_KEY", mListData.get(position).getCatalogLabel());
                            intent.putExtra("INTENT_ID_KEY", mListData.get(position).getCatalogCode());
                            startActivity(intent);
                        }

                    }

                }
            });
        } else {
            noDataView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
    }

}
