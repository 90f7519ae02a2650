/*
 * Account screen that shows the phone number and whether WeChat and QQ are linked, and lets the
 * user link or unlink them. obtainData asks AccountPresenter for account info, and the presenter
 * answers through the IAccountView callbacks, which store the entity and redraw the rows.
 * Unlinking goes through a confirm dialog and then the presenter, and afterwards always fetches
 * the info again. Linking runs the Umeng platform authorization and passes the result to
 * ThirdBindActicity. When that screen returns result code 10011, the info is reloaded.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.AccountInfoEntity;
import com.syrovio.garden.teacher.model.entity.ThirdLoginResultEntity;
import com.syrovio.garden.teacher.presenter.AccountPresenter;
import com.syrovio.garden.teacher.presenter.iview.IAccountView;
import com.syrovio.garden.teacher.util.FastClickUtil;
import com.syrovio.garden.teacher.util.StringUtils;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.widget.BaseDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Map;

public class AccountActicity extends BaseActivity implements IAccountView {
    @BindView(R.id.bind_phone_tv)
    TextView phoneTv;

    @BindView(R.id.wechat_no_bind_stu_tv)
    TextView wxNoBindStuTv;
    @BindView(R.id.qq_no_bind_stu_tv)
    TextView qqNoBindStuTv;

    @BindView(R.id.wechat_tv)
    TextView wechatTv;
    @BindView(R.id.qq_tv)
    TextView qqTv;

    @BindView(R.id.wechat_no_bind_line)
    AutoLinearLayout noBindWxLine;
    @BindView(R.id.wechat_bind_btn)
    Button bindWxBtn;

    @BindView(R.id.qq_no_bind_line)
    AutoLinearLayout noBindQqLine;
    @BindView(R.id.qq_bind_btn)
    Button bindQqBtn;

    /**
     * Created in initView, so it must exist before obtainData or any click calls it.
     */
    AccountPresenter mAccountPresenter;

    /**
     * Last account info the server returned; it stays null until the first successful load, and
     * every bound/unbound check treats null as not linked.
     */
    AccountInfoEntity mAccountInfoEntity;

    UMShareAPI mShareAPI;
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_account);
    }

    @Override
    protected void initView() {
        initTitleView(R.string.mine_account);
        mShareAPI = UMShareAPI.get(getApplicationContext());
        UMShareConfig config = new UMShareConfig();
        // Sets isNeedAuthOnGetUserInfo before any getPlatformInfo call, so the config applies to
        // both the WeChat and QQ flows started by this screen.
        config.isNeedAuthOnGetUserInfo(true);
        mShareAPI.setShareConfig(config);
        mAccountPresenter = new AccountPresenter(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {
        showLoadingDialog();
        mAccountPresenter.getAccountInfo();
    }

    /**
     * The whole rows (bind_*_rel) start linking, while the separate bind buttons are only visible
     * when an account is already linked, and they offer unlinking.
     */
    @OnClick({R.id.wechat_bind_btn, R.id.qq_bind_btn, R.id.bind_wechat_rel, R.id.bind_qq_rel})
    public void onClick(View view) {
        switch (view.getId()) {
            // The row clicks skip FastClickUtil, so only the network check in doQQLogin and
            // wxloginbegin guards them.
            case R.id.bind_qq_rel:
                doQQLogin();
                break;
            case R.id.bind_wechat_rel:
                wxloginbegin();
                break;
            case R.id.qq_bind_btn:
                // Drops this click if FastClickUtil judges it too soon after the previous one, so
                // two unlink dialogs cannot stack.
                if (FastClickUtil.isTooFast()){
                    return;
                }
                // The server marks a linked account with the literal string "true", and any other
                // value, empty or null counts as unlinked, so then the click does nothing.
                if (null != mAccountInfoEntity
                        && !StringUtils.isEmpty(mAccountInfoEntity.getQq())
                        && mAccountInfoEntity.getQq().equals("true")) {
                    new BaseDialog.Builder(mContext)
                            .setTitle(R.string.unbind_account)
                            .setMessage(R.string.unbind_account_message_qq)
                            .setNegativeButton(R.string.unbind_account_sure, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Type 2 is QQ and type 1 (below) is WeChat, the same
                                    // numbering used for INTENT_ID_KEY when linking.
                                    unbindAccount(2);
                                }
                            })
                            .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                }
                break;
            case R.id.wechat_bind_btn:
                if (FastClickUtil.isTooFast()){
                    return;
                }
                if (null != mAccountInfoEntity
                        && !StringUtils.isEmpty(mAccountInfoEntity.getWechat())
                        && mAccountInfoEntity.getWechat().equals("true")) {
                    new BaseDialog.Builder(mContext)
                            .setTitle(R.string.unbind_account)
                            .setMessage(R.string.unbind_account_message_wx)
                            .setNegativeButton(R.string.unbind_account_sure, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    unbindAccount(1);
                                }
                            })
                            .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                }
                break;
        }
    }

    /**
     * Redraws every row from mAccountInfoEntity; with a null entity the phone shows the unknown
     * text and both platforms show as unlinked.
     */
    private void refreshDataView() {
        if (null != mAccountInfoEntity && !StringUtils.isEmpty(mAccountInfoEntity.getPhone())) {
            phoneTv.setText(mAccountInfoEntity.getPhone());
        } else {
            phoneTv.setText(R.string.unknown);
        }

        // Linked shows a fixed status text and the unlink button and hides the unlinked line;
        // unlinked clears that text, fills the unlinked line and hides the button, so exactly one
        // of the two is visible.
        if (null != mAccountInfoEntity
                && !StringUtils.isEmpty(mAccountInfoEntity.getWechat())
                && mAccountInfoEntity.getWechat().equals("true")) {
            wechatTv.setText("已绑定");
            bindWxBtn.setVisibility(View.VISIBLE);
            noBindWxLine.setVisibility(View.GONE);
        } else {
            wechatTv.setText("");
            wxNoBindStuTv.setText(R.string.unbind);
            bindWxBtn.setVisibility(View.GONE);
            noBindWxLine.setVisibility(View.VISIBLE);
        }

        if (null != mAccountInfoEntity
                && !StringUtils.isEmpty(mAccountInfoEntity.getQq())
                && mAccountInfoEntity.getQq().equals("true")) {
            qqTv.setText("已绑定");
            bindQqBtn.setVisibility(View.VISIBLE);
            noBindQqLine.setVisibility(View.GONE);
        } else {
            qqTv.setText("");
            qqNoBindStuTv.setText(R.string.unbind);
            bindQqBtn.setVisibility(View.GONE);
            noBindQqLine.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The loading dialog shown here is not dismissed by either unbind callback; it stays up until
     * the follow-up getAccountInfo reports success or failure.
     */
    private void unbindAccount(int regType) {
        showLoadingDialog();
        mAccountPresenter.unbindThirdAccount(regType);
    }

    @Override
    public void getAccountInfoSuccess(AccountInfoEntity accountInfoEntity) {
        dismissLoadingDialog();
        // Replaces the cached entity before redrawing, so later clicks test the fresh linked
        // flags.
        mAccountInfoEntity = accountInfoEntity;
        refreshDataView();
    }

    @Override
    public void getAccountInfoFail(int status, String desc) {
        // The previous entity is kept, so a failed reload after an unlink still shows the old
        // state.
        dismissLoadingDialog();
        refreshDataView();
    }

    @Override
    public void getSmsSuccess(String msg) {

    }

    @Override
    public void getSmsFail(int status, String desc) {

    }

    @Override
    public void bindPhoneSuccess(String msg) {

    }

    @Override
    public void bindPhoneFail(int status, String desc) {

    }

    @Override
    public void unbindThirdSuccess(String msg) {
        // Success and failure both re-fetch, so the rows always reflect the server rather than
        // guessing the outcome.
        mAccountPresenter.getAccountInfo();
    }

    @Override
    public void unbindThirdFail(int status, String desc) {
        mAccountPresenter.getAccountInfo();
    }

    /**
     * Shared by the WeChat and QQ flows; onComplete tells them apart through the platform
     * argument.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Logs only the key names of the returned map, not its values.
            LogUtil.e(data.keySet().toString());
            // Copies each known key from the platform map; keys the platform did not send become
            // null fields on the entity.
            ThirdLoginResultEntity entity = new ThirdLoginResultEntity();
            entity.setUnionid(data.get("unionid"));
            entity.setScreen_name(data.get("screen_name"));
            entity.setCity(data.get("city"));
            entity.setAccessToken(data.get("accessToken"));
            entity.setGender(data.get("gender"));
            entity.setProvince(data.get("province"));
            entity.setOpenid(data.get("openid"));
            entity.setProfile_image_url(data.get("profile_image_url"));
            entity.setCountry(data.get("country"));
            entity.setAccess_token(data.get("access_token"));
            entity.setIconurl(data.get("iconurl"));
            entity.setName(data.get("name"));
            entity.setUid(data.get("uid"));
            entity.setExpiration(data.get("expiration"));
            entity.setLanguage(data.get("language"));
            entity.setExpires_in(data.get("expires_in"));
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), ThirdBindActicity.class);
            intent.putExtra("INTENT_COMMAN_DATA_KEY", entity);
            // Passes the current phone, or null when no account info has loaded yet.
            intent.putExtra("INTENT_TYPE_KEY", mAccountInfoEntity != null ? mAccountInfoEntity.getPhone() : null);
            // WeChat maps to "1", and every other platform (here only QQ can reach this) maps to
            // "2".
            if (platform == SHARE_MEDIA.WEIXIN) {
                intent.putExtra("INTENT_ID_KEY", "1");
            } else {
                intent.putExtra("INTENT_ID_KEY", "2");
            }
            // Request code 10011 is matched in onActivityResult, where the bind screen must also
            // return result code 10011 for a reload.
            startActivityForResult(intent, 10011);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Shows the throwable's message, which can be null and then appears as the text null.
            ToastUtil.show("第三方登录失败："+t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.show("第三方登录取消了！");
        }
    };

    private void wxloginbegin() {
        if (isNetworkAvailable(this)) {
            // Without a network, the error dialog is shown and the authorization is never started.
            mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
        } else {
            showNetworkErrorDialog();
        }
    }

    //QQ第三方登录
    private void doQQLogin() {
        if (isNetworkAvailable(this)) {
            mShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
        } else {
            showNetworkErrorDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // For 10011, any result code other than 10011 (for example a back press) leaves the
            // screen unchanged and does not pass the result on.
            if (requestCode == 10011){
                if (resultCode == 10011) {
                    showLoadingDialog();
                    mAccountPresenter.getAccountInfo();
                }
            }else {
                // Every other request code goes to the base class and then to UMShareAPI, which
                // also receives the results of the platform authorization activities started by
                // getPlatformInfo.
                super.onActivityResult(requestCode, resultCode, data);
                UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
            }
    }


}
