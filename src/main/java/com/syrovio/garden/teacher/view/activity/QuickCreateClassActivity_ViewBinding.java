/*
 * Connects a QuickCreateClassActivity to its layout using ButterKnife helpers. The constructor
 * first lets the base binding attach the inherited views, then looks up eight required views by id
 * into the activity's fields. It then wires seven clickable views to the activity's single onClick
 * handler through debouncing listeners. unbind reverses this once: it drops the target, nulls the
 * fields, detaches every listener, and only then unbinds the base class. A second unbind call
 * throws.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;
import com.syrovio.garden.teacher.view.widget.NoScrollListView;

public class QuickCreateClassActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; setting it back to null is what marks the bindings as
   * cleared.
   */
  private QuickCreateClassActivity target;

  /**
   * Each View field below keeps one clicked view, so that unbind can remove that view's listener
   * later.
   */
  private View view7f0906be;

  private View view7f0906bf;

  private View view7f0906c8;

  private View view7f0906c1;

  private View view7f0906c0;

  private View view7f0900f4;

  private View view7f090104;

  public QuickCreateClassActivity_ViewBinding(QuickCreateClassActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be in the
    // window when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public QuickCreateClassActivity_ViewBinding(final QuickCreateClassActivity target, View source) {
    // The base binding attaches its own views before this class touches the subclass fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view is not of the given class;
    // the quoted text names the field in that error.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", TextView.class);
    target.editType = Utils.findRequiredViewAsType(source, R.id.edit_type, "field 'editType'", TextView.class);
    target.editTime = Utils.findRequiredViewAsType(source, R.id.edit_time, "field 'editTime'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // This field is looked up as an EditText while the others are TextViews, so the layout view
    // for this id must be an EditText or the lookup throws.
    target.edit_money = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'edit_money'", EditText.class);
    target.editMusType = Utils.findRequiredViewAsType(source, R.id.edit_mus_type, "field 'editMusType'", TextView.class);
    target.listviewStu = Utils.findRequiredViewAsType(source, R.id.listview_std, "field 'listviewStu'", NoScrollListView.class);
    // Every clickable view calls the same target.onClick, so that handler has to branch on the
    // view id it receives.
    view7f0906be = Utils.findRequiredView(source, R.id.rl_class_name, "method 'onClick'");
    // DebouncingOnClickListener ignores rapid repeated clicks and forwards the rest to doClick.
    view7f0906be.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f0906bf = Utils.findRequiredView(source, R.id.rl_class_num, "method 'onClick'");
    view7f0906bf.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f0906c8 = Utils.findRequiredView(source, R.id.rl_mus_type, "method 'onClick'");
    view7f0906c8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f0906c1 = Utils.findRequiredView(source, R.id.rl_class_type, "method 'onClick'");
    view7f0906c1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f0906c0 = Utils.findRequiredView(source, R.id.rl_class_time, "method 'onClick'");
    view7f0906c0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f0900f4 = Utils.findRequiredView(source, R.id.btn_add_stu, "method 'onClick'");
    view7f0900f4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f090104 = Utils.findRequiredView(source, R.id.btn_edit, "method 'onClick'");
    view7f090104.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuickCreateClassActivity target = this.target;
    // Guards against a second unbind, which would otherwise null the fields again and call methods
    // on views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.editType = null;
    target.editTime = null;
    target.tvNum = null;
    target.tvMoney = null;
    target.edit_money = null;
    target.editMusType = null;
    target.listviewStu = null;

    // Removing each listener stops the view from holding the anonymous listener, and through it
    // the activity.
    view7f0906be.setOnClickListener(null);
    view7f0906be = null;
    view7f0906bf.setOnClickListener(null);
    view7f0906bf = null;
    view7f0906c8.setOnClickListener(null);
    view7f0906c8 = null;
    view7f0906c1.setOnClickListener(null);
    view7f0906c1 = null;
    view7f0906c0.setOnClickListener(null);
    view7f0906c0 = null;
    view7f0900f4.setOnClickListener(null);
    view7f0900f4 = null;
    view7f090104.setOnClickListener(null);
    view7f090104 = null;

    // The base class is unbound last, after this class's own fields and listeners.
    super.unbind();
  }
}
