/*
 * Shows the teacher's courses as four status tabs, each backed by its own MineClassViewItemView
 * page inside a ViewPager. When data is requested, obtainData builds the fixed tab list with the
 * values -1000 to -1003 and then calls refreshTabData. refreshTabData clears the old tabs and
 * child fragments, creates one page and one custom tab view per entry, and installs a
 * FragmentPagerAdapter over the page list. Tab styling is swapped by a selection listener, and the
 * static curIndex set in newInstance picks the first tab shown. The views looked up in initView
 * must exist before refreshTabData runs.
 */
package com.syrovio.garden.teacher.view.fragment;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.BaseCourseTypeEntity;
import com.syrovio.garden.teacher.view.activity.MineClassListActicity;
import com.syrovio.garden.teacher.view.fragment.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 我的课程一级界面by tabView展示课程列表
 */
public class MineClassFragment extends BaseFragment{



    private RelativeLayout instrumentRl;
    private RelativeLayout searchRl;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Pages in tab order, so index i here, tab i in tabLayout and entry i of mClassTabList all
     * describe the same course status; the adapter reads pages from this list by position.
     */
    private List<MineClassViewItemView> mClassViewList = new ArrayList<>();
    private List<BaseCourseTypeEntity> mClassTabList;
    ColorStateList normal_color, hover_color;
    /**
     * Static, so it is shared by every instance and the most recent newInstance call wins; it must
     * be from 0 to 3, because for any other index getTabAt returns null and select() throws.
     */
    private static int curIndex;

    public static MineClassFragment newInstance(String param1,int index) {
        curIndex = index;
        MineClassFragment fragment = new MineClassFragment();
        Bundle args = new Bundle();
        args.putString("agrs1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
     }

     @Override
     protected void initView() {
         Resources resources = getResources();
         // hover_color is applied to the selected tab title and normal_color to every other tab
         // title.
         hover_color = resources.getColorStateList(R.color.login_bg_color);
         normal_color = resources.getColorStateList(R.color.login_primary_color);
         tabLayout = (TabLayout) findViewById(R.id.tableLayout);
         viewPager = (ViewPager) findViewById(R.id.viewPager);
         instrumentRl = (RelativeLayout) findViewById(R.id.instrument_rl);
         searchRl = (RelativeLayout) findViewById(R.id.top_search_rl);
     }

    public void refreshTabData(){
        // A new list is needed because the adapter installed below reads this field, and pages
        // from an earlier build must not remain in it.
        mClassViewList = new ArrayList<>();
        tabLayout.removeAllTabs();
        viewPager.removeAllViews();

        // Every child fragment already attached is removed and committed at once, so earlier pages
        // are gone before the new adapter adds its own; the state-loss variant lets the commit run
        // even after state has been saved.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (transaction != null) {
            List<Fragment> mFraList = getChildFragmentManager().getFragments();
            if (!mFraList.isEmpty()) {
                for (int i = 0; i < mFraList.size(); i++) {
                    if (mFraList.get(i) == null) continue;
                    transaction.remove(mFraList.get(i));
                }
                transaction.commitNowAllowingStateLoss();
            }
        }

        // Keeps the tab indicator following the pager when the user swipes between pages.
        viewPager.addOnPageChangeListener(
                new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.addOnPageChangeListener(
                new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        //创建view
        for (int i = 0; i < mClassTabList.size(); i++) {
            // The entry's value becomes the page's typeId (for example -1002) and its type becomes
            // extTypeId; the cast requires the host activity to be a MineClassListActicity.
            MineClassViewItemView tabView = new MineClassViewItemView(getActivity(),(MineClassListActicity)getActivity(),this,mClassTabList.get(i).getValue(),mClassTabList.get(i).getType());
            mClassViewList.add(tabView);

            //创建TableLayout选项
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.fragment_tab_item);
            TextView title = (TextView) tab.getCustomView().findViewById(R.id.tab_item_title);
            // The tab listener is attached only after this loop, so the starting look is set here:
            // tab 0 is drawn as selected and the rest as normal.
            if (i == 0){
                ((TextView)tab.getCustomView().findViewById(R.id.tab_item_title)).setTextColor(hover_color);
                tab.getCustomView().findViewById(R.id.tab_item_bg).setBackgroundResource(R.drawable.tab_item_choose_bg);
            }else{
                ((TextView)tab.getCustomView().findViewById(R.id.tab_item_title)).setTextColor(normal_color);
                tab.getCustomView().findViewById(R.id.tab_item_bg).setBackgroundResource(R.drawable.tab_item_normal_bg);
            }
            title.setText(mClassTabList.get(i).getName());
            // The tag on the tab's parent view stores its index, so the click handler can select
            // that tab and move the pager to the same page.
            View view = (View) tab.getCustomView().getParent();
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int)v.getTag();
                    TabLayout.Tab tab = tabLayout.getTabAt(pos);
                    if( tab != null) tab.select();
                    viewPager.setCurrentItem(pos);
                }
            });

            //添加到tabLayout
            tabLayout.addTab(tab);
        }

        //给tabLayout设置监听
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView)tab.getCustomView().findViewById(R.id.tab_item_title)).setTextColor(hover_color);
                tab.getCustomView().findViewById(R.id.tab_item_bg).setBackgroundResource(R.drawable.tab_item_choose_bg);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView)tab.getCustomView().findViewById(R.id.tab_item_title)).setTextColor(normal_color);
                tab.getCustomView().findViewById(R.id.tab_item_bg).setBackgroundResource(R.drawable.tab_item_normal_bg);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        //给ViewPager设置adapter
        viewPager.setAdapter(new ServiceViewAdapter(getChildFragmentManager()));
        // Starts on the remembered tab; for example, newInstance(x, 2) opens the third page
        // (-1002), and selecting it fires the listener that restyles both the old tab and the new
        // one.
        tabLayout.getTabAt(curIndex).select();
        viewPager.setCurrentItem(curIndex);
    }

    /**
     * Serves the prebuilt pages directly, so the page count always equals the number of tabs
     * created in refreshTabData.
     */
    public class ServiceViewAdapter extends FragmentPagerAdapter {

        public ServiceViewAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mClassViewList.get(position);
        }

        @Override
        public int getCount() {
            return mClassViewList.size();
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_mine_class;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {
        // The tab list is built locally, with no request, before the tabs are drawn.
        makeFakeData();
    }

    public void makeFakeData(){
        mClassTabList = new ArrayList<>();
        BaseCourseTypeEntity allTab = new BaseCourseTypeEntity();
        allTab.setName(getString(R.string.all_class));
        // The values -1000 to -1003 are the typeId codes that MineClassViewItemView.initData maps
        // to the status arguments -1, 0, 1 and 2.
        allTab.setValue(-1000);

        BaseCourseTypeEntity beginTab = new BaseCourseTypeEntity();
        beginTab.setName(getString(R.string.begin_class));
        beginTab.setValue(-1001);

        BaseCourseTypeEntity studyTab = new BaseCourseTypeEntity();
        studyTab.setName(getString(R.string.study_class));
        studyTab.setValue(-1002);

        BaseCourseTypeEntity finishTab = new BaseCourseTypeEntity();
        finishTab.setName(getString(R.string.finish_class));
        finishTab.setValue(-1003);

        mClassTabList.add(allTab);
        mClassTabList.add(beginTab);
        mClassTabList.add(studyTab);
        mClassTabList.add(finishTab);

        // mClassTabList has to be filled before this call, because refreshTabData creates one tab
        // and one page per entry.
        refreshTabData();
    }
}
