// Replacement for the upload module of the original project (a local image/video, audio and file picker library that was never published).
package com.example.upload;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads the picker's thumbnails (images, and the first frame of videos) with Glide.
 */
public class GlideLoader {

    void loadImage(ImageView imageView, String path) {
        Glide.with(imageView.getContext()).load(path).centerCrop().into(imageView);
    }
}
