package com.syrovio.garden.teacher.util.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Builder 方式创建的 PopupWindow
 */
public class CommonPopupWindow extends PopupWindow {

    private final Context mContext;
    private final float mBackGroundLevel;

    private CommonPopupWindow(Builder builder) {
        super(builder.context);
        mContext = builder.context;
        mBackGroundLevel = builder.backGroundLevel;

        View view = builder.view;
        if (view == null) {
            view = LayoutInflater.from(builder.context).inflate(builder.layoutResId, null);
        }
        setContentView(view);
        setWidth(builder.width);
        setHeight(builder.height);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(builder.outsideTouchable);
        setFocusable(true);
        if (builder.animationStyle != 0) {
            setAnimationStyle(builder.animationStyle);
        }
        // 先测量，调用方用 getContentView().getMeasuredWidth() 计算偏移
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        if (builder.listener != null) {
            try {
                builder.listener.getChildView(view, builder.layoutResId);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setBackGroundLevel(mBackGroundLevel);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        setBackGroundLevel(mBackGroundLevel);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        setBackGroundLevel(mBackGroundLevel);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setBackGroundLevel(1.0f);
    }

    /**
     * 设置页面背景透明度(1 为不变暗)
     */
    private void setBackGroundLevel(float level) {
        if (mContext instanceof Activity) {
            Window window = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = level;
            window.setAttributes(params);
        }
    }

    /**
     * 创建后回调，用于初始化 PopupWindow 里的子 View
     */
    public interface ViewInterface {
        void getChildView(View view, int layoutResId) throws IllegalAccessException;
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private View view;
        private int width;
        private int height;
        private float backGroundLevel = 1.0f;
        private ViewInterface listener;
        private int animationStyle;
        private boolean outsideTouchable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            this.view = null;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            this.layoutResId = 0;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setBackGroundLevel(float level) {
            this.backGroundLevel = level;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public CommonPopupWindow create() {
            return new CommonPopupWindow(this);
        }
    }
}
