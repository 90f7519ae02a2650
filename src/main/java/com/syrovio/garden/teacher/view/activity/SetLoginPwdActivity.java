/*
 * Lets the user set a new login password for the phone number passed in the "phone" extra. The
 * finish button validates the two password entries. It then picks a LoginPwdPresenter call based
 * on the "stu" extra: a password reset for "1" or "2", or a phone change for "updatePhone". The
 * presenter answers through the ILoginPwdView callbacks. Each callback closes the loading dialog,
 * then either opens SuccessActivity with a type and finishes, or shows the error message.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.presenter.LoginPwdPresenter;
import com.syrovio.garden.teacher.presenter.iview.ILoginPwdView;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.widget.RexUtils;

/**
 * description：设置登录密码界面
 */

public class SetLoginPwdActivity extends BaseActivity implements ILoginPwdView {

    /**
     * These fields are filled in by SetLoginPwdActivity_ViewBinding, so they cannot be private.
     */
    @BindView(R.id.set_pwd_edit)
    EditText pwdEdit;
    @BindView(R.id.set_confirm_pwd_edit)
    EditText pwdConfirmEdit;

    @BindView(R.id.set_pwd_phone_tv)
    TextView phoneTv;//手机号

    private LoginPwdPresenter loginPwdPresenter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_set_login_pwd);
    }

    @Override
    protected void initView() {
        initTitleView(R.string.set_pwd);
        loginPwdPresenter = new LoginPwdPresenter(this);

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {
        phoneTv.setText(getIntent().getStringExtra("phone"));
    }


    @OnClick({R.id.reg_finish_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reg_finish_btn:
                // Checks run in order (password empty, RexUtils.isPassword format, confirmation
                // empty, the two entries equal); the first failure shows a toast and returns
                // before any request.
                if (TextUtils.isEmpty(pwdEdit.getText().toString())) {
                    ToastUtil.show("密码不能为空!");
                    return;
                }
                if (!RexUtils.isPassword(pwdEdit.getText().toString())) {
                    ToastUtil.show("密码格式不正确,密码由字母和数字组成，长度8-16位!");
                    return;
                }
                if (TextUtils.isEmpty(pwdConfirmEdit.getText().toString())) {
                    ToastUtil.show("确认密码不能为空!");
                    return;
                }
                if (!pwdEdit.getText().toString().equals(pwdConfirmEdit.getText().toString())) {
                    ToastUtil.show("两次输入密码不一致!");
                    return;
                }
                // The loading dialog shown here is dismissed by whichever presenter callback
                // answers.
                showLoadingDialog();
                // "1" and "2" make the same forgetLoginPwd call; "updatePhone" instead sends the
                // phone and only the first password to editPhone.
                if (getIntent().getStringExtra("stu").equals("1")) {
                    loginPwdPresenter.forgetLoginPwd(getIntent().getStringExtra("phone"), pwdEdit.getText().toString(), pwdConfirmEdit.getText().toString());
                } else if (getIntent().getStringExtra("stu").equals("2")) {
                    loginPwdPresenter.forgetLoginPwd(getIntent().getStringExtra("phone"), pwdEdit.getText().toString(), pwdConfirmEdit.getText().toString());
                } else if (getIntent().getStringExtra("stu").equals("updatePhone")) {
                    loginPwdPresenter.editPhone(getIntent().getStringExtra("phone"), pwdEdit.getText().toString());
                }
                break;

        }
    }

    @Override
    public void editPhoneSuccess(String data) {
        dismissLoadingDialog();
        // SuccessActivity receives type "updatePhone"; finish removes this screen so Back does not
        // return to it.
        Intent intent = new Intent(mContext, SuccessActivity.class);
        intent.putExtra("type", "updatePhone");
        startActivity(intent);
        finish();
    }

    @Override
    public void editPhoneFail(int code, String msg) {
        dismissLoadingDialog();
        ToastUtil.show(msg);
    }

    @Override
    public void setPwdSuccess(String entity) {
        dismissLoadingDialog();
        Intent intent = new Intent(mContext, SuccessActivity.class);
        // The phone and the new password are passed on so that SuccessActivity receives both.
        intent.putExtra("type", "forgetPwd");
        intent.putExtra("phone", getIntent().getStringExtra("phone"));
        intent.putExtra("pwd", pwdEdit.getText().toString());
        startActivity(intent);
        finish();
    }

    @Override
    public void setPwdFail(int code, String msg) {
        dismissLoadingDialog();
        // The presenter's message is shown unchanged.
        ToastUtil.show(msg);
    }
}
