/*
 * Shows the knowledge-point items of one homework task and opens each item's page in a web
 * activity. The task arrives as a serialized HomeworkEntity in the launch intent; refreshListData
 * copies its item list into mListData and rebinds the ListView. Tapping an item builds a Base64
 * JSON test key and starts a web activity for result. When that returns, a handler message asks
 * BaseCoursePresenter for the course detail, and getCourseDetailSuccess finds the same task again
 * by its chapter and task indices and redraws the list.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.BaseCourseDetailEntity;
import com.syrovio.garden.teacher.model.entity.BaseCoursePageEntity;
import com.syrovio.garden.teacher.model.entity.HomeworkEntity;
import com.syrovio.garden.teacher.model.entity.PractiseItemEntity;
import com.syrovio.garden.teacher.presenter.BaseCoursePresenter;
import com.syrovio.garden.teacher.presenter.iview.IBaseCourseView;
import com.syrovio.garden.teacher.util.DESUtils;
import com.syrovio.garden.teacher.util.FastClickUtil;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.util.StringUtils;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.adapter.PractiseDetailListAdapter;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 作业查看界面
 * 布置作业列表
 */

public class TaskDetailListActivity extends BaseActivity implements IBaseCourseView {

    private Context mContext;

    private ListView mListView;

    /**
     * Items of the current homework; starts empty for the first adapter and is replaced, not
     * filled, by refreshListData, so the click handlers read whichever list is current at tap
     * time.
     */
    private List<PractiseItemEntity> mListData = new ArrayList<>();

    private PractiseDetailListAdapter mAdapter;

    private TextView mTitleText;

    private String mParentName;

    private View noDataView;

    /**
     * Index of the task within its task list, from INTENT_ID_KEY with a default of 0; used to find
     * the same task again after a reload.
     */
    private int position;
    /**
     * Chapter index from INTENT_TYPE_KEY; the default -1 means the task sits directly in the
     * course's task list and not under a chapter.
     */
    private int parentPosition;
    /**
     * Homework from the launch intent, later replaced by the copy found in a reloaded course
     * detail; refreshListData reads its item list.
     */
    private HomeworkEntity mHomeworkEntity;

