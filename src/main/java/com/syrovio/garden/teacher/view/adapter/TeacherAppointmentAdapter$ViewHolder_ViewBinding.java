/*
 * Connects each field of a TeacherAppointmentAdapter.ViewHolder to its child view in an inflated
 * appointment row, and later clears those fields again. The constructor does every lookup at once
 * against the given source view, and unbind reverses it, so the object holds its target only
 * between those two calls.
 */
package com.syrovio.garden.teacher.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.zhy.autolayout.AutoLinearLayout;

public class TeacherAppointmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeacherAppointmentAdapter.ViewHolder target;

  public TeacherAppointmentAdapter$ViewHolder_ViewBinding(TeacherAppointmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup checks both that the id exists under the source view and that the view has the
    // requested type, throwing with the quoted field name otherwise, so a layout change shows up
    // when the holder is built rather than as a later null field.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.item_all_course_date_line, "field 'linearLayout'", AutoLinearLayout.class);
    target.yearTv = Utils.findRequiredViewAsType(source, R.id.item_all_course_year_tv, "field 'yearTv'", TextView.class);
    target.weekTv = Utils.findRequiredViewAsType(source, R.id.item_all_course_week_tv, "field 'weekTv'", TextView.class);
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.item_all_course_day_tv, "field 'dayTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_all_course_title_tv, "field 'titleTv'", TextView.class);
    target.todayTv = Utils.findRequiredViewAsType(source, R.id.item_all_today_tv, "field 'todayTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.item_all_course_content_tv, "field 'contentTv'", TextView.class);
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.item_all_course_label_tv, "field 'labelTv'", TextView.class);
    target.stuTv = Utils.findRequiredViewAsType(source, R.id.item_all_course_stu_tv, "field 'stuTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TeacherAppointmentAdapter.ViewHolder target = this.target;
    // The target reference is cleared before the fields are nulled, so a second unbind call throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.yearTv = null;
    target.weekTv = null;
    target.dayTv = null;
    target.titleTv = null;
    target.todayTv = null;
    target.contentTv = null;
    target.labelTv = null;
    target.stuTv = null;
  }
}
