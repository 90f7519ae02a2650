/*
 * Declares the setup steps each activity must provide: loading the layout, events and variables,
 * initializing views, and fetching data.
 */
package com.syrovio.garden.teacher.view.activity.base;

import androidx.appcompat.app.AppCompatActivity;

public abstract class AbstractActivity extends AppCompatActivity {

    /**
     * 加载xml布局
     */
    protected abstract void setContentLayout();

    /**
     * 初始化事件和变量
     */
    protected abstract void initEvent();

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 获取数据
     */
    protected abstract void obtainData();
}
