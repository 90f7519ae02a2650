/*
 * Wires UpdatePhoneTwoActivity's two text inputs and its code button to views found under a root
 * view, and sends clicks on the code and next buttons to the activity's single onClick. The
 * constructor keeps both clicked views so that unbind can detach their listeners and null the
 * injected fields. unbind may run only once.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;

public class UpdatePhoneTwoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UpdatePhoneTwoActivity target;

  private View codeBtnView;

  private View nextBtnView;

  public UpdatePhoneTwoActivity_ViewBinding(UpdatePhoneTwoActivity target) {
    // The window's decor view is the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePhoneTwoActivity_ViewBinding(final UpdatePhoneTwoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.reg_phone_edit, "field 'phoneEdit'", EditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.reg_code_tv, "field 'codeEdit'", EditText.class);
    // The code button is looked up once and serves both as the injected field and as a click
    // source.
    View view = Utils.findRequiredView(source, R.id.reg_get_code_btn, "field 'codeBtn' and method 'onClick'");
    target.codeBtn = Utils.castView(view, R.id.reg_get_code_btn, "field 'codeBtn'", Button.class);
    codeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next button gets a click listener but no field, so only its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.reg_next_btn, "method 'onClick'");
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePhoneTwoActivity target = this.target;
    // A second unbind call fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdit = null;
    target.codeEdit = null;
    target.codeBtn = null;

    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;

    super.unbind();
  }
}
