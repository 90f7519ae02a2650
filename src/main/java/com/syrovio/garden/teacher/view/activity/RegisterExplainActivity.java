/*
 * Shows a fixed registration and login explanation page: it only sets its layout and a title, with
 * no events or data loading.
 */
package com.syrovio.garden.teacher.view.activity;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;

/**
 * description：注册登录说明页面
 */

public class RegisterExplainActivity  extends BaseActivity {

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_register_explain);
    }

    @Override
    protected void initView() {
        initTitleView("注册/登录说明");

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {

    }
}
