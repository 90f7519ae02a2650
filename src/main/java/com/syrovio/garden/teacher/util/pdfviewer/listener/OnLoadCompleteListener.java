package com.syrovio.garden.teacher.util.pdfviewer.listener;

/**
 * 文档加载完成回调
 */
public interface OnLoadCompleteListener {

    void loadComplete(int nbPages);
}
