/*
 * Feeds a RecyclerView one item_commit_task cell per entry of a submitted-media list. setData
 * keeps the caller's list itself and redraws; onBindViewHolder picks a preview from each entry's
 * path, shows its creation time and wires a tap on the preview to the click listener with the row
 * position. A listener must be set before any tap, because the handler calls it with no null
 * check.
 */
package com.syrovio.garden.teacher.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.TaskReviewEntity;
import com.syrovio.garden.teacher.util.GlideUtil;

import java.util.List;

public class TaskCommitAdapter extends RecyclerView.Adapter<TaskCommitAdapter.ViewHolder> {

    private Context mContext;
    private List<TaskReviewEntity.MyCourseTaskVideosDTO> mList;


    public List<TaskReviewEntity.MyCourseTaskVideosDTO> getData() {
        return mList;
    }

    public void setData(List<TaskReviewEntity.MyCourseTaskVideosDTO> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }
    public TaskCommitAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public TaskCommitAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_commit_task, parent, false);
        return new TaskCommitAdapter.ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same value, so all cells share one type, and
        // onCreateViewHolder ignores viewType anyway.
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null entry still gets the click handler, but it keeps the image and time its recycled
        // holder last showed. A null path clears the preview.
        if (mList.get(position) != null){
            if (mList.get(position).getPath()!=null){
                // The match is a substring test, not an extension check: any path containing "mp4"
                // anywhere, such as "clips/mp4/a.jpg", is treated as video and gets a cover frame
                // plus the play icon.
                if (mList.get(position).getPath().contains("mp4")){
                    GlideUtil.loadCover(holder.imageView, mList.get(position).getPath(), mContext);
                    holder.playIcon.setVisibility(View.VISIBLE);
                } else if (mList.get(position).getPath().contains("m4a")||mList.get(position).getPath().contains("mp3")){
                    // Audio has no frame to show, so a fixed placeholder drawable stands in, still
                    // with the play icon.
                    holder.imageView.setImageResource(R.drawable.picture_audio_placeholder);
                    holder.playIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.playIcon.setVisibility(View.GONE);
                    GlideUtil.displayImg(mContext, mList.get(position).getPath(), holder.imageView, R.drawable.zwbanner);
                }
            } else {
                // Clearing cancels any Glide load still pending for this view, so a late image
                // meant for the holder's previous row cannot land here.
                Glide.with(mContext).clear(holder.imageView);
                holder.playIcon.setVisibility(View.GONE);
            }
            // The time is set only for a non-null entry, so a null entry keeps the text from the
            // holder's last row.
            holder.timeTv.setText(mList.get(position).getCreateTime());

        }
        // The lambda captures the position at bind time; the listener field itself is read when
        // the tap happens.
        holder.imageView.setOnClickListener(v -> {
            onClickItemListener.onClickItem(position);
        });
    }

    @Override
    public int getItemCount() {
        // With no list yet, the count is 0, so no bind runs and mList.get is never reached before
        // setData.
        return mList == null ? 0 : mList.size();
    }

    /**
     * ButterKnife.bind fills these package-visible fields through the generated
     * TaskCommitAdapter$ViewHolder_ViewBinding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_commit_task_icon)
        ImageView imageView;
        @BindView(R.id.item_commit_task_play_icon)
        ImageView playIcon;
        @BindView(R.id.item_commit_task_time_tv)
        TextView timeTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
    private TaskCommitAdapter.OnClickItemListener onClickItemListener;

    public TaskCommitAdapter.OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    public void setOnClickItemListener(TaskCommitAdapter.OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
        notifyDataSetChanged();
    }

    public interface OnClickItemListener{
        void onClickItem(int position);
    }

}
