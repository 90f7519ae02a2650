/*
 * Shows a paged list of practice items for one parent category, whose name and integer code arrive
 * as intent extras. The paging arithmetic assumes ten items per page. initData asks
 * PractisePresenter for a page, and the presenter is given this activity as its IPractiseView to
 * report results. getPractiseItemSuccess either replaces or extends mListData, and
 * getPractiseItemFail only closes the loading states. pageNum and totalCount are shared by the
 * pull-to-refresh handlers and that callback, and they decide whether another page may be
 * requested. Tapping an item opens one of two web activities with a Base64 descriptor in the URL,
 * and the search icon hands over to the history search screen.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.PractiseItemEntity;
import com.syrovio.garden.teacher.model.entity.PractiseItemPageEntity;
import com.syrovio.garden.teacher.model.entity.PractiseNodeEntity;
import com.syrovio.garden.teacher.model.entity.PractiseRootEntity;
import com.syrovio.garden.teacher.presenter.PractisePresenter;
import com.syrovio.garden.teacher.presenter.iview.IPractiseView;
import com.syrovio.garden.teacher.util.DESUtils;
import com.syrovio.garden.teacher.util.DynamicPermission;
import com.syrovio.garden.teacher.util.FastClickUtil;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.util.StringUtils;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.adapter.PractiseDetailListAdapter;
import com.syrovio.garden.teacher.view.widget.PullToRefreshView;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PractiseDetailListActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, IPractiseView {

    private PractisePresenter mPractisePresenter;

    private String mParentName;
    /**
     * Set to -1 when the launching intent has no INTENT_ID_KEY extra; it is sent with every page
     * request and forwarded to the search screen.
     */
    private int mParentCode;

    /**
     * Reassigned to the page-one result and grown by later pages; both click handlers read
     * whatever list this field holds at the moment of the tap.
     */
    private List<PractiseItemEntity> mListData = new ArrayList<PractiseItemEntity>();

    private PullToRefreshView refreshView;
    private ListView mListView;
    private TextView mTitleText;
    private Context mContext;

    private View noDataView;

    private PractiseDetailListAdapter mAdapter;
    @BindView(R.id.practise_details_search_icon)
    ImageView searchIcon;

    @Override
    protected void setContentLayout() {

        setContentView(R.layout.activity_practise_detail_list);

    }


    @Override
    protected void initView() {

        searchIcon.setVisibility(View.VISIBLE);

        // The permission callback does nothing, so the request is started only for its prompts;
        // onActivityResult and onRequestPermissionsResult feed the outcome back into the same
        // object.
        dynamicPermission = new DynamicPermission(this, new DynamicPermission.PassPermission() {
            @Override
            public void operation() {
            }
        });
        dynamicPermission.getPermissionStart();

        mPractisePresenter = new PractisePresenter(PractiseDetailListActivity.this);
        mContext = this;
        mParentName = getIntent().getStringExtra("INTENT_NAME_KEY");
        // The presenter reads this code on each request, so it must be set before obtainData runs.
        mParentCode = getIntent().getIntExtra("INTENT_ID_KEY", -1);

        noDataView = findViewById(R.id.no_date_view);

        refreshView = findViewById(R.id.fresh_list_refresh_view);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setFooterViewVisibility(View.VISIBLE);

        mTitleText = findViewById(R.id.top_back_text);
        mListView = findViewById(R.id.fresh_list_view);


        // This first adapter wraps the initial empty list; once page one reassigns mListData,
        // refreshListData replaces both the adapter and this click listener.
        mAdapter = new PractiseDetailListAdapter(mContext, mListData);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (FastClickUtil.isTooFast()) {

                    return;
                }
                // The position is checked against the current list, so a tap on a row that has
                // since disappeared does nothing.
                if (mListData != null && mListData.size() > position) {
                    if (!StringUtils.isEmpty(mListData.get(position).getKeynoteShowUrl())) {
                        Intent intent = new Intent();

                        intent.putExtra("INTENT_NAME_KEY", mListData.get(position).getKeynoteName());
                        JsonObject object = new JsonObject();
                        object.addProperty("type", 2);
                        object.addProperty("courseId", 0);
                        // new Integer parses the stored uid, so an empty or non-numeric value
                        // throws NumberFormatException here, before any intent is built.
                        object.addProperty("userId", new Integer(PreferenceUtil.getString(PractiseDetailListActivity.this, "KEY_USER_UID", "")));
                        object.addProperty("testId", mListData.get(position).getId());
                        object.addProperty("courseKnowledgePointId", 0);
                        String str = object.toString();
                        LogUtil.e(str);
                        // The JSON descriptor, for example type 2, courseId 0, the user id, the
                        // item id as testId and courseKnowledgePointId 0, is sent to the web page
                        // as the Base64 of its UTF-8 bytes.
                        String keyBase64 = Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
                        LogUtil.e(keyBase64);

                        // URLs containing "staffView" go to OpernWebActivity with client
                        // parameters added; any other URL goes to HomeworkWebActivity with only
                        // the testkey.
                        if (mListData.get(position).getKeynoteShowUrl().contains("staffView")) {
                            intent.setClass(getContext(), OpernWebActivity.class);
                            try {
                                intent.putExtra("WEBVIEW_URL_KEY", mListData.get(position).getKeynoteShowUrl() + "?clientId=" + PreferenceUtil.getString(PractiseDetailListActivity.this.mContext, "KEY_USER_UID", "") + "&clientSecretKey=" + DESUtils.desEncode(PreferenceUtil.getString(PractiseDetailListActivity.this.mContext, "KEY_USER_UID", "")) + "&testkey=" + keyBase64);

                            } catch (Exception e) {
                                // If desEncode throws, the URL is still built, using the plain uid
                                // in place of the encoded value.
                                e.printStackTrace();
                                intent.putExtra("WEBVIEW_URL_KEY", mListData.get(position).getKeynoteShowUrl() + "?clientId=" + PreferenceUtil.getString(PractiseDetailListActivity.this.mContext, "KEY_USER_UID", "") + "&clientSecretKey=" + PreferenceUtil.getString(PractiseDetailListActivity.this.mContext, "KEY_USER_UID", "") + "&testkey=" + keyBase64);

                            }

                        } else {
                            intent.setClass(getContext(), HomeworkWebActivity.class);
                            intent.putExtra("WEBVIEW_URL_KEY", mListData.get(position).getKeynoteShowUrl() + "?testkey=" + keyBase64);
                        }

                        startActivity(intent);
                    } else {
                        // An item without a show URL cannot be opened, so the user only gets a
                        // toast.
                        ToastUtil.show(R.string.not_set_practise);

                    }
                }


            }
        });


        mTitleText.setText(mParentName);
    }

    @OnClick({R.id.practise_details_search_icon})
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.practise_details_search_icon) {


            Intent intent = new Intent(mContext, PractiseHomeSearchActivity.class);
            // The parent name is sent as "key", which the search screen uses as the preference key
            // for its history list, so each category keeps its own history.
            intent.putExtra("INTENT_ID_KEY", mParentCode);
            intent.putExtra("key", mParentName);
            startActivity(intent);
            // This list is closed, so going back from the search screen skips past it.
            finish();
        }

    }

    @Override
    protected void obtainData() {
        // The first load shows the blocking dialog and requests page pageNum, which is still 1 at
        // this point.
        initData(true, pageNum, false);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.top_back_tl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PractiseDetailListActivity.this.finish();

            }
        });

        findViewById(R.id.refresh_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isTooFast()) {

                    return;
                }
                // pageNum goes back to 1 when page 1 arrives, so a failed load keeps the paging.
                initData(true, 1, false);

            }
        });
    }

    /**
     * pageNum is the last page that loaded successfully, and totalCount is the server's item
     * count; only getPractiseItemSuccess changes either of them.
     */
    private int pageNum = 1;
    private int totalCount = 0;

    @Override
    public void onFooterRefresh(PullToRefreshView view) {

        // Example: with totalCount 25 and pageNum 2, 25 > 20, so page 3 is requested; when pageNum
        // is 3, 25 > 30 is false and the footer only stops spinning.
        if (totalCount > pageNum * 10) {
            initData(false, pageNum + 1, true);//加载更多数据
        } else {
            refreshView.onFooterRefreshComplete();
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Pull-down reloads page 1 without the dialog; isFooter false makes the success callback
        // reset paging and replace the list.
        initData(false, 1, false);
    }

    @Override
    public void getPractiseItemSuccess(PractiseItemPageEntity practiseItemEntity, boolean isFooter) {

       // pageNum advances only when the reply came from a footer request, so a failed load-more
       // leaves it on the last good page.
       if (isFooter) {
            pageNum += 1;
        } else {
            pageNum = 1;
        }
        totalCount = practiseItemEntity.getTotalCount();

        if (pageNum == 1) {


            mListData = new ArrayList<PractiseItemEntity>();

            // From here mListData is the entity's own result list, so later pages are appended to
            // that list object.
            mListData = practiseItemEntity.getResultList();

            refreshListData();
            dismissLoadingDialog();
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        } else {
            // Later pages are appended in place, and the existing adapter is told to redisplay the
            // list rather than being rebuilt.
            mListData.addAll(practiseItemEntity.getResultList());
            mAdapter.refreshData(mListData);
            dismissLoadingDialog();
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        }
        // Example: with totalCount 10 after page 1, 10 > 10 is false, so the footer is marked as
        // ended.
        if (totalCount > pageNum * 10) {//未加载完数据
            refreshView.setFooterViewEnd(false);
        } else {
            refreshView.setFooterViewEnd(true);//设置加载完毕

        }



    }

    @Override
    public void getPractiseItemDetailSuccess(PractiseItemEntity practiseItemEntity) {

    }

    @Override
    public void getPractiseItemFail(int state, String msg) {
        // Failure leaves pageNum, totalCount and the list untouched, and only redraws either the
        // current list or the no-data view and stops both refresh indicators.
        refreshListData();
        dismissLoadingDialog();
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();

    }

    @Override
    public void getPractiseItemDetailFail(int state, String msg) {

    }

    @Override
    public void getPractiseRootSuccess(PractiseRootEntity[] practiseTabEntity) {

    }

    @Override
    public void getPractiseNodeSuccess(PractiseNodeEntity[] practiseNodeEntities) {

    }

    @Override
    public void getPractiseRootFail(int state, String msg) {

    }

    @Override
    public void getPractiseNodeFail(int state, String msg) {

    }


    private void initData(boolean isShowProgressDialog, int pagenum, boolean isFooter) {

        if (isShowProgressDialog) {
            showLoadingDialog();
        }


        // isFooter goes to the presenter with the request; the isFooter that
        // getPractiseItemSuccess receives is what decides whether the reply appends or replaces.
        mPractisePresenter.getPractiseItemList(pagenum, this.mParentCode, isFooter);


    }


    private void refreshListData() {
        // A null or empty mListData shows the no-data view instead of the list.
        if (mListData != null && mListData.size() > 0) {
            noDataView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            // A fresh adapter is bound to the current mListData reference, because reassigning the
            // field does not update an adapter built on the old list.
            mAdapter = new PractiseDetailListAdapter(mContext, mListData);
            mListView.setAdapter(mAdapter);
            // The listener is attached again with the same behaviour as the one set in initView.
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (FastClickUtil.isTooFast()) {

                        return;
                    }
                    if (mListData != null && mListData.size() > position) {

                        if (!StringUtils.isEmpty(mListData.get(position).getKeynoteShowUrl())) {
                            Intent intent = new Intent();

                            intent.putExtra("INTENT_NAME_KEY", mListData.get(position).getKeynoteName());

                            JsonObject object = new JsonObject();
                            object.addProperty("type", 2);
                            object.addProperty("courseId", 0);
                            object.addProperty("userId", new Integer(PreferenceUtil.getString(PractiseDetailListActivity.this, "KEY_USER_UID", "")));
                            object.addProperty("testId", mListData.get(position).getId());

                            object.addProperty("courseKnowledgePointId", 0);
                            String str = object.toString();
                            LogUtil.e(str);
                            String keyBase64 = Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
                            LogUtil.e(keyBase64);

                            if (mListData.get(position).getKeynoteShowUrl().contains("staffView")) {
                                intent.setClass(getContext(), OpernWebActivity.class);
                                try {
                                    intent.putExtra("WEBVIEW_URL_KEY", mListData.get(position).getKeynoteShowUrl() + "?clientId=" + PreferenceUtil.getString(PractiseDetailListActivity.this.mContext, "KEY_USER_UID", "") + "&clientSecretKey=" + DESUtils.desEncode(PreferenceUtil.getString(PractiseDetailListActivity.this.mContext, "KEY_USER_UID", "")) + "&testkey=" + keyBase64);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    intent.putExtra("WEBVIEW_URL_KEY", mListData.get(position).getKeynoteShowUrl() + "?clientId=" + PreferenceUtil.getString(PractiseDetailListActivity.this.mContext, "KEY_USER_UID", "") + "&clientSecretKey=" + PreferenceUtil.getString(PractiseDetailListActivity.this.mContext, "KEY_USER_UID", "") + "&testkey=" + keyBase64);

                                }
                            } else {
                                intent.setClass(getContext(), HomeworkWebActivity.class);
                                intent.putExtra("WEBVIEW_URL_KEY", mListData.get(position).getKeynoteShowUrl() + "?testkey=" + keyBase64);
                            }

                            startActivity(intent);
                        } else {
                            ToastUtil.show(R.string.not_set_practise);

                        }
                    }
                }
            });
        } else {
            noDataView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
    }

    private DynamicPermission dynamicPermission;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result for request code 10034 restarts the permission request; every other code goes
        // to the base class.
        if (requestCode == 10034) {

            dynamicPermission.getPermissionStart();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The base handling runs first, and then DynamicPermission gets the grant results for its
        // own request.
        dynamicPermission.permissionRequestOperation(requestCode, permissions, grantResults);
    }
}
