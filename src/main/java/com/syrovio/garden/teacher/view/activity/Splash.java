/*
 * Plays the bundled intro video with mute and skip controls and a five-second countdown on the
 * skip label, then opens HomeActivity when a token is stored, or LoginActicity when it is not. The
 * activity leaves on video completion, on skip, or on resuming after it was stopped. A handler
 * also drives a chain of startup checks. Message 1 checks the token, the cached course type list,
 * the cached extended list and the current instrument, and fetches the first missing item through
 * a presenter. The success callbacks re-post message 1 or open Home, and the failure paths raise a
 * shared attempt count that ends in a blocking dialog.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.BindView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.BaseCourseTypeEntity;
import com.syrovio.garden.teacher.model.entity.BaseCourseTypeList;
import com.syrovio.garden.teacher.model.entity.InstrumentChildEntity;
import com.syrovio.garden.teacher.model.entity.InstrumentEntity;
import com.syrovio.garden.teacher.presenter.CourseTypePresenter;
import com.syrovio.garden.teacher.presenter.InstrumentPresenter;
import com.syrovio.garden.teacher.presenter.LoginPresenter;
import com.syrovio.garden.teacher.presenter.iview.ICourseTypeView;
import com.syrovio.garden.teacher.presenter.iview.IInstrumentView;
import com.syrovio.garden.teacher.presenter.iview.ILoginView;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.util.StringUtils;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.widget.BaseDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * desc   启动页
 */
