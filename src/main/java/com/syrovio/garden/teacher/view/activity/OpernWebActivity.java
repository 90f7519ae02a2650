package com.syrovio.garden.teacher.view.activity;

/**
 * 乐谱的H5页面：加载 WEBVIEW_URL_KEY 传入的地址
 */
public class OpernWebActivity extends BaseWebviewActivity {
}
