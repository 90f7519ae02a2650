package com.bigkoo.pickerview.listener;

import java.util.Date;

/**
 * 时间选择器滚动时回调当前时间
 */
public interface OnTimeSelectChangeListener {

    void onTimeSelectChanged(Date date);
}
