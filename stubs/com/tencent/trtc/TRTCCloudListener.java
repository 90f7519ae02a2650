// Stand-in for the Tencent TRTC SDK (com.tencent.trtc): real-time audio and video need the vendor's native libraries and cloud, so it cannot run here.
package com.tencent.trtc;

/**
 * Room events of TRTCCloud. Every method does nothing unless overridden.
 */
public abstract class TRTCCloudListener {

    /**
     * result > 0: the room was entered, in that many milliseconds; result < 0: error code.
     */
    public void onEnterRoom(long result) {
    }

    public void onExitRoom(int reason) {
    }
}
