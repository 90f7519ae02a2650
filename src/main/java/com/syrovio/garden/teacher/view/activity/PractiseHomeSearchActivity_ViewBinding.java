/*
 * Binds PractiseHomeSearchActivity's four view fields to views found by id in the given source
 * view, and unbinds them by setting those fields back to null.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;

public class PractiseHomeSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PractiseHomeSearchActivity target;

  public PractiseHomeSearchActivity_ViewBinding(PractiseHomeSearchActivity target) {
    // With no source view given, the activity's window decor view is used as the root for the
    // lookups.
    this(target, target.getWindow().getDecorView());
  }

  public PractiseHomeSearchActivity_ViewBinding(PractiseHomeSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    // A view that is missing or of the wrong type throws here, and the field name is included in
    // the error message.
    target.mHistoryListView = Utils.findRequiredViewAsType(source, R.id.history_list_view, "field 'mHistoryListView'", ListView.class);
    target.history_list_nodata_rl = Utils.findRequiredViewAsType(source, R.id.history_list_nodata_rl, "field 'history_list_nodata_rl'", RelativeLayout.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.top_search_ed, "field 'mSearchEdit'", EditText.class);
    target.history_clear_text = Utils.findRequiredViewAsType(source, R.id.history_clear_text, "field 'history_clear_text'", TextView.class);
  }

  @Override
  public void unbind() {
    PractiseHomeSearchActivity target = this.target;
    // A second unbind throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHistoryListView = null;
    target.history_list_nodata_rl = null;
    target.mSearchEdit = null;
    target.history_clear_text = null;

    super.unbind();
  }
}
