/*
 * A ViewPager that turns a short tap on a side page into a page change. dispatchTouchEvent
 * remembers where ACTION_DOWN landed. On ACTION_UP, if the finger moved no more than DISTANCE on
 * either axis, viewOfClickOnScreen finds the child under the raw screen point. When that child's
 * tag differs from the current item, the pager selects it and consumes the event. Every child's
 * tag must be an Integer holding its adapter position, because both methods unbox it.
 */
package com.syrovio.garden.teacher.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ClipViewPager extends ViewPager{


    public ClipViewPager(Context context) {
        super(context);
    }

    public ClipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float downX;
    private float downY;
    /**
     * A per-axis threshold in pixels: moving further than this on either axis counts as a swipe
     * and is handled by ViewPager unchanged.
     */
    private static final float DISTANCE = 10.0f;

    /**
     * 点击（非滑动）旁边的页面时切换到该页面
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN){
            downX = ev.getX();
            downY = ev.getY();
        }else if (ev.getAction() == MotionEvent.ACTION_UP){
            float x = ev.getX();
            float y = ev.getY();
            // For example, down at (100,200) and up at (105,215) differs by 15 on y, which is more
            // than 10, so the event is treated as a swipe.
            if (Math.abs(x - downX) > DISTANCE || Math.abs(y - downY) > DISTANCE){
                return super.dispatchTouchEvent(ev);
            }
            View v = viewOfClickOnScreen(ev);
            if (v != null){
                int tag = (int) v.getTag();
                if (getCurrentItem() != tag){
                    // Returning true without calling super means ViewPager never receives this
                    // ACTION_UP.
                    setCurrentItem(tag);
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 获取当前手指所在的View
     * @param ev
     * @return
     */
    private View viewOfClickOnScreen(MotionEvent ev) {
        int childCount = getChildCount();
        int curItem = getCurrentItem();
        for (int i = 0; i < childCount; i++) {
            View v = getChildAt(i);
            // A child whose tag is null throws NullPointerException here, and a non-Integer tag
            // throws ClassCastException.
            int position = (int) v.getTag();
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = location[0] + v.getWidth();
            int bottom = location[1] + v.getHeight();

            // 两侧页面被缩放，点击区域按缩放比例偏移
            if (position < curItem) {
                // Pages left of the current one have both edges moved left by about 0.3 of the
                // width; for a 400 px page that is 80 + 40 = 120 px.
                right = (int) (right - (v.getWidth() * 0.39999998f * 0.5 + v.getWidth() * Math.abs(-0.20000005f) * 0.5));
                left = (int) (left - (v.getWidth() * 0.39999998f * 0.5 + v.getWidth() * Math.abs(-0.20000005f) * 0.5));
            } else if (position == curItem) {
                // The current page keeps its right edge, and only its left edge moves right, by 80
                // px for a 400 px page.
                left = (int) (left + v.getWidth() * Math.abs(-0.20000005f));
            } else {
                // Pages to the right are moved left by a tenth of the width, which is 40 px for a
                // 400 px page.
                right = (int) (right - v.getWidth() * Math.abs(-0.20000005f) * 0.5);
                left = (int) (left - v.getWidth() * Math.abs(-0.20000005f) * 0.5);

            }
            // Raw coordinates are in screen space, the same space that getLocationOnScreen filled
            // the bounds from.
            float x = ev.getRawX();
            float y = ev.getRawY();
            if (x > left && x < right && y > top && y < bottom) {
                return v;
            }
        }
        // No child contains the point, so dispatchTouchEvent passes the event on to ViewPager.
        return null;
    }
}
