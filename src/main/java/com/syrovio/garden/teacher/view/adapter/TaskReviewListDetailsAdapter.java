/*
 * Feeds a ListView one item_task_review_list row per homework task. Each row shows a numbered
 * title, the task name and the student's remark, a horizontal strip of submitted media through a
 * new TaskCommitAdapter, and a nested list of teacher replies through a new
 * TeacherTaskReviewAdapter. Taps route three ways: a media tap opens LookVideoOrImageActivity with
 * that file's path, a reply tap passes the reply id in a one-element list to the host's delReView,
 * and the review button reports the row position to this adapter's listener. mContext must be a
 * TaskReViewDetailsActivity, because the reply handler casts it.
 */
package com.syrovio.garden.teacher.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.CourseTaskDTOSDTO;
import com.syrovio.garden.teacher.view.activity.LookVideoOrImageActivity;
import com.syrovio.garden.teacher.view.activity.TaskReViewDetailsActivity;
import com.syrovio.garden.teacher.view.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class TaskReviewListDetailsAdapter extends BaseAdapter {

    private Context mContext;
    private List<CourseTaskDTOSDTO> mList;


    public List<CourseTaskDTOSDTO> getData() {
        return mList;
    }

    public void setData(List<CourseTaskDTOSDTO> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public TaskReviewListDetailsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mList == null ? 0: mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null? null: mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return mList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_task_review_list, null, false);
            holder = new ViewHolder(convertView);
            // The holder rides on the row's tag, so a recycled convertView skips inflation and
            // ButterKnife binding.
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        // Only an isComment of exactly 0 shows the review button; any other value, such as 1,
        // hides it.
        if (mList.get(position).getStudentTiJiao().getIsComment() == 0){
            holder.reviewBtn.setVisibility(View.VISIBLE);
        }else {
            holder.reviewBtn.setVisibility(View.GONE);
        }
        // Both nested adapters are created anew on every getView, so a recycled row never keeps
        // handlers that point at an earlier position.
        TeacherTaskReviewAdapter teacherTaskReviewAdapter = new TeacherTaskReviewAdapter(mContext);
        holder.teacherListView.setAdapter(teacherTaskReviewAdapter);

        teacherTaskReviewAdapter.setOnClickItemListener(new TeacherTaskReviewAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(int pos) {
                List<Integer> list = new ArrayList<>();
                list.clear();
                // pos indexes this row's getTeacherHuiFu list, and the id string must parse as an
                // int or parseInt throws NumberFormatException.
                list.add(Integer.parseInt(mList.get(position).getTeacherHuiFu().get(pos).getId()));
                ((TaskReViewDetailsActivity)mContext).delReView(list);
            }
        });
        // Titles count from 1: position 0 shows "课后作业1".
        holder.titleTv.setText("课后作业"+(position+1));
        holder.nameTv.setText(mList.get(position).getTaskName());
        holder.commentContentTv.setText(mList.get(position).getStudentTiJiao().getTaskRemark());
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        TaskCommitAdapter taskCommitAdapter = new TaskCommitAdapter(mContext);
        holder.recyclerView.setAdapter(taskCommitAdapter);

        taskCommitAdapter.setOnClickItemListener(position1 -> {
            Intent intent = new Intent(mContext, LookVideoOrImageActivity.class);
            // position1 is looked up in this row's getStudentTiJiao().getStudentTaskVideos(), so
            // that list must line up index for index with the strip's cells.
            intent.putExtra("path",mList.get(position).getStudentTiJiao().getStudentTaskVideos().get(position1).getPath());
            mContext.startActivity(intent);
        });
        holder.reviewBtn.setOnClickListener(v -> {
            // The outer listener is called with no null check, so it must be set before the button
            // can be tapped.
            onClickItemListener.onClickItem(position);
        });
        return convertView;
    }


    /**
     * Extends the project's base ViewHolder, then lets ButterKnife fill the annotated fields
     * through the generated binding.
     */
    public static class ViewHolder extends com.syrovio.garden.teacher.view.adapter.base.ViewHolder{
        @BindView(R.id.item_task_review_commit_recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.item_task_review_commit_content_tv)
        TextView commentContentTv;
        @BindView(R.id.item_task_add_teacher_review_btn)
        Button reviewBtn;
        @BindView(R.id.item_task_review_title_tv)
        TextView titleTv;
        @BindView(R.id.item_task_review_name_tv)
        TextView nameTv;
        @BindView(R.id.item_task_teacher_review_listview)
        NoScrollListView teacherListView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    private OnClickItemListener onClickItemListener;

    public OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
        // Redrawing rebinds every row's button, though the lambdas read this field only when
        // tapped.
        notifyDataSetChanged();
    }

    public interface OnClickItemListener{
        void onClickItem(int position);
    }
}
