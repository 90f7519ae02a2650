package com.syrovio.garden.teacher.txplayer.kit;

/**
 * 云点播视频：文件 id 和播放签名
 */
public class SuperPlayerVideoId {

    public String fileId;

    public String pSign;
}
