package com.syrovio.garden.teacher.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.presenter.LoginPresenter;
import com.syrovio.garden.teacher.presenter.iview.ILoginView;
import com.syrovio.garden.teacher.util.CountDownTimerUtils;
import com.syrovio.garden.teacher.util.StringUtils;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;

/**
 * 修改手机号第二步：输入新手机号和短信验证码，验证通过后到 SetLoginPwdActivity 设置密码
 */
public class UpdatePhoneTwoActivity extends BaseActivity implements ILoginView {

    @BindView(R.id.reg_phone_edit)
    EditText phoneEdit;
    @BindView(R.id.reg_code_tv)
    EditText codeEdit;
    @BindView(R.id.reg_get_code_btn)
    Button codeBtn;

    private LoginPresenter mLoginPresenter;
    private CountDownTimerUtils mCountDownTimer;

    //短信验证码类型
    String smsType = "3";
    //交给 SetLoginPwdActivity 的 "stu"
    String stu = "updatePhone";

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_update_phone_two);
    }

    @Override
    protected void initView() {
        initTitleView("更换手机号");
        mLoginPresenter = new LoginPresenter(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {

    }

    @OnClick({R.id.reg_get_code_btn, R.id.reg_next_btn})
    public void onClick(View view) {
        String phone = phoneEdit.getText().toString();
        switch (view.getId()) {
            case R.id.reg_get_code_btn:
                if (StringUtils.isEmpty(phone)) {
                    ToastUtil.show(getString(R.string.phone_null));
                } else if (!StringUtils.isMobilePhone(phone)) {
                    ToastUtil.show(getString(R.string.phone_error));
                } else if (isNetworkAvailable(this)) {
                    showLoadingDialog();
                    mLoginPresenter.getSmsCode(phone, smsType, "3", "1");
                } else {
                    showNetworkErrorDialog();
                }
                break;
            case R.id.reg_next_btn:
                String code = codeEdit.getText().toString();
                if (StringUtils.isEmpty(phone)) {
                    ToastUtil.show(getString(R.string.phone_null));
                } else if (StringUtils.isEmpty(code)) {
                    ToastUtil.show(getString(R.string.yzm_null));
                } else if (!StringUtils.isMobilePhone(phone)) {
                    ToastUtil.show(getString(R.string.phone_error));
                } else if (isNetworkAvailable(this)) {
                    showLoadingDialog();
                    mLoginPresenter.getVerificationSms(phone, code, smsType, "3", "1");
                } else {
                    showNetworkErrorDialog();
                }
                break;
        }
    }

    @Override
    public void getSmsSuccess(String msg) {
        dismissLoadingDialog();
        ToastUtil.show(R.string.get_sms_code_ok);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimerUtils(codeBtn, 120000L, 1000L);
        mCountDownTimer.start();
    }

    @Override
    public void getSmsFail(int code, String msg) {
        dismissLoadingDialog();
        if (code == 20010) {
            ToastUtil.show(msg);
        } else {
            ToastUtil.show(R.string.get_sms_code_fail);
        }
    }

    /**
     * 验证码正确：带上手机号去设置密码
     */
    @Override
    public void getVerificationSmsSuccess(String msg) {
        dismissLoadingDialog();
        Intent intent = new Intent(mContext, SetLoginPwdActivity.class);
        intent.putExtra("stu", stu);
        intent.putExtra("phone", phoneEdit.getText().toString());
        startActivity(intent);
        finish();
    }

    @Override
    public void getVerificationSmsFail(int code, String msg) {
        dismissLoadingDialog();
        ToastUtil.show(msg);
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }
}
