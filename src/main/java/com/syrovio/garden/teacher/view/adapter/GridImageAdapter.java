package com.syrovio.garden.teacher.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.util.GlideUtil;
import com.syrovio.garden.teacher.view.activity.AddReviewActivity;
import com.syrovio.garden.teacher.view.activity.AddTeachCatalogueActivity;
import com.syrovio.garden.teacher.view.activity.CreateTeachingMaterialActivity;
import com.syrovio.garden.teacher.view.activity.TeacherMainShowActivity;
import com.syrovio.garden.teacher.view.activity.TeacherZzryActivity;
import com.example.upload.bean.MediaFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片/视频/音频/PDF 的网格，末尾一格是"添加"（未达到 selectMax 时显示）。
 * 点删除时先通知所在页面 remove(position)（页面据此删掉自己 listMap 里同位置的记录），再从网格里去掉这一项。
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private static final int TYPE_ADD = 1;
    private static final int TYPE_FILE = 2;

    private Context mContext;
    private List<MediaFile> list = new ArrayList<>();
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.mContext = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<MediaFile> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == list.size() ? TYPE_ADD : TYPE_FILE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_grid_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.imageView.setImageResource(android.R.drawable.ic_menu_add);
            holder.delIv.setVisibility(View.GONE);
            holder.textView.setText("添加");
            holder.itemView.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            return;
        }
        MediaFile mediaFile = list.get(position);
        String path = mediaFile.getPath();
        holder.delIv.setVisibility(View.VISIBLE);
        if (path != null && path.contains("mp4")) {
            GlideUtil.loadCover(holder.imageView, path, mContext);
            holder.textView.setText(mediaFile.getMp4Time());
        } else if (path != null && (path.contains("m4a") || path.contains("mp3"))) {
            holder.imageView.setImageResource(R.drawable.picture_audio_placeholder);
            holder.textView.setText(new File(path).getName());
        } else if (path != null && path.contains("pdf")) {
            holder.imageView.setImageResource(R.drawable.zwone);
            holder.textView.setText(new File(path).getName());
        } else {
            GlideUtil.displayImg(mContext, path, holder.imageView, R.drawable.zwone);
            holder.textView.setText("");
        }
        holder.itemView.setOnClickListener(v -> mItemClickListener.onItemClick(v, position));
        holder.delIv.setOnClickListener(v -> {
            MediaFile removed = list.get(position);
            removeInHost(position);
            // 页面可能和网格共用同一个列表（并在 remove 里已删掉这一项），所以按对象删
            list.remove(removed);
            notifyDataSetChanged();
        });
    }

    /**
     * 通知所在页面删掉同位置的记录
     */
    private void removeInHost(int position) {
        if (mContext instanceof AddReviewActivity) {
            ((AddReviewActivity) mContext).remove(position);
        } else if (mContext instanceof AddTeachCatalogueActivity) {
            ((AddTeachCatalogueActivity) mContext).remove(position);
        } else if (mContext instanceof CreateTeachingMaterialActivity) {
            ((CreateTeachingMaterialActivity) mContext).remove(position);
        } else if (mContext instanceof TeacherMainShowActivity) {
            ((TeacherMainShowActivity) mContext).remove(position);
        } else if (mContext instanceof TeacherZzryActivity) {
            ((TeacherZzryActivity) mContext).remove(position);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView delIv;
        TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_grid_image_iv);
            delIv = itemView.findViewById(R.id.item_grid_image_del);
            textView = itemView.findViewById(R.id.item_grid_image_tv);
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
