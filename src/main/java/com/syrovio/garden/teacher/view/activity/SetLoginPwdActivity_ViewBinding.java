/*
 * Connects SetLoginPwdActivity's three annotated fields to their layout views, and sends debounced
 * clicks on the finish button to its onClick method. unbind reverses this exactly once, then lets
 * the base binding unbind.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;

public class SetLoginPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SetLoginPwdActivity target;

  private View view7f09069b;

  public SetLoginPwdActivity_ViewBinding(SetLoginPwdActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SetLoginPwdActivity_ViewBinding(final SetLoginPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.set_pwd_phone_tv, "field 'phoneTv'", TextView.class);
    target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.set_pwd_edit, "field 'pwdEdit'", EditText.class);
    target.pwdConfirmEdit = Utils.findRequiredViewAsType(source, R.id.set_confirm_pwd_edit, "field 'pwdConfirmEdit'", EditText.class);
    view7f09069b = Utils.findRequiredView(source, R.id.reg_finish_btn, "method 'onClick'");
    view7f09069b.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetLoginPwdActivity target = this.target;
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;
    target.pwdEdit = null;
    target.pwdConfirmEdit = null;

    // Detaching the listener stops the button from keeping a reference to the activity.
    view7f09069b.setOnClickListener(null);
    view7f09069b = null;

    super.unbind();
  }
}