public class Splash extends BaseActivity implements ILoginView, ICourseTypeView, IInstrumentView {
    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.iv_mute)
    ImageView ivMute;

    @BindView(R.id.tv_skip)
    Button ivSkip;

    /**
     * True while muted; toggled by ivMute together with the player volume.
     */
    private boolean slience;
    /**
     * Captured in onPrepared and null before that, which is why mute and skip check it.
     */
    private MediaPlayer mediaPlayer;

    private CourseTypePresenter mCourseTypePresenter;
    private LoginPresenter mLoginPresenter;
    private InstrumentPresenter mInstrumentPresenter;
    /**
     * Read in initView and reread when message 1 runs; it decides between Home and Login.
     */
    String token;

    /**
     * Shared by all four failure callbacks and the empty instrument result. Starting at 1, the
     * tenth counted failure makes it 11, which is the first value over 10 and shows the dialog.
     */
    private int attemptCount = 1;
    /**
     * Set in onStop; onResume uses it to move on instead of replaying the splash.
     */
    private boolean isEnd = false;
    /**
     * Created with the activity, so its messages are handled on the UI thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            Intent intent = new Intent();
            // What 1 runs the startup checks, what 2 only refreshes the token, and any other value
            // is ignored.
            switch (msg.what) {
                case 1:
                    token = PreferenceUtil.getString(Splash.this, "TOKEN", "");
                    // With no token the screen either waits when isDoReLogin is set, or opens
                    // Login; both paths return before the token refresh below.
                    if (token == null || token.isEmpty()) {
                        if (isDoReLogin) {
                            return;
                        }
                        intent.setClass(getApplicationContext(), LoginActicity.class);
                        startActivity(intent);
                        finish();
                        return;
                    } else {
                        List<BaseCourseTypeEntity> mCourseTypes = PreferenceUtil.getDataList(Splash.this, "KEY_COURSE_TYPE_LIST", BaseCourseTypeEntity.class);
                        // The checks run in a fixed order: course types, then the extended course
                        // types, then the current instrument. Only the first missing item is
                        // fetched, and its callback continues the chain.
                        if (mCourseTypes == null || mCourseTypes.size() <= 0) {
                            mCourseTypePresenter.getCourseTypeList();
                        } else {
                            List<BaseCourseTypeEntity> mCourseTypeExts = PreferenceUtil.getDataList(Splash.this, "KEY_COURSE_TYPE_EXT_LIST", BaseCourseTypeEntity.class);
                            if (mCourseTypeExts == null || mCourseTypeExts.size() <= 0) {
                                mCourseTypePresenter.getCourseTypeExtList();
                            } else {
                                String mType = PreferenceUtil.getString(Splash.this, "KEY_LOGIN_TYPE", "");
                                //尚未缓存当前乐器时，需要获取乐器列表
                                String strCurInstrumentName = PreferenceUtil.getString(Splash.this.getContext(), "KEY_CUR_INSTRUMENT_NAME", "");
                                // No cached instrument triggers a catalog fetch, whose success
                                // caches one and opens Home.
                                if (StringUtils.isEmpty(strCurInstrumentName)) {
                                    mInstrumentPresenter.getInstrumentCatelog();
                                } else {
                                    dismissLoadingDialog();
                                    Intent i = new Intent();
                                    i.setClass(getApplicationContext(), HomeActivity.class);
                                    startActivity(i);
                                    finish();
                                }
                            }
                        }
                    }
                    // 继续执行刷新Token
                case 2:
                    // Reached by message 2 and by message 1 falling through when a token exists,
                    // so both request a token refresh.
                    break;
                default:
                    return;
            }
            //刷新Token
            mLoginPresenter.refreshToken();
            // Drops any queued message 2, since a refresh was just requested.
            mHandler.removeMessages(2);
        }
    };

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void initView() {
        token = PreferenceUtil.getString(this, "TOKEN", "");
        mLoginPresenter = new LoginPresenter(this);
        mCourseTypePresenter = new CourseTypePresenter(this);
        mInstrumentPresenter = new InstrumentPresenter(this);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // An android.resource URI plays raw/intro straight from the app package.
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.intro);
        videoView.setVideoURI(uri);
        videoView.requestFocus();
        videoView.start();
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Uses the token as last read; message 1 may have replaced the value read in
                // initView.
                if (token != null && !token.isEmpty()) {
                    startActivity(new Intent(mContext, HomeActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActicity.class));
                }
                finish();
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                // The view's background stays until the first frame renders and is then cleared.
                // Returning true marks the info as handled.
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            videoView.setBackgroundColor(Color.TRANSPARENT);
                        }
                        return true;
                    }
                });
            }
        });

        ivMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null) {
                    if (!slience) {
                        mediaPlayer.setVolume(0f, 0f);
                    } else {
                        mediaPlayer.setVolume(1f, 1f);
                    }
                    slience = !slience;
                    // The icon reflects the new state after the flip.
                    ivMute.setImageResource(slience ? R.mipmap.im_mic_o : R.mipmap.im_mic_c);
                }
            }
        });

        ivSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops playback and the countdown first, then routes exactly as on completion.
                if (mediaPlayer != null)
                    mediaPlayer.stop();
                countDownTimer.cancel();
                if (token != null && !token.isEmpty()) {
                    startActivity(new Intent(mContext, HomeActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActicity.class));
                }
                finish();
            }
        });
        // The countdown only updates the skip label; its onFinish does not navigate.
        countDownTimer.start();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {

    }


    @Override
    protected void onStop() {
        super.onStop();
        isEnd = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back after onStop goes straight to the next screen and cancels the countdown
        // rather than replaying the video.
        if (isEnd) {
            if (token != null && !token.isEmpty()) {
                startActivity(new Intent(mContext, HomeActivity.class));
            } else {
                startActivity(new Intent(mContext, LoginActicity.class));
            }
            countDownTimer.cancel();
            finish();
        }
    }


    //===================================================================================
    ///
    ///  1.精品课分类获取回调
    ///
    //===================================================================================
    @Override
    public void getCourseTypeExtListSuccess(BaseCourseTypeList data) {
        //成功获取到分组后，缓存
        PreferenceUtil.setDataList(this, "KEY_COURSE_TYPE_EXT_LIST", data.getCodeList());
        // After the extended list is cached, message 1 runs again 1000 ms later, finds both lists,
        // and moves on to the instrument check.
        mHandler.sendEmptyMessageDelayed(1, 1 * 1000);
    }

    //精品课列表获取
    @Override
    public void getCourseTypeExtListFail(int errCode, String errMsg) {
        // No retry is sent here; the count only decides when the failure dialog appears.
        attemptCount++;
        if (attemptCount > 10) {
            showInitFailDialog();
        }
    }

    //===================================================================================
    ///
    ///  2.课程分类获取回调
    ///
    //===================================================================================
    @Override
    public void getCourseTypeListSuccess(BaseCourseTypeList data) {
        //成功获取到分组后，缓存
        PreferenceUtil.setDataList(this, "KEY_COURSE_TYPE_LIST", data.getCodeList());
        // Once the main list is cached, the extended list is fetched only if it is still missing.
        List<BaseCourseTypeEntity> list = PreferenceUtil.getDataList(this, "KEY_COURSE_TYPE_EXT_LIST", BaseCourseTypeEntity.class);
        if (list == null || list.size() <= 0) {
            //是否有精品课分类
            mCourseTypePresenter.getCourseTypeExtList();
        } else {
            //如果都有，则判断是否有乐器
            mHandler.sendEmptyMessageDelayed(1, 1 * 1000);
        }
    }

    //课程分类列表获取
    @Override
    public void getCourseTypeListFail(int errCode, String errMsg) {
        attemptCount++;
        if (attemptCount > 10) {
            showInitFailDialog();
        }
    }

    //===================================================================================
    ///
    ///  3.乐器信息获取回调
    ///
    //===================================================================================
    //获取当前服务器所有乐器分组的回调
    @Override
    public void getInstrumentListSuccess(InstrumentEntity[] datas) {
        dismissLoadingDialog();
        List<InstrumentEntity> list = new ArrayList<>();
        list.addAll(Arrays.asList(datas));
        // At least one group with at least one instrument is needed, and the first instrument of
        // the first group becomes current. A result of one empty group takes the else branch.
        if (list.size() > 0 && list.get(0).getInstrumentList() != null && list.get(0).getInstrumentList().size() > 0) {
            //缓存第一个乐器作为当前乐器
            PreferenceUtil.putString(this, "KEY_CUR_INSTRUMENT_NAME", list.get(0).getInstrumentList().get(0).getInstrumentName());
            PreferenceUtil.putString(this, "KEY_CUR_INSTRUMENT_CODE", list.get(0).getInstrumentList().get(0).getInstrumentCode());

            Intent i = new Intent();
            i.setClass(getApplicationContext(), HomeActivity.class);
            startActivity(i);
            finish();
        } else {
            // An empty result is refetched at once until the count passes 10.
            attemptCount++;
            if (attemptCount > 10) {
                dismissLoadingDialog();
                showInitFailDialog();
            } else {
                mInstrumentPresenter.getInstrumentCatelog();
            }
        }
    }

    //获取当前服务器所有乐器分组失败回调
    @Override
    public void getInstrumentListFail(int errCode, String errMsg) {
        attemptCount++;
        if (attemptCount > 10) {
            dismissLoadingDialog();
            showInitFailDialog();
        }
    }

    /**
     * The dialog is not cancelable, so its only button is the way out, and pressing it closes the
     * splash.
     */
    private void showInitFailDialog() {
        new BaseDialog.Builder(this)
                .setTitle(getString(R.string.init_app_data_fail))
                .setMessage(getString(R.string.init_app_data_fail_message))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setNegativeButton(R.string.trtcliveroom_get_it, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .create().show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(null);
        // Clears every pending message, so a delayed message 1 cannot run after destroy.
        mHandler.removeCallbacksAndMessages(null);
        // The timer is set to null below, so the check keeps a repeated onDestroy from failing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Five seconds in total with one-second ticks. The label shows whole seconds left, e.g. 4999
     * ms gives "4".
     */
    private CountDownTimer countDownTimer = new CountDownTimer(5 * 1000, 1 * 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            String time = String.valueOf((int) (millisUntilFinished / 1000));
            ivSkip.setText("跳过 " + time + "s");
        }

        @Override
        public void onFinish() {
            // ivSkip can be null after the binding's unbind clears it.
            if (ivSkip != null) {
                ivSkip.setText("跳过 0s");
            }
        }
    };
}
