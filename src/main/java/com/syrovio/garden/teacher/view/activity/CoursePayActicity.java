/*
 * Shows a course's name and price, lets the user choose WeChat Pay or Alipay, and drives the
 * payment. Pressing pay asks OrderAndPayPresenter to create an order. Its success callback stores
 * the order id and passes the returned parameters either to the WeChat SDK or to an Alipay PayTask
 * on a worker thread. Alipay results come back through mHandler and WeChat results through an
 * EventBus ReturnWxPayResult event. Success sets result 10090 and finishes, while failure calls
 * countDownPay, which swaps to a resume panel with a two-minute timer from which the stored order
 * can be repaid or cancelled.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.alipay.PayResult;
import com.syrovio.garden.teacher.model.entity.BaseCourseDetailEntity;
import com.syrovio.garden.teacher.model.entity.PayAliEntity;
import com.syrovio.garden.teacher.model.entity.PayWxEntity;
import com.syrovio.garden.teacher.model.entity.PayWxParamEntity;
import com.syrovio.garden.teacher.model.entity.ReturnWxPayResult;
import com.syrovio.garden.teacher.presenter.OrderAndPayPresenter;
import com.syrovio.garden.teacher.presenter.iview.IOrderAndPayView;
import com.syrovio.garden.teacher.util.FastClickUtil;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.util.StringUtils;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.widget.BaseDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CoursePayActicity extends BaseActivity implements IOrderAndPayView {
    private String TAG = "CoursePayActicity";
    /**
     * The what code for the Alipay result message posted from the pay thread to mHandler;
     * handleMessage ignores any other value.
     */
    private static final int SDK_PAY_FLAG = 1;

    RelativeLayout choose_pay_rl;

    RelativeLayout resume_pay_rl;

    RelativeLayout wx_pay_rl;

    RelativeLayout ali_pay_rl;

    TextView course_name_text;

    TextView course_price_text;

    TextView resume_course_name_text;

    TextView resume_course_price_text;

    Button pay_btn;

    TextView timer_text;

    ImageView wx_pay_choose_img;

    ImageView ali_pay_choose_img;

    Button cancel_pay_btn;

    Button resume_pay_btn;
    /**
     * Course read from the intent; when it is null the labels show fallback text and the pay
     * button does nothing.
     */
    private BaseCourseDetailEntity mCourseDetailData;

    /**
     * Selected payment channel; it starts true, so WeChat Pay is preselected, and it also picks
     * which repay request repayOrder sends.
     */
    private boolean isWxPay = true;
    /**
     * False while the user is choosing a channel, true once a payment has failed or been
     * cancelled; it decides which panel is visible and whether back or cancel leave at once or ask
     * to cancel the order. Only countDownPay sets it to true.
     */
    private boolean isResumePay = false;
    /**
     * Order id from the last successful buy reply; 0 means no order exists yet, so cancelOrder
     * just finishes and repayOrder does nothing.
     */
    private int payOrderId = 0;

    /**
     * Created by countDownPay and cancelled in onDestroy so that a pending tick or onFinish does
     * not act on a destroyed activity.
     */
    private CountDownPayTimerUtils mPayTimer;

    private OrderAndPayPresenter mOrderAndPayPresenter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_course_pay);
    }

    /**
     * WeChat API handle that payWx uses to send the PayReq.
     */
    private IWXAPI api;

    @Override
    protected void obtainData() {

    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so onEvent receives the WeChat pay result
        // while the screen exists.
        EventBus.getDefault().register(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        mOrderAndPayPresenter = new OrderAndPayPresenter(this);
        choose_pay_rl = findViewById(R.id.choose_pay_rl);
        resume_pay_rl = findViewById(R.id.resume_pay_rl);
        wx_pay_rl = findViewById(R.id.wx_pay_rl);
        ali_pay_rl = findViewById(R.id.ali_pay_rl);
        course_name_text = findViewById(R.id.course_name_text);
        course_price_text = findViewById(R.id.course_price_text);
        resume_course_name_text = findViewById(R.id.resume_course_name_text);
        resume_course_price_text = findViewById(R.id.resume_course_price_text);
        timer_text = findViewById(R.id.timer_text);
        wx_pay_choose_img = findViewById(R.id.wx_pay_choose_img);
        ali_pay_choose_img = findViewById(R.id.ali_pay_choose_img);
        pay_btn = findViewById(R.id.pay_btn);
        resume_pay_btn = findViewById(R.id.resume_pay_btn);
        cancel_pay_btn = findViewById(R.id.cancel_pay_btn);
        // A missing extra gives null, which the checks below turn into the fallback name and price
        // text.
        mCourseDetailData = (BaseCourseDetailEntity) getIntent().getSerializableExtra("INTENT_COMMAN_DATA_KEY");
        if (mCourseDetailData != null && mCourseDetailData.getCourseInfoDetail() != null && !StringUtils.isEmpty(mCourseDetailData.getCourseInfoDetail().getCourseName())) {
            course_name_text.setText(mCourseDetailData.getCourseInfoDetail().getCourseName());
            resume_course_name_text.setText(mCourseDetailData.getCourseInfoDetail().getCourseName());
        } else {
            course_name_text.setText(getString(R.string.course_name_none) + getString(R.string.unknown));
            resume_course_name_text.setText(getString(R.string.course_name_none) + getString(R.string.unknown));
        }


        // A price of 0 or below shows the free label; the pay button uses the same test, so a free
        // course never starts a payment.
        if (mCourseDetailData != null && mCourseDetailData.getCourseInfoDetail() != null && mCourseDetailData.getCourseInfoDetail().getCoursePrice() > 0) {
            course_price_text.setText(getString(R.string.course_price_none) + mCourseDetailData.getCourseInfoDetail().getCoursePrice() + getString(R.string.yuan));
            resume_course_price_text.setText(getString(R.string.course_price_none) + mCourseDetailData.getCourseInfoDetail().getCoursePrice() + getString(R.string.yuan));
        } else {
            course_price_text.setText(getString(R.string.course_price_none) + getString(R.string.free));
            resume_course_price_text.setText(getString(R.string.course_price_none) + getString(R.string.free));
        }

        if (isWxPay) {
            wx_pay_choose_img.setBackgroundResource(R.mipmap.pay_icon_choose);
            ali_pay_choose_img.setBackgroundResource(R.mipmap.pay_icon_unchoose);
        } else {
            wx_pay_choose_img.setBackgroundResource(R.mipmap.pay_icon_unchoose);
            ali_pay_choose_img.setBackgroundResource(R.mipmap.pay_icon_choose);
        }

        // The chooser panel shows while isResumePay is false, and the resume panel with the timer
        // shows once it is true; countDownPay repeats this same switch.
        if (isResumePay) {
            choose_pay_rl.setVisibility(View.GONE);
            resume_pay_rl.setVisibility(View.VISIBLE);
        } else {
            choose_pay_rl.setVisibility(View.VISIBLE);
            resume_pay_rl.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In resume mode, back does not leave directly. It opens the cancel dialog, which cancels
        // the server order before finishing, and skips super.onKeyDown so the key does not close
        // the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isResumePay) {
                showCancelPayDialog();
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void initEvent() {
        // The top back area and the cancel button behave alike: they leave at once before any
        // failed payment, and otherwise ask to confirm cancelling the pending order.
        // FastClickUtil.isTooFast drops rapid repeat taps.
        findViewById(R.id.top_back_tl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                if (isResumePay) {
                    showCancelPayDialog();
                } else {
                    finish();
                }
            }
        });
        cancel_pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                if (isResumePay) {
                    showCancelPayDialog();
                } else {
                    finish();
                }
            }
        });

        // Retries payment for the stored order id using whichever channel is currently selected.
        resume_pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                repayOrder();
            }
        });

        pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                // Only a known course with a positive price starts an order; otherwise the tap is
                // ignored.
                if (mCourseDetailData != null && mCourseDetailData.getCourseInfoDetail() != null && mCourseDetailData.getCourseInfoDetail().getCoursePrice() > 0) {
                    // 2 = WeChat Pay, 1 = Alipay
                    if (isWxPay) {
                        buyCourse(2);
                    } else {
                        buyCourse(1);
                    }
                }

            }
        });

        // Switching channel only updates the flag and the two check icons; it takes effect on the
        // next buy or repay request.
        wx_pay_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isWxPay = true;
                wx_pay_choose_img.setBackgroundResource(R.mipmap.pay_icon_choose);
                ali_pay_choose_img.setBackgroundResource(R.mipmap.pay_icon_unchoose);
            }
        });

        ali_pay_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isWxPay = false;
                wx_pay_choose_img.setBackgroundResource(R.mipmap.pay_icon_unchoose);
                ali_pay_choose_img.setBackgroundResource(R.mipmap.pay_icon_choose);
            }
        });
    }

    /**
     * Shows the loading dialog, then reads the stored user id with "0" as the fallback argument
     * and parses it into an Integer. It then sends the Alipay (1) or WeChat (2) order request,
     * passing the course id and 1 as the second argument. The success and fail callbacks close the
     * dialog again.
     */
    public void buyCourse(int isHasProjectAuth) {
        showLoadingDialog();
        if (isHasProjectAuth == 1) {
            String user_id = PreferenceUtil.getString(getContext(), "KEY_USER_UID", "0");
            mOrderAndPayPresenter.buyCourseOrOpern(new Integer(mCourseDetailData.getCourseInfoDetail().getCourseId()), 1, isHasProjectAuth, new Integer(user_id));
        } else if (isHasProjectAuth == 2) {
            String user_id = PreferenceUtil.getString(getContext(), "KEY_USER_UID", "0");
            mOrderAndPayPresenter.buyCourseOrOpernByWx(new Integer(mCourseDetailData.getCourseInfoDetail().getCourseId()), 1, isHasProjectAuth, new Integer(user_id));
        }
    }

    /**
     * Alipay order reply. It remembers the order id for repay and cancel, then starts the Alipay
     * flow with the returned order string; a reply with any other code is ignored here.
     */
    @Override
    public void buyCourseOrOpernSuccess(PayAliEntity result, int isHasProjectAuth) {
        dismissLoadingDialog();
        if (isHasProjectAuth == 1) {
            payOrderId = result.getOrderId();
            payV2(result.getPayParam());
        }
    }

    /**
     * Order creation failed: hides the loading dialog and shows the server message. payOrderId is
     * left unchanged and no timer starts.
     */
    @Override
    public void buyCourseOrOpernFail(int code, String msg) {
        dismissLoadingDialog();
        ToastUtil.show(msg);
    }

    /**
     * WeChat order reply. It stores the order id and sends the prepay parameters to the WeChat
     * app; the outcome arrives later in onEvent.
     */
    @Override
    public void buyCourseOrOpernByWxSuccess(PayWxEntity result, int isHasProjectAuth) {
        dismissLoadingDialog();
        payOrderId = result.getOrderId();
        payWx(result.getPayParam());
    }

    /**
     * The cancel result arrives as a string; only exactly "true" counts as success and closes the
     * screen.
     */
    @Override
    public void cancelOrderSuccess(String result) {
        if (result.equals("true")) {
            Toast.makeText(CoursePayActicity.this, R.string.cancel_order_success, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(CoursePayActicity.this, R.string.cancel_order_fail, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void cancelOrderFail(int code, String msg) {
        Toast.makeText(CoursePayActicity.this, R.string.cancel_order_fail, Toast.LENGTH_SHORT).show();
    }

    /**
     * The Alipay repay reply is a fresh order string for payV2. A null or empty string shows the
     * repay-failed toast and keeps the resume panel.
     */
    @Override
    public void repayOrderSuccess(String result) {
        if (result != null && !StringUtils.isEmpty(result)) {
            payV2(result);
        } else {
            Toast.makeText(CoursePayActicity.this, R.string.repay_order_fail, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void repayWxOrderSuccess(PayWxParamEntity result) {
        if (result != null && result != null) {
            payWx(result);
        } else {
            Toast.makeText(CoursePayActicity.this, R.string.repay_order_fail, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void repayOrderFail(int code, String msg) {
        Toast.makeText(CoursePayActicity.this, R.string.repay_order_fail, Toast.LENGTH_SHORT).show();
    }

    /**
     * The negative button is labelled yes and calls cancelOrder; the positive button (no) only
     * closes the dialog, so the timer keeps running.
     */
    private void showCancelPayDialog() {
        new BaseDialog.Builder(this).setTitle(R.string.cancel_pay_btn).setMessage(R.string.cancel_pay_message).setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                cancelOrder();
            }
        }).setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Copies the server's prepay fields into a PayReq and hands it to the WeChat app through
     * api.sendReq. If building or sending throws, the error is logged and shown, and countDownPay
     * switches to the resume panel just as after a failed payment.
     */
    public void payWx(PayWxParamEntity param_wxpayapp) {
        try {
            PayReq request = new PayReq();
            request.appId = param_wxpayapp.getAppid();
            request.partnerId = param_wxpayapp.getPartnerid();
            request.prepayId = param_wxpayapp.getPrepayid();
            request.nonceStr = param_wxpayapp.getNoncestr();
            request.timeStamp = param_wxpayapp.getTimestamp();
            request.packageValue = param_wxpayapp.getPackageName();
            request.sign = param_wxpayapp.getSign();
            request.extData = "app data"; // optional
            Toast.makeText(CoursePayActicity.this, "发送支付请求", Toast.LENGTH_SHORT).show();
            api.sendReq(request);
        } catch (Exception e) {
            LogUtil.e("PAY_GET", "支付异常" + e.getMessage());
            Toast.makeText(CoursePayActicity.this, "支付异常" + e.getMessage(), Toast.LENGTH_SHORT).show();
            countDownPay();
        }
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map
     * is posted to mHandler as an SDK_PAY_FLAG message and handled back on the main thread.
     */
    public void payV2(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(CoursePayActicity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.e("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * This no-arg Handler is created as a field on the main thread, so it binds to that thread's
     * looper, and handleMessage can touch views and finish the activity.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    LogUtil.e(resultInfo);
                    LogUtil.e(resultStatus);
                    // Only status "9000" is treated as success: it sets result code 10090 for the
                    // caller and finishes. Any other status, including a user cancel, starts the
                    // resume countdown.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.show(getString(R.string.pay_success));
                        setResult(10090);
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtil.show(getString(R.string.pay_failed));
                        countDownPay();
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Enters resume mode once. Because of the isResumePay guard, later failures neither restart
     * the timer nor add another, so the window is counted from the first failure: 120000 ms with
     * 1000 ms ticks, two minutes.
     */
    public void countDownPay() {
        if (!isResumePay) {
            isResumePay = true;
            mPayTimer = new CountDownPayTimerUtils(timer_text, 120000, 1000);
            mPayTimer.start();
            if (isResumePay) {
                choose_pay_rl.setVisibility(View.GONE);
                resume_pay_rl.setVisibility(View.VISIBLE);
            } else {
                choose_pay_rl.setVisibility(View.VISIBLE);
                resume_pay_rl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With a stored order, it asks the server to cancel, and cancelOrderSuccess finishes on
     * success. With payOrderId 0 there is no order to cancel, so the screen just closes.
     */
    public void cancelOrder() {
        if (payOrderId > 0) {
            mOrderAndPayPresenter.cancelOrder(payOrderId);
        } else {
            finish();
        }
    }

    /**
     * With no order id the tap does nothing. The WeChat repay reply goes to repayWxOrderSuccess
     * and the Alipay one to repayOrderSuccess.
     */
    public void repayOrder() {
        if (payOrderId > 0) {
            if (isWxPay) {
                mOrderAndPayPresenter.repayWxOrder(payOrderId);
            } else {
                mOrderAndPayPresenter.repayOrder(payOrderId);
            }
        }
    }

    /**
     * Receives the WeChat result forwarded over EventBus. ERR_OK mirrors Alipay success (result
     * 10090, then finish), user cancel and general error both start the resume countdown, and
     * other codes are ignored.
     */
    @Subscribe
    public void onEvent(ReturnWxPayResult msg) {
        int errCode = msg.getStatus();
        switch (errCode) {
            case BaseResp.ErrCode.ERR_OK:
                ToastUtil.show(getString(R.string.pay_success));
                setResult(10090);
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://用户点击取消并返回
                ToastUtil.show(getString(R.string.pay_failed));
                countDownPay();
                break;
            case BaseResp.ErrCode.ERR_COMM://一般错误
                ToastUtil.show(getString(R.string.pay_failed));
                countDownPay();
                break;
            default:
                break;
        }
    }

    /**
     * Countdown shown in timer_text while an unpaid order waits; onFinish closes the activity
     * without calling cancelOrder.
     */
    public class CountDownPayTimerUtils extends CountDownTimer {
        private TextView mTextView;

        /**
         * @param textView          使用倒计时的视图TextView
         * @param millisInFuture    总的时间 millis
         * @param countDownInterval 间隔时间
         */
        public CountDownPayTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.mTextView = textView;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Formats the remaining time as minutes and seconds with a fixed leading zero on the
            // minute. For example, 65000 ms gives 65 s, minute 1, second 5, shown as "01:05";
            // 119999 ms gives 119 s and "01:59".
            int time = (int) (millisUntilFinished / 1000);
            int miniute = (time / 60);
            int second = time % 60;
            if (second < 10) {
                mTextView.setText("0" + miniute + ":0" + second);
            } else {
                mTextView.setText("0" + miniute + ":" + second);
            }
        }

        @Override
        public void onFinish() {
            ToastUtil.show(CoursePayActicity.this.getString(R.string.pay_out_time));
            mTextView.setText(R.string.pay_out_time_title);
            finish();
        }
    }

    @Override
    public void addCourseByFreeFail(int code, String msg) {

    }

    @Override
    public void addCourseByFreeSuccess(String result) {

    }

    /**
     * Cancels the timer so its onFinish cannot call finish or set text after destruction, then
     * unregisters from EventBus to match the registration in initView.
     */
    @Override
    protected void onDestroy() {
        if (mPayTimer != null) {
            mPayTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
