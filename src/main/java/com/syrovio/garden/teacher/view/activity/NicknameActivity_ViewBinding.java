/*
 * Connects NicknameActivity's two edit fields and routes save-button clicks to its onClick. unbind
 * clears the fields, detaches the listener and then clears the base binding.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;

public class NicknameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NicknameActivity target;

  /**
   * Held only so unbind can detach the save button's listener; the activity keeps no field for the
   * button.
   */
  private View view7f0905b5;

  public NicknameActivity_ViewBinding(NicknameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NicknameActivity_ViewBinding(final NicknameActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both edit fields must be in the layout even though initView hides one, since a missing
    // required view throws IllegalStateException.
    target.nicknameEdit = Utils.findRequiredViewAsType(source, R.id.nickname_et, "field 'nicknameEdit'", EditText.class);
    target.personalShowEdit = Utils.findRequiredViewAsType(source, R.id.person_show_et, "field 'personalShowEdit'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.nickname_save_btn, "method 'onClick'");
    view7f0905b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NicknameActivity target = this.target;
    // A repeated unbind throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nicknameEdit = null;
    target.personalShowEdit = null;

    view7f0905b5.setOnClickListener(null);
    view7f0905b5 = null;

    super.unbind();
  }
}
