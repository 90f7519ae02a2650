/*
 * Shows the teacher reviews of a task in a ListView, one row per MainDTO. Each row shows avatar,
 * name, comment and creation time, plus a nested horizontal RecyclerView of attached files built
 * with a fresh TaskCommitAdapter every time the row is drawn. Tapping a file opens
 * LookVideoOrImageActivity with that file's path. The delete text is shown only when the review's
 * teacher id equals the stored user id, and a tap on it reports the row position to the listener
 * set through setOnClickItemListener.
 */
package com.syrovio.garden.teacher.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.TaskReviewEntity;
import com.syrovio.garden.teacher.util.GlideUtil;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.view.activity.LookVideoOrImageActivity;
import com.syrovio.garden.teacher.view.widget.CircleImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class TeacherTaskReviewAdapter extends BaseAdapter {

    /**
     * Null until setData; getCount then returns 0, so getView, which reads the list without a
     * check, is only reached for existing positions.
     */
    private List<TaskReviewEntity.MainDTO> mList;
    private Context mContext;

    public TeacherTaskReviewAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public List<TaskReviewEntity.MainDTO> getData() {
        return mList;
    }

    public void setData(List<TaskReviewEntity.MainDTO> mList) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_teacher_review, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GlideUtil.displayImg(mContext, mList.get(position).getTeacherUrl(), viewHolder.circleImageView, R.mipmap.teacher_test_pic);
        viewHolder.teacherNameTv.setText(mList.get(position).getTeacherName());
        viewHolder.contentTv.setText("老师点评： " + mList.get(position).getTeacherComment());
        viewHolder.timeTv.setText(mList.get(position).getCreateTime());

        // A new layout manager and adapter are set on every bind, so a recycled row shows this
        // row's files rather than those of the row it last held.
        viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        TaskCommitAdapter adapter = new TaskCommitAdapter(mContext);
        // The teacher file list is turned into JSON and parsed back as MyCourseTaskVideosDTO
        // items, converting entries to the type TaskCommitAdapter takes; a null list becomes the
        // JSON null and parses back to null.
        String json = new Gson().toJson(mList.get(position).getTaskTeacherList());
        List<TaskReviewEntity.MyCourseTaskVideosDTO> dataList = new Gson().fromJson(json, new TypeToken<List<TaskReviewEntity.MyCourseTaskVideosDTO>>() {
        }.getType());
        adapter.setData(dataList);
        viewHolder.recyclerView.setAdapter(adapter);
        adapter.setOnClickItemListener(new TaskCommitAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(int Position) {
                Intent intent = new Intent(mContext, LookVideoOrImageActivity.class);
                // Capital-P Position is the index inside the nested list, while position is the
                // outer row; the path is read from the row's original teacher list at that index,
                // not from the converted copy.
                intent.putExtra("path", mList.get(position).getTaskTeacherList().get(Position).getPath());
                mContext.startActivity(intent);
            }
        });
        // The review's teacher id must be non-null here, since equals is called on it; the stored
        // id is read under KEY_USER_UID with an empty default.
        if (mList.get(position).getTeacherId().equals(PreferenceUtil.getString(mContext, "KEY_USER_UID", ""))) {
            viewHolder.delTv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the delete text's space, so rows line up whether or not it is shown.
            viewHolder.delTv.setVisibility(View.INVISIBLE);
        }

        // The listener receives the outer row position and must be set before any tap, because the
        // lambda calls it without a check.
        viewHolder.delTv.setOnClickListener(v -> {
            onClickItemListener.onClickItem(position);
        });
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        return mList.size();
    }

    public OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
        notifyDataSetChanged();
    }

    private OnClickItemListener onClickItemListener;

    public interface OnClickItemListener {
        void onClickItem(int Position);
    }

    public static class ViewHolder extends com.syrovio.garden.teacher.view.adapter.base.ViewHolder {
        @BindView(R.id.item_home_task_review_teacher_icon)
        CircleImageView circleImageView;
        @BindView(R.id.item_home_task_review_teacher_name_tv)
        TextView teacherNameTv;
        @BindView(R.id.item_home_task_review_teacher_content_tv)
        TextView contentTv;
        @BindView(R.id.item_home_task_review_teacher_time_tv)
        TextView timeTv;
        @BindView(R.id.item_home_task_review_teacher_recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.item_task_review_del_tv)
        TextView delTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
