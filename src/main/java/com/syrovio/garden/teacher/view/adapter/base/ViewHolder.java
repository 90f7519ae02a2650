/*
 * Wraps a RecyclerView row and caches its child views by id, so each id is searched for in the
 * row's view tree only on its first request.
 */
package com.syrovio.garden.teacher.view.adapter.base;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.teacher.util.log.LogUtil;

public class ViewHolder extends RecyclerView.ViewHolder {
    private final static String TAG = ViewHolder.class.getSimpleName();

    private SparseArray<View> mHolder = null;

    public ViewHolder(View itemView) {
        super(itemView);
        mHolder = new SparseArray<>();
    }

    public <T extends View> T getView(int viewId ){
        View view = mHolder.get(viewId);
        if (view != null) {
            return (T)view;
        } else {
            view = itemView.findViewById(viewId);
            // A missing id is logged and returns null without being cached, so later calls search
            // again.
            if (view == null) {
                LogUtil.e(TAG, "no view that id is " + viewId);
                return null;
            }
            mHolder.put(viewId, view);
        }
        return (T)view;
    }
}
