package com.syrovio.garden.teacher.txtrtclive.model.impl.base;

import android.util.Log;

/**
 * 房间组件的日志
 */
public class TRTCLogger {

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
