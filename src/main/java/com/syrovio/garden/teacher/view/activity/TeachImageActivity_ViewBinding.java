/*
 * Connects TeachImageActivity's player and image fields to the views with matching ids in a root
 * view and clears them again in unbind(). The base binding runs first in the constructor and is
 * cleared last in unbind(), and the fields are valid only between those two calls.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.txplayer.kit.SuperPlayerView;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;
import com.syrovio.garden.teacher.view.widget.ResizableImageView;

public class TeachImageActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind() to mark the bindings as cleared.
   */
  private TeachImageActivity target;

  public TeachImageActivity_ViewBinding(TeachImageActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TeachImageActivity_ViewBinding(TeachImageActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups throw IllegalStateException if the id is missing or the view has another type.
    target.mSuperPlayerView = Utils.findRequiredViewAsType(source, R.id.look_video_playerView, "field 'mSuperPlayerView'", SuperPlayerView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.task_icon, "field 'imageView'", ResizableImageView.class);
  }

  @Override
  public void unbind() {
    TeachImageActivity target = this.target;
    // A repeated unbind() call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity stops referring to the views once the binding is
    // released.
    target.mSuperPlayerView = null;
    target.imageView = null;

    super.unbind();
  }
}
