/*
 * Butter Knife binder that assigns the activity's pdfView field to the view with id pdf_view,
 * after the base activity's bindings, and clears it again on unbind. The one-argument constructor
 * searches the window's decor view.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.util.pdfviewer.PDFView;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;

public class LookPdfActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LookPdfActivity target;

  public LookPdfActivity_ViewBinding(LookPdfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LookPdfActivity_ViewBinding(LookPdfActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if no view with this id exists or it is not a PDFView.
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'pdfView'", PDFView.class);
  }

  @Override
  public void unbind() {
    LookPdfActivity target = this.target;
    // unbind may run only once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;

    super.unbind();
  }
}
