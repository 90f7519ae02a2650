/*
 * Shows a paged list of student homework submissions for a teacher to review, narrowed by search
 * text, an instrument code and a review-status choice. Each filter control writes its value into a
 * field and then starts a pull-to-refresh. getDataByPage turns whichever fields are set into the
 * JSON request, and getDataListWrapper parses the reply into rows. Every row nests a horizontal
 * list of the student's uploaded files and a list of teacher comments. Deleting a comment goes
 * through TaskReviewPresenter, whose success callback refreshes the list again.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.app.http.ErrorEntity;
import com.syrovio.garden.teacher.app.http.NetUtils;
import com.syrovio.garden.teacher.model.entity.BasePageBean;
import com.syrovio.garden.teacher.model.entity.TaskReviewEntity;
import com.syrovio.garden.teacher.model.entity.res.HttpBaseResult;
import com.syrovio.garden.teacher.presenter.TaskReviewPresenter;
import com.syrovio.garden.teacher.presenter.iview.TaskReviewView;
import com.syrovio.garden.teacher.util.GlideUtil;
import com.syrovio.garden.teacher.util.InstrumentSelectionHttpUtil;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.util.popwindow.DownListPopup;
import com.syrovio.garden.teacher.view.activity.base.BaseRecyclerActivity;
import com.syrovio.garden.teacher.view.adapter.TaskCommitAdapter;
import com.syrovio.garden.teacher.view.adapter.TeacherTaskReviewAdapter;
import com.syrovio.garden.teacher.view.fragment.base.DataListWrapper;
import com.syrovio.garden.teacher.view.widget.NoScrollListView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业点评
 */

public class HomeworkReviewActivity extends BaseRecyclerActivity<TaskReviewEntity> implements InstrumentSelectionHttpUtil.OnClickItemListener, TaskReviewView {

    @BindView(R.id.homework_review_stu_tv)
    TextView stuTv;
    @BindView(R.id.homework_review_music_tv)
    TextView musicTv;
    @BindView(R.id.student_manage_edit)
    EditText mSearchEdit;

    /**
     * Recreated on every tap of the status row, so only the latest popup receives the item
     * listener.
     */
    private DownListPopup popwindow;
    private List<String> stuList = new ArrayList<>();
    /**
     * Popup labels. A label's index is mapped to the isReply filter in onClick, so the order of
     * these entries matters.
     */
    private String[] stuArray = {"所有状态", "未点评", "已点评"};
    /**
     * Trimmed search text. When it is empty, the searchText key is left out of the request.
     */
    private String search = "";
    private String musicCode = "";// 乐器

    private InstrumentSelectionHttpUtil instrumentSelectionHttpUtil;
    /**
     * Review-status filter sent as isReply: empty for all, "0" for not yet reviewed and "1" for
     * reviewed, matching the getIsReply values that convert colors.
     */
    private String isReply = "";
    private TaskReviewPresenter taskReviewPresenter;

    @Override
    public View getHeadView() {
        // No header view is added above the list.
        return null;
    }

    @Override
    protected void initView() {
        initTitleView(R.string.homework_review);
        // The presenter reports delete results back through delReviewSuccess and delReviewFail on
        // this activity.
        taskReviewPresenter = new TaskReviewPresenter(this);
        instrumentSelectionHttpUtil = new InstrumentSelectionHttpUtil();
        // Prepared once here. The picker is shown later from onClick, with musicTv as the label it
        // updates.
        instrumentSelectionHttpUtil.initView();
    }

