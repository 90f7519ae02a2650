package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;

public class PractiseDetailListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PractiseDetailListActivity target;

  private View searchIconView;

  public PractiseDetailListActivity_ViewBinding(PractiseDetailListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PractiseDetailListActivity_ViewBinding(final PractiseDetailListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.practise_details_search_icon, "field 'searchIcon' and method 'onClick'");
    target.searchIcon = Utils.castView(view, R.id.practise_details_search_icon, "field 'searchIcon'", ImageView.class);
    searchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PractiseDetailListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchIcon = null;

    searchIconView.setOnClickListener(null);
    searchIconView = null;

    super.unbind();
  }
}