    private BaseCoursePresenter mBaseCoursePresenter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_homework_detail_list);
    }

    @Override
    protected void initView() {
        mContext = this;
        mBaseCoursePresenter = new BaseCoursePresenter(this);
        mParentName = getIntent().getStringExtra("INTENT_NAME_KEY");
        mHomeworkEntity = (HomeworkEntity) getIntent().getSerializableExtra("INTENT_COMMAN_DATA_KEY");
        position = getIntent().getIntExtra("INTENT_ID_KEY", 0);
        parentPosition = getIntent().getIntExtra("INTENT_TYPE_KEY", -1);
        noDataView = findViewById(R.id.no_date_view);
        mTitleText = findViewById(R.id.top_back_text);
        mListView = findViewById(R.id.fresh_list_view);

        // This first adapter wraps the empty starting list; refreshListData replaces both the
        // adapter and the click listener once the task has items.
        mAdapter = new PractiseDetailListAdapter(mContext,mListData);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Taps flagged by FastClickUtil are dropped so that a quick double tap does not
                // start the page twice.
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                // Checks the index against the list as it is now, since mListData may have been
                // replaced after the row was drawn.
                if (mListData != null && mListData.size() > i) {
                    if (!StringUtils.isEmpty(mListData.get(i).getKeynoteShowUrl())) {
                        Intent intent = new Intent();
                        intent.putExtra("INTENT_NAME_KEY", mListData.get(i).getKeynoteName());

                        // Test key payload in insertion order, e.g.
                        // {"type":1,"courseId":..,"userId":..,"testId":..,"courseKnowledgePointId":..};
                        // userId is parsed from the stored uid string, so that string must hold an
                        // integer.
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("type", 1);//类型(1:作业)
                        jsonObject.addProperty("courseId", mListData.get(i).getCourseId());//课程id
                        jsonObject.addProperty("userId", new Integer(PreferenceUtil.getString(TaskDetailListActivity.this, "KEY_USER_UID", "")));//用户id
                        jsonObject.addProperty("testId", mListData.get(i).getTaskId());//试卷id
                        jsonObject.addProperty("courseKnowledgePointId",mListData.get(i).getId());//课程的知识点id
                        String str = jsonObject.toString();

                        LogUtil.e("dev",str);
                        // The Base64 text of the UTF-8 JSON becomes the testkey query value in
                        // both branches below.
                        String result = Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
                        LogUtil.e("dev",result);
                        // Addresses containing staffView open OpernWebActivity with the uid as
                        // clientId and its DES encoding as clientSecretKey; any other address
                        // opens HomeworkWebActivity with only testkey appended.
                        if (mListData.get(i).getKeynoteShowUrl().contains("staffView")) {
                            intent.setClass(getContext(), OpernWebActivity.class);
                            try {
                                intent.putExtra("WEBVIEW_URL_KEY",  mListData.get(i).getKeynoteShowUrl() + "?clientId=" +
                                        PreferenceUtil.getString(mContext, "KEY_USER_UID", "")
                                        + "&clientSecretKey="
                                        + DESUtils.desEncode(PreferenceUtil.getString(mContext, "KEY_USER_UID", ""))
                                        + "&testkey="+result);
                            } catch (Exception e) {
                                // If DES encoding throws, the same address is built with the plain
                                // uid as clientSecretKey, so the page still opens.
                                e.printStackTrace();
                                intent.putExtra("WEBVIEW_URL_KEY",  mListData.get(i).getKeynoteShowUrl() + "?clientId=" +
                                        PreferenceUtil.getString(mContext, "KEY_USER_UID", "")
                                        + "&clientSecretKey=" + PreferenceUtil.getString(mContext, "KEY_USER_UID", "")
                                        + "&testkey="+result);
                            }
                        } else {
                            intent.setClass(getContext(), HomeworkWebActivity.class);
                            intent.putExtra("WEBVIEW_URL_KEY",  mListData.get(i).getKeynoteShowUrl()+"?testkey="+result);
                        }
                        // Request code 10099 is what onActivityResult checks to reload the course
                        // when the page closes.
                        startActivityForResult(intent, 10099);
                    } else {
                        ToastUtil.show(R.string.not_set_homework);
                    }
                }
            }
        });

        // Without a name extra the title keeps the layout's text.
        if (!StringUtils.isEmpty(mParentName)) {
            mTitleText.setText(mParentName);
        }
    }

    @Override
    protected void obtainData() {
        // Loads from the intent's HomeworkEntity only; the presenter is first called after a web
        // page returns.
        refreshListData();
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.top_back_tl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Swaps mListData for the homework's item list and shows either the list or the empty view; a
     * null list and an empty list both count as no data.
     */
    private void refreshListData() {
        mListData = mHomeworkEntity.getTaskKnowledgePointMappingList();
        if (mListData != null && mListData.size() > 0) {
            noDataView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            // A new adapter is made over the new list object, and the listener below replaces the
            // one from initView with the same click handling.
            mAdapter = new PractiseDetailListAdapter(mContext,mListData);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (FastClickUtil.isTooFast()) {
                        return;
                    }
                    if (mListData != null && mListData.size() > i) {
                        if (!StringUtils.isEmpty(mListData.get(i).getKeynoteShowUrl())) {
                            Intent intent = new Intent();
                            intent.putExtra("INTENT_NAME_KEY", mListData.get(i).getKeynoteName());

                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("type", 1);//类型(1:作业)
                            jsonObject.addProperty("courseId", mListData.get(i).getCourseId());//课程id
                            jsonObject.addProperty("userId", new Integer(PreferenceUtil.getString(TaskDetailListActivity.this, "KEY_USER_UID", "")));//用户id
                            jsonObject.addProperty("testId", mListData.get(i).getTaskId());//试卷id
                            jsonObject.addProperty("courseKnowledgePointId",mListData.get(i).getId());//课程的知识点id
                            String str = jsonObject.toString();

                            LogUtil.e(str);
                            String result = Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
                            LogUtil.e(result);
                            if (mListData.get(i).getKeynoteShowUrl().contains("staffView")) {
                                intent.setClass(getContext(), OpernWebActivity.class);
                                try {
                                    intent.putExtra("WEBVIEW_URL_KEY",  mListData.get(i).getKeynoteShowUrl() + "?clientId=" +
                                            PreferenceUtil.getString(mContext, "KEY_USER_UID", "")
                                            + "&clientSecretKey="
                                            + DESUtils.desEncode(PreferenceUtil.getString(mContext, "KEY_USER_UID", ""))
                                            + "&testkey="+result);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    intent.putExtra("WEBVIEW_URL_KEY",  mListData.get(i).getKeynoteShowUrl() + "?clientId=" +
                                            PreferenceUtil.getString(mContext, "KEY_USER_UID", "")
                                            + "&clientSecretKey=" + PreferenceUtil.getString(mContext, "KEY_USER_UID", "")
                                            + "&testkey="+result);
                                }
                            } else {
                                intent.setClass(getContext(), HomeworkWebActivity.class);
                                intent.putExtra("WEBVIEW_URL_KEY",  mListData.get(i).getKeynoteShowUrl()+"?testkey="+result);
                            }
                            startActivityForResult(intent, 10099);
                        } else {
                            ToastUtil.show(R.string.not_set_homework);
                        }
                    }
                }
            });
        } else {
            noDataView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for 10099, whatever its resultCode, triggers a reload behind a loading
        // dialog; other request codes go to the base class.
        if (requestCode == 10099) {
            showLoadingDialog();
            // The reload is posted through mRefreshHandler and not called here, so it runs on a
            // later turn of the main thread's message loop.
            mRefreshHandler.sendEmptyMessage(1);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Handles message 1 by requesting the detail of the first item's course; a 10099 result only
     * follows an item tap, so the list then holds at least one item.
     */
    private Handler mRefreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intent intent = new Intent();
            switch (msg.what) {
                case 1:
                    mBaseCoursePresenter.getCourseDetail(mListData.get(0).getCourseId() + "");
                    break;
            }
        }

    };

    @Override
    public void getCourseDetailSuccess(BaseCourseDetailEntity list) {
        dismissLoadingDialog();
        // Example: parentPosition 2 and position 0 take the first task of chapter 2;
        // parentPosition -1 and position 3 take the course's fourth task. The list is redrawn only
        // when the chosen container is found non-null.
        if(parentPosition >= 0){
            if (list != null && list.getCourseChapterList() != null && list.getCourseChapterList().get(parentPosition) != null) {
                mHomeworkEntity = list.getCourseChapterList().get(parentPosition).getCourseTaskList().get(position);
                refreshListData();
            }
        }else {
            if (list != null && list.getCourseTaskList() != null && list.getCourseTaskList().get(position) != null) {
                mHomeworkEntity = list.getCourseTaskList().get(position);
                refreshListData();
            }
        }
    }

    @Override
    public void getCourseDetailFail(int code, String text) {
        // A failure only closes the loading dialog; the list keeps showing the earlier items.
        dismissLoadingDialog();
    }

    /**
     * This screen takes no action on course list results; only the detail callbacks above change
     * anything.
     */
    @Override
    public void getCourseCommonListFail(int code, String text) {

    }

    @Override
    public void getCourseCommonListSuccess(BaseCoursePageEntity list, boolean isAddMore) {

    }

    @Override
    public void getCourseMineListFail(int code, String text) {

    }

    @Override
    public void getCourseMineListSuccess(BaseCoursePageEntity list, boolean isAddMore) {

    }
}
