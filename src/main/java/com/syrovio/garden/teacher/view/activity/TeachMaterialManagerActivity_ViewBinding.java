/*
 * Connects the activity's annotated fields and its onClick method to the views in the layout. The
 * constructor looks up each required view by id and casts it to the field's type. It routes clicks
 * on the four filter lines to onClick through DebouncingOnClickListener, which drops repeat clicks
 * that arrive in quick succession. unbind reverses all of this. It may run only once, because a
 * second call finds target null and throws.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseRecyclerActivity_ViewBinding;
import com.zhy.autolayout.AutoLinearLayout;

public class TeachMaterialManagerActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private TeachMaterialManagerActivity target;

  private View attendanceLineView;

  private View instrumentLineView;

  private View levelLineView;

  private View sexLineView;

  public TeachMaterialManagerActivity_ViewBinding(TeachMaterialManagerActivity target) {
    // With no view given, lookups start from the window's decor view, so the whole activity layout
    // is searched.
    this(target, target.getWindow().getDecorView());
  }

  public TeachMaterialManagerActivity_ViewBinding(final TeachMaterialManagerActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.musicTv = Utils.findRequiredViewAsType(source, R.id.student_manage_music_tv, "field 'musicTv'", TextView.class);
    target.formatTv = Utils.findRequiredViewAsType(source, R.id.student_manage_level_tv, "field 'formatTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.student_manage_six_tv, "field 'typeTv'", TextView.class);
    target.attendanceTv = Utils.findRequiredViewAsType(source, R.id.student_manage_attendance_tv, "field 'attendanceTv'", TextView.class);
    // The status line is bound both as the stuLine field and as a click target, so one lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.student_manage_attendance_line, "field 'stuLine' and method 'onClick'");
    target.stuLine = Utils.castView(view, R.id.student_manage_attendance_line, "field 'stuLine'", AutoLinearLayout.class);
    attendanceLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.student_manage_edit, "field 'mSearchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.student_manage_musical_instrument_line, "method 'onClick'");
    instrumentLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.student_manage_level_line, "method 'onClick'");
    levelLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.student_manage_sex_line, "method 'onClick'");
    sexLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeachMaterialManagerActivity target = this.target;
    // Clearing target first marks the bindings as gone, so any later unbind call fails instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.musicTv = null;
    target.formatTv = null;
    target.typeTv = null;
    target.attendanceTv = null;
    target.stuLine = null;
    target.mSearchEdit = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // the activity after unbinding.
    attendanceLineView.setOnClickListener(null);
    attendanceLineView = null;
    instrumentLineView.setOnClickListener(null);
    instrumentLineView = null;
    levelLineView.setOnClickListener(null);
    levelLineView = null;
    sexLineView.setOnClickListener(null);
    sexLineView = null;

    super.unbind();
  }
}
