/*
 * Drives the teacher's profile tab: it shows cached profile fields from preferences, refreshes
 * them from the server and routes taps to the profile, settings, messages, history and similar
 * screens. Each onResume shows a loading dialog and asks LoginPresenter for role info. On success,
 * saveUserInfo writes the result to preferences, and obtainData then re-reads those keys into the
 * views and requests mineInfo, whose callback fills in the organization, unread count and service
 * number. Pull-to-refresh sends the same requests, and everything else dereferences
 * mLoginPresenter, so initView must run first.
 */
package com.syrovio.garden.teacher.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.MineInfoEntity;
import com.syrovio.garden.teacher.model.entity.UserInfoEntity;
import com.syrovio.garden.teacher.presenter.LoginPresenter;
import com.syrovio.garden.teacher.presenter.iview.ILoginView;
import com.syrovio.garden.teacher.util.FastClickUtil;
import com.syrovio.garden.teacher.util.GlideUtil;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.util.StringUtils;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.activity.InviteFriendActivity;
import com.syrovio.garden.teacher.view.activity.JpActivity;
import com.syrovio.garden.teacher.view.activity.MineCollectActivity;
import com.syrovio.garden.teacher.view.activity.NoticeListActivity;
import com.syrovio.garden.teacher.view.activity.OrganListActivity;
import com.syrovio.garden.teacher.view.activity.PersonalInformationActivity;
import com.syrovio.garden.teacher.view.activity.SystemSetActivity;
import com.syrovio.garden.teacher.view.activity.WatchHistoryActivity;
import com.syrovio.garden.teacher.view.fragment.base.BaseFragment;
import com.syrovio.garden.teacher.view.widget.BaseDialog;
import com.syrovio.garden.teacher.view.widget.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的-页面
 */

public class MineFragment extends BaseFragment implements ILoginView {
    @BindView(R.id.mine_head_icon)
    CircleImageView avaterImg;
    @BindView(R.id.mine_username_tv)
    TextView nameTv;
    @BindView(R.id.mine_phone_tv)
    TextView phoneTv;
    @BindView(R.id.mine_label_tv)
    TextView signTv;
    @BindView(R.id.mine_service_tv)
    TextView serviceTv;
    @BindView(R.id.mine_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mine_belong_jg_tv)
    TextView belongTv;
    @BindView(R.id.mine_no_read_message_tv)
    TextView readMessageTv;
    @BindView(R.id.mine_near_look_num_tv)
    TextView lookNumTv;
    private LoginPresenter mLoginPresenter;
    /**
     * Reused by several click cases, each of which assigns a fresh Intent before starting it, so
     * no extras carry over between taps.
     */
    private Intent intent;
    /**
     * The customer-service number from mineInfo. While it is empty, startCallInput substitutes a
     * fixed number.
     */
    private String servicePhone = "";

