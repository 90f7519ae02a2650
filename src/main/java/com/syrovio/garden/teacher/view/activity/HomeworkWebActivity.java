package com.syrovio.garden.teacher.view.activity;

/**
 * 作业/练习的H5页面：加载 WEBVIEW_URL_KEY 传入的地址
 */
public class HomeworkWebActivity extends BaseWebviewActivity {
}
