/*
 * Tools screen whose only action opens the metronome screen when its icon is tapped. The other
 * lifecycle hooks are left empty.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.metronome.MetronomeActivity;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;

public class JpActivity extends BaseActivity {
    @Override
    protected void setContentLayout() {

        setContentView(R.layout.activity_gj_details);

    }


    @OnClick(R.id.jpq_icon)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jpq_icon:
                // Explicit intent with no extras, so the metronome screen receives no data from
                // here.
                Intent intent = new Intent();
                intent.setClass(mContext, MetronomeActivity.class);
                startActivity(intent);

                break;
        }

    }

    @Override
    protected void initView() {
        initTitleView(R.string.mine_gj);

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {

    }
}
