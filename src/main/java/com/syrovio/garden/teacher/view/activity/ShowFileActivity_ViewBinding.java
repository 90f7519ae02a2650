package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;

public class ShowFileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShowFileActivity target;

  public ShowFileActivity_ViewBinding(ShowFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowFileActivity_ViewBinding(ShowFileActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.show_file_webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    ShowFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
