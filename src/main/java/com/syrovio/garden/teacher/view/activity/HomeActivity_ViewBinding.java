/*
 * Connects HomeActivity to its layout by finding the radio group and two of its buttons by id and
 * storing them in the activity's fields, after the base binding fills its own. Unbind nulls those
 * fields and then clears the base binding.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;

public class HomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.btnHome = Utils.findRequiredViewAsType(source, R.id.btn_home, "field 'btnHome'", RadioButton.class);
    target.btnCourse = Utils.findRequiredViewAsType(source, R.id.btn_course, "field 'btnCourse'", RadioButton.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radiogroup = null;
    target.btnHome = null;
    target.btnCourse = null;

    super.unbind();
  }
}
