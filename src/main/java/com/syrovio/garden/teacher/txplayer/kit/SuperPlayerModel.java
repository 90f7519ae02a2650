package com.syrovio.garden.teacher.txplayer.kit;

import java.util.ArrayList;

/**
 * 要播放的视频：地址 url，或云点播的 videoId
 */
public class SuperPlayerModel {

    public int appId;

    public String url = "";

    public String title = "";

    public SuperPlayerVideoId videoId;

    /**
     * 多码率地址
     */
    public ArrayList<SuperPlayerURL> multiURLs;

    public static class SuperPlayerURL {

        public String url;

        public String qualityName;

        public SuperPlayerURL(String url, String qualityName) {
            this.url = url;
            this.qualityName = qualityName;
        }
    }
}