    @Override
    protected void initEvent() {
        // Search runs only from the keyboard's search action, not on each keystroke.
        mSearchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                // The search text is read and the refresh started only inside this check. A search
                // action while the input method is reported inactive still returns true but
                // changes nothing.
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    search = mSearchEdit.getText().toString().trim();
                    // The search field is set before the refresh starts, so the reload uses the
                    // new value.
                    swipeToLoadLayout.setRefreshing(true);
                }
                return true;
            }
            return false;
        });
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_homework_review);
    }

    @OnClick({R.id.homework_review_stu_line, R.id.homework_review_music_line})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.homework_review_stu_line:
                popwindow = new DownListPopup(mContext);
                // Cleared before refilling so that repeated taps do not pile up duplicate labels.
                stuList.clear();
                for (int i = 0; i < stuArray.length; i++) {
                    stuList.add(stuArray[i]);
                }
                popwindow.setStyleList(stuList);
                popwindow.showAll(view);
                popwindow.setClippingEnabled(false);
                popwindow.setOnClickItemListener(position -> {
                    // Example: tapping the third entry, position 2, gives isReply "1" and lists
                    // reviewed work. Position 0 clears the filter.
                    if (position == 0) isReply = "";
                    else isReply = (position - 1) + "";
                    // stuList holds the same labels as stuArray, so the header shows the chosen
                    // text.
                    stuTv.setText(stuList.get(position));
                    swipeToLoadLayout.setRefreshing(true);
                });
                break;
            case R.id.homework_review_music_line:
                instrumentSelectionHttpUtil.showPickerView(mContext, musicTv);
                // The listener is set again on each tap, after the picker is shown. onClickItem
                // stores the code and refreshes.
                instrumentSelectionHttpUtil.setOnClickItemListener(this::onClickItem);
                break;
        }
    }

    @Override
    protected CommonAdapter<TaskReviewEntity> getAdapter() {
        // The adapter shares mList with the base class, so the rows reflect whatever list the
        // paging logic fills.
        mAdapter = new CommonAdapter<TaskReviewEntity>(mContext, R.layout.item_home_task_review, mList) {
            @Override
            protected void convert(ViewHolder holder, TaskReviewEntity taskReviewEntity, int position) {
                GlideUtil.displayImg(mContext, taskReviewEntity.getStudentImageUrl(), holder.getView(R.id.item_home_task_review_icon), R.mipmap.teacher_test_pic);
                holder.setText(R.id.item_home_task_student_name_tv, taskReviewEntity.getStudentName() + "(" + taskReviewEntity.getPhone() + ")");
                holder.setText(R.id.item_home_task_student_class_tv, taskReviewEntity.getSubjectName());
                // Only the values 1 and 0 set the status label. Both branches also set the color,
                // because row views are reused between entities.
                if (taskReviewEntity.getIsReply() == 1) {
                    holder.setText(R.id.item_home_task_review_stu_tv, "已点评");
                    ((TextView) holder.getView(R.id.item_home_task_review_stu_tv)).setTextColor(getResources().getColor(R.color.main_tv_color));
                } else if (taskReviewEntity.getIsReply() == 0) {
                    holder.setText(R.id.item_home_task_review_stu_tv, "未点评");
                    ((TextView) holder.getView(R.id.item_home_task_review_stu_tv)).setTextColor(getResources().getColor(R.color.red_bg_f66));
                }
                holder.setText(R.id.item_home_task_review_time_tv, taskReviewEntity.getCreateTime());
                holder.setText(R.id.item_home_task_review_content_tv, taskReviewEntity.getTaskRemark());
                // 学生作业
                RecyclerView recyclerView1 = holder.getView(R.id.item_task_review_student_task_recyclerView);
                // A new layout manager and adapter are attached on every bind, so the nested list
                // matches the current row's entity.
                recyclerView1.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                TaskCommitAdapter adapter = new TaskCommitAdapter(mContext);
                adapter.setData(taskReviewEntity.getMyCourseTaskVideos());
                recyclerView1.setAdapter(adapter);
                // Opens the tapped file by its path. position1 indexes the same list that was
                // given to setData above.
                adapter.setOnClickItemListener(position1 -> {
                    Intent intent = new Intent(mContext, LookVideoOrImageActivity.class);
                    intent.putExtra("path", taskReviewEntity.getMyCourseTaskVideos().get(position1).getPath());
                    mContext.startActivity(intent);
                });
                // 老师点评布局
                NoScrollListView teacherListView = holder.getView(R.id.item_task_review_teacher_listView);
                TeacherTaskReviewAdapter teacherTaskReviewAdapter = new TeacherTaskReviewAdapter(mContext);
                teacherTaskReviewAdapter.setData(taskReviewEntity.getMain());
                teacherListView.setAdapter(teacherTaskReviewAdapter);
                // Comments are deleted one at a time. The list sent to the presenter holds only
                // the tapped comment's id.
                teacherTaskReviewAdapter.setOnClickItemListener(position12 -> {
                    List<Integer> delList = new ArrayList<>();
                    delList.clear();
                    delList.add(taskReviewEntity.getMain().get(position12).getId());
                    // The loading dialog stays up until delReviewSuccess or delReviewFail
                    // dismisses it.
                    showLoadingDialog();
                    taskReviewPresenter.delReview(delList);
                });
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, TaskReViewDetailsActivity.class);
                // The detail screen receives the row's id under the key taskId.
                intent.putExtra("taskId", mList.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long presses are not consumed.
                return false;
            }
        });
        return mAdapter;
    }

    /**
     * 删除点评成功
     */
    @Override
    public void delReviewSuccess(String data) {
        dismissLoadingDialog();
        ToastUtil.show("删除成功!");
        // Refreshing reloads the list so the deleted comment disappears from its row.
        swipeToLoadLayout.setRefreshing(true);
    }

    /**
     * 删除点评失败
     */
    @Override
    public void delReviewFail(int code, String err) {
        dismissLoadingDialog();
        // The error text from the presenter is shown as it is.
        ToastUtil.show(err);
    }

    @Override
    public void getDataByPage(int nextPage) {
        JsonObject jsonObject = new JsonObject();
        // Each filter key is added only when its value is non-empty, so the server gets no key at
        // all rather than an empty string.
        if (!TextUtils.isEmpty(search))
            jsonObject.addProperty("searchText", search);
        if (!TextUtils.isEmpty(musicCode))
            jsonObject.addProperty("catalogType", musicCode);
        if (!TextUtils.isEmpty(musicCode))
            jsonObject.addProperty("catalogType", musicCode);
        if (!TextUtils.isEmpty(isReply))
            jsonObject.addProperty("isReply", isReply);
        // pageNum is sent as a string, while pageSize is the number 10. With nextPage 3 the body
        // carries "pageNum":"3" and "pageSize":10.
        jsonObject.addProperty("pageNum", nextPage + "");
        jsonObject.addProperty("pageSize", 10);
        String json = new Gson().toJson(jsonObject);
        LogUtil.d("点评学生列表入参" + json);
        // Posts the body to the task-list endpoint, with this activity passed as the callback
        // target for the response.
        NetUtils.getInstance().postJson(mContext, "https://uat.server.example/ancient/courseForAppWithTeacher/getTaskList", json, this);
    }

    @Override
    protected DataListWrapper<TaskReviewEntity> getDataListWrapper(String result, int id) {
        DataListWrapper<TaskReviewEntity> dataListWrapper = new DataListWrapper<>();
        List<TaskReviewEntity> taskSubmitStudentBeans = new ArrayList<>();
        Gson gson = new Gson();
        // id is treated as the response code. Only 200 is parsed as a page of tasks.
        if (id == 200) {
            HttpBaseResult<BasePageBean<TaskReviewEntity>> httpBaseResult = gson.fromJson(result, new TypeToken<HttpBaseResult<BasePageBean<TaskReviewEntity>>>() {
            }.getType());
            // A null data block yields an empty row list.
            if (httpBaseResult.getData() != null) {
                for (int i = 0; i < httpBaseResult.getData().getResultList().size(); i++) {
                    taskSubmitStudentBeans.add(httpBaseResult.getData().getResultList().get(i));
                }
            }
            // The data is set even when the list is empty, so a successful but empty page still
            // reaches the wrapper as a list.
            dataListWrapper.setData(taskSubmitStudentBeans);
        } else {
            // For any other code, the body is read as an error and its message is shown. The
            // wrapper is then returned with no data set.
            ErrorEntity errorEntity = gson.fromJson(result, ErrorEntity.class);
            ToastUtils.showShort(errorEntity.getMsg());
        }
        return dataListWrapper;
    }

    @Override
    public void onClickItem(String musicCode) {
        // Called by the instrument picker. The code replaces any earlier one, and an empty code
        // drops the catalogType key from the request.
        this.musicCode = musicCode;
        // Refreshes so the list is reloaded under the new instrument.
        swipeToLoadLayout.setRefreshing(true);
    }
}
