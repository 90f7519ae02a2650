/*
 * Shows a teacher one student's homework answer and the teacher comments on it. onResume shows a
 * loading dialog and asks TaskReviewPresenter for details by the "taskId" intent extra, and the
 * presenter answers through the TaskReviewView callbacks. getTaskReviewDetailsSuccess fills the
 * course, lesson, student, assignment, answer and two comment sections. It also stores lists and
 * ids in fields that the initEvent click listeners and the start button read later. Deleting a
 * comment goes through delReView, and a successful delete fetches the details again so both
 * comment lists are rebuilt.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.TaskReViewDetailsEntity;
import com.syrovio.garden.teacher.model.entity.TaskReviewEntity;
import com.syrovio.garden.teacher.presenter.TaskReviewPresenter;
import com.syrovio.garden.teacher.presenter.iview.TaskReviewView;
import com.syrovio.garden.teacher.util.GlideUtil;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.adapter.TaskCommitAdapter;
import com.syrovio.garden.teacher.view.adapter.TeacherTaskReviewAdapter;
import com.syrovio.garden.teacher.view.widget.CircleImageView;
import com.syrovio.garden.teacher.view.widget.NoScrollListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class TaskReViewDetailsActivity extends BaseActivity implements TaskReviewView {


    /**
     * Wraps every section; obtainData scrolls it once during setup.
     */
    @BindView(R.id.task_review_info_scrollview)
    ScrollView mScrollView;
    /**
     * Holds the start-review button; its visibility follows the answer's reply flag in
     * getTaskReviewDetailsSuccess.
     */
    @BindView(R.id.review_bottom_line)
    AutoRelativeLayout bottomRel;

    //课程信息
    @BindView(R.id.course_info_icon)
    ImageView courseIcon;
    @BindView(R.id.course_info_title_tv)
    TextView courseNameTv;
    @BindView(R.id.course_info_content_tv)
    TextView courseContentTv;
    @BindView(R.id.course_info_num_tv)
    TextView courseNumTv;
    @BindView(R.id.course_info_down_tv)
    TextView courseGxqTv;
    @BindView(R.id.course_info_type_tv)
    TextView courseTypeTv;
    @BindView(R.id.course_info_price_tv)
    TextView coursePriceTv;


    //课时相关
    @BindView(R.id.chapter_one_line)
    AutoLinearLayout chapterOneLine;
    /**
     * Views of the one-line lesson layout, used only when courseType is 4.
     */
    @BindView(R.id.catalogue_title_tv)
    TextView chapterTitleTv;
    @BindView(R.id.catalogue_progress_tv)
    TextView chapterTimeTv;


    /**
     * Dated lesson layout, used for every courseType other than 4, with date, status, time range
     * and teacher.
     */
    @BindView(R.id.chapter_two_line)
    AutoLinearLayout chapterTwoLine;
    @BindView(R.id.chapter_cal_year_tv)
    TextView yearTv;
    @BindView(R.id.chapter_cal_day_tv)
    TextView dayTv;
    /**
     * stuTv shows the lesson status text and color chosen from the chapter's study status code.
     */
    @BindView(R.id.chapter_cal_week_tv)
    TextView weekTv;
    @BindView(R.id.chapter_cal_stu_tv)
    TextView stuTv;
    @BindView(R.id.chapter_cal_title_tv)
    TextView titleTv;
    @BindView(R.id.chapter_cal_content_tv)
    TextView contentTv;
    @BindView(R.id.chapter_cal_label_tv)
    TextView labelTv;

    //学生信息
    @BindView(R.id.student_info_icon)
    CircleImageView circleImageView;
    @BindView(R.id.student_info_gender_icon)
    ImageView genderIcon;
    @BindView(R.id.student_info_name_tv)
    TextView studentNameTv;
    @BindView(R.id.student_info_phone_tv)
    TextView studentPhoneTv;
    @BindView(R.id.student_info_teach_age_tv)
    TextView studentAgeTv;


    //课后作业
    @BindView(R.id.course_task_title_tv)
    TextView taskTitleTv;
    @BindView(R.id.course_task_content_tv)
    TextView taskContentTv;
    @BindView(R.id.course_task_recyclerView)
    RecyclerView taskRecyclerView;

    //作业回答
    @BindView(R.id.home_task_review_icon)
    CircleImageView studentHeadIcon;
    @BindView(R.id.home_task_student_name_tv)
    TextView studentNameTaskTv;
    @BindView(R.id.home_task_student_class_tv)
    TextView studentClassTaskTv;
    @BindView(R.id.home_task_review_content_tv)
    TextView studentContentTaskTv;
    @BindView(R.id.home_task_review_time_tv)
    TextView studentTimeTaskTv;


    //任务视频
    @BindView(R.id.task_review_student_task_recyclerView)
    RecyclerView recyclerView;
    //老师回复
    @BindView(R.id.task_review_teacher_listView)
    NoScrollListView listView;

    /**
     * Second comment list, filled from the answer's "others" list, while listView gets the "main"
     * list.
     */
    @BindView(R.id.task_review_teacher_listView1)
    NoScrollListView listView1;

    /**
     * The two comment lists use separate adapter instances, so a click position from one adapter
     * always indexes its own list field.
     */
    private TeacherTaskReviewAdapter teacherTaskMainReviewAdapter;
    private TeacherTaskReviewAdapter teacherTaskOtherReviewAdapter;
    /**
     * taskCommitAdapter shows files the student submitted (videoList); courseTaskAdapter shows
     * files attached to the assignment (taskFileList).
     */
    private TaskCommitAdapter taskCommitAdapter;

    private TaskCommitAdapter courseTaskAdapter;
    /**
     * Each load replaces these fields with new lists. The listeners read the fields at click time,
     * so they index the list most recently given to the matching adapter.
     */
    private List<TaskReviewEntity.MyCourseTaskVideosDTO> taskFileList = new ArrayList<>();
    private List<TaskReviewEntity.MyCourseTaskVideosDTO> videoList = new ArrayList<>();
    private List<TaskReviewEntity.MainDTO> teacherReviewMainList = new ArrayList<>();
    private List<TaskReviewEntity.MainDTO> teacherReviewOtherList = new ArrayList<>();
    private TaskReviewPresenter taskReviewPresenter;


    /**
     * Both stay empty strings until a load supplies them, and the start button sends whatever they
     * hold at click time.
     */
    private String studentId="";
    private String courseTaskId="";
    /**
     * Kept across loads and 0 before the first one; a response without a course reuses the
     * previous value to pick the lesson layout.
     */
    private int courseType;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_task_review_details);
    }


    //删除点评
    public void delReView(List<Integer> intList) {
        // The dialog is dismissed by whichever of delReviewSuccess or delReviewFail the presenter
        // calls.
        showLoadingDialog();
        taskReviewPresenter.delReview(intList);
    }

    @Override
    public void delReviewSuccess(String data) {
        dismissLoadingDialog();
        ToastUtil.show("删除成功!");
        // Reloads with the same extra onResume uses, so the deleted comment drops out of its list;
        // no loading dialog is shown for this reload.
        taskReviewPresenter.getTaskReviewDetails(getIntent().getStringExtra("taskId"));
    }

    @Override
    public void delReviewFail(int status, String desc) {
        dismissLoadingDialog();
        ToastUtil.show(desc);
    }

    @Override
    protected void initView() {
        initTitleView(R.string.task_review_details);

        // Adapters and presenter are built here because initEvent registers listeners on the
        // adapters and the callbacks call the presenter.
        courseTaskAdapter = new TaskCommitAdapter(mContext);
        teacherTaskMainReviewAdapter = new TeacherTaskReviewAdapter(mContext);
        teacherTaskOtherReviewAdapter = new TeacherTaskReviewAdapter(mContext);
        taskCommitAdapter = new TaskCommitAdapter(mContext);
        taskReviewPresenter = new TaskReviewPresenter(this);
    }

    @Override
    protected void obtainData() {
        // Both recycler views get horizontal layout managers before any data arrives, so the later
        // setAdapter calls lay items out in a row.
        mScrollView.smoothScrollTo(0, 20);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        taskRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    protected void initEvent() {
        // pos comes from the adapter holding videoList, so it indexes the student's submitted
        // files.
        taskCommitAdapter.setOnClickItemListener(pos -> {
            //查看视频
            Intent intent = new Intent(mContext, LookVideoOrImageActivity.class);
            intent.putExtra("path", videoList.get(pos).getPath());
            mContext.startActivity(intent);
        });

        teacherTaskMainReviewAdapter.setOnClickItemListener(position -> {
            //删除点评
            List<Integer> list = new ArrayList<>();
            list.clear();
            // A single id is wrapped in a list because delReView takes a list of ids.
            list.add(Integer.valueOf(teacherReviewMainList.get(position).getId()));
            delReView(list);
        });

        teacherTaskOtherReviewAdapter.setOnClickItemListener(position -> {
            //删除点评
            List<Integer> list = new ArrayList<>();
            list.clear();
            list.add(Integer.valueOf(teacherReviewOtherList.get(position).getId()));
            delReView(list);
        });


        courseTaskAdapter.setOnClickItemListener(pos -> {
            //查看资料
            Intent intent = new Intent(mContext, LookVideoOrImageActivity.class);
            // pos comes from courseTaskAdapter, so it indexes the assignment's own files in
            // taskFileList.
            intent.putExtra("path", taskFileList.get(pos).getPath());
            mContext.startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        // onResume runs on first display and again on each return to this screen, such as after
        // AddReviewActivity, so a review added there shows up here.
        super.onResume();
        showLoadingDialog();
        taskReviewPresenter.getTaskReviewDetails(getIntent().getStringExtra("taskId"));
    }

    @Override
    public void getTaskReviewDetailsSuccess(TaskReViewDetailsEntity taskReViewDetailsEntity) {
        dismissLoadingDialog();
        // When the course block is missing, its views keep their earlier text and courseType keeps
        // its previous value.
        if (taskReViewDetailsEntity.getCourse()!=null){
            courseType=taskReViewDetailsEntity.getCourse().getCourseType();
            GlideUtil.displayImg(mContext, taskReViewDetailsEntity.getCourse().getCourseUrl(), courseIcon, R.drawable.zwone);
            courseNameTv.setText(taskReViewDetailsEntity.getCourse().getCourseName());
            courseContentTv.setText(taskReViewDetailsEntity.getCourse().getCourseIntroduction());
            courseNumTv.setText(taskReViewDetailsEntity.getCourse().getClassHours()+"节课");
            courseGxqTv.setText(taskReViewDetailsEntity.getCourse().getInterestedPeople()+"人感兴趣");
            courseTypeTv.setText(taskReViewDetailsEntity.getCourse().getOrgName()+" | "+taskReViewDetailsEntity.getCourse().getCourseTypeName()+" | "+taskReViewDetailsEntity.getCourse().getCatalogName());
            coursePriceTv.setText("￥"+taskReViewDetailsEntity.getCourse().getCoursePrice());
        }



        // Example: courseType 4 shows the one-line layout with the chapter name and the fixed
        // label "视频". Any other value, including the default 0, shows the dated layout.
        if (courseType==4) {
            chapterOneLine.setVisibility(View.VISIBLE);
            chapterTwoLine.setVisibility(View.GONE);
            if (taskReViewDetailsEntity.getChapter()!=null){
                chapterTitleTv.setText(taskReViewDetailsEntity.getChapter().getChapterName());
                chapterTimeTv.setText("视频");
            }

        } else {
            chapterOneLine.setVisibility(View.GONE);
            chapterTwoLine.setVisibility(View.VISIBLE);
            if (taskReViewDetailsEntity.getChapter()!=null){
                yearTv.setText(taskReViewDetailsEntity.getChapter().getCourseYearMonth());
                dayTv.setText(taskReViewDetailsEntity.getChapter().getCourseDay());
                weekTv.setText(taskReViewDetailsEntity.getChapter().getCourseWeek());
                // Example: start A, end B and 45 chapter minutes produce "A - B (45分钟)".
                titleTv.setText(taskReViewDetailsEntity.getChapter().getStartTime()+" - "+taskReViewDetailsEntity.getChapter().getEndTime()+" ("+taskReViewDetailsEntity.getChapter().getChapterTimes()+"分钟)");
                contentTv.setText(taskReViewDetailsEntity.getChapter().getChapterName());
                labelTv.setText(taskReViewDetailsEntity.getChapter().getTeacherName()+" | "+taskReViewDetailsEntity.getChapter().getCatalogName());

                // Status codes: 1 is in progress (green), 2 not started, 4 absent, 3 finished. Any
                // other code leaves the text and color set by the layout or a previous load.
                if (taskReViewDetailsEntity.getChapter().getStudyStatus() == 1) {
                    stuTv.setText("进行中");
                    stuTv.setTextColor(mContext.getResources().getColor(R.color.green_90f));
                } else if (taskReViewDetailsEntity.getChapter().getStudyStatus() == 2) {
                    stuTv.setText("未开始");
                    stuTv.setTextColor(mContext.getResources().getColor(R.color.main_tv_color));
                } else if (taskReViewDetailsEntity.getChapter().getStudyStatus() == 4) {
                    stuTv.setText("缺席");
                    stuTv.setTextColor(mContext.getResources().getColor(R.color.link_red));
                } else if (taskReViewDetailsEntity.getChapter().getStudyStatus() == 3) {
                    stuTv.setText("已完成");
                    stuTv.setTextColor(mContext.getResources().getColor(R.color.tv_99));
                }
            }

            }


        if (taskReViewDetailsEntity.getAppMyTeacherCourseStudentDTO()!=null){
            // The studentId saved here is the one the start button passes to AddReviewActivity.
            studentId=taskReViewDetailsEntity.getAppMyTeacherCourseStudentDTO().getStudentId();
            //学生信息
            GlideUtil.displayImg(mContext, taskReViewDetailsEntity.getAppMyTeacherCourseStudentDTO().getStudentImageUrl(), circleImageView, R.mipmap.teacher_test_pic);
            studentNameTv.setText(taskReViewDetailsEntity.getAppMyTeacherCourseStudentDTO().getName());
            // Example: age 8 gives "8岁 | " followed by subject name and level name, joined by " |
            // ".
            studentAgeTv.setText(taskReViewDetailsEntity.getAppMyTeacherCourseStudentDTO().getAge()+"岁 | "+taskReViewDetailsEntity.getAppMyTeacherCourseStudentDTO().getSubjectName()+" | "+taskReViewDetailsEntity.getAppMyTeacherCourseStudentDTO().getStudentLevelName());
            studentPhoneTv.setText(taskReViewDetailsEntity.getAppMyTeacherCourseStudentDTO().getPhone());
            // Gender 2 shows the girl icon, 1 the boy icon, and any other value hides the icon.
            if (taskReViewDetailsEntity.getAppMyTeacherCourseStudentDTO().getGender()==2){
                genderIcon.setVisibility(View.VISIBLE);
                genderIcon.setImageResource(R.drawable.girl_icon);
            }else if (taskReViewDetailsEntity.getAppMyTeacherCourseStudentDTO().getGender()==1){
                genderIcon.setVisibility(View.VISIBLE);
                genderIcon.setImageResource(R.drawable.man_icon);
            }else {
                genderIcon.setVisibility(View.GONE);
            }
        }



        if (taskReViewDetailsEntity.getCourseTaskDTO()!=null){
            //课后作业
            taskTitleTv.setText("课后作业");
            taskContentTv.setText(taskReViewDetailsEntity.getCourseTaskDTO().getTaskName());

            // clear() empties the old list object, which courseTaskAdapter may still hold, before
            // the field is pointed at a freshly parsed list.
            taskFileList.clear();
            // Serializing to JSON and parsing back converts the task file list into
            // TaskReviewEntity.MyCourseTaskVideosDTO items. A null list becomes the text "null",
            // which parses back to null; the next check turns that into an empty list.
            String s = new Gson().toJson(taskReViewDetailsEntity.getCourseTaskDTO().getTaskFileList());
            taskFileList = new Gson().fromJson(s, new TypeToken<List<TaskReviewEntity.MyCourseTaskVideosDTO>>() {
            }.getType());
            if (taskFileList == null) taskFileList = new ArrayList<>();
            courseTaskAdapter.setData(taskFileList);
            taskRecyclerView.setAdapter(courseTaskAdapter);
        }



        //作业回答
        if (taskReViewDetailsEntity.getAppTeacherTask()!=null){
            // This course task id is sent as the "taskId" extra by the start button; it is not the
            // value read from this activity's own "taskId" extra.
            courseTaskId=taskReViewDetailsEntity.getAppTeacherTask().getCourseTaskId();
            // isReply 1 hides the start-review bar and 0 shows it; any other value leaves the bar
            // as it was.
            if (taskReViewDetailsEntity.getAppTeacherTask().getIsReply() == 1) {
                bottomRel.setVisibility(View.GONE);
            } else if (taskReViewDetailsEntity.getAppTeacherTask().getIsReply() == 0) {
                bottomRel.setVisibility(View.VISIBLE);
            }

            GlideUtil.displayImg(mContext, taskReViewDetailsEntity.getAppTeacherTask().getStudentImageUrl(), studentHeadIcon, R.mipmap.teacher_test_pic);
            // Shows the name followed by the phone number in parentheses.
            studentNameTaskTv.setText(taskReViewDetailsEntity.getAppTeacherTask().getStudentName()+"("+taskReViewDetailsEntity.getAppTeacherTask().getPhone()+")");
            studentClassTaskTv.setText(taskReViewDetailsEntity.getAppTeacherTask().getSubjectName());
            studentContentTaskTv.setText(taskReViewDetailsEntity.getAppTeacherTask().getTaskRemark());
            studentTimeTaskTv.setText(taskReViewDetailsEntity.getAppTeacherTask().getCreateTime());


            // The same clear-then-replace step and JSON round trip as for the assignment files,
            // applied to the student's submitted files.
            videoList.clear();
            String s = new Gson().toJson(taskReViewDetailsEntity.getAppTeacherTask().getMyCourseTaskVideos());
            videoList = new Gson().fromJson(s, new TypeToken<List<TaskReviewEntity.MyCourseTaskVideosDTO>>() {
            }.getType());
            if (videoList == null) videoList = new ArrayList<>();
            taskCommitAdapter.setData(videoList);
            recyclerView.setAdapter(taskCommitAdapter);
        }


        //主列表
        if (taskReViewDetailsEntity.getAppTeacherTask()!=null && taskReViewDetailsEntity.getAppTeacherTask().getMain()!=null){
            teacherReviewMainList.clear();
            String mainReview = new Gson().toJson(taskReViewDetailsEntity.getAppTeacherTask().getMain());
            teacherReviewMainList = new Gson().fromJson(mainReview, new TypeToken<List<TaskReviewEntity.MainDTO>>() {
            }.getType());
            // The field is reassigned before setData, so the main-list click listener indexes the
            // same list the adapter displays.
            teacherTaskMainReviewAdapter.setData(teacherReviewMainList);
            listView.setAdapter(teacherTaskMainReviewAdapter);
        }

        //老师回复
        if (taskReViewDetailsEntity.getAppTeacherTask()!=null && taskReViewDetailsEntity.getAppTeacherTask().getOthers()!=null){
            // Same conversion as the main list, for the answer's other comments shown in
            // listView1.
            teacherReviewOtherList.clear();
            String  otherReview = new Gson().toJson(taskReViewDetailsEntity.getAppTeacherTask().getOthers());
            teacherReviewOtherList = new Gson().fromJson(otherReview, new TypeToken<List<TaskReviewEntity.MainDTO>>() {
            }.getType());
            teacherTaskOtherReviewAdapter.setData(teacherReviewOtherList);
            listView1.setAdapter(teacherTaskOtherReviewAdapter);
        }
    }

    @Override
    public void getTaskReviewDetailsFail(int status, String desc) {
        // Only the loading dialog and a toast; the views keep whatever a previous load put there.
        dismissLoadingDialog();
        ToastUtil.show(desc);
    }

    @OnClick({R.id.task_review_start_btn})
    public void onClick(View view) {
        // The id is checked even though only one view is bound to this handler, so another bound
        // id would fall through without an action.
        if (view.getId() == R.id.task_review_start_btn) {
            //开始点评
            Intent intent = new Intent(mContext, AddReviewActivity.class);
            // courseTaskId and studentId come from the latest successful load; before one arrives
            // both are empty strings.
            intent.putExtra("taskId", courseTaskId);
            intent.putExtra("studentId", studentId);
            startActivity(intent);
        }
    }
}
