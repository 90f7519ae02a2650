package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseRecyclerActivity_ViewBinding;
import com.zhy.autolayout.AutoLinearLayout;

public class StudentManagerActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private StudentManagerActivity target;

  public StudentManagerActivity_ViewBinding(StudentManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudentManagerActivity_ViewBinding(StudentManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.student_manage_edit, "field 'mSearchEdit'", EditText.class);
    target.classifyLine = Utils.findRequiredViewAsType(source, R.id.student_manage_classify_line, "field 'classifyLine'", AutoLinearLayout.class);
  }

  @Override
  public void unbind() {
    StudentManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEdit = null;
    target.classifyLine = null;

    super.unbind();
  }
}
