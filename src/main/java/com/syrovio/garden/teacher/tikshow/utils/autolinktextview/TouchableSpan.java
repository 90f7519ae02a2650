package com.syrovio.garden.teacher.tikshow.utils.autolinktextview;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * 可点击的文字片段：按下时（LinkTouchMovementMethod 调 setPressed）显示按下的底色
 */
public abstract class TouchableSpan extends ClickableSpan {

    private boolean isPressed;

    public void setPressed(boolean isSelected) {
        isPressed = isSelected;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.bgColor = isPressed ? 0xFFDDDDDD : Color.TRANSPARENT;
    }
}
