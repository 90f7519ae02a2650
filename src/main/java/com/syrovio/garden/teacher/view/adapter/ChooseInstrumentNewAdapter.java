/*
 * Renders InstrumentEntity catalogs as tab items whose background and text color follow each
 * entity's isCheck flag. The adapter holds no selection state. The host marks the chosen catalog
 * on the entities themselves, then calls updateData or otherwise redraws so the highlight moves.
 */
package com.syrovio.garden.teacher.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.InstrumentEntity;

import java.util.List;

public class ChooseInstrumentNewAdapter extends BaseAdapter {
	private List<InstrumentEntity> mList;
	private Context mContext;
	public ChooseInstrumentNewAdapter(Context context,List<InstrumentEntity> list) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a new view on every call without reusing convertView, so the holder set as the
		// tag is never read back here.
		ViewHolder holder = new ViewHolder();
		convertView = LayoutInflater.from(mContext).inflate(
					R.layout.instrument_tab_item, null, false);
		holder.item_name_text = convertView.findViewById(R.id.tab_item_title);
		holder.tab_item_bg = convertView.findViewById(R.id.tab_item_bg);
		convertView.setTag(holder);
		InstrumentEntity catalog = mList.get(position);
		holder.item_name_text.setText(catalog.getCatalogName());
		Resources resource = mContext.getResources();
    	// Both color lists are resolved on every bind: login_bg_color is used for checked text and
    	// login_primary_color for unchecked text.
    	ColorStateList csl_bg=resource.getColorStateList(R.color.login_bg_color);
    	ColorStateList csl_primary=resource.getColorStateList(R.color.login_primary_color);
		// A checked catalog gets tab_item_choose_bg with login_bg_color text, and any other gets
		// tab_item_normal_bg with login_primary_color text. Several checked entities would all
		// appear highlighted.
		if (catalog.isCheck()) {
			holder.tab_item_bg.setBackgroundResource(R.drawable.tab_item_choose_bg);
        	holder.item_name_text.setTextColor(csl_bg);
        }else{
        	holder.tab_item_bg.setBackgroundResource(R.drawable.tab_item_normal_bg);
        	holder.item_name_text.setTextColor(csl_primary);
        }
		return convertView;
	}

	private class ViewHolder {
		RelativeLayout tab_item_bg;
		TextView item_name_text;
	}
	
	/**
	 * Replaces the list reference with the caller's list and redraws the tabs.
	 */
	public void updateData(List<InstrumentEntity> list){
		this.mList = list;
		notifyDataSetChanged();
	}
}
