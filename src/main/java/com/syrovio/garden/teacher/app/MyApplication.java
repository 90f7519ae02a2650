package com.syrovio.garden.teacher.app;

import android.app.Application;
import android.content.Context;

import com.syrovio.garden.teacher.metronome.dagger.AppComponent;
import com.syrovio.garden.teacher.metronome.dagger.AppModule;
import com.syrovio.garden.teacher.metronome.dagger.DaggerAppComponent;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

public class MyApplication extends Application {

    /** 友盟推送的设备 token */
    public static String device_Token;

    private static MyApplication sInstance;

    /** 节拍器的 Dagger 组件，第一次用到时创建，进程内只有一个 */
    private static AppComponent sComponent;

    public static Context getContext() {
        return sInstance;
    }

    public static AppComponent component(Context context) {
        if (sComponent == null) {
            sComponent = DaggerAppComponent.builder().appModule(new AppModule(context.getApplicationContext())).build();
        }
        return sComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // 注册友盟推送，拿到设备 token（登录后上报给服务器）
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                device_Token = deviceToken;
            }

            @Override
            public void onFailure(String code, String message) {
                LogUtil.e("MyApplication", "push register failed: " + code + " " + message);
            }
        });
    }
}
