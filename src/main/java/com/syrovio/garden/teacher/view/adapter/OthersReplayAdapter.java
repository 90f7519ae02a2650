package com.syrovio.garden.teacher.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.LeaveMessageReplyEntity;

import java.util.List;

/**
 * 留言的回复列表：老师名、回复内容、时间。设置了 OnClickItemListener 的列表（自己的回复）显示"删除"。
 */
public class OthersReplayAdapter extends BaseAdapter {

    private Context mContext;
    private List<LeaveMessageReplyEntity.OthersDTO> mList;
    private OnClickItemListener onClickItemListener;

    public OthersReplayAdapter(Context context) {
        this.mContext = context;
    }

    public void setmList(List<LeaveMessageReplyEntity.OthersDTO> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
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
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_others_reply, null, false);
            viewHolder.nameTv = convertView.findViewById(R.id.item_reply_name_tv);
            viewHolder.contentTv = convertView.findViewById(R.id.item_reply_content_tv);
            viewHolder.timeTv = convertView.findViewById(R.id.item_reply_time_tv);
            viewHolder.delTv = convertView.findViewById(R.id.item_reply_del_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        LeaveMessageReplyEntity.OthersDTO reply = mList.get(position);
        viewHolder.nameTv.setText(reply.getTeacherName());
        viewHolder.contentTv.setText("回复：" + reply.getCommentContent());
        viewHolder.timeTv.setText(reply.getCreateTime());
        viewHolder.delTv.setVisibility(onClickItemListener == null ? View.GONE : View.VISIBLE);
        viewHolder.delTv.setOnClickListener(v -> onClickItemListener.onClickItem(position));
        return convertView;
    }

    private class ViewHolder {
        TextView nameTv;
        TextView contentTv;
        TextView timeTv;
        TextView delTv;
    }

    public interface OnClickItemListener {
        void onClickItem(int position);
    }
}
