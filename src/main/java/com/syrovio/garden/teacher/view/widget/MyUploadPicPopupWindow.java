/*
 * Shows and dismisses the upload-picture popup through static helpers. Each show call builds a
 * MyUploadPicPopView, wraps it in a full-screen focusable PopupWindow kept in the static
 * mChoosePop, and shows it centered over the first child of the Activity's content view. The back
 * key, touches on the popup's content and the view's buttons all close it through
 * cancelChoosePopUpWindow. The two show overloads differ only in which view constructor they call,
 * and so in the capture file name.
 */
package com.syrovio.garden.teacher.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.LogUtils;

public class MyUploadPicPopupWindow {
    /**
     * Only one popup is tracked; a new show replaces the reference, so cancel acts only on the
     * latest one.
     */
    private static PopupWindow mChoosePop;

    /**
     * 选择上传图片弹出框
     */
    public static void showChoosePopUpWindow(Context mContext, Activity activity, String iconName) {
        View view = new MyUploadPicPopView(mContext, activity, iconName);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // Back is consumed so it closes only the popup instead of reaching the Activity; other
        // keys return false and go on to the system.
        view.setOnKeyListener((v, keyCode, event) -> {
            // 如果返回键按下
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                cancelChoosePopUpWindow();
                // 以处理
                return true;
            }
            return false;
            // 让系统也处理了该事件
        });
        mChoosePop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true);
        mChoosePop.setFocusable(true); // 获取焦点
        // 设置允许在外点击消失
        mChoosePop.setBackgroundDrawable(new BitmapDrawable());// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        mChoosePop.setOutsideTouchable(true);
        // Touches that no button consumes reach this listener, so tapping anywhere else on the
        // full-screen popup closes it; returning true keeps the touch from reaching views
        // underneath.
        mChoosePop.getContentView().setOnTouchListener((view1, event) -> {
            cancelChoosePopUpWindow();
            // 要了false就传递到下一层 导致下一层的点击事件也相应 要了true就不传递
            return true;
        });
        try {
            // Any exception while showing is only logged with an empty tag, and the popup stays
            // hidden.
            mChoosePop.showAtLocation(((ViewGroup) activity
                            .findViewById(android.R.id.content)).getChildAt(0),
                    Gravity.CENTER,
                    0, 0);
        } catch (Exception e) {
            LogUtils.e("", e.getMessage());
        }
    }

    /**
     * 选择上传图片弹出框
     */
    public static void showChoosePopUpWindow(Context mContext, Activity activity) {
        View view = new MyUploadPicPopView(mContext, activity);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener((v, keyCode, event) -> {
            // 如果返回键按下
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                cancelChoosePopUpWindow();
                // 以处理
                return true;
            }
            return false;
            // 让系统也处理了该事件
        });
        mChoosePop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true);
        mChoosePop.setFocusable(true); // 获取焦点
        // 设置允许在外点击消失
        mChoosePop.setBackgroundDrawable(new BitmapDrawable());// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        mChoosePop.setOutsideTouchable(true);
        mChoosePop.getContentView().setOnTouchListener((v, event) -> {
            cancelChoosePopUpWindow();
            // 要了false就传递到下一层 导致下一层的点击事件也相应 要了true就不传递
            return true;
        });
        try {
            mChoosePop.showAtLocation(((ViewGroup) activity
                            .findViewById(android.R.id.content)).getChildAt(0),
                    Gravity.CENTER,
                    0, 0);
        } catch (Exception e) {
            LogUtils.e("", e.getMessage());
        }
    }

    /**
     * 销毁弹出框
     */
    public static void cancelChoosePopUpWindow() {
        // Can be called repeatedly or before any show; it does nothing when no popup exists or it
        // is already dismissed.
        if (mChoosePop != null && mChoosePop.isShowing()) {
            mChoosePop.dismiss();
        }
    }
}
