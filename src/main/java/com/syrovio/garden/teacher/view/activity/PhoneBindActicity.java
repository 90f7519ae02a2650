/*
 * Screen for binding a phone number while signing in through a third-party login. It reads the
 * third-party result and login type from the launching Intent, checks the typed phone number and
 * SMS code, and asks a LoginPresenter to send a code or to register the third-party account.
 * Results arrive through the ILoginView callbacks it implements; only the SMS and bind-phone
 * callbacks do anything. On a "true" bind result it returns the same third-party data to the
 * caller with result code 10011 and closes. onDestroy cancels any running code countdown.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.ThirdLoginResultEntity;
import com.syrovio.garden.teacher.model.entity.UserInfoEntity;
import com.syrovio.garden.teacher.presenter.LoginPresenter;
import com.syrovio.garden.teacher.presenter.iview.ILoginView;
import com.syrovio.garden.teacher.util.CountDownTimerUtils;
import com.syrovio.garden.teacher.util.StringUtils;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;

/**
 *
 * 三方登录时   手机绑定界面
 *
 */
public class PhoneBindActicity extends BaseActivity implements ILoginView,View.OnClickListener {
    /**
     * A new timer is created on each successful SMS request. The field stays null until the first
     * one, which is why onDestroy checks it before cancelling.
     */
    private CountDownTimerUtils mCountDownTimer;

    private LoginPresenter mLoginPresenter;

    EditText mPhoneEdit,mCodeEdit;

    Button mLoginBtn,mCodeBtn;

    //第三方登录结果实体
    ThirdLoginResultEntity  mThirdEntity;

    //第三方登录类型
    String mLoginType;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_phone_bind);
    }

    @Override
    protected void initView() {

        // Both extras are only held here and passed unchanged to registerThirdAccount and back out
        // in the result Intent, under the same keys.
        mThirdEntity = (ThirdLoginResultEntity)getIntent().
                getSerializableExtra("INTENT_COMMAN_DATA_KEY");

        mLoginType = getIntent().getStringExtra("INTENT_ID_KEY");

        // The presenter is given this activity as its view, which is how the callback methods
        // below get called.
        mLoginPresenter = new LoginPresenter(this);

        mPhoneEdit = findViewById(R.id.username_et);
        mCodeEdit = findViewById(R.id.code_et);
        mLoginBtn = findViewById(R.id.login_btn);
        mCodeBtn = findViewById(R.id.get_code_btn);
    }

    @Override
    protected void initEvent() {

        mLoginBtn.setOnClickListener(this);
        mCodeBtn.setOnClickListener(this);

        findViewById(R.id.top_back_tl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void obtainData() {

    }

    /**
     * 获取短信验证码成功的回调
     */
    @Override
    public void getSmsSuccess(String message) {
        // Dismisses the loading dialog shown in onClick. The countdown is tied to mCodeBtn and
        // runs 120000 ms with 1000 ms steps, which makes 120 ticks over two minutes.
        ToastUtil.show(R.string.get_sms_code_ok);
        dismissLoadingDialog();
        mCountDownTimer = new CountDownTimerUtils(mCodeBtn, 120000L, 1000L);
        mCountDownTimer.start();
    }

    /**
     * 验证码获取失败回调
     */
    @Override
    public void getSmsFail(int code, String message) {
        dismissLoadingDialog();
        // For code 20010 the message passed in is shown as it is; any other failure code gets the
        // generic failure text.
        if(code == 20010){
            ToastUtil.show(message);
        }else {
            ToastUtil.show(R.string.get_sms_code_fail);
        }
    }

    /**
     *
     * 手机绑定  成功的回调
     */
    @Override
    public void bindPhoneSuccess(String res) {
        dismissLoadingDialog();
        // Only the exact string "true" counts as success. Any other response shows the failure
        // text and keeps the screen open.
        if(res.equals("true")){
            ToastUtil.show(R.string.bind_phone_success);
            Intent intent = new Intent();
            intent.putExtra("INTENT_COMMAN_DATA_KEY",mThirdEntity);
            intent.putExtra("INTENT_ID_KEY",mLoginType);
            // Returns the third-party entity and login type under the same keys they arrived with,
            // using result code 10011.
            setResult(10011,intent);
            finish();
        }else {
            ToastUtil.show(R.string.bind_phone_fail_detail);
        }
    }

    @Override
    public void bindPhoneFail(int code, String message) {
        dismissLoadingDialog();
        // Code -500 gets a fixed failure text; every other code shows the message as given.
        if(code == -500){
            ToastUtil.show(R.string.bind_phone_fail_detail);
        }else {
            ToastUtil.show(message);
        }
    }

    /**
     * From here the remaining ILoginView callbacks have empty bodies, since this screen acts only
     * on the SMS and bind-phone results.
     */
    @Override
    public void loginSuccess(String token, String tel) {

    }

    @Override
    public void loginFail(int code, String message) {

    }

    @Override
    public void isBindPhoneSuccess(String message, String loginType, ThirdLoginResultEntity thirdEntity) {

    }

    @Override
    public void isBindPhoneFail(int code, String message) {

    }

    @Override
    public void getUserRoleInfoSuccess(UserInfoEntity entity) {

    }

    @Override
    public void getUserRoleInfoFail(int code, String message) {

    }

    @Override
    public void logoutSuccess(String msg) {

    }

    @Override
    public void logoutFail(int code, String message) {

    }

    @Override
    public void refreshTokenSuccess(String msg) {

    }

    @Override
    public void refreshTokenFail(int code, String message) {

    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener and are told apart by view id.
        switch (v.getId()){
            case R.id.login_btn:
                String phone = mPhoneEdit.getText().toString();
                String code = mCodeEdit.getText().toString();
                // The checks run in order: empty phone, empty code, phone format, then network.
                // Only the first failing check is reported, and the loading dialog appears only
                // when a request is actually sent.
                if(StringUtils.isEmpty(phone)){
                    ToastUtil.show(getString(R.string.phone_null));
                }else if(StringUtils.isEmpty(code)){
                    ToastUtil.show(getString(R.string.yzm_null));
                }else if(!StringUtils.isMobilePhone(phone)){
                    ToastUtil.show(getString(R.string.phone_error));
                }else if(isNetworkAvailable(this)){
                    showLoadingDialog();
                    bindPhone(phone,code);
                }else {
                    showNetworkErrorDialog();
                }
                break;

            // Requesting a code needs only a valid phone number; the code field isn't read here.
            case R.id.get_code_btn:
                String phones = mPhoneEdit.getText().toString();
                if(StringUtils.isEmpty(phones)){
                    ToastUtil.show(getString(R.string.phone_null));
                }else if(!StringUtils.isMobilePhone(phones)){
                    ToastUtil.show(getString(R.string.phone_error));
                }else if(isNetworkAvailable(this)){
                    showLoadingDialog();
                    mLoginPresenter.getSmsCode(phones,"4","3","1");
                }else {
                    showNetworkErrorDialog();
                }
                break;
        }
    }

    /**
     *
     * 绑定手机号
     */
    private void bindPhone(String phone,String code){
        // The code is passed before the phone number here, the reverse of this method's own
        // parameter order.
        mLoginPresenter.registerThirdAccount(code,phone,"4","3",mLoginType
                ,mThirdEntity);
    }

    @Override
    protected void onDestroy() {
        // The timer is null when no SMS request has ever succeeded, so there is nothing to cancel
        // in that case.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
