package com.syrovio.garden.teacher.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.teacher.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syrovio.garden.teacher.view.widget.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View mineCollectRelView;
  private View mineCustomerServiceRelView;
  private View mineInviteFriendsRelView;
  private View mineMechanismRelView;
  private View mineLookHistoryRelView;
  private View mineMessageRelView;
  private View mineSystemSetRelView;
  private View minePersonalInfoRelView;
  private View minePracticeToolRelView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.avaterImg = Utils.findRequiredViewAsType(source, R.id.mine_head_icon, "field 'avaterImg'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.mine_username_tv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.mine_phone_tv, "field 'phoneTv'", TextView.class);
    target.signTv = Utils.findRequiredViewAsType(source, R.id.mine_label_tv, "field 'signTv'", TextView.class);
    target.serviceTv = Utils.findRequiredViewAsType(source, R.id.mine_service_tv, "field 'serviceTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.mine_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.belongTv = Utils.findRequiredViewAsType(source, R.id.mine_belong_jg_tv, "field 'belongTv'", TextView.class);
    target.readMessageTv = Utils.findRequiredViewAsType(source, R.id.mine_no_read_message_tv, "field 'readMessageTv'", TextView.class);
    target.lookNumTv = Utils.findRequiredViewAsType(source, R.id.mine_near_look_num_tv, "field 'lookNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_collect_rel, "method 'onViewClicked'");
    mineCollectRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_customer_service_rel, "method 'onViewClicked'");
    mineCustomerServiceRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_invite_friends_rel, "method 'onViewClicked'");
    mineInviteFriendsRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_mechanism_rel, "method 'onViewClicked'");
    mineMechanismRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_look_history_rel, "method 'onViewClicked'");
    mineLookHistoryRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_message_rel, "method 'onViewClicked'");
    mineMessageRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_system_set_rel, "method 'onViewClicked'");
    mineSystemSetRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_personal_info_rel, "method 'onViewClicked'");
    minePersonalInfoRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_practice_tool_rel, "method 'onViewClicked'");
    minePracticeToolRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avaterImg = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.signTv = null;
    target.serviceTv = null;
    target.refreshLayout = null;
    target.belongTv = null;
    target.readMessageTv = null;
    target.lookNumTv = null;

    mineCollectRelView.setOnClickListener(null);
    mineCollectRelView = null;
    mineCustomerServiceRelView.setOnClickListener(null);
    mineCustomerServiceRelView = null;
    mineInviteFriendsRelView.setOnClickListener(null);
    mineInviteFriendsRelView = null;
    mineMechanismRelView.setOnClickListener(null);
    mineMechanismRelView = null;
    mineLookHistoryRelView.setOnClickListener(null);
    mineLookHistoryRelView = null;
    mineMessageRelView.setOnClickListener(null);
    mineMessageRelView = null;
    mineSystemSetRelView.setOnClickListener(null);
    mineSystemSetRelView = null;
    minePersonalInfoRelView.setOnClickListener(null);
    minePersonalInfoRelView = null;
    minePracticeToolRelView.setOnClickListener(null);
    minePracticeToolRelView = null;
  }
}