    /**
     * Stores agrs1 in the fragment's arguments bundle under a key of the same name.
     */
    public static MineFragment newInstance(String agrs1) {
        MineFragment fragment = new MineFragment();
        Bundle bundle = new Bundle();
        bundle.putString("agrs1", agrs1);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Creates the presenter with this fragment as its ILoginView, so results come back through the
     * mineInfo and getUserRoleInfo callbacks below.
     */
    @Override
    protected void initView() {
        mLoginPresenter = new LoginPresenter(this);
    }

    /**
     * Fills the header from preference values alone, then starts the mineInfo request. It runs
     * again after each successful role-info fetch, so the header shows what saveUserInfo has just
     * stored.
     */
    @Override
    protected void obtainData() {
        // An empty stored avatar URL skips the image load and leaves whatever image the layout
        // already shows.
        if (!StringUtils.isEmpty(PreferenceUtil.getString(mContext, "KEY_AVATER", ""))) {
            GlideUtil.displayImg(mContext, PreferenceUtil.getString(mContext, "KEY_AVATER", ""), avaterImg, R.mipmap.teacher_test_pic);
        }
        // Without a stored nickname, the no_nickname string is shown; phone and description fall
        // back to empty text instead.
        nameTv.setText(PreferenceUtil.getString(mContext, "KEY_NICKNAME", getString(R.string.no_nickname)));
        phoneTv.setText(PreferenceUtil.getString(mContext, "KEY_PHONE", ""));
        signTv.setText(PreferenceUtil.getString(mContext, "KEY_DESCRIPTION", ""));
        mLoginPresenter.mineInfo();
    }

    /**
     * The unread count is shown as the number followed by a fixed suffix, so a count of 3 reads
     * "3条未读". The service number fills serviceTv and also replaces servicePhone, so a later dial
     * uses the server's number. If that value is empty, startCallInput falls back to its fixed
     * number.
     */
    @Override
    public void mineInfoSuccess(MineInfoEntity userEntity) {
        belongTv.setText(userEntity.getOrganizationName());
        readMessageTv.setText(userEntity.getMyNotice() + "条未读");
        serviceTv.setText(userEntity.getCustomerService());
        servicePhone = userEntity.getCustomerService();
    }

    /**
     * Only a toast is shown; closing the loading dialog and the refresh indicator is left to the
     * role-info callbacks.
     */
    @Override
    public void mineInfoFail(int status, String desc) {
        ToastUtil.show(desc);
    }

    @OnClick({R.id.mine_collect_rel, R.id.mine_customer_service_rel, R.id.mine_invite_friends_rel, R.id.mine_mechanism_rel, R.id.mine_look_history_rel, R.id.mine_message_rel, R.id.mine_system_set_rel, R.id.mine_personal_info_rel, R.id.mine_practice_tool_rel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_collect_rel:
                startActivity(new Intent(mContext, MineCollectActivity.class));
                break;
            case R.id.mine_customer_service_rel:// 联系客服
                // When isTooFast returns true, the tap is abandoned before the dialog is built, so
                // a quick repeat tap does not open a second dialog.
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                // The negative button, labeled with R.string.yes, dismisses the dialog and then
                // opens the dialer; the positive button, labeled R.string.no, only dismisses.
                new BaseDialog.Builder(mContext).setTitle(R.string.mine_server).setMessage(R.string.mine_server_message).setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        startCallInput();

                    }
                }).setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).create().show();
                break;

            case R.id.mine_invite_friends_rel:// 邀请好友
                startActivity(new Intent(mContext, InviteFriendActivity.class));
                break;
            case R.id.mine_look_history_rel:// 观看历史
                startActivity(new Intent(mContext, WatchHistoryActivity.class));
                break;
            case R.id.mine_mechanism_rel:// 机构
                // This entry, personal info and settings pass the fast-click check first, so a
                // quick second tap is ignored rather than starting another screen.
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                intent = new Intent();
                intent.setClass(mContext, OrganListActivity.class);
                startActivity(intent);
                break;

            case R.id.mine_message_rel:// 消息
                intent = new Intent(mContext, NoticeListActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_personal_info_rel:// 个人信息
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                intent = new Intent();
                intent.setClass(mContext, PersonalInformationActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_practice_tool_rel://练琴工具
                startActivity(new Intent(mContext, JpActivity.class));
                break;
            case R.id.mine_system_set_rel:// 设置
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                startActivity(new Intent(mContext, SystemSetActivity.class));
                break;
            default:
                break;
        }

    }

    /**
     * A pull re-fetches role info and also asks for mineInfo directly. The role-info success path
     * then calls obtainData, which requests mineInfo again. The loading dialog shown here is
     * closed only by the role-info callbacks.
     */
    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            showLoadingDialog();
            mLoginPresenter.getLoginRoleInfo("3");
            mLoginPresenter.mineInfo();
        });
    }

    /**
     * Order matters here: the dialog and refresh indicator stop first, then the new values go to
     * preferences, and only then does obtainData read them back into the views. Calling obtainData
     * before saveUserInfo would show the previously stored values.
     */
    @Override
    public void getUserRoleInfoSuccess(UserInfoEntity userInfo) {
        LogUtil.d("用户信息" + userInfo.toString());
        dismissLoadingDialog();
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        saveUserInfo(userInfo);
        obtainData();
    }

    /**
     * A null entity writes nothing, so the obtainData call that follows shows the values from the
     * last successful save. Subject and level codes are stored as text by appending an empty
     * string, so a subject code of 5 is saved as "5"; the other numeric fields go through putInt.
     */
    private void saveUserInfo(UserInfoEntity loginEntity) {
        if (loginEntity != null) {

            PreferenceUtil.putString(mContext, "KEY_SYZS", loginEntity.getSyzs());// 授业证书
            PreferenceUtil.putInt(mContext, "KEY_ZYZS", loginEntity.getGrzsFileId());// 资源证书id
            PreferenceUtil.putString(mContext, "KEY_ZYZS_URL", loginEntity.getGrzsFileUrl());// 资源证书url
            PreferenceUtil.putString(mContext, "KEY_GRZS_NAME", loginEntity.getGrzs());// 个人证书
            PreferenceUtil.putString(mContext, "KEY_ZGXL_NAME", loginEntity.getZgxlName());// 最高学历
            PreferenceUtil.putInt(mContext, "KEY_ZGXL", loginEntity.getZgxl()); // 最高学历code
            PreferenceUtil.putString(mContext, "KEY_BYXX_NAME", loginEntity.getByxx());
            PreferenceUtil.putString(mContext, "KEY_SXZY_NAME", loginEntity.getSxzy());
            PreferenceUtil.putString(mContext, "KEY_TEACHING_AGE", loginEntity.getTeachingAge());
            PreferenceUtil.putInt(mContext, "KEY_GENDER", loginEntity.getSex());
            PreferenceUtil.putString(mContext, "KEY_GENDER_NAME", loginEntity.getSexName());
            PreferenceUtil.putString(mContext, "KEY_SFZD_NAME", loginEntity.getSfzdName());
            PreferenceUtil.putInt(mContext, "KEY_SFZD", loginEntity.getSfzd());
            PreferenceUtil.putString(mContext, "KEY_NICKNAME", loginEntity.getNickname());
            PreferenceUtil.putString(mContext, "KEY_AVATER", loginEntity.getAvatarUrl());
            PreferenceUtil.putString(mContext, "KEY_NAME", loginEntity.getName());
            PreferenceUtil.putString(mContext, "KEY_PHONE", loginEntity.getPhone());
            PreferenceUtil.putString(mContext, "KEY_USER_UID", loginEntity.getId());
            PreferenceUtil.putString(mContext, "KEY_DESCRIPTION", loginEntity.getDesc());
            PreferenceUtil.putString(mContext, "KEY_CUR_INSTRUMENT_NAME", loginEntity.getTeachingSubjectName());
            PreferenceUtil.putString(mContext, "KEY_CUR_INSTRUMENT_CODE", loginEntity.getTeachingSubject() + "");
            PreferenceUtil.putString(mContext, "KEY_CUR_LEVEL_NAME", loginEntity.getTeachingLevelName());
            PreferenceUtil.putString(mContext, "KEY_CUR_LEVEL_CODE", loginEntity.getTeachingLevel() + "");
            PreferenceUtil.putString(mContext, "KEY_ORG_ID", loginEntity.getOrganizationId());

        }
    }

    /**
     * Both cleanups run before the toast so the screen becomes usable again, while the cached
     * preference values stay on screen because nothing was saved.
     */
    @Override
    public void getUserRoleInfoFail(int status, String desc) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        dismissLoadingDialog();
        ToastUtil.show(desc);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_mine;
    }


    /**
     * Fetching on every resume means the profile reloads whenever the user comes back to this tab,
     * for example from personal info or settings. The analytics page span opened here is closed in
     * onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MineFragment");
        showLoadingDialog();
        mLoginPresenter.getLoginRoleInfo("3");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MineFragment");
    }

    private void startCallOut() {

        // 用intent启动拨打电话

        Intent intent = new Intent(Intent.ACTION_CALL);

        intent.setData(Uri.parse("tel:010-55550100"));
        startActivity(intent);

    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and needs no call permission, so
     * the user still places the call.
     */
    private void startCallInput() {

        // 用intent启动拨打电话

        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The fallback is written into servicePhone itself, so it stays until mineInfoSuccess
        // replaces it.
        if (TextUtils.isEmpty(servicePhone)) {
            servicePhone = "010-55550100";
        }
        intent.setData(Uri.parse("tel:" + servicePhone));
        startActivity(intent);
    }
}
