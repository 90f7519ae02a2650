/*
 * Binds the three views of a TaskCommitAdapter.ViewHolder by looking each required id up under the
 * source view and casting it to its type, then releases them in unbind. The constructor fills the
 * holder's fields before any bind code reads them, and unbind may run only once.
 */
package com.syrovio.garden.teacher.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;

public class TaskCommitAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskCommitAdapter.ViewHolder target;

  @UiThread
  public TaskCommitAdapter$ViewHolder_ViewBinding(TaskCommitAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_commit_task_icon, "field 'imageView'", ImageView.class);
    target.playIcon = Utils.findRequiredViewAsType(source, R.id.item_commit_task_play_icon, "field 'playIcon'", ImageView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_commit_task_time_tv, "field 'timeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskCommitAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already nulled and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.playIcon = null;
    target.timeTv = null;
  }
}
