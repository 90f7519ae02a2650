// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp / com.tencent.liteav): the real SDK needs its native libraries and the vendor's cloud, so it cannot run here.
package com.tencent.rtmp;

/**
 * Global settings of the LiteAV SDK.
 */
public class TXLiveBase {

    private static String sAppId;

    public static void setAppID(String appId) {
        sAppId = appId;
    }
}
