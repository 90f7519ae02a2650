/*
 * Binds AddClassNameActivity's EditText and Button with ButterKnife and clears both on unbind. No
 * click listeners are attached here, because the activity sets the button's listener itself.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;

public class AddClassNameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddClassNameActivity target;

  public AddClassNameActivity_ViewBinding(AddClassNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddClassNameActivity_ViewBinding(AddClassNameActivity target, View source) {
    super(target, source);

    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editText'", EditText.class);
    // The button is only a field here; its click handler comes from the activity, so unbind has no
    // listener to remove.
    target.btn_edit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btn_edit'", Button.class);
  }

  @Override
  public void unbind() {
    AddClassNameActivity target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.btn_edit = null;

    super.unbind();
  }
}
