/*
 * Attaches the refresh container, list view and no-data view of MusicSearchActivity's layout to
 * its fields, and nulls all three on unbind. Each lookup throws when its id is absent.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;
import com.syrovio.garden.teacher.view.widget.PullToRefreshView;

public class MusicSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MusicSearchActivity target;

  public MusicSearchActivity_ViewBinding(MusicSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MusicSearchActivity_ViewBinding(MusicSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.refreshView = Utils.findRequiredViewAsType(source, R.id.fresh_list_refresh_view, "field 'refreshView'", PullToRefreshView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.fresh_list_view, "field 'mListView'", ListView.class);
    // The no-data view is bound as a plain View, so no type check is made for it.
    target.noDataView = Utils.findRequiredView(source, R.id.no_date_view, "field 'noDataView'");
  }

  @Override
  public void unbind() {
    MusicSearchActivity target = this.target;
    // Once cleared, target is null, so a repeated unbind throws instead of touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshView = null;
    target.mListView = null;
    target.noDataView = null;

    super.unbind();
  }
}
