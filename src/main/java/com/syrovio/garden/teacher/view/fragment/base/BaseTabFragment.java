package com.syrovio.garden.teacher.view.fragment.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syrovio.garden.teacher.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * TabLayout + ViewPager 的 Fragment，标题和子 Fragment 按位置对应
 */
public abstract class BaseTabFragment extends BaseFragment {

    protected List<String> titles = new ArrayList<>();
    protected ViewPager viewPager;
    protected TabLayout tabLayout;

    @Override
    protected int setContentLayout() {
        return R.layout.base_tab;
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findViewById(R.id.base_vp);
        tabLayout = (TabLayout) findViewById(R.id.base_tab_layout);

        //设置viewPage的adapter包括tab的标题和正文内容
        BaseTabPagerAdapter adapter = new BaseTabPagerAdapter(getChildFragmentManager(), getTitles());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    protected abstract List<String> getTitles();

    protected abstract Fragment getFragment(int position);

    //ViewPager的adapter
    class BaseTabPagerAdapter extends FragmentPagerAdapter {
        private List<String> titles;

        public BaseTabPagerAdapter(FragmentManager fm, List<String> titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
