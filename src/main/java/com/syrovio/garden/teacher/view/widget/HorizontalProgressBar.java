/*
 * Draws a horizontal bar with a gradient fill in proportion to a value, nine labelled ticks below
 * it, and the value with its unit to its right. Callers set the range with setStartNum and then
 * setMaxNum, which rebuilds the nine tick labels from both. setPercent supplies the value and caps
 * it at maxNum. onSizeChanged sets the bar to 78% of the view width, starting at leftPadding, and
 * onDraw maps the value into that span with BigDecimal arithmetic.
 */
package com.syrovio.garden.teacher.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.util.DensityUtil;
import com.syrovio.garden.teacher.util.MyMath;
import com.syrovio.garden.teacher.util.log.LogUtil;

import java.math.BigDecimal;

/**
 * 水平的ProgressBar
 */
public class HorizontalProgressBar extends View {

    private Paint paintProgress;

    private Paint paintText;

    private Paint paintTick; // 刻度画笔

    private Paint paintTikeStr; // 刻度数字
    private Paint paintProgressBackground; // 进度条的画笔

    private Context mContext;

    private int mTikeCount;//刻度总数

    /**
     * Holds the current value in range units, not 0–100: with a range of 0–200, setPercent(50)
     * fills a quarter of the bar.
     */
    private float percent = 0f;//百分比

    private int mWidth;

    private int mHight;

    /**
     * Only the starting value: onSizeChanged replaces it with 0.78 of the view width.
     */
    private float progressWidth = 320;

    private float startNum = 0;

    private float maxNum = 100;

    private int tikeGroup; //数字组
    private String unit = "m";
    /**
     * drawScale reads indices 0 to 8, so this array needs at least nine entries when onDraw runs.
     */
    private float[] tikeStrArray = null;

    private String numerical; //数值

    private String numberUnit = ""; //数值单位

    private int leftPadding = 25;//左边距

    private int textSpan = 5;//文字间距

    private int progressHeight = 30; //进度条高度

    private float numY = 30; //条形图底部到刻字数的距离

    private int[] mColors = {
            Color.parseColor("#12c2e9"),
            Color.parseColor("#c471ed"),
            Color.parseColor("#f64f59")
    };

    public HorizontalProgressBar(Context context) {
        super(context);
        init(context);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        initAttr();
        initPaint();
    }

    private void initAttr() {

        tikeGroup = 5;
        if (tikeStrArray == null || tikeStrArray.length == 0) {

            // Nine zeros let drawScale index 0 to 8 before setMaxNum supplies real labels.
            this.tikeStrArray = new float[]{0, 0, 0, 0, 0, 0, 0, 0, 0};
            this.mTikeCount = 36;

        } else {
            // For example, 9 labels give (9 - 1) * 5 + 1 = 41.
            this.mTikeCount = (tikeStrArray.length - 1) * tikeGroup + 1;
        }

    }

