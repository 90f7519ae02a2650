// Stand-in for the Tencent IM SDK (com.tencent.imsdk): the real SDK needs its native libraries and the vendor's cloud, so it cannot run here.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The IM SDK entry point. No server is reached: init connects at once, login checks the user sig,
 * logout succeeds, and the callbacks arrive on the main thread after the call returns, as the server's
 * answers would.
 */
public class V2TIMManager {

    /** Group type of a meeting room. */
    public static final String GROUP_TYPE_MEETING = "Meeting";
    /** Group type of a live-broadcast room. */
    public static final String GROUP_TYPE_AVCHATROOM = "AVChatRoom";

    private static V2TIMManager sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private V2TIMSDKListener mListener;
    private String mLoginUser;

    private V2TIMManager() {
    }

    public static synchronized V2TIMManager getInstance() {
        if (sInstance == null) {
            sInstance = new V2TIMManager();
        }
        return sInstance;
    }

    /**
     * Always succeeds; the listener then hears onConnecting and onConnectSuccess.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, final V2TIMSDKListener listener) {
        mListener = listener;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConnecting();
                listener.onConnectSuccess();
            }
        });
        return true;
    }

    /**
     * Signs in when the user sig was issued for userID (the backend stand-in's sigs are Base64 of
     * "userID:courseId:time"); an empty sig or one of another user fails and the signed-in user stays.
     */
    public void login(final String userID, final String userSig, final V2TIMCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                String issuedFor;
                try {
                    issuedFor = new String(Base64.decode(userSig, Base64.DEFAULT), StandardCharsets.UTF_8).split(":")[0];
                } catch (IllegalArgumentException e) {
                    issuedFor = "";
                }
                if (userSig == null || userSig.isEmpty() || !issuedFor.equals(userID)) {
                    callback.onError(70001, "userSig is invalid for " + userID);
                    return;
                }
                mLoginUser = userID;
                callback.onSuccess();
            }
        });
    }

    public void logout(final V2TIMCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLoginUser = null;
                callback.onSuccess();
            }
        });
    }

    /**
     * The signed-in user id, or null when nobody is signed in.
     */
    public String getLoginUser() {
        return mLoginUser;
    }

    /**
     * Succeeds, then tells the SDK listener that the profile changed.
     */
    public void setSelfInfo(final V2TIMUserFullInfo info, final V2TIMCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
                if (mListener != null) {
                    mListener.onSelfInfoUpdated(info);
                }
            }
        });
    }

    /**
     * Creates the group; the callback gets its id.
     */
    public void createGroup(String groupType, final String groupID, String groupName, final V2TIMValueCallback<String> callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(groupID);
            }
        });
    }

    /**
     * Dismisses a group the signed-in user owns.
     */
    public void dismissGroup(String groupID, final V2TIMCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }
}
