/*
 * Connects a MusActivity to its layout. The constructor looks up eight views by id and stores them
 * in the activity's fields. It then puts debouncing click listeners on seven more views, all
 * forwarding to the activity's single onClick. The clicked views are kept in this object's fields
 * so unbind can later detach their listeners. Base-class bindings are made first through super and
 * released last, and unbind may run only once per binding.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseRecyclerActivity_ViewBinding;
import com.zhy.autolayout.AutoLinearLayout;

public class MusActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; a null value marks bindings that were already
   * released.
   */
  private MusActivity target;

  /**
   * Each view field below holds one view that got a click listener, kept only so unbind can remove
   * that listener again.
   */
  private View view7f0800ad;

  private View view7f0800af;

  private View view7f0800ac;

  private View view7f0800b0;

  private View view7f0800b2;

  private View view7f0800b1;

  private View view7f0800ae;

  public MusActivity_ViewBinding(MusActivity target) {
    // With no explicit root, the window's decor view is searched, so every id must exist somewhere
    // in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public MusActivity_ViewBinding(final MusActivity target, View source) {
    super(target, source);

    this.target = target;

    // One local is reused for each clicked view before it is copied into its own field.
    View view;
    // The description string goes into the exception ButterKnife raises when the id is missing or
    // the view has another type. A layout that drops one of these ids therefore fails here, at
    // bind time.
    target.musicTv = Utils.findRequiredViewAsType(source, R.id.song_library_music_tv, "field 'musicTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.song_library_level_tv, "field 'levelTv'", TextView.class);
    target.styleTv = Utils.findRequiredViewAsType(source, R.id.song_library_style_tv, "field 'styleTv'", TextView.class);
    target.belongingTv = Utils.findRequiredViewAsType(source, R.id.song_library_belonging_tv, "field 'belongingTv'", TextView.class);
    target.bgMusicTv = Utils.findRequiredViewAsType(source, R.id.song_library_bgmusic_tv, "field 'bgMusicTv'", TextView.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.header_song_library_edit, "field 'mSearchEdit'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.music_scrollview, "field 'scrollView'", HorizontalScrollView.class);
    target.scrollLine = Utils.findRequiredViewAsType(source, R.id.music_scroll_line, "field 'scrollLine'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.song_library_musical_instrument_line, "method 'onClick'");
    view7f0800ad = view;
    // DebouncingOnClickListener briefly ignores repeat clicks, so a rapid double tap reaches
    // onClick once; the activity tells the seven views apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_song_library_level_line, "method 'onClick'");
    view7f0800af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_song_library_style_line, "method 'onClick'");
    view7f0800b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_song_library_belonging_line, "method 'onClick'");
    view7f0800ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_song_library_bgmusic_line, "method 'onClick'");
    view7f0800b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_left_more_icon, "method 'onClick'");
    view7f0800ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_right_more_icon, "method 'onClick'");
    view7f0800b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MusActivity target = this.target;
    // A second unbind fails at once instead of working on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.musicTv = null;
    target.levelTv = null;
    target.styleTv = null;
    target.belongingTv = null;
    target.bgMusicTv = null;
    target.mSearchEdit = null;
    target.scrollView = null;
    target.scrollLine = null;

    // Removing the listeners leaves the views holding no anonymous listener that still references
    // the activity.
    view7f0800ad.setOnClickListener(null);
    view7f0800ad = null;
    view7f0800af.setOnClickListener(null);
    view7f0800af = null;
    view7f0800b2.setOnClickListener(null);
    view7f0800b2 = null;
    view7f0800ac.setOnClickListener(null);
    view7f0800ac = null;
    view7f0800b0.setOnClickListener(null);
    view7f0800b0 = null;
    view7f0800ae.setOnClickListener(null);
    view7f0800ae = null;
    view7f0800b1.setOnClickListener(null);
    view7f0800b1 = null;

    // The base class releases its own bindings after this subclass, the reverse of the
    // constructor's order.
    super.unbind();
  }
}
