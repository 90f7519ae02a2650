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

/**
 * 课程列表（BaseSingleClassListActivity）：封面、课程名、开课时间、价格或免费
 */
public class LiveClassListAdapter extends BaseAdapter {
    private List<BaseCourseEntity> mList;
    private Context mContext;

    public LiveClassListAdapter(Context context, List<BaseCourseEntity> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return null == mList ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null == mList ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void refreshData(List<BaseCourseEntity> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.class_list_item, null, false);
            holder.item_pic_image = convertView.findViewById(R.id.item_pic_image);
            holder.item_name_text = convertView.findViewById(R.id.item_name_text);
            holder.item_time_text = convertView.findViewById(R.id.item_time_text);
            holder.item_price_text = convertView.findViewById(R.id.item_price_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (null != mList) {
            BaseCourseEntity course = mList.get(position);
            GlideUtil.displayImg(mContext, course.getCourseImageUrl(), holder.item_pic_image, R.mipmap.default_course_bg);
            holder.item_name_text.setText(course.getCourseName());
            holder.item_time_text.setText(course.getCourseBeginTime());
            if (course.getCoursePrice() > 0) {
                holder.item_price_text.setText("￥" + course.getCoursePrice());
            } else {
                holder.item_price_text.setText(R.string.free);
            }
        }
        return convertView;
    }

    private class ViewHolder {
        ImageView item_pic_image;
        TextView item_name_text;
        TextView item_time_text;
        TextView item_price_text;
    }
}
