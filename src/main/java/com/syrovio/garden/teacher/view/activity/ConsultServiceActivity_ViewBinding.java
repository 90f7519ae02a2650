/*
 * Connects ConsultServiceActivity's annotated fields and click handler to views in the given
 * source view, and undoes that in unbind.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseRecyclerActivity_ViewBinding;
import com.zhy.autolayout.AutoLinearLayout;

public class ConsultServiceActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private ConsultServiceActivity target;

  private View view7f09078f;

  public ConsultServiceActivity_ViewBinding(ConsultServiceActivity target) {
    // Uses the activity's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  public ConsultServiceActivity_ViewBinding(final ConsultServiceActivity target, View source) {
    super(target, source);

    this.target = target;

    // These lookups throw if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.student_manage_classify_line, "field 'linearLayout'", AutoLinearLayout.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.student_manage_edit, "field 'mSearchEdit'", EditText.class);
    view7f09078f = Utils.findRequiredView(source, R.id.student_manage_search_icon, "method 'onClick'");
    // The library's debouncing listener ignores a click that follows another too closely, then
    // forwards to onClick.
    view7f09078f.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConsultServiceActivity target = this.target;
    // unbind may run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.mSearchEdit = null;

    // Detaching the listener stops the view from keeping the activity reachable after unbind.
    view7f09078f.setOnClickListener(null);
    view7f09078f = null;

    super.unbind();
  }
}
