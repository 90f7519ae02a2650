/*
 * Shows a drop-down list of strings below an anchor view and reports the tapped row's index. The
 * caller sets the strings and an item listener, then calls showAll. showAll builds a
 * CommonPopupWindow from the pop_recyclerview layout and registers this object as its view
 * callback. getChildView then fills a RecyclerView through DownPopAdapter, and a row tap dismisses
 * the popup before calling the listener. The popup is held in a static field, so every instance
 * shares one and only one list can show at a time.
 */
package com.syrovio.garden.teacher.util.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.adapter.DownPopAdapter;

import java.util.ArrayList;
import java.util.List;

public class DownListPopup extends PopupWindow implements CommonPopupWindow.ViewInterface {

    /**
     * Static, so it is shared by every DownListPopup. The showAll guard therefore blocks a second
     * list from any instance while one is showing.
     */
    public static CommonPopupWindow popupWindow;
    private RecyclerView recyclerView;
    private Context mContext;

    private OnClickItemListener onClickItemListener;

    public OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    /**
     * Rows shown by the adapter; getChildView reads it through getStyleList when it builds the
     * list.
     */
    private List<String> styleList = new ArrayList<>();

    public List<String> getStyleList() {
        return styleList;
    }

    public void setStyleList(List<String> styleList) {
        this.styleList = styleList;
    }

    public DownListPopup(Context context) {
        mContext = context;
    }

    public void showAll(View view) {
        // Returns without rebuilding while a popup is already on screen, so repeated taps on the
        // anchor don't stack windows.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(mContext)
                .setView(R.layout.pop_recyclerview)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                //设置背景透明度
                .setBackGroundLevel(1f)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();

        // Centres the popup under the anchor. The offset is half the gap between the two widths,
        // taken as an absolute value. Example: content 300 px and anchor 200 px give (300 - 200) /
        // 2 = 50.
        int xoff = (Math.abs(popupWindow.getContentView().getMeasuredWidth() - view.getWidth())) / 2;
        //居左
        PopupWindowCompat.showAsDropDown(popupWindow, view, xoff, 0, Gravity.START);
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // Only the pop_recyclerview layout is handled; any other layout id is ignored.
        switch (layoutResId) {
            case R.layout.pop_recyclerview: {
                recyclerView = view.findViewById(R.id.pop_recyclerview);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                DownPopAdapter adapter = new DownPopAdapter(mContext);
                adapter.setData(getStyleList());
                recyclerView.setAdapter(adapter);
                adapter.setOnClickItemListener(position -> {
                    // Dismisses before notifying. The listener must already be set, because it is
                    // called without a null check.
                    popupWindow.dismiss();
                    onClickItemListener.onClickItem(position);
                });
                break;
            }
        }
    }

    /**
     * 更新子View 获取View宽高需要先测量
     *
     * @param view
     */
    public static void measureWidthAndHeight(View view) {
        // Measures with UNSPECIFIED specs so the view reports its natural size, giving
        // getMeasuredWidth and getMeasuredHeight usable values before layout.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    public interface OnClickItemListener {
        void onClickItem(int position);
    }
}
