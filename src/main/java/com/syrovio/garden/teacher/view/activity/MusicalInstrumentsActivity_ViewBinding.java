/*
 * Attaches MusicalInstrumentsActivity's refresh view and list view to its fields and sends
 * save-button clicks to its onClick; unbind undoes both.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;
import com.syrovio.garden.teacher.view.widget.NoScrollListView;
import com.syrovio.garden.teacher.view.widget.PullToRefreshView;

public class MusicalInstrumentsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MusicalInstrumentsActivity target;

  /**
   * Kept so unbind can remove the save button's listener, because the activity has no field for
   * that button.
   */
  private View view7f090309;

  public MusicalInstrumentsActivity_ViewBinding(MusicalInstrumentsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MusicalInstrumentsActivity_ViewBinding(final MusicalInstrumentsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.refreshView = Utils.findRequiredViewAsType(source, R.id.fresh_list_refresh_view, "field 'refreshView'", PullToRefreshView.class);
    target.mInstrumentListView = Utils.findRequiredViewAsType(source, R.id.instrument_listView, "field 'mInstrumentListView'", NoScrollListView.class);
    View view;
    // Click-only lookup; it still throws IllegalStateException if the layout lacks the save
    // button.
    view = Utils.findRequiredView(source, R.id.instrument_save_btn, "method 'onClick'");
    view7f090309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MusicalInstrumentsActivity target = this.target;
    // Calling unbind twice fails here. The first call nulls target, then the fields, then the
    // listener, and finally the base binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshView = null;
    target.mInstrumentListView = null;

    view7f090309.setOnClickListener(null);
    view7f090309 = null;

    super.unbind();
  }
}
