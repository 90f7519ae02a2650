/*
 * Binds a HomeFragment to its inflated layout: the constructor finds each required view under
 * source, stores nine of them in the fragment's fields and routes clicks on thirteen views to the
 * fragment's one onClick method. The binder also keeps its own reference to every clickable view.
 * Four of those views double as fragment fields, and nine exist nowhere else on the fragment.
 * unbind undoes both steps and may run only once. Afterwards the fragment's bound fields and the
 * binder's references are all null.
 */
package com.syrovio.garden.teacher.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.zhy.autolayout.AutoLinearLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here is how a second unbind is
   * detected.
   */
  private HomeFragment target;

  /**
   * These references serve only unbind, which needs them to remove each click listener.
   */
  private View qzLineView;
  private View tsLineView;
  private View xcLineView;
  private View shopLineView;
  private View messageRelView;
  private View searchRelView;
  private View zxLineView;
  private View ykManageLineView;
  private View levelExaminationLineView;
  private View showLineView;
  private View gameLineView;
  private View arenaLineView;
  private View plcLineView;

  /**
   * source is the root searched for every id. A missing id, or a view of the wrong type, throws
   * IllegalStateException, using the quoted description to name the field or method. So the layout
   * must hold every id looked up below.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'mBanner'", Banner.class);
    target.unreadTv = Utils.findRequiredViewAsType(source, R.id.top_msg_text, "field 'unreadTv'", TextView.class);
    // Found as a plain View first, so the one instance can be cast into qzLine, remembered in
    // qzLineView and given a listener.
    view = Utils.findRequiredView(source, R.id.home_qz_line, "field 'qzLine' and method 'onClick'");
    target.qzLine = Utils.castView(view, R.id.home_qz_line, "field 'qzLine'", AutoLinearLayout.class);
    qzLineView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // main thread has handled this one. It then hands the clicked view to target.onClick, so one
    // handler serves all thirteen views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_ts_line, "field 'tsLine' and method 'onClick'");
    target.tsLine = Utils.castView(view, R.id.home_ts_line, "field 'tsLine'", AutoLinearLayout.class);
    tsLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_xc_line, "field 'xcLine' and method 'onClick'");
    target.xcLine = Utils.castView(view, R.id.home_xc_line, "field 'xcLine'", AutoLinearLayout.class);
    xcLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_shop_line, "field 'shopLine' and method 'onClick'");
    target.shopLine = Utils.castView(view, R.id.home_shop_line, "field 'shopLine'", AutoLinearLayout.class);
    shopLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views: bound as fields with no click listener.
    target.menuLine = Utils.findRequiredViewAsType(source, R.id.home_menu_line, "field 'menuLine'", AutoLinearLayout.class);
    target.zxReadNumTv = Utils.findRequiredViewAsType(source, R.id.zx_read_num_text, "field 'zxReadNumTv'", TextView.class);
    // From here the views are click targets only. The fragment gets no field for them, so unbind
    // reaches them solely through these binder references.
    view = Utils.findRequiredView(source, R.id.home_message_rel, "method 'onClick'");
    messageRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_search_rel, "method 'onClick'");
    searchRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_zx_line, "method 'onClick'");
    zxLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_yk_manage_line, "method 'onClick'");
    ykManageLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_level_examination_line, "method 'onClick'");
    levelExaminationLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_show_line, "method 'onClick'");
    showLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_game_line, "method 'onClick'");
    gameLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_arena_line, "method 'onClick'");
    arenaLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_plc_line, "method 'onClick'");
    plcLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared, so the fragment's fields can still be reset
    // below.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are exactly the nine fields the constructor assigned, including the four clickable
    // ones the binder also holds.
    target.refreshLayout = null;
    target.mBanner = null;
    target.unreadTv = null;
    target.qzLine = null;
    target.tsLine = null;
    target.xcLine = null;
    target.shopLine = null;
    target.menuLine = null;
    target.zxReadNumTv = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners captured
    // the fragment, so one left attached would keep forwarding clicks to it after unbind.
    qzLineView.setOnClickListener(null);
    qzLineView = null;
    tsLineView.setOnClickListener(null);
    tsLineView = null;
    xcLineView.setOnClickListener(null);
    xcLineView = null;
    shopLineView.setOnClickListener(null);
    shopLineView = null;
    messageRelView.setOnClickListener(null);
    messageRelView = null;
    searchRelView.setOnClickListener(null);
    searchRelView = null;
    zxLineView.setOnClickListener(null);
    zxLineView = null;
    ykManageLineView.setOnClickListener(null);
    ykManageLineView = null;
    levelExaminationLineView.setOnClickListener(null);
    levelExaminationLineView = null;
    showLineView.setOnClickListener(null);
    showLineView = null;
    gameLineView.setOnClickListener(null);
    gameLineView = null;
    arenaLineView.setOnClickListener(null);
    arenaLineView = null;
    plcLineView.setOnClickListener(null);
    plcLineView = null;
  }
}
