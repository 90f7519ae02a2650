/*
 * Shows the details of one teaching material and plays its video in an embedded player. initView
 * fills the text views from two serializable intent extras. initVideoData shows the start icon and
 * writes the player's global settings, and a tap on that icon builds a player model from the
 * file's path and title. mIsPlay, set when playback starts, decides whether back pauses or leaves
 * and whether onResume resumes a paused player. Full-screen callbacks from the player hide the
 * surrounding layout, and its float callbacks either send the app to the home screen or reset the
 * player and finish.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.TeachMaterialCatalogueEntity;
import com.syrovio.garden.teacher.txplayer.kit.SuperPlayerDef;
import com.syrovio.garden.teacher.txplayer.kit.SuperPlayerGlobalConfig;
import com.syrovio.garden.teacher.txplayer.kit.SuperPlayerModel;
import com.syrovio.garden.teacher.txplayer.kit.SuperPlayerVideoId;
import com.syrovio.garden.teacher.txplayer.kit.SuperPlayerView;
import com.syrovio.garden.teacher.txplayer.main.expand.model.VideoDataMgr;
import com.syrovio.garden.teacher.txplayer.main.expand.model.entity.VideoModel;
import com.syrovio.garden.teacher.util.DynamicPermission;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.tencent.rtmp.TXLiveBase;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

/**
 * 视频播放
 */
public class VideoPlayActivity extends BaseActivity implements SuperPlayerView.OnSuperPlayerViewCallback {
    @BindView(R.id.play_video_playerView)
    SuperPlayerView mSuperPlayerView;
    @BindView(R.id.play_video_start_icon)
    ImageView startIcon;
    @BindView(R.id.play_menu_line) AutoLinearLayout menuLine;
    @BindView(R.id.video_play_content_line) AutoLinearLayout contentLine;
    @BindView(R.id.video_play_name_tv) TextView nameTv;
    @BindView(R.id.video_play_title_tv) TextView titleTv;
    @BindView(R.id.video_play_label_tv) TextView labelTv;
    @BindView(R.id.video_play_format_tv)
    TextView formatTv;
    @BindView(R.id.video_play_author_tv)
    TextView authorTv;
    @BindView(R.id.video_play_music_type_tv)
    TextView musicTypeTv;
    @BindView(R.id.video_play_study_tv)
    TextView gxqNumTv;

    private int current = 120;

    /**
     * True from the first tap on the start icon until the next back press; while it is true, back
     * pauses instead of leaving and onResume restarts a paused player.
     */
    private boolean mIsPlay;

    private DynamicPermission dynamicPermission;

    private TeachMaterialCatalogueEntity.FileListDTO fileListDTO;
    private TeachMaterialCatalogueEntity loadedMaterial;

