/*
 * Shows GuideBaseEntity names as a grid of selectable tabs. getView reuses the ViewHolder kept in
 * the view's tag and styles each tile from the entity's isCheck flag: the chosen background and
 * one text color when checked, the normal background and another color otherwise. updateData swaps
 * the list and redraws, which is how a changed selection becomes visible.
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
import com.syrovio.garden.teacher.model.entity.GuideBaseEntity;

import java.util.List;

public class GuideBaseGridAdapter extends BaseAdapter {

    private Context mContext;
    private List<GuideBaseEntity> mList; //数据集合

    public GuideBaseGridAdapter(Context context, List<GuideBaseEntity> list){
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

    /**
     * Callers that change isCheck on entities need this call, or another notify, before the tile
     * colors update.
     */
    public void updateData(List<GuideBaseEntity> list){
        this.mList = list;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.guide_guide_item, null, false);
            viewHolder.item_guide_rl = convertView.findViewById(R.id.guide_item_bg);
            viewHolder.item_name_text = convertView.findViewById(R.id.guide_item_title);

            convertView.setTag(viewHolder);

        } else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if(mList!=null){

            // Both color lists are read on every bind: the checked branch uses login_bg_color and
            // the unchecked branch uses login_primary_color.
            Resources res = mContext.getResources();
            ColorStateList bg_res = res.getColorStateList(R.color.login_bg_color);
            ColorStateList normal_res = res.getColorStateList(R.color.login_primary_color);

            GuideBaseEntity guideBaseEntity = mList.get(position);
            viewHolder.item_name_text.setText(guideBaseEntity.getName());

            // Both branches set background and text color, so a recycled tile never keeps the
            // other state's styling.
            if(guideBaseEntity.isCheck()){

                viewHolder.item_guide_rl.setBackgroundResource(R.drawable.tab_item_choose_bg);
                viewHolder.item_name_text.setTextColor(bg_res);

            } else{

                viewHolder.item_guide_rl.setBackgroundResource(R.drawable.tab_item_normal_bg);
                viewHolder.item_name_text.setTextColor(normal_res);
            }

        }


        return convertView;
    }

    private class ViewHolder{
        RelativeLayout item_guide_rl;
        TextView item_name_text;
    }

}
