/*
 * Banner image loader that passes each banner entry to GlideUtil.displayImg and supplies a
 * center-cropped RoundImageView for each slide.
 */
package com.syrovio.garden.teacher.view.widget;

import android.content.Context;
import android.widget.ImageView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.util.GlideUtil;
import com.youth.banner.loader.ImageLoader;

/**
 * banner图 自定义ImageLoader
 */
public class GlideImageLoader extends ImageLoader {
    /**
     * 显示图片
     */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path must be a String: another type throws ClassCastException, and null fails at equals.
        String url = (String) path;
        // The literal "banner" selects the bundled zwbanner drawable, and any other string is
        // passed on as the image source with zwone as the last argument.
        if(url.equals("banner")){
            GlideUtil.displayImg(context,R.drawable.zwbanner,imageView,R.drawable.zwbanner);
        }else{
            GlideUtil.displayImg(context,url, imageView, R.drawable.zwone);
        }

    }

    /**
     * 创建一个ImageView
     * @param context
     * @return
     */
    @Override
    public ImageView createImageView(Context context) {
        RoundImageView imageView = new RoundImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
