/*
 * Attaches the pull-to-refresh container and the list view of MusicListTeacherActivity's layout to
 * its fields, and nulls them on unbind. The lookup throws if either id is missing or has the wrong
 * type.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;
import com.syrovio.garden.teacher.view.widget.PullToRefreshView;

public class MusicListTeacherActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MusicListTeacherActivity target;

  public MusicListTeacherActivity_ViewBinding(MusicListTeacherActivity target) {
    // The decor view is searched, so the content view has to be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public MusicListTeacherActivity_ViewBinding(MusicListTeacherActivity target, View source) {
    super(target, source);

    this.target = target;

    target.refreshView = Utils.findRequiredViewAsType(source, R.id.fresh_list_refresh_view, "field 'refreshView'", PullToRefreshView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.fresh_list_view, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    MusicListTeacherActivity target = this.target;
    // Clearing twice throws, because target is already null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshView = null;
    target.mListView = null;

    super.unbind();
  }
}
