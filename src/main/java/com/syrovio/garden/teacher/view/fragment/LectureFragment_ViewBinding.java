/*
 * Binds LectureFragment's seven view fields and routes clicks on six views to its onClick, the
 * same ids that method's OnClick annotation lists. The three today-count TextViews are both fields
 * and click targets, the three row views are click targets only, and the other four are fields
 * only. unbind clears both and may run once; a second call throws.
 */
package com.syrovio.garden.teacher.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LectureFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private LectureFragment target;

  /**
   * Kept only for unbind; the three rel views have no field on the fragment.
   */
  private View zbNumView;
  private View plNumView;
  private View yueNumView;
  private View zbRelView;
  private View plRelView;
  private View yueRelView;

  /**
   * Every lookup is required. An id absent from source, or a view of the wrong type, throws
   * IllegalStateException naming the quoted field or method.
   */
  public LectureFragment_ViewBinding(final LectureFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both roles, so zbNumTv and the click target are the same instance.
    view = Utils.findRequiredView(source, R.id.zb_course_num_tv, "field 'zbNumTv' and method 'onClick'");
    target.zbNumTv = Utils.castView(view, R.id.zb_course_num_tv, "field 'zbNumTv'", TextView.class);
    zbNumView = view;
    // The debouncing listener drops further clicks until the main thread has handled this one,
    // then passes the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pl_course_num_tv, "field 'plNumTv' and method 'onClick'");
    target.plNumTv = Utils.castView(view, R.id.pl_course_num_tv, "field 'plNumTv'", TextView.class);
    plNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yue_course_num_tv, "field 'yueNumTv' and method 'onClick'");
    target.yueNumTv = Utils.castView(view, R.id.yue_course_num_tv, "field 'yueNumTv'", TextView.class);
    yueNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields only; these four views get no listener.
    target.allZbNumTv = Utils.findRequiredViewAsType(source, R.id.all_zb_course_num_tv, "field 'allZbNumTv'", TextView.class);
    target.allPLNumTv = Utils.findRequiredViewAsType(source, R.id.all_pl_course_num_tv, "field 'allPLNumTv'", TextView.class);
    target.allYueNumTv = Utils.findRequiredViewAsType(source, R.id.all_yue_course_num_tv, "field 'allYueNumTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sk_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.zb_course_rel, "method 'onClick'");
    zbRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pl_course_rel, "method 'onClick'");
    plRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yue_course_rel, "method 'onClick'");
    yueRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LectureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zbNumTv = null;
    target.plNumTv = null;
    target.yueNumTv = null;
    target.allZbNumTv = null;
    target.allPLNumTv = null;
    target.allYueNumTv = null;
    target.refreshLayout = null;

    zbNumView.setOnClickListener(null);
    zbNumView = null;
    plNumView.setOnClickListener(null);
    plNumView = null;
    yueNumView.setOnClickListener(null);
    yueNumView = null;
    zbRelView.setOnClickListener(null);
    zbRelView = null;
    plRelView.setOnClickListener(null);
    plRelView = null;
    yueRelView.setOnClickListener(null);
    yueRelView = null;
  }
}
