package com.syrovio.garden.teacher.view.widget;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RexUtils {

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isMobileNO(String mobile) {
        return Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /**
     * 18 位身份证号：地区码、出生日期、顺序码、校验位（数字或 X）
     */
    public static boolean is18Id(String id) {
        return Pattern.matches("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$", id);
    }

    /**
     * 纯数字
     */
    public static boolean RexNumber(String number) {
        return Pattern.matches("^[0-9]+$", number);
    }

    /**
     * 密码：字母和数字组成，8-16 位
     */
    public static boolean isPassword(String password) {
        return Pattern.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$", password);
    }
}
