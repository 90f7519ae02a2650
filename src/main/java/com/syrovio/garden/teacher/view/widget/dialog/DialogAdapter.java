/*
 * Shows each string of a list as a single TextView row and reports row taps to one optional
 * listener. setData swaps the list and refreshes all rows, and a null list shows no rows.
 */
package com.syrovio.garden.teacher.view.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrovio.garden.teacher.R;

import java.util.List;

/**
 * 通用适配器
 */
public class DialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<String> list;
    /**
     * 获得操作按钮list集合
     */
    public List<String> getData() {
        return list;
    }

    /**
     * 点击事件接口
     */
    private OnItemClickListener mOnItemClickListener;
    public interface OnItemClickListener {
        public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int pos);
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int pos);
    }
    public DialogAdapter(Context context) {
        mContext = context;
    }
    /**
     * 储存数据
     */
    public void setData(List<String> datas) {
        // The list is kept by reference, so later changes to the caller's list appear only after a
        // notify call.
        list = datas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_tv,parent,false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        //数据加在视图上
        ViewHolder viewHolder = (ViewHolder) holder;
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        viewHolder.optionTv.setText(list.get(position));

        // A fresh listener is set on every bind, replacing the one left from the row's previous
        // position when views are recycled.
        viewHolder.optionTv.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The position is read at click time rather than captured at bind time, so it
                // follows inserts or removals made since binding; it can be
                // RecyclerView.NO_POSITION (-1) while the row is being removed.
                int pos = viewHolder.getAdapterPosition();
                mOnItemClickListener.onItemClick(v, viewHolder, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * 设置点击监听
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * 实例化视图
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.option_one)
        TextView optionTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
