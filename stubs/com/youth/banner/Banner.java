package com.youth.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：用 ImageLoader 为每个地址创建并加载一页，按 delayTime 自动翻页（手指按下时暂停），
 * 点击回调 0 起的位置；bannerStyle 非 0 时在底部画圆点指示器（gravity 5 靠左、7 靠右、其余居中）。
 */
public class Banner extends FrameLayout {

    private static final String TAG = "Banner";

    private final ViewPager mViewPager;
    private final List<View> mPages = new ArrayList<>();
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private ImageLoaderInterface mImageLoader;
    private OnBannerListener mListener;
    private int mBannerStyle;
    private int mIndicatorGravity = 6;
    private int mDelayTime = 2000;

    private final Runnable mAutoPlay = new Runnable() {
        @Override
        public void run() {
            if (mPages.size() > 1) {
                int next = (mViewPager.getCurrentItem() + 1) % mPages.size();
                mViewPager.setCurrentItem(next, next != 0);
                postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
    }

    public Banner setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
        invalidate();
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            mViewPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            Log.e(TAG, "Please set the PageTransformer class", e);
        }
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        mIndicatorGravity = gravity;
        invalidate();
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * 换成新的图片列表，从第一页重新开始自动轮播
     */
    @SuppressWarnings("unchecked")
    public Banner update(List<?> imageUrls) {
        mPages.clear();
        for (int i = 0; i < imageUrls.size(); i++) {
            final int position = i;
            View page = mImageLoader.createImageView(getContext());
            mImageLoader.displayImage(getContext(), imageUrls.get(i), page);
            page.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.OnBannerClick(position);
                }
            });
            mPages.add(page);
        }
        mViewPager.setAdapter(new BannerPagerAdapter());
        mViewPager.setCurrentItem(0, false);
        startAutoPlay();
        invalidate();
        return this;
    }

    private void startAutoPlay() {
        removeCallbacks(mAutoPlay);
        postDelayed(mAutoPlay, mDelayTime);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAutoPlay);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mAutoPlay);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = mPages.size();
        if (mBannerStyle == 0 || count < 2) {
            return;
        }
        float radius = 3 * mDensity;
        float gap = 8 * mDensity;
        float width = count * radius * 2 + (count - 1) * gap;
        float startX;
        if (mIndicatorGravity == 5) {
            startX = 10 * mDensity;
        } else if (mIndicatorGravity == 7) {
            startX = getWidth() - 10 * mDensity - width;
        } else {
            startX = (getWidth() - width) / 2;
        }
        float cy = getHeight() - 10 * mDensity - radius;
        for (int i = 0; i < count; i++) {
            mDotPaint.setColor(i == mViewPager.getCurrentItem() ? Color.WHITE : 0x88FFFFFF);
            canvas.drawCircle(startX + radius + i * (radius * 2 + gap), cy, radius, mDotPaint);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = mPages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
