/*
 * Supplies rows for a list view from a list of practise items. Each row shows the item's keynote
 * name, plus a finish image when its study status is 2. refreshData swaps in a new list and
 * triggers a redraw, and a null list yields zero rows. getView inflates a row only when no
 * recycled view is handed in; it stores the looked-up child views in a holder kept as the view's
 * tag, so later binds skip the lookups.
 */
package com.syrovio.garden.teacher.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.PractiseItemEntity;

import java.util.List;

public class PractiseDetailListAdapter  extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference as given, and may be null; getCount then reports 0 and getItem returns
     * null.
     */
    private List<PractiseItemEntity> mList;

    public PractiseDetailListAdapter(Context mContext, List<PractiseItemEntity> mList) {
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

    /**
     * Replaces the whole list reference (null allowed), then calls notifyDataSetChanged so the
     * attached list view asks getCount and getView again.
     */
    public void refreshData(List<PractiseItemEntity> data) {
        this.mList = data;
        notifyDataSetChanged();
    }


    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id names the same item only while the list order
        // stays unchanged.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder holder;

        if (view == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the layout params on the XML root are not resolved
            // against the list view.
            view = LayoutInflater.from(mContext).inflate(R.layout.practise_tab_child_list_item, null, false);
            holder.item_rl = view.findViewById(R.id.practise_item);
            holder.item_name = view.findViewById(R.id.item_name_text);
            holder.finish_img = view.findViewById(R.id.finish_img);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ColorStateList redColor = mContext.getResources().getColorStateList(R.color.collection_red);
        ColorStateList grayColor = mContext.getResources().getColorStateList(R.color.gray_9);


        // mList is checked again here, so a null list leaves the recycled row's old content
        // untouched instead of failing.
        if (mList != null) {
            PractiseItemEntity item = mList.get(position);

            holder.item_name.setText(item.getKeynoteName());
            // Status 2 shows the finish image and any other value hides it. Both branches are
            // needed because a recycled row keeps the visibility set for its previous item.
            if (item.getStudyStatus() == 2){
                holder.finish_img.setVisibility(View.VISIBLE);
            }else {
                holder.finish_img.setVisibility(View.GONE);
            }
        }



        return view;
    }


    private class ViewHolder {
        LinearLayout item_rl;
        TextView item_name;
        ImageView finish_img;
    }
}
