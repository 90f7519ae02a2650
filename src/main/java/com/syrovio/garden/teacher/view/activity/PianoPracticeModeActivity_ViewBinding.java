/*
 * Binds the piano practice screen's views to a PianoPracticeModeActivity and wires its click
 * targets. The constructor looks up twelve views by id and stores them on the activity. It then
 * attaches a debouncing click listener to five more views, and all five forward to the activity's
 * single onClick, which must tell them apart by view id. The five clickable views are kept in
 * fields only so unbind can detach their listeners. unbind then clears every bound field and
 * finally lets the base binding release its own.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.util.pdfviewer.PDFView;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class PianoPracticeModeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PianoPracticeModeActivity target;

  private View view7f0905ce;

  private View view7f0900bd;

  private View view7f09027a;

  private View view7f090582;

  private View view7f0905cd;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this runs.
   */
  public PianoPracticeModeActivity_ViewBinding(PianoPracticeModeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PianoPracticeModeActivity_ViewBinding(final PianoPracticeModeActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails at bind time, naming the quoted field in its message, when the
    // layout lacks the id or the view is of another type.
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'pdfView'", PDFView.class);
    target.yMusicTv = Utils.findRequiredViewAsType(source, R.id.y_music_tv, "field 'yMusicTv'", TextView.class);
    target.jpTv = Utils.findRequiredViewAsType(source, R.id.jpq_tv, "field 'jpTv'", TextView.class);
    target.bgMusicTv = Utils.findRequiredViewAsType(source, R.id.bg_music_tv, "field 'bgMusicTv'", TextView.class);
    target.gpTv = Utils.findRequiredViewAsType(source, R.id.gp_tv, "field 'gpTv'", TextView.class);
    target.yIcon = Utils.findRequiredViewAsType(source, R.id.y_music_icon, "field 'yIcon'", ImageView.class);
    target.jpIcon = Utils.findRequiredViewAsType(source, R.id.jpq_music_icon, "field 'jpIcon'", ImageView.class);
    target.bgIcon = Utils.findRequiredViewAsType(source, R.id.bg_music_icon, "field 'bgIcon'", ImageView.class);
    target.gpIcon = Utils.findRequiredViewAsType(source, R.id.gp_icon, "field 'gpIcon'", ImageView.class);
    target.moreLine = Utils.findRequiredViewAsType(source, R.id.bottom_line, "field 'moreLine'", AutoLinearLayout.class);
    target.yRel = Utils.findRequiredViewAsType(source, R.id.piano_practice_y_rel, "field 'yRel'", AutoRelativeLayout.class);
    target.bgRel = Utils.findRequiredViewAsType(source, R.id.piano_practice_bg_rel, "field 'bgRel'", AutoRelativeLayout.class);
    // The shared local view is reused for each click target; storing it in its field right away is
    // what lets unbind reach it later.
    view = Utils.findRequiredView(source, R.id.open_y_music_line, "method 'onClick'");
    view7f0905ce = view;
    // The debouncing listener ignores repeat clicks that arrive before its reset runs on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bg_music_rel, "method 'onClick'");
    view7f0900bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gp_line, "method 'onClick'");
    view7f09027a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_line, "method 'onClick'");
    view7f090582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_jp_line, "method 'onClick'");
    view7f0905cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind hit the null check and throw, instead of
    // clearing the activity twice.
    PianoPracticeModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
    target.yMusicTv = null;
    target.jpTv = null;
    target.bgMusicTv = null;
    target.gpTv = null;
    target.yIcon = null;
    target.jpIcon = null;
    target.bgIcon = null;
    target.gpIcon = null;
    target.moreLine = null;
    target.yRel = null;
    target.bgRel = null;

    // Each listener is removed before its field is nulled, so the views stop holding references
    // back to the activity.
    view7f0905ce.setOnClickListener(null);
    view7f0905ce = null;
    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;
    view7f09027a.setOnClickListener(null);
    view7f09027a = null;
    view7f090582.setOnClickListener(null);
    view7f090582 = null;
    view7f0905cd.setOnClickListener(null);
    view7f0905cd = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
