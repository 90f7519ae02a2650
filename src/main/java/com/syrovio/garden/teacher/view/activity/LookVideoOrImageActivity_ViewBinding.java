/*
 * Butter Knife binder that assigns the activity's player view (look_video_playerView) and image
 * view (task_icon), after the base activity's bindings, and nulls both on unbind. Each lookup is
 * required and throws if the id is missing or the view has the wrong type. The one-argument
 * constructor searches the window's decor view.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.txplayer.kit.SuperPlayerView;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;
import com.syrovio.garden.teacher.view.widget.ResizableImageView;

public class LookVideoOrImageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LookVideoOrImageActivity target;

  public LookVideoOrImageActivity_ViewBinding(LookVideoOrImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LookVideoOrImageActivity_ViewBinding(LookVideoOrImageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mSuperPlayerView = Utils.findRequiredViewAsType(source, R.id.look_video_playerView, "field 'mSuperPlayerView'", SuperPlayerView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.task_icon, "field 'imageView'", ResizableImageView.class);
  }

  @Override
  public void unbind() {
    LookVideoOrImageActivity target = this.target;
    // Guards against a second unbind after the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSuperPlayerView = null;
    target.imageView = null;

    super.unbind();
  }
}
