package com.syrovio.garden.teacher.util;

import android.widget.Toast;

import com.syrovio.garden.teacher.app.MyApplication;

/**
 * Toast 工具类，使用 Application 的 Context
 */
public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        Toast.makeText(MyApplication.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_LONG).show();
    }
}
