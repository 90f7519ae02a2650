/*
 * Connects the student apply screen's views to the activity. The constructor finds five views by
 * id and assigns them to its fields. It also attaches debounced click listeners to four rows, and
 * all of them forward to the activity's single onClick. unbind undoes this by clearing the fields
 * and listeners and may run only once.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseRecyclerActivity_ViewBinding;

public class StudentApplyActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private StudentApplyActivity target;

  private View llStaticView;
  private View studentManageLevelLineView;
  private View studentManageSexLineView;
  private View studentManageAttendanceLineView;

  /**
   * Binds against the window's decor view, so the activity's content must already be set.
   */
  public StudentApplyActivity_ViewBinding(StudentApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The parent binding runs first for the base list views; the description strings appear in the
   * error raised when a required view is missing.
   */
  public StudentApplyActivity_ViewBinding(final StudentApplyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.staticTv = Utils.findRequiredViewAsType(source, R.id.tv_static, "field 'staticTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.student_manage_level_tv, "field 'levelTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.student_manage_six_tv, "field 'sexTv'", TextView.class);
    target.attendanceTv = Utils.findRequiredViewAsType(source, R.id.student_manage_attendance_tv, "field 'attendanceTv'", TextView.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.student_manage_edit, "field 'mSearchEdit'", EditText.class);
    llStaticView = Utils.findRequiredView(source, R.id.ll_static, "method 'onClick'");
    llStaticView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    studentManageLevelLineView = Utils.findRequiredView(source, R.id.student_manage_level_line, "method 'onClick'");
    studentManageLevelLineView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    studentManageSexLineView = Utils.findRequiredView(source, R.id.student_manage_sex_line, "method 'onClick'");
    studentManageSexLineView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    studentManageAttendanceLineView = Utils.findRequiredView(source, R.id.student_manage_attendance_line, "method 'onClick'");
    studentManageAttendanceLineView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StudentApplyActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.staticTv = null;
    target.levelTv = null;
    target.sexTv = null;
    target.attendanceTv = null;
    target.mSearchEdit = null;

    llStaticView.setOnClickListener(null);
    llStaticView = null;
    studentManageLevelLineView.setOnClickListener(null);
    studentManageLevelLineView = null;
    studentManageSexLineView.setOnClickListener(null);
    studentManageSexLineView = null;
    studentManageAttendanceLineView.setOnClickListener(null);
    studentManageAttendanceLineView = null;

    // The parent's bindings are released last.
    super.unbind();
  }
}
