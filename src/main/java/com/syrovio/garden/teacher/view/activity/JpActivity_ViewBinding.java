/*
 * Butter Knife binding that connects taps on the metronome icon to JpActivity.onClick and removes
 * that listener on unbind. The decor view is searched for the icon.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;

public class JpActivity_ViewBinding extends BaseActivity_ViewBinding {
  private JpActivity target;

  private View jpqIconView;

  public JpActivity_ViewBinding(JpActivity target) {
    // The window's decor view is the root searched for the icon.
    this(target, target.getWindow().getDecorView());
  }

  public JpActivity_ViewBinding(final JpActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.jpq_icon, "method 'onClick'");
    jpqIconView = view;
    // The debouncing wrapper filters out rapid repeat taps before onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener is removed so the released view no longer calls into the activity.
    jpqIconView.setOnClickListener(null);
    jpqIconView = null;

    super.unbind();
  }
}
