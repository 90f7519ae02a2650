/*
 * Connects TeachMaterialEditDetailsActivity's bound fields and its onClick handler to views in the
 * layout. The constructor looks up each required view by id under source (the window's decor view
 * in the one-argument form), casts it to the field's type and assigns it. Clickable views get a
 * DebouncingOnClickListener that forwards to target.onClick. Those views are also kept in the
 * view7f… fields so that unbind can detach their listeners after it clears the activity's fields.
 * unbind may run once per binding.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;
import com.syrovio.garden.teacher.view.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class TeachMaterialEditDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The bound activity; null once unbind has run, which is how a second unbind is detected.
   */
  private TeachMaterialEditDetailsActivity target;

  /**
   * This field and the six like it keep each view that has a click listener, so unbind can remove
   * the listener without another lookup.
   */
  private View view7f090412;

  private View view7f090417;

  private View view7f09040f;

  private View view7f090414;

  private View view7f09041a;

  private View view7f09041f;

  private View view7f090413;

  public TeachMaterialEditDetailsActivity_ViewBinding(TeachMaterialEditDetailsActivity target) {
    // Uses the activity window's decor view as the root, so every id is searched in the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public TeachMaterialEditDetailsActivity_ViewBinding(final TeachMaterialEditDetailsActivity target,
      View source) {
    // The base binding runs first and binds the fields declared in BaseActivity.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field text goes into that error message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.jc_details_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.jc_details_imageview, "field 'imageView'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.jc_details_title_tv, "field 'titleTv'", TextView.class);
    target.titleTvs = Utils.findRequiredViewAsType(source, R.id.jc_details_titles_tv, "field 'titleTvs'", TextView.class);
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.jc_details_label_tv, "field 'labelTv'", TextView.class);
    // collectTv is both a field and a click target, so it is looked up once as a View, then cast,
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.jc_details_collect_stu_tv, "field 'collectTv' and method 'onClick'");
    target.collectTv = Utils.castView(view, R.id.jc_details_collect_stu_tv, "field 'collectTv'", TextView.class);
    view7f090412 = view;
    // DebouncingOnClickListener drops rapid repeated clicks before calling doClick, which passes
    // the clicked view to the activity so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.formatTv = Utils.findRequiredViewAsType(source, R.id.jc_details_format_tv, "field 'formatTv'", TextView.class);
    target.authorTv = Utils.findRequiredViewAsType(source, R.id.jc_details_author_tv, "field 'authorTv'", TextView.class);
    target.musicTypeTv = Utils.findRequiredViewAsType(source, R.id.jc_details_music_type_tv, "field 'musicTypeTv'", TextView.class);
    target.gxqNumTv = Utils.findRequiredViewAsType(source, R.id.jc_details_study_tv, "field 'gxqNumTv'", TextView.class);
    target.belongTv = Utils.findRequiredViewAsType(source, R.id.jc_details_belong_tv, "field 'belongTv'", TextView.class);
    target.belongTimeTv = Utils.findRequiredViewAsType(source, R.id.jc_details_belong_time_tv, "field 'belongTimeTv'", TextView.class);
    target.introduceContentTv = Utils.findRequiredViewAsType(source, R.id.jc_details_introduce_content_tv, "field 'introduceContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jc_details_introduce_content_more_btn, "field 'moreBtn' and method 'onClick'");
    target.moreBtn = Utils.castView(view, R.id.jc_details_introduce_content_more_btn, "field 'moreBtn'", Button.class);
    view7f090417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.introduceTv = Utils.findRequiredViewAsType(source, R.id.jc_details_introduce_tv, "field 'introduceTv'", TextView.class);
    target.catalogueTv = Utils.findRequiredViewAsType(source, R.id.jc_details_catalogue_tv, "field 'catalogueTv'", TextView.class);
    // These two are plain Views, so no cast is needed.
    target.introduceView = Utils.findRequiredView(source, R.id.jc_details_introduce_view, "field 'introduceView'");
    target.catalogueView = Utils.findRequiredView(source, R.id.jc_details_catalogue_view, "field 'catalogueView'");
    target.introduceLine = Utils.findRequiredViewAsType(source, R.id.jc_details_introduce_line, "field 'introduceLine'", AutoLinearLayout.class);
    target.catalogueLine = Utils.findRequiredViewAsType(source, R.id.jc_details_catalogue_line, "field 'catalogueLine'", AutoLinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.jc_details_catalogue_listView, "field 'listView'", NoScrollListView.class);
    target.shareLine = Utils.findRequiredViewAsType(source, R.id.teaching_share_line, "field 'shareLine'", AutoLinearLayout.class);
    target.bottomLine = Utils.findRequiredViewAsType(source, R.id.teaching_bottom_line, "field 'bottomLine'", AutoLinearLayout.class);
    // The edit button gets a listener even though initView hides it.
    view = Utils.findRequiredView(source, R.id.jc_details_edit_btn, "field 'editBtn' and method 'onClick'");
    target.editBtn = Utils.castView(view, R.id.jc_details_edit_btn, "field 'editBtn'", Button.class);
    view7f090414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tab title rows and the two action buttons are bound only for clicks and have no field in
    // the activity.
    view = Utils.findRequiredView(source, R.id.jc_details_introduce_title_line, "method 'onClick'");
    view7f09041a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jc_details_catalogue_title_line, "method 'onClick'");
    view7f09040f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jc_details_online_look_btn, "method 'onClick'");
    view7f09041f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jc_details_down_btn, "method 'onClick'");
    view7f090413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeachMaterialEditDetailsActivity target = this.target;
    // A second call throws, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field leaves the activity holding no view references after unbind.
    target.refreshLayout = null;
    target.imageView = null;
    target.titleTv = null;
    target.titleTvs = null;
    target.labelTv = null;
    target.collectTv = null;
    target.formatTv = null;
    target.authorTv = null;
    target.musicTypeTv = null;
    target.gxqNumTv = null;
    target.belongTv = null;
    target.belongTimeTv = null;
    target.introduceContentTv = null;
    target.moreBtn = null;
    target.introduceTv = null;
    target.catalogueTv = null;
    target.introduceView = null;
    target.catalogueView = null;
    target.introduceLine = null;
    target.catalogueLine = null;
    target.listView = null;
    target.shareLine = null;
    target.bottomLine = null;
    target.editBtn = null;

    // Each listener holds a reference to the activity, so it is removed from its view before the
    // stored view reference is dropped.
    view7f090412.setOnClickListener(null);
    view7f090412 = null;
    view7f090417.setOnClickListener(null);
    view7f090417 = null;
    view7f090414.setOnClickListener(null);
    view7f090414 = null;
    view7f09041a.setOnClickListener(null);
    view7f09041a = null;
    view7f09040f.setOnClickListener(null);
    view7f09040f = null;
    view7f09041f.setOnClickListener(null);
    view7f09041f = null;
    view7f090413.setOnClickListener(null);
    view7f090413 = null;

    // The base binding is cleared last, after this class's fields and listeners.
    super.unbind();
  }
}
