/*
 * Runs a metronome screen. The user picks a time signature from a fixed table and a tempo in the
 * range 40 to 400, using the arrow buttons, the rotary control or the text field, and each change
 * is pushed into the injected Metronome. A row of dots follows the beat: startTimer runs a
 * java.util.Timer at Metronome.delay, its task moves the shared count on, and handler moves the
 * highlight on the main thread. setContentLayout injects metronome and mainThreadScheduler, so it
 * must run before anything reads them. Play-state changes from the metronome swap the play icon
 * and start or stop AudioService.
 */
package com.syrovio.garden.teacher.metronome;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.app.MyApplication;
import com.syrovio.garden.teacher.metronome.core.Metronome;
import com.syrovio.garden.teacher.metronome.services.AudioService;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;

/**************************************************************************
 * class describe:节拍器
 **************************************************************************/

public class MetronomeActivity extends BaseActivity {
    /**
     * Filled by injection in setContentLayout and set to null in onDestroy, so nothing may use it
     * after that.
     */
    @Inject
    Metronome metronome;
    /**
     * Lets playStateSubscription deliver play-state values on the main thread, where beatStartIb
     * can be changed.
     */
    @Inject
    @Named("mainThread")
    Scheduler mainThreadScheduler;
    @BindView(R.id.edit_line)
    LinearLayout editLine;//编辑输入框的底线

    @BindView(R.id.point_view)
    LinearLayout linearLayout;//点的布局
    @BindView(R.id.rotate)
    RotateControlView rotate;
    @BindView(R.id.beat_left_ib)
    ImageButton beatLeftIb;
    @BindView(R.id.beat_tempo_tv)
    TextView beatTempoTv;
    @BindView(R.id.beat_right_ib)
    ImageButton beatRightIb;
    @BindView(R.id.beat_less_ib)
    ImageButton beatLessIb;
    @BindView(R.id.beat_plus_ib)
    ImageButton beatPlusIb;
    @BindView(R.id.beat_start_ib)
    ImageButton beatStartIb;
    @BindView(R.id.beat_switch)
    TextView beatSwitch;
    @BindView(R.id.beat_bpm_et)
    EditText beatBpmEt;
    Subscription playStateSubscription;
    Subscription delaySubscription;
    /**
     * Current tempo. The arrow buttons and the keyboard path clamp it to [mMinValue, mMaxValue];
     * the rotary listener stores its value as received.
     */
    private int mBpm = 60;//其实的速度
    /**
     * Beats per bar. It sets the number of dots and is the point where count wraps in startTimer.
     * Only the left and right buttons change it.
     */
    private int mX = 4;//节拍数
    private int mY = 4;//节拍
    public static final long MAX_DELAY = 3000;
    public static final long MIN_DELAY = 215;
    public static final int ROUNDTO_VALUE = 10;
    private int mMaxValue = 400;//设置速度的最大值
    private int mMinValue = 40;//设置速度的最小值
    /**
     * Pairs of (beats, note value). The left and right buttons step through them and wrap at both
     * ends.
     */
    private BeatModel[] mBeatArray = {new BeatModel(1, 4), new BeatModel(2, 2), new BeatModel(2, 4),
            new BeatModel(3, 4), new BeatModel(3, 8), new BeatModel(3, 2),
            new BeatModel(4, 2), new BeatModel(4, 4), new BeatModel(5, 4),
            new BeatModel(6, 8), new BeatModel(9, 8), new BeatModel(12, 8)};
    /**
     * Index 7 is BeatModel(4, 4), which matches the starting mX and mY.
     */
    private int curentBeatDex = 7;//当前第几个节拍模型
    private int screenHeight = 0;//屏幕高度
    /**
     * Set to a third of the screen height in initView. For example, on a 1920 px tall screen the
     * root bottom must move by more than 640 px to count as the keyboard opening or closing.
     */
    private int keyHeight = 0; // 软件盘弹起后所占高度阀值
    /**
     * Built with the activity on the main thread, so posts to it run there. The layout listener's
     * worker thread uses it to reach the views.
     */
    private Handler mHandler = new Handler();

    private Timer timer;
    @BindView(R.id.top_back_text)
    TextView titleTv;

    @Override
    protected void setContentLayout() {
        // Injection comes first, so metronome and mainThreadScheduler are set before initView,
        // onStart or obtainData read them.
        MyApplication.component(mContext).inject(this);
        setContentView(R.layout.activity_metronome);
    }

