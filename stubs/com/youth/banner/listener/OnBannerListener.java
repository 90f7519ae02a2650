package com.youth.banner.listener;

/**
 * 轮播图点击监听，position 从 0 开始
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
