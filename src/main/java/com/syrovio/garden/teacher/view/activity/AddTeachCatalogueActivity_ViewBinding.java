package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;

public class AddTeachCatalogueActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddTeachCatalogueActivity target;

  private View saveBtView;

  public AddTeachCatalogueActivity_ViewBinding(AddTeachCatalogueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddTeachCatalogueActivity_ViewBinding(final AddTeachCatalogueActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.catalogue_name_edit, "field 'nameEdit'", EditText.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.jc_radio_group, "field 'radioGroup'", RadioGroup.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_jc_save_bt, "method 'onClick'");
    saveBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddTeachCatalogueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEdit = null;
    target.radioGroup = null;
    target.mRecyclerView = null;

    saveBtView.setOnClickListener(null);
    saveBtView = null;

    super.unbind();
  }
}
