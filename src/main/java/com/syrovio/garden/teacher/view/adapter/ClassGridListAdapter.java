/*
 * Feeds course cards to an AdapterView grid; each cell shows a course image, name, begin time, and
 * either a price or the free label. Cells reuse their views through a holder stored in the view's
 * tag. refreshData swaps in a new list and asks the grid to redraw. A null list is treated as
 * empty by getCount and getItem.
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

public class ClassGridListAdapter extends BaseAdapter {
    private Context mContext;
    private List<BaseCourseEntity> mList;

    public ClassGridListAdapter(Context context, List<BaseCourseEntity> list){
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        if (mList == null) {
            return null;
        }
        return mList.get(i);
    }

    public void refreshData(List<BaseCourseEntity> list){
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so an item's id changes whenever items before it are added
        // or removed.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // A fresh cell is inflated without a parent, and its four child views are looked up
            // once and kept in the holder tag, so reused cells skip the findViewById calls.
            view = LayoutInflater.from(mContext).inflate(R.layout.class_grid_item,null, false);
            holder.item_pic_image = view.findViewById(R.id.item_pic_image);
            holder.item_name_text = view.findViewById(R.id.item_name_text);
            holder.item_time_text = view.findViewById(R.id.item_time_text);
            holder.item_price_text = view.findViewById(R.id.item_price_text);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        if (mList != null){
            GlideUtil.displayImg(mContext,mList.get(i).getCourseImageUrl(), holder.item_pic_image, R.drawable.zwone);
            holder.item_name_text.setText(mList.get(i).getCourseName());
            holder.item_time_text.setText(mList.get(i).getCourseBeginTime());
            // Only a positive price is shown as a number after the yuan sign; zero or a negative
            // value shows the free string resource instead.
            if (mList.get(i).getCoursePrice() > 0) {
                holder.item_price_text.setText("￥" + mList.get(i).getCoursePrice());
            }else {
                holder.item_price_text.setText(R.string.free);
            }
        }
        return view;
    }

    private class ViewHolder{
        ImageView item_pic_image;
        TextView item_name_text;
        TextView item_time_text;
        TextView item_price_text;
    }
}
