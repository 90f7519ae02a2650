package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 下拉刷新 / 上拉加载更多布局。子 View 按 id 的资源名识别：swipe_refresh_header 放在内容上方，
 * swipe_target 是内容，swipe_load_more_footer 放在内容下方。
 * setRefreshing(true) / setLoadingMore(true) 进入对应状态并回调监听器（该功能被禁用时不动作）；
 * 内容到顶后下拉、到底后上拉超过头部 / 底部高度（至少 60dp）时也一样。
 */
public class SwipeToLoadLayout extends ViewGroup {

    private final int mTouchSlop;
    private final int mMinDistance;
    private View mHeaderView;
    private View mTargetView;
    private View mFooterView;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    /** 拖动中内容的位移：下移为正（露出头部），上移为负（露出底部） */
    private int mDragOffset;
    private int mDragDirection;
    private float mDownX;
    private float mDownY;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMinDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getId() == NO_ID) {
                continue;
            }
            String name = getResources().getResourceEntryName(child.getId());
            if ("swipe_refresh_header".equals(name)) {
                mHeaderView = child;
            } else if ("swipe_target".equals(name)) {
                mTargetView = child;
            } else if ("swipe_load_more_footer".equals(name)) {
                mFooterView = child;
            }
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enable) {
        mRefreshEnabled = enable;
    }

    public void setLoadMoreEnabled(boolean enable) {
        mLoadMoreEnabled = enable;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (!mRefreshEnabled || mRefreshing || mLoadingMore) {
                return;
            }
            mRefreshing = true;
            updateOffset();
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh();
            }
        } else if (mRefreshing) {
            mRefreshing = false;
            updateOffset();
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (!mLoadMoreEnabled || mLoadingMore || mRefreshing) {
                return;
            }
            mLoadingMore = true;
            updateOffset();
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore();
            }
        } else if (mLoadingMore) {
            mLoadingMore = false;
            updateOffset();
        }
    }

    private int headerHeight() {
        return mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight();
    }

    private int footerHeight() {
        return mFooterView == null ? 0 : mFooterView.getMeasuredHeight();
    }

    /**
     * 内容当前位移：拖动时跟手，刷新中露出头部，加载中露出底部
     */
    private int offset() {
        if (mDragDirection != 0) {
            return mDragOffset;
        }
        return mRefreshing ? headerHeight() : mLoadingMore ? -footerHeight() : 0;
    }

    private void updateOffset() {
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (mTargetView != null) {
            mTargetView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        if (mHeaderView != null) {
            measureChild(mHeaderView, childWidth, childHeight);
        }
        if (mFooterView != null) {
            measureChild(mFooterView, childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int offset = offset();
        if (mHeaderView != null) {
            mHeaderView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
        if (mFooterView != null) {
            mFooterView.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        }
        int top = getPaddingTop() + offset;
        int bottom = b - t - getPaddingBottom() + offset;
        if (mTargetView != null) {
            mTargetView.layout(left, top, left + mTargetView.getMeasuredWidth(), bottom);
        }
        if (mHeaderView != null) {
            mHeaderView.layout(left, top - mHeaderView.getMeasuredHeight(), left + mHeaderView.getMeasuredWidth(), top);
        }
        if (mFooterView != null) {
            mFooterView.layout(left, bottom, left + mFooterView.getMeasuredWidth(), bottom + mFooterView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev);
                break;
            default:
                break;
        }
        return mDragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev);
                if (mDragDirection != 0) {
                    int distance = (int) ((ev.getY() - mDownY) / 2);
                    mDragOffset = mDragDirection > 0 ? Math.max(0, distance) : Math.min(0, distance);
                    updateOffset();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = mDragDirection;
                int pulled = Math.abs(mDragOffset);
                mDragDirection = 0;
                mDragOffset = 0;
                updateOffset();
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (direction > 0 && pulled >= Math.max(headerHeight(), mMinDistance)) {
                        setRefreshing(true);
                    } else if (direction < 0 && pulled >= Math.max(footerHeight(), mMinDistance)) {
                        setLoadingMore(true);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void checkDrag(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        if (mDragDirection != 0 || mTargetView == null || mRefreshing || mLoadingMore
                || Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(ev.getX() - mDownX)) {
            return;
        }
        if (dy > 0 && mRefreshEnabled && !mTargetView.canScrollVertically(-1)) {
            mDragDirection = 1;
        } else if (dy < 0 && mLoadMoreEnabled && !mTargetView.canScrollVertically(1)) {
            mDragDirection = -1;
        }
    }
}
