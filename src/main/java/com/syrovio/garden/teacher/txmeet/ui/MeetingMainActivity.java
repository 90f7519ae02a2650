package com.syrovio.garden.teacher.txmeet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.txmeet.boardview.Board;
import com.syrovio.garden.teacher.txmeet.model.TRTCMeeting;
import com.syrovio.garden.teacher.txtrtclive.model.impl.base.TRTCLogger;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 会议课堂：进入 room_id 对应的会议，显示白板（chapter_id 的课件），按 open_camera / open_audio 打开摄像头和麦克风。
 * 点“下课”或返回离开课堂；到了 end_time 再加 end_time_out_time 分钟的延时，课堂自动结束。
 * 课件和背景音乐从白板工具菜单（MyTICMenuDialog）选择。
 */
public class MeetingMainActivity extends AppCompatActivity {

    private static final String TAG = "MeetingMainActivity";

    /**
     * 背景音乐在音效管理器里的 id
     */
    private static final int BGM_ID = 1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TRTCMeeting mTRTCMeeting;
    private View mBgmBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_main);
        final Intent intent = getIntent();
        int roomId = intent.getIntExtra("room_id", 0);

        ((TextView) findViewById(R.id.meeting_title_tv)).setText(intent.getStringExtra("course_name"));
        mBgmBar = findViewById(R.id.meeting_bgm_bar);
        findViewById(R.id.meeting_board_tool_btn).setOnClickListener(v -> Board.getInstance().showSetting(this));
        findViewById(R.id.meeting_exit_btn).setOnClickListener(v -> finish());

        Board.getInstance().init(this);
        Board.getInstance().initBoard(findViewById(R.id.meeting_board_container), roomId, intent.getStringExtra("chapter_id"));

        final TXCloudVideoView localVideo = findViewById(R.id.meeting_local_video);
        final boolean openCamera = intent.getBooleanExtra("open_camera", true);
        localVideo.setVisibility(openCamera ? View.VISIBLE : View.GONE);
        mTRTCMeeting = TRTCMeeting.sharedInstance(this);
        mTRTCMeeting.createMeeting(roomId, (code, msg) -> {
            if (code != 0) {
                ToastUtil.show("进入课堂失败：" + msg);
                finish();
                return;
            }
            if (openCamera) {
                mTRTCMeeting.startCameraPreview(true, localVideo);
            }
            if (intent.getBooleanExtra("open_audio", true)) {
                mTRTCMeeting.startMicrophone(intent.getIntExtra("audio_quality", 3));
            }
        });

        // end_time 是下课时间（毫秒），end_time_out_time 是允许延时的分钟数
        long classEnd = Long.parseLong(intent.getStringExtra("end_time"))
                + Long.parseLong(intent.getStringExtra("end_time_out_time")) * 60 * 1000;
        mHandler.postDelayed(() -> {
            ToastUtil.show("已过下课时间，课堂结束");
            finish();
        }, classEnd - System.currentTimeMillis());
    }

    /**
     * 播放背景音乐，学生端同时听到
     */
    public void handleBGM(String url) {
        TXAudioEffectManager.AudioMusicParam param = new TXAudioEffectManager.AudioMusicParam(BGM_ID, url);
        param.publish = true;
        mTRTCMeeting.getAudioEffectManager().startPlayMusic(param);
    }

    /**
     * 显示或隐藏“背景音乐播放中”
     */
    public void showMusControl(boolean isPlay) {
        mBgmBar.setVisibility(isPlay ? View.VISIBLE : View.GONE);
    }

    /**
     * 停止背景音乐
     */
    public void reset() {
        mTRTCMeeting.getAudioEffectManager().stopPlayMusic(BGM_ID);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        reset();
        Board.getInstance().onDestroyBoard();
        mTRTCMeeting.destroyMeeting((code, msg) -> TRTCLogger.i(TAG, "destroy meeting: " + code + " " + msg));
        super.onDestroy();
    }
}
