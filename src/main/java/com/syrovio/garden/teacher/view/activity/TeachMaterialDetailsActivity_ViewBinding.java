/*
 * Connects TeachMaterialDetailsActivity to its layout. The constructor looks up each view by id
 * and stores it in the activity's fields, and for each clickable id it attaches a listener that
 * forwards to the activity's onClick. Views with listeners are also kept in this object's own
 * fields so that unbind can detach them later. unbind clears the activity's view fields and these
 * listeners, then lets the base binding clear its part, and it may run only once per binding.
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

public class TeachMaterialDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled in unbind; a null value marks the binding as already
   * cleared.
   */
  private TeachMaterialDetailsActivity target;

  /**
   * Each View field here holds a clicked view only so that unbind can remove its listener.
   */
  private View collectStuTvView;

  private View moreBtnView;

  private View introduceTitleLineView;

  private View catalogueTitleLineView;

  private View onlineLookBtnView;

  private View downBtnView;

  private View shareWechatLineView;

  private View shareWechatFriendLineView;

  private View shareQqLineView;

  private View shareWbLineView;

  public TeachMaterialDetailsActivity_ViewBinding(TeachMaterialDetailsActivity target) {
    // Binds against the activity's decor view, so every id must be somewhere in the window's view
    // hierarchy once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public TeachMaterialDetailsActivity_ViewBinding(final TeachMaterialDetailsActivity target,
      View source) {
    // The base binding runs first, so its fields are set before this class looks up its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.jc_details_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.jc_details_imageview, "field 'imageView'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.jc_details_title_tv, "field 'titleTv'", TextView.class);
    target.titleTvs = Utils.findRequiredViewAsType(source, R.id.jc_details_titles_tv, "field 'titleTvs'", TextView.class);
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.jc_details_label_tv, "field 'labelTv'", TextView.class);
    // Views that are both a field and a click target are found once, then cast separately and
    // given a listener, so the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.jc_details_collect_stu_tv, "field 'collectTv' and method 'onClick'");
    target.collectTv = Utils.castView(view, R.id.jc_details_collect_stu_tv, "field 'collectTv'", TextView.class);
    collectStuTvView = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick, which hands the
    // view to onClick; the activity then switches on the view's id.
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
    moreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.introduceTv = Utils.findRequiredViewAsType(source, R.id.jc_details_introduce_tv, "field 'introduceTv'", TextView.class);
    target.catalogueTv = Utils.findRequiredViewAsType(source, R.id.jc_details_catalogue_tv, "field 'catalogueTv'", TextView.class);
    // Plain View fields need no cast, so findRequiredView is enough here.
    target.introduceView = Utils.findRequiredView(source, R.id.jc_details_introduce_view, "field 'introduceView'");
    target.catalogueView = Utils.findRequiredView(source, R.id.jc_details_catalogue_view, "field 'catalogueView'");
    target.introduceLine = Utils.findRequiredViewAsType(source, R.id.jc_details_introduce_line, "field 'introduceLine'", AutoLinearLayout.class);
    target.catalogueLine = Utils.findRequiredViewAsType(source, R.id.jc_details_catalogue_line, "field 'catalogueLine'", AutoLinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.jc_details_catalogue_listView, "field 'listView'", NoScrollListView.class);
    // Click-only ids have no activity field; the view is kept here only for unbind.
    view = Utils.findRequiredView(source, R.id.jc_details_introduce_title_line, "method 'onClick'");
    introduceTitleLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jc_details_catalogue_title_line, "method 'onClick'");
    catalogueTitleLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jc_details_online_look_btn, "method 'onClick'");
    onlineLookBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jc_details_down_btn, "method 'onClick'");
    downBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat_line, "method 'onClick'");
    shareWechatLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat_friend_line, "method 'onClick'");
    shareWechatFriendLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_line, "method 'onClick'");
    shareQqLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wb_line, "method 'onClick'");
    shareWbLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeachMaterialDetailsActivity target = this.target;
    // A second unbind finds target already null and throws, because target is cleared before
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout once unbinding is
    // done.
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

    // Listeners are removed before the fields are dropped, so a later click on a view that is
    // still attached no longer reaches the activity.
    collectStuTvView.setOnClickListener(null);
    collectStuTvView = null;
    moreBtnView.setOnClickListener(null);
    moreBtnView = null;
    introduceTitleLineView.setOnClickListener(null);
    introduceTitleLineView = null;
    catalogueTitleLineView.setOnClickListener(null);
    catalogueTitleLineView = null;
    onlineLookBtnView.setOnClickListener(null);
    onlineLookBtnView = null;
    downBtnView.setOnClickListener(null);
    downBtnView = null;
    shareWechatLineView.setOnClickListener(null);
    shareWechatLineView = null;
    shareWechatFriendLineView.setOnClickListener(null);
    shareWechatFriendLineView = null;
    shareQqLineView.setOnClickListener(null);
    shareQqLineView = null;
    shareWbLineView.setOnClickListener(null);
    shareWbLineView = null;

    // The base binding is cleared last, after this class has released everything it set.
    super.unbind();
  }
}
