/*
 * Shows one MineClassFragment in R.id.tb, opened at an index taken from the launching intent, with
 * a back control that closes the screen.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.util.FastClickUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.fragment.MineClassFragment;
import com.syrovio.garden.teacher.view.fragment.base.BaseFragment;

/**
 *  我的授课界面
 *
 */
public class MineClassListActicity extends BaseActivity {


    private String TAG = MineClassListActicity.class.getSimpleName();
    private MineClassFragment mMineClassFragment;

    private BaseFragment mCurrentFragment;
    private int curIndex = 0;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_mine_class_list);
    }

    @Override
    protected void initView() {

        // The start index defaults to 0 when the extra is absent. It is used only when a new
        // fragment has to be created.
        curIndex = getIntent().getIntExtra("INTENT_COMMAN_DATA_KEY",0);

        setBottomBarColor(R.color.login_edit_bg_color);
    }

    /**
     *  获取数据
     *
     */
    @Override
    protected void obtainData() {
        setDefaultFragment();
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.top_back_tl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtil.isTooFast()){
                    return;
                }
                finish();
            }
        });
    }

    /**
     *  设置默认的fragment
     *
     */
    private void setDefaultFragment() {
        // After the activity is recreated, the fragment manager may still hold the fragment under
        // tag "1", so it is looked up first. An existing one is reused and not added twice, which
        // also leaves mCurrentFragment unset.
        if (mMineClassFragment == null) {
            mMineClassFragment = (MineClassFragment) getSupportFragmentManager().findFragmentByTag("1");
        }
        if (mMineClassFragment == null) {
            mMineClassFragment = MineClassFragment.newInstance(getString(R.string.mine_class),curIndex);
        }

        if (!mMineClassFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.tb, mMineClassFragment, "1").commit();
            mCurrentFragment = mMineClassFragment;
            mCurrentFragment.setUserVisibleHint(true);
        }
    }
}
