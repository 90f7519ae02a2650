// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp / com.tencent.liteav): the real SDK needs its native libraries and the vendor's cloud, so it cannot run here.
package com.tencent.rtmp;

/**
 * The live-stream player. The app only declares a field of this type.
 */
public class TXLivePlayer {
}
