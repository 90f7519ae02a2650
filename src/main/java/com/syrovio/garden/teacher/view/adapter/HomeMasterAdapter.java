/*
 * Binds BaseCourseEntity items into home_master_item tiles for a list or grid. getView inflates a
 * tile only when no recycled view is given, keeps its child views in a ViewHolder stored as the
 * tag, and on every call loads the course image through GlideUtil with a default placeholder. It
 * then sets the course name, begin time and price.
 */
package com.syrovio.garden.teacher.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.BaseCourseEntity;
import com.syrovio.garden.teacher.util.GlideUtil;

import java.util.List;

public class HomeMasterAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * May be null; getCount then returns zero and getView binds nothing.
     */
    private List<BaseCourseEntity> mList; //数据集合

    public HomeMasterAdapter(Context context, List<BaseCourseEntity> list){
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


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated only for a new tile; later calls reuse the recycled view and its tagged
            // holder.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_master_item, null, false);
            viewHolder.item_pic_image = convertView.findViewById(R.id.item_pic_image);
            viewHolder.item_name_text = convertView.findViewById(R.id.item_name_text);
            viewHolder.item_time_text = convertView.findViewById(R.id.item_time_text);
            viewHolder.item_price_text = convertView.findViewById(R.id.item_price_text);

            convertView.setTag(viewHolder);
        } else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if(mList!=null){

            // The image is reloaded on every bind so a reused tile drops the picture of the course
            // it showed before.
            GlideUtil.displayImg(mContext, mList.get(position).getCourseImageUrl(), viewHolder.item_pic_image,R.mipmap.default_course_bg);
            viewHolder.item_name_text.setText(mList.get(position).getCourseName());

            viewHolder.item_time_text.setText(mList.get(position).getCourseBeginTime());

            // A positive price shows the currency sign and the number; zero or a negative price
            // shows the free string resource.
            if(mList.get(position).getCoursePrice()>0){
                viewHolder.item_price_text.setText("￥"+mList.get(position).getCoursePrice());
            } else{
                viewHolder.item_price_text.setText(R.string.free);
            }


        }

        return convertView;
    }

    private class ViewHolder{
        ImageView item_pic_image;
        TextView item_name_text;
        TextView item_time_text;
        TextView item_price_text;
    }

}
