/*
 * Connects a song library fragment to its layout through ButterKnife. The constructor looks up
 * eight views and stores them in the fragment's fields, then finds seven clickable views and sends
 * each of their clicks to the fragment's one onClick method. The clickable views are also kept in
 * this binding's own fields so that unbind can detach their listeners. unbind runs once, after the
 * constructor: it clears the fragment's fields, removes every listener, and then hands off to the
 * base binding.
 */
package com.syrovio.garden.teacher.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.fragment.base.BaseRecyclerFragment_ViewBinding;
import com.zhy.autolayout.AutoLinearLayout;

public class SongLibraryFragment_ViewBinding extends BaseRecyclerFragment_ViewBinding {
  /**
   * Holds the fragment until unbind. A null value afterwards marks the binding as cleared, and
   * that is what makes a second unbind throw.
   */
  private SongLibraryFragment target;

  private View musicalInstrumentLine;

  private View levelLine;

  private View styleLine;

  private View belongingLine;

  private View bgMusicLine;

  private View leftMoreIcon;

  private View rightMoreIcon;

  public SongLibraryFragment_ViewBinding(final SongLibraryFragment target, View source) {
    // The base binding runs first, so the views it handles are bound before this class does its
    // own lookups.
    super(target, source);
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type, and the description string names the field in that error.
    target.musicTv = Utils.findRequiredViewAsType(source, R.id.song_library_music_tv, "field 'musicTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.song_library_level_tv, "field 'levelTv'", TextView.class);
    target.styleTv = Utils.findRequiredViewAsType(source, R.id.song_library_style_tv, "field 'styleTv'", TextView.class);
    target.belongingTv = Utils.findRequiredViewAsType(source, R.id.song_library_belonging_tv, "field 'belongingTv'", TextView.class);
    target.bgMusicTv = Utils.findRequiredViewAsType(source, R.id.song_library_bgmusic_tv, "field 'bgMusicTv'", TextView.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.header_song_library_edit, "field 'mSearchEdit'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.music_scrollview, "field 'scrollView'", HorizontalScrollView.class);
    target.scrollLine = Utils.findRequiredViewAsType(source, R.id.music_scroll_line, "field 'scrollLine'", AutoLinearLayout.class);
    View view;
    // The description string names the handler, so a missing view gives an error that points at
    // onClick rather than at a field.
    view = Utils.findRequiredView(source, R.id.song_library_musical_instrument_line, "method 'onClick'");
    musicalInstrumentLine = view;
    // The debouncing listener drops a click that arrives before the previous one has finished, so
    // a double tap reaches onClick only once. The clicked view is passed through unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_song_library_level_line, "method 'onClick'");
    levelLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_song_library_style_line, "method 'onClick'");
    styleLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_song_library_belonging_line, "method 'onClick'");
    belongingLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_song_library_bgmusic_line, "method 'onClick'");
    bgMusicLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_left_more_icon, "method 'onClick'");
    leftMoreIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_right_more_icon, "method 'onClick'");
    rightMoreIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SongLibraryFragment target = this.target;
    // The field is read into a local first, so the null check and the clears that follow work on
    // the same reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to views that belong to the layout
    // being released.
    target.musicTv = null;
    target.levelTv = null;
    target.styleTv = null;
    target.belongingTv = null;
    target.bgMusicTv = null;
    target.mSearchEdit = null;
    target.scrollView = null;
    target.scrollLine = null;

    // Each listener is removed before its field is nulled, because the field is this binding's
    // only handle on that view.
    musicalInstrumentLine.setOnClickListener(null);
    musicalInstrumentLine = null;
    levelLine.setOnClickListener(null);
    levelLine = null;
    styleLine.setOnClickListener(null);
    styleLine = null;
    belongingLine.setOnClickListener(null);
    belongingLine = null;
    bgMusicLine.setOnClickListener(null);
    bgMusicLine = null;
    leftMoreIcon.setOnClickListener(null);
    leftMoreIcon = null;
    rightMoreIcon.setOnClickListener(null);
    rightMoreIcon = null;

    // The base unbind comes last, after this subclass has released everything it added.
    super.unbind();
  }
}
