/*
 * Shows a teacher's leave messages split over two tabs, each page a LeaveMessageManagerFragment
 * held by a ViewPager that is tied to a TabLayout. The BaseActivity hooks are overridden to set
 * the layout and title, to install the pager adapter and to wire the search box. The adapter asks
 * getFragment for each page, which marks the page through the isReply argument. A search action
 * hides the keyboard, stores the trimmed query in search and hands it to the fragment of the
 * current page through its res method.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.fragment.LeaveMessageManagerFragment;
import com.syrovio.garden.teacher.view.fragment.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;

public class LeaveMessageManagerActivity extends BaseActivity {

    @BindView(R.id.base_tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.base_vp)
    ViewPager viewPager;

    @BindView(R.id.student_manage_edit)
    EditText mSearchEdit;

    /**
     * Last trimmed search query; it starts empty and changes only when the search action fires
     * while the input method is active.
     */
    private String search = "";
    /**
     * Holds the fragment most recently built by getFragment; each call overwrites it, so it does
     * not follow the visible page.
     */
    private BaseFragment fragment = null;
    /**
     * Tab titles; the array length sets the page count, and indexes 0 and 1 become the isReply
     * argument of each page's fragment.
     */
    private String[] titles = new String[]{"待回复","已回复"};

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_leave_message_manage);
    }

    @Override
    protected void initView() {
        initTitleView(R.string.leave_message_manage);
    }

    /**
     * Maps each tab index to a fragment from getFragment and a title from titles;
     * FragmentPagerAdapter calls getItem only when the FragmentManager does not already hold a
     * fragment for that position.
     */
    class BaseTabPagerAdapter extends FragmentPagerAdapter {

        protected String[] titles;

        public BaseTabPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

    }

    /**
     * Every branch builds the same class, so pages differ only by the isReply argument, which is
     * the position as a string (position 1 gives "1").
     */
    private Fragment getFragment(int position) {

        fragment = null;
        Bundle bundle = new Bundle();
        switch (position) {
            case 0:
                fragment = new LeaveMessageManagerFragment();
                break;
            case 1:
                fragment = new LeaveMessageManagerFragment();
                break;
            default:
                fragment = new LeaveMessageManagerFragment();
        }
        bundle.putString("isReply",""+position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void obtainData() {
        // ViewPager raises any limit below 1 to 1, so the neighbouring page is still created and
        // kept.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(new BaseTabPagerAdapter(getSupportFragmentManager(), titles));
        // Runs after setAdapter so the tabs take their labels from the installed adapter's
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initEvent() {
        mSearchEdit.setOnEditorActionListener((v, actionId, event) -> {

            // Only the search action is consumed; returning false for other actions leaves them to
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The query is read and sent only inside this branch, so a search does nothing
                // while the input method is not active.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    search = mSearchEdit.getText().toString().trim();
                    ((LeaveMessageManagerFragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem())).res(search);
                }
                return true;
            }
            return false;
        });
    }
}
