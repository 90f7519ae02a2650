package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;

public class TeacherMainShowActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TeacherMainShowActivity target;

  private View teacherMainShowUploadBtnView;

  public TeacherMainShowActivity_ViewBinding(TeacherMainShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeacherMainShowActivity_ViewBinding(final TeacherMainShowActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.teacher_main_show_recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.teacher_main_show_upload_btn, "method 'onClick'");
    teacherMainShowUploadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherMainShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    teacherMainShowUploadBtnView.setOnClickListener(null);
    teacherMainShowUploadBtnView = null;

    super.unbind();
  }
}
