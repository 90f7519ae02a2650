package com.syrovio.garden.teacher.util.pdfviewer.listener;

import android.graphics.Canvas;

/**
 * 每次绘制后回调，canvas 已平移到当前页的左上角
 */
public interface OnDrawListener {

    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
