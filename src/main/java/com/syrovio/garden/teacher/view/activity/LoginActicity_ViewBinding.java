/*
 * Wires LoginActicity's views for ButterKnife. The constructor looks up the three input views and
 * seven clickable views in source, and gives each clickable view a debouncing listener that
 * forwards to target.onClick. Those seven views are kept in fields so that unbind can detach their
 * listeners and release every reference, after the superclass bindings are set first and before
 * they are released last. The Utils lookups fail when a required id is absent from source.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;

public class LoginActicity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActicity target;

  private View loginBtn;

  private View loginQqIcon;

  private View loginWechatIcon;

  private View registerExplainTv;

  private View loginServiceInfoTv;

  private View loginSecretInfoTv;

  private View loginForgetPwdTv;

  public LoginActicity_ViewBinding(LoginActicity target) {
    // Binds against the window's decor view, so every id looked up below must exist in the
    // activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActicity_ViewBinding(final LoginActicity target, View source) {
    // The superclass binds the BaseActivity fields before this class binds its own.
    super(target, source);

    this.target = target;

    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.login_phone_edit, "field 'phoneEdit'", EditText.class);
    target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.login_pwd_edit, "field 'pwdEdit'", EditText.class);
    target.acceptCheckBox = Utils.findRequiredViewAsType(source, R.id.login_accept_checkbox, "field 'acceptCheckBox'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onClick'");
    loginBtn = view;
    // DebouncingOnClickListener drops a click that arrives right after another debounced click, so
    // a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq_icon, "method 'onClick'");
    loginQqIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wechat_icon, "method 'onClick'");
    loginWechatIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_explain_tv, "method 'onClick'");
    registerExplainTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_service_info_tv, "method 'onClick'");
    loginServiceInfoTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_secret_info_tv, "method 'onClick'");
    loginSecretInfoTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget_pwd_tv, "method 'onClick'");
    loginForgetPwdTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActicity target = this.target;
    // Unbinding is allowed once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdit = null;
    target.pwdEdit = null;
    target.acceptCheckBox = null;

    // Each listener is removed and each view reference is cleared, so neither the views nor the
    // activity stay reachable through this binding.
    loginBtn.setOnClickListener(null);
    loginBtn = null;
    loginQqIcon.setOnClickListener(null);
    loginQqIcon = null;
    loginWechatIcon.setOnClickListener(null);
    loginWechatIcon = null;
    registerExplainTv.setOnClickListener(null);
    registerExplainTv = null;
    loginServiceInfoTv.setOnClickListener(null);
    loginServiceInfoTv = null;
    loginSecretInfoTv.setOnClickListener(null);
    loginSecretInfoTv = null;
    loginForgetPwdTv.setOnClickListener(null);
    loginForgetPwdTv = null;

    super.unbind();
  }
}
