// Stand-in for the Tencent TRTC SDK (com.tencent.trtc): real-time audio and video need the vendor's native libraries and cloud, so it cannot run here.
package com.tencent.trtc;

/**
 * Constants and parameters of TRTCCloud.
 */
public class TRTCCloudDef {

    /** Scene of a video call / meeting. */
    public static final int TRTC_APP_SCENE_VIDEOCALL = 0;
    /** Scene of an interactive live broadcast. */
    public static final int TRTC_APP_SCENE_LIVE = 1;

    /** Role that may publish audio and video in the live scene. */
    public static final int TRTCRoleAnchor = 20;

    /** Audio quality for music: full band, stereo. */
    public static final int TRTC_AUDIO_QUALITY_MUSIC = 3;

    /** The main (camera) stream. */
    public static final int TRTC_VIDEO_STREAM_TYPE_BIG = 0;

    /**
     * Who enters which room.
     */
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
        public int role = TRTCRoleAnchor;
    }
}
