/*
 * Shows the settings screen: cache size, a cancel-account row, and entries for phone, password,
 * bound accounts, the about page, cache clearing and logout. obtainData fills in the cache size.
 * It then asks the home presenter, using the app version name, whether the cancel-account row
 * should show. It also asks the login presenter whether a cancellation is already pending, and
 * both presenters answer through the IHomeView and ILoginView callbacks below. The field stu
 * carries the pending state into the click handler, where it blocks a second cancellation request.
 * Logout is a chain: delete the device token, log out, then clear push tags, preferences and the
 * session.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.HomeMenuStuEntity;
import com.syrovio.garden.teacher.presenter.HomePresenter;
import com.syrovio.garden.teacher.presenter.LoginPresenter;
import com.syrovio.garden.teacher.presenter.iview.IHomeView;
import com.syrovio.garden.teacher.presenter.iview.ILoginView;
import com.syrovio.garden.teacher.util.CleanCacheUtil;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.activity.base.CommonAction;
import com.syrovio.garden.teacher.view.widget.BaseDialog;
import com.umeng.message.PushAgent;
import com.zhy.autolayout.AutoRelativeLayout;

/*
 * 系统设置
 */

public class SystemSetActivity extends BaseActivity implements ILoginView, IHomeView {
    private LoginPresenter mLoginPresenter;
    @BindView(R.id.cache_size_tv)
    TextView sizeCacheTv;
    @BindView(R.id.cancellation_stu_tv)
    TextView stuTv;
    @BindView(R.id.cancellation_account_line)
    AutoRelativeLayout cancelAccountRel;
    /**
     * Cancellation state: 0 means none is pending and 1 means a request is pending. It is set by
     * isCancellationSuccess and by the confirm button in cancellationSuccess, and read by the
     * cancel-account click.
     */
    private int stu = 0;
    /**
     * Reused by the phone and password cases of onViewClicked; the other cases build their own
     * Intent.
     */
    private Intent intent;
    private PushAgent mPushAgent;

