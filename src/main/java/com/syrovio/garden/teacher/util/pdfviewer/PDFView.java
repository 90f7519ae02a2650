package com.syrovio.garden.teacher.util.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.syrovio.garden.teacher.util.pdfviewer.listener.OnDrawListener;
import com.syrovio.garden.teacher.util.pdfviewer.listener.OnLoadCompleteListener;
import com.syrovio.garden.teacher.util.pdfviewer.listener.OnPageChangeListener;

import java.io.File;
import java.io.IOException;

/**
 * PDF 查看控件：用 PdfRenderer 把各页按控件宽度画出并上下排开，手指拖动（enableSwipe）或自动滚屏（animationManager）上下滚动。
 * 用法：pdfView.fromFile(file).defaultPage(0).onLoad(..).onPageChange(..).onDraw(..).enableSwipe(true).load()
 */
public class PDFView extends RelativeLayout {

    private static final String TAG = "PDFView";

    public AnimationManager animationManager;

    /**
     * 加载完成后才有值
     */
    public PdfFile pdfFile;

    /**
     * 控件尺寸变化后是否自动调整偏移，让当前页仍在顶部；为 false 时只把偏移限制在文档范围内
     */
    public boolean isNeedAutoChangeOffest = true;

    /**
     * 文档相对控件的偏移，向上滚动时为负
     */
    private float currentXOffset = 0;
    private float currentYOffset = 0;
    private int currentPage = -1;

    private boolean enableSwipe = true;
    private OnPageChangeListener onPageChangeListener;
    private OnDrawListener onDrawListener;

    /**
     * 控件还没有宽度时先记下，等 onSizeChanged 再加载
     */
    private Configurator waitingConfigurator;

    private final SparseArray<Bitmap> pageBitmaps = new SparseArray<>();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private float lastTouchY;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        animationManager = new AnimationManager(this);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /**
     * 把文档移动到给定偏移（向上滚动为负），超出文档范围的部分会被限制
     */
    public void moveTo(float offsetX, float offsetY) {
        currentXOffset = Math.min(0, offsetX);
        currentYOffset = clampYOffset(offsetY);
        updateCurrentPage();
        invalidate();
    }

    /**
     * 相对当前位置移动，返回是否真的移动了（已到文档头或尾时为 false）
     */
    boolean moveRelativeTo(float dy) {
        if (pdfFile == null) {
            return false;
        }
        float old = currentYOffset;
        moveTo(currentXOffset, currentYOffset + dy);
        return currentYOffset != old;
    }

    private float clampYOffset(float offsetY) {
        if (pdfFile == null) {
            return 0;
        }
        float min = Math.min(0, getHeight() - pdfFile.documentLength);
        return Math.max(min, Math.min(0, offsetY));
    }

    private void updateCurrentPage() {
        if (pdfFile == null || pdfFile.getPagesCount() == 0) {
            return;
        }
        int page = pdfFile.getPageAtOffset(-currentYOffset);
        if (page != currentPage) {
            currentPage = page;
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageChanged(page, pdfFile.getPagesCount());
            }
        }
    }

    private void load(Configurator configurator) {
        if (getWidth() == 0) {
            waitingConfigurator = configurator;
            return;
        }
        animationManager.closeAutoScroll();
        recycle();
        try {
            pdfFile = new PdfFile(getContext(), configurator.file, getWidth());
        } catch (IOException e) {
            Log.e(TAG, "load pdf fail: " + configurator.file, e);
            return;
        }
        onPageChangeListener = configurator.onPageChangeListener;
        onDrawListener = configurator.onDrawListener;
        enableSwipe = configurator.enableSwipe;
        final OnLoadCompleteListener onLoad = configurator.onLoadCompleteListener;
        final int pageCount = pdfFile.getPagesCount();
        final int defaultPage = Math.max(0, Math.min(configurator.defaultPage, pageCount - 1));
        currentPage = -1;
        // 和原控件一样异步回调：先通知加载完成，再跳到默认页
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onLoad != null) {
                    onLoad.loadComplete(pageCount);
                }
                moveTo(0, pageCount == 0 ? 0 : -pdfFile.getPageOffset(defaultPage));
            }
        });
        invalidate();
    }

    private void recycle() {
        for (int i = 0; i < pageBitmaps.size(); i++) {
            pageBitmaps.valueAt(i).recycle();
        }
        pageBitmaps.clear();
        if (pdfFile != null) {
            pdfFile.dispose();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (waitingConfigurator != null && w > 0) {
            Configurator configurator = waitingConfigurator;
            waitingConfigurator = null;
            load(configurator);
            return;
        }
        if (pdfFile == null || w == 0) {
            return;
        }
        if (w != oldw) {
            for (int i = 0; i < pageBitmaps.size(); i++) {
                pageBitmaps.valueAt(i).recycle();
            }
            pageBitmaps.clear();
            pdfFile.fitWidth(w);
        }
        if (isNeedAutoChangeOffest && currentPage >= 0) {
            moveTo(currentXOffset, -pdfFile.getPageOffset(currentPage));
        } else {
            moveTo(currentXOffset, currentYOffset);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pdfFile == null || pdfFile.getPagesCount() == 0) {
            return;
        }
        float top = -currentYOffset;
        float bottom = top + getHeight();
        canvas.save();
        canvas.translate(currentXOffset, currentYOffset);
        for (int i = 0; i < pdfFile.getPagesCount(); i++) {
            float pageTop = pdfFile.getPageOffset(i);
            float pageBottom = pageTop + pdfFile.getPageHeight(i);
            Bitmap bitmap = pageBitmaps.get(i);
            if (pageBottom < top || pageTop > bottom) {
                // 看不见的页释放位图
                if (bitmap != null) {
                    bitmap.recycle();
                    pageBitmaps.remove(i);
                }
                continue;
            }
            if (bitmap == null) {
                bitmap = pdfFile.renderPage(i);
                if (bitmap == null) {
                    continue;
                }
                pageBitmaps.put(i, bitmap);
            }
            canvas.drawBitmap(bitmap, 0, pageTop, paint);
        }
        if (onDrawListener != null && currentPage >= 0) {
            canvas.translate(0, pdfFile.getPageOffset(currentPage));
            onDrawListener.onLayerDrawn(canvas, pdfFile.getPageWidth(), pdfFile.getPageHeight(currentPage), currentPage);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableSwipe || pdfFile == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveRelativeTo(event.getY() - lastTouchY);
                lastTouchY = event.getY();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        animationManager.closeAutoScroll();
        handler.removeCallbacksAndMessages(null);
        recycle();
        super.onDetachedFromWindow();
    }

    /**
     * 加载参数，load() 后开始加载
     */
    public class Configurator {

        private final File file;
        private int defaultPage = 0;
        private OnPageChangeListener onPageChangeListener;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnDrawListener onDrawListener;
        private boolean enableSwipe = true;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onDraw(OnDrawListener onDrawListener) {
            this.onDrawListener = onDrawListener;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
