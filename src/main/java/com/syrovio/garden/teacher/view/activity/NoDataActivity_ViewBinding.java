package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;

public class NoDataActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NoDataActivity target;

  private View headBackLineView;

  public NoDataActivity_ViewBinding(NoDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoDataActivity_ViewBinding(final NoDataActivity target, View source) {
    super(target, source);

    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.no_data_icon, "field 'imageView'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.head_back_line, "method 'onClick'");
    headBackLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    headBackLineView.setOnClickListener(null);
    headBackLineView = null;

    super.unbind();
  }
}
