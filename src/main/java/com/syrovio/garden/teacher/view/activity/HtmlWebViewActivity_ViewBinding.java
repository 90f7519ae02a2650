package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;

public class HtmlWebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HtmlWebViewActivity target;

  public HtmlWebViewActivity_ViewBinding(HtmlWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HtmlWebViewActivity_ViewBinding(HtmlWebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.main_webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    HtmlWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
