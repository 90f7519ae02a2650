package com.syrovio.garden.teacher.txmeet.model;

import android.content.Context;

import com.syrovio.garden.teacher.txmeet.model.impl.room.impl.TXRoomService;
import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

/**
 * 会议组件（单例）：IM 部分交给 TXRoomService，音视频走 TRTCCloud 的视频通话场景
 */
public class TRTCMeeting {

    private static TRTCMeeting sInstance;

    private final TRTCCloud mTRTCCloud;
    private int mSdkAppId;
    private String mUserId;
    private String mUserSig;
    private int mCreateSeq;

    private TRTCMeeting(Context context) {
        mTRTCCloud = TRTCCloud.sharedInstance(context);
    }

    public static synchronized TRTCMeeting sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCMeeting(context.getApplicationContext());
        }
        return sInstance;
    }

    public void login(int sdkAppId, String userId, String userSig, TRTCMeetingCallback.ActionCallback callback) {
        mSdkAppId = sdkAppId;
        mUserId = userId;
        mUserSig = userSig;
        TXRoomService.getInstance().login(userId, userSig, callback);
    }

    public void setSelfProfile(String userName, String avatarURL, TRTCMeetingCallback.ActionCallback callback) {
        TXRoomService.getInstance().setSelfProfile(userName, avatarURL, callback);
    }

    /**
     * 建会议：先建 IM 群，再进入 TRTC 房间
     */
    public void createMeeting(final int roomId, final TRTCMeetingCallback.ActionCallback callback) {
        final int seq = ++mCreateSeq;
        TXRoomService.getInstance().createRoom(String.valueOf(roomId), new TRTCMeetingCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (seq != mCreateSeq) {
                    if (code == 0) {
                        TXRoomService.getInstance().destroyRoom(new TRTCMeetingCallback.ActionCallback() {
                            @Override
                            public void onCallback(int code, String msg) {
                            }
                        });
                    }
                    return;
                }
                if (code != 0) {
                    callback.onCallback(code, msg);
                    return;
                }
                mTRTCCloud.setListener(new TRTCCloudListener() {
                    @Override
                    public void onEnterRoom(long result) {
                        if (result > 0) {
                            callback.onCallback(0, "enter room success.");
                        } else {
                            callback.onCallback((int) result, "enter room fail.");
                        }
                    }
                });
                TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
                params.sdkAppId = mSdkAppId;
                params.userId = mUserId;
                params.userSig = mUserSig;
                params.roomId = roomId;
                mTRTCCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
            }
        });
    }

    /**
     * 关摄像头和麦克风，退出 TRTC 房间并解散 IM 群
     */
    public void destroyMeeting(TRTCMeetingCallback.ActionCallback callback) {
        mCreateSeq++;
        mTRTCCloud.setListener(null);
        mTRTCCloud.stopLocalAudio();
        mTRTCCloud.stopLocalPreview();
        mTRTCCloud.exitRoom();
        TXRoomService.getInstance().destroyRoom(callback);
    }

    public void startCameraPreview(boolean isFront, TXCloudVideoView view) {
        mTRTCCloud.startLocalPreview(isFront, view);
    }

    /**
     * @param quality 音质：1 语音，2 默认，3 音乐
     */
    public void startMicrophone(int quality) {
        mTRTCCloud.startLocalAudio(quality);
    }

    public TXAudioEffectManager getAudioEffectManager() {
        return mTRTCCloud.getAudioEffectManager();
    }
}
