package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * 以 ImageView 为每页 View 的图片加载器
 */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
