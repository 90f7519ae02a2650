package com.syrovio.garden.teacher.txtrtclive.ui.anchor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.txtrtclive.model.TRTCLiveRoom;
import com.syrovio.garden.teacher.txtrtclive.model.TRTCLiveRoomDef;
import com.syrovio.garden.teacher.txtrtclive.model.impl.base.TRTCLogger;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 老师开直播：打开前置摄像头预览，以 room_name / room_picture 建 room_id 的直播间后推流。
 * 点“结束直播”或返回离开直播间；到了 end_time 再加 end_time_out_time 分钟的延时，直播自动结束。
 */
public class TCCameraAnchorActivity extends AppCompatActivity {

    private static final String TAG = "TCCameraAnchorActivity";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TRTCLiveRoom mLiveRoom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_anchor);
        Intent intent = getIntent();

        ((TextView) findViewById(R.id.anchor_room_name_tv)).setText(intent.getStringExtra("room_name"));
        findViewById(R.id.anchor_close_btn).setOnClickListener(v -> finish());

        TXCloudVideoView videoView = findViewById(R.id.anchor_video_view);
        mLiveRoom = TRTCLiveRoom.sharedInstance(this);
        mLiveRoom.startCameraPreview(true, videoView);
        TRTCLiveRoomDef.TRTCCreateRoomParam param = new TRTCLiveRoomDef.TRTCCreateRoomParam();
        param.roomName = intent.getStringExtra("room_name");
        param.coverUrl = intent.getStringExtra("room_picture");
        mLiveRoom.createRoom(intent.getIntExtra("room_id", 0), param, (code, msg) -> {
            if (code != 0) {
                ToastUtil.show("开播失败：" + msg);
                finish();
                return;
            }
            mLiveRoom.startPublish();
        });

        // end_time 是下课时间（毫秒），end_time_out_time 是允许延时的分钟数
        long classEnd = Long.parseLong(intent.getStringExtra("end_time"))
                + Long.parseLong(intent.getStringExtra("end_time_out_time")) * 60 * 1000;
        mHandler.postDelayed(() -> {
            ToastUtil.show("已过下课时间，直播结束");
            finish();
        }, classEnd - System.currentTimeMillis());
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        mLiveRoom.exitRoom((code, msg) -> TRTCLogger.i(TAG, "exit room: " + code + " " + msg));
        super.onDestroy();
    }
}
