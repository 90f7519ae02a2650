package com.syrovio.garden.teacher.view.widget.loadlayout;

/** 界面状态*/
public interface State {

    //加载
    int LOADING = 0x00000001;
    //成功
    int SUCCESS = 0x00000002;
    //失败
    int FAILED = 0x00000003;
    //空
    int NO_DATA = 0x00000004;
}
