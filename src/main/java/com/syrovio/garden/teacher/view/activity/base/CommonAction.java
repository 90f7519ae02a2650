package com.syrovio.garden.teacher.view.activity.base;

import android.content.Context;
import android.content.Intent;

import com.syrovio.garden.teacher.app.MyApplication;
import com.syrovio.garden.teacher.view.activity.LoginActicity;

/**
 * 公共操作
 */
public class CommonAction {

    private static CommonAction instance;

    private CommonAction() {
    }

    public static synchronized CommonAction getInstance() {
        if (instance == null) {
            instance = new CommonAction();
        }
        return instance;
    }

    /**
     * 退出登录：清除保存的登录信息，关闭所有页面并打开登录页
     */
    public void OutSign() {
        Context context = MyApplication.getContext();
        context.getSharedPreferences("garden_teacher_preference", Context.MODE_PRIVATE).edit().clear().apply();
        Intent intent = new Intent(context, LoginActicity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
