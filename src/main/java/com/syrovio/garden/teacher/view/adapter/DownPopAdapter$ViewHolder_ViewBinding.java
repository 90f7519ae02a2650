/*
 * Binds the single text view of a drop-down row into DownPopAdapter.ViewHolder, throwing if the id
 * is absent from the source. unbind clears it, and a second unbind throws because the target
 * reference is dropped first.
 */
package com.syrovio.garden.teacher.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;

public class DownPopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DownPopAdapter.ViewHolder target;

  public DownPopAdapter$ViewHolder_ViewBinding(DownPopAdapter.ViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.item_down_pop, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    DownPopAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
