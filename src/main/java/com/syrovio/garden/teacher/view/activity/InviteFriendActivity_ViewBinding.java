package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity_ViewBinding;

public class InviteFriendActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InviteFriendActivity target;

  private View shareWechatLineView;

  private View shareWechatFriendLineView;

  private View shareQqLineView;

  private View view7f09071f;

  public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteFriendActivity_ViewBinding(final InviteFriendActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'imageView'", ImageView.class);
    View view;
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
    // 2131298079 (0x7f09071f) is the literal id in InviteFriendActivity's @OnClick (share_cancel_line).
    view = Utils.findRequiredView(source, 2131298079, "method 'onClick'");
    view7f09071f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvName = null;
    target.imageView = null;

    shareWechatLineView.setOnClickListener(null);
    shareWechatLineView = null;
    shareWechatFriendLineView.setOnClickListener(null);
    shareWechatFriendLineView = null;
    shareQqLineView.setOnClickListener(null);
    shareQqLineView = null;
    view7f09071f.setOnClickListener(null);
    view7f09071f = null;

    super.unbind();
  }
}
