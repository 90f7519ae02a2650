package com.syrovio.garden.teacher.view.widget.loadlayout;

/** 重新加载接口 */
public interface OnLoadListener {
    /* 重新加载  */
    void onLoad();
}
