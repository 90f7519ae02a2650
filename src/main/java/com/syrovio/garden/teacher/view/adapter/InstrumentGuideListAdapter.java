package com.syrovio.garden.teacher.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridLayout;
import android.widget.TextView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.InstrumentChildEntity;
import com.syrovio.garden.teacher.model.entity.InstrumentEntity;
import com.syrovio.garden.teacher.view.activity.GuideActivity;
import com.syrovio.garden.teacher.view.activity.MusicalInstrumentsActivity;

import java.util.List;

/**
 * 乐器选择列表：每行一个乐器分类，分类下的乐器排成网格，选中的乐器高亮。
 * 点击乐器交给所在页面的 changeInstrumentChoose 处理。
 */
public class InstrumentGuideListAdapter extends BaseAdapter {

    private Context mContext;
    private List<InstrumentEntity> mList;

    public InstrumentGuideListAdapter(Context context) {
        this.mContext = context;
    }

    public InstrumentGuideListAdapter(Context context, List<InstrumentEntity> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setmList(List<InstrumentEntity> list) {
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_instrument_guide_list, parent, false);
            holder = new ViewHolder();
            holder.catalogTv = convertView.findViewById(R.id.item_instrument_guide_catalog_tv);
            holder.childGrid = convertView.findViewById(R.id.item_instrument_guide_child_grid);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        InstrumentEntity entity = mList.get(position);
        holder.catalogTv.setText(entity.getCatalogName());
        holder.childGrid.removeAllViews();
        if (entity.getInstrumentList() != null) {
            for (final InstrumentChildEntity child : entity.getInstrumentList()) {
                TextView childTv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_instrument_guide_child, holder.childGrid, false);
                childTv.setText(child.getInstrumentName());
                if (child.isCheck()) {
                    childTv.setBackgroundResource(R.drawable.tab_item_choose_bg);
                    childTv.setTextColor(mContext.getResources().getColorStateList(R.color.login_bg_color));
                } else {
                    childTv.setBackgroundResource(R.drawable.tab_item_normal_bg);
                    childTv.setTextColor(mContext.getResources().getColorStateList(R.color.login_primary_color));
                }
                childTv.setOnClickListener(v -> {
                    if (mContext instanceof MusicalInstrumentsActivity) {
                        ((MusicalInstrumentsActivity) mContext).changeInstrumentChoose(child.getInstrumentCode());
                    } else if (mContext instanceof GuideActivity) {
                        ((GuideActivity) mContext).changeInstrumentChoose(child.getInstrumentCode());
                    }
                });
                holder.childGrid.addView(childTv);
            }
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView catalogTv;
        GridLayout childGrid;
    }
}
