/*
 * Connects ToolbarBaseActivity's toolbar, title, back, close, logo and right-side fields to views
 * by id and nulls them on unbind; the BaseActivity binding runs first on bind and last on unbind.
 */
package com.syrovio.garden.teacher.view.activity.base;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;

public class ToolbarBaseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ToolbarBaseActivity target;

  public ToolbarBaseActivity_ViewBinding(ToolbarBaseActivity target) {
    // Searches from the window's decor view, so views from both the toolbar layout and the
    // inflated subclass layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public ToolbarBaseActivity_ViewBinding(ToolbarBaseActivity target, View source) {
    super(target, source);

    this.target = target;

    // mLoadLayout is not assigned here; ToolbarBaseActivity finds it itself. Every listed view is
    // required: a missing id or wrong view type throws when binding runs, naming the field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.base_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvToolbarRightTextView = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'mTvToolbarRightTextView'", TextView.class);
    target.mTvToolbarCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvToolbarCenterTitle'", TextView.class);
    target.mTvToolbarRightButton = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'mTvToolbarRightButton'", Button.class);
    target.mRlTitleBack = Utils.findRequiredViewAsType(source, R.id.title_top_back, "field 'mRlTitleBack'", RelativeLayout.class);
    target.mTvTitleClose = Utils.findRequiredViewAsType(source, R.id.title_top_close_text, "field 'mTvTitleClose'", TextView.class);
    target.title_home_icon = Utils.findRequiredViewAsType(source, R.id.title_home_icon, "field 'title_home_icon'", ImageView.class);
    target.mTvTitleBack = Utils.findRequiredViewAsType(source, R.id.title_top_back_text, "field 'mTvTitleBack'", TextView.class);
    target.mImgTitleBack = Utils.findRequiredViewAsType(source, R.id.title_top_back_icon, "field 'mImgTitleBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    ToolbarBaseActivity target = this.target;
    // The target is cleared first, so a repeated unbind throws rather than touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvToolbarRightTextView = null;
    target.mTvToolbarCenterTitle = null;
    target.mTvToolbarRightButton = null;
    target.mRlTitleBack = null;
    target.mTvTitleClose = null;
    target.title_home_icon = null;
    target.mTvTitleBack = null;
    target.mImgTitleBack = null;

    // The parent's fields are released last, mirroring the constructor, which binds them first.
    super.unbind();
  }
}
