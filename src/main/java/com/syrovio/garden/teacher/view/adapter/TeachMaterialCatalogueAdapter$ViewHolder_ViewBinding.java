/*
 * Binds the title and type text views of a TeachMaterialCatalogueAdapter.ViewHolder by required id
 * lookup and a cast to TextView. unbind nulls both fields and the target, so a second call throws
 * instead of passing silently.
 */
package com.syrovio.garden.teacher.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;

public class TeachMaterialCatalogueAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeachMaterialCatalogueAdapter.ViewHolder target;

  @UiThread
  public TeachMaterialCatalogueAdapter$ViewHolder_ViewBinding(
      TeachMaterialCatalogueAdapter.ViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_jc_catalogue_title_tv, "field 'titleTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.item_jc_catalogue_type_tv, "field 'typeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TeachMaterialCatalogueAdapter.ViewHolder target = this.target;
    // Reads the target into a local first, so the fields can still be cleared after this.target is
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.typeTv = null;
  }
}
