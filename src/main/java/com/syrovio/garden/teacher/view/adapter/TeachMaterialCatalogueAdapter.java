/*
 * Feeds a ListView one item_teach_material_catalogue row per file. The title is the file name
 * without its last extension, and the second line joins type, length and, when present, time with
 * " | ". setmList keeps the caller's list itself and redraws. Rows are inflated once and reused
 * through the holder stored on the view's tag.
 */
package com.syrovio.garden.teacher.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.TeachMaterialCatalogueEntity;

import java.util.List;

public class TeachMaterialCatalogueAdapter extends BaseAdapter {

    private Context mContext;
    private List<TeachMaterialCatalogueEntity.FileListDTO> mList;


    public TeachMaterialCatalogueAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public List<TeachMaterialCatalogueEntity.FileListDTO> getmList() {
        return mList;
    }

    public void setmList(List<TeachMaterialCatalogueEntity.FileListDTO> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null? 0: mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null? null: mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list is replaced or reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_teach_material_catalogue, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        // getView runs only below getCount, which is 0 for a null list; with a null list the row
        // keeps its old texts.
        if (mList != null){
            String strName = "";
            if (mList.get(position).getFileName()!=null){
                // The name is cut at the last dot, not the first: "scale.v2.pdf" shows "scale.v2". A
                // name with no dot is shown whole, and a null name shows an empty title.
                int end = mList.get(position).getFileName().lastIndexOf(".");
                strName = end >= 0 ? mList.get(position).getFileName().substring(0, end) : mList.get(position).getFileName();
            }
            holder.titleTv.setText(strName);
            // Time starts empty, so a missing time leaves no dangling separator.
            String time = "";
            if (mList.get(position).getFileTime() != null){
                time = " | "+mList.get(position).getFileTime();
            }
            // Worked case: type "pdf", length "2MB", time "3 min" gives "pdf | 2MB | 3 min", and a
            // null time gives "pdf | 2MB". A null type or length is concatenated as the text
            // "null".
            holder.typeTv.setText(mList.get(position).getFileType()+" | "+mList.get(position).getFileLength()+time);

        }

        return convertView;
    }

    private OnClickItemListener onClickItemListener;

    public OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
        // Redraws all rows, although getView does not read this listener.
        notifyDataSetChanged();
    }

    public interface OnClickItemListener{
        void onClickItem(int position);
    }

    /**
     * Extends the project's base ViewHolder; ButterKnife fills both fields through the generated
     * binding.
     */
    public static class ViewHolder extends com.syrovio.garden.teacher.view.adapter.base.ViewHolder{
        @BindView(R.id.item_jc_catalogue_title_tv)
        TextView titleTv;
        @BindView(R.id.item_jc_catalogue_type_tv)
        TextView typeTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
