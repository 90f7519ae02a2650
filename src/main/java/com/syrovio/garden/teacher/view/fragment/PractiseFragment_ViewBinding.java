package com.syrovio.garden.teacher.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;

public class PractiseFragment_ViewBinding implements Unbinder {
  private PractiseFragment target;

  private View searchRelView;

  public PractiseFragment_ViewBinding(final PractiseFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.teacher_lx_search_rl, "field 'searchRel' and method 'onClick'");
    target.searchRel = Utils.castView(view, R.id.teacher_lx_search_rl, "field 'searchRel'", RelativeLayout.class);
    searchRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PractiseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchRel = null;

    searchRelView.setOnClickListener(null);
    searchRelView = null;
  }
}
