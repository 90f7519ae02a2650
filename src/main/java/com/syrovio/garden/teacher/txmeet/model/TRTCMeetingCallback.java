package com.syrovio.garden.teacher.txmeet.model;

/**
 * 会议组件的回调
 */
public class TRTCMeetingCallback {

    /**
     * 操作结果：code 为 0 表示成功
     */
    public interface ActionCallback {
        void onCallback(int code, String msg);
    }
}
