package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;

public class AddTeacherActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddTeacherActivity target;

  private View addTeacherMusicTvView;

  public AddTeacherActivity_ViewBinding(AddTeacherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddTeacherActivity_ViewBinding(final AddTeacherActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_teacher_music_tv, "field 'musicTv' and method 'onClick'");
    target.musicTv = Utils.castView(view, R.id.add_teacher_music_tv, "field 'musicTv'", TextView.class);
    addTeacherMusicTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddTeacherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.musicTv = null;

    addTeacherMusicTvView.setOnClickListener(null);
    addTeacherMusicTvView = null;

    super.unbind();
  }
}
