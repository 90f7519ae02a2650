/*
 * Supplies a grid with one tile per PractiseMusicTeacherEntity, showing its picture and name.
 * getView inflates class_grid_item only when no recycled view is passed in, caches its child views
 * in a ViewHolder stored as the view's tag, and rebinds the tile from the list on every call. The
 * time and price labels of that shared layout are hidden on every bind. refreshData swaps the
 * backing list and asks the grid to redraw.
 */
package com.syrovio.garden.teacher.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.PractiseMusicTeacherEntity;
import com.syrovio.garden.teacher.util.GlideUtil;
import com.syrovio.garden.teacher.view.widget.SquareImageView;

import java.util.List;

public class ClassMusicTeacherAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * May be null; getCount then reports zero tiles and getView binds nothing.
     */
    private List<PractiseMusicTeacherEntity> mList; //数据集合

    public ClassMusicTeacherAdapter(Context context, List<PractiseMusicTeacherEntity> list){
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Keeps the passed list itself rather than a copy, so later edits to it appear on the next
     * redraw.
     */
    public void refreshData(List<PractiseMusicTeacherEntity> list){
        mList = list;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.class_grid_item, null, false);
            viewHolder.imageView = convertView.findViewById(R.id.item_pic_image);
            viewHolder.item_name_text = convertView.findViewById(R.id.item_name_text);
            viewHolder.item_time_text = convertView.findViewById(R.id.item_time_text);
            viewHolder.item_price_text = convertView.findViewById(R.id.item_price_text);

            // The holder is stored as the tag so a recycled view can skip the findViewById lookups
            // below.
            convertView.setTag(viewHolder);

        } else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Hidden on every bind, not just on creation, because a recycled view keeps whatever
        // visibility it had before.
        viewHolder.item_time_text.setVisibility(View.GONE);
        viewHolder.item_price_text.setVisibility(View.GONE);

        if(mList!=null){

            if(mList.get(position).getPictureFilePath()!=null){

                // Drops the first 11 characters of the stored path and appends the rest to the
                // fixed host prefix; a path shorter than 11 characters makes substring throw.
                String imgUrl = mList.get(position).getPictureFilePath().substring(11);
                GlideUtil.displayImg(mContext, "https://cdn.example/"+imgUrl, viewHolder.imageView, R.mipmap.default_course_bg);
            } else {
                // With no path the default picture is set directly, so a recycled tile does not
                // keep the previous item's image.
                viewHolder.imageView.setImageResource(R.mipmap.default_course_bg);
            }

            viewHolder.item_name_text.setText(mList.get(position).getName());
        }


        return convertView;
    }

    private class ViewHolder{
        SquareImageView imageView;
        TextView item_name_text;
        TextView item_time_text;
        TextView item_price_text;
    }

}
