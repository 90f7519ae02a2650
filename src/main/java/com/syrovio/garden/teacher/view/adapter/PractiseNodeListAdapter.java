package com.syrovio.garden.teacher.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.PractiseNodeEntity;

import java.util.List;

/**
 * 练习子目录列表：每行显示目录名称
 */
public class PractiseNodeListAdapter extends BaseAdapter {
    private Context mContext;
    private List<PractiseNodeEntity> mList;

    public PractiseNodeListAdapter(Context mContext, List<PractiseNodeEntity> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        if (mList == null) {
            return 0;
        } else {
            return mList.size();
        }
    }

    @Override
    public Object getItem(int i) {
        if (mList == null) {
            return null;
        } else {
            return mList.get(i);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.practise_node_list_item, null, false);
            holder.item_name = view.findViewById(R.id.item_name_text);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (mList != null) {
            holder.item_name.setText(mList.get(position).getCatalogLabel());
        }
        return view;
    }

    private class ViewHolder {
        TextView item_name;
    }
}
