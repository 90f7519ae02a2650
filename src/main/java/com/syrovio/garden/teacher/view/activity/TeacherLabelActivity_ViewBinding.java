/*
 * Binds TeacherLabelActivity's views with Butter Knife. The constructor looks up the grid into
 * noScrollGridView and routes save-button clicks through a debouncing listener to onClick, keeping
 * the button in view7f09081b. unbind detaches both and clears target, so a second unbind throws
 * IllegalStateException.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;
import com.syrovio.garden.teacher.view.widget.NoScrollGridView;

public class TeacherLabelActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TeacherLabelActivity target;

  private View view7f09081b;

  public TeacherLabelActivity_ViewBinding(TeacherLabelActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherLabelActivity_ViewBinding(final TeacherLabelActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.noScrollGridView = Utils.findRequiredViewAsType(source, R.id.teacher_label_choose_gridView, "field 'noScrollGridView'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.teacher_label_save_btn, "method 'onClick'");
    view7f09081b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherLabelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind call fails at the check above.
    this.target = null;

    target.noScrollGridView = null;

    view7f09081b.setOnClickListener(null);
    view7f09081b = null;

    super.unbind();
  }
}
