package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间选择器：type 依次对应年、月、日、时、分、秒六列，只显示为 true 的列，初值为当前时间；
 * 不显示的时、分、秒取 0。滚动时回调 OnTimeSelectChangeListener，确定时回调 OnTimeSelectListener。
 */
public class TimePickerView extends BasePickerView {

    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener mListener;
    private final OnTimeSelectChangeListener mChangeListener;
    private final NumberPicker[] mPickers = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, OnTimeSelectChangeListener changeListener,
                          boolean[] type, boolean isDialog) {
        super(context, "", isDialog);
        mListener = listener;
        mChangeListener = changeListener;
        Calendar now = Calendar.getInstance();
        int[] initial = {now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND)};
        for (int i = 0; i < 6; i++) {
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setMinValue(MIN[i]);
            picker.setMaxValue(MAX[i]);
            if (i > 0) {
                picker.setFormatter(value -> String.format(Locale.getDefault(), "%02d", value));
            }
            picker.setValue(type[i] || i < 3 ? initial[i] : MIN[i]);
            final int column = i;
            picker.setOnValueChangedListener((p, oldVal, newVal) -> {
                if (column < 2) {
                    updateDayRange();
                }
                if (mChangeListener != null) {
                    mChangeListener.onTimeSelectChanged(getTime());
                }
            });
            mPickers[i] = picker;
            if (type[i]) {
                pickerRow.addView(picker);
                TextView label = new TextView(context);
                label.setText(LABELS[i]);
                label.setPadding(dp(2), 0, dp(6), 0);
                pickerRow.addView(label);
            }
        }
        updateDayRange();
    }

    @Override
    protected void onConfirm(View clickView) {
        mListener.onTimeSelect(getTime(), clickView);
    }

    private void updateDayRange() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(mPickers[0].getValue(), mPickers[1].getValue() - 1, 1);
        mPickers[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Date getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mPickers[0].getValue(), mPickers[1].getValue() - 1, mPickers[2].getValue(),
                mPickers[3].getValue(), mPickers[4].getValue(), mPickers[5].getValue());
        return calendar.getTime();
    }
}
