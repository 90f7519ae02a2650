/*
 * Connects AddStuActivity to its layout: the constructor finds each required view under source,
 * assigns the nine TextViews to the activity's fields, and attaches a DebouncingOnClickListener to
 * ten clickable views, nine rows plus btn_edit, each forwarding to target.onClick. unbind undoes
 * this in reverse: it clears the activity's fields, detaches every listener, then calls the base
 * unbind. The activity's onClick switch must handle every id wired here.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;

public class AddStuActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a second unbind therefore finds null and throws.
   */
  private AddStuActivity target;

  /**
   * Each clickable view is kept only so unbind can detach its listener later.
   */
  private View view7f0906c9;

  private View view7f0906ce;

  private View view7f0906bb;

  private View view7f0906cf;

  private View view7f0906b9;

  private View view7f0906c6;

  private View view7f0906cc;

  private View view7f0906cd;

  private View view7f0906b8;

  private View view7f090104;

  public AddStuActivity_ViewBinding(AddStuActivity target) {
    // The one-argument form searches the activity window's decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  public AddStuActivity_ViewBinding(final AddStuActivity target, View source) {
    // The base binding runs first, so the views bound by BaseActivity are in place before these.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, naming the
    // field in the message.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", TextView.class);
    target.editCardNum = Utils.findRequiredViewAsType(source, R.id.edit_card_num, "field 'editCardNum'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.editAge = Utils.findRequiredViewAsType(source, R.id.edit_age, "field 'editAge'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.editParentsName = Utils.findRequiredViewAsType(source, R.id.edit_parents_name, "field 'editParentsName'", TextView.class);
    target.editParentsPhone = Utils.findRequiredViewAsType(source, R.id.edit_parents_phone, "field 'editParentsPhone'", TextView.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'onClick'");
    view7f0906c9 = view;
    // The debouncing listener drops a click that follows another before the first is handled, so a
    // quick double tap on a row or btn_edit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onClick'");
    view7f0906ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_card_num, "method 'onClick'");
    view7f0906bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onClick'");
    view7f0906cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_age, "method 'onClick'");
    view7f0906b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_level, "method 'onClick'");
    view7f0906c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_parents_name, "method 'onClick'");
    view7f0906cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_parents_phone, "method 'onClick'");
    view7f0906cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onClick'");
    view7f0906b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "method 'onClick'");
    view7f090104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddStuActivity target = this.target;
    // Guards against unbinding twice, which would otherwise dereference the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.editPhone = null;
    target.editCardNum = null;
    target.tvSex = null;
    target.editAge = null;
    target.tvLevel = null;
    target.editParentsName = null;
    target.editParentsPhone = null;
    target.editAddress = null;

    // Removing each listener drops the view's reference to the activity through target.onClick
    // before the fields are cleared.
    view7f0906c9.setOnClickListener(null);
    view7f0906c9 = null;
    view7f0906ce.setOnClickListener(null);
    view7f0906ce = null;
    view7f0906bb.setOnClickListener(null);
    view7f0906bb = null;
    view7f0906cf.setOnClickListener(null);
    view7f0906cf = null;
    view7f0906b9.setOnClickListener(null);
    view7f0906b9 = null;
    view7f0906c6.setOnClickListener(null);
    view7f0906c6 = null;
    view7f0906cc.setOnClickListener(null);
    view7f0906cc = null;
    view7f0906cd.setOnClickListener(null);
    view7f0906cd = null;
    view7f0906b8.setOnClickListener(null);
    view7f0906b8 = null;
    view7f090104.setOnClickListener(null);
    view7f090104 = null;

    // The base unbind runs last, mirroring the constructor's order.
    super.unbind();
  }
}
