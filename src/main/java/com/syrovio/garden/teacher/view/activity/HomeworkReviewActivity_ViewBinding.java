/*
 * Butter Knife binding that fills the activity's three view fields from the layout and routes taps
 * on the status and instrument rows to its onClick. The two clicked views are kept so that unbind
 * can detach their listeners. Unbind may run only once.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseRecyclerActivity_ViewBinding;

public class HomeworkReviewActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private HomeworkReviewActivity target;

  private View stuLineView;
  private View musicLineView;

  public HomeworkReviewActivity_ViewBinding(HomeworkReviewActivity target) {
    // The whole window's decor view is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  public HomeworkReviewActivity_ViewBinding(final HomeworkReviewActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with the given field description if the id is missing or the view has the
    // wrong type.
    target.stuTv = Utils.findRequiredViewAsType(source, R.id.homework_review_stu_tv, "field 'stuTv'", TextView.class);
    target.musicTv = Utils.findRequiredViewAsType(source, R.id.homework_review_music_tv, "field 'musicTv'", TextView.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.student_manage_edit, "field 'mSearchEdit'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.homework_review_stu_line, "method 'onClick'");
    stuLineView = view;
    // The debouncing listener filters out rapid repeat taps before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homework_review_music_line, "method 'onClick'");
    musicLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeworkReviewActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stuTv = null;
    target.musicTv = null;
    target.mSearchEdit = null;

    stuLineView.setOnClickListener(null);
    stuLineView = null;
    musicLineView.setOnClickListener(null);
    musicLineView = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
