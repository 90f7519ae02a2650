package com.syrovio.garden.teacher.util;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class FastClickUtil {

    /** 两次点击的最小间隔(毫秒) */
    private static final long MIN_CLICK_DELAY_TIME = 500;

    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    /**
     * 距上次点击不足间隔时返回 true
     */
    public static boolean isTooFast() {
        long curClickTime = SystemClock.elapsedRealtime();
        if (curClickTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = curClickTime;
        return false;
    }
}
