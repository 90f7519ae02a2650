/*
 * Displays a single teaching-material image. It reuses the task-viewing layout, which holds both a
 * video player and an image view. The player is hidden and the image view is shown, and the image
 * is loaded with GlideUtil from the "url" string extra of the launching intent.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;

import butterknife.BindView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.txplayer.kit.SuperPlayerView;
import com.syrovio.garden.teacher.util.GlideUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.widget.ResizableImageView;

public class TeachImageActivity extends BaseActivity {

  /**
   * Exists in the shared layout but is not used here, so initView hides it.
   */
  @BindView(R.id.look_video_playerView)
  SuperPlayerView mSuperPlayerView;

  @BindView(R.id.task_icon)
  ResizableImageView imageView;

  @Override
  protected void setContentLayout() {
    setContentView(R.layout.activity_look_task);
  }

  @Override
  protected void initView() {
    initTitleView(R.string.teach_material_details);
    // The player is hidden so that only the image is visible in the shared layout.
    mSuperPlayerView.setVisibility(View.GONE);
    imageView.setVisibility(View.VISIBLE);
  }

  @Override
  protected void obtainData() {
    // The caller supplies the image address under the "url" extra.
    String str = getIntent().getStringExtra("url");
    GlideUtil.displayImg(mContext, str, imageView, R.drawable.zwbanner);

  }

  /**
   * Nothing is wired here because the screen has no clickable controls of its own.
   */
  @Override
  protected void initEvent() {

  }
}
