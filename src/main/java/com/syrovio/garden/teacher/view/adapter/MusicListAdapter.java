package com.syrovio.garden.teacher.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.PractiseMusicTeacherEntity;

import java.util.List;

/**
 * 课程章节的乐谱列表：每行显示乐谱名称
 */
public class MusicListAdapter extends BaseAdapter {

    private Context mContext;
    private List<PractiseMusicTeacherEntity> mList; //数据集合

    public MusicListAdapter(Context context, List<PractiseMusicTeacherEntity> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.music_list_item, null, false);
            viewHolder.item_name_text = convertView.findViewById(R.id.item_name_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (mList != null) {
            viewHolder.item_name_text.setText(mList.get(position).getName());
        }
        return convertView;
    }

    private class ViewHolder {
        TextView item_name_text;
    }
}
