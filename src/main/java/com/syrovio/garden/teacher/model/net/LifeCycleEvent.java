package com.syrovio.garden.teacher.model.net;

/**
 * 页面生命周期事件，RetrofitUtil 在 DESTROY 时取消请求
 */
public enum LifeCycleEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
