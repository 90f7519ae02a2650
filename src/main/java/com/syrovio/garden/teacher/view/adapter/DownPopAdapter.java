/*
 * Lists plain strings as tappable rows in a RecyclerView. setData replaces the list and redraws;
 * until then the list is null and getItemCount returns zero. A tap on a row's text calls the
 * registered OnClickItemListener with that row's bound position, so the listener must be set
 * before rows are tapped.
 */
package com.syrovio.garden.teacher.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrovio.garden.teacher.R;

import java.util.List;

public class DownPopAdapter extends RecyclerView.Adapter<DownPopAdapter.ViewHolder> {
    private List<String> mList;
    private Context mContext;
    private OnClickItemListener onClickItemListener;

    public DownPopAdapter(Context context){
        this.mContext = context;
    }

    public List<String> getData() {
        return mList;
    }

    public void setData(List<String> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_down_pop, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The row text is the list string itself, with no formatting.
        holder.textView.setText(mList.get(position));
        // The listener field is read at tap time, so a newly set listener also applies to rows
        // that are already bound.
        holder.textView.setOnClickListener(v->onClickItemListener.onClickItem(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before setData.
        return mList == null ? 0 : mList.size();
    }

    public OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
        notifyDataSetChanged();
    }

    public interface OnClickItemListener{
        void onClickItem(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_down_pop)
        TextView textView;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this,v);
        }
    }

}
