/*
 * Connects BaseRecyclerActivity's list, swipe layout, no-data view, title bar and no-data text
 * fields to their views by id and clears them again on unbind, chaining to the BaseActivity
 * binding both ways.
 */
package com.syrovio.garden.teacher.view.activity.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class BaseRecyclerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseRecyclerActivity target;

  public BaseRecyclerActivity_ViewBinding(BaseRecyclerActivity target) {
    // The one-argument form searches the activity's whole window for the views.
    this(target, target.getWindow().getDecorView());
  }

  public BaseRecyclerActivity_ViewBinding(BaseRecyclerActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has the wrong type,
    // naming the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.layout_no_data = Utils.findRequiredView(source, R.id.layout_no_data, "field 'layout_no_data'");
    target.titleLine = Utils.findRequiredViewAsType(source, R.id.head_background, "field 'titleLine'", AutoLinearLayout.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'noDataTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseRecyclerActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeToLoadLayout = null;
    target.layout_no_data = null;
    target.titleLine = null;
    target.noDataTv = null;

    super.unbind();
  }
}
