/*
 * Renders schedule rows for an AdapterView from TodayCourseEntity.DetailDTO items. Each row shows
 * a date block, a time range with duration, the chapter, a teacher and catalogue label, and a
 * study-status tag. Rows recycle their views through a ViewHolder kept in the view tag. setmList
 * replaces the list and triggers a redraw; before it is called, getCount returns zero, so getView
 * is never reached with a null list.
 */
package com.syrovio.garden.teacher.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.TodayCourseEntity;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class CourseAdapter extends BaseAdapter {
    private List<TodayCourseEntity.DetailDTO> mList;
    private Context mContext;

    public CourseAdapter(Context context){
        this.mContext = context;
    }

    public List<TodayCourseEntity.DetailDTO> getmList() {
        return mList;
    }

    public void setmList(List<TodayCourseEntity.DetailDTO> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mList == null){
            return 0;
        }
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        if (mList == null){
            return null;
        }
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Newly inflated rows store their bound holder as the tag; reused rows read it back, which
        // assumes every convertView came from this adapter.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_all_course, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only an isToday of exactly 1 counts as today. Both branches set the background, all
        // three date text colours and the todayTv visibility, so a recycled row never keeps the
        // highlight of its previous item.
        if (mList.get(position).getIsToday() == 1){
            holder.linearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.link_red));
            holder.dayTv.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.yearTv.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.weekTv.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.todayTv.setVisibility(View.VISIBLE);
        }else {
            holder.linearLayout.setBackgroundResource(R.drawable.shape_black_k_bg);
            holder.dayTv.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.yearTv.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.weekTv.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.todayTv.setVisibility(View.GONE);
        }

        // With start "A", end "B" and chapterTimes 45, this builds "A - B  (45分钟)", with two
        // spaces before the parenthesis.
        holder.titleTv.setText( mList.get(position).getStartTime() + " - " + mList.get(position).getEndTime() + "  ("
                + mList.get(position).getChapterTimes() + "分钟)" );
        holder.contentTv.setText(mList.get(position).getChapterName());
        holder.yearTv.setText(mList.get(position).getCourseYearMonth());
        holder.dayTv.setText(mList.get(position).getCourseDay());
        holder.weekTv.setText(mList.get(position).getCourseWeek());
        holder.labelTv.setText( mList.get(position).getTeacherName() + " | " + mList.get(position).getCatalogName());
        // Statuses 1 to 4 each get their own label and colour. The checks are not in numeric
        // order, but each compares one exact value, so the order does not change the result. Any
        // other value leaves stuTv's text and colour as they already were.
        if (mList.get(position).getStudyStatus() == 1){
            holder.stuTv.setText("进行中");
            holder.stuTv.setTextColor(mContext.getResources().getColor(R.color.green_90f));
        }else if (mList.get(position).getStudyStatus() == 2){
            holder.stuTv.setText("未开始");
            holder.stuTv.setTextColor(mContext.getResources().getColor(R.color.main_tv_color));
        }else if (mList.get(position).getStudyStatus() == 4){
            holder.stuTv.setText("缺席");
            holder.stuTv.setTextColor(mContext.getResources().getColor(R.color.link_red));
        }else if (mList.get(position).getStudyStatus() == 3){
            holder.stuTv.setText("已完成");
            holder.stuTv.setTextColor(mContext.getResources().getColor(R.color.tv_99));
        }
        return convertView;
    }

    /**
     * Binding runs in the constructor, so every field is set as soon as the holder exists.
     */
    public static class ViewHolder extends com.syrovio.garden.teacher.view.adapter.base.ViewHolder{
        @BindView(R.id.item_all_course_date_line)
        AutoLinearLayout linearLayout;
        @BindView(R.id.item_all_course_year_tv)
        TextView yearTv;
        @BindView(R.id.item_all_course_week_tv)
        TextView weekTv;
        @BindView(R.id.item_all_course_day_tv)
        TextView dayTv;
        @BindView(R.id.item_all_course_title_tv)
        TextView titleTv;
        @BindView(R.id.item_all_today_tv)
        TextView todayTv;
        @BindView(R.id.item_all_course_content_tv)
        TextView contentTv;
        @BindView(R.id.item_all_course_label_tv)
        TextView labelTv;
        @BindView(R.id.item_all_course_stu_tv)
        TextView stuTv;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this,v);
        }
    }

}
