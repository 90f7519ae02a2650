package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * 时间选择器确定时回调选中的时间
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
