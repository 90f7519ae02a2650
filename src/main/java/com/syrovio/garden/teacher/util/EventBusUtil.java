package com.syrovio.garden.teacher.util;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 事件：携带一条消息
 */
public class EventBusUtil {

    private String message;

    public EventBusUtil(String message) {
        this.message = message;
    }

    public static void postEvent(EventBusUtil event) {
        EventBus.getDefault().post(event);
    }
}
