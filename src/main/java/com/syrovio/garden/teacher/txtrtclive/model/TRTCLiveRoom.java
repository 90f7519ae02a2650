package com.syrovio.garden.teacher.txtrtclive.model;

import android.content.Context;

import com.syrovio.garden.teacher.txtrtclive.model.impl.room.impl.TXRoomService;
import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

/**
 * 直播间组件（单例）：IM 部分交给 TXRoomService，音视频走 TRTCCloud 的直播场景，老师以主播身份开播
 */
public class TRTCLiveRoom {

    private static TRTCLiveRoom sInstance;

    private final TRTCCloud mTRTCCloud;
    private int mSdkAppId;
    private String mUserId;
    private String mUserSig;
    private int mRoomId;
    private int mCreateSeq;

    private TRTCLiveRoom(Context context) {
        mTRTCCloud = TRTCCloud.sharedInstance(context);
    }

    public static synchronized TRTCLiveRoom sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCLiveRoom(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * 登录 IM；config 只影响观众端的拉流方式，主播端用不到
     */
    public void login(int sdkAppId, String userId, String userSig, TRTCLiveRoomDef.TRTCLiveRoomConfig config,
                      TRTCLiveRoomCallback.ActionCallback callback) {
        mSdkAppId = sdkAppId;
        mUserId = userId;
        mUserSig = userSig;
        TXRoomService.getInstance().login(userId, userSig, callback);
    }

    public void setSelfProfile(String userName, String avatarURL, TRTCLiveRoomCallback.ActionCallback callback) {
        TXRoomService.getInstance().setSelfProfile(userName, avatarURL, callback);
    }

    /**
     * 建直播间：先建 IM 群，再以主播身份进入 TRTC 房间
     */
    public void createRoom(final int roomId, TRTCLiveRoomDef.TRTCCreateRoomParam param, final TRTCLiveRoomCallback.ActionCallback callback) {
        final int seq = ++mCreateSeq;
        TXRoomService.getInstance().createRoom(String.valueOf(roomId), param.roomName, new TRTCLiveRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (seq != mCreateSeq) {
                    if (code == 0) {
                        TXRoomService.getInstance().destroyRoom(new TRTCLiveRoomCallback.ActionCallback() {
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
                mRoomId = roomId;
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
                params.role = TRTCCloudDef.TRTCRoleAnchor;
                mTRTCCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
            }
        });
    }

    public void startCameraPreview(boolean isFront, TXCloudVideoView view) {
        mTRTCCloud.startLocalPreview(isFront, view);
    }

    /**
     * 开麦并推流
     */
    public void startPublish() {
        mTRTCCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_MUSIC);
        mTRTCCloud.startPublishing(mRoomId + "_" + mUserId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
    }

    /**
     * 停止推流、关摄像头和麦克风，退出 TRTC 房间并解散 IM 群
     */
    public void exitRoom(TRTCLiveRoomCallback.ActionCallback callback) {
        mCreateSeq++;
        mTRTCCloud.setListener(null);
        mTRTCCloud.stopPublishing();
        mTRTCCloud.stopLocalAudio();
        mTRTCCloud.stopLocalPreview();
        mTRTCCloud.exitRoom();
        TXRoomService.getInstance().destroyRoom(callback);
    }

    public TXAudioEffectManager getAudioEffectManager() {
        return mTRTCCloud.getAudioEffectManager();
    }
}
