/*
 * Feeds a RecyclerView with courseware files, choosing each item's preview from substrings found
 * in the file path. Video paths get a loaded cover and a play icon, audio gets a fixed placeholder
 * with play icon, documents get a grey block titled with the file type, and anything else is
 * loaded as an image. Tapping the preview reports the item position to the listener set through
 * setOnClickItemListener.
 */
package com.syrovio.garden.teacher.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.WareFileEntity;
import com.syrovio.garden.teacher.util.GlideUtil;

import java.util.List;

public class WareFileAdapter extends RecyclerView.Adapter<WareFileAdapter.ViewHolder> {

    /**
     * Null until setData; getItemCount returns 0 while it is null.
     */
    private List<WareFileEntity.CourseChapterCoursewareFile> mList;
    private Context mContext;

    public WareFileAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public List<WareFileEntity.CourseChapterCoursewareFile> getData() {
        return mList;
    }

    public void setData(List<WareFileEntity.CourseChapterCoursewareFile> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public WareFileAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the item's XML layout parameters apply
        // and RecyclerView adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_appointment_file, parent, false);
        return new WareFileAdapter.ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return mList.size();

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null path clears the preview.
        if (mList.get(position).getPath() != null) {
            // The tests run in order and use contains on the whole path, not its extension, so the
            // first match wins; for example a path ending in .docx already matches "doc", and a
            // path with "mp4" anywhere in it is treated as video.
            if (mList.get(position).getPath().contains("mp4") || mList.get(position).getPath().contains("hls") || mList.get(position).getPath().contains("m3u8")) {
                GlideUtil.loadCover(holder.imageView, mList.get(position).getPath(), mContext);
                holder.playIcon.setVisibility(View.VISIBLE);
                holder.titleTv.setVisibility(View.GONE);
            } else if (mList.get(position).getPath().contains("m4a") || mList.get(position).getPath().contains("mp3")) {
                holder.imageView.setImageResource(R.drawable.picture_audio_placeholder);
                holder.playIcon.setVisibility(View.VISIBLE);
                holder.titleTv.setVisibility(View.GONE);
            } else if (mList.get(position).getPath().contains("pdf") || mList.get(position).getPath().contains("doc") || mList.get(position).getPath().contains("docx") || mList.get(position).getPath().contains("ppt") || mList.get(position).getPath().contains("pptx")) {
                holder.imageView.setImageResource(R.drawable.shape_grey_four_bg);
                holder.playIcon.setVisibility(View.GONE);
                holder.titleTv.setVisibility(View.VISIBLE);
                // The title is the entity's file type followed by a fixed suffix, so its text
                // follows getFileType rather than the substring that matched.
                holder.titleTv.setText(mList.get(position).getFileType()+"文件");
            } else {
                // Every branch sets both playIcon and titleTv visibility, because holders are
                // reused and would otherwise keep the previous item's state.
                holder.playIcon.setVisibility(View.GONE);
                holder.titleTv.setVisibility(View.GONE);
                GlideUtil.displayImg(mContext, mList.get(position).getPath(), holder.imageView, R.drawable.zwbanner);
            }
        } else {
            // Clearing cancels any pending Glide load into this view, so an earlier item's image
            // cannot land on it after the rebind.
            Glide.with(mContext).clear(holder.imageView);
            holder.playIcon.setVisibility(View.GONE);
            holder.titleTv.setVisibility(View.GONE);
        }
        holder.imageView.setOnClickListener(v -> {
            // The captured position is the one at bind time; the listener must be set before any
            // tap, as it is called without a check.
            onClickItemListener.onClickItem(position);
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    public OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
        notifyDataSetChanged();
    }

    private OnClickItemListener onClickItemListener;

    public interface OnClickItemListener {
        void onClickItem(int Position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_appointment_file_icon)
        ImageView imageView;
        @BindView(R.id.item_appointment_file_play_icon)
        ImageView playIcon;
        @BindView(R.id.item_appointment_file_pdf_name_tv)
        TextView titleTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
