package com.syrovio.garden.teacher.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.PractiseNodeEntity;
import com.syrovio.garden.teacher.view.fragment.PractiseViewItemView;

import java.util.List;

/**
 * 练习标签页的目录列表：每行显示目录名称
 */
public class PractiseFragmentItemAdapter extends BaseAdapter {
    private List<PractiseNodeEntity> mList;
    private Context mContext;
    private PractiseViewItemView mParent;

    public PractiseFragmentItemAdapter(Context context, PractiseViewItemView parent, List<PractiseNodeEntity> list) {
        this.mContext = context;
        this.mParent = parent;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.practise_node_list_item, null, false);
            holder.item_name_text = convertView.findViewById(R.id.item_name_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (null != mList) {
            holder.item_name_text.setText(mList.get(position).getCatalogLabel());
        }
        return convertView;
    }

    private class ViewHolder {
        TextView item_name_text;
    }
}
