package com.syrovio.garden.teacher.util.pdfviewer.listener;

/**
 * 当前页（视图顶部所在的页）变化时回调，page 从 0 开始
 */
public interface OnPageChangeListener {

    void onPageChanged(int page, int pageCount);
}
