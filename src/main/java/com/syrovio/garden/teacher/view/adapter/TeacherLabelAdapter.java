package com.syrovio.garden.teacher.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.GuideBaseEntity;

import java.util.List;

/**
 * 教师标签网格：显示标签名，选中的标签高亮。选中状态由页面改写 check 后刷新。
 */
public class TeacherLabelAdapter extends BaseAdapter {

    private Context mContext;
    private List<GuideBaseEntity> mList;

    public TeacherLabelAdapter(Context context) {
        this.mContext = context;
    }

    public void setmList(List<GuideBaseEntity> list) {
        this.mList = list;
        notifyDataSetChanged();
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
        TextView labelTv;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_teacher_label, parent, false);
        }
        labelTv = convertView.findViewById(R.id.item_teacher_label_tv);
        GuideBaseEntity entity = mList.get(position);
        labelTv.setText(entity.getName());
        if (entity.isCheck()) {
            labelTv.setBackgroundResource(R.drawable.tab_item_choose_bg);
            labelTv.setTextColor(mContext.getResources().getColorStateList(R.color.login_bg_color));
        } else {
            labelTv.setBackgroundResource(R.drawable.tab_item_normal_bg);
            labelTv.setTextColor(mContext.getResources().getColorStateList(R.color.login_primary_color));
        }
        return convertView;
    }
}
