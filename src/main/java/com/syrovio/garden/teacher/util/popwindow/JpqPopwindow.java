/*
 * Builds and shows a full-width panel directly above an anchor view. The panel's text views,
 * icons, rows and seek bars are exposed as public fields so the caller can wire them up. showAll
 * inflates pop_jpq and binds each field by id, then wraps the view in a CommonPopupWindow. showUp
 * then places the panel so its bottom edge meets the anchor's top. The popup is kept in a static
 * field shared by all instances, and the public view fields are null until showAll has run.
 */
package com.syrovio.garden.teacher.util.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.widget.progress.BubbleSeekBar;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class JpqPopwindow extends PopupWindow implements CommonPopupWindow.ViewInterface {

    /**
     * Shared across instances. The guard in showAll uses it so only one panel shows at a time.
     */
    public static CommonPopupWindow popupWindow;
    /**
     * These fields are assigned in showAll, so callers must read them only after showAll returns.
     */
    public TextView singTv, jpTv, speedTv, scrollTv, scrollSpeedTv;
    private Context mContext;
    public ImageView singIcon, jpIcon, scrollIcon;
    public AutoLinearLayout singLine;
    public LinearLayout jpLine, scrollLine, jpBarLine, scrollBarLine;
    public AutoRelativeLayout singRel;
    public BubbleSeekBar seekBar;
    public SeekBar scrollSeekBar;

    private ConfirmListener confirmListener;

    public ConfirmListener getConfirmListener() {
        return confirmListener;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public JpqPopwindow(Context context) {
        mContext = context;
    }

    public void showAll(View view, View vv, Context context) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        View pop_view;
        // The view is inflated with a null parent, so its root layout params are not applied;
        // width and height come from the builder below.
        pop_view = LayoutInflater.from(context).inflate(R.layout.pop_jpq, null);
        singTv = pop_view.findViewById(R.id.pop_sing_music_tv);
        singIcon = pop_view.findViewById(R.id.pop_sing_music_icon);
        singLine = pop_view.findViewById(R.id.pop_singing_line);
        jpIcon = pop_view.findViewById(R.id.pop_jp_icon);
        jpTv = pop_view.findViewById(R.id.pop_jp_tv);
        jpLine = pop_view.findViewById(R.id.pop_jp_line);
        seekBar = pop_view.findViewById(R.id.jp_seekBar);
        speedTv = pop_view.findViewById(R.id.pop_speed_tv);
        jpBarLine = pop_view.findViewById(R.id.pop_jp_bar_line);
        scrollBarLine = pop_view.findViewById(R.id.pop_scroll_bar_line);
        scrollIcon = pop_view.findViewById(R.id.pop_scroll_icon);
        scrollTv = pop_view.findViewById(R.id.pop_scroll_tv);
        scrollSpeedTv = pop_view.findViewById(R.id.pop_scroll_speed_tv);
        scrollSeekBar = pop_view.findViewById(R.id.scroll_seekBar);
        scrollLine = pop_view.findViewById(R.id.pop_scroll_line);
        singRel = pop_view.findViewById(R.id.piano_practice_sing_rel);

        // The width matches the parent and the height wraps the content, which is why showUp only
        // needs the measured height and uses x = 0.
        popupWindow = new CommonPopupWindow.Builder(context)
                .setView(pop_view)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(1f)
                .setAnimationStyle(R.style.take_photo_anim)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();

        showUp(pop_view, vv, popupWindow);
        // Runs after showAtLocation so the shown window picks up its final size and position.
        popupWindow.update();
    }

    public void showUp(View view, View vv, PopupWindow popupWindow) {
        // Passing 0 for both specs means UNSPECIFIED with size 0, so the view reports its natural
        // height before it is attached.
        view.measure(0, 0);
        int height = view.getMeasuredHeight();
        int[] location = new int[2];
        vv.getLocationOnScreen(location);
        // The y position is the anchor's top on screen minus the panel height, so the panel sits
        // just above the anchor. Example: an anchor at y 1500 and a panel 400 px tall give y 1100.
        popupWindow.showAtLocation(vv, Gravity.NO_GRAVITY, 0, location[1] - height);
    }

    /**
     * Left empty because every child view is bound directly in showAll from the inflated pop_view.
     */
    @Override
    public void getChildView(View view, int layoutResId) throws IllegalAccessException {
    }


    /**
     * 更新子View 获取View宽高需要先测量
     *
     * @param view
     */
    public static void measureWidthAndHeight(View view) {
        // Measures with UNSPECIFIED specs so the view reports its natural size before layout.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    public interface ConfirmListener {
        void confirmListener();
    }

}
