/*
 * Shows InstrumentChildEntity items as a name plus an image loaded through GlideUtil, with
 * default_course_bg as the fallback. Rows are recycled through a ViewHolder kept in the view tag.
 * updateData replaces the whole list and redraws. No click handlers are set here.
 */
package com.syrovio.garden.teacher.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.InstrumentChildEntity;
import com.syrovio.garden.teacher.util.GlideUtil;

import java.util.List;

public class ChooseInstrumentChildAdapter extends BaseAdapter {
	private List<InstrumentChildEntity> mList;
	private Context mContext;
	public ChooseInstrumentChildAdapter(Context context,List<InstrumentChildEntity> list) {
		this.mContext = context;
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a new row is inflated and has its child views looked up; a recycled row gets its
		// holder back from the tag, so each view does its id lookups once.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.choose_instrument_child_item, null, false);
			holder.item_bg_image = convertView.findViewById(R.id.item_pic_image);
			holder.item_name_text = convertView.findViewById(R.id.center_name_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (null != mList) {
			Resources resource = mContext.getResources();
	    	resource.getColorStateList(R.color.login_bg_color);
	    	resource.getColorStateList(R.color.login_primary_color);
			// The entity is read again on every bind, and the name and image are both overwritten,
			// so a recycled view never shows stale content.
			InstrumentChildEntity instrumentEntity = mList.get(position);
			holder.item_name_text.setText(instrumentEntity.getInstrumentName());
			GlideUtil.displayImg(mContext, instrumentEntity.getInstrumentImagePath(), holder.item_bg_image, R.mipmap.default_course_bg);
		}
		return convertView;
	}

	private class ViewHolder {
		TextView item_name_text;
		ImageView item_bg_image;
		
	}
	
	/**
	 * Swaps the list reference and redraws; passing null empties the view, since getCount then
	 * returns 0.
	 */
	public void updateData(List<InstrumentChildEntity> list){
		this.mList = list;
		notifyDataSetChanged();
	}
}
