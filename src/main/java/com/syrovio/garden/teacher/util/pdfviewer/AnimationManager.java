package com.syrovio.garden.teacher.util.pdfviewer;

import android.os.Handler;
import android.os.Looper;

/**
 * PDFView 的自动滚屏：每 16 ms 把文档向上移动 speed dp，滚到文档末尾时停止并回调 setScrollEnd 设的监听
 */
public class AnimationManager {

    private static final long FRAME_MS = 16;

    public boolean isAutoScroll = false;

    private final PDFView pdfView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private float speed;
    private OnScrollEndListener scrollEnd;

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            float dy = speed * pdfView.getResources().getDisplayMetrics().density;
            if (!pdfView.moveRelativeTo(-dy)) {
                closeAutoScroll();
                if (scrollEnd != null) {
                    scrollEnd.onScrollEnd();
                }
                return;
            }
            handler.postDelayed(this, FRAME_MS);
        }
    };

    AnimationManager(PDFView pdfView) {
        this.pdfView = pdfView;
    }

    /**
     * 开始自动滚屏
     *
     * @param speed 每帧（16 ms）移动的 dp 数
     */
    public void openAutoScroll(float speed) {
        this.speed = speed;
        isAutoScroll = true;
        handler.removeCallbacks(scrollStep);
        handler.postDelayed(scrollStep, FRAME_MS);
    }

    public void closeAutoScroll() {
        isAutoScroll = false;
        handler.removeCallbacks(scrollStep);
    }

    public void setScrollEnd(OnScrollEndListener scrollEnd) {
        this.scrollEnd = scrollEnd;
    }

    /**
     * 自动滚屏滚到文档末尾
     */
    public interface OnScrollEndListener {
        void onScrollEnd();
    }
}
