/*
 * Lists a teacher's appointments in a ListView-style adapter, one row per DetailBean from the list
 * given to setmList. getView reuses the ViewHolder stored in the row's tag, then paints the date
 * block, the time range, the title, the student name with subject, and a coloured status text.
 * Rows dated today get a red date block with white text and a visible today marker. Other rows are
 * reset to the outlined black style, which matters because recycled rows keep whatever colours
 * they were last given.
 */
package com.syrovio.garden.teacher.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.MakeAppointmentEntity;
import com.syrovio.garden.teacher.util.DateUtil;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

/**
 * 预约 列表 适配器
 * */
public class TeacherAppointmentAdapter extends BaseAdapter {

    /**
     * Null until setmList is called; getCount then reports 0, so getView, which reads the list
     * without a check, is not reached for an empty adapter.
     */
    private List<MakeAppointmentEntity.DetailBean> mList;
    private Context mContext;

    public TeacherAppointmentAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public List<MakeAppointmentEntity.DetailBean> getmList() {
        return mList;
    }

    /**
     * Keeps the caller's list by reference and redraws; later changes made to that same list show
     * only after another notify.
     */
    public void setmList(List<MakeAppointmentEntity.DetailBean> mList) {
        this.mList = mList;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with no parent, so the item root's layout parameters from XML are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_all_course, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //是否是今天
        String appointmentDate = mList.get(position).getAppointmentYearMonth() + "-" + mList.get(position).getAppointmentDay();
        // The key is year-month, a dash and the day, compared as plain text with today's date in
        // yyyy-MM-dd form, so a day field of "7" rather than "07" never matches.
        if(DateUtil.getUserDate("yyyy-MM-dd").equals(appointmentDate)) {
            viewHolder.linearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.link_red));
            viewHolder.dayTv.setTextColor(mContext.getResources().getColor(R.color.white));
            viewHolder.yearTv.setTextColor(mContext.getResources().getColor(R.color.white));
            viewHolder.weekTv.setTextColor(mContext.getResources().getColor(R.color.white));
            viewHolder.todayTv.setVisibility(View.VISIBLE);
        }else {
            viewHolder.linearLayout.setBackgroundResource(R.drawable.shape_black_k_bg);
            viewHolder.dayTv.setTextColor(mContext.getResources().getColor(R.color.black));
            viewHolder.yearTv.setTextColor(mContext.getResources().getColor(R.color.black));
            viewHolder.weekTv.setTextColor(mContext.getResources().getColor(R.color.black));
            viewHolder.todayTv.setVisibility(View.GONE);
        }

        // The title is the start and end time joined by a dash, then the duration in brackets with
        // a minutes suffix; for example start 09:00, end 09:45 and 45 give "09:00 - 09:45
        // (45分钟)".
        viewHolder.titleTv.setText(mList.get(position).getAppointmentStartTime()+" - "+mList.get(position).getAppointmentEndTime()+"  ("+mList.get(position).getAppointmentTimes()+"分钟)");
        viewHolder.contentTv.setText(mList.get(position).getAppointmentTitle());
        viewHolder.yearTv.setText(mList.get(position).getAppointmentYearMonth());
        viewHolder.dayTv.setText(mList.get(position).getAppointmentDay());
        viewHolder.weekTv.setText(mList.get(position).getAppointmentWeek());
        // An empty or null subject name shows as " -- ", so the label always has a part after the
        // separator.
        String subjectName = "";
        if(!TextUtils.isEmpty(mList.get(position).getTeachingSubjectName())) {
            subjectName = mList.get(position).getTeachingSubjectName();
        }else {
            subjectName = " -- ";
        }
        viewHolder.labelTv.setText(mList.get(position).getName() + " | " + subjectName);
        viewHolder.stuTv.setText(mList.get(position).getAppointmentStatusName());
        // Status 1, 3 and 4 show green; 5 shows red; 0 and any other status show the main text colour.
        if(mList.get(position).getStatus() == 1 || mList.get(position).getStatus() == 3 || mList.get(position).getStatus() == 4) {
            viewHolder.stuTv.setTextColor(mContext.getResources().getColor(R.color.green_90f));
        }else if(mList.get(position).getStatus() == 0) {
            viewHolder.stuTv.setTextColor(mContext.getResources().getColor(R.color.main_tv_color));
        }else if(mList.get(position).getStatus() == 5){
            viewHolder.stuTv.setTextColor(mContext.getResources().getColor(R.color.link_red));
        }else {
            viewHolder.stuTv.setTextColor(mContext.getResources().getColor(R.color.main_tv_color));
        }
        return convertView;
    }

    /**
     * Stored in the row view's tag; its constructor binds every annotated field to the row's child
     * views through ButterKnife.
     */
    public static class ViewHolder extends com.syrovio.garden.teacher.view.adapter.base.ViewHolder {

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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
