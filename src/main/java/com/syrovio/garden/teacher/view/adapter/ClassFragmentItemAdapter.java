/*
 * Binds BaseCourseEntity courses to class_grid_item cells showing a cover image, name, begin time
 * and price. Cells are recycled through a ViewHolder kept as the view tag. refreshData swaps the
 * list and redraws. The ClassViewItemView given to the constructor is kept in mParent.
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
import com.syrovio.garden.teacher.view.fragment.ClassViewItemView;

import java.util.List;

public class ClassFragmentItemAdapter extends BaseAdapter {
	private List<BaseCourseEntity> mList;
	private Context mContext;
	private ClassViewItemView mParent;
	public ClassFragmentItemAdapter(Context context, ClassViewItemView parent,List<BaseCourseEntity> list) {
		this.mContext = context;
		this.mParent = parent;
		this.mList = list;
	}

	@Override
	public int getCount() {
		return null == mList?0:mList.size();
	}

	@Override
	public Object getItem(int position) {
		return null == mList?null:mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Replaces the list reference; a null list shows no cells, because getCount then returns 0.
	 */
	public void refreshData(List<BaseCourseEntity> list){
		this.mList = list;
		notifyDataSetChanged();
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a new cell is inflated and has its four child views looked up; a recycled cell
		// reuses the holder from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.class_grid_item, null, false);
			holder.item_pic_image = convertView.findViewById(R.id.item_pic_image);
			holder.item_name_text = convertView.findViewById(R.id.item_name_text);
			holder.item_time_text = convertView.findViewById(R.id.item_time_text);
			holder.item_price_text = convertView.findViewById(R.id.item_price_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (null != mList) {
			// Every field is overwritten on each bind, so a recycled cell never keeps another
			// course's data. The image loads through GlideUtil with default_course_bg as
			// placeholder.
			GlideUtil.displayImg(mContext, mList.get(position).getCourseImageUrl(), holder.item_pic_image, R.mipmap.default_course_bg);
			holder.item_name_text.setText(mList.get(position).getCourseName());
			holder.item_time_text.setText(mList.get(position).getCourseBeginTime());
			// A price above zero is shown as "￥" followed by the price in Java's default text
			// form, so a price of 99 reads with the yuan sign before it. Zero or any negative
			// price shows the free string resource instead.
			if(mList.get(position).getCoursePrice() > 0){
				holder.item_price_text.setText("￥" + mList.get(position).getCoursePrice());
			}else{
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
