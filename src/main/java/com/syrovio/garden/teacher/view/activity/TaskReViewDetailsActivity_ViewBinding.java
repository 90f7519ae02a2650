/*
 * Binds the task-review details screen: the constructor looks up each view the activity uses by
 * its resource id, stores it in the activity's field, and routes clicks on the start button to the
 * activity's onClick. The base binding runs first, so base-class fields are set before these. The
 * activity's fields are usable only between construction and unbind(). unbind() nulls every field,
 * removes the click listener and then lets the base binding clear its own fields; calling it a
 * second time throws.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;
import com.syrovio.garden.teacher.view.widget.CircleImageView;
import com.syrovio.garden.teacher.view.widget.NoScrollListView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class TaskReViewDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields are filled; set to null by unbind() to mark the bindings as cleared.
   */
  private TaskReViewDetailsActivity target;

  /**
   * Keeps the start button so unbind() can detach its click listener.
   */
  private View view7f090809;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set or
   * every required lookup fails.
   */
  public TaskReViewDetailsActivity_ViewBinding(TaskReViewDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskReViewDetailsActivity_ViewBinding(final TaskReViewDetailsActivity target, View source) {
    // The base binding sets the fields declared in BaseActivity before this class sets its own.
    super(target, source);

    this.target = target;

    // Each required lookup throws IllegalStateException if the id is missing from the layout or
    // the view is not of the given class; the quoted text names the field in that error message.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.student_info_icon, "field 'circleImageView'", CircleImageView.class);
    target.studentNameTv = Utils.findRequiredViewAsType(source, R.id.student_info_name_tv, "field 'studentNameTv'", TextView.class);
    target.genderIcon = Utils.findRequiredViewAsType(source, R.id.student_info_gender_icon, "field 'genderIcon'", ImageView.class);
    target.studentAgeTv = Utils.findRequiredViewAsType(source, R.id.student_info_teach_age_tv, "field 'studentAgeTv'", TextView.class);
    target.studentPhoneTv = Utils.findRequiredViewAsType(source, R.id.student_info_phone_tv, "field 'studentPhoneTv'", TextView.class);
    target.courseIcon = Utils.findRequiredViewAsType(source, R.id.course_info_icon, "field 'courseIcon'", ImageView.class);
    target.courseNameTv = Utils.findRequiredViewAsType(source, R.id.course_info_title_tv, "field 'courseNameTv'", TextView.class);
    target.courseContentTv = Utils.findRequiredViewAsType(source, R.id.course_info_content_tv, "field 'courseContentTv'", TextView.class);
    target.courseNumTv = Utils.findRequiredViewAsType(source, R.id.course_info_num_tv, "field 'courseNumTv'", TextView.class);
    target.courseGxqTv = Utils.findRequiredViewAsType(source, R.id.course_info_down_tv, "field 'courseGxqTv'", TextView.class);
    target.courseTypeTv = Utils.findRequiredViewAsType(source, R.id.course_info_type_tv, "field 'courseTypeTv'", TextView.class);
    target.coursePriceTv = Utils.findRequiredViewAsType(source, R.id.course_info_price_tv, "field 'coursePriceTv'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.task_review_info_scrollview, "field 'mScrollView'", ScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.task_review_student_task_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.chapterOneLine = Utils.findRequiredViewAsType(source, R.id.chapter_one_line, "field 'chapterOneLine'", AutoLinearLayout.class);
    target.chapterTwoLine = Utils.findRequiredViewAsType(source, R.id.chapter_two_line, "field 'chapterTwoLine'", AutoLinearLayout.class);
    target.chapterTitleTv = Utils.findRequiredViewAsType(source, R.id.catalogue_title_tv, "field 'chapterTitleTv'", TextView.class);
    target.chapterTimeTv = Utils.findRequiredViewAsType(source, R.id.catalogue_progress_tv, "field 'chapterTimeTv'", TextView.class);
    target.yearTv = Utils.findRequiredViewAsType(source, R.id.chapter_cal_year_tv, "field 'yearTv'", TextView.class);
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.chapter_cal_day_tv, "field 'dayTv'", TextView.class);
    target.weekTv = Utils.findRequiredViewAsType(source, R.id.chapter_cal_week_tv, "field 'weekTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.chapter_cal_title_tv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.chapter_cal_content_tv, "field 'contentTv'", TextView.class);
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.chapter_cal_label_tv, "field 'labelTv'", TextView.class);
    target.stuTv = Utils.findRequiredViewAsType(source, R.id.chapter_cal_stu_tv, "field 'stuTv'", TextView.class);
    target.taskTitleTv = Utils.findRequiredViewAsType(source, R.id.course_task_title_tv, "field 'taskTitleTv'", TextView.class);
    target.taskContentTv = Utils.findRequiredViewAsType(source, R.id.course_task_content_tv, "field 'taskContentTv'", TextView.class);
    target.studentHeadIcon = Utils.findRequiredViewAsType(source, R.id.home_task_review_icon, "field 'studentHeadIcon'", CircleImageView.class);
    target.studentNameTaskTv = Utils.findRequiredViewAsType(source, R.id.home_task_student_name_tv, "field 'studentNameTaskTv'", TextView.class);
    target.studentClassTaskTv = Utils.findRequiredViewAsType(source, R.id.home_task_student_class_tv, "field 'studentClassTaskTv'", TextView.class);
    target.studentContentTaskTv = Utils.findRequiredViewAsType(source, R.id.home_task_review_content_tv, "field 'studentContentTaskTv'", TextView.class);
    target.studentTimeTaskTv = Utils.findRequiredViewAsType(source, R.id.home_task_review_time_tv, "field 'studentTimeTaskTv'", TextView.class);
    // Two separate NoScrollListView fields are bound to two different ids, so the layout must
    // contain both lists.
    target.listView = Utils.findRequiredViewAsType(source, R.id.task_review_teacher_listView, "field 'listView'", NoScrollListView.class);
    target.listView1 = Utils.findRequiredViewAsType(source, R.id.task_review_teacher_listView1, "field 'listView1'", NoScrollListView.class);
    target.bottomRel = Utils.findRequiredViewAsType(source, R.id.review_bottom_line, "field 'bottomRel'", AutoRelativeLayout.class);
    target.taskRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_task_recyclerView, "field 'taskRecyclerView'", RecyclerView.class);
    // The button is kept only as a plain View because it just needs a click listener and no field
    // in the activity.
    View view = Utils.findRequiredView(source, R.id.task_review_start_btn, "method 'onClick'");
    view7f090809 = view;
    // The debouncing listener ignores a second click that arrives while the first one is still
    // being handled, so onClick is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view to the activity's onClick, so that method receives the start
        // button itself.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Local copy because the field is cleared before the activity's fields are reset.
    TaskReViewDetailsActivity target = this.target;
    // A second unbind() call fails here instead of acting on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field means the activity no longer refers to views after the binding is
    // released.
    target.circleImageView = null;
    target.studentNameTv = null;
    target.genderIcon = null;
    target.studentAgeTv = null;
    target.studentPhoneTv = null;
    target.courseIcon = null;
    target.courseNameTv = null;
    target.courseContentTv = null;
    target.courseNumTv = null;
    target.courseGxqTv = null;
    target.courseTypeTv = null;
    target.coursePriceTv = null;
    target.mScrollView = null;
    target.recyclerView = null;
    target.chapterOneLine = null;
    target.chapterTwoLine = null;
    target.chapterTitleTv = null;
    target.chapterTimeTv = null;
    target.yearTv = null;
    target.dayTv = null;
    target.weekTv = null;
    target.titleTv = null;
    target.contentTv = null;
    target.labelTv = null;
    target.stuTv = null;
    target.taskTitleTv = null;
    target.taskContentTv = null;
    target.studentHeadIcon = null;
    target.studentNameTaskTv = null;
    target.studentClassTaskTv = null;
    target.studentContentTaskTv = null;
    target.studentTimeTaskTv = null;
    target.listView = null;
    target.listView1 = null;
    target.bottomRel = null;
    target.taskRecyclerView = null;

    // The anonymous listener refers to the activity, so it is removed before the button reference
    // is dropped. Otherwise the button would keep the activity reachable.
    view7f090809.setOnClickListener(null);
    view7f090809 = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
