package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;
import com.syrovio.garden.teacher.view.widget.NoScrollListView;

public class CreatClassActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CreatClassActivity target;

  private View tvInfoView;
  private View tvMoneyView;
  private View editNameView;
  private View editTypeView;
  private View ivBigView;
  private View ivSmallView;
  private View tvCancelView;
  private View tvSaveView;

  public CreatClassActivity_ViewBinding(CreatClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreatClassActivity_ViewBinding(final CreatClassActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.listviewTeacher = Utils.findRequiredViewAsType(source, R.id.listview_teacher, "field 'listviewTeacher'", NoScrollListView.class);
    view = Utils.findRequiredView(source, R.id.tv_info, "field 'tvInfo' and method 'onClick'");
    target.tvInfo = Utils.castView(view, R.id.tv_info, "field 'tvInfo'", TextView.class);
    tvInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money, "field 'tvMoney' and method 'onClick'");
    target.tvMoney = Utils.castView(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
    tvMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_name, "field 'editName' and method 'onClick'");
    target.editName = Utils.castView(view, R.id.edit_name, "field 'editName'", EditText.class);
    editNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_type, "field 'editType' and method 'onClick'");
    target.editType = Utils.castView(view, R.id.edit_type, "field 'editType'", EditText.class);
    editTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_big, "field 'ivBig' and method 'onClick'");
    target.ivBig = Utils.castView(view, R.id.iv_big, "field 'ivBig'", ImageView.class);
    ivBigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_small, "field 'ivSmall' and method 'onClick'");
    target.ivSmall = Utils.castView(view, R.id.iv_small, "field 'ivSmall'", ImageView.class);
    ivSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreatClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBig = null;
    target.ivSmall = null;
    target.listviewTeacher = null;
    target.editName = null;
    target.tvMoney = null;
    target.editType = null;
    target.tvInfo = null;

    tvInfoView.setOnClickListener(null);
    tvInfoView = null;
    tvMoneyView.setOnClickListener(null);
    tvMoneyView = null;
    editNameView.setOnClickListener(null);
    editNameView = null;
    editTypeView.setOnClickListener(null);
    editTypeView = null;
    ivBigView.setOnClickListener(null);
    ivBigView = null;
    ivSmallView.setOnClickListener(null);
    ivSmallView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;

    super.unbind();
  }
}
