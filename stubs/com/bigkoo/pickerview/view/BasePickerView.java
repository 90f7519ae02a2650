package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 选择器外框：一个 Dialog，内容容器里是“取消 / 标题 / 确定”一栏和下面一排滚轮
 */
public abstract class BasePickerView {

    protected final Context context;
    protected final LinearLayout pickerRow;
    protected final View dividerLine;
    private final Dialog mDialog;
    private final LinearLayout mContentContainer;
    private final boolean mIsDialog;
    private View mClickView;

    protected BasePickerView(Context context, String title, boolean isDialog) {
        this.context = context;
        mIsDialog = isDialog;
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(15);

        mContentContainer = new LinearLayout(context);
        mContentContainer.setOrientation(LinearLayout.VERTICAL);
        mContentContainer.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button("取消", padding);
        cancel.setOnClickListener(v -> mDialog.dismiss());
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.BLACK);
        TextView confirm = button("确定", padding);
        confirm.setOnClickListener(v -> {
            onConfirm(mClickView);
            mDialog.dismiss();
        });
        titleBar.addView(cancel);
        titleBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(confirm);
        mContentContainer.addView(titleBar);

        dividerLine = new View(context);
        dividerLine.setBackgroundColor(0xFFD5D5D5);
        mContentContainer.addView(dividerLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        pickerRow = new LinearLayout(context);
        pickerRow.setGravity(Gravity.CENTER);
        pickerRow.setPadding(padding, padding, padding, padding);
        mContentContainer.addView(pickerRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout root = new FrameLayout(context);
        root.addView(mContentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mDialog.setContentView(root);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 点了“确定”，clickView 是 show(View) 传入的 View
     */
    protected abstract void onConfirm(View clickView);

    public void show() {
        mDialog.show();
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show(View v) {
        mClickView = v;
        show();
    }

    /**
     * 只有 isDialog(true) 时返回弹窗
     */
    public Dialog getDialog() {
        return mIsDialog ? mDialog : null;
    }

    public ViewGroup getDialogContainerLayout() {
        return mContentContainer;
    }

    protected int dp(float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private TextView button(String text, int padding) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(0xFF057DFF);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }
}
