package com.syrovio.garden.teacher.tikshow.bean;

/**
 * RxBus 事件：playOrPause 为 true 时播放，false 时暂停
 */
public class PauseVideoEvent {

    private boolean playOrPause;

    public PauseVideoEvent(boolean playOrPause) {
        this.playOrPause = playOrPause;
    }

    public boolean isPlayOrPause() {
        return playOrPause;
    }
}