    private HomePresenter mHomePresenter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_system_set);
    }

    @Override
    protected void initView() {
        initTitleView(R.string.system_set);
        mHomePresenter = new HomePresenter(SystemSetActivity.this);
        // Kept for logoutSuccess, which removes this device's push tags.
        mPushAgent = PushAgent.getInstance(mContext);
        mLoginPresenter = new LoginPresenter(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {
        // Both calls share one try, so if reading the cache size or the version name throws,
        // getHomeYc is skipped and the cancel-account row keeps its layout visibility. The
        // cancellation check below still runs.
        try {
            sizeCacheTv.setText(CleanCacheUtil.getTotalCacheSize(mContext));
            mHomePresenter.getHomeYc(getVersionName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        //注销  也要根据是否注销来确定 进行什么操作
        //未申请注销   注销流程
        //申请中   不可再次申请注销
        mLoginPresenter.isCancellation();
    }

    @Override
    public void getHomeYcSuccess(HomeMenuStuEntity homeMenuStuEntity) {
      // A null entity leaves the row as it was; version type 0 shows the cancel-account row and
      // any other value hides it.
      if(homeMenuStuEntity !=null){
          LogUtil.d("dev 按钮隐藏"+homeMenuStuEntity.getVersionType());
          if(homeMenuStuEntity.getVersionType() == 0){
              cancelAccountRel.setVisibility(View.VISIBLE);
          }else{
              cancelAccountRel.setVisibility(View.GONE);
          }
      }
    }

    @Override
    public void getHomeYcHWSuccess(HomeMenuStuEntity homeMenuStuEntity) {
        // Same rule as getHomeYcSuccess, applied for the second result callback of IHomeView.
        if(homeMenuStuEntity !=null){
            LogUtil.d("dev 华为按钮隐藏"+homeMenuStuEntity.getVersionType());
            //华为按钮显示
            if(homeMenuStuEntity.getVersionType() == 0){
                cancelAccountRel.setVisibility(View.VISIBLE);
            }else{
                cancelAccountRel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void isCancellationSuccess(String data) {
        // Only the exact string "1" counts as pending; any other value resets stu to 0 and hides
        // the status label.
        if (data.equals("1")) {
            //已申请注销 不可进行注销操作
            stuTv.setVisibility(View.VISIBLE);
            stuTv.setText("注销中");
            stu = 1;
        } else {
            stu = 0;
            stuTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void isCancellationFail(int status, String desc) {
        ToastUtil.show(desc);
    }

    /**
     * 获得版本名称
     */
    private String getVersionName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = mContext.getPackageManager();
        // getPackageName()是应用的包名，flags 为 0
        PackageInfo packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
        // The name comes from the installed package info; a lookup failure propagates to the catch
        // in obtainData.
        return packInfo.versionName;
    }

    /**
     * Only views whose ids are listed here reach this handler, through the click listeners set up
     * in SystemSetActivity_ViewBinding.
     */
    @OnClick({R.id.update_cache_line, R.id.out_login_btn, R.id.update_bind_account_line, R.id.about_us_line, R.id.update_phone_line, R.id.cancellation_account_line, R.id.update_pwd_line})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.update_phone_line://修改手机号
                intent = new Intent(mContext, UpdatePhoneActivity.class);
                startActivity(intent);
                break;
            case R.id.about_us_line://关于我们
                startActivity(new Intent(mContext, AboutActicity.class));
                break;
            case R.id.update_bind_account_line://进入绑定的账号
                startActivity(new Intent(mContext, AccountActicity.class));
                break;
            case R.id.update_cache_line://清理缓存
                // In these dialogs the negative button carries the action and the positive button
                // only dismisses.
                new BaseDialog.Builder(mContext)
                        .setTitle("是否清除缓存?")
                        .setMessage("")
                        .setNegativeButton("清除", (dialog, whichButton) -> {
                            dialog.dismiss(); //清除艺园缓存
                            // After clearing, the size is read again so the label shows what
                            // remains.
                            CleanCacheUtil.clearAllCache(mContext);
                            try {
                                sizeCacheTv.setText(CleanCacheUtil.getTotalCacheSize(mContext));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }).setPositiveButton("取消", (dialog, whichButton) -> dialog.dismiss()).create().show();
                break;
            case R.id.out_login_btn:
                //弹出对话框
                new BaseDialog.Builder(mContext)
                        .setTitle(R.string.mine_logout)
                        .setMessage(R.string.logout_message)
                        .setNegativeButton("退出", (dialog, whichButton) -> {
                            dialog.dismiss();
                            // The loading dialog stays up across two requests, delDeviceToken and
                            // then logout, and is dismissed by whichever fail callback fires or by
                            // logoutSuccess.
                            showLoadingDialog();
                            // Sends the stored user id, or an empty string if none is stored.
                            mLoginPresenter.delDeviceToken(PreferenceUtil.getString(mContext, "KEY_USER_UID", ""));
                        }).setPositiveButton("取消", (dialog, whichButton) -> dialog.dismiss()).create().show();

                break;
            case R.id.cancellation_account_line://注销账户
                // With a request already pending (stu is 1), only a toast is shown and no second
                // request is sent.
                if (stu == 0) {
                    new BaseDialog.Builder(mContext)
                            .setTitle("注销账户")
                            .setMessage("确定注销账户？")
                            .setNegativeButton("确定注销", (dialog, whichButton) -> {
                                dialog.dismiss();
                                showLoadingDialog();
                                // The request is keyed by the stored phone number, or an empty
                                // string if none is stored.
                                mLoginPresenter.cancellation(PreferenceUtil.getString(mContext, "KEY_PHONE", ""));
                            }).setPositiveButton("取消", (dialog, whichButton) -> dialog.dismiss()).create().show();
                } else {
                    ToastUtil.show("已提交注销申请，无需再次提交，请等待!");
                }
                break;
            case R.id.update_pwd_line:
                intent = new Intent(mContext, UpdateLoginPwdActivity.class);
                // Passes type "1" as an extra to the password screen.
                intent.putExtra("type", "1");
                startActivity(intent);
                break;

        }
    }

    @Override
    public void cancellationSuccess(String data) {
        dismissLoadingDialog();
        new BaseDialog.Builder(mContext)
                .setTitle("温馨提示")
                .setMessage("注销账户申请已提交，将在15个工作日内完成!")
                .setNegativeButton("确定", (dialog, whichButton) -> {
                    // stu and the label change only when the user taps the confirm button. Closing
                    // with the other button leaves them unchanged until the next isCancellation
                    // result.
                    dialog.dismiss();
                    stuTv.setVisibility(View.VISIBLE);
                    stuTv.setText("注销中");
                    stu = 1;
                }).setPositiveButton("关闭", (dialog, whichButton) -> dialog.dismiss()).create().show();
    }

    @Override
    public void cancellationFail(int status, String desc) {
        dismissLoadingDialog();
        ToastUtil.show(desc);
    }

    @Override
    public void delDeviceTokenSuccess(String data) {
        // Second step of logout: the server logout runs only after the device token has been
        // removed.
        mLoginPresenter.logout();
    }

    @Override
    public void delDeviceTokenFail(int status, String desc) {
        dismissLoadingDialog();
        ToastUtil.show(desc);
    }

    @Override
    public void logoutSuccess(String msg) {
        dismissLoadingDialog();
        // 获取所有标签，并在回调里删除这些标签
        mPushAgent.getTagManager().getTags((isSuccess, result) -> {
            String[] mResult = result.toArray(new String[result.size()]);
            mPushAgent.getTagManager().deleteTags((isSuccess1, result1) -> {}, mResult);
        });

        ToastUtil.show(R.string.logout_success);
        // Preferences are cleared before the login screen opens, and CommonAction then runs its
        // sign-out step.
        clearAllSharepreference();
        //跳转到登录界面
        startActivity(new Intent(mContext, LoginActicity.class));
        CommonAction.getInstance().OutSign();
    }

    @Override
    public void logoutFail(int status, String desc) {
        dismissLoadingDialog();
        // Prefixes the server message with the localized failure text.
        ToastUtil.show(getString(R.string.logout_fail) + desc);
    }
}
