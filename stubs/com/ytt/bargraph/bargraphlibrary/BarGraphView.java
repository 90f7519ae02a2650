package com.ytt.bargraph.bargraphlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 分组柱状图：data[i][j] 是第 i 组在第 j 个刻度上的值，colors[i] 是第 i 组的颜色，
 * colors 多出的一个颜色（有的话）用于坐标轴和刻度文字；bottomText[j] 画在第 j 组柱子下方。
 * 柱高按全部值中的最大值等比缩放。
 */
public class BarGraphView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private int[][] mData;
    private int[] mColors;
    private String[] mBottomText;

    public BarGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    public void setBarGraphData(int[][] data, int[] colors, String[] bottomText) {
        mData = data;
        mColors = colors;
        mBottomText = bottomText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.length == 0) {
            return;
        }
        int series = mData.length;
        int groups = mBottomText.length;
        int max = 1;
        for (int[] row : mData) {
            for (int value : row) {
                max = Math.max(max, value);
            }
        }
        float textSize = 12 * mDensity;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop() + textSize;
        float bottom = getHeight() - getPaddingBottom() - textSize * 2;
        float groupWidth = (right - left) / groups;
        float barWidth = groupWidth * 0.7f / series;
        int axisColor = mColors.length > series ? mColors[series] : Color.GRAY;

        for (int j = 0; j < groups; j++) {
            float groupLeft = left + j * groupWidth + groupWidth * 0.15f;
            for (int i = 0; i < series; i++) {
                float barLeft = groupLeft + i * barWidth;
                float barTop = bottom - (bottom - top) * mData[i][j] / max;
                mPaint.setColor(mColors[i]);
                canvas.drawRect(barLeft, barTop, barLeft + barWidth * 0.9f, bottom, mPaint);
            }
            mPaint.setColor(axisColor);
            mPaint.setTextSize(textSize);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mBottomText[j], left + j * groupWidth + groupWidth / 2, bottom + textSize * 1.5f, mPaint);
        }
        mPaint.setColor(axisColor);
        mPaint.setStrokeWidth(mDensity);
        canvas.drawLine(left, bottom, right, bottom, mPaint);
    }
}
