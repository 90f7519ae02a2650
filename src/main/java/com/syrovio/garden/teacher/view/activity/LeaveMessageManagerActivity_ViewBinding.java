/*
 * Connects LeaveMessageManagerActivity to its layout: the constructor finds the search box, tab
 * layout and pager by id in the given root and stores them in the activity's fields, and unbind
 * clears those fields before calling the base binding's unbind.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class LeaveMessageManagerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LeaveMessageManagerActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set.
   */
  public LeaveMessageManagerActivity_ViewBinding(LeaveMessageManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeaveMessageManagerActivity_ViewBinding(LeaveMessageManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has the wrong type, naming
    // the field in the message.
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.student_manage_edit, "field 'mSearchEdit'", EditText.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.base_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.base_vp, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LeaveMessageManagerActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEdit = null;
    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
