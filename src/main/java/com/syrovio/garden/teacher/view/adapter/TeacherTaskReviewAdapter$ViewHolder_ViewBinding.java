/*
 * Connects the avatar, text fields, nested horizontal list and delete text of a
 * TeacherTaskReviewAdapter.ViewHolder to their child views, and nulls them again on unbind. The
 * constructor does all lookups in one pass against the given source view.
 */
package com.syrovio.garden.teacher.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.widget.CircleImageView;

public class TeacherTaskReviewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeacherTaskReviewAdapter.ViewHolder target;

  public TeacherTaskReviewAdapter$ViewHolder_ViewBinding(TeacherTaskReviewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup checks both presence and type and throws with the quoted field name on a
    // mismatch, so the holder cannot end up with a view silently missing.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.item_home_task_review_teacher_icon, "field 'circleImageView'", CircleImageView.class);
    target.teacherNameTv = Utils.findRequiredViewAsType(source, R.id.item_home_task_review_teacher_name_tv, "field 'teacherNameTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.item_home_task_review_teacher_content_tv, "field 'contentTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_home_task_review_teacher_time_tv, "field 'timeTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.item_home_task_review_teacher_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.delTv = Utils.findRequiredViewAsType(source, R.id.item_task_review_del_tv, "field 'delTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TeacherTaskReviewAdapter.ViewHolder target = this.target;
    // The target is nulled before the fields, so any further unbind call throws instead of
    // repeating the clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleImageView = null;
    target.teacherNameTv = null;
    target.contentTv = null;
    target.timeTv = null;
    target.recyclerView = null;
    target.delTv = null;
  }
}
