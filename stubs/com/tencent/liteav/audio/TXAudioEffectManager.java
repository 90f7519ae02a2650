// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp / com.tencent.liteav): the real SDK needs its native libraries and the vendor's cloud, so it cannot run here.
package com.tencent.liteav.audio;

import java.util.HashMap;
import java.util.Map;

/**
 * The audio-effect (background music) manager of a room. No audio is decoded or mixed here:
 * the manager keeps which music ids are playing and from which path.
 */
public class TXAudioEffectManager {

    private final Map<Integer, String> mPlaying = new HashMap<>();

    /**
     * Starts (or restarts) the music with this id; always accepted.
     */
    public boolean startPlayMusic(AudioMusicParam param) {
        mPlaying.put(param.id, param.path);
        return true;
    }

    public void stopPlayMusic(int id) {
        mPlaying.remove(id);
    }

    /**
     * The music played with startPlayMusic.
     */
    public static class AudioMusicParam {
        public int id;
        public String path;
        public boolean publish;

        public AudioMusicParam(int id, String path) {
            this.id = id;
            this.path = path;
        }
    }
}
