// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp / com.tencent.liteav): the real SDK needs its native libraries and the vendor's cloud, so it cannot run here.
package com.tencent.liteav.audio;

/**
 * The audio-effect (background music) manager of a live room. The app only holds it in a field.
 */
public class TXAudioEffectManager {
}
