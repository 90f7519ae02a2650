/*
 * Binds Splash's video, mute and skip views from the layout, and clears them again on unbind. The
 * one-argument constructor uses the window's decor view as the search root. Each lookup is
 * required, so a missing view or one of the wrong type fails while binding rather than later in
 * Splash.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;

public class Splash_ViewBinding extends BaseActivity_ViewBinding {
    private Splash target;

    public Splash_ViewBinding(Splash target) {
        this(target, target.getWindow().getDecorView());
    }

    public Splash_ViewBinding(Splash target, View source) {
        super(target, source);

        this.target = target;

        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
        target.ivMute = Utils.findRequiredViewAsType(source, R.id.iv_mute, "field 'ivMute'", ImageView.class);
        target.ivSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'ivSkip'", Button.class);
    }

    @Override
    public void unbind() {
        Splash target = this.target;
        // A second unbind throws, because target is set to null before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoView = null;
        target.ivMute = null;
        target.ivSkip = null;
        super.unbind();
    }
}
