package com.syrovio.garden.teacher.util;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtil {

    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 今天的日期 yyyy-MM-dd
     */
    public static String getStringDateShort() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * yyyy-MM-dd 转 Date，格式不对时返回 null
     */
    public static Date strToDate(String strDate) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(strDate, new ParsePosition(0));
    }

    /**
     * Date 转 yyyy-MM-dd
     */
    public static String dateToStr(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * day 天之后的日期
     */
    public static Date getDateAfter(Date date, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, day);
        return calendar.getTime();
    }

    /**
     * yyyy-MM-dd 对应的星期，如 "周一"
     */
    public static String getWeekStr(String strDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(strToDate(strDate));
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 日期选择器的日期显示 yyyy-MM-dd
     */
    public static String getTimes(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * 日期选择器的时间显示 yyyy-MM-dd HH:mm
     */
    public static String getTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    public static Date stringToDate(String strTime, String formatType) throws ParseException {
        return new SimpleDateFormat(formatType, Locale.CHINA).parse(strTime);
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转为毫秒时间戳字符串，解析失败返回 "0"
     */
    public static String getDateTimeOut(String strTime) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(strTime).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * 当前时间按 pattern 格式化
     */
    public static String getUserDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * 秒数转为时长 mm:ss，满一小时为 HH:mm:ss
     */
    public static String change(int second) {
        int h = second / 3600;
        int m = second % 3600 / 60;
        int s = second % 60;
        if (h > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }
}
