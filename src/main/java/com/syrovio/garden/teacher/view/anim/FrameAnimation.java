/*
 * Starts and stops the frame animation set as an ImageView's background; showAnim must run first,
 * since closeAnim only stops the drawable that showAnim captured.
 */
package com.syrovio.garden.teacher.view.anim;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

public class FrameAnimation {
    private ImageView mIvAnimation;
    private AnimationDrawable mAnimationDrawable;

    public FrameAnimation(ImageView ivLoading) {
        mIvAnimation = ivLoading;
    }

    public void showAnim() {
        if (mIvAnimation != null) {
            // The cast fails if the background is some other drawable type.
            mAnimationDrawable = (AnimationDrawable) mIvAnimation.getBackground();
            if (mAnimationDrawable != null) {
                mAnimationDrawable.start();
            }
        }
    }

    public void closeAnim() {
        if (mIvAnimation != null && mAnimationDrawable != null) {
            mAnimationDrawable.stop();
        }
    }
}
