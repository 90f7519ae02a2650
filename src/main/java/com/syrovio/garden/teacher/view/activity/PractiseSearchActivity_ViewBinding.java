/*
 * Fills the three view fields of PractiseSearchActivity by layout id from a root view, by default
 * the activity window's decor view, after the base class binds its own fields. unbind clears those
 * fields, then the base bindings.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;
import com.syrovio.garden.teacher.view.widget.PullToRefreshView;

public class PractiseSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PractiseSearchActivity target;

  public PractiseSearchActivity_ViewBinding(PractiseSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PractiseSearchActivity_ViewBinding(PractiseSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // string names the field in that message.
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.fresh_list_refresh_view, "field 'refreshView'", PullToRefreshView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.fresh_list_view, "field 'mListView'", ListView.class);
    target.noDataView = Utils.findRequiredView(source, R.id.no_date_view, "field 'noDataView'");
  }

  @Override
  public void unbind() {
    PractiseSearchActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshView = null;
    target.mListView = null;
    target.noDataView = null;

    super.unbind();
  }
}
