package com.syrovio.garden.teacher.txplayer.kit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * 视频播放控件（基于系统 VideoView）：窗口、全屏、悬浮窗三种模式。
 * 窗口模式顶部有返回、标题和全屏按钮，点画面暂停/继续；悬浮窗在 SuperPlayerGlobalConfig.floatViewRect 处，带关闭按钮。
 * 只播放 url；只有云点播 fileId（videoId）的视频要由腾讯云解析出地址，这里播不了。
 */
public class SuperPlayerView extends RelativeLayout {

    private final VideoView mVideoView;
    private final LinearLayout mTopBar;
    private final TextView mTitleTv;
    private final TextView mFullScreenTv;

    private FrameLayout mFloatLayout;
    private WindowManager mWindowManager;

    private SuperPlayerDef.PlayerMode mPlayerMode = SuperPlayerDef.PlayerMode.WINDOW;
    private SuperPlayerDef.PlayerState mPlayerState = SuperPlayerDef.PlayerState.END;
    private OnSuperPlayerViewCallback mPlayerViewCallback;

    /**
     * 进入全屏前的高度，退出全屏时恢复
     */
    private int mWindowHeight;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);

        mVideoView = new VideoView(context);
        addView(mVideoView, videoLayoutParams());
        mVideoView.setOnPreparedListener(mp -> {
            if (mPlayerState == SuperPlayerDef.PlayerState.LOADING) {
                mPlayerState = SuperPlayerDef.PlayerState.PLAYING;
            }
        });
        mVideoView.setOnCompletionListener(mp -> mPlayerState = SuperPlayerDef.PlayerState.END);
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            mPlayerState = SuperPlayerDef.PlayerState.END;
            return false;
        });

        mTopBar = new LinearLayout(context);
        mTopBar.setOrientation(LinearLayout.HORIZONTAL);
        mTopBar.setGravity(Gravity.CENTER_VERTICAL);
        mTopBar.setBackgroundColor(0x66000000);
        TextView backTv = barButton(context, "返回");
        backTv.setOnClickListener(v -> {
            if (mPlayerMode == SuperPlayerDef.PlayerMode.FULLSCREEN) {
                switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            } else if (mPlayerViewCallback != null) {
                mPlayerViewCallback.onClickSmallReturnBtn();
            }
        });
        mTitleTv = barButton(context, "");
        mFullScreenTv = barButton(context, "全屏");
        mFullScreenTv.setOnClickListener(v -> switchPlayMode(mPlayerMode == SuperPlayerDef.PlayerMode.FULLSCREEN
                ? SuperPlayerDef.PlayerMode.WINDOW : SuperPlayerDef.PlayerMode.FULLSCREEN));
        mTopBar.addView(backTv);
        mTopBar.addView(mTitleTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mTopBar.addView(mFullScreenTv);
        addView(mTopBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // 点画面暂停 / 继续
        setOnClickListener(v -> {
            if (mPlayerState == SuperPlayerDef.PlayerState.PAUSE) {
                onResume();
            } else {
                onPause();
            }
        });
    }

    private static TextView barButton(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(14);
        tv.setSingleLine(true);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private static LayoutParams videoLayoutParams() {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.addRule(CENTER_IN_PARENT);
        return lp;
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        mPlayerViewCallback = callback;
    }

    /**
     * 播放 model.url
     */
    public void playWithModel(SuperPlayerModel model) {
        mTitleTv.setText(model.title);
        mVideoView.stopPlayback();
        if (TextUtils.isEmpty(model.url)) {
            mPlayerState = SuperPlayerDef.PlayerState.END;
            return;
        }
        mPlayerState = SuperPlayerDef.PlayerState.LOADING;
        mVideoView.setVideoURI(Uri.parse(model.url));
        mVideoView.start();
    }

    public void onPause() {
        if (mPlayerState == SuperPlayerDef.PlayerState.PLAYING || mPlayerState == SuperPlayerDef.PlayerState.LOADING) {
            mVideoView.pause();
            mPlayerState = SuperPlayerDef.PlayerState.PAUSE;
        }
    }

    public void onResume() {
        if (mPlayerState == SuperPlayerDef.PlayerState.PAUSE) {
            mVideoView.start();
            mPlayerState = SuperPlayerDef.PlayerState.PLAYING;
        }
    }

    /**
     * 停止播放
     */
    public void resetPlayer() {
        mVideoView.stopPlayback();
        mPlayerState = SuperPlayerDef.PlayerState.END;
    }

    /**
     * 停止播放并关掉悬浮窗
     */
    public void release() {
        mVideoView.stopPlayback();
        mPlayerState = SuperPlayerDef.PlayerState.END;
        removeFloatWindow();
    }

    public SuperPlayerDef.PlayerMode getPlayerMode() {
        return mPlayerMode;
    }

    public SuperPlayerDef.PlayerState getPlayerState() {
        return mPlayerState;
    }

    public void switchPlayMode(SuperPlayerDef.PlayerMode playerMode) {
        if (playerMode == mPlayerMode) {
            return;
        }
        if (playerMode == SuperPlayerDef.PlayerMode.FLOAT && !SuperPlayerGlobalConfig.getInstance().enableFloatWindow) {
            return;
        }
        // 先回到窗口模式
        if (mPlayerMode == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = mWindowHeight;
            setLayoutParams(lp);
            mFullScreenTv.setText("全屏");
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mPlayerMode = SuperPlayerDef.PlayerMode.WINDOW;
            if (mPlayerViewCallback != null) {
                mPlayerViewCallback.onStopFullScreenPlay();
            }
        } else if (mPlayerMode == SuperPlayerDef.PlayerMode.FLOAT) {
            removeFloatWindow();
        }

        if (playerMode == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            mWindowHeight = lp.height;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(lp);
            mFullScreenTv.setText("退出全屏");
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mPlayerMode = SuperPlayerDef.PlayerMode.FULLSCREEN;
            if (mPlayerViewCallback != null) {
                mPlayerViewCallback.onStartFullScreenPlay();
            }
        } else if (playerMode == SuperPlayerDef.PlayerMode.FLOAT) {
            showFloatWindow();
        }
    }

    /**
     * 把画面移到悬浮窗；没有悬浮窗权限时先打开授权页
     */
    private void showFloatWindow() {
        Context context = getContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
            return;
        }
        SuperPlayerGlobalConfig.TXRect rect = SuperPlayerGlobalConfig.getInstance().floatViewRect;
        mFloatLayout = new FrameLayout(context.getApplicationContext());
        mFloatLayout.setBackgroundColor(Color.BLACK);
        moveVideoTo(mFloatLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView closeTv = barButton(context, "关闭");
        closeTv.setOnClickListener(v -> {
            removeFloatWindow();
            if (mPlayerViewCallback != null) {
                mPlayerViewCallback.onClickFloatCloseBtn();
            }
        });
        mFloatLayout.addView(closeTv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        lp.format = PixelFormat.TRANSLUCENT;
        lp.gravity = Gravity.START | Gravity.TOP;
        lp.x = rect.x;
        lp.y = rect.y;
        lp.width = rect.width;
        lp.height = rect.height;
        mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.addView(mFloatLayout, lp);
        mPlayerMode = SuperPlayerDef.PlayerMode.FLOAT;
        if (mPlayerViewCallback != null) {
            mPlayerViewCallback.onStartFloatWindowPlay();
        }
    }

    /**
     * 关掉悬浮窗，画面回到控件里
     */
    private void removeFloatWindow() {
        if (mFloatLayout == null) {
            return;
        }
        FrameLayout floatLayout = mFloatLayout;
        mFloatLayout = null;
        moveVideoTo(this, videoLayoutParams());
        // 顶栏保持在画面之上
        mTopBar.bringToFront();
        mWindowManager.removeView(floatLayout);
        mPlayerMode = SuperPlayerDef.PlayerMode.WINDOW;
    }

    /**
     * VideoView 换父布局时 Surface 会重建，记下位置后接着播
     */
    private void moveVideoTo(ViewGroup parent, ViewGroup.LayoutParams lp) {
        int position = mVideoView.getCurrentPosition();
        ((ViewGroup) mVideoView.getParent()).removeView(mVideoView);
        parent.addView(mVideoView, 0, lp);
        mVideoView.seekTo(position);
        if (mPlayerState == SuperPlayerDef.PlayerState.PLAYING || mPlayerState == SuperPlayerDef.PlayerState.LOADING) {
            mVideoView.start();
        }
    }

    public interface OnSuperPlayerViewCallback {

        /**
         * 进入全屏
         */
        void onStartFullScreenPlay();

        /**
         * 退出全屏
         */
        void onStopFullScreenPlay();

        /**
         * 点了悬浮窗的关闭按钮
         */
        void onClickFloatCloseBtn();

        /**
         * 窗口模式下点了返回
         */
        void onClickSmallReturnBtn();

        /**
         * 开始悬浮窗播放
         */
        void onStartFloatWindowPlay();
    }
}
