/*
 * Lays out hot search keywords as grid cells, each a clickable container with the keyword text. A
 * tap that FastClickUtil does not reject as too fast first records the keyword in the hosting
 * SearchActivity's history. It then opens ClassSearchListActivity with the keyword in the
 * "INTENT_NAME_KEY" extra. The keyword list comes from the constructor and is held by reference;
 * null gives an empty grid.
 */
package com.syrovio.garden.teacher.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.SearchEntity;
import com.syrovio.garden.teacher.util.FastClickUtil;
import com.syrovio.garden.teacher.view.activity.ClassSearchListActivity;
import com.syrovio.garden.teacher.view.activity.SearchActivity;

import java.util.List;

public class SerachHotItemAdapter extends BaseAdapter {

    private Context mContext;
    private List<SearchEntity> mList;

    public SerachHotItemAdapter(Context mContext, List<SearchEntity> mList) {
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
    public long getItemId(final int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder holder;

        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.search_hot_grid_item, null, false);
            holder.item_btn = view.findViewById(R.id.item_btn);
            holder.item_text = view.findViewById(R.id.item_text);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        if (mList != null) {
            // This local is captured by the listener below, so a tap uses the entity bound at that
            // moment.
            SearchEntity searchEntity = mList.get(position);
            holder.item_text.setText(searchEntity.getKeyword());
            // Replaced on each bind so a recycled cell searches for its current keyword.
            holder.item_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isTooFast()) {
                        return;
                    }
                    ((SearchActivity)mContext).addInfoToHistory(searchEntity.getKeyword());
                    Intent intent = new Intent();
                    // The receiving activity has to read the keyword under this same key.
                    intent.putExtra("INTENT_NAME_KEY", searchEntity.getKeyword());
                    intent.setClass(mContext, ClassSearchListActivity.class);
                    mContext.startActivity(intent);
                }
            });

        }



        return view;
    }


    private class ViewHolder {

        RelativeLayout item_btn;
        TextView item_text;

    }
}
