/*
 * Binds TeacherManagerActivity's views with Butter Knife: three TextView fields and three
 * clickable views. Each clickable view is routed through its own debouncing listener to the single
 * onClick method, which tells them apart by view id. The clickable views are kept in view7f090822,
 * view7f090826 and view7f090828 so unbind can detach their listeners. unbind clears the fields and
 * listeners and then calls the parent's unbind; calling it twice throws IllegalStateException.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseRecyclerActivity_ViewBinding;

public class TeacherManagerActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private TeacherManagerActivity target;

  private View view7f090822;

  private View view7f090826;

  private View view7f090828;

  public TeacherManagerActivity_ViewBinding(TeacherManagerActivity target) {
    // Looks up every view under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherManagerActivity_ViewBinding(final TeacherManagerActivity target, View source) {
    // The parent constructor runs first, with the same target and source.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is absent or of another type, naming the field in
    // its message.
    target.musicTv = Utils.findRequiredViewAsType(source, R.id.teacher_manage_music_tv, "field 'musicTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.teacher_manage_six_tv, "field 'sexTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.teacher_manager_num_total_tv, "field 'numTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.teacher_manage_musical_instrument_line, "method 'onClick'");
    view7f090822 = view;
    // The debouncing listener filters rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teacher_manage_sex_line, "method 'onClick'");
    view7f090826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teacher_manager_add_btn, "method 'onClick'");
    view7f090828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so a repeat call fails at the check above.
    this.target = null;

    target.musicTv = null;
    target.sexTv = null;
    target.numTv = null;

    view7f090822.setOnClickListener(null);
    view7f090822 = null;
    view7f090826.setOnClickListener(null);
    view7f090826 = null;
    view7f090828.setOnClickListener(null);
    view7f090828 = null;

    // Parent bindings are released last.
    super.unbind();
  }
}
