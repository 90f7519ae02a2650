package com.syrovio.garden.teacher.tikshow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.tikshow.bean.VideoBean;
import com.syrovio.garden.teacher.tikshow.view.ControllerView;

import java.util.List;

/**
 * 短视频列表：每条一整屏，有封面、播放按钮、触摸层和操作层；视频由 ShowFragment 共用的 VideoView 放进当前条目
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    private Context mContext;
    private List<VideoBean> mList;

    public VideoAdapter(Context context, List<VideoBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tikshow_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.ivCover.setVisibility(View.VISIBLE);
        holder.ivPlay.setVisibility(View.GONE);
        holder.controllerView.setVideoData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCover;
        ImageView ivPlay;
        ControllerView controllerView;

        ViewHolder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_cover);
            ivPlay = itemView.findViewById(R.id.iv_play);
            controllerView = itemView.findViewById(R.id.controller);
        }
    }
}
