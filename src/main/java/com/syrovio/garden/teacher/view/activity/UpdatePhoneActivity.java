package com.syrovio.garden.teacher.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;

/**
 * 修改手机号第一步：显示当前绑定的手机号，点击更换进入 UpdatePhoneTwoActivity
 */
public class UpdatePhoneActivity extends BaseActivity {

    TextView phoneTv;
    Button updateBtn;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_update_phone);
    }

    @Override
    protected void initView() {
        initTitleView("修改手机号");
        phoneTv = findViewById(R.id.update_phone_tv);
        updateBtn = findViewById(R.id.update_phone_btn);
    }

    @Override
    protected void initEvent() {
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, UpdatePhoneTwoActivity.class));
            }
        });
    }

    @Override
    protected void obtainData() {
        phoneTv.setText(PreferenceUtil.getString(mContext, "KEY_PHONE", ""));
    }
}
