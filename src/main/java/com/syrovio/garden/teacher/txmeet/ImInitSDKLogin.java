/*
 * Holds one lazily created instance that initializes the IM SDK, keeps the user id and signature
 * read from preferences, and offers logout, profile update and logins to the meeting and live room
 * components. initSDK must run before initMeetingData or initLiveRoom, because only initSDK fills
 * the credential fields they send. The SDK listener reacts to being kicked offline by tearing down
 * both room services and posting a "close" event. IM calls report their results only to
 * asynchronous callbacks, which log them.
 */
package com.syrovio.garden.teacher.txmeet;

import android.content.Context;

import com.syrovio.garden.teacher.txmeet.model.TRTCMeeting;
import com.syrovio.garden.teacher.txmeet.model.TRTCMeetingCallback;
import com.syrovio.garden.teacher.txmeet.model.impl.room.impl.TXRoomService;
import com.syrovio.garden.teacher.txtrtclive.model.TRTCLiveRoom;
import com.syrovio.garden.teacher.txtrtclive.model.TRTCLiveRoomCallback;
import com.syrovio.garden.teacher.txtrtclive.model.TRTCLiveRoomDef;
import com.syrovio.garden.teacher.txtrtclive.model.impl.base.TRTCLogger;
import com.syrovio.garden.teacher.util.EventBusUtil;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

public class ImInitSDKLogin {
    /**
     * Set only by initSDK, so both stay null until it has run.
     */
    String userId ;
    String userSign;
    private static final String TAG = "ImInitSDKLogin";
    // 腾讯云 SDKAppID，请替换成您自己的
    private static final int SDK_APP_ID = 0;


    private static ImInitSDKLogin sInstance;

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public static synchronized ImInitSDKLogin getInstance() {
        if (sInstance == null) {
            sInstance = new ImInitSDKLogin();
        }
        return sInstance;
    }
    /**
     * Holds the boolean returned by initSDK; if initialization fails it stays false, so the next
     * initSDK call tries again.
     */
    public boolean mIsInitIMSDK = false;
    public boolean mIsLogin = false;

    /**
     * IM初始化
     */
    public void initSDK(Context mContext) {
        // Credentials are read again on every call, even when the SDK is already initialized, so
        // later calls pick up changed preferences.
        userId = PreferenceUtil.getString(mContext, "KEY_USER_UID", "");
        userSign = PreferenceUtil.getString(mContext, "KEY_MEETING_SIGN", "");

        if (!mIsInitIMSDK) {
            LogUtil.i("ImInitSDKLogin // 未初始化 IM 先初始化 IM");
            /**
             * 初始化 SDKConfig
             */
            V2TIMSDKConfig config = new V2TIMSDKConfig();
            //日志等级
            config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_DEBUG);
            /**
             * 初始化
             */
            mIsInitIMSDK = V2TIMManager.getInstance().initSDK(mContext, SDK_APP_ID, config, new V2TIMSDKListener() {
                //网络连接状态监听器
                @Override
                public void onConnecting() {// 正在连接到服务器
                    LogUtil.i("ImInitSDKLoginIm连接中");


                }

                @Override
                public void onConnectSuccess() { // 已经成功连接到服务器
                    LogUtil.i("ImInitSDKLoginIm连接成功");
                }

                @Override
                public void onConnectFailed(int code, String error) { // 连接服务器失败：  error- 错误信息
                    LogUtil.i("ImInitSDKLoginIm连接失败");

                }

                @Override
                public void onKickedOffline() { // 当前用户被踢下线
                  // The returned instance is not used; des() is then called on the meeting and the
                  // live room TXRoomService classes before the close event is posted.
                  TXRoomService.getInstance();
                  TXRoomService.des();
                  com.syrovio.garden.teacher.txtrtclive.model.impl.room.impl.TXRoomService.des();
                  EventBusUtil.postEvent(new EventBusUtil( "close"));
                    LogUtil.i("ImInitSDKLoginIm被顶号");
                }


                @Override
                public void onSelfInfoUpdated(V2TIMUserFullInfo info) { // 用户资料发生了更新
                    LogUtil.i("ImInitSDKLogin被修改资料");
                }
            });


        }
    }

    public void logout() {
        String loginUser = V2TIMManager.getInstance().getLoginUser();
        // A different logged-in user is only logged; logout still goes ahead.
        if (loginUser != null && !loginUser.equals(userId)) {
            TRTCLogger.e(TAG, "start logout fail, not login yet.");
        }
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // Runs on the meeting TXRoomService only after the IM logout succeeds.
                TXRoomService.getInstance().setLogin();
                TRTCLogger.i(TAG, "logout im success.");
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                TRTCLogger.e(TAG, "logout fail, code:" + errorCode + " msg:" + errorInfo);
            }
        });
    }

    /**
     * 设置用户昵称和头像
     *
     * @param userName  用户昵称
     * @param avatarURL 用户头像url
     */
    public void setSelfProfile(String userName,String avatarURL) {
        // Only the nickname and face URL are set on the profile object.
        V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
        v2TIMUserFullInfo.setNickname(userName);
        v2TIMUserFullInfo.setFaceUrl(avatarURL);
        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                TRTCLogger.i(TAG, "set profile success.");
            }

            @Override
            public void onError(int code, String desc) {
                TRTCLogger.e(TAG, "set profile code:" + code + " msg:" + desc);
            }
        });
    }

    /**
     * 登录会议sdk
     * @param context
     */
    public void initMeetingData(Context context) {
            // The profile from preferences is set in the callback whatever code the login returns,
            // unlike initLiveRoom.
            TRTCMeeting.sharedInstance(context).login(SDK_APP_ID, userId, userSign, new TRTCMeetingCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                    TRTCMeeting.sharedInstance(context).setSelfProfile(PreferenceUtil.getString(context, "KEY_NICKNAME", ""), PreferenceUtil.getString(context, "KEY_AVATER", ""), new TRTCMeetingCallback.ActionCallback() {
                        @Override
                        public void onCallback(int code, String msg) {

                        }
                    });
                }
            });
    }

    /**
     * 登录直播间Sdk
     * @param context
     */
    public  void initLiveRoom(Context context) {
        // 初始化房间管理类
        TRTCLiveRoom mTRTCLiveRoom = TRTCLiveRoom.sharedInstance(context);

        // Builds the room config with the same arguments that CallService uses.
        TRTCLiveRoomDef.TRTCLiveRoomConfig config = new TRTCLiveRoomDef.TRTCLiveRoomConfig(false, "请替换成您的业务服务器地址");
        mTRTCLiveRoom.login(SDK_APP_ID, userId, userSign, config, new TRTCLiveRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                // Here the profile is set only when the login returns code 0.
                if (code == 0) {
                    mTRTCLiveRoom.setSelfProfile(PreferenceUtil.getString(context, "KEY_NICKNAME", ""), PreferenceUtil.getString(context, "KEY_AVATER", ""), new TRTCLiveRoomCallback.ActionCallback() {
                        @Override
                        public void onCallback(int code, String msg) {

                        }
                    });
                }
            }
        });
    }
}
