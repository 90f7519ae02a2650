// Stand-in for the Tencent TRTC SDK (com.tencent.trtc): real-time audio and video need the vendor's native libraries and cloud, so it cannot run here.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The real-time audio/video room. No media is captured or sent: entering and leaving succeed and
 * are reported to the listener on the main thread after the call returns, as the cloud's answers
 * would be; camera, microphone and publishing are remembered as switched on or off.
 */
public class TRTCCloud {

    private static TRTCCloud sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TXAudioEffectManager mAudioEffectManager = new TXAudioEffectManager();
    private TRTCCloudListener mListener;
    private int mRoomId;
    private TXCloudVideoView mPreviewView;
    private boolean mLocalAudio;
    private String mPublishStreamId;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCloud();
        }
        return sInstance;
    }

    public void setListener(TRTCCloudListener listener) {
        mListener = listener;
    }

    /**
     * Enters the room at once; the listener then hears onEnterRoom with a positive time.
     */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        mRoomId = params.roomId;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onEnterRoom(1);
                }
            }
        });
    }

    /**
     * Leaves the room, stopping what was switched on; the listener then hears onExitRoom(0).
     */
    public void exitRoom() {
        mRoomId = 0;
        mPreviewView = null;
        mLocalAudio = false;
        mPublishStreamId = null;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onExitRoom(0);
                }
            }
        });
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        mPreviewView = view;
    }

    public void stopLocalPreview() {
        mPreviewView = null;
    }

    public void startLocalAudio(int quality) {
        mLocalAudio = true;
    }

    public void stopLocalAudio() {
        mLocalAudio = false;
    }

    public void startPublishing(String streamId, int streamType) {
        mPublishStreamId = streamId;
    }

    public void stopPublishing() {
        mPublishStreamId = null;
    }

    public TXAudioEffectManager getAudioEffectManager() {
        return mAudioEffectManager;
    }
}
