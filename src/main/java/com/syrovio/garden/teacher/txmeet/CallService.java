/*
 * Runs as a foreground service that sets up the IM SDK in the main process and logs in with the
 * user id and signature stored in preferences. Only after IM login succeeds does it log into the
 * meeting and live room components, so their logins depend on that order. start() does nothing if
 * the service is already running. The static isLoginFinish flag is set in the login success
 * callback and cleared by stop(), and callers read it through getIsLoginFinish.
 */
package com.syrovio.garden.teacher.txmeet;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.txmeet.model.TRTCMeeting;
import com.syrovio.garden.teacher.txmeet.model.TRTCMeetingCallback;
import com.syrovio.garden.teacher.txtrtclive.model.TRTCLiveRoom;
import com.syrovio.garden.teacher.txtrtclive.model.TRTCLiveRoomCallback;
import com.syrovio.garden.teacher.txtrtclive.model.TRTCLiveRoomDef;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.imsdk.session.SessionWrapper;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;

/**
 * CallService用来以前台服务的方式初始化并登录IM，登录成功后再登录会议和直播间组件。
 */
public class CallService extends Service {
    /**
     * The same id is passed to startForeground; Android does not accept an id of 0 there.
     */
    private static final int NOTIFICATION_ID = 1001;
    // 腾讯云 SDKAppID，请替换成您自己的
    private static final int SDK_APP_ID = 0;
    String userId;
    String userSig;
    private TRTCLiveRoom mTRTCLiveRoom;
    /**
     * Shared static state; getIsLoginFinish ignores its Context and just returns this flag.
     */
    public static boolean isLoginFinish = false;
    public static void start(Context ctx) {
        if (ServiceUtils.isServiceRunning(CallService.class))
            return;

        Intent starter = new Intent(ctx, CallService.class);
        // From Android O, a service started this way must call startForeground shortly after it
        // starts, which onCreate does at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ctx.startForegroundService(starter);
        } else {
            ctx.startService(starter);
        }

    }

    public static void stop(Context ctx) {
        // The flag is cleared before the stop request is sent.
        isLoginFinish = false;
        Intent starter = new Intent(ctx, CallService.class);
        ctx.stopService(starter);
    }

    public static boolean getIsLoginFinish(Context ctx) {
        return isLoginFinish;
    }

    public CallService() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Called before any SDK work, so the foreground requirement is met even if initialization
        // takes time.
        startForeground(NOTIFICATION_ID, createForegroundNotification());

        // 在主进程中初始化 IM SDK
        if (SessionWrapper.isMainProcess(this)) {
            // The listener callbacks are empty, so connection state changes are not acted on here.
            V2TIMSDKConfig config = new V2TIMSDKConfig();
            config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_DEBUG);
            V2TIMManager.getInstance().initSDK(this, SDK_APP_ID, config, new V2TIMSDKListener() {
                @Override
                public void onConnecting() {
                }

                @Override
                public void onConnectSuccess() {
                }

                @Override
                public void onConnectFailed(int code, String error) {

                }
            });
        }

        // 登录IM
        userId = PreferenceUtil.getString(this, "KEY_USER_UID", "");
        // Both values fall back to an empty string when the preference is missing.
        userSig = PreferenceUtil.getString(this, "KEY_MEETING_SIGN", "");
        Log.d("Login", "login: " + userId);

        // On failure a long toast shows the code and description and isLoginFinish stays false.
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                ToastUtils.showLong("登录IM失败，所有功能不可用[" + code + "]" + desc);
            }

            @Override
            public void onSuccess() {
                // Both component logins are asynchronous, so the flag becomes true once they are
                // started, not when they finish.
                initMeetingData();
                initLiveRoom();
                isLoginFinish = true;
                // 登录成功
            }
        });

    }



    private Notification createForegroundNotification() {

        final NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This id must match the one given to the builder below; before Android O the builder
            // ignores the channel id.
            String channelId = "notification_channel_id_01";
            String channelName = "TRTC Foreground Service Notification";

            // The channel has high importance with vibration turned off, and it is created only
            // when the manager is available.
            NotificationChannel notificationChannel =
                    new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Channel description");
            notificationChannel.enableVibration(false);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "notification_channel_id_01");

        notificationBuilder.setSmallIcon(R.drawable.logos);
        notificationBuilder.setContentTitle(getString(R.string.app_name));
        notificationBuilder.setContentText(getString(R.string.working));
        notificationBuilder.setWhen(System.currentTimeMillis());

        return notificationBuilder.build();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 登录会议组件
    private void initMeetingData() {
        // The login result is not checked; the callback is empty.
        TRTCMeeting.sharedInstance(this).login(SDK_APP_ID, userId, userSig, new TRTCMeetingCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {

            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
    private void initLiveRoom() {
        // 初始化房间管理类
        mTRTCLiveRoom = TRTCLiveRoom.sharedInstance(this);

        TRTCLiveRoomDef.TRTCLiveRoomConfig config = new TRTCLiveRoomDef.TRTCLiveRoomConfig(false, "请替换成您的业务服务器地址");
        mTRTCLiveRoom.login(SDK_APP_ID, userId, userSig, config, new TRTCLiveRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                // The nickname and avatar from preferences are applied only when the live room
                // login returns code 0.
                if (code == 0) {
                    mTRTCLiveRoom.setSelfProfile(PreferenceUtil.getString(CallService.this, "KEY_NICKNAME", ""), PreferenceUtil.getString(CallService.this, "KEY_AVATER", ""), new TRTCLiveRoomCallback.ActionCallback() {
                        @Override
                        public void onCallback(int code, String msg) {

                        }
                    });
                }
            }
        });
    }
}
