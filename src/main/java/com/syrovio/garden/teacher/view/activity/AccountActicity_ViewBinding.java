/*
 * Binds AccountActicity's views with ButterKnife. It assigns the text views, the two
 * unlinked-status lines and the two bind buttons to the activity's fields, and sends clicks from
 * both buttons and both bind rows to the activity's single onClick. unbind nulls the fields,
 * detaches the four listeners and then defers to the base binding. Any missing view makes the
 * constructor fail, and the description string names the field or method that needed it.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;
import com.zhy.autolayout.AutoLinearLayout;

public class AccountActicity_ViewBinding extends BaseActivity_ViewBinding {
  private AccountActicity target;

  /**
   * Each of these four View fields exists so unbind can detach the listener; the two rows have no
   * activity field at all.
   */
  private View bindWxBtnView;

  private View bindQqBtnView;

  private View wechatRelView;

  private View qqRelView;

  public AccountActicity_ViewBinding(AccountActicity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountActicity_ViewBinding(final AccountActicity target, View source) {
    super(target, source);

    this.target = target;

    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.bind_phone_tv, "field 'phoneTv'", TextView.class);
    target.wxNoBindStuTv = Utils.findRequiredViewAsType(source, R.id.wechat_no_bind_stu_tv, "field 'wxNoBindStuTv'", TextView.class);
    target.qqNoBindStuTv = Utils.findRequiredViewAsType(source, R.id.qq_no_bind_stu_tv, "field 'qqNoBindStuTv'", TextView.class);
    target.wechatTv = Utils.findRequiredViewAsType(source, R.id.wechat_tv, "field 'wechatTv'", TextView.class);
    target.qqTv = Utils.findRequiredViewAsType(source, R.id.qq_tv, "field 'qqTv'", TextView.class);
    target.noBindWxLine = Utils.findRequiredViewAsType(source, R.id.wechat_no_bind_line, "field 'noBindWxLine'", AutoLinearLayout.class);
    View view;
    // The bind buttons are needed both as fields and as click sources, so each is looked up once,
    // cast to Button for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.wechat_bind_btn, "field 'bindWxBtn' and method 'onClick'");
    target.bindWxBtn = Utils.castView(view, R.id.wechat_bind_btn, "field 'bindWxBtn'", Button.class);
    bindWxBtnView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before its posted reset runs,
    // which sits in front of the activity's own FastClickUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noBindQqLine = Utils.findRequiredViewAsType(source, R.id.qq_no_bind_line, "field 'noBindQqLine'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.qq_bind_btn, "field 'bindQqBtn' and method 'onClick'");
    target.bindQqBtn = Utils.castView(view, R.id.qq_bind_btn, "field 'bindQqBtn'", Button.class);
    bindQqBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rows are looked up only for their listener, so the lookup result is not cast or stored
    // on the activity.
    view = Utils.findRequiredView(source, R.id.bind_wechat_rel, "method 'onClick'");
    wechatRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_qq_rel, "method 'onClick'");
    qqRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountActicity target = this.target;
    // unbind works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;
    target.wxNoBindStuTv = null;
    target.qqNoBindStuTv = null;
    target.wechatTv = null;
    target.qqTv = null;
    target.noBindWxLine = null;
    target.bindWxBtn = null;
    target.noBindQqLine = null;
    target.bindQqBtn = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity through the anonymous listener.
    bindWxBtnView.setOnClickListener(null);
    bindWxBtnView = null;
    bindQqBtnView.setOnClickListener(null);
    bindQqBtnView = null;
    wechatRelView.setOnClickListener(null);
    wechatRelView = null;
    qqRelView.setOnClickListener(null);
    qqRelView = null;

    super.unbind();
  }
}
