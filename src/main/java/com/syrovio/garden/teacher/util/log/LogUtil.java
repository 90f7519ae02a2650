package com.syrovio.garden.teacher.util.log;

import android.util.Log;

/**
 * 日志工具类：默认 TAG，DEBUG 为 false 时不输出
 */
public class LogUtil {

    private static final String TAG = "garden_teacher";

    /** 日志开关 */
    private static final boolean DEBUG = true;

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(Object obj) {
        d(TAG, String.valueOf(obj));
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (DEBUG) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(Object obj) {
        e(TAG, String.valueOf(obj));
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void a(String tag, String msg) {
        if (DEBUG) {
            Log.println(Log.ASSERT, tag, String.valueOf(msg));
        }
    }
}
