/*
 * Shows the details of one managed course and lets the user edit it or take it down, depending on
 * its status. obtainData stores the "id" intent extra, and both onResume and pull-to-refresh ask
 * CourseManagePresenter for the details. The presenter answers through the ICourseManageView
 * callbacks, which stop the loading dialog and the refresh, save the entity and its status, and
 * fill the views. The button's label and action both follow stu. A confirmed takedown calls
 * courseDown, and if it succeeds the screen closes.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.StudentEntity;
import com.syrovio.garden.teacher.model.entity.CourseManageDetailsEntity;
import com.syrovio.garden.teacher.presenter.CourseManagePresenter;
import com.syrovio.garden.teacher.presenter.iview.ICourseManageView;
import com.syrovio.garden.teacher.util.GlideUtil;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.adapter.QuickCreateClassAdapter;
import com.syrovio.garden.teacher.view.widget.BaseDialog;
import com.syrovio.garden.teacher.view.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 课程管理详情
 */
public class CourseManageDetailsActivity extends BaseActivity implements ICourseManageView {

    @BindView(R.id.course_details_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.course_details_icon)
    ImageView imageView;
    @BindView(R.id.course_details_title_name)
    TextView titleTv;
    @BindView(R.id.course_details_title_tv)
    TextView titlesTv;
    @BindView(R.id.course_details_contnet_tv)
    TextView contentTv;
    @BindView(R.id.course_details_class_hour_tv)
    TextView numTv;
    @BindView(R.id.course_details_belonging_tv)
    TextView typeTv;
    @BindView(R.id.course_details_study_tv)
    TextView interestedTv;
    @BindView(R.id.course_manage_price_tv)
    TextView priceTv;
    @BindView(R.id.course_manage_details_student_listView)
    NoScrollListView listView;
    @BindView(R.id.course_manage_details_edit_btn)
    Button editBtn;

    /**
     * Replaced rather than refilled by each successful load, and the adapter is handed the new
     * list.
     */
    private List<StudentEntity> list = new ArrayList<>();
    /**
     * Course status that drives the edit button. It starts at 5, but until courseDetails loads a
     * click in that state does nothing.
     */
    private int stu = 5;
    private QuickCreateClassAdapter quickCreateClassAdapter;
    private Intent intent;

    /**
     * Last loaded entity. It stays null until the first success, and the status-5 branch of
     * onClick checks for that.
     */
    private CourseManageDetailsEntity courseDetails;
    private CourseManagePresenter courseManagePresenter;
    /**
     * Set from the "id" extra in obtainData and used by onResume's request.
     */
    private String courseId = "";

    @Override
    protected void initView() {
        initTitleView(R.string.quick_create_class_details);
        courseManagePresenter = new CourseManagePresenter(this);
        listView.setFocusable(false);
        // Created empty here; it is set on listView only when details arrive.
        quickCreateClassAdapter = new QuickCreateClassAdapter(mContext, 1);
        // Pull-to-refresh reads the "id" extra straight from the intent, the same extra that
        // courseId is copied from.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            showLoadingDialog();
            courseManagePresenter.getCourseManageDetails(getIntent().getStringExtra("id"));
        });
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_course_manage_details);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {
        courseId = getIntent().getStringExtra("id");
    }

    /**
     * 判断stu的状态切换名称
     */
    private void change() {
        // Any status other than 5 or 4 leaves the button's previous label in place.
        if (stu == 5) {
            editBtn.setText("编辑");
        } else if (stu == 4) {
            editBtn.setText("下架");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the edit screen fetches the course again.
        showLoadingDialog();
        //获取快捷课程详情
        courseManagePresenter.getCourseManageDetails(courseId);
    }

    @Override
    public void getCourseManageDetailSuccess(CourseManageDetailsEntity entity) {
        dismissLoadingDialog();
        // The null check covers a callback that arrives after unbind has cleared the field;
        // finishRefresh is needed only when a pull started the load.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }

        courseDetails = entity;
        // The status is stored before change() so the label matches it; for example, status 4
        // switches the button to "下架".
        stu = entity.getCourseStatus();
        change();
        GlideUtil.displayImg(mContext, entity.getDetailImageUrl(), imageView, R.drawable.zwbanner);
        titleTv.setText(entity.getCourseName());
        titlesTv.setText(entity.getCourseName());
        // Puts begin and end times on two lines, e.g. "开始时间: A" followed by "结束时间: B".
        contentTv.setText("开始时间: " + entity.getCourseBeginTime() + "\n结束时间: " + entity.getCourseEndTime());
        numTv.setText(entity.getClasses() + "节课");
        // Joins the organization, course type and catalog names with " | ", e.g. "OrgA | Art |
        // Spring".
        typeTv.setText(entity.getOrganizationName() + " | " + entity.getCourseTypeName()+" | "+entity.getCatalogName());
        interestedTv.setText(entity.getInterestedPeople() + "人感兴趣");
        priceTv.setText("￥" + entity.getCoursePrice());

        // clear() empties the list held before this load, and then the field is pointed at the
        // entity's list, which goes to the adapter before the adapter is set on listView again.
        list.clear();
        list = entity.getStudentDetailList();
        quickCreateClassAdapter.setmList(list);
        listView.setAdapter(quickCreateClassAdapter);
    }

    @Override
    public void getCourseManageDetailFail(int code, String msg) {
        dismissLoadingDialog();
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        // Only the presenter's message is shown; the code argument is not used.
        ToastUtil.show(msg);
    }

    @OnClick({R.id.course_manage_details_edit_btn})
    public void onClick(View v) {
        // Status 5 opens the edit form, but only once details have loaded. Status 4 asks for
        // confirmation before taking the course down. Any other status does nothing.
        if (v.getId() == R.id.course_manage_details_edit_btn) {
            if (stu == 5 && courseDetails != null) {//编辑
                intent = new Intent(mContext, QuickCreateClassActivity.class);
                intent.putExtra("title", "编辑快捷建课");
                // QuickCreateClassActivity receives the screen title, the "edit" mode under "stu",
                // and the course id under "courseId".
                intent.putExtra("stu", "edit");
                intent.putExtra("courseId",courseDetails.getCourseId());
                startActivity(intent);

            } else if (stu == 4) {//下架
                new BaseDialog.Builder(mContext)
                        .setTitle("温馨提示")
                        .setMessage("是否确定下架该课程?")
                        .setNegativeButton("确定", (dialog, whichButton) -> {
                            dialog.dismiss();
                            showLoadingDialog();
                            // The result comes back through getCourseDownSuccess or
                            // getCourseDownFail, and both close the loading dialog.
                            courseManagePresenter.courseDown(courseDetails.getCourseId());

                        })

                        .setPositiveButton("取消", (dialog, whichButton) -> {
                            dialog.dismiss();
                        })

                        .create().show();
            }
        }
    }

    @Override
    public void getCourseDownSuccess(String result) {
        dismissLoadingDialog();
        ToastUtil.show("该课程下架成功!");
        // Closing after a successful takedown means onResume does not reload this course.
        finish();
    }

    @Override
    public void getCourseDownFail(int code, String msg) {
        dismissLoadingDialog();
        // The screen stays open after a failure, so the button can be tapped again.
        ToastUtil.show(msg);
    }
}
