/*
 * Binds the six views of a TaskReviewListDetailsAdapter.ViewHolder: the horizontal media strip,
 * the remark text, the review button, the title and name texts, and the nested teacher reply list.
 * Each id is looked up as required under the source view and cast to its type. unbind nulls every
 * field and clears the target, so it works once and a second call throws.
 */
package com.syrovio.garden.teacher.view.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.widget.NoScrollListView;

public class TaskReviewListDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskReviewListDetailsAdapter.ViewHolder target;

  @UiThread
  public TaskReviewListDetailsAdapter$ViewHolder_ViewBinding(
      TaskReviewListDetailsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.item_task_review_commit_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.commentContentTv = Utils.findRequiredViewAsType(source, R.id.item_task_review_commit_content_tv, "field 'commentContentTv'", TextView.class);
    target.reviewBtn = Utils.findRequiredViewAsType(source, R.id.item_task_add_teacher_review_btn, "field 'reviewBtn'", Button.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_task_review_title_tv, "field 'titleTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_task_review_name_tv, "field 'nameTv'", TextView.class);
    // The cast is to the project's own NoScrollListView, so the layout must declare that widget
    // under this id.
    target.teacherListView = Utils.findRequiredViewAsType(source, R.id.item_task_teacher_review_listview, "field 'teacherListView'", NoScrollListView.class);
  }

  @Override
  public void unbind() {
    TaskReviewListDetailsAdapter.ViewHolder target = this.target;
    // The cleared target doubles as a used-once flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.commentContentTv = null;
    target.reviewBtn = null;
    target.titleTv = null;
    target.nameTv = null;
    target.teacherListView = null;
  }
}
