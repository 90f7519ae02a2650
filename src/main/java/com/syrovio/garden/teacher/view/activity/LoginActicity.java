/*
 * Runs the teacher login screen, with phone/password login and WeChat or QQ login through the
 * Umeng share SDK, all blocked until the license checkbox is ticked. After a login call succeeds,
 * the token is stored and role info is fetched and saved to preferences. Then the device token is
 * registered, and the course-type lists and the current instrument are fetched only when their
 * cached values are missing, ending on HomeActivity. Third-party login first asks whether the
 * account has a bound phone. If it has none, PhoneBindActicity is started for a result, and that
 * result restarts the login. A delayed handler message shows the license popup unless acceptance
 * is already stored.
 */
package com.syrovio.garden.teacher.view.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.app.MyApplication;
import com.syrovio.garden.teacher.model.entity.BaseCourseTypeEntity;
import com.syrovio.garden.teacher.model.entity.BaseCourseTypeList;
import com.syrovio.garden.teacher.model.entity.GuideBaseEntity;
import com.syrovio.garden.teacher.model.entity.InstrumentEntity;
import com.syrovio.garden.teacher.model.entity.ThirdLoginResultEntity;
import com.syrovio.garden.teacher.model.entity.UserInfoEntity;
import com.syrovio.garden.teacher.presenter.CourseTypePresenter;
import com.syrovio.garden.teacher.presenter.InstrumentPresenter;
import com.syrovio.garden.teacher.presenter.LoginPresenter;
import com.syrovio.garden.teacher.presenter.iview.ICourseTypeView;
import com.syrovio.garden.teacher.presenter.iview.IInstrumentView;
import com.syrovio.garden.teacher.presenter.iview.ILoginView;
import com.syrovio.garden.teacher.util.FastClickUtil;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.util.StringUtils;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.widget.AcceptLicensePop;
import com.syrovio.garden.teacher.view.widget.BaseDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class LoginActicity extends BaseActivity implements ILoginView, ICourseTypeView, IInstrumentView, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.login_phone_edit)
    EditText phoneEdit;
    @BindView(R.id.login_pwd_edit)
    EditText pwdEdit;
    @BindView(R.id.login_accept_checkbox)
    CheckBox acceptCheckBox;

    /**
     * Follows the accept checkbox through onCheckedChanged. The login, WeChat and QQ cases of
     * onClick test it first and show the license notice toast while it is false, so no login
     * request can start before the box is ticked.
     */
    boolean isAccept = false;

    private LoginPresenter mLoginPresenter;

    private CourseTypePresenter mCourseTypePresenter;

    private InstrumentPresenter mInstrumentPresenter;

    /**
     * Shared by the forget-password and agreement cases of onClick, each of which assigns a new
     * Intent before filling it.
     */
    private Intent intent;

    /**
     * Set in initView. Both third-party logins request platform info through it, and
     * onActivityResult forwards unrelated results to the same SDK.
     */
    UMShareAPI mShareAPI;
    AcceptLicensePop acceptLicensePop;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_login);
    }

    protected void initEvent() {

    }

    /**
     * Anchors the popup to the login_line view at the window center. It is reached only from
     * mAcceptPopHandler when the stored acceptance flag is false.
     */
    public void showAcceptLicensePop() {
        acceptLicensePop = new AcceptLicensePop(mContext);
        acceptLicensePop.showAtLocation((View) findViewById(R.id.login_line), Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending message posted by obtainData, so the popup cannot be shown for an
        // activity that is already destroyed.
        if(mAcceptPopHandler != null) {
            mAcceptPopHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Handles only what == 1, which obtainData posts with a 1000 ms delay; any other code is
     * ignored.
     */
    private Handler mAcceptPopHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // The acceptance flag lives in its own private preference file rather than
                    // going through PreferenceUtil. A missing key reads as false, which shows the
                    // popup.
                    SharedPreferences licenseSPF = getSharedPreferences("LICENSE_PREFERENCE_NAME", Activity.MODE_PRIVATE);
                    boolean isAcceptLicense = licenseSPF.getBoolean("KEY_IS_ACCEPT_LICENSE", false);
                    if(!isAcceptLicense) {
                        showAcceptLicensePop();
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        mShareAPI = UMShareAPI.get(getApplicationContext());
        UMShareConfig config = new UMShareConfig();
        // Authorization on every user-info request is configured before any getPlatformInfo call
        // uses this instance.
        config.isNeedAuthOnGetUserInfo(true);
        mShareAPI.setShareConfig(config);

        // Each presenter receives this activity as its view, so results come back through the
        // ILoginView, ICourseTypeView and IInstrumentView callbacks below.
        mLoginPresenter = new LoginPresenter(this);
        mCourseTypePresenter = new CourseTypePresenter(this);
        mInstrumentPresenter = new InstrumentPresenter(this);
        acceptCheckBox.setOnCheckedChangeListener(this);
    }

    /**
     * Receives every click bound in LoginActicity_ViewBinding. The two agreement cases also drop
     * taps that FastClickUtil reports as too fast.
     */
    @OnClick({R.id.login_wechat_icon, R.id.login_btn, R.id.login_qq_icon, R.id.register_explain_tv, R.id.login_forget_pwd_tv,R.id.login_service_info_tv,R.id.login_secret_info_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_wechat_icon:
                if (isAccept) {
                    // The network is checked only after acceptance, so an offline device with the
                    // box unticked gets the license toast, not the network dialog.
                    if (isNetworkAvailable(LoginActicity.this)) {
                        wxloginbegin();
                    } else {
                        showNetworkErrorDialog();
                    }
                } else {
                    ToastUtil.show(R.string.license_accept_notice);
                }
                break;
            case R.id.login_qq_icon:
                if (isAccept) {
                    if (isNetworkAvailable(LoginActicity.this)) {
                        doQQLogin();
                    } else {
                        showNetworkErrorDialog();
                    }
                } else {
                    ToastUtil.show(R.string.license_accept_notice);
                }
                break;
            case R.id.login_btn:
                if (isAccept) {
                    String phone = phoneEdit.getText().toString();
                    String pwd = pwdEdit.getText().toString();
                    // Checks run in this order: empty phone, empty password, then phone format.
                    // Each failure shows a toast and sends no request.
                    if (StringUtils.isEmpty(phone)) {
                        ToastUtil.show(getString(R.string.phone_null));
                        return;
                    }
                    if (StringUtils.isEmpty(pwd)) {
                        ToastUtil.show("密码不能为空!");
                        return;
                    }
                    if (StringUtils.isMobilePhone(phone)) {
                        // This loading dialog stays up through the whole post-login chain. A
                        // failure callback dismisses it, or it is dismissed just before
                        // HomeActivity opens or the bind screen starts.
                        showLoadingDialog();
                        // The first argument is "1" here, while thirdLogin passes "3" or "4" in
                        // the same slot. The last argument is "3" on both paths.
                        mLoginPresenter.login("1", phoneEdit.getText().toString(), pwdEdit.getText().toString(),"3");
                    } else {
                        ToastUtil.show(getString(R.string.phone_error));
                    }
                } else {
                    ToastUtil.show(R.string.license_accept_notice);
                }
                break;
            case R.id.register_explain_tv:
                startActivity(new Intent(mContext, RegisterExplainActivity.class));
                break;
            case R.id.login_forget_pwd_tv:
                intent = new Intent(mContext, UpdateLoginPwdActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.login_service_info_tv:
                if(FastClickUtil.isTooFast()){
                    return;
                }
                intent=new Intent();
                intent.setClass(getContext(),BaseWebviewActivity.class);
                // BaseWebviewActivity is given the page title and the page address under these two
                // extra keys.
                intent.putExtra("INTENT_NAME_KEY",getString(R.string.service_info));
                intent.putExtra("WEBVIEW_URL_KEY", "https://uat.teacher-portal.example/agreement/agreement-teacher.html");
                startActivity(intent);
                break;
            case R.id.login_secret_info_tv:
                if(FastClickUtil.isTooFast()){
                    return;
                }
                intent=new Intent();
                intent.setClass(getContext(),BaseWebviewActivity.class);
                intent.putExtra("INTENT_NAME_KEY",getString(R.string.seceet_info));
                intent.putExtra("WEBVIEW_URL_KEY", "https://uat.teacher-portal.example/agreement/policies_teacher.html");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isCheck) {
        // Only the accept checkbox changes isAccept, which follows its checked state.
        if (checkBox.getId() == R.id.login_accept_checkbox) {
            if (isCheck) {
                isAccept = true;
            } else {
                isAccept = false;
            }
        }
    }

    @Override
    public void logoutFail(int status, String desc) {
        // Both logout outcomes clear all stored preferences in the same way.
        clearAllSharepreference();
    }

    @Override
    public void logoutSuccess(String msg) {
        clearAllSharepreference();
    }

    @Override
    protected void obtainData() {
        // The license check runs 1000 ms later through mAcceptPopHandler rather than immediately.
        mAcceptPopHandler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public void loginSuccess(String token, String loginType) {
        // Used by both phone and third-party login. It stores the token, the phone field text and
        // the login type, then requests role info, whose answer arrives in getUserRoleInfoSuccess
        // or getUserRoleInfoFail.
        dismissLoadingDialog();
        LogUtil.d("login-token received");
        PreferenceUtil.putString(mContext, "TOKEN", token);
        String phone = phoneEdit.getText().toString();
        PreferenceUtil.putString(mContext, "KEY_PHONE", phone);
        PreferenceUtil.putString(mContext, "KEY_LOGIN_TYPE", loginType);
        mLoginPresenter.getLoginRoleInfo("3");
    }

    @Override
    public void loginFail(int status, String desc) {
        dismissLoadingDialog();
        ToastUtil.show(desc);
    }

    @Override
    public void bindPhoneSuccess(String msg) {

    }

    @Override
    public void bindPhoneFail(int status, String desc) {

    }

    @Override
    public void editGuideInfoSuccess(String msg) {

    }

    @Override
    public void getAgeListFail(int status, String desc) {

    }

    @Override
    public void getAgeListSuccess(GuideBaseEntity[] guideBaseArray) {

    }

    @Override
    public void getLevelListSuccess(GuideBaseEntity[] guideBaseArray) {

    }

    @Override
    public void getLevelListFail(int status, String desc) {

    }

    @Override
    public void editGuideInfoFail(int status, String desc) {

    }

    @Override
    public void getUserRoleInfoSuccess(UserInfoEntity loginEntity) {
        // saveUserInfo must run first because it writes KEY_USER_UID, which the next call reads
        // back as the user id for device-token registration.
        saveUserInfo(loginEntity);
        LogUtil.d("login instance" + MyApplication.device_Token);
        mLoginPresenter.saveDeviceToken(PreferenceUtil.getString(mContext, "KEY_USER_UID", ""), MyApplication.device_Token,2);
    }

    /**
     * Registering the device token does not block login: success and failure both continue to the
     * course-type chain, which caches the course types before moving on.
     */
    @Override
    public void saveDeviceTokenSuccess(String msg) {
        getUserRoleInfoFail(0, msg);
    }

    @Override
    public void saveDeviceTokenFail(int status, String desc) {
        getUserRoleInfoFail(status, desc);
    }

    /**
     * Continues the chain whatever its arguments are. It fetches the main course-type list if that
     * cache is empty, otherwise the ext list if that cache is empty, otherwise it moves on.
     * Example: main list cached and ext list missing leads to getCourseTypeExtList, then
     * getCourseTypeExtListSuccess, then gotoNextActivity.
     */
    @Override
    public void getUserRoleInfoFail(int status, String desc) {
        List<BaseCourseTypeEntity> courseTypeList = PreferenceUtil.getDataList(this, "KEY_COURSE_TYPE_LIST", BaseCourseTypeEntity.class);
        if (courseTypeList == null || courseTypeList.size() <= 0) {
            mCourseTypePresenter.getCourseTypeList();
        } else {
            List<BaseCourseTypeEntity> extCourseTypeList = PreferenceUtil.getDataList(this, "KEY_COURSE_TYPE_EXT_LIST", BaseCourseTypeEntity.class);
            if (extCourseTypeList == null || extCourseTypeList.size() <= 0) {
                mCourseTypePresenter.getCourseTypeExtList();
            } else {
                gotoNextActivity();
            }
        }
    }

    /**
     * Shared retry counter for both course-type fetches and never reset. It starts at 1 and is
     * incremented before the test, so the tenth failure (attemptCount 11) shows the init-fail dialog.
     * That means nine retries in total, counted across both lists together.
     */
    private int attemptCount = 1;

    private void gotoNextActivity() {
        // An empty stored instrument name leads to the catalog fetch, whose success calls back
        // here once a name is stored. Otherwise HomeActivity starts and this activity finishes, so
        // it is no longer in the back stack.
        String curInstrumentName = PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_NAME", "");
        if (StringUtils.isEmpty(curInstrumentName)) {
            mInstrumentPresenter.getInstrumentCatelog();
        } else {
            dismissLoadingDialog();
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), HomeActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Shared by WeChat and QQ login. onComplete copies the SDK's user-info map into a
     * ThirdLoginResultEntity, and any key absent from the map leaves that field null.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Only the key names are logged, not the values.
            LogUtil.e(data.keySet().toString());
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
            String mLoginType = "1";//1是微信，2是QQ
            // Any platform other than WEIXIN is treated as type "2", so the initial "1" is always
            // overwritten by one branch or the other.
            if (platform == SHARE_MEDIA.WEIXIN) {
                mLoginType = "1";
            } else {
                mLoginType = "2";
            }
            // The loading dialog appears and the bind check starts; the answer arrives in
            // isBindPhoneSuccess or isBindPhoneFail.
            checkThirdState(mLoginType, entity);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.show("第三方登录失败：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.show("第三方登录取消了！");
        }
    };

    /**
     * Copies the role fields into preferences, one key each. KEY_PHONE here overwrites the phone
     * text saved by loginSuccess. KEY_CUR_INSTRUMENT_NAME is the value gotoNextActivity later
     * tests. A null entity writes nothing.
     */
    private void saveUserInfo(UserInfoEntity loginEntity) {
        if (loginEntity != null) {
            PreferenceUtil.putString(this, "KEY_SYZS", loginEntity.getSyzs());
            PreferenceUtil.putInt(this, "KEY_ZYZS", loginEntity.getGrzsFileId());
            PreferenceUtil.putString(this, "KEY_ZYZS_URL", loginEntity.getGrzsFileUrl());
            PreferenceUtil.putString(this, "KEY_GRZS_NAME", loginEntity.getGrzs());
            PreferenceUtil.putString(this, "KEY_ZGXL_NAME", loginEntity.getZgxlName());
            PreferenceUtil.putInt(this, "KEY_ZGXL", loginEntity.getZgxl());
            PreferenceUtil.putString(this, "KEY_TEACHING_AGE", loginEntity.getTeachingAge());
            PreferenceUtil.putInt(this, "KEY_GENDER", loginEntity.getSex());
            PreferenceUtil.putString(this, "KEY_BYXX_NAME", loginEntity.getByxx());
            PreferenceUtil.putString(this, "KEY_SXZY_NAME", loginEntity.getSxzy());
            PreferenceUtil.putString(this, "KEY_GENDER_NAME", loginEntity.getSexName());
            PreferenceUtil.putString(this, "KEY_SFZD_NAME", loginEntity.getSfzdName());
            PreferenceUtil.putInt(this, "KEY_SFZD", loginEntity.getSfzd());
            PreferenceUtil.putString(this, "KEY_NICKNAME", loginEntity.getNickname());
            PreferenceUtil.putString(this, "KEY_AVATER", loginEntity.getAvatarUrl());
            PreferenceUtil.putString(this, "KEY_NAME", loginEntity.getName());
            PreferenceUtil.putString(this, "KEY_PHONE", loginEntity.getPhone());
            PreferenceUtil.putString(this, "KEY_USER_UID", loginEntity.getId());
            PreferenceUtil.putString(this, "KEY_DESCRIPTION", loginEntity.getDesc());
            PreferenceUtil.putString(this, "KEY_CUR_INSTRUMENT_NAME", loginEntity.getTeachingSubjectName());
            PreferenceUtil.putString(this, "KEY_CUR_INSTRUMENT_CODE", loginEntity.getTeachingSubject() + "");
            PreferenceUtil.putString(this, "KEY_CUR_LEVEL_NAME", loginEntity.getTeachingLevelName());
            PreferenceUtil.putString(this, "KEY_CUR_LEVEL_CODE", loginEntity.getTeachingLevel() + "");
            PreferenceUtil.putString(this, "KEY_ORG_ID", loginEntity.getOrganizationId());
        }
    }

    private void wxloginbegin() {
        // Results come back through authListener. The SDK's own activity result reaches the else
        // branch of onActivityResult, which forwards it to UMShareAPI.
        mShareAPI.getPlatformInfo(LoginActicity.this, SHARE_MEDIA.WEIXIN, authListener);//获取微信授权信息
    }

    private void doQQLogin() {
        mShareAPI.getPlatformInfo(LoginActicity.this, SHARE_MEDIA.QQ, authListener);//获取qq授权信息
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 10011 belongs to the phone-bind screen started by isBindPhoneSuccess. A result code
        // of 10011 returns the login type and entity and retries thirdLogin, while any other
        // result only shows the bind-failure toast.
        if (requestCode == 10011) {
            if (resultCode == 10011) {
                showLoadingDialog();
                String loginType = data.getStringExtra("INTENT_ID_KEY");
                ThirdLoginResultEntity entity = (ThirdLoginResultEntity) data.getSerializableExtra("INTENT_COMMAN_DATA_KEY");
                thirdLogin(loginType, entity.getOpenid(), entity.getUnionid());
            } else {
                ToastUtil.show(R.string.bind_phone_fail);
            }
        } else {
            // Every other request goes to the superclass and then to the share SDK, which needs
            // this call to finish a WeChat or QQ authorization.
            super.onActivityResult(requestCode, resultCode, data);
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void getCourseTypeExtListSuccess(BaseCourseTypeList t) {
        // The ext list is requested only after the main list is cached, so caching it completes
        // both lists and the chain moves on to the instrument step.
        PreferenceUtil.setDataList(this, "KEY_COURSE_TYPE_EXT_LIST", t.getCodeList());
        gotoNextActivity();
    }

    @Override
    public void getCourseTypeExtListFail(int status, String desc) {
        // Retries the same request until the counter shared with getCourseTypeListFail exceeds 10.
        // After that, the blocking init-fail dialog is shown instead.
        attemptCount++;
        if (attemptCount > 10) {
            dismissLoadingDialog();
            showInitFailDialog();
        } else {
            mCourseTypePresenter.getCourseTypeExtList();
        }
    }

    @Override
    public void getCourseTypeListSuccess(BaseCourseTypeList t) {
        // After the main list is cached, the ext cache is tested in the same way as in
        // getUserRoleInfoFail's else branch.
        PreferenceUtil.setDataList(this, "KEY_COURSE_TYPE_LIST", t.getCodeList());
        List<BaseCourseTypeEntity> extCourseTypeList = PreferenceUtil.getDataList(this, "KEY_COURSE_TYPE_EXT_LIST", BaseCourseTypeEntity.class);
        if (extCourseTypeList == null || extCourseTypeList.size() <= 0) {
            mCourseTypePresenter.getCourseTypeExtList();
        } else {
            gotoNextActivity();
        }
    }

    @Override
    public void getCourseTypeListFail(int status, String desc) {
        attemptCount++;
        if (attemptCount > 10) {
            dismissLoadingDialog();
            showInitFailDialog();
        } else {
            mCourseTypePresenter.getCourseTypeList();
        }
    }

    @Override
    public void getInstrumentListSuccess(InstrumentEntity[] instruments) {
        // The dialog is dismissed first. Then the first instrument of the first catalog entry
        // becomes the current instrument, and gotoNextActivity runs again, now finds a name and
        // opens HomeActivity. If the array or that first entry's list is empty, nothing further
        // happens.
        dismissLoadingDialog();
        List<InstrumentEntity> instrumentList = new ArrayList<>();
        instrumentList.clear();
        instrumentList.addAll(Arrays.asList(instruments));
        if (instrumentList.size() > 0) {
            if (instrumentList.get(0).getInstrumentList() != null && instrumentList.get(0).getInstrumentList().size() > 0) {
                PreferenceUtil.putString(this, "KEY_CUR_INSTRUMENT_NAME", instrumentList.get(0).getInstrumentList().get(0).getInstrumentName());
                PreferenceUtil.putString(this, "KEY_CUR_INSTRUMENT_CODE", instrumentList.get(0).getInstrumentList().get(0).getInstrumentCode());
                gotoNextActivity();
            }
        }
    }

    @Override
    public void getInstrumentListFail(int status, String desc) {
        dismissLoadingDialog();
        ToastUtil.show(desc);
    }

    private void showInitFailDialog() {
        // This dialog ends the chain once course-type retries are exhausted. It cannot be
        // cancelled, and its single button closes it and finishes the activity.
        new BaseDialog.Builder(this)
                .setTitle(getString(R.string.init_app_data_fail))
                .setMessage(getString(R.string.init_app_data_fail_message))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setNegativeButton(R.string.trtcliveroom_get_it, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .create().show();
    }

    private void checkThirdState(String mLoginType, ThirdLoginResultEntity entity) {
        showLoadingDialog();
        mLoginPresenter.checkThirdState(mLoginType, entity);
    }

    @Override
    public void isBindPhoneSuccess(String isBind, String mLoginType, ThirdLoginResultEntity entity) {
        // Only the exact string "true" counts as bound. Any other value sends the user to phone
        // binding with the entity and login type as extras.
        if (isBind.equals("true")) {
            thirdLogin(mLoginType, entity.getOpenid(), entity.getUnionid());
        } else {
            dismissLoadingDialog();
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), PhoneBindActicity.class);
            intent.putExtra("INTENT_COMMAN_DATA_KEY", entity);
            intent.putExtra("INTENT_ID_KEY", mLoginType);
            // The result is handled in onActivityResult under request code 10011.
            startActivityForResult(intent, 10011);
        }
    }

    @Override
    public void isBindPhoneFail(int status, String desc) {
        dismissLoadingDialog();
        ToastUtil.show(R.string.third_account_check_fail);
    }

    private void thirdLogin(String mLoginType, String openId, String uniqId) {
        showLoadingDialog();
        // Maps the platform type to the login-request type: "2" becomes "4" and anything else
        // becomes "3". The openid and unionid take the places of phone and password, so a QQ user
        // results in login("4", openid, unionid, "3").
        String loginType = "3";
        if (mLoginType.equals("2")) {
            loginType = "4";
        } else {
            loginType = "3";
        }
        mLoginPresenter.login(loginType, openId, uniqId,"3");
    }

    @Override
    public void refreshTokenSuccess(String msg) {

    }

    @Override
    public void refreshTokenFail(int status, String desc) {

    }
}
