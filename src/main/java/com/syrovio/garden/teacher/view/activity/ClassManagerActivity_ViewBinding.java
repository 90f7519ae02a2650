package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseRecyclerActivity_ViewBinding;

public class ClassManagerActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private ClassManagerActivity target;

  private View classManagerAddBtnView;
  private View classManageMusicalInstrumentLineView;
  private View classManageAttendanceTvView;
  private View classManageClassTvView;

  public ClassManagerActivity_ViewBinding(ClassManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassManagerActivity_ViewBinding(final ClassManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.numTv = Utils.findRequiredViewAsType(source, R.id.class_manager_num_total_tv, "field 'numTv'", TextView.class);
    target.musicTv = Utils.findRequiredViewAsType(source, R.id.class_manage_music_tv, "field 'musicTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.class_manager_add_btn, "method 'onClick'");
    classManagerAddBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_manage_musical_instrument_line, "method 'onClick'");
    classManageMusicalInstrumentLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_manage_attendance_tv, "field 'attendanceTv' and method 'onClick'");
    target.attendanceTv = Utils.castView(view, R.id.class_manage_attendance_tv, "field 'attendanceTv'", TextView.class);
    classManageAttendanceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_manage_class_tv, "field 'classTv' and method 'onClick'");
    target.classTv = Utils.castView(view, R.id.class_manage_class_tv, "field 'classTv'", TextView.class);
    classManageClassTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numTv = null;
    target.musicTv = null;
    target.classTv = null;
    target.attendanceTv = null;

    classManagerAddBtnView.setOnClickListener(null);
    classManagerAddBtnView = null;
    classManageMusicalInstrumentLineView.setOnClickListener(null);
    classManageMusicalInstrumentLineView = null;
    classManageAttendanceTvView.setOnClickListener(null);
    classManageAttendanceTvView = null;
    classManageClassTvView.setOnClickListener(null);
    classManageClassTvView = null;

    super.unbind();
  }
}
