// Replacement for the upload module of the original project (a local image/video, audio and file picker library that was never published).
package com.example.upload;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the image/video picker. The settings are kept between uses (one picker per process);
 * the picker returns the chosen items as a List of MediaFile under the Serializable extra
 * "selectItems".
 */
public class ImagePicker {

    private static ImagePicker sInstance;

    private String mTitle;
    private boolean mShowImage = true;
    private boolean mShowVideo = true;
    private int mMaxCount = 1;
    GlideLoader mImageLoader;

    private ImagePicker() {
    }

    public static synchronized ImagePicker getInstance() {
        if (sInstance == null) {
            sInstance = new ImagePicker();
        }
        return sInstance;
    }

    public ImagePicker setTitle(String title) {
        mTitle = title;
        return this;
    }

    public ImagePicker showImage(boolean showImage) {
        mShowImage = showImage;
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        mShowVideo = showVideo;
        return this;
    }

    public ImagePicker setMaxCount(int maxCount) {
        mMaxCount = maxCount;
        return this;
    }

    public ImagePicker setImageLoader(GlideLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    /**
     * Starts the picker for a result with the given request code.
     */
    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra(ImagePickerActivity.EXTRA_TITLE, mTitle);
        intent.putExtra(ImagePickerActivity.EXTRA_SHOW_IMAGE, mShowImage);
        intent.putExtra(ImagePickerActivity.EXTRA_SHOW_VIDEO, mShowVideo);
        intent.putExtra("MaxSelectNum", mMaxCount);
        activity.startActivityForResult(intent, requestCode);
    }
}
