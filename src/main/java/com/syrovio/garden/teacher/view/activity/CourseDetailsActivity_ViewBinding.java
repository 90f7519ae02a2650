/*
 * Connects CourseDetailsActivity's view fields to views found by id under a root view, sends
 * clicks on the start-course button to the activity's onClick, and undoes all of this in unbind.
 * The constructor runs the parent binding first. It then assigns each field with
 * findRequiredViewAsType, which throws if a view is missing or has the wrong class. unbind works
 * in reverse: it clears the fields, detaches the listener, and then calls the parent's unbind.
 * Each instance serves a single bind and unbind cycle.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;
import com.syrovio.garden.teacher.view.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class CourseDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only until unbind, where it is set to null; a null value marks the binding as already
   * cleared.
   */
  private CourseDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener, because the activity has no field for this
   * button.
   */
  private View startCourseBtnView;

  /**
   * Uses the window's decor view as the root, so every id is looked up across the whole window.
   */
  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseDetailsActivity_ViewBinding(final CourseDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted string only names the field in that error message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.course_details_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.courseIcon = Utils.findRequiredViewAsType(source, R.id.item_course_details_icon, "field 'courseIcon'", ImageView.class);
    target.courseTitleTv = Utils.findRequiredViewAsType(source, R.id.item_course_details_title_tv, "field 'courseTitleTv'", TextView.class);
    target.courseContentTv = Utils.findRequiredViewAsType(source, R.id.item_course_details_content_tv, "field 'courseContentTv'", TextView.class);
    target.courseNumTv = Utils.findRequiredViewAsType(source, R.id.item_course_details_num_tv, "field 'courseNumTv'", TextView.class);
    target.courseTypeTv = Utils.findRequiredViewAsType(source, R.id.item_course_details_type_tv, "field 'courseTypeTv'", TextView.class);
    target.dateLine = Utils.findRequiredViewAsType(source, R.id.course_details_date_line, "field 'dateLine'", AutoLinearLayout.class);
    target.yearTv = Utils.findRequiredViewAsType(source, R.id.course_details_year_tv, "field 'yearTv'", TextView.class);
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.course_details_day_tv, "field 'dayTv'", TextView.class);
    target.weekTv = Utils.findRequiredViewAsType(source, R.id.course_details_week_tv, "field 'weekTv'", TextView.class);
    // chapterNameTv and chapterContentTv use the course_details_* ids, while the course-level
    // title and content above use item_course_details_* ids, so the two groups read different
    // views.
    target.chapterNameTv = Utils.findRequiredViewAsType(source, R.id.course_details_title_tv, "field 'chapterNameTv'", TextView.class);
    target.todayTv = Utils.findRequiredViewAsType(source, R.id.course_details_today_tv, "field 'todayTv'", TextView.class);
    target.chapterContentTv = Utils.findRequiredViewAsType(source, R.id.course_details_content_tv, "field 'chapterContentTv'", TextView.class);
    target.chapterLabelTv = Utils.findRequiredViewAsType(source, R.id.course_details_label_tv, "field 'chapterLabelTv'", TextView.class);
    target.chapterStuTv = Utils.findRequiredViewAsType(source, R.id.course_details_stu_tv, "field 'chapterStuTv'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.course_details_student_listView, "field 'listView'", NoScrollListView.class);
    target.wareFileRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_ware_file_recyclerView, "field 'wareFileRecyclerView'", RecyclerView.class);
    target.wareFileRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.course_ware_file1_recyclerView, "field 'wareFileRecyclerView1'", RecyclerView.class);
    target.fileNoDataTv = Utils.findRequiredViewAsType(source, R.id.ware_file_no_data_tv, "field 'fileNoDataTv'", TextView.class);
    target.fileNoData1Tv = Utils.findRequiredViewAsType(source, R.id.ware_file_no_data1_tv, "field 'fileNoData1Tv'", TextView.class);
    target.wareLine = Utils.findRequiredViewAsType(source, R.id.course_play_ware_info_line, "field 'wareLine'", AutoLinearLayout.class);
    // Only a plain View is needed here because nothing on the activity is typed to this button;
    // the string names the method for the error message.
    View view = Utils.findRequiredView(source, R.id.course_details_start_course_btn, "method 'onClick'");
    startCourseBtnView = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks until the current one's
    // frame has passed, so a burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the field be nulled before the fields are cleared, and a
    // second unbind throws instead of running again.
    CourseDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.courseIcon = null;
    target.courseTitleTv = null;
    target.courseContentTv = null;
    target.courseNumTv = null;
    target.courseTypeTv = null;
    target.dateLine = null;
    target.yearTv = null;
    target.dayTv = null;
    target.weekTv = null;
    target.chapterNameTv = null;
    target.todayTv = null;
    target.chapterContentTv = null;
    target.chapterLabelTv = null;
    target.chapterStuTv = null;
    target.listView = null;
    target.wareFileRecyclerView = null;
    target.wareFileRecyclerView1 = null;
    target.fileNoDataTv = null;
    target.fileNoData1Tv = null;
    target.wareLine = null;

    // Removing the listener drops the anonymous class's reference to the activity, which the view
    // would otherwise keep holding.
    startCourseBtnView.setOnClickListener(null);
    startCourseBtnView = null;

    // The parent's bindings are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
