package com.syrovio.garden.teacher.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide 加载图片
 */
public class GlideUtil {

    /**
     * 加载网络或本地路径的图片，加载中和失败时显示 placeholder
     */
    public static void displayImg(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * 加载资源图片
     */
    public static void displayImg(Context context, int resId, ImageView imageView, int placeholder) {
        Glide.with(context)
                .load(resId)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * 加载高斯模糊后的图片(详情页背景)
     */
    public static void showBlurTransformationImg(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation()))
                .into(imageView);
    }

    /**
     * 取视频第一帧作为封面
     */
    public static void loadCover(ImageView imageView, String url, Context context) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().frame(1000000).centerCrop())
                .into(imageView);
    }

    /**
     * 模糊：先缩小 SAMPLING 倍，再做 RADIUS 半径的盒式模糊(横竖各两遍)
     */
    private static class BlurTransformation extends BitmapTransformation {

        private static final String ID = "com.syrovio.garden.teacher.util.GlideUtil.BlurTransformation";
        private static final int RADIUS = 10;
        private static final int SAMPLING = 4;

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            int width = Math.max(1, toTransform.getWidth() / SAMPLING);
            int height = Math.max(1, toTransform.getHeight() / SAMPLING);
            Bitmap bitmap = Bitmap.createScaledBitmap(toTransform, width, height, true)
                    .copy(Bitmap.Config.ARGB_8888, true);
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            for (int pass = 0; pass < 2; pass++) {
                boxBlur(pixels, width, height, true);
                boxBlur(pixels, width, height, false);
            }
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        }

        /**
         * 一个方向上的盒式模糊(滑动窗口求平均)
         */
        private static void boxBlur(int[] pixels, int width, int height, boolean horizontal) {
            int lines = horizontal ? height : width;
            int length = horizontal ? width : height;
            int[] a = new int[length];
            int[] r = new int[length];
            int[] g = new int[length];
            int[] b = new int[length];
            for (int line = 0; line < lines; line++) {
                for (int i = 0; i < length; i++) {
                    int p = pixels[horizontal ? line * width + i : i * width + line];
                    a[i] = p >>> 24;
                    r[i] = (p >> 16) & 0xff;
                    g[i] = (p >> 8) & 0xff;
                    b[i] = p & 0xff;
                }
                int sa = 0, sr = 0, sg = 0, sb = 0;
                for (int i = -RADIUS; i <= RADIUS; i++) {
                    int k = Math.min(length - 1, Math.max(0, i));
                    sa += a[k];
                    sr += r[k];
                    sg += g[k];
                    sb += b[k];
                }
                int size = RADIUS * 2 + 1;
                for (int i = 0; i < length; i++) {
                    int index = horizontal ? line * width + i : i * width + line;
                    pixels[index] = ((sa / size) << 24) | ((sr / size) << 16) | ((sg / size) << 8) | (sb / size);
                    int out = Math.max(0, i - RADIUS);
                    int in = Math.min(length - 1, i + RADIUS + 1);
                    sa += a[in] - a[out];
                    sr += r[in] - r[out];
                    sg += g[in] - g[out];
                    sb += b[in] - b[out];
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof BlurTransformation;
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        }
    }
}
