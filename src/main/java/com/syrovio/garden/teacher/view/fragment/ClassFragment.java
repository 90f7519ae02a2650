/*
 * Hosts a tab strip and a ViewPager of course pages. obtainData asks CourseTypePresenter for the
 * extended course types. On success the list is saved under "KEY_COURSE_TYPE_EXT_LIST"; on success
 * or failure makeFakeData then builds mClassTabList from cached preferences and calls
 * refreshTabData. refreshTabData drops all child fragments and rebuilds the tabs and pages, with
 * one ClassViewItemView per type and one extra last tab backed by a ClassMusicTeacherView. indexS
 * tracks the shown page so the search button can choose its target. Two right-edge scrolls of the
 * tab strip in a row reload the types.
 */
package com.syrovio.garden.teacher.view.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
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
import com.syrovio.garden.teacher.model.entity.BaseCourseTypeList;
import com.syrovio.garden.teacher.presenter.CourseTypePresenter;
import com.syrovio.garden.teacher.presenter.iview.ICourseTypeView;
import com.syrovio.garden.teacher.util.FastClickUtil;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.view.activity.ChooseInstrumentActivity;
import com.syrovio.garden.teacher.view.activity.MainActivity;
import com.syrovio.garden.teacher.view.activity.MusicHomeSearchActivity;
import com.syrovio.garden.teacher.view.activity.SearchActivity;
import com.syrovio.garden.teacher.view.fragment.base.BaseFragment;
import com.syrovio.garden.teacher.view.widget.RefreshTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ClassFragment extends BaseFragment implements ICourseTypeView {

    private RefreshTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Replaced with a new list on each rebuild, not cleared. Holds the type pages in tab order, so
     * index i matches tab i.
     */
    private List<ClassViewItemView> mClassViewList = new ArrayList<>();
    private List<ClassMusicTeacherView> musicList = new ArrayList<>();
    /**
     * Pages in pager order, read by ServiceViewAdapter: the type pages first, then the one music
     * page last.
     */
    private List<BaseFragment> allList = new ArrayList<>();
    /**
     * Null until makeFakeData runs; refreshTabData iterates it, so it must be set first.
     */
    private List<BaseCourseTypeEntity> mClassTabList;
    private List<String> nameTabList = new ArrayList<>();
    private CourseTypePresenter mCourseTypePresenter;
    private RelativeLayout instrumentRl;
    /**
     * Title colors for the selected and unselected tab.
     */
    ColorStateList hover_color, normal_color;
    /**
     * Index of the page now shown. It is set by page swipes and tab clicks and reset to 0 on each
     * rebuild.
     */
    private int indexS = 0;
    private int curIndex = 0;//点击时的tab index
    /**
     * Arms the double right-edge reload in refreshTabAndList. Scrolling to the left edge or the
     * middle resets it to true.
     */
    private boolean isFirstToRight = true;

    public static ClassFragment newInstance(String agrs1) {
        ClassFragment fragment = new ClassFragment();
        Bundle bundle = new Bundle();
        bundle.putString("agrs1", agrs1);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    private RelativeLayout searchRl;

    @Override
    protected void initView() {
        Resources resources = getResources();
        hover_color = resources.getColorStateList(R.color.login_bg_color);
        normal_color = resources.getColorStateList(R.color.login_primary_color);
        // The presenter reports results back through the ICourseTypeView callbacks below.
        mCourseTypePresenter = new CourseTypePresenter(this);
        tabLayout = (RefreshTabLayout) findViewById(R.id.tableLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        instrumentRl = (RelativeLayout) findViewById(R.id.instrument_rl);
        searchRl = (RelativeLayout) findViewById(R.id.top_search_rl);
    }

    public void refreshTabData() {
        mClassViewList = new ArrayList<>();
        indexS = 0;
        musicList.clear();
        allList.clear();
        tabLayout.removeAllTabs();
        viewPager.removeAllViews();
        // FragmentPagerAdapter reuses fragments it finds already attached by tag. Removing them
        // now, and committing at once, makes the new adapter take the new pages from allList
        // instead of the old ones.
        FragmentTransaction trasaction = getChildFragmentManager().beginTransaction();
        if (trasaction != null) {
            List<Fragment> fragmentList = getChildFragmentManager().getFragments();
            if (!fragmentList.isEmpty()) {
                for (int ii = 0; ii < fragmentList.size(); ii++) {
                    if (fragmentList.get(ii) != null) {
                        trasaction.remove(fragmentList.get(ii));
                    }
                }
            }
            trasaction.commitNowAllowingStateLoss();
        }

        // Cleared first so repeated rebuilds don't stack duplicate listeners.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                indexS = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Keeps the tab strip's selection in step with swipes.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        nameTabList.clear();
        for (int i = 0; i < mClassTabList.size(); i++) {
            nameTabList.add(mClassTabList.get(i).getName());
        }
        // The extra tab makes nameTabList one longer than mClassTabList. For example, 3 types give
        // 4 tabs, where i = 0..2 build type pages and i = 3 builds the music page.
        nameTabList.add("专属曲库");
        for (int i = 0; i < nameTabList.size(); i++) {
            if (nameTabList.size() - 1 == i) {
                ClassMusicTeacherView mClassViewItemVie = new ClassMusicTeacherView(mContext, this,
                        PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_CODE", ""));
                musicList.add(mClassViewItemVie);
            } else {
                ClassViewItemView mClassViewItemVie = new ClassViewItemView(getActivity(), (MainActivity) getActivity(), this, mClassTabList.get(i).getValue(), mClassTabList.get(i).getType());
                mClassViewList.add(mClassViewItemVie);
                // get(i) works because only non-last indexes add to mClassViewList, in order.
                allList.add(mClassViewList.get(i));
            }
            final TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.fragment_tab_item);
            TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tab_item_title);
            // Tab 0 is styled as selected by hand, since the selection listener is attached only
            // after the loop.
            if (i == 0) {
                ((TextView) tab.getCustomView().findViewById(R.id.tab_item_title)).setTextColor(hover_color);
                tab.getCustomView().findViewById(R.id.tab_item_bg).setBackgroundResource(R.drawable.tab_item_choose_bg);
            } else {
                ((TextView) tab.getCustomView().findViewById(R.id.tab_item_title)).setTextColor(normal_color);
                tab.getCustomView().findViewById(R.id.tab_item_bg).setBackgroundResource(R.drawable.tab_item_normal_bg);
            }
            tv.setText(nameTabList.get(i));
            // The click goes on the tab's own view, tagged with its index. A click selects the
            // tab, moves the pager and updates indexS.
            View tabView = (View) tab.getCustomView().getParent();
            tabView.setTag(i);
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = (int) view.getTag();
                    TabLayout.Tab clickedTab = tabLayout.getTabAt(index);

                    if (clickedTab != null) {
                        clickedTab.select();
                    }
                    indexS = index;
                    curIndex = index;
                    viewPager.setCurrentItem(index);
                }
            });
            tabLayout.addTab(tab);
        }
        // Added after the loop so the music page sits last in allList, matching the last tab.
        // musicList holds exactly one page at this point.
        allList.add(musicList.get(0));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tab_item_title)).setTextColor(hover_color);
                tab.getCustomView().findViewById(R.id.tab_item_bg).setBackgroundResource(R.drawable.tab_item_choose_bg);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tab_item_title)).setTextColor(normal_color);
                tab.getCustomView().findViewById(R.id.tab_item_bg).setBackgroundResource(R.drawable.tab_item_normal_bg);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Returning false leaves touch handling to the tab strip itself.
        tabLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        tabLayout.setOnScrollStopListner(new RefreshTabLayout.OnScrollStopListner() {
            @Override
            public void onScrollStoped() {

            }

            @Override
            public void onScrollToLeftEdge() {
                isFirstToRight = true;
            }

            @Override
            public void onScrollToRightEdge() {

                // Edge events are dropped while FastClickUtil.isTooFast() returns true.
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                refreshTabAndList();
            }

            @Override
            public void onScrollToMiddle() {
                isFirstToRight = true;
            }
        });


        // A new adapter is set only once allList is complete, so the pager gets the final page
        // count.
        viewPager.setAdapter(new ServiceViewAdapter(getChildFragmentManager()));
    }

    @Override
    protected void obtainData() {
        // Both presenter callbacks dismiss this dialog.
        showLoadingDialog();
        mCourseTypePresenter.getCourseTypeExtList();
        ((TextView) findViewById(R.id.instrument_text)).setText(PreferenceUtil.getString(getContext(),
                "KEY_CUR_INSTRUMENT_NAME", getString(R.string.instrument)));
    }

    //标签依次为：我的课程、精品课、扩展课程类型
    public void makeFakeData() {
        // Rebuilt from scratch on each call.
        mClassTabList = new ArrayList<>();
        List<BaseCourseTypeEntity> mCourseTypeListExt = PreferenceUtil.getDataList(getContext(),
                "KEY_COURSE_TYPE_EXT_LIST", BaseCourseTypeEntity.class);
        List<BaseCourseTypeEntity> mCourseTypeList = PreferenceUtil.getDataList(getContext(),
                "KEY_COURSE_TYPE_LIST", BaseCourseTypeEntity.class);
        BaseCourseTypeEntity baseCourseTypeEntity = new BaseCourseTypeEntity();
        baseCourseTypeEntity.setName("我的课程");
        // The first tab is a fixed entry with value -1000, and its type is left unset.
        baseCourseTypeEntity.setValue(-1000);
        mClassTabList.add(baseCourseTypeEntity);
        // From the cached type list, only entries whose name equals the quoted string exactly are
        // kept, each marked with type 1. Duplicates are all added.
        if(mCourseTypeList!=null&&mCourseTypeList.size()>0){
            for(int intX=0;intX<mCourseTypeList.size();intX++){
                if(mCourseTypeList.get(intX).getName().equals("精品课")){
                    mCourseTypeList.get(intX).setType(1);
                    mClassTabList.add(mCourseTypeList.get(intX));
                }
            }
        }

        // Extended types come last. A null cache adds nothing. For example, one match plus two
        // extended types gives 4 entries and 5 tabs.
        if (mCourseTypeListExt != null) {
            mClassTabList.addAll(mCourseTypeListExt);
        }
        refreshTabData();
    }

    @Override
    protected void initEvent() {

        instrumentRl.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ChooseInstrumentActivity.class);
            // Request code 10090 is matched in onActivityResult.
            startActivityForResult(intent, 10090);
        });

        searchRl.setOnClickListener(v -> {
            // The last index is the music tab, whose search opens MusicHomeSearchActivity with
            // type "2". Every other tab opens SearchActivity.
            if (nameTabList.size() - 1 == indexS) {//专属曲库
                Intent intent = new Intent(mContext, MusicHomeSearchActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ClassFragment"); // 统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ClassFragment");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and the result code must be 10090. The cast requires the host
        // activity to be a MainActivity.
        if (requestCode == 10090 && resultCode == 10090) {
            ((MainActivity) getActivity()).refreshInstrumentInfo(3);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    public void refreshInstrumentInfo() {
        ((TextView) findViewById(R.id.instrument_text)).setText(PreferenceUtil.getString(getContext(),
                "KEY_CUR_INSTRUMENT_NAME", getString(R.string.instrument)));

        // Only pages with isLoaded set are refreshed.
        for (int intX = 0; intX < mClassViewList.size(); intX++) {
            if (mClassViewList.get(intX).isLoaded) {
                mClassViewList.get(intX).refreshByParent();
            }
        }
        for (int intY = 0; intY < musicList.size(); intY++) {
            if (musicList.get(intY).isLoaded) {
                // Music pages get the instrument code read from preferences at this moment.
                musicList.get(intY).refreshByParentS(PreferenceUtil.getString(getContext(),
                        "KEY_CUR_INSTRUMENT_CODE", ""));
            }
        }

    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_class;
    }

    @Override
    public void getCourseTypeListSuccess(BaseCourseTypeList data) {


    }

    @Override
    public void getCourseTypeListFail(int resultCode, String detailMsg) {

    }

    @Override
    public void getCourseTypeExtListSuccess(BaseCourseTypeList data) {
        dismissLoadingDialog();
        // Saved before makeFakeData so it reads the new list back. On failure, the previously
        // saved list is used.
        PreferenceUtil.setDataList(getActivity(), "KEY_COURSE_TYPE_EXT_LIST", data
                .getCodeList());
        makeFakeData();
    }

    @Override
    public void getCourseTypeExtListFail(int resultCode, String detailMsg) {
        dismissLoadingDialog();
        makeFakeData();

    }


    /**
     * Serves the pages from allList by position; its count is allList.size().
     */
    public class ServiceViewAdapter extends FragmentPagerAdapter {

        public ServiceViewAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return allList.get(i);
        }

        @Override
        public int getCount() {
            return allList.size();
        }
    }

    /**
     * The first right-edge event only disarms the flag. A second one, with no left-edge or middle
     * event in between, shows the dialog and reloads the types. The reload leads back to
     * makeFakeData and a full rebuild.
     */
    public void refreshTabAndList() {
        if (isFirstToRight) {
            isFirstToRight = false;
        } else {
            isFirstToRight = true;
            showLoadingDialog();
            mCourseTypePresenter.getCourseTypeExtList();
        }
    }


}