    private void initPaint() {
        //进度条背景
        paintProgressBackground = new Paint();
        paintProgressBackground.setAntiAlias(true);
        paintProgressBackground.setStyle(Paint.Style.STROKE);
        paintProgressBackground.setColor(getResources().getColor(R.color.grey_6f));

        paintProgressBackground.setDither(true);

        //进度条
        paintProgress = new Paint();
        paintProgress.setAntiAlias(true);
        paintProgress.setStyle(Paint.Style.FILL);

        int[] tmp_colors = new int[mColors.length];
        System.arraycopy(mColors, 0, tmp_colors, 0, tmp_colors.length);

        // The gradient starts from the initial 320px width and is rebuilt in onSizeChanged. CLAMP
        // repeats the end colours beyond that span.
        LinearGradient linearGradient = new LinearGradient(0, 0, progressWidth, 0, tmp_colors, null, Shader.TileMode.CLAMP);
        paintProgress.setShader(linearGradient);
        paintProgress.setDither(true);

        //刻度
        paintTick = new Paint();
        paintTick.setAntiAlias(true);
        paintTick.setColor(getResources().getColor(R.color.main_tv_color));
        paintTick.setStrokeWidth(2);
        paintTick.setStyle(Paint.Style.FILL);
        paintTick.setDither(true);

        //刻度数字
        paintTikeStr = new Paint();
        paintTikeStr.setAntiAlias(true);
        paintTikeStr.setStyle(Paint.Style.FILL);
        paintTikeStr.setTextAlign(Paint.Align.LEFT);
        paintTikeStr.setColor(getResources().getColor(R.color.blue_tv));
        paintTikeStr.setTextSize(16);

        //百分比
        paintText = new Paint();
        paintText.setAntiAlias(true);
        paintText.setColor(getResources().getColor(R.color.blue_tv));
        paintText.setStrokeWidth(1);
        paintText.setStyle(Paint.Style.FILL);
        paintText.setDither(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = getWidth();
        mHight = getHeight();
        //进度条长度
        progressWidth = mWidth * 0.78f;
        // Rebuilt so the three colours span exactly the bar's new width; CLAMP holds the end
        // colour past it.
        paintProgress.setShader(new LinearGradient(0, 0, progressWidth, 0, mColors.clone(), null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height uses the same rule as width, so under AT_MOST or UNSPECIFIED both dimensions get
        // the same fallback size.
        int width = startMeasure(widthMeasureSpec);
        int heigth = startMeasure(heightMeasureSpec);
        setMeasuredDimension(width, heigth);
    }

    /**
     * 测量尺寸，非EXACTLY模式时默认500dp
     *
     * @param measureSpec
     * @return
     */
    private int startMeasure(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = DensityUtil.dp2px(mContext, 500);
        }
        return result;
    }

    private float getTextViewLength(Paint textPaint, String text) {
        if (TextUtils.isEmpty(text)) return 0;
        return textPaint.measureText(text);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Building BigDecimal from String.valueOf keeps the float's printed digits and avoids
        // binary expansion noise. progress is the bar's right edge, for example 390 + 25 = 415.
        BigDecimal bigProgress = new BigDecimal(String.valueOf(progressWidth));
        BigDecimal bigPadding = new BigDecimal(String.valueOf(leftPadding));
        float progress = bigProgress.add(bigPadding).floatValue();
        // paintProgressBackground uses STROKE, so this draws an outline of the full bar,
        // progressHeight tall.
        canvas.drawRect(0 + leftPadding, 0, progress, progressHeight, paintProgressBackground);
        /**
         * 最大值 maxNum - startNum
         * 当前值 percent - startNum
         */
        BigDecimal bigPercent = new BigDecimal(String.valueOf(percent));
        BigDecimal bigTop = new BigDecimal(String.valueOf(startNum));
        BigDecimal bigBottom = new BigDecimal(String.valueOf(maxNum));
        BigDecimal bigGroup = new BigDecimal(String.valueOf(8));

        BigDecimal top = bigPercent.subtract(bigTop);
        BigDecimal bottom = bigBottom.subtract(bigTop);
        // Each divide keeps two decimal places with rounding mode 4, which is ROUND_HALF_UP. If
        // maxNum equals startNum, group is zero and the next divide throws ArithmeticException.
        BigDecimal group = bottom.divide(bigGroup, 2, 4);

        // Worked example with range 0–100, value 50 and a 390 px bar: group = 12.50, 50 / 12.50 =
        // 4.00, 390 / 8 = 48.75, so value = 4 × 48.75 + 25 = 220.
        float value = top.divide(group, 2, 4).multiply(bigProgress.divide(bigGroup, 2, 4)).add(bigPadding).floatValue();

        // Keeps the fill from running past the outline's right edge when rounding pushes value
        // beyond it.
        float progress2 = value > progress ? progress : value;

        canvas.drawRect(0 + leftPadding, 0, progress2, progressHeight, paintProgress);

        drawScale(canvas);
        drawText(canvas, percent);

    }

    /**
     * 绘制刻度 文字
     *
     * @param canvas
     */
    private void drawScale(Canvas canvas) {
        //刻度数字
        int tmp = 8; //最后一个数字
        // Spacing between the nine ticks, for example 390 / 8 = 48.75, placing ticks from x = 25
        // to x = 415.
        float ave = progressWidth / tmp;
        for (int i = 0; i < 9; ++i) {
            canvas.save();
            canvas.translate(ave * i + leftPadding, 0);
            // Each tick runs from y = 30 to y = 40, just below the 30 px bar.
            canvas.drawLine(0, numY, 0, numY + 10, paintTick);
            Paint.FontMetricsInt fm_p = paintTikeStr.getFontMetricsInt();

            float marginTop = numY + 20;
            // The label baseline sits 50 px down plus half the font's top-to-bottom height,
            // computed in integer arithmetic.
            float baseY = marginTop + (fm_p.bottom - fm_p.top) / 2;

            String tikeStr = "";
            // Labels above 100000 go through MyMath.Format. Others use the float's default text,
            // so 12.5 shows "12.5" and 100 shows "100.0".
            if (tikeStrArray[i] > 100000) {
                BigDecimal bigDecimal = new BigDecimal(String.valueOf(tikeStrArray[i]));
                tikeStr = MyMath.Format(bigDecimal.doubleValue()) + numberUnit;
            } else {
                tikeStr = tikeStrArray[i] + numberUnit;
            }

            float len = 0;

            len = getTextViewLength(paintTikeStr, tikeStr);
            // Shifting left by half the measured width centres the label under its tick.
            canvas.drawText(tikeStr, -len / 2, baseY, paintTikeStr);
            canvas.restore();
        }


    }

    /**
     * 绘制文字
     *
     * @param canvas
     */
    private void drawText(Canvas canvas, float percent) {
        // TextUtils.isEmpty is true for null, so a null unit becomes "" instead of being printed
        // as "null".
        if (TextUtils.isEmpty(unit)) unit = "";
        if (TextUtils.isEmpty(numberUnit)) numberUnit = "";
        paintText.setTextSize(16);
        if (percent > 100000) {
            BigDecimal bigDecimal = new BigDecimal(String.valueOf(percent));
            numerical = MyMath.Format(bigDecimal.doubleValue()) + " " + unit;
        } else {
            numerical = percent + " " + unit;
        }

        paintText.measureText(numerical);
        // The value text starts textSpan px right of the bar, on baseline y = (30 + 10) / 2 = 20
        // in integer arithmetic.
        canvas.drawText(numerical, progressWidth + leftPadding + textSpan, (progressHeight + 10) / 2, paintText);
    }

    public void setNumberUnit(String numberUnit) {
        this.numberUnit = numberUnit;
        invalidate();
    }

    public void setPercent(float percent) {
        // Values above maxNum are capped, but values below startNum are stored as given.
        if (percent > maxNum) {
            this.percent = maxNum;
        } else {
            this.percent = percent;
        }

        invalidate();
    }

    public void setUnit(String u) {
        unit = u;
        invalidate();
    }

    public void setStartNum(float startNum) {
        // intValue drops the fraction, so 12.7 becomes 12. This does not redraw the view, and it
        // must run before setMaxNum, which reads startNum.
        this.startNum = new BigDecimal(startNum).intValue();
    }

    public void setMaxNum(float maxNum) {
        this.maxNum = new BigDecimal(maxNum).intValue();
        LogUtil.d("max:" + this.maxNum);
        float[] tmpArray = new float[9];
        tmpArray[0] = this.startNum;
        for (int i = 1; i < 8; i++) {
            // The step uses the untruncated parameter, not the field: a range of 0–100 gives a
            // step of 12.5 and labels 0, 12.5, 25.0 … 87.5, then 100. setScale(1, 4) rounds each
            // label half up to one decimal.
            float v = (maxNum - startNum) / 8;
            float v1 = tmpArray[i - 1] + v;
            tmpArray[i] = new BigDecimal(v1).setScale(1, 4).floatValue();
        }
        // The last label is the truncated maxNum, so it can differ from the previous label plus
        // one step.
        tmpArray[8] = this.maxNum;
        setTikeArray(tmpArray);
    }

    public void setTikeArray(float[] tikeArray) {
        // Keeps the caller's array itself, not a copy, and does not redraw the view, so changes
        // appear on the next draw.
        this.tikeStrArray = tikeArray;
        tikeGroup = 5;
        if (this.tikeStrArray == null || this.tikeStrArray.length == 0) {
            // A null or empty input becomes a zero-length array.
            this.tikeStrArray = new float[0];
            this.mTikeCount = 36;
        } else {
            this.mTikeCount = (tikeStrArray.length - 1) * tikeGroup + 1;
        }

    }
}
