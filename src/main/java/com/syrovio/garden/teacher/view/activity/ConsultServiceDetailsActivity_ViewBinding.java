/*
 * Binds ConsultServiceDetailsActivity's six annotated views from a source view, and clears them
 * again on unbind so the activity no longer holds them.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;

public class ConsultServiceDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ConsultServiceDetailsActivity target;

  public ConsultServiceDetailsActivity_ViewBinding(ConsultServiceDetailsActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ConsultServiceDetailsActivity_ViewBinding(ConsultServiceDetailsActivity target,
      View source) {
    // The superclass binds the base activity's own views first.
    super(target, source);

    this.target = target;

    // Each lookup throws at bind time if the id is absent or the view type differs, naming the
    // field.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.zx_details_title_tv, "field 'titleTv'", TextView.class);
    target.applyTimeTv = Utils.findRequiredViewAsType(source, R.id.zx_details_apply_time_tv, "field 'applyTimeTv'", TextView.class);
    target.belongTv = Utils.findRequiredViewAsType(source, R.id.zx_details_belong_jg_tv, "field 'belongTv'", TextView.class);
    target.classifyTv = Utils.findRequiredViewAsType(source, R.id.zx_details_classify_tv, "field 'classifyTv'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_consult_service_icon, "field 'imageView'", ImageView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.zx_details_content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ConsultServiceDetailsActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.applyTimeTv = null;
    target.belongTv = null;
    target.classifyTv = null;
    target.imageView = null;
    target.contentTv = null;

    super.unbind();
  }
}
