package com.chauthai.swipereveallayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 侧滑菜单行：第一个子 View 是藏在右侧的菜单，第二个子 View 是主内容。
 * 向左拖主内容露出菜单，松手时按速度（超过 minFlingVelocity）或拖过一半决定打开还是关上；
 * close / 打开结束时回调 SwipeListener。
 */
public class SwipeRevealLayout extends ViewGroup {

    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        void onSlide(SwipeRevealLayout view, float slideOffset);
    }

    private final int mTouchSlop;
    private int mMinFlingVelocity = 300;
    private SwipeListener mSwipeListener;
    private VelocityTracker mVelocityTracker;
    private ValueAnimator mAnimator;
    /** 主内容向左移出的距离，0 为关闭，菜单宽度为打开 */
    private int mOffset;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    private int mDownOffset;

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMinFlingVelocity(int velocity) {
        mMinFlingVelocity = velocity;
    }

    public void setSwipeListener(SwipeListener listener) {
        mSwipeListener = listener;
    }

    public void close(boolean animation) {
        if (animation) {
            animateTo(0);
        } else {
            cancelAnimation();
            setOffset(0);
            if (mSwipeListener != null) {
                mSwipeListener.onClosed(this);
            }
        }
    }

    private View secondaryView() {
        return getChildAt(0);
    }

    private View mainView() {
        return getChildAt(getChildCount() - 1);
    }

    private int range() {
        return getChildCount() < 2 ? 0 : secondaryView().getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        // 主内容铺满整行，菜单与整行同高
        int innerWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int innerHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        mainView().measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        if (getChildCount() > 1) {
            secondaryView().measure(MeasureSpec.makeMeasureSpec(Math.min(secondaryView().getMeasuredWidth(), innerWidth), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        mOffset = Math.min(mOffset, range());
        if (getChildCount() > 1) {
            View secondary = secondaryView();
            secondary.layout(right - secondary.getMeasuredWidth(), top, right, top + secondary.getMeasuredHeight());
        }
        View main = mainView();
        main.layout(left - mOffset, top, left - mOffset + main.getMeasuredWidth(), top + main.getMeasuredHeight());
    }

    private void setOffset(int offset) {
        int delta = mOffset - offset;
        mOffset = offset;
        mainView().offsetLeftAndRight(delta);
        invalidate();
        if (mSwipeListener != null && range() > 0) {
            mSwipeListener.onSlide(this, (float) offset / range());
        }
    }

    private void cancelAnimation() {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private void animateTo(final int target) {
        cancelAnimation();
        mAnimator = ValueAnimator.ofInt(mOffset, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(animation -> setOffset((Integer) animation.getAnimatedValue()));
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
                setOffset(target);
                if (mSwipeListener != null) {
                    if (target == 0) {
                        mSwipeListener.onClosed(SwipeRevealLayout.this);
                    } else {
                        mSwipeListener.onOpened(SwipeRevealLayout.this);
                    }
                }
            }
        });
        mAnimator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownOffset = mOffset;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev);
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev);
                if (mDragging) {
                    int offset = mDownOffset - (int) (ev.getX() - mDownX);
                    setOffset(Math.max(0, Math.min(range(), offset)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = mVelocityTracker.getXVelocity();
                    boolean open;
                    if (velocity <= -mMinFlingVelocity) {
                        open = true;
                    } else if (velocity >= mMinFlingVelocity) {
                        open = false;
                    } else {
                        open = mOffset > range() / 2;
                    }
                    animateTo(open ? range() : 0);
                }
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void checkDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
            mDragging = true;
            cancelAnimation();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void trackVelocity(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mVelocityTracker.clear();
        }
        mVelocityTracker.addMovement(ev);
    }
}
