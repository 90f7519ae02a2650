/*
 * Attaches four views of the music search layout to fields of a MusicHomeSearchActivity, and
 * detaches them again. The constructor lets the base binding run first, then looks up each view by
 * id under the given root through ButterKnife's Utils, which throws when a required view is absent
 * or has the wrong type. unbind nulls the same four fields before passing on to the base class.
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

public class MusicHomeSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MusicHomeSearchActivity target;

  public MusicHomeSearchActivity_ViewBinding(MusicHomeSearchActivity target) {
    // With no root view given, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MusicHomeSearchActivity_ViewBinding(MusicHomeSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mHistoryListView = Utils.findRequiredViewAsType(source, R.id.history_list_view, "field 'mHistoryListView'", ListView.class);
    target.history_list_nodata_rl = Utils.findRequiredViewAsType(source, R.id.history_list_nodata_rl, "field 'history_list_nodata_rl'", RelativeLayout.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.top_search_ed, "field 'mSearchEdit'", EditText.class);
    target.history_clear_text = Utils.findRequiredViewAsType(source, R.id.history_clear_text, "field 'history_clear_text'", TextView.class);
  }

  @Override
  public void unbind() {
    MusicHomeSearchActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHistoryListView = null;
    target.history_list_nodata_rl = null;
    target.mSearchEdit = null;
    target.history_clear_text = null;

    super.unbind();
  }
}
