package com.syrovio.garden.teacher.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.material.tabs.TabLayout;

/**
 * 手指离开后检测横向滚动何时停止，并报告停在左边缘、右边缘还是中间
 */
public class RefreshTabLayout extends TabLayout {

    //检测间隔 ms
    private static final int CHECK_DELAY = 100;

    private OnScrollStopListner onScrollStopListner;
    private int initialPosition;

    /**
     * 两次检测之间 scrollX 不变即认为滚动停止
     */
    private final Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            int newPosition = getScrollX();
            if (initialPosition == newPosition) {
                if (onScrollStopListner != null) {
                    onScrollStopListner.onScrollStoped();
                    if (newPosition <= 0) {
                        onScrollStopListner.onScrollToLeftEdge();
                    } else if (newPosition + getWidth() >= getChildAt(0).getWidth()) {
                        onScrollStopListner.onScrollToRightEdge();
                    } else {
                        onScrollStopListner.onScrollToMiddle();
                    }
                }
            } else {
                initialPosition = newPosition;
                postDelayed(scrollerTask, CHECK_DELAY);
            }
        }
    };

    public RefreshTabLayout(Context context) {
        super(context);
    }

    public RefreshTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            startScrollerTask();
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 开始检测滚动停止
     */
    public void startScrollerTask() {
        initialPosition = getScrollX();
        removeCallbacks(scrollerTask);
        postDelayed(scrollerTask, CHECK_DELAY);
    }

    public void setOnScrollStopListner(OnScrollStopListner listner) {
        onScrollStopListner = listner;
    }

    public interface OnScrollStopListner {
        //滚动停止
        void onScrollStoped();

        //停在左边缘
        void onScrollToLeftEdge();

        //停在右边缘
        void onScrollToRightEdge();

        //停在中间
        void onScrollToMiddle();
    }
}
