/*
 * Binds the three views of one appointment-file row into an AppointmentFileAdapter.ViewHolder and
 * later releases them. The constructor looks up each view by id under the given source and casts
 * it, throwing an exception if any id is absent. unbind clears the holder's fields and may run
 * only once.
 */
package com.syrovio.garden.teacher.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;

public class AppointmentFileAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AppointmentFileAdapter.ViewHolder target;

  public AppointmentFileAdapter$ViewHolder_ViewBinding(AppointmentFileAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_appointment_file_icon, "field 'imageView'", ImageView.class);
    target.playIcon = Utils.findRequiredViewAsType(source, R.id.item_appointment_file_play_icon, "field 'playIcon'", ImageView.class);
    target.pdfNameTv = Utils.findRequiredViewAsType(source, R.id.item_appointment_file_pdf_name_tv, "field 'pdfNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AppointmentFileAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind finds null here and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.playIcon = null;
    target.pdfNameTv = null;
  }
}
