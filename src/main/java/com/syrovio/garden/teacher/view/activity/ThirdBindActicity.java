/*
 * Binds a third-party login to a phone number confirmed by an SMS code. The code button checks the
 * phone and requests a code, and a confirmed request starts a countdown on that button. The login
 * button checks phone and code, then calls bindThirdAccount. A "true" result sets result code
 * 10011 and finishes. Any running countdown is cancelled in onDestroy.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.AccountInfoEntity;
import com.syrovio.garden.teacher.model.entity.ThirdLoginResultEntity;
import com.syrovio.garden.teacher.presenter.AccountPresenter;
import com.syrovio.garden.teacher.presenter.iview.IAccountView;
import com.syrovio.garden.teacher.util.CountDownTimerUtils;
import com.syrovio.garden.teacher.util.StringUtils;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;

public class ThirdBindActicity extends BaseActivity implements IAccountView, View.OnClickListener {
    private CountDownTimerUtils mCountDownTimer;

    /**
     * Filled in initView from the intent extras "INTENT_COMMAN_DATA_KEY", "INTENT_ID_KEY" and
     * "INTENT_TYPE_KEY", in field order.
     */
    ThirdLoginResultEntity mThirdEntity;
    String mLoginType;
    String mPhone;
    AccountPresenter mAccountPresenter;
    // 帐号编辑框
    TextView mPhoneEdit;
    // 验证码编辑框
    EditText mCodeEdit;
    // 登录按钮
    Button mLoginBtn;
    // 获取验证码按钮
    Button mCodeBtn;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_third_bind);
    }

    @Override
    protected void initView() {
        initTitleView(R.string.mine_account);

        mThirdEntity = (ThirdLoginResultEntity) getIntent().getSerializableExtra("INTENT_COMMAN_DATA_KEY");
        mLoginType = getIntent().getStringExtra("INTENT_ID_KEY");
        mPhone = getIntent().getStringExtra("INTENT_TYPE_KEY");
        mAccountPresenter = new AccountPresenter(this);
        // Views are looked up by hand; this class has no ButterKnife fields.
        mPhoneEdit = findViewById(R.id.username_et);
        mCodeEdit = findViewById(R.id.code_et);
        mLoginBtn = findViewById(R.id.login_btn);
        mCodeBtn = findViewById(R.id.get_code_btn);
    }

    @Override
    protected void obtainData() {
        mPhoneEdit.setText(mPhone);
    }

    @Override
    protected void initEvent() {
        mLoginBtn.setOnClickListener(this);
        mCodeBtn.setOnClickListener(this);
    }

    @Override
    public void getSmsSuccess(String result) {
        //获取登录验证码成功
        ToastUtil.show(R.string.get_sms_code_ok);
        dismissLoadingDialog();
        // 3 * 1000 * 40 = 120000 ms, so the button counts down 120 seconds in one-second ticks.
        mCountDownTimer = new CountDownTimerUtils(mCodeBtn, 3 * 1000 * 40, 1000);
        mCountDownTimer.start();
    }

    @Override
    public void getSmsFail(int code, String msg) {
        //获取登陆验证码失败
        dismissLoadingDialog();
        // Code 20010 shows the server's message; every other code shows the generic failure text.
        if (code == 20010) {
            ToastUtil.show(msg);
        } else {
            ToastUtil.show(R.string.get_sms_code_fail);
        }
    }

    @Override
    public void bindPhoneSuccess(String result) {
        //绑定手机成功
        dismissLoadingDialog();
        // Only the exact string "true" counts as success; any other value shows the failure text
        // and keeps the screen open.
        if (result.equals("true")) {
            ToastUtil.show(R.string.bind_third_success);
            setResult(10011);
            finish();
        } else {
            ToastUtil.show(R.string.bind_third_fail_detail);
        }
    }

    @Override
    public void bindPhoneFail(int code, String msg) {
        //绑定手机失败
        dismissLoadingDialog();
        // -500 gets the generic failure text; other codes show the server message.
        if (code == -500) {
            ToastUtil.show(R.string.bind_third_fail_detail);
        } else {
            ToastUtil.show(msg);
        }
    }

    @Override
    public void getAccountInfoSuccess(AccountInfoEntity result) {

    }

    @Override
    public void getAccountInfoFail(int code, String msg) {

    }

    @Override
    public void unbindThirdSuccess(String result) {

    }

    @Override
    public void unbindThirdFail(int code, String msg) {

    }

    @Override
    public void onClick(View v) {
        // Routes both buttons registered in initEvent.
        switch (v.getId()) {
            case R.id.login_btn:
                String userName = mPhoneEdit.getText().toString();
                String smsCode = mCodeEdit.getText().toString();

                // The checks run in order: empty phone, empty code, phone format, network. Only
                // when all pass is the loading dialog shown and the bind sent.
                if (StringUtils.isEmpty(userName)) {
                    ToastUtil.show(getString(R.string.phone_null));
                } else if (StringUtils.isEmpty(smsCode)) {
                    ToastUtil.show(getString(R.string.yzm_null));
                } else if (!StringUtils.isMobilePhone(userName)) {
                    ToastUtil.show(getString(R.string.phone_error));
                } else if (!isNetworkAvailable(this)) {
                    showNetworkErrorDialog();
                } else {
                    showLoadingDialog();
                    bindThirdAccount(userName, smsCode);
                }
                break;
            case R.id.get_code_btn:
                String phone = mPhoneEdit.getText().toString();

                // The same checks apply without the code; the loading dialog is dismissed by
                // getSmsSuccess or getSmsFail.
                if (StringUtils.isEmpty(phone)) {
                    ToastUtil.show(getString(R.string.phone_null));
                } else if (!StringUtils.isMobilePhone(phone)) {
                    ToastUtil.show(getString(R.string.phone_error));
                } else if (!isNetworkAvailable(this)) {
                    showNetworkErrorDialog();
                } else {
                    showLoadingDialog();
                    //获取短信验证码
                    mAccountPresenter.getSmsCode(phone, "5",
                            "3", "1");
                }
                break;
        }
    }

    /**
     * 绑定三方账号
     *
     * @param userName   手机号
     * @param smsCodeStr 验证码
     */
    private void bindThirdAccount(String userName, String smsCodeStr) {
        // The presenter takes the code before the phone; the login type and third-party entity
        // come from the intent.
        mAccountPresenter.bindThirdAccount(smsCodeStr, userName,
                "5",
                "3",
                mLoginType,
                mThirdEntity);
    }

    @Override
    protected void onDestroy() {
        // The timer exists only after a code request succeeds; cancelling it stops ticks on the
        // button after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
