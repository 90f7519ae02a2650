package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;
import com.syrovio.garden.teacher.view.widget.PullToRefreshView;

public class ClassParticipantsListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ClassParticipantsListActivity target;

  private View classParticipantsConfirmBtnView;

  public ClassParticipantsListActivity_ViewBinding(ClassParticipantsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassParticipantsListActivity_ViewBinding(final ClassParticipantsListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.class_participants_refresh_view, "field 'refreshView'", PullToRefreshView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.class_participants_listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.class_participants_confirm_btn, "method 'onClick'");
    classParticipantsConfirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassParticipantsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshView = null;
    target.listView = null;

    classParticipantsConfirmBtnView.setOnClickListener(null);
    classParticipantsConfirmBtnView = null;

    super.unbind();
  }
}
