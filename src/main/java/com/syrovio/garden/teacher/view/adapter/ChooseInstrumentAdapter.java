/*
 * Supplies instrument pages to a RecyclingPagerAdapter, each showing a name and an image loaded
 * through GlideUtil with default_course_bg as placeholder. Tapping a page's card hands its
 * InstrumentChildEntity to the host's chooseInstrument when the host is a
 * ChooseInstrumentActivity; in any other context the tap does nothing.
 */
package com.syrovio.garden.teacher.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.InstrumentChildEntity;
import com.syrovio.garden.teacher.util.GlideUtil;
import com.syrovio.garden.teacher.view.activity.ChooseInstrumentActivity;

import java.util.List;

public class ChooseInstrumentAdapter extends RecyclingPagerAdapter{
	private List<InstrumentChildEntity> mList;
	private Context mContext;
	public ChooseInstrumentAdapter(Context context,List<InstrumentChildEntity> list) {
		this.mContext = context;
		this.mList = list;
	}

	@Override
	public int getCount() {
		return null == mList?0:mList.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh view is inflated on every call and convertView is overwritten. The tag holds the
		// position rather than the holder, so the ViewHolder only groups the three child views
		// locally.
		ViewHolder holder = new ViewHolder();
		convertView = LayoutInflater.from(mContext).inflate(
					R.layout.choose_instrument_item, null, false);
		holder.item_cardview = convertView.findViewById(R.id.item_cardview);
		holder.item_name_textview = convertView.findViewById(R.id.center_name_text);
		holder.item_pic_image = convertView.findViewById(R.id.item_pic_image);
		convertView.setTag(position);
		if (null != mList) {
			final InstrumentChildEntity instrumentEntity = mList.get(position);
			holder.item_name_textview.setText(instrumentEntity.getInstrumentName());
			GlideUtil.displayImg(mContext, instrumentEntity.getInstrumentImagePath(), holder.item_pic_image, R.mipmap.default_course_bg);
			holder.item_cardview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(mContext instanceof ChooseInstrumentActivity){
						((ChooseInstrumentActivity)mContext).chooseInstrument(instrumentEntity);
					}
				}
			});
		}
		return convertView;
	}
	
	/**
	 * Appends into the list given to the constructor rather than replacing it, so that list must
	 * be non-null and modifiable.
	 */
	public void addAll(List<InstrumentChildEntity> list){
		mList.addAll(list);
		notifyDataSetChanged();
	}

	private class ViewHolder {
		RelativeLayout item_cardview;
		TextView item_name_textview;
		ImageView item_pic_image;
	}
}
