/*
 * Fills a list of students for building a class. Each row shows name, gender icon, an "age |
 * subject | level" summary, phone, avatar and a check icon reflecting the entity's choose flag.
 * The type given at construction picks the mode: 1 hides the check icon, and any other value shows
 * it and routes taps on it to the registered OnClickItemListener with the row position. setmList
 * and setOnClickItemListener both trigger a redraw. Rows are recycled through a ButterKnife-bound
 * ViewHolder kept in the view's tag.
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
import com.syrovio.garden.teacher.model.StudentEntity;
import com.syrovio.garden.teacher.util.GlideUtil;
import com.syrovio.garden.teacher.view.widget.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class QuickCreateClassAdapter extends BaseAdapter {


    public OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    /**
     * The click lambdas read this field at tap time, so a new listener applies to existing rows
     * too; notifyDataSetChanged just rebinds what is visible.
     */
    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
        notifyDataSetChanged();
    }

    private OnClickItemListener onClickItemListener;

    /**
     * Receives the position of the row whose check icon was tapped. The adapter never flips the
     * choose flag itself, so the listener must update the entity and refresh the list.
     */
    public interface OnClickItemListener{

         void onClickItem(int position);
    }

    private Context mContext;
    private List<StudentEntity> mList;
    /**
     * 1 means view-only with the check icon hidden; any other value allows selection.
     */
    private int type;

    public QuickCreateClassAdapter(Context mContext, int type) {
        this.mContext = mContext;
        this.type = type;
    }

    /**
     * Returns the same list the adapter renders, so edits made through it appear only after a
     * refresh.
     */
    public List<StudentEntity> getmList() {
        return mList;
    }

    public void setmList(List<StudentEntity> data) {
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
            view = LayoutInflater.from(mContext).inflate(R.layout.item_class_participants_list, null, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // No null check is needed here, because getCount returns 0 while mList is null and the
        // list view then requests no rows.
        StudentEntity entity = mList.get(position);

        // A null name is shown as the " -- " placeholder.
        String name = "";
        if (entity.getName() != null){
            name = entity.getName();
        }else{
            name = " -- ";
        }
        // 姓名
        viewHolder.itemClassParticipantsListNameTv.setText(name);
        // 性别
        if (entity.getGender() == 2) {
            viewHolder.itemClassParticipantsListGenderIcon.setImageResource(R.drawable.girl_icon);
        } else {
            viewHolder.itemClassParticipantsListGenderIcon.setImageResource(R.drawable.man_icon);
        }
        // 年龄
        String studentLevelName = " -- ", subjectName = " -- ", age = " -- ";
        if (entity.getStudentLevelName() != null) {
            studentLevelName = entity.getStudentLevelName();
        }
        if (entity.getSubjectName() != null) {
            subjectName = entity.getSubjectName();
        }
        if (entity.getAge() != null) {
            age = entity.getAge();
        }
        viewHolder.itemClassParticipantsListTeachAgeTv.setText(age + "岁 | " + subjectName + " | " + studentLevelName);
        // 电话
        viewHolder.itemClassParticipantsListPhoneTv.setText(entity.getPhone());
        // 头像
        GlideUtil.displayImg(mContext, entity.getStudentImageUrl(), viewHolder.itemClassParticipantsListIcon, R.drawable.zwone);


        // 是否选中
        if (entity.getIsChoose()) {
            viewHolder.itemStudentSelectedIcon.setImageResource(R.drawable.organ_check);
        } else {
            viewHolder.itemStudentSelectedIcon.setImageResource(R.drawable.ic_meeting_select_off);
        }
        // 查看类型
        if (type==1) {
            viewHolder.itemStudentSelectedIcon.setVisibility(View.GONE);
        }else{
            viewHolder.itemStudentSelectedIcon.setVisibility(View.VISIBLE);
            // The lambda captures this bind's position and replaces any listener from the row's
            // earlier use, so a tap reports the row now shown.
            viewHolder.itemStudentSelectedIcon.setOnClickListener((v) ->
              onClickItemListener.onClickItem(position)
            );
        }
        return view;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, through
     * QuickCreateClassAdapter$ViewHolder_ViewBinding.
     */
    public static class ViewHolder extends com.syrovio.garden.teacher.view.adapter.base.ViewHolder {
        @BindView(R.id.item_class_participants_list_icon)
        CircleImageView itemClassParticipantsListIcon;
        @BindView(R.id.item_class_participants_list_name_tv)
        TextView itemClassParticipantsListNameTv;
        @BindView(R.id.item_class_participants_list_gender_icon)
        ImageView itemClassParticipantsListGenderIcon;
        @BindView(R.id.item_class_participants_list_name_line)
        AutoLinearLayout itemClassParticipantsListNameLine;
        @BindView(R.id.item_class_participants_list_teach_age_tv)
        TextView itemClassParticipantsListTeachAgeTv;
        @BindView(R.id.item_class_participants_list_phone_tv)
        TextView itemClassParticipantsListPhoneTv;
        @BindView(R.id.item_student_selected_icon)
        ImageView itemStudentSelectedIcon;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
