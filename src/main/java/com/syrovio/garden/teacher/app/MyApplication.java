package com.syrovio.garden.teacher.app;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {

    /** 友盟推送的设备 token */
    public static String device_Token;

    private static MyApplication sInstance;

    public static Context getContext() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }
}
