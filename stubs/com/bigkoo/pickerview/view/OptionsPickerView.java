package com.bigkoo.pickerview.view;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 二级条件选择器：左列是一级条目，右列随左列切换成对应的二级条目；确定时回调两列的位置（第三级恒为 0）
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener mListener;
    private final NumberPicker mPicker1;
    private final NumberPicker mPicker2;
    private List<List<T>> mOptions2Items;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title,
                             int dividerColor, int textColorCenter, int contentTextSize) {
        super(context, title, false);
        mListener = listener;
        dividerLine.setBackgroundColor(dividerColor);
        mPicker1 = newPicker(textColorCenter, contentTextSize);
        mPicker2 = newPicker(textColorCenter, contentTextSize);
        mPicker1.setOnValueChangedListener((picker, oldVal, newVal) -> setValues(mPicker2, mOptions2Items.get(newVal)));
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        mOptions2Items = options2Items;
        setValues(mPicker1, options1Items);
        setValues(mPicker2, options2Items.isEmpty() ? null : options2Items.get(0));
    }

    @Override
    protected void onConfirm(View clickView) {
        mListener.onOptionsSelect(mPicker1.getValue(), mPicker2.getValue(), 0, clickView);
    }

    private NumberPicker newPicker(int textColor, int textSizeSp) {
        NumberPicker picker = new NumberPicker(context);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(textColor);
            picker.setTextSize(textSizeSp * context.getResources().getDisplayMetrics().scaledDensity);
        }
        pickerRow.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static void setValues(NumberPicker picker, List<?> items) {
        int size = items == null ? 0 : items.size();
        String[] labels = new String[Math.max(size, 1)];
        labels[0] = "";
        for (int i = 0; i < size; i++) {
            Object item = items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(0);
    }
}