    private String m3u8 = "http://vod.example/playlist_eof.m3u8";

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_video_play);
    }

    @Override
    protected void initView() {
        initTitleView(R.string.teach_material_details);

        dynamicPermission = new DynamicPermission(mContext, () -> {
        });
        dynamicPermission.getPermissionStart();

        // Both extras are required: each is read without a null check and dereferenced just below,
        // and the casts fail if a different type was stored under "details" or "info".
        fileListDTO = (TeachMaterialCatalogueEntity.FileListDTO) getIntent().getSerializableExtra("details");
        loadedMaterial = (TeachMaterialCatalogueEntity) getIntent().getSerializableExtra("info");

        // The file name goes to the heading, and the other labels come from the material itself,
        // with the interest count shown as a number followed by a suffix.
        nameTv.setText(fileListDTO.getFileName());
        titleTv.setText(loadedMaterial.getName());
        labelTv.setText(loadedMaterial.getDataTypeName());
        formatTv.setText("格式： " + loadedMaterial.getDataStyleName());
        authorTv.setText("作者: " + loadedMaterial.getAuthor());
        musicTypeTv.setText("乐器: " + loadedMaterial.getCatalogName());
        gxqNumTv.setText(loadedMaterial.getInterestedPeople() + "人感兴趣");

    }

    @Override
    public void obtainData() {
        initVideoData();

        // Registers this activity for the full-screen, float-window and close callbacks that are
        // handled further down.
        mSuperPlayerView.setPlayerViewCallback(this);
    }

    @Override
    protected void initEvent() {
    }

    @OnClick({R.id.play_video_start_icon})
    public void onClick(View view) {
        // Only the start icon is bound to this handler, so any other id does nothing.
        if (view.getId() == R.id.play_video_start_icon) { // 播放当前资料的视频
            playDefaultVideo();
        }
    }

    private void fullScreen() { //设置沉浸式
        // API 21 and above lay content under a transparent status bar, API 19 and 20 use the
        // translucent status flag instead, and older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
                Window window = getWindow();
                View decorView = window.getDecorView();
                //两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {//4.4
                Window window = getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    /**
     * 初始化视频数据
     */
    private void initVideoData() {
        // The start icon stays visible until the first tap, which hides it and begins playback.
        startIcon.setVisibility(View.VISIBLE);

        initSuperVodGlobalSetting();

        // 设置点播 APPID
        TXLiveBase.setAppID("YOUR_TX_APP_ID");
    }

    /***
     * 超级播放器全局配置
     ***/
    private void initSuperVodGlobalSetting() {
        // The settings are written onto the config object returned by getInstance, not onto this
        // activity's player view.
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        prefs.enableFloatWindow = true; // 小窗口播放
        SuperPlayerGlobalConfig.TXRect rect = new SuperPlayerGlobalConfig.TXRect();
        rect.x = 0;
        rect.y = 0;
        // The float window is 810 wide and 540 high and is anchored at the origin, which gives a
        // 3:2 frame.
        rect.width = 810;
        rect.height = 540;
        prefs.floatViewRect = rect; // 悬浮框位置
        prefs.maxCacheItem = 5; // 缓存个数
        prefs.enableHWAcceleration = true; // 启动硬件加速
        prefs.renderMode = 1;
    }

    /*****
     * 点播播放
     *****/
    private void playDefaultVideo() {
        startIcon.setVisibility(View.GONE);
        mIsPlay = true;

        VideoModel model = new VideoModel();
        // Only the URL and the title are filled in, so playVideoModel takes its URL branch
        // whenever the path is non-empty.
        model.videoURL = fileListDTO.getAbsolutePath();
        model.title = fileListDTO.getFileName();

        playVideoModel(model);
    }

    /*********
     * 是否为超级播放器协议的地址
     ********/
    private boolean isSuperPlayerVideo(VideoModel videoModel) {
        // This runs only after playVideoModel has checked that videoURL is non-empty, so the value
        // is non-null here.
        return videoModel.videoURL.startsWith("txsuperplayer://play_vod");
    }

    private void playVideoModel(VideoModel videoModel) {
        SuperPlayerModel model = new SuperPlayerModel();
        model.appId = videoModel.appid; // 配置 appid

        // There are three cases. A txsuperplayer URL is handed off whole, any other non-empty URL
        // is played directly with its bitrate variants, and an empty URL with a fileid plays by
        // file id. With neither, the model carries only appId.
        if (!TextUtils.isEmpty(videoModel.videoURL)) {
            // 播放超级播放器中的视频( 读取视频信息：appId、fileId、pSign )
            if (isSuperPlayerVideo(videoModel)) {
                playSuperPlayerVideo(videoModel);
                // Returning here stops the partly built model from also being played.
                return;
            }

            model.title = videoModel.title;
            model.url = videoModel.videoURL;  // 播放远程视频

            // An empty list, not null, is passed when the source has no bitrate variants.
            model.multiURLs = new ArrayList<>(); // 多码率地址
            if (null != videoModel.multiVideoURLs) { // 读取多码率地址
                for (VideoModel.VideoPlayerURL playerURL : videoModel.multiVideoURLs) {
                    model.multiURLs.add(new SuperPlayerModel.SuperPlayerURL(playerURL.url, playerURL.title));
                }
            }
        } else if (!TextUtils.isEmpty(videoModel.fileid)) {
            model.videoId = new SuperPlayerVideoId(); // 用fileid造一个videoid
            model.videoId.fileId = videoModel.fileid;
        }

        mSuperPlayerView.playWithModel(model);
    }

    /**
     * 从 url 的查询参数中取出指定名称的值，没有则返回空串
     */
    private String getValueByName(String url, String name) {
        // Everything after the first '?' is split on '&'; if there is no '?', indexOf gives -1 and
        // the whole URL is scanned. For example, "x?a=1&appId=12" with name "appId" gives the
        // pieces "a=1" and "appId=12", and the result is "12".
        String[] item = url.substring(url.indexOf("?") + 1).split("&");
        for (String str : item) {
            // Appending '=' stops "fileId" from matching a longer key such as "fileIdx". Matching
            // is case-sensitive, and the first match wins.
            if (str.startsWith(name + "=")) {
                return str.replace(name + "=", "");
            }
        }
        return "";
    }

    /***
     * 播放超级播放器视频
     * **/
    private boolean playSuperPlayerVideo(VideoModel videoModel) {
        SuperPlayerModel model = new SuperPlayerModel();

        String mSuperPlayerVideoId = videoModel.videoURL;


        String appid = getValueByName(mSuperPlayerVideoId, "appId");
        try {
            // A missing appId becomes 0. A non-numeric one throws NumberFormatException, which is
            // caught below, so playWithModel is skipped and a toast is shown instead.
            model.appId = (appid.equals("") ? 0 : Integer.valueOf(appid));

            SuperPlayerVideoId id = new SuperPlayerVideoId();
            id.fileId = getValueByName(mSuperPlayerVideoId, "fileId");
            // The keys read are "appId", "fileId" and lowercase "psign"; an absent key gives an
            // empty string rather than null.
            id.pSign = getValueByName(mSuperPlayerVideoId, "psign");

            model.videoId = id;

            mSuperPlayerView.playWithModel(model);
        } catch (Exception e) {
            ToastUtil.show(R.string.superplayer_scancode_tip);
            return false;
        }
        return true;
    }

    /*********
     * 非全屏和全屏的监听事件
     *****/
    @Override
    public void onStartFullScreenPlay() {
        screenPlayStu(View.GONE);
    }

    private void screenPlayStu(int stu) {
        // This is called with GONE when full screen starts and with VISIBLE when it stops, so
        // headLine, the menu row, the content row and the name are hidden only while the player
        // fills the screen.
        headLine.setVisibility(stu);
        menuLine.setVisibility(stu);
        contentLine.setVisibility(stu);

        nameTv.setVisibility(stu);
    }

    @Override
    public void onStopFullScreenPlay() {
        screenPlayStu(View.VISIBLE);
    }

    /**
     * 悬浮窗模式下，关闭播放窗口的事件
     */
    @Override
    public void onClickFloatCloseBtn() {
        mSuperPlayerView.resetPlayer(); //关闭播放视频
        finish(); // 关闭activity
    }

    @Override
    public void onClickSmallReturnBtn() {
        // This goes through showFloatWindow, which resets the player and finishes the activity,
        // the same steps as the float close button.
        showFloatWindow();
    }

    @Override
    public void onStartFloatWindowPlay() {
        // Starting the home activity in a new task sends the app to the background when float
        // playback starts.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    private void showFloatWindow() {
        mSuperPlayerView.resetPlayer(); //关闭播放视频
        finish(); // 关闭activity
    }

    /**
     * 横竖屏切换时调整全屏相关的窗口标志
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.d("wxl onConfigurationChanged");
        // The orientation is read from the resources rather than from newConfig. Landscape adds
        // the full-screen and no-limits flags, portrait clears both, and any other orientation
        // leaves the window as it is.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attr);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSuperPlayerView != null) {
            // The player is always released. A player in float mode is not reset, while a player
            // in any other mode is also reset.
            mSuperPlayerView.release();
            if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
                mSuperPlayerView.resetPlayer();
            }
        }
        // Clears the video-info listener on the VideoDataMgr instance as the activity is
        // destroyed.
        VideoDataMgr.getInstance().setGetVideoInfoListListener(null);
    }

    @Override
    public void onBackPressed() {
        // The first back during playback only pauses the player and brings back the start icon. A
        // second back, with mIsPlay now false, leaves normally. A floating player is not paused.
        if (mIsPlay) {
            mIsPlay = false;
            startIcon.setVisibility(View.VISIBLE);
            if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
                mSuperPlayerView.onPause();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A player in float mode is left running here; a player in any other mode is paused along
        // with the activity.
        if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mSuperPlayerView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A paused player is resumed only while playback is marked as playing. If it was floating,
        // it is also switched back into the window.
        if (mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
            if (mIsPlay) {
                mSuperPlayerView.onResume();
            }
            if (mSuperPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT) {
                mSuperPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            }
        }

        // 防止全屏模式虚拟按键突现
        if (mSuperPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            View decorView = this.getWindow().getDecorView();
            if (decorView == null) return;
            // API 12 to 18 get a single legacy flag, while 19 and above hide the navigation and
            // status bars together with the sticky immersive flag.
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
                decorView.setSystemUiVisibility(8);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // 0x00001000: SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | 0x00001000);
            }
        }
    }

}
