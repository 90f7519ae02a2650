/*
 * Connects CourseManageDetailsActivity's annotated fields to views under a root view, sends
 * edit-button clicks to its onClick, and undoes all of this in unbind. The constructor runs the
 * parent binding and then looks up each required view by id and class. It also keeps the button's
 * view so the listener can be removed later. unbind nulls the fields, detaches that listener, and
 * then lets the parent clear its own part; calling unbind a second time throws.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;
import com.syrovio.garden.teacher.view.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseManageDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CourseManageDetailsActivity target;

  private View editBtnView;

  public CourseManageDetailsActivity_ViewBinding(CourseManageDetailsActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CourseManageDetailsActivity_ViewBinding(final CourseManageDetailsActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each call throws if the id is absent or the view has another class; the quoted string only
    // labels the error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.course_details_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.course_details_icon, "field 'imageView'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.course_details_title_name, "field 'titleTv'", TextView.class);
    target.titlesTv = Utils.findRequiredViewAsType(source, R.id.course_details_title_tv, "field 'titlesTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.course_details_contnet_tv, "field 'contentTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.course_details_class_hour_tv, "field 'numTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.course_details_belonging_tv, "field 'typeTv'", TextView.class);
    target.interestedTv = Utils.findRequiredViewAsType(source, R.id.course_details_study_tv, "field 'interestedTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.course_manage_price_tv, "field 'priceTv'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.course_manage_details_student_listView, "field 'listView'", NoScrollListView.class);
    // One lookup serves both the editBtn field and the click handler. The view is found once, cast
    // to Button for the field, and kept as editBtnView.
    View view = Utils.findRequiredView(source, R.id.course_manage_details_edit_btn, "field 'editBtn' and method 'onClick'");
    // castView throws if the view found is not a Button.
    target.editBtn = Utils.castView(view, R.id.course_manage_details_edit_btn, "field 'editBtn'", Button.class);
    editBtnView = view;
    // Butter Knife's debouncing listener ignores repeat clicks until the current frame passes, so
    // rapid taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseManageDetailsActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind fail at once instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.imageView = null;
    target.titleTv = null;
    target.titlesTv = null;
    target.contentTv = null;
    target.numTv = null;
    target.typeTv = null;
    target.interestedTv = null;
    target.priceTv = null;
    target.listView = null;
    target.editBtn = null;

    // Detaching the listener releases the anonymous class's reference to the activity held by the
    // button.
    editBtnView.setOnClickListener(null);
    editBtnView = null;

    super.unbind();
  }
}
