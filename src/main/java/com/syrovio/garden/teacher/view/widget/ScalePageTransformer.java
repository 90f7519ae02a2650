package com.syrovio.garden.teacher.view.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 切换缩放效果：当前页原大，两侧页缩小
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        //position: 当前页 0，左侧页 -1，右侧页 1
        float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.min(Math.abs(position), 1));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
