package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 轮播切换动画
 */
public class Transformer {

    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    /**
     * 默认的左右平移，页面不做额外变换
     */
    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
