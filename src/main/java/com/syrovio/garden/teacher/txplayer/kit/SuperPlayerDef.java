package com.syrovio.garden.teacher.txplayer.kit;

/**
 * 播放器的常量
 */
public class SuperPlayerDef {

    /**
     * 播放窗口模式：窗口、全屏、悬浮窗
     */
    public enum PlayerMode {
        WINDOW,
        FULLSCREEN,
        FLOAT
    }

    /**
     * 播放状态：加载中、播放中、暂停、结束（含未开始和出错）
     */
    public enum PlayerState {
        LOADING,
        PLAYING,
        PAUSE,
        END
    }
}
