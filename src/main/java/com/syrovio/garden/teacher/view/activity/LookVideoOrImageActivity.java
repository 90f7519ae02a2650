package com.syrovio.garden.teacher.view.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.txplayer.kit.SuperPlayerDef;
import com.syrovio.garden.teacher.txplayer.kit.SuperPlayerGlobalConfig;
import com.syrovio.garden.teacher.txplayer.kit.SuperPlayerModel;
import com.syrovio.garden.teacher.txplayer.kit.SuperPlayerVideoId;
import com.syrovio.garden.teacher.txplayer.kit.SuperPlayerView;
import com.syrovio.garden.teacher.txplayer.main.expand.model.VideoDataMgr;
import com.syrovio.garden.teacher.txplayer.main.expand.model.entity.VideoModel;
import com.syrovio.garden.teacher.util.GlideUtil;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.widget.ResizableImageView;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.TXLivePlayer;

import java.util.ArrayList;

public class LookVideoOrImageActivity extends BaseActivity implements SuperPlayerView.OnSuperPlayerViewCallback {
    @BindView(R.id.look_video_playerView)
    SuperPlayerView mSuperPlayerView;
    @BindView(R.id.task_icon)
    ResizableImageView imageView;
    private TXLivePlayer mLivePlayer;
    /**
     * Set by playVideo, cleared by stopVideo and by the first back press; onResume restarts a
     * paused player only while it is true.
     */
    private boolean mIsPlay = false;
    private VideoModel model;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_look_task);
    }

    @Override
    protected void initView() {
        initTitleView("查看详情");
    }

    @Override
    public void obtainData() {
        // Substring match anywhere in the path, so "a.mp4?t=1" plays as video, while a path with
        // none of the three extensions is shown as an image.
        if (getIntent().getStringExtra("path").contains("mp4") || getIntent().getStringExtra("path").contains("mp3")
                || getIntent().getStringExtra("path").contains("m4a")) {
            mSuperPlayerView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            // Global settings must be in place before playVideo builds the player model.
            initVideoData();
            mSuperPlayerView.setPlayerViewCallback(this);
            playVideo();
        } else {
            mSuperPlayerView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            GlideUtil.displayImg(mContext, getIntent().getStringExtra("path"), imageView, R.drawable.zwbanner);
        }
    }

    private void initVideoData() {
        initSuperVodGlobalSetting();
        TXLiveBase.setAppID("YOUR_TX_APP_ID");
    }


    /**
     * Writes to the shared SuperPlayerGlobalConfig singleton, so these values apply to every
     * player that reads it afterwards: float window on, an 810×540 float rectangle at 0,0, up to 5
     * cached items, hardware acceleration, and render mode 1.
     */
    private void initSuperVodGlobalSetting() {
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();

        prefs.enableFloatWindow = true;

        SuperPlayerGlobalConfig.TXRect rect = new SuperPlayerGlobalConfig.TXRect();
        rect.x = 0;
        rect.y = 0;
        rect.width = 810;
        rect.height = 540;
        prefs.floatViewRect = rect;

        prefs.maxCacheItem = 5;



        prefs.enableHWAcceleration = true;

        prefs.renderMode = 1;
    }

    public void playVideo() {
        mIsPlay = true;
        playDefaultVideo();
    }

    public void stopVideo() {
        mIsPlay = false;
        // A player in float mode is left running.
        if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mSuperPlayerView.resetPlayer();
        }
    }


    private void playDefaultVideo() {
        model = new VideoModel();
        model.videoURL = getIntent().getStringExtra("path");
        model.title = "作业";
        playVideoModel(model);
    }

    /**
     * URL playback takes precedence over a fileid. If both are empty, the model is played with
     * only its appId set.
     */
    private void playVideoModel(VideoModel model) {
        SuperPlayerModel playerModel = new SuperPlayerModel();
        playerModel.appId = model.appid;
        if (!TextUtils.isEmpty(model.videoURL)) {
            // txsuperplayer links are built by playSuperPlayerVideo and skip the rest of this
            // method.
            if (isSuperPlayerVideo(model)) {
                playSuperPlayerVideo(model);
                return;
            }
            playerModel.title = model.title;
            playerModel.url = model.videoURL;
            playerModel.multiURLs = new ArrayList<SuperPlayerModel.SuperPlayerURL>();
            // multiURLs stays an empty list when the model has no alternate streams.
            if (model.multiVideoURLs != null) {
                for (VideoModel.VideoPlayerURL videoURL : model.multiVideoURLs) {
                    SuperPlayerModel.SuperPlayerURL purl = new SuperPlayerModel.SuperPlayerURL(videoURL.url, videoURL.title);
                    playerModel.multiURLs.add(purl);
                }

            }
        } else if (!TextUtils.isEmpty(model.fileid)) {
            SuperPlayerVideoId videoId = new SuperPlayerVideoId();
            videoId.fileId = model.fileid;
            playerModel.videoId = videoId;
        }

        mSuperPlayerView.playWithModel(playerModel);
    }

    private boolean isSuperPlayerVideo(VideoModel model) {
        if (model.videoURL.startsWith("txsuperplayer://play_vod")) {
            return true;
        } else {
            return false;
        }
    }

    private boolean playSuperPlayerVideo(VideoModel model) {
        boolean result = true;
        SuperPlayerModel playerModel = new SuperPlayerModel();

        String videoURL = model.videoURL;
        String pValue = getValueByName(videoURL, "appId");
        try {
            // An empty appId becomes 0. A non-numeric one throws NumberFormatException, which is
            // caught below with a toast and a false result, as is any failure in playWithModel.
            playerModel.appId = pValue.equals("") ? 0 : Integer.valueOf(pValue);
            SuperPlayerVideoId videoId = new SuperPlayerVideoId();
            videoId.fileId = getValueByName(videoURL, "fileId");
            videoId.pSign = getValueByName(videoURL, "psign");
            playerModel.videoId = videoId;
            mSuperPlayerView.playWithModel(playerModel);
        } catch (Exception e) {
            ToastUtil.show(R.string.superplayer_scancode_tip);
            result = false;
        }
        return result;
    }

    private String getValueByName(String urlAll, String name) {
        String result = "";
        int index = urlAll.indexOf("?");
        String paramsStr = urlAll.substring(index + 1);
        String[] paramsArray = paramsStr.split("&");
        for (String tempParams : paramsArray) {
            if (tempParams.startsWith(name + "=")) {
                result = tempParams.replace(name + "=", "");
                break;
            }
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // The first back press during playback only pauses the player (unless it is floating) and
        // consumes the event; the next one closes the screen.
        if (mIsPlay) {
            mIsPlay = false;
            if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT)
                mSuperPlayerView.onPause();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A paused player resumes while playback is marked as playing, and one left floating is
        // brought back into the window.
        if (mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
            LogUtil.d("onResume state :" + mSuperPlayerView.getPlayerState());
            if (mIsPlay) {
                mSuperPlayerView.onResume();
            }
            if (mSuperPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT) {
                mSuperPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            }
        }

        // Returning while in full screen reapplies the hidden-bar flags, because the system may
        // restore the bars while the activity is away.
        if (mSuperPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            View decorView = getWindow().getDecorView();
            if (decorView == null) {
                return;
            }
            // API 12–18 pass View.GONE as the visibility flags; API 19 and later use sticky
            // immersive mode, hiding both the status and navigation bars.
            if ((Build.VERSION.SDK_INT > 11) && (Build.VERSION.SDK_INT < 19)) {
                decorView.setSystemUiVisibility(View.GONE);
            } else if (Build.VERSION.SDK_INT >= 19) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.d("onPause state :" + mSuperPlayerView.getPlayerState());
        // Pausing is skipped in float mode so the floating window keeps playing after the activity
        // leaves the foreground.
        if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mSuperPlayerView.onPause();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSuperPlayerView != null) {
            mSuperPlayerView.release();
            if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
                mSuperPlayerView.resetPlayer();
            }
        }

        // Clearing the shared VideoDataMgr listener stops the singleton from calling back into
        // this destroyed activity.
        VideoDataMgr.getInstance().setGetVideoInfoListListener(null);
    }


    @Override
    public void onStartFullScreenPlay() {
        // Hides the title bar so the video can use the whole screen; onStopFullScreenPlay shows it
        // again.
        headLine.setVisibility(View.GONE);
        View decorView = getWindow().getDecorView();

        if ((Build.VERSION.SDK_INT > 11) && (Build.VERSION.SDK_INT < 19)) {
            decorView.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.d("wxl onConfigurationChanged");
        // Landscape adds the fullscreen and no-limits window flags, and portrait removes both, so
        // the window follows the orientation change.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(params);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    public void onStopFullScreenPlay() {
        headLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClickFloatCloseBtn() {
        mSuperPlayerView.resetPlayer();
        finish();
    }

    @Override
    public void onClickSmallReturnBtn() {
        // Resets the player and finishes the activity, the same result as the float close button.
        showFloatWindow();
    }

    private void showFloatWindow() {
        mSuperPlayerView.resetPlayer();
        finish();
    }

    @Override
    public void onStartFloatWindowPlay() {
        // Starts the launcher home screen, which sends this app to the background when the player
        // enters float mode.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    @Override
    protected void initEvent() {

    }
}
