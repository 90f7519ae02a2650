package com.syrovio.garden.teacher.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的容器：内容在顶部时下拉触发 onHeaderRefresh，在底部时上拉触发 onFooterRefresh
 */
public class PullToRefreshView extends LinearLayout {

    private static final int PULL_DISTANCE = 80;

    private final TextView mHeaderView;
    private final TextView mFooterView;
    private OnHeaderRefreshListener mOnHeaderRefreshListener;
    private OnFooterRefreshListener mOnFooterRefreshListener;
    private boolean mRefreshing;
    private boolean mFooterEnd;
    private float mDownY;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mHeaderView = stateView(context, "下拉刷新");
        mHeaderView.setVisibility(GONE);
        mFooterView = stateView(context, "上拉加载更多");
        mFooterView.setVisibility(GONE);
    }

    private TextView stateView(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 20, 0, 20);
        view.setText(text);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(mHeaderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private View content() {
        return getChildCount() > 2 ? getChildAt(1) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && !mRefreshing) {
            float dy = ev.getY() - mDownY;
            View content = content();
            if (dy > PULL_DISTANCE && (content == null || !content.canScrollVertically(-1))) {
                return true;
            }
            return dy < -PULL_DISTANCE && !mFooterEnd && (content == null || !content.canScrollVertically(1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE && !mRefreshing) {
            float dy = ev.getY() - mDownY;
            if (dy > PULL_DISTANCE) {
                headerRefreshing();
            } else if (dy < -PULL_DISTANCE && !mFooterEnd) {
                footerRefreshing();
            }
        }
        return true;
    }

    /** 进入下拉刷新状态并回调 */
    public void headerRefreshing() {
        mRefreshing = true;
        mHeaderView.setText("正在刷新...");
        mHeaderView.setVisibility(VISIBLE);
        if (mOnHeaderRefreshListener != null) {
            mOnHeaderRefreshListener.onHeaderRefresh(this);
        }
    }

    /** 进入上拉加载状态并回调 */
    public void footerRefreshing() {
        mRefreshing = true;
        mFooterView.setText("正在加载...");
        mFooterView.setVisibility(VISIBLE);
        if (mOnFooterRefreshListener != null) {
            mOnFooterRefreshListener.onFooterRefresh(this);
        }
    }

    public void onHeaderRefreshComplete() {
        mRefreshing = false;
        mHeaderView.setVisibility(GONE);
    }

    public void onFooterRefreshComplete() {
        mRefreshing = false;
        mFooterView.setText(mFooterEnd ? "没有更多了" : "上拉加载更多");
    }

    public void setFooterViewVisibility(int visibility) {
        mFooterView.setVisibility(visibility);
    }

    /** true：没有更多数据，不再上拉加载 */
    public void setFooterViewEnd(boolean end) {
        mFooterEnd = end;
        mFooterView.setText(end ? "没有更多了" : "上拉加载更多");
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        mOnHeaderRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        mOnFooterRefreshListener = listener;
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }
}
