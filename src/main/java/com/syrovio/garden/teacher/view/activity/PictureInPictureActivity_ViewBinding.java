package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.txplayer.kit.SuperPlayerView;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;

public class PictureInPictureActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PictureInPictureActivity target;

  public PictureInPictureActivity_ViewBinding(PictureInPictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PictureInPictureActivity_ViewBinding(PictureInPictureActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mSuperPlayerView = Utils.findRequiredViewAsType(source, R.id.super_player_view, "field 'mSuperPlayerView'", SuperPlayerView.class);
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mBtn'", Button.class);
  }

  @Override
  public void unbind() {
    PictureInPictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSuperPlayerView = null;
    target.mBtn = null;

    super.unbind();
  }
}
