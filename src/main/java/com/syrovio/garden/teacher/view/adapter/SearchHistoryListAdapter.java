/*
 * Shows search history strings in a list, each row holding the text and a delete icon. Tapping the
 * icon asks the hosting SearchActivity to remove the entry at that row's position, but only when
 * the adapter was built with type "0" and FastClickUtil does not reject the tap. The list is held
 * by reference and never replaced here, so whoever changes it must call notifyDataSetChanged.
 */
package com.syrovio.garden.teacher.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.util.FastClickUtil;
import com.syrovio.garden.teacher.view.activity.SearchActivity;

import java.util.List;

public class SearchHistoryListAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList;
    /**
     * Only "0" enables deletion; other strings make the delete tap do nothing. equals is called on
     * it at tap time, so it must be non-null.
     */
    private String type;

    public SearchHistoryListAdapter(Context mContext, List<String> mList, String type) {
        this.mContext = mContext;
        this.mList = mList;
        this.type = type;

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
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder holder;

        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.search_history_list_item, null, false);
            holder.item_name_textview = view.findViewById(R.id.item_name_text);
            holder.item_delete_icon = view.findViewById(R.id.item_delete_icon);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        if (mList != null) {
            String item = mList.get(position);

            holder.item_name_textview.setText(item);

            // The listener is reattached on every bind, so a recycled row's icon removes the
            // current position and not the one it first showed.
            holder.item_delete_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps arriving too soon after the previous one, as judged by
                    // FastClickUtil.isTooFast, are dropped.
                    if (FastClickUtil.isTooFast()) {
                        return;
                    }
                    // mContext is cast to SearchActivity, so the adapter must be constructed with
                    // that activity as its context.
                    if (type.equals("0")){
                        ((SearchActivity)mContext).removeInfoFormHistory(position);
                    }
                }
            });

        }



        return view;
    }


    private class ViewHolder {

        TextView item_name_textview;
        ImageView item_delete_icon;

    }
}
