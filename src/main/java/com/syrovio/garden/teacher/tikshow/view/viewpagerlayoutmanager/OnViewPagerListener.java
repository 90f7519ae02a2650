package com.syrovio.garden.teacher.tikshow.view.viewpagerlayoutmanager;

/**
 * ViewPagerLayoutManager 的翻页回调
 */
public interface OnViewPagerListener {

    /**
     * 第一页显示出来
     */
    void onInitComplete();

    /**
     * 一页划出屏幕
     *
     * @param isNext   向下翻（true）还是向上翻
     * @param position 划出的那一页
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 翻到一页并停下
     *
     * @param position 停下的那一页
     * @param isBottom 是否最后一页
     */
    void onPageSelected(int position, boolean isBottom);
}
