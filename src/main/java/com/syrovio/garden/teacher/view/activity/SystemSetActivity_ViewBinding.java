/*
 * Connects SystemSetActivity to its layout with ButterKnife. The constructor looks up the three
 * annotated views and attaches listeners to the seven clickable rows, each forwarding to
 * onViewClicked. Each clicked view is kept in a field so unbind can detach its listener. unbind
 * reverses all of this and may run only once per binding.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;
import com.zhy.autolayout.AutoRelativeLayout;

public class SystemSetActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SystemSetActivity target;

  private View cancellationAccountLineView;

  private View outLoginBtnView;

  private View aboutUsLineView;

  private View updateBindAccountLineView;

  private View updateCacheLineView;

  private View updatePwdLineView;

  private View updatePhoneLineView;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole activity content.
   */
  public SystemSetActivity_ViewBinding(SystemSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing from the layout or the view has the wrong type, naming
   * the field or method in the message.
   */
  public SystemSetActivity_ViewBinding(final SystemSetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.sizeCacheTv = Utils.findRequiredViewAsType(source, R.id.cache_size_tv, "field 'sizeCacheTv'", TextView.class);
    target.stuTv = Utils.findRequiredViewAsType(source, R.id.cancellation_stu_tv, "field 'stuTv'", TextView.class);
    // The cancel-account row is both a bound field and a click target, so it is found once, cast
    // for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.cancellation_account_line, "field 'cancelAccountRel' and method 'onViewClicked'");
    target.cancelAccountRel = Utils.castView(view, R.id.cancellation_account_line, "field 'cancelAccountRel'", AutoRelativeLayout.class);
    cancellationAccountLineView = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable
    // step has run on the main thread. A fast double tap therefore opens one dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining six rows are bound for clicks only, and the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.out_login_btn, "method 'onViewClicked'");
    outLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_line, "method 'onViewClicked'");
    aboutUsLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_bind_account_line, "method 'onViewClicked'");
    updateBindAccountLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_cache_line, "method 'onViewClicked'");
    updateCacheLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_pwd_line, "method 'onViewClicked'");
    updatePwdLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_phone_line, "method 'onViewClicked'");
    updatePhoneLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing target first makes a second unbind throw instead of touching views that were already
   * released.
   */
  @Override
  public void unbind() {
    SystemSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sizeCacheTv = null;
    target.stuTv = null;
    target.cancelAccountRel = null;

    // Listeners are removed so the views no longer reference the activity through them.
    cancellationAccountLineView.setOnClickListener(null);
    cancellationAccountLineView = null;
    outLoginBtnView.setOnClickListener(null);
    outLoginBtnView = null;
    aboutUsLineView.setOnClickListener(null);
    aboutUsLineView = null;
    updateBindAccountLineView.setOnClickListener(null);
    updateBindAccountLineView = null;
    updateCacheLineView.setOnClickListener(null);
    updateCacheLineView = null;
    updatePwdLineView.setOnClickListener(null);
    updatePwdLineView = null;
    updatePhoneLineView.setOnClickListener(null);
    updatePhoneLineView = null;

    // The base class's bindings are cleared last, after this class's own.
    super.unbind();
  }
}
