/*
 * Shows a list of MediaFile entries as tiles in a RecyclerView. For each row it shows one of three
 * things: a video cover with a play icon, a grey tile labelled with a document type, or a loaded
 * image. setData replaces the list and redraws everything; until then the list is null, and
 * getItemCount reports zero for that. Tapping a tile's image calls the registered
 * OnClickItemListener with the row position, so setOnClickItemListener should be called before
 * rows can be tapped.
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

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.util.GlideUtil;
import com.example.upload.bean.MediaFile;

import java.util.List;

public class AppointmentFileAdapter extends RecyclerView.Adapter<AppointmentFileAdapter.ViewHolder> {
    /**
     * Held by reference, not copied; getData returns this same list, so changes made through it
     * appear only after a notify call.
     */
    private List<MediaFile> mList;
    private Context mContext;
    private AppointmentFileAdapter.OnClickItemListener onClickItemListener;

    public AppointmentFileAdapter(Context context){
        this.mContext = context;
    }

    public List<MediaFile> getData() {
        return mList;
    }

    public void setData(List<MediaFile> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_appointment_file, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Rows are recycled, so the background, image and both overlays are reset first; otherwise
        // a tile could keep the play icon or document label of the item it showed before.
        holder.imageView.setBackgroundResource(0);
        holder.imageView.setImageDrawable(null);
        holder.playIcon.setVisibility(View.GONE);
        holder.pdfNameTv.setVisibility(View.GONE);
        // A null path shows an empty tile; only the click listener below is attached.
        if (mList.get(position).getPath() != null){
            // Each type is picked by a substring anywhere in the path, tested in this order, and
            // the first match wins. For example, "/files/clip.mp4" takes this branch and gets a
            // cover frame plus the play icon.
            if (mList.get(position).getPath().contains("mp4")){
                GlideUtil.loadCover(holder.imageView, mList.get(position).getPath(), mContext);
                holder.playIcon.setVisibility(View.VISIBLE);
            }else if (mList.get(position).getPath().contains("pdf")){
                holder.imageView.setBackgroundResource(R.drawable.shape_grey_four_bg);
                holder.playIcon.setVisibility(View.GONE);
                holder.pdfNameTv.setVisibility(View.VISIBLE);
                holder.pdfNameTv.setText("pdf文件");
            }else if (mList.get(position).getPath().contains("txt")){
                holder.imageView.setBackgroundResource(R.drawable.shape_grey_four_bg);
                holder.playIcon.setVisibility(View.GONE);
                holder.pdfNameTv.setVisibility(View.VISIBLE);
                holder.pdfNameTv.setText("txt文件");
            }else if (mList.get(position).getPath().contains("docx")){
                holder.imageView.setBackgroundResource(R.drawable.shape_grey_four_bg);
                holder.playIcon.setVisibility(View.GONE);
                holder.pdfNameTv.setVisibility(View.VISIBLE);
                holder.pdfNameTv.setText("docx文件");
            }else if (mList.get(position).getPath().contains("doc")){
                holder.imageView.setBackgroundResource(R.drawable.shape_grey_four_bg);
                holder.playIcon.setVisibility(View.GONE);
                holder.pdfNameTv.setVisibility(View.VISIBLE);
                holder.pdfNameTv.setText("doc文件");
            }else if (mList.get(position).getPath().contains("pptx")){
                holder.imageView.setBackgroundResource(R.drawable.shape_grey_four_bg);
                holder.playIcon.setVisibility(View.GONE);
                holder.pdfNameTv.setVisibility(View.VISIBLE);
                holder.pdfNameTv.setText("pptx文件");
            }else if (mList.get(position).getPath().contains("ppt")){
                holder.imageView.setBackgroundResource(R.drawable.shape_grey_four_bg);
                holder.playIcon.setVisibility(View.GONE);
                holder.pdfNameTv.setVisibility(View.VISIBLE);
                holder.pdfNameTv.setText("ppt文件");
            }else {
                holder.playIcon.setVisibility(View.GONE);
                GlideUtil.displayImg(mContext, mList.get(position).getPath(), holder.imageView, R.drawable.zwtwo);
            }
        }
        // The listener field is read when the tap happens, and the position passed is the one this
        // row was bound with.
        holder.imageView.setOnClickListener(v->onClickItemListener.onClickItem(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before setData is called.
        return mList == null ? 0 : mList.size();
    }

    public AppointmentFileAdapter.OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    public void setOnClickItemListener(AppointmentFileAdapter.OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
        // Registering a listener also triggers a full rebind of every row.
        notifyDataSetChanged();
    }

    public interface OnClickItemListener{
        void onClickItem(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_appointment_file_icon)
        ImageView imageView;
        @BindView(R.id.item_appointment_file_play_icon)
        ImageView playIcon;
        @BindView(R.id.item_appointment_file_pdf_name_tv)
        TextView pdfNameTv;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this,v);
        }
    }

}
