package com.syrovio.garden.teacher.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：计时中显示剩余秒数且不可点击，结束后恢复
 */
public class CountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;

    /**
     * @param textView          获取验证码的按钮
     * @param millisInFuture    总的时间 millis
     * @param countDownInterval 间隔时间
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        mTextView.setEnabled(false);
        mTextView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        mTextView.setClickable(true);
        mTextView.setEnabled(true);
    }
}
