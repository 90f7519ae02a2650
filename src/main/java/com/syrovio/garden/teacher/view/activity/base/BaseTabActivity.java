/*
 * Tabbed screen: a ViewPager of fragments with a TabLayout of titles. initView builds a pager
 * adapter that takes its titles from geTitles and its pages from getFragment, then links the tabs
 * to the pager. onNewIntent switches to the page number passed in the "index" extra.
 */
package com.syrovio.garden.teacher.view.activity.base;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.view.fragment.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;

public abstract class BaseTabActivity extends BaseActivity {

    protected BaseFragment[] fragments;
    protected String[] titles;
    protected ViewPager viewPager;
    protected TabLayout tabLayout;
    private int index = 0;


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.base_tab);
    }

    @Override
    protected void initView() {
        viewPager=findViewById(R.id.base_vp);
        tabLayout=findViewById(R.id.base_tab_layout);

        //设置viewPage的adapter包括tab的标题和正文内容
        BaseTabPagerAdapter adapter = new BaseTabPagerAdapter(getSupportFragmentManager(), geTitles());
        viewPager.setAdapter(adapter);


        if(index>=0&&index<viewPager.getChildCount()){
            viewPager.setCurrentItem(index);
        }
        // Linked after the adapter is set, so the tabs are created from the adapter's getPageTitle
        // values.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra gives -1, which fails the range check and keeps the current page; an
        // index at or beyond the adapter's page count is ignored too.
        index=intent.getIntExtra("index",-1);
        if(viewPager!=null&&index>=0&&index<viewPager.getAdapter().getCount()){
            viewPager.setCurrentItem(index);
        }
    }

    protected abstract String[] geTitles();

    protected abstract Fragment getFragment(int position);

    //ViewPager的adapter
    class BaseTabPagerAdapter extends FragmentPagerAdapter{
        protected String[] titles;

        public BaseTabPagerAdapter(FragmentManager fm,String[] titles) {
            super(fm);
            this.titles=titles;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for
            // that position yet.
            return getFragment(position);
        }

        /**
         * Page count follows the titles array length, so geTitles and getFragment must agree on
         * how many pages exist.
         */
        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }



}
