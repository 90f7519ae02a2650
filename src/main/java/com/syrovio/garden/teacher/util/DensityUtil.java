package com.syrovio.garden.teacher.util;

import android.content.Context;

/**
 * dp 与 px 转换
 */
public class DensityUtil {

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
