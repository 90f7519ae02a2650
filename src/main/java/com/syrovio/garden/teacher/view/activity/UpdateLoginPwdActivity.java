package com.syrovio.garden.teacher.view.activity;

/**
 * 修改 / 忘记登录密码：手机号和短信验证码验证通过后到 SetLoginPwdActivity 设置新密码。
 * 表单与 UpdatePhoneTwoActivity 相同。"type"：设置页传 "1"（修改密码），登录页传 "2"（忘记密码），
 * 用作短信类型并原样作为 "stu" 交给 SetLoginPwdActivity。
 */
public class UpdateLoginPwdActivity extends UpdatePhoneTwoActivity {

    @Override
    protected void initView() {
        super.initView();
        smsType = getIntent().getStringExtra("type");
        stu = smsType;
        initTitleView("2".equals(smsType) ? "忘记密码" : "修改密码");
    }
}
