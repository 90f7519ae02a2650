/*
 * Renders the students of a course detail, each row showing avatar, name, gender icon, an "age |
 * subject | level" line and phone. The host supplies data through setmList, which redraws, and
 * getCount reports zero while the list is null. A click listener can be stored and read back, and
 * setting it also triggers a redraw. Rows are recycled through a ButterKnife-bound ViewHolder kept
 * as the view's tag.
 */
package com.syrovio.garden.teacher.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.CourseDetailsEntity;
import com.syrovio.garden.teacher.util.GlideUtil;
import com.syrovio.garden.teacher.view.widget.CircleImageView;

import java.util.List;

public class StudentAdapter extends BaseAdapter {


    public OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
        notifyDataSetChanged();
    }

    private OnClickItemListener onClickItemListener;

    public interface OnClickItemListener{

         void onClickItem(int position);
    }

    private Context mContext;
    private List<CourseDetailsEntity.StudentDetailDTO> mList;

    public StudentAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public List<CourseDetailsEntity.StudentDetailDTO> getmList() {
        return mList;
    }

    public void setmList(List<CourseDetailsEntity.StudentDetailDTO> data) {
        this.mList = data;
        notifyDataSetChanged();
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
    public Object getItem(int position) {
        if (mList == null) {
            return null;
        } else {
            return mList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_student_list, null, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // mList.get(position) is read again for each field; every read returns the same entity for
        // this row.
        GlideUtil.displayImg(mContext, mList.get(position).getStudentImageUrl(),viewHolder.imageView,R.mipmap.teacher_test_pic);
        viewHolder.nameTv.setText(mList.get(position).getName());
        // Gender 2 shows the girl icon; any other value shows the man icon.
        if (mList.get(position).getGender() == 2) {
            viewHolder.genderIcon.setImageResource(R.drawable.girl_icon);
        } else {
            viewHolder.genderIcon.setImageResource(R.drawable.man_icon);
        }
        // Subject and level default to " -- " when null. For example, subject "Piano" with level
        // null gives "<age>岁 | Piano |  -- ".
        String subject = " -- ";
        if (mList.get(position).getSubjectName() != null){
            subject = mList.get(position).getSubjectName();
        }
        String level = " -- ";
        if (mList.get(position).getStudentLevelName() != null){
            level = mList.get(position).getStudentLevelName();
        }
        viewHolder.ageTv.setText(mList.get(position).getAge() + "岁 | " + subject + " | " + level);
        // The phone is set as-is, with no placeholder.
        viewHolder.phoneTv.setText(mList.get(position).getPhone());
        return view;
    }
    /**
     * Fields are filled by ButterKnife.bind through StudentAdapter$ViewHolder_ViewBinding when the
     * holder is built.
     */
    public static class ViewHolder extends com.syrovio.garden.teacher.view.adapter.base.ViewHolder {
        @BindView(R.id.item_student_icon)
        CircleImageView imageView;
        @BindView(R.id.item_student_name_tv)
        TextView nameTv;
        @BindView(R.id.item_student_gender_icon)
        ImageView genderIcon;
        @BindView(R.id.item_student_teach_age_tv)
        TextView ageTv;
        @BindView(R.id.item_student_phone_tv)
        TextView phoneTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
