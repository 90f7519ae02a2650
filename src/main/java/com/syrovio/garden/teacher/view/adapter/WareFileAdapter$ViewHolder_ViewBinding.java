/*
 * Connects the image, play icon and file-type title of a WareFileAdapter.ViewHolder to their child
 * views, and unbind nulls them once; a second unbind throws because the target reference is
 * already cleared.
 */
package com.syrovio.garden.teacher.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;

public class WareFileAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WareFileAdapter.ViewHolder target;

  public WareFileAdapter$ViewHolder_ViewBinding(WareFileAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view has a
    // different type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_appointment_file_icon, "field 'imageView'", ImageView.class);
    target.playIcon = Utils.findRequiredViewAsType(source, R.id.item_appointment_file_play_icon, "field 'playIcon'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_appointment_file_pdf_name_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    WareFileAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.playIcon = null;
    target.titleTv = null;
  }
}
