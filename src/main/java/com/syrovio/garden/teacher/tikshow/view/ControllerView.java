package com.syrovio.garden.teacher.tikshow.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.tikshow.bean.VideoBean;
import com.syrovio.garden.teacher.tikshow.utils.OnVideoControllerListener;

/**
 * 视频条目上的操作层：头像、点赞、评论、分享和视频文案，点击交给 OnVideoControllerListener；
 * 点赞在这里切换：已赞的数字标红，再点取消
 */
public class ControllerView extends RelativeLayout implements View.OnClickListener {

    private TextView tvContent;
    private TextView tvLikeCount;
    private TextView tvCommentCount;
    private TextView tvShareCount;
    private OnVideoControllerListener listener;
    private VideoBean videoData;

    public ControllerView(Context context) {
        this(context, null);
    }

    public ControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_controller, this);
        tvContent = findViewById(R.id.controller_content);
        tvLikeCount = findViewById(R.id.controller_like);
        tvCommentCount = findViewById(R.id.controller_comment);
        tvShareCount = findViewById(R.id.controller_share);
        findViewById(R.id.controller_head).setOnClickListener(this);
        tvLikeCount.setOnClickListener(this);
        tvCommentCount.setOnClickListener(this);
        tvShareCount.setOnClickListener(this);
    }

    public void setVideoData(VideoBean videoData) {
        this.videoData = videoData;
        tvContent.setText(videoData.getContent());
        showLike();
        tvCommentCount.setText("评论 " + videoData.getCommentCount());
        tvShareCount.setText("分享 " + videoData.getShareCount());
    }

    private void showLike() {
        tvLikeCount.setText("赞 " + videoData.getLikeCount());
        tvLikeCount.setTextColor(videoData.isLiked() ? Color.RED : Color.WHITE);
    }

    public void setListener(OnVideoControllerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.controller_like) {
            videoData.setLiked(!videoData.isLiked());
            videoData.setLikeCount(videoData.getLikeCount() + (videoData.isLiked() ? 1 : -1));
            showLike();
        }
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.controller_head) {
            listener.onHeadClick();
        } else if (id == R.id.controller_like) {
            listener.onLikeClick();
        } else if (id == R.id.controller_comment) {
            listener.onCommentClick();
        } else if (id == R.id.controller_share) {
            listener.onShareClick();
        }
    }
}
