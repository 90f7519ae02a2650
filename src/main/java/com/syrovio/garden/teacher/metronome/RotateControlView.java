package com.syrovio.garden.teacher.metronome;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 速度旋钮：手指绕圆心转动调节数值（顺时针加），指针从正上方起按数值在最小到最大之间的比例画一整圈；
 * 手指改动数值时回调 OnTempChangeListener
 */
public class RotateControlView extends View {

    private int mMin = 0;
    private int mMax = 360;
    private int mValue = 0;
    //手指转过、还不够一格的角度
    private float mPendingDegrees = 0;
    private float mLastAngle;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTempChangeListener onTempChangeListener;

    public RotateControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxAndMinValue(int min, int max, int value) {
        mMin = min;
        mMax = max;
        setValue(value);
    }

    public void setValue(int value) {
        mValue = value;
        invalidate();
    }

    public void setOnTempChangeListener(OnTempChangeListener onTempChangeListener) {
        this.onTempChangeListener = onTempChangeListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - 10;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(8);
        mPaint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawCircle(cx, cy, radius, mPaint);
        //指针
        double angle = Math.toRadians(360.0 * (mValue - mMin) / (mMax - mMin) - 90);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#2E9BF0"));
        canvas.drawCircle(cx + (float) (Math.cos(angle) * (radius - 30)), cy + (float) (Math.sin(angle) * (radius - 30)), 14, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float angle = (float) Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastAngle = angle;
                mPendingDegrees = 0;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float delta = angle - mLastAngle;
                //越过 ±180° 时取较短的转向
                if (delta > 180) {
                    delta -= 360;
                } else if (delta < -180) {
                    delta += 360;
                }
                mLastAngle = angle;
                //转一圈走完整个范围
                mPendingDegrees += delta * (mMax - mMin) / 360f;
                int step = (int) mPendingDegrees;
                if (step != 0) {
                    mPendingDegrees -= step;
                    int value = Math.max(mMin, Math.min(mMax, mValue + step));
                    if (value != mValue) {
                        setValue(value);
                        onTempChangeListener.change(value);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnTempChangeListener {
        void change(int bpm);
    }
}
