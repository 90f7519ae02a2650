package com.syrovio.garden.teacher.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 用 BigDecimal 做精确运算
 */
public class MyMath {

    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 除法，结果保留 scale 位小数(四舍五入)
     */
    public static double div(double v1, double v2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 大数显示为普通写法(不用科学计数法)，最多两位小数
     */
    public static String Format(double value) {
        return new DecimalFormat("0.##").format(value);
    }
}
