package com.syrovio.garden.teacher.view.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 拍速拖动条：拖动时在滑块上方的气泡中显示当前值
 * 取值范围与节拍器拍速一致：40 - 400
 */
public class BubbleSeekBar extends View {

    private static final float MIN = 40;
    private static final float MAX = 400;

    private static final int TRACK_COLOR = Color.parseColor("#DDDDDD");
    private static final int PROGRESS_COLOR = Color.parseColor("#2E9BF0");

    private float mProgress = MIN;
    private boolean isDragging = false;

    private final float mTrackSize;
    private final float mThumbRadius;
    private final float mThumbRadiusOnDragging;
    private final float mBubbleRadius;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private OnProgressChangedListener mProgressListener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTrackSize = dp(2);
        mThumbRadius = dp(7);
        mThumbRadiusOnDragging = dp(10);
        mBubbleRadius = dp(14);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) dp(180), widthMeasureSpec);
        int height = (int) (mBubbleRadius * 2 + mThumbRadiusOnDragging * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    private float trackLeft() {
        return getPaddingLeft() + mThumbRadiusOnDragging;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - mThumbRadiusOnDragging;
    }

    private float trackY() {
        return getHeight() - getPaddingBottom() - mThumbRadiusOnDragging;
    }

    private float thumbX() {
        return trackLeft() + (mProgress - MIN) / (MAX - MIN) * (trackRight() - trackLeft());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = trackY();
        float x = thumbX();

        //未到达部分
        mPaint.setColor(TRACK_COLOR);
        mPaint.setStrokeWidth(mTrackSize);
        canvas.drawLine(x, y, trackRight(), y, mPaint);
        //已到达部分
        mPaint.setColor(PROGRESS_COLOR);
        mPaint.setStrokeWidth(mTrackSize * 1.5f);
        canvas.drawLine(trackLeft(), y, x, y, mPaint);
        //滑块
        canvas.drawCircle(x, y, isDragging ? mThumbRadiusOnDragging : mThumbRadius, mPaint);

        //拖动时显示气泡
        if (isDragging) {
            float bubbleY = getPaddingTop() + mBubbleRadius;
            canvas.drawCircle(x, bubbleY, mBubbleRadius, mPaint);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            canvas.drawText(String.valueOf(getProgress()), x, bubbleY - (fm.ascent + fm.descent) / 2, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                updateByTouch(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                updateByTouch(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
                if (mProgressListener != null) {
                    mProgressListener.getProgressOnActionUp(this, getProgress(), mProgress);
                    mProgressListener.getProgressOnFinally(this, getProgress(), mProgress, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void updateByTouch(float touchX) {
        float x = Math.max(trackLeft(), Math.min(trackRight(), touchX));
        mProgress = MIN + (x - trackLeft()) / (trackRight() - trackLeft()) * (MAX - MIN);
        invalidate();
        if (mProgressListener != null) {
            mProgressListener.onProgressChanged(this, getProgress(), mProgress, true);
        }
    }

    private int getProgress() {
        return Math.round(mProgress);
    }

    public void setProgress(float progress) {
        mProgress = Math.max(MIN, Math.min(MAX, progress));
        invalidate();
        if (mProgressListener != null) {
            mProgressListener.onProgressChanged(this, getProgress(), mProgress, false);
            mProgressListener.getProgressOnFinally(this, getProgress(), mProgress, false);
        }
    }

    public void setOnProgressChangedListener(OnProgressChangedListener onProgressChangedListener) {
        mProgressListener = onProgressChangedListener;
    }

    /**
     * 进度变化回调
     */
    public interface OnProgressChangedListener {

        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }
}
