package com.syrovio.garden.teacher.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.InstrumentEntity;

import java.util.List;

/**
 * 乐器分类列表：每行一个分类名和它下面的乐器名
 */
public class InstrumentSearchListAdapter extends BaseAdapter {
    private List<InstrumentEntity> mList;
    private Context mContext;

    public InstrumentSearchListAdapter(Context context, List<InstrumentEntity> list) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.instrument_search_list_item, null, false);
            holder.item_catalog_text = convertView.findViewById(R.id.item_catalog_text);
            holder.item_instrument_text = convertView.findViewById(R.id.item_instrument_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (null != mList) {
            InstrumentEntity entity = mList.get(position);
            holder.item_catalog_text.setText(entity.getCatalogName());
            StringBuilder names = new StringBuilder();
            if (entity.getInstrumentList() != null) {
                for (int i = 0; i < entity.getInstrumentList().size(); i++) {
                    if (i > 0) {
                        names.append("  ");
                    }
                    names.append(entity.getInstrumentList().get(i).getInstrumentName());
                }
            }
            holder.item_instrument_text.setText(names.toString());
        }
        return convertView;
    }

    private class ViewHolder {
        TextView item_catalog_text;
        TextView item_instrument_text;
    }
}
