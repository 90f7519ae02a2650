package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.TextView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.activity.base.CommonAction;

/**
 * 操作成功页："type" 为 "updatePhone"（手机号已修改）或 "forgetPwd"（密码已设置），
 * 点击重新登录清除登录信息并回到登录页
 */
public class SuccessActivity extends BaseActivity {

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_success);
    }

    @Override
    protected void initView() {
        initTitleView("操作成功");
        TextView tipTv = findViewById(R.id.success_tip_tv);
        if ("updatePhone".equals(getIntent().getStringExtra("type"))) {
            tipTv.setText("手机号修改成功，请使用新手机号和密码重新登录");
        } else {
            tipTv.setText("密码设置成功，请使用新密码重新登录");
        }
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.success_login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonAction.getInstance().OutSign();
                finish();
            }
        });
    }

    @Override
    protected void obtainData() {

    }
}
