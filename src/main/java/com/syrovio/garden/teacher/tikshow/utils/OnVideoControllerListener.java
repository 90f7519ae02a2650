package com.syrovio.garden.teacher.tikshow.utils;

/**
 * 短视频条目右侧操作栏（ControllerView）的点击回调
 */
public interface OnVideoControllerListener {

    void onHeadClick();

    void onLikeClick();

    void onCommentClick();

    void onShareClick();
}
