package com.syrovio.garden.teacher.txmeet.model.impl.room.impl;

import com.syrovio.garden.teacher.txmeet.model.TRTCMeetingCallback;
import com.syrovio.garden.teacher.txtrtclive.model.impl.base.TRTCLogger;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

/**
 * 会议的 IM 部分（单例）：登录 IM、设置资料，会议房间对应一个 Meeting 群
 */
public class TXRoomService {

    private static final String TAG = "TXRoomService";

    private static TXRoomService sInstance;

    private boolean mIsLogin;
    private String mRoomId;

    public static synchronized TXRoomService getInstance() {
        if (sInstance == null) {
            sInstance = new TXRoomService();
        }
        return sInstance;
    }

    /**
     * IM 下线后丢弃服务，下次使用时重新创建
     */
    public static synchronized void des() {
        sInstance = null;
    }

    /**
     * 按 IM 当前是否有登录用户更新登录状态（IM 登出后调用）
     */
    public void setLogin() {
        mIsLogin = V2TIMManager.getInstance().getLoginUser() != null;
    }

    public void login(String userId, String userSig, final TRTCMeetingCallback.ActionCallback callback) {
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                mIsLogin = true;
                callback.onCallback(0, "login im success.");
            }

            @Override
            public void onError(int code, String desc) {
                TRTCLogger.e(TAG, "login im fail, code:" + code + " msg:" + desc);
                callback.onCallback(code, desc);
            }
        });
    }

    public void setSelfProfile(String userName, String avatarUrl, final TRTCMeetingCallback.ActionCallback callback) {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.setNickname(userName);
        info.setFaceUrl(avatarUrl);
        V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onCallback(0, "set profile success.");
            }

            @Override
            public void onError(int code, String desc) {
                callback.onCallback(code, desc);
            }
        });
    }

    /**
     * 建会议的群；未登录时直接失败
     */
    public void createRoom(final String roomId, final TRTCMeetingCallback.ActionCallback callback) {
        if (!mIsLogin) {
            callback.onCallback(-1, "im not login yet, create room fail.");
            return;
        }
        V2TIMManager.getInstance().createGroup(V2TIMManager.GROUP_TYPE_MEETING, roomId, roomId, new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String groupId) {
                mRoomId = groupId;
                callback.onCallback(0, "create room success.");
            }

            @Override
            public void onError(int code, String desc) {
                callback.onCallback(code, desc);
            }
        });
    }

    /**
     * 解散会议的群
     */
    public void destroyRoom(final TRTCMeetingCallback.ActionCallback callback) {
        V2TIMManager.getInstance().dismissGroup(mRoomId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                mRoomId = null;
                callback.onCallback(0, "destroy room success.");
            }

            @Override
            public void onError(int code, String desc) {
                callback.onCallback(code, desc);
            }
        });
    }
}
