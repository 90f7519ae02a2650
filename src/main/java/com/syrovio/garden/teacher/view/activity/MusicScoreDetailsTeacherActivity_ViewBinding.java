/*
 * Binds the score details screen's views to fields of MusicScoreDetailsTeacherActivity and routes
 * clicks on seven views to its single onClick(View) method. The constructor looks up each view in
 * the source hierarchy and stores it in the activity. Clickable views are also kept in a view
 * field here. unbind later nulls the activity fields and detaches those listeners, so both must
 * cover the same views. The base binding is set up first in the constructor and torn down last in
 * unbind.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.util.pdfviewer.PDFView;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;

public class MusicScoreDetailsTeacherActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only so unbind can reach the activity; it is set to null there, which marks the binding
   * as cleared.
   */
  private MusicScoreDetailsTeacherActivity target;

  /**
   * Each view field keeps one view that got a click listener, because unbind must call
   * setOnClickListener(null) on it. Some of these views, such as the online-look and share views,
   * have no activity field to reach them through.
   */
  private View view7f090662;

  private View view7f09065c;

  private View view7f09065d;

  private View view7f090664;

  private View view7f090721;

  private View view7f090720;

  private View view7f09071e;

  public MusicScoreDetailsTeacherActivity_ViewBinding(MusicScoreDetailsTeacherActivity target) {
    // Binds against the window's decor view, so every id below must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public MusicScoreDetailsTeacherActivity_ViewBinding(final MusicScoreDetailsTeacherActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the given class; the quoted text names the field in that error message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.music_score_details_icon, "field 'imageView'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.qp_details_title_tv, "field 'titleTv'", TextView.class);
    target.titlesTv = Utils.findRequiredViewAsType(source, R.id.qp_details_titles_tv, "field 'titlesTv'", TextView.class);
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.qp_details_label_tv, "field 'labelTv'", TextView.class);
    View view;
    // The view is found once, then cast into the field and given a listener, so one lookup serves
    // both the field and the click handling.
    view = Utils.findRequiredView(source, R.id.qp_details_collect_stu_tv, "field 'collectTv' and method 'onClick'");
    target.collectTv = Utils.castView(view, R.id.qp_details_collect_stu_tv, "field 'collectTv'", TextView.class);
    view7f09065c = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // calls onClick once. onClick must tell the source apart by p0's id, since all seven listeners
    // call the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.authorTv = Utils.findRequiredViewAsType(source, R.id.qp_details_author_tv, "field 'authorTv'", TextView.class);
    target.musicTypeTv = Utils.findRequiredViewAsType(source, R.id.qp_details_music_type_tv, "field 'musicTypeTv'", TextView.class);
    target.studyTv = Utils.findRequiredViewAsType(source, R.id.qp_details_down_tv, "field 'studyTv'", TextView.class);
    target.belongTv = Utils.findRequiredViewAsType(source, R.id.qp_details_belong_tv, "field 'belongTv'", TextView.class);
    target.arrangeNameTv = Utils.findRequiredViewAsType(source, R.id.qp_details_arrange_name_tv, "field 'arrangeNameTv'", TextView.class);
    target.arrangeTimeTv = Utils.findRequiredViewAsType(source, R.id.qp_details_belong_time_tv, "field 'arrangeTimeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.qp_details_introduce_content_tv, "field 'contentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qp_details_more_btn, "field 'moreBtn' and method 'onClick'");
    target.moreBtn = Utils.castView(view, R.id.qp_details_more_btn, "field 'moreBtn'", Button.class);
    view7f090662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.qp_details_pdf_view, "field 'pdfView'", PDFView.class);
    view = Utils.findRequiredView(source, R.id.qp_details_down_btn, "field 'downBtn' and method 'onClick'");
    target.downBtn = Utils.castView(view, R.id.qp_details_down_btn, "field 'downBtn'", Button.class);
    view7f09065d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only binding: the online-look view is not stored in the activity, only in view7f090664
    // for unbind.
    view = Utils.findRequiredView(source, R.id.qp_details_online_look_btn, "method 'onClick'");
    view7f090664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat_line, "method 'onClick'");
    view7f090721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat_friend_line, "method 'onClick'");
    view7f090720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_line, "method 'onClick'");
    view7f09071e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MusicScoreDetailsTeacherActivity target = this.target;
    // A second unbind call fails here instead of dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleTv = null;
    target.titlesTv = null;
    target.labelTv = null;
    target.collectTv = null;
    target.authorTv = null;
    target.musicTypeTv = null;
    target.studyTv = null;
    target.belongTv = null;
    target.arrangeNameTv = null;
    target.arrangeTimeTv = null;
    target.contentTv = null;
    target.moreBtn = null;
    target.pdfView = null;
    target.downBtn = null;

    // Detaching the listeners drops the anonymous classes' hold on target, so the activity is not
    // kept reachable through its views.
    view7f09065c.setOnClickListener(null);
    view7f09065c = null;
    view7f090662.setOnClickListener(null);
    view7f090662 = null;
    view7f09065d.setOnClickListener(null);
    view7f09065d = null;
    view7f090664.setOnClickListener(null);
    view7f090664 = null;
    view7f090721.setOnClickListener(null);
    view7f090721 = null;
    view7f090720.setOnClickListener(null);
    view7f090720 = null;
    view7f09071e.setOnClickListener(null);
    view7f09071e = null;

    // The base binding is cleared last, mirroring the constructor, which calls super first.
    super.unbind();
  }
}
