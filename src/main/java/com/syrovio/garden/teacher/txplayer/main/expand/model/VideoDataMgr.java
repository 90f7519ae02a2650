package com.syrovio.garden.teacher.txplayer.main.expand.model;

/**
 * 视频信息列表的获取（单例）：持有接收列表的监听，页面关闭时置空
 */
public class VideoDataMgr {

    private static VideoDataMgr sInstance;

    private GetVideoInfoListListener mGetVideoInfoListListener;

    public static VideoDataMgr getInstance() {
        if (sInstance == null) {
            sInstance = new VideoDataMgr();
        }
        return sInstance;
    }

    public void setGetVideoInfoListListener(GetVideoInfoListListener listener) {
        mGetVideoInfoListListener = listener;
    }

    /**
     * 视频信息列表的接收方；本应用不取列表，只在页面关闭时把它置空
     */
    public interface GetVideoInfoListListener {
    }
}
