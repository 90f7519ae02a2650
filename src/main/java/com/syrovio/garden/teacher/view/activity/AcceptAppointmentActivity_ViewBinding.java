/*
 * Binds AcceptAppointmentActivity's views with ButterKnife: the two-argument constructor stores
 * the accept_content_edit EditText on the activity and sends clicks on accept_content_btn to the
 * activity's onClick. The one-argument constructor uses the window's decor view as the lookup
 * root. unbind undoes both steps and then lets the base binding clear its own views.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;

public class AcceptAppointmentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AcceptAppointmentActivity target;

  /**
   * Holds the button only so unbind can detach its listener, because the activity keeps no field
   * for it.
   */
  private View acceptContentBtnView;

  public AcceptAppointmentActivity_ViewBinding(AcceptAppointmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AcceptAppointmentActivity_ViewBinding(final AcceptAppointmentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.accept_content_edit, "field 'editText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.accept_content_btn, "method 'onClick'");
    acceptContentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AcceptAppointmentActivity target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;

    acceptContentBtnView.setOnClickListener(null);
    acceptContentBtnView = null;

    super.unbind();
  }
}
