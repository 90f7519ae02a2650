package com.syrovio.garden.teacher.txplayer.main.expand.model.entity;

import java.util.List;

/**
 * 一条视频的描述，用来生成 SuperPlayerModel
 */
public class VideoModel {

    public int appid;

    public String fileid;

    public String title;

    public String videoURL;

    /**
     * 多码率地址
     */
    public List<VideoPlayerURL> multiVideoURLs;

    public static class VideoPlayerURL {

        public String title;

        public String url;
    }
}
