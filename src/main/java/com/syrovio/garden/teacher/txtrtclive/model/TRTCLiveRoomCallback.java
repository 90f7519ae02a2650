package com.syrovio.garden.teacher.txtrtclive.model;

/**
 * 直播间组件的回调
 */
public class TRTCLiveRoomCallback {

    /**
     * 操作结果：code 为 0 表示成功
     */
    public interface ActionCallback {
        void onCallback(int code, String msg);
    }
}
