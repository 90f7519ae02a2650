/*
 * Lists practice items matching a search text, ten per page, and opens a tapped item's web page.
 * The search text comes from the Intent extra "content" and the scope code from INTENT_ID_KEY;
 * setData passes them with a page number and a footer flag to PractiseSearchListPresenter, which
 * answers through getPractiseListSuccess or getPractiseListFail. pageNum and totalCount are shared
 * by the success callback and onFooterRefresh: the callback advances or resets pageNum only after
 * a page arrives, and the footer handler uses both to decide whether another page exists.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.PractiseItemEntity;
import com.syrovio.garden.teacher.model.entity.PractiseItemPageEntity;
import com.syrovio.garden.teacher.presenter.PractiseSearchListPresenter;
import com.syrovio.garden.teacher.presenter.iview.ISearchPractiseView;
import com.syrovio.garden.teacher.util.DESUtils;
import com.syrovio.garden.teacher.util.FastClickUtil;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.util.StringUtils;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.adapter.PractiseDetailListAdapter;
import com.syrovio.garden.teacher.view.widget.PullToRefreshView;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PractiseSearchActivity extends BaseActivity implements ISearchPractiseView, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {


    /**
     * These fields are filled by PractiseSearchActivity_ViewBinding from the layout ids named in
     * the annotations.
     */
    @BindView(R.id.fresh_list_refresh_view)
    PullToRefreshView refreshView;
    @BindView(R.id.fresh_list_view)
    ListView mListView;
    @BindView(R.id.no_date_view)
    View noDataView;

    private List<PractiseItemEntity> list = new ArrayList<>();
    /**
     * Number of the last page loaded; starts at 1 because obtainData requests page 1.
     */
    private int pageNum = 1;
    /**
     * Total hit count from the latest successful response; together with pageNum it decides
     * whether more pages remain.
     */
    private int totalCount = 0;
    private PractiseDetailListAdapter mAdapter;
    private PractiseSearchListPresenter practiseSearchListPresenter;
    private int mParentCode; // 父级code

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_practise_search);
    }

    @Override
    protected void initView() {
        // The title comes from the "name" extra, kept apart from the search text in "content".
        initTitleView(getIntent().getStringExtra("name"));

        mParentCode = getIntent().getIntExtra("INTENT_ID_KEY", -1);
        practiseSearchListPresenter = new PractiseSearchListPresenter(this);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
    }

    @Override
    protected void obtainData() {

        setData(getIntent().getStringExtra("content"), 1, false);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void getPractiseListSuccess(PractiseItemPageEntity practiseItemPageEntity, boolean isFooter) {
        // pageNum moves only when a response arrives, so a failed pull-up leaves it unchanged and
        // the next pull-up asks for the same page again.
        if (isFooter) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        totalCount = practiseItemPageEntity.getTotalCount();


        if (pageNum == 1) {
            list = new ArrayList<>();
            // Page 1 replaces the list with the response's result list, and refreshListData builds
            // a new adapter for it.
            list = practiseItemPageEntity.getResultList();
            refreshListData();
            dismissLoadingDialog();
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        } else {
            // Later pages are appended to the existing list and handed to the current adapter
            // without rebuilding it.
            list.addAll(practiseItemPageEntity.getResultList());
            mAdapter.refreshData(list);
            dismissLoadingDialog();
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        }

        // Ten items per page is assumed: with totalCount 25, after page 2 the test 25 > 20 keeps
        // the footer open, and after page 3 the test 25 > 30 fails and marks the end.
        if (totalCount > pageNum * 10) {
            refreshView.setFooterViewEnd(false);
        } else {
            refreshView.setFooterViewEnd(true);
        }

    }

    @Override
    public void getPractiseListFail(int errorCode, String errorMessage) {
        // On failure the current list is redrawn, so an empty list shows the no-data view while
        // earlier results stay visible.
        refreshListData();
        dismissLoadingDialog();
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
    }


    private void refreshListData() {
        if (null != list && list.size() > 0) {
            noDataView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            mAdapter = new PractiseDetailListAdapter(mContext, list);
            mListView.setAdapter(mAdapter);

            // The listener reads list at click time, so items from appended pages are clickable
            // without installing a new listener.
            mListView.setOnItemClickListener((parent, view, position, id) -> {
                if (FastClickUtil.isTooFast()) {
                    return;
                }

                if (null != list && list.size() > position) {
                    // Items with an empty keynote show URL cannot be opened and only raise a
                    // toast.
                    if (!StringUtils.isEmpty(list.get(position).getKeynoteShowUrl())) {
                        Intent intent = new Intent();
                        intent.putExtra("INTENT_NAME_KEY", list.get(position).getKeynoteName());
                        // The testkey parameter is this JSON object, UTF-8 encoded and then Base64
                        // encoded with Android's default flags; type, courseId and
                        // courseKnowledgePointId are fixed values and testId is the item's id.
                        JsonObject object = new JsonObject();
                        object.addProperty("type", 2);
                        object.addProperty("courseId", 0);
                        // The stored user id string is parsed into an Integer here, so it has to
                        // hold a decimal number.
                        object.addProperty("userId", new Integer(PreferenceUtil.getString(mContext, "KEY_USER_UID", "")));
                        object.addProperty("testId", list.get(position).getId());
                        object.addProperty("courseKnowledgePointId", 0);
                        String s = Base64.encodeToString(object.toString().getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
                        // URLs containing staffView open OpernWebActivity with clientId,
                        // clientSecretKey and testkey parameters; all other URLs open
                        // HomeworkWebActivity with testkey alone.
                        if (list.get(position).getKeynoteShowUrl().contains("staffView")) {
                            intent.setClass(getContext(), OpernWebActivity.class);
                            try {
                                intent.putExtra("WEBVIEW_URL_KEY", list.get(position).getKeynoteShowUrl() + "?clientId=" + PreferenceUtil.getString(mContext, "KEY_USER_UID", "") + "&clientSecretKey=" + DESUtils.desEncode(PreferenceUtil.getString(mContext, "KEY_USER_UID", "")) + "&testkey=" + s);
                            } catch (Exception e) {
                                e.printStackTrace();
                                intent.putExtra("WEBVIEW_URL_KEY", list.get(position).getKeynoteShowUrl() + "?clientId=" + PreferenceUtil.getString(mContext, "KEY_USER_UID", "") + "&clientSecretKey=" + PreferenceUtil.getString(mContext, "KEY_USER_UID", "") + "&testkey=" + s);
                            }

                        } else {
                            intent.setClass(getContext(), HomeworkWebActivity.class);
                            intent.putExtra("WEBVIEW_URL_KEY", list.get(position).getKeynoteShowUrl() + "?testkey=" + s);
                        }
                        startActivity(intent);
                    } else {
                        ToastUtil.show(R.string.not_set_practise);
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
        // Uses the same test as the success callback: a pull-up asks for page pageNum + 1 only
        // while totalCount exceeds pageNum times ten, otherwise the footer is just closed.
        if (totalCount > pageNum * 10) {
            setData(getIntent().getStringExtra("content"), pageNum + 1, true);
        } else {
            refreshView.onFooterRefreshComplete();
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A header load asks for page 1; pageNum is reset to 1 only when it succeeds, so the success
        // callback takes the replace branch.
        setData(getIntent().getStringExtra("content"), 1, false);
    }

    private void setData(String s, int pagenum, boolean isFooter) {
        // The loading dialog is shown for every request, header and footer alike, and both
        // presenter callbacks dismiss it.
        showLoadingDialog();
        practiseSearchListPresenter.getPractiseSearchResList(s, pagenum, mParentCode, isFooter);
    }


}
