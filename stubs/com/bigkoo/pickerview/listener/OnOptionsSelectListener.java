package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * 条件选择器确定时回调三级各自选中的位置
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
