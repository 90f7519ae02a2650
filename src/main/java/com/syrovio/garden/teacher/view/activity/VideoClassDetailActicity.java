package com.syrovio.garden.teacher.view.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.BaseCourseDetailEntity;
import com.syrovio.garden.teacher.model.entity.BaseCourseEntity;
import com.syrovio.garden.teacher.model.entity.BaseCoursePageEntity;
import com.syrovio.garden.teacher.model.entity.ChaptersEntity;
import com.syrovio.garden.teacher.model.entity.PayAliEntity;
import com.syrovio.garden.teacher.model.entity.PayWxEntity;
import com.syrovio.garden.teacher.model.entity.PayWxParamEntity;
import com.syrovio.garden.teacher.presenter.BaseCoursePresenter;
import com.syrovio.garden.teacher.presenter.CourseStudyStatePresenter;
import com.syrovio.garden.teacher.presenter.OrderAndPayPresenter;
import com.syrovio.garden.teacher.presenter.iview.IBaseCourseView;
import com.syrovio.garden.teacher.presenter.iview.ICourseStudyStateView;
import com.syrovio.garden.teacher.presenter.iview.IOrderAndPayView;
import com.syrovio.garden.teacher.txplayer.kit.SuperPlayerDef;
import com.syrovio.garden.teacher.txplayer.kit.SuperPlayerGlobalConfig;
import com.syrovio.garden.teacher.txplayer.kit.SuperPlayerModel;
import com.syrovio.garden.teacher.txplayer.kit.SuperPlayerVideoId;
import com.syrovio.garden.teacher.txplayer.kit.SuperPlayerView;
import com.syrovio.garden.teacher.txplayer.main.expand.model.VideoDataMgr;
import com.syrovio.garden.teacher.txplayer.main.expand.model.entity.VideoModel;
import com.syrovio.garden.teacher.util.DynamicPermission;
import com.syrovio.garden.teacher.util.FastClickUtil;
import com.syrovio.garden.teacher.util.GlideUtil;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.util.StringUtils;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.adapter.ChaptersListAdapter;
import com.syrovio.garden.teacher.view.adapter.ClassDetailRelativeAdapter;
import com.syrovio.garden.teacher.view.widget.CircleImageView;
import com.syrovio.garden.teacher.view.widget.NoScrollGridView;
import com.tencent.rtmp.TXLiveBase;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoClassDetailActicity extends BaseActivity implements IBaseCourseView, IOrderAndPayView, ICourseStudyStateView, SuperPlayerView.OnSuperPlayerViewCallback {
    private String TAG = "VideoClassDetailActicity";

    private TextView top_back_text;

    private RelativeLayout mIntroduceRl;
    private RelativeLayout mChaptersRl;
    private ImageView mIntroduceChooseLine;
    private ImageView mChaptersChooseLine;
    private TextView mIntroduceText;
    private TextView mChaptersText;

    ColorStateList hover_color;
    ColorStateList normal_color;
    private ScrollView mIntroduceScrollView;
    private View mPlayClassRl;
    private NoScrollGridView mRelativeClassGrid;
    private ClassDetailRelativeAdapter mRelativeClassAdapter;
    private List<BaseCourseEntity> mRelativeListData = new ArrayList<>();


    private ListView mChaptersListView;
    private ChaptersListAdapter mChaptersListAdapter;
    private List<ChaptersEntity> mChaptersListData = new ArrayList<>();


    private ImageView class_pic_image;
    private TextView class_info_text;
    private TextView organ_info_text;
    private TextView teacher_name_text;
    private TextView teacher_college_text;
    private TextView teacher_info_text;
    private TextView price_text;

    private CircleImageView teacher_image;
    private RelativeLayout pay_and_buy_layout;
    private Button pay_btn;

    private BaseCoursePresenter mBaseCoursePresenter;
    private OrderAndPayPresenter mOrderAndPayPresenter;

    private BaseCourseDetailEntity mCourseDetailData;
    private BaseCourseEntity mCourseData;

    private ChaptersEntity mCurPlayItem;
    private boolean currentFirstTab = true;
    private boolean isFree = false;
    private boolean mIsPlay;
    private DynamicPermission dynamicPermission;

    private CourseStudyStatePresenter mCourseStudyStatePresenter;


    //播放器相关操作
    private SuperPlayerView mSuperPlayerView;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_class_detail);
    }

    @Override
    protected void initView() {
        dynamicPermission = new DynamicPermission(this, new DynamicPermission.PassPermission() {
            @Override
            public void operation() {
            }
        });
        dynamicPermission.getPermissionStart();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mBaseCoursePresenter = new BaseCoursePresenter(this);
        mOrderAndPayPresenter = new OrderAndPayPresenter(this);
        mCourseData = (BaseCourseEntity) getIntent().getSerializableExtra("INTENT_COMMAN_DATA_KEY");
        mCourseData.setIsPay(1);
        Resources resources = getResources();
        hover_color = resources.getColorStateList(R.color.login_primary_color);
        normal_color = resources.getColorStateList(R.color.login_text_hint_color);
        mIntroduceRl = findViewById(R.id.introduce_rl);
        mChaptersRl = findViewById(R.id.chapters_rl);
        mIntroduceChooseLine = findViewById(R.id.introduce_choose_line);
        mChaptersChooseLine = findViewById(R.id.chapters_choose_line);
        mIntroduceText = findViewById(R.id.introduce_text);
        mChaptersText = findViewById(R.id.chapters_text);
        mRelativeClassGrid = findViewById(R.id.relative_class_gridView);

        mPlayClassRl = findViewById(R.id.class_image_card_view);
        top_back_text = findViewById(R.id.top_back_text);
        class_pic_image = findViewById(R.id.class_pic_image);
        class_info_text = findViewById(R.id.class_info_text);
        organ_info_text = findViewById(R.id.organ_info_text);
        teacher_name_text = findViewById(R.id.teacher_name_text);
        teacher_college_text = findViewById(R.id.teacher_college_text);
        teacher_info_text = findViewById(R.id.teacher_info_text);
        price_text = findViewById(R.id.price_text);
        teacher_image = findViewById(R.id.teacher_image);
        pay_and_buy_layout = (RelativeLayout) findViewById(R.id.pay_and_buy_layout);
        pay_btn = (Button) findViewById(R.id.pay_btn);

        mIntroduceScrollView = findViewById(R.id.introduce_scroll_view);
        mChaptersListView = findViewById(R.id.chapters_list_view);

        if (currentFirstTab) {
            mIntroduceChooseLine.setVisibility(View.VISIBLE);
            mChaptersChooseLine.setVisibility(View.INVISIBLE);
            mIntroduceText.setTextColor(hover_color);
            mChaptersText.setTextColor(normal_color);
            mIntroduceScrollView.setVisibility(View.VISIBLE);
            mChaptersListView.setVisibility(View.GONE);
        } else {
            mIntroduceChooseLine.setVisibility(View.INVISIBLE);
            mChaptersChooseLine.setVisibility(View.VISIBLE);
            mIntroduceText.setTextColor(normal_color);
            mChaptersText.setTextColor(hover_color);
            mIntroduceScrollView.setVisibility(View.GONE);
            mChaptersListView.setVisibility(View.VISIBLE);
        }

        if (null != mCourseData) {
            top_back_text.setText(mCourseData.getCourseName());
        }
        if (mCourseData != null ? mCourseData.getIsPay() == 1 : false) {
            pay_and_buy_layout.setVisibility(View.GONE);
        } else {
            pay_and_buy_layout.setVisibility(View.VISIBLE);
        }
        if (mCourseData != null ? mCourseData.getCoursePrice() > 0 : false) {
            isFree = false;
            pay_btn.setText(R.string.buy_now);
        } else {
            isFree = true;
            pay_btn.setText(R.string.buy_free_now);
        }

        mCourseStudyStatePresenter = new CourseStudyStatePresenter(this);


        mSuperPlayerView = findViewById(R.id.superVodPlayerView);
        mSuperPlayerView.setPlayerViewCallback(this);
        mSuperPlayerView.setVisibility(View.GONE);
        initVideoData();
    }

    public void playVideo(ChaptersEntity chaptersEntity, int pos) {
        mIsPlay = true;
        mSuperPlayerView.setVisibility(View.VISIBLE);
        mPlayClassRl.setVisibility(View.GONE);
        mCurPlayItem = chaptersEntity;
        for (int i = 0; i < mChaptersListData.size(); i++) {
            if (i == pos) {
                mChaptersListData.get(i).setPlaying(true);
            } else {
                mChaptersListData.get(i).setPlaying(false);
            }
        }
        mChaptersListAdapter.refreshData(mChaptersListData);
        playDefaultVideo();
    }

    public void stopVideo(ChaptersEntity chaptersEntity, int pos) {
        mIsPlay = false;
        mSuperPlayerView.setVisibility(View.GONE);
        mPlayClassRl.setVisibility(View.VISIBLE);
        if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mSuperPlayerView.resetPlayer();
        }
        mCurPlayItem = null;
        for (int i = 0; i < mChaptersListData.size(); i++) {
            mChaptersListData.get(i).setPlaying(false);
        }
        mChaptersListAdapter.refreshData(mChaptersListData);
    }

    @Override
    protected void obtainData() {
        initData(true);
    }

    private void initData(boolean isShowProgressDialog) {
        if (isShowProgressDialog) {
            showLoadingDialog();
        }
        if (mCourseData != null) {
            mBaseCoursePresenter.getCourseDetail(mCourseData.getCourseId());
        }
    }

    private void refreshData() {
        if (mCourseData != null) {
            mCourseData.setIsPay(1);
        }
        if (mCourseDetailData != null && mCourseDetailData.getCourseInfoDetail() != null) {
            mCourseDetailData.getCourseInfoDetail().setIsPay(1);
        }

        if (mCourseDetailData != null ? mCourseDetailData.getCourseInfoDetail() != null ? mCourseDetailData.getCourseInfoDetail().getIsPay() == 1 : false : false) {
            pay_and_buy_layout.setVisibility(View.GONE);
        } else {
            pay_and_buy_layout.setVisibility(View.VISIBLE);
        }
        if (mCourseDetailData != null ? mCourseDetailData.getCourseInfoDetail() != null ? mCourseDetailData.getCourseInfoDetail().getCoursePrice() > 0 : false : false) {
            isFree = false;
            if (mCourseDetailData.getCourseInfoDetail().getIsSellout() == 1) {
                pay_btn.setText(R.string.sellout);
            } else {
                pay_btn.setText(R.string.buy_now);
            }
        } else {
            isFree = true;
            pay_btn.setText(R.string.buy_free_now);
        }

        if (mCourseDetailData != null ? mCourseDetailData.getCourseInfoDetail() != null ? (!StringUtils.isEmpty(mCourseDetailData.getCourseInfoDetail().getCourseImageURL())) : false : false) {
            GlideUtil.displayImg(getContext(), mCourseDetailData.getCourseInfoDetail().getCourseImageURL(), class_pic_image, R.mipmap.default_course_bg);
        }
        if (mCourseDetailData != null ? mCourseDetailData.getCourseInfoDetail() != null ? (!StringUtils.isEmpty(mCourseDetailData.getCourseInfoDetail().getCourseIntroduction())) : false : false) {
            class_info_text.setText(mCourseDetailData.getCourseInfoDetail().getCourseIntroduction());
        } else {
            class_info_text.setText(R.string.unknown);
        }
        if (mCourseDetailData != null ? mCourseDetailData.getCourseInfoDetail() != null ? (!StringUtils.isEmpty(mCourseDetailData.getCourseInfoDetail().getCourseName())) : false : false) {
            top_back_text.setText(mCourseDetailData.getCourseInfoDetail().getCourseName());
        }
        if (mCourseDetailData != null ? mCourseDetailData.getCourseInfoDetail() != null ? (!StringUtils.isEmpty(mCourseDetailData.getCourseInfoDetail().getTeacherName())) : false : false) {
            teacher_name_text.setText(mCourseDetailData.getCourseInfoDetail().getTeacherName());
        } else {
            teacher_name_text.setText(R.string.unknown);
        }
        if (mCourseDetailData != null ? mCourseDetailData.getCourseInfoDetail() != null ? mCourseDetailData.getCourseInfoDetail().getCoursePrice() > 0 : false : false) {
            price_text.setText("￥" + mCourseDetailData.getCourseInfoDetail().getCoursePrice());
        } else {
            price_text.setText(R.string.free);
        }
        if (mCourseDetailData != null ? mCourseDetailData.getOrganizationInfo() != null ? (!StringUtils.isEmpty(mCourseDetailData.getOrganizationInfo().getDesc())) : false : false) {
            organ_info_text.setText(mCourseDetailData.getOrganizationInfo().getDesc());
        } else if (mCourseDetailData != null ? mCourseDetailData.getOrganizationInfo() != null ? (!StringUtils.isEmpty(mCourseDetailData.getOrganizationInfo().getName())) : false : false) {
            organ_info_text.setText(mCourseDetailData.getOrganizationInfo().getName());
        } else {
            organ_info_text.setText(R.string.unknown);
        }
        if (mCourseDetailData != null ? mCourseDetailData.getTeacherInfo() != null ? (!StringUtils.isEmpty(mCourseDetailData.getTeacherInfo().getDesc())) : false : false) {
            teacher_info_text.setText(mCourseDetailData.getTeacherInfo().getDesc());
        } else {
            teacher_info_text.setText(R.string.unknown);
        }
        if (mCourseDetailData != null ? mCourseDetailData.getTeacherInfo() != null ? (!StringUtils.isEmpty(mCourseDetailData.getTeacherInfo().getAvatarUrl())) : false : false) {
            GlideUtil.displayImg(getContext(), mCourseDetailData.getTeacherInfo().getAvatarUrl(), teacher_image, R.mipmap.teacher_test_pic);
        }
        if (mCourseDetailData != null ? mCourseDetailData.getTeacherInfo() != null ? (!StringUtils.isEmpty(mCourseDetailData.getTeacherInfo().getTeachingSubjectName())) : false : false) {
            teacher_college_text.setText(mCourseDetailData.getTeacherInfo().getTeachingSubjectName());
        } else {
            teacher_college_text.setText(R.string.unknown);
        }

        if (mCourseDetailData != null ? mCourseDetailData.getCourseChapterList() != null : false) {
            mChaptersListData = mCourseDetailData.getCourseChapterList();


            if (mCurPlayItem != null ? mCurPlayItem.getId() > 0 : false) {
                for (int i = 0; i < mChaptersListData.size(); i++) {
                    if (mCurPlayItem.getId() == mChaptersListData.get(i).getId()) {
                        mChaptersListData.get(i).setPlaying(true);
                    } else {
                        mChaptersListData.get(i).setPlaying(false);
                    }
                }
            }
            mChaptersListAdapter = new ChaptersListAdapter(this, mChaptersListData, mCourseDetailData.getCourseInfoDetail().getIsPay(), isFree);
            mChaptersListView.setAdapter(mChaptersListAdapter);
        }
    }

    private void refreshTabView() {
        if (currentFirstTab) {
            mIntroduceChooseLine.setVisibility(View.VISIBLE);
            mChaptersChooseLine.setVisibility(View.INVISIBLE);
            mIntroduceText.setTextColor(hover_color);
            mChaptersText.setTextColor(normal_color);
            mIntroduceScrollView.setVisibility(View.VISIBLE);
            mChaptersListView.setVisibility(View.GONE);
        } else {
            mIntroduceChooseLine.setVisibility(View.INVISIBLE);
            mChaptersChooseLine.setVisibility(View.VISIBLE);
            mIntroduceText.setTextColor(normal_color);
            mChaptersText.setTextColor(hover_color);
            mIntroduceScrollView.setVisibility(View.GONE);
            mChaptersListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initEvent() {
        mIntroduceRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                if (!currentFirstTab) {
                    currentFirstTab = true;
                    refreshTabView();
                }
            }
        });

        mChaptersRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                if (currentFirstTab) {
                    currentFirstTab = false;
                    refreshTabView();
                }
            }
        });
        findViewById(R.id.top_back_tl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                onBackPressed();
            }
        });
        findViewById(R.id.pay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                if (mCourseDetailData != null ? mCourseDetailData.getCourseInfoDetail() != null ? mCourseDetailData.getCourseInfoDetail().getCoursePrice() > 0 : false : false) {
                    if (mCourseDetailData.getCourseInfoDetail().getIsSellout() == 1) {
                        ToastUtil.show(R.string.sellout_info);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), CoursePayActicity.class);
                        intent.putExtra("INTENT_COMMAN_DATA_KEY", mCourseDetailData);
                        startActivityForResult(intent, 10090);
                    }

                } else {
                    showLoadingDialog();
                    mOrderAndPayPresenter.addCourseByFree(new Integer(mCourseData.getCourseId()));
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10090 && resultCode == 10090) {
            showLoadingDialog();
            mRefreshHandler.sendEmptyMessage(1);
        } else if (requestCode == 10099) {
            showLoadingDialog();
            mRefreshHandler.sendEmptyMessage(1);
        } else if (requestCode == 10034) {
            dynamicPermission.getPermissionStart();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private Handler mRefreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intent intent = new Intent();
            switch (msg.what) {
                case 1: {
                    mBaseCoursePresenter.getCourseDetail(mCourseData.getCourseId());
                    break;
                }
            }
        }
    };

    @Override
    public void getCourseCommonListSuccess(BaseCoursePageEntity list, boolean isRefresh) {

    }

    @Override
    public void getCourseCommonListFail(int stateCode, String desc) {

    }

    @Override
    public void getCourseMineListSuccess(BaseCoursePageEntity list, boolean isRefresh) {

    }

    @Override
    public void getCourseMineListFail(int stateCode, String desc) {

    }

    @Override
    public void getCourseDetailSuccess(BaseCourseDetailEntity list) {
        dismissLoadingDialog();
        mCourseDetailData = list;
        refreshData();
    }

    @Override
    public void getCourseDetailFail(int stateCode, String desc) {
        dismissLoadingDialog();
        refreshData();
    }

    @Override
    public void buyCourseOrOpernByWxSuccess(PayWxEntity result, int fromType) {

    }

    @Override
    public void buyCourseOrOpernSuccess(PayAliEntity entity, int fromType) {

    }

    @Override
    public void buyCourseOrOpernFail(int stateCode, String desc) {

    }

    @Override
    public void addCourseByFreeSuccess(String result) {
        dismissLoadingDialog();
        if (mCourseData != null) {
            mCourseData.setIsPay(1);
        }
        if (mCourseDetailData != null && mCourseDetailData.getCourseInfoDetail() != null) {
            mCourseDetailData.getCourseInfoDetail().setIsPay(1);
        }
        refreshData();
    }

    @Override
    public void addCourseByFreeFail(int stateCode, String desc) {
        dismissLoadingDialog();
        ToastUtil.show(desc);
    }

    @Override
    public void cancelOrderSuccess(String result) {

    }

    @Override
    public void cancelOrderFail(int stateCode, String desc) {

    }

    @Override
    public void repayOrderSuccess(String result) {

    }

    @Override
    public void repayWxOrderSuccess(PayWxParamEntity result) {

    }

    @Override
    public void repayOrderFail(int stateCode, String desc) {

    }

    @Override
    public void onBackPressed() {
        if (mIsPlay) {
            mIsPlay = false;
            mSuperPlayerView.setVisibility(View.GONE);
            mPlayClassRl.setVisibility(View.VISIBLE);
            if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
                mSuperPlayerView.onPause();
            }
            for (int i = 0; i < mChaptersListData.size(); i++) {
                mChaptersListData.get(i).setPlaying(false);
            }
            mChaptersListAdapter.refreshData(mChaptersListData);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void updateStudyStateSuccess(String result) {

    }

    @Override
    public void updateStudyStateFail(int stateCode, String desc) {

    }

    public void updateStudyState(int state) {
        if (mCurPlayItem != null ? mCurPlayItem.getId() > 0 : false) {
            mCourseStudyStatePresenter.setCourseStudyState(mCurPlayItem.getCourseId(),mCurPlayItem.getId(),state);
        }
    }


    public long getStudyProgress() {
        return 0;
    }

    public long getStudyTotal() {
        return 0;
    }

    public void updateStudyProgress(long studyProgress, long studyTotal) {
        if (mCurPlayItem != null ? mCurPlayItem.getId() > 0 : false) {
            PreferenceUtil.putLong(getContext(), mCurPlayItem.getCourseId() + mCurPlayItem.getId() + "current", studyProgress);
            PreferenceUtil.putLong(getContext(), mCurPlayItem.getCourseId() + mCurPlayItem.getId() + "duration", studyTotal);
        }
    }

    private void initVideoData() {
        initSuperVodGlobalSetting();
        TXLiveBase.setAppID("YOUR_TX_APP_ID");
    }

    private void playDefaultVideo() {
        VideoModel playerModel = new VideoModel();
        playerModel.videoURL = mCurPlayItem.getVideoUrl();
        playerModel.title = mCurPlayItem.getChapterName();
        playVideoModel(playerModel);
    }

    private void initSuperVodGlobalSetting() {
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        // 开启悬浮窗播放
        prefs.enableFloatWindow = true;
        // 设置悬浮窗的初始位置和宽高
        SuperPlayerGlobalConfig.TXRect rect = new SuperPlayerGlobalConfig.TXRect();
        rect.x = 0;
        rect.y = 0;
        rect.width = 810;
        rect.height = 540;
        prefs.floatViewRect = rect;

        // 播放器缓存大小
        prefs.maxCacheItem = 5;

        // 设置硬件加速
        prefs.enableHWAcceleration = true;
        // 设置渲染方式
        prefs.renderMode = 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
            Log.i(TAG, "onResume state :" + mSuperPlayerView.getPlayerState());
            if (mIsPlay) {
                mSuperPlayerView.onResume();
            }
            if (mSuperPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT) {
                mSuperPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            }
        }

        if (mSuperPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            View decorView = getWindow().getDecorView();
            if (decorView == null) {
                return;
            }
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
                decorView.setSystemUiVisibility(View.GONE);
            } else if (Build.VERSION.SDK_INT >= 19) {
                //for new api versions.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "onPause state :" + mSuperPlayerView.getPlayerState());
        if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mSuperPlayerView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        mSuperPlayerView.release();
        if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mSuperPlayerView.resetPlayer();
        }
        VideoDataMgr.getInstance().setGetVideoInfoListListener(null);
    }

    private void playVideoModel(VideoModel model) {
        SuperPlayerModel playerModel = new SuperPlayerModel();

        playerModel.appId = model.appid;

        if (!TextUtils.isEmpty(model.videoURL)) {
            if (isSuperPlayerVideo(model)) {
                playSuperPlayerVideo(model);
                return;
            } else {
                playerModel.title = model.title;
                playerModel.url = model.videoURL;
                //播放多码率视频
                playerModel.multiURLs = new ArrayList<>();
                if (model.multiVideoURLs != null) {
                    for (VideoModel.VideoPlayerURL videoPlayerURL : model.multiVideoURLs) {
                        playerModel.multiURLs.add(new SuperPlayerModel.SuperPlayerURL(videoPlayerURL.url, videoPlayerURL.title));
                    }
                }
            }
        } else if (!TextUtils.isEmpty(model.fileid)) {
            playerModel.videoId = new SuperPlayerVideoId();
            playerModel.videoId.fileId = model.fileid;
        }

        mSuperPlayerView.playWithModel(playerModel);
    }

    private boolean playSuperPlayerVideo(VideoModel model) {
        boolean ret = true;
        SuperPlayerModel playerModel = new SuperPlayerModel();

        String url = model.videoURL;
        String appIdStr = getValueByName(url, "appId");
        try {
            if (appIdStr.equals("")) {
                appIdStr = "0";
            }

            playerModel.appId = Integer.valueOf(appIdStr);
            SuperPlayerVideoId videoId = new SuperPlayerVideoId();
            videoId.fileId = getValueByName(url, "fileId");
            videoId.pSign = getValueByName(url, "psign");
            playerModel.videoId = videoId;

            mSuperPlayerView.playWithModel(playerModel);

        } catch (Exception e) {
            ret = false;
            ToastUtil.show(R.string.superplayer_scancode_tip);
        }
        return ret;
    }

    private void showFloatWindow() {
        mSuperPlayerView.resetPlayer();
        finish();
    }

    private boolean isSuperPlayerVideo(VideoModel model) {
        String scheme = "txsuperplayer://";
        String uri = model.videoURL;

        return uri.startsWith(scheme + "play_vod");
    }

    private String getValueByName(String url, String key) {
        String result = "";
        String[] temp1 = url.substring(url.indexOf("?") + 1).split("&");
        for (String temp : temp1) {
            if (temp.startsWith(key + "=")) {
                result = temp.replace(key + "=", "");
                break;
            }
        }
        return result;
    }

    @Override
    public void onStartFullScreenPlay() {
        findViewById(R.id.top_bar).setVisibility(View.GONE);
        pay_and_buy_layout.setVisibility(View.GONE);
    }

    @Override
    public void onStopFullScreenPlay() {
        findViewById(R.id.top_bar).setVisibility(View.VISIBLE);
        if (mCourseDetailData != null ? mCourseDetailData.getCourseInfoDetail() != null ? mCourseDetailData.getCourseInfoDetail().getIsPay() == 1 : false : false) {
            pay_and_buy_layout.setVisibility(View.GONE);
        } else {
            pay_and_buy_layout.setVisibility(View.VISIBLE);
        }
        if (mCourseDetailData != null ? mCourseDetailData.getCourseInfoDetail() != null ? mCourseDetailData.getCourseInfoDetail().getCoursePrice() > 0 : false : false) {
            isFree = false;
            if (mCourseDetailData.getCourseInfoDetail().getIsSellout() == 1) {
                pay_btn.setText(R.string.sellout);
            } else {
                pay_btn.setText(R.string.buy_now);
            }
        } else {
            isFree = true;
            pay_btn.setText(R.string.buy_free_now);
        }
    }

    @Override
    public void onClickFloatCloseBtn() {
        mSuperPlayerView.resetPlayer();
        finish();
    }

    @Override
    public void onClickSmallReturnBtn() {
        showFloatWindow();
    }

    @Override
    public void onStartFloatWindowPlay() {

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        dynamicPermission.permissionRequestOperation(requestCode, permissions, grantResults);
    }

    public void gotoHomeworkActivity(Intent intent) {
        startActivityForResult(intent, 10099);
    }
}