    @Override
    protected void initView() {
        initTitleView(R.string.metronome);
        hideInputManager(mContext, editLine);
        // Gives the rotary control its range and starting tempo, so it starts at 60.
        rotate.setMaxAndMinValue(mMinValue, mMaxValue, mBpm);
        beatTempoTv.setText(mBeatArray[curentBeatDex].getName());
        initPoint(mX);
        beatBpmEt.setText(mBpm + "");
        activityRootView = findViewById(R.id.root_layout);//获取跟布局
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        keyHeight = screenHeight / 3;//阀值设置为屏幕高度的1/3
        // Watches the root layout's bottom edge. A large upward move means the soft keyboard
        // opened and a large downward move means it closed.
        activityRootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, final int bottom, int oldLeft,
                                       int oldTop, int oldRight, final int oldBottom) {
                // Each layout change starts a worker thread. metronome.stopPlay() runs on that
                // thread, while view changes go back through mHandler.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //监听底部布局改变作为键盘弹起收回依据
                        //现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软件盘被确实撑起高度.
                        Log.d("wxl", "mBpm" + mBpm);
                        // Both bottoms must be nonzero, which skips the first layout pass, where
                        // oldBottom is 0.
                        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
                            //软件盘弹起了
                            metronome.stopPlay();
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    beatBpmEt.setCursorVisible(true);
                                }
                            });
                        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
                            //软件盘被收起
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // When the keyboard closes, the text is parsed and clamped:
                                    // "500" becomes 400, "12" becomes 40, and empty text becomes
                                    // 40. The clamped value is then written back, pushed to the
                                    // metronome and shown on the rotary control.
                                    String value = beatBpmEt.getText().toString();
                                    if (value != null && !value.equals("")) {
                                        mBpm = Integer.parseInt(value);
                                        if (mBpm > mMaxValue) {//超过设定的最大值按最大值算
                                            mBpm = mMaxValue;
                                        } else if (mBpm < mMinValue) {
                                            mBpm = mMinValue;//最小
                                        }
                                    } else {
                                        mBpm = mMinValue;
                                    }

                                    beatBpmEt.setText(mBpm + "");
                                    beatBpmEt.setCursorVisible(false);
                                    metronome.setConfig(mBpm);
                                    rotate.setValue(mBpm);
                                }
                            });
                        }
                    }
                }).start();
            }
        });
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Click streams are subscribed in onStart. Going left from index 0 wraps to the last
        // entry, 12/8.
        RxView.clicks(beatLeftIb).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                curentBeatDex--;
                if (curentBeatDex < 0) {
                    curentBeatDex = mBeatArray.length - 1;
                }
                // The metronome gets the new signature and beat count before the label and dots
                // are rebuilt to match.
                metronome.setConfig(mBeatArray[curentBeatDex].getmX(), mBeatArray[curentBeatDex].getmY());
                metronome.setNumBeats(mBeatArray[curentBeatDex].getmX());
                beatTempoTv.setText(mBeatArray[curentBeatDex].getName());
                mX = mBeatArray[curentBeatDex].getmX();
                initPoint(mBeatArray[curentBeatDex].getmX());
                // The dots and metronome are stopped, and the dot timer is restarted only if
                // isPlaying() still reports true afterwards.
                cancelDotTimer();
                metronome.stop();
                if (metronome.isPlaying()) {
                    startTimer();
                }
            }
        });
        // Going right from the last index wraps to index 0, 1/4.
        RxView.clicks(beatRightIb).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                curentBeatDex++;
                if (curentBeatDex > mBeatArray.length - 1) {
                    curentBeatDex = 0;
                }
                metronome.setConfig(mBeatArray[curentBeatDex].getmX(), mBeatArray[curentBeatDex].getmY());
                metronome.setNumBeats(mBeatArray[curentBeatDex].getmX());
                beatTempoTv.setText(mBeatArray[curentBeatDex].getName());
                mX = mBeatArray[curentBeatDex].getmX();
                initPoint(mBeatArray[curentBeatDex].getmX());
                cancelDotTimer();
                metronome.stop();
                if (metronome.isPlaying()) {
                    startTimer();
                }
            }
        });
        // Lowers the tempo by one BPM, with a floor of mMinValue; at 40 it stays 40. The rotary
        // control, the text and the dot timer are then brought in line.
        RxView.clicks(beatLessIb).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                mBpm--;
                if (mBpm < mMinValue) {//最小
                    mBpm = mMinValue;
                }
                metronome.setConfig(mBpm);
                rotate.setValue(mBpm);
                beatBpmEt.setText(mBpm + "");
                cancelDotTimer();
                metronome.stop();
                if (metronome.isPlaying()) {
                    startTimer();
                }
            }
        });
        // Raises the tempo by one BPM, with a ceiling of mMaxValue; at 400 it stays 400.
        RxView.clicks(beatPlusIb).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                mBpm++;
                if (mBpm > mMaxValue) {//超过设定的最大值按最大值算
                    mBpm = mMaxValue;
                }
                metronome.setConfig(mBpm);
                rotate.setValue(mBpm);
                beatBpmEt.setText(mBpm + "");
                cancelDotTimer();
                metronome.stop();
                if (metronome.isPlaying()) {
                    startTimer();
                }
            }
        });
        // The metronome is configured on the thread that calls change(), while the field, the text
        // and the timer restart run on the UI thread.
        rotate.setOnTempChangeListener(new RotateControlView.OnTempChangeListener() {
            @Override
            public void change(final int bpm) {
                metronome.setConfig(bpm);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBpm = bpm;
                        beatBpmEt.setText(mBpm + "");
                        cancelDotTimer();
                        metronome.stop();
                        if (metronome.isPlaying()) {
                            startTimer();
                        }
                    }
                });

            }
        });
        // throttleFirst accepts one tap and then ignores further taps for one second.
        RxView.clicks(beatStartIb).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                metronome.togglePlay();
                // Rebuilding the dots also resets olddotindex and count, so both starting and
                // stopping begin from dot 0.
                initPoint(mX);
                if (metronome.isPlaying()) {
                    startTimer();
                } else {
                    stopTimer();
                }
            }
        });
        // The icon follows the metronome's own play state, not the button tap. True shows the
        // pause icon and starts AudioService; false does the opposite.
        playStateSubscription = metronome.getPlayStateObservable()
                .observeOn(mainThreadScheduler)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        beatStartIb.setImageResource(aBoolean ? R.mipmap.pause_icon : R.mipmap.play_icon);
                        if (aBoolean) {
                            startService(new Intent(getApplicationContext(), AudioService.class));
                        } else {
                            stopService(new Intent(getApplicationContext(), AudioService.class));
                        }
                    }
                });


    }

    @Override
    public void obtainData() {
        // Pushes the starting beat count and the tempo and signature (60 BPM, 4/4 by default) into
        // the metronome.
        this.metronome.setNumBeats(mBeatArray[curentBeatDex].getmX());
        this.metronome.setConfig(mBpm, mX, mY);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Each subscription is released only if it is still active. playStateSubscription is made
        // again in the next onStart.
        if (this.delaySubscription != null && !this.delaySubscription.isUnsubscribed()) {
            this.delaySubscription.unsubscribe();
        }
        if (this.playStateSubscription != null && !this.playStateSubscription.isUnsubscribed()) {
            this.playStateSubscription.unsubscribe();
        }
        super.onStop();
    }

    /**
     * Unlike cancelDotTimer(), this leaves already queued dot messages in the handler.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Resetting the counters means a later startTimer counts again from dot 0.
        olddotindex = 0;
        count = 0;
    }

    /**
     * Any earlier timer is cancelled before a new one is scheduled. The first run comes after one
     * period, and later runs follow at Metronome.delay milliseconds. With mX = 4 and count = 0,
     * the messages are 1, 2, 3, 0, 1 and so on. Dot 0 is already lit by initPoint, so the first
     * tick moves the highlight to dot 1.
     */
    private void startTimer() {
        Log.d("wxl -Metronome.delay", Metronome.delay + "");
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // count is written here on the Timer thread and read by handler on the main
                // thread.
                count++;
                if (count == mX) {
                    count = 0;
                }
                handler.sendEmptyMessage(count);
            }
        }, (long) Metronome.delay, (long) Metronome.delay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This must run before metronome is set to null, since cancelDotTimer() is followed by
        // metronome.stop().
        cancelDotTimer();
        metronome.stop();
        metronome = null;
        LogUtil.d("lwx", "我进来了");
    }

    private void cancelDotTimer() {
        // Removing all pending messages keeps a dot update from an earlier tempo from landing
        // after the reset.
        handler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        olddotindex = 0;
        count = 0;
    }

    /**
     * Holds the same views as linearLayout's children, in order. olddotindex and count index into
     * it.
     */
    private ArrayList<View> dots = new ArrayList<>();
    int olddotindex = 0;
    int count = -1;

    /**
     * Rebuilds the dot row. The first dot is the larger 40x40 highlighted one, the rest are 30x30,
     * and each has 10 px margins.
     */
    private void initPoint(int size) {
        linearLayout.removeAllViews();
        dots.clear();
        olddotindex = 0;
        count = 0;
        for (int i = 0; i < size; i++) {
            TextView videoView = new TextView(this);
            if (i == 0) {
                videoView.setBackgroundResource(R.drawable.point_blue_t_bg);
                videoView.setWidth(40);
                videoView.setHeight(40);
            } else {
                videoView.setBackgroundResource(R.drawable.point_blue_f_bg);
                videoView.setWidth(30);
                videoView.setHeight(30);
            }
            videoView.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(10, 10, 10, 10);
            videoView.setLayoutParams(layoutParams);
            dots.add(videoView);
            linearLayout.addView(videoView);
        }

    }

    /**
     * 动画
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Clears the last lit dot and lights the one at the shared count, not msg.what. Both
            // indexes must be below dots.size(), which holds while dots was built from the current
            // mX.
            dots.get(olddotindex).setBackgroundResource(R.drawable.point_blue_f_bg);
            dots.get(count).setBackgroundResource(R.drawable.point_blue_t_bg);
            olddotindex = count;
        }
    };

    /**
     * 隐藏软键盘。
     */
    public static void hideInputManager(Context mContext, View v) {
        // Does nothing if the view or the input method service is null.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (v != null && imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Assigned in initView and used only to watch for layout changes.
     */
    private View activityRootView;
}
