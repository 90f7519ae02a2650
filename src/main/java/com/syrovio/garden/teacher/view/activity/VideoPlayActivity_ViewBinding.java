/*
 * Injects VideoPlayActivity's player view, start icon, two layout rows and seven text views from a
 * root view, and sends taps on the start icon to the activity's onClick. Every lookup is required,
 * so a layout that lacks any of these ids fails at bind time. unbind clears all injected fields,
 * removes the click listener and then lets the base binding clean up; it may run only once.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.txplayer.kit.SuperPlayerView;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;
import com.zhy.autolayout.AutoLinearLayout;

public class VideoPlayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VideoPlayActivity target;

  private View startIconView;

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    // Binding against the decor view means setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mSuperPlayerView = Utils.findRequiredViewAsType(source, R.id.play_video_playerView, "field 'mSuperPlayerView'", SuperPlayerView.class);
    // The start icon is both a field and a click source, so its view is kept in order to detach
    // the listener in unbind.
    View view = Utils.findRequiredView(source, R.id.play_video_start_icon, "field 'startIcon' and method 'onClick'");
    target.startIcon = Utils.castView(view, R.id.play_video_start_icon, "field 'startIcon'", ImageView.class);
    startIconView = view;
    // The debouncing listener drops rapid repeat taps before it hands the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.menuLine = Utils.findRequiredViewAsType(source, R.id.play_menu_line, "field 'menuLine'", AutoLinearLayout.class);
    target.contentLine = Utils.findRequiredViewAsType(source, R.id.video_play_content_line, "field 'contentLine'", AutoLinearLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.video_play_name_tv, "field 'nameTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.video_play_title_tv, "field 'titleTv'", TextView.class);
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.video_play_label_tv, "field 'labelTv'", TextView.class);
    target.formatTv = Utils.findRequiredViewAsType(source, R.id.video_play_format_tv, "field 'formatTv'", TextView.class);
    target.authorTv = Utils.findRequiredViewAsType(source, R.id.video_play_author_tv, "field 'authorTv'", TextView.class);
    target.musicTypeTv = Utils.findRequiredViewAsType(source, R.id.video_play_music_type_tv, "field 'musicTypeTv'", TextView.class);
    target.gxqNumTv = Utils.findRequiredViewAsType(source, R.id.video_play_study_tv, "field 'gxqNumTv'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    // A second unbind throws here rather than clearing an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSuperPlayerView = null;
    target.startIcon = null;
    target.menuLine = null;
    target.contentLine = null;
    target.nameTv = null;
    target.titleTv = null;
    target.labelTv = null;
    target.formatTv = null;
    target.authorTv = null;
    target.musicTypeTv = null;
    target.gxqNumTv = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // anonymous listener, which captures the activity.
    startIconView.setOnClickListener(null);
    startIconView = null;

    super.unbind();
  }
}
