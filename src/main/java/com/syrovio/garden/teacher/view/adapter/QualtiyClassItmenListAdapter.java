/*
 * Shows a list of courses as rows of a name line and a time line. Each row is matched against the
 * course type list cached in PreferenceUtil under "KEY_COURSE_TYPE_LIST", by comparing each type's
 * value with the course's type. A match appends the type name to the course name and picks the
 * time text: the begin time for names containing the first two markers, a fixed label otherwise.
 * Row views are reused through a ViewHolder kept in the view tag. A null list gives zero rows.
 */
package com.syrovio.garden.teacher.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.BaseCourseEntity;
import com.syrovio.garden.teacher.model.entity.BaseCourseTypeEntity;
import com.syrovio.garden.teacher.util.PreferenceUtil;

import java.util.List;

public class QualtiyClassItmenListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Kept by reference as passed in, and may be null; getCount, getItem and getView each check
     * for null before use.
     */
    private List<BaseCourseEntity> mList;

    public QualtiyClassItmenListAdapter(Context pContext, List<BaseCourseEntity> pList) {
        mContext = pContext;
        mList = pList;
    }

    @Override
    public int getCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        if (mList == null) {
            return null;
        }
        // The position must lie in 0..size-1, or List.get throws IndexOutOfBoundsException.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent, the layout params of the item layout's root are not resolved
            // against the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.quality_item_class_item, null, false);
            holder.item_name_text = convertView.findViewById(R.id.item_name_text);
            holder.item_time_text = convertView.findViewById(R.id.item_time_text);
            // The holder rides in the tag so a recycled view skips the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (mList != null) {
            BaseCourseEntity baseCourseEntity = mList.get(position);
            // The cached type list is read again on every getView call, so each drawn row costs a
            // preference read.
            List<BaseCourseTypeEntity> mQualityTabTypeList = PreferenceUtil.getDataList(mContext,
                    "KEY_COURSE_TYPE_LIST", BaseCourseTypeEntity.class);
            holder.item_name_text.setText(baseCourseEntity.getCourseName());
            // Cleared first because a recycled row may still show the previous row's time.
            holder.item_time_text.setText("");
            if (mQualityTabTypeList != null && mQualityTabTypeList.size() > 0) {
                for (int j = 0; j < mQualityTabTypeList.size(); j++) {
                    // A type matches by value equality with the course's type. If several types
                    // match, the last one sets the texts. If none match, the row keeps the course
                    // name alone and an empty time, as set above.
                    if (mQualityTabTypeList.get(j).getValue() == baseCourseEntity.getCourseType()) {
                        // Every branch builds the same "name - type name" text. Only the time
                        // differs: the first two substring checks show getCourseBeginTime(), and
                        // the third check and the fallback show the fixed label.
                        if (mQualityTabTypeList.get(j).getName().contains("陪练")) {
                            holder.item_name_text.setText(baseCourseEntity.getCourseName() + " - " + mQualityTabTypeList.get(j).getName());
                            holder.item_time_text.setText("开课时间：" + baseCourseEntity.getCourseBeginTime());
                        } else if (mQualityTabTypeList.get(j).getName().contains("直播")) {
                            holder.item_name_text.setText(baseCourseEntity.getCourseName() + " - " + mQualityTabTypeList.get(j).getName());
                            holder.item_time_text.setText("开课时间：" + baseCourseEntity.getCourseBeginTime());
                        }else  if (mQualityTabTypeList.get(j).getName().contains("精品")){
                            holder.item_name_text.setText(baseCourseEntity.getCourseName() + " - " + mQualityTabTypeList.get(j).getName());
                            holder.item_time_text.setText("开课时间：随时开放");
                        }else {
                            holder.item_name_text.setText(baseCourseEntity.getCourseName() + " - " + mQualityTabTypeList.get(j).getName());
                            holder.item_time_text.setText("开课时间：随时开放");
                        }
                    }
                }
            }
        }

        return convertView;
    }

    private class ViewHolder {
        TextView item_name_text;
        TextView item_time_text;
    }
}
