/*
 * Binds the search activity's pull-to-refresh view, grid and empty-state view from a root view
 * into its fields, and clears them again on unbind.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;
import com.syrovio.garden.teacher.view.widget.PullToRefreshView;

public class SearchSelfMusicActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchSelfMusicActivity target;

  public SearchSelfMusicActivity_ViewBinding(SearchSelfMusicActivity target) {
    // Uses the window's decor view as the root, so the three ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SearchSelfMusicActivity_ViewBinding(SearchSelfMusicActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in the message.
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.fresh_list_refresh_view, "field 'refreshView'", PullToRefreshView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.class_gridView, "field 'mGridView'", GridView.class);
    target.noDataView = Utils.findRequiredView(source, R.id.no_date_view, "field 'noDataView'");
  }

  @Override
  public void unbind() {
    SearchSelfMusicActivity target = this.target;
    // A second unbind throws; the target is cleared before its fields so that this check keeps
    // holding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshView = null;
    target.mGridView = null;
    target.noDataView = null;

    super.unbind();
  }
}
