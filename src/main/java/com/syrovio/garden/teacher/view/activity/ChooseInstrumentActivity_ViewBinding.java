/*
 * Butter Knife binding for the activity. The constructor finds the search field in the given view,
 * or in the window's decor view by default, and assigns it to editText; the lookup fails if the
 * view is missing. unbind clears the field, and calling it a second time throws.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;

public class ChooseInstrumentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChooseInstrumentActivity target;

  public ChooseInstrumentActivity_ViewBinding(ChooseInstrumentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseInstrumentActivity_ViewBinding(ChooseInstrumentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.choose_musical_search_ed, "field 'editText'", EditText.class);
  }

  @Override
  public void unbind() {
    ChooseInstrumentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;

    super.unbind();
  }
}
