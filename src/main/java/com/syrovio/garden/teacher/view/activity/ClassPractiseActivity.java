/*
 * Hosts one PractiseFragment, titled with the practise menu string, inside the R.id.tb container;
 * obtainData attaches it.
 */
package com.syrovio.garden.teacher.view.activity;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.fragment.PractiseFragment;

/**
 * 陪练页面
 */

public class ClassPractiseActivity extends BaseActivity {

    private String TAG = ClassPractiseActivity.class.getSimpleName();

    private PractiseFragment mPractiseFragment;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_class_practise);
    }

    @Override
    protected void initView() {
        setBottomBarColor(R.color.login_edit_bg_color);
    }

    @Override
    protected void obtainData() {
        setDefaultFragment();
    }

    @Override
    protected void initEvent() {
    }

    private void setDefaultFragment() {
        if (mPractiseFragment == null) {
            // After the activity is recreated, the fragment manager may already hold the fragment
            // under tag "1", so that instance is reused instead of a new one being created.
            mPractiseFragment = (PractiseFragment) getSupportFragmentManager().findFragmentByTag("1");
        }
        if (mPractiseFragment == null) {
            mPractiseFragment = PractiseFragment.newInstance(getString(R.string.menu_bottom_practise));
        }

        // Adding only when the fragment is not yet added keeps a repeat call from inserting a
        // duplicate.
        if (!mPractiseFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.tb, mPractiseFragment, "1").commit();
            mPractiseFragment.setUserVisibleHint(true);
        }
    }

}
