/*
 * Runs the practice screen: a tab strip and a pager whose pages are one catalog list per root
 * entry returned by the presenter, followed by one fixed score-library page. obtainData asks the
 * presenter for the root list, and the success callback stores the entries and calls
 * refreshTabData. refreshTabData removes the old child fragments and tabs, then rebuilds titles,
 * pages, tab views and listeners in the same order, so tab i and page i always refer to the same
 * entry. The search bar is shown only while the last page is current. Instrument changes arrive
 * through refreshInstrumentInfo, which asks pages that have already loaded to reload.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.PractiseItemEntity;
import com.syrovio.garden.teacher.model.entity.PractiseItemPageEntity;
import com.syrovio.garden.teacher.model.entity.PractiseNodeEntity;
import com.syrovio.garden.teacher.model.entity.PractiseRootEntity;
import com.syrovio.garden.teacher.presenter.PractisePresenter;
import com.syrovio.garden.teacher.presenter.iview.IPractiseView;
import com.syrovio.garden.teacher.util.FastClickUtil;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.activity.ChooseInstrumentActivity;
import com.syrovio.garden.teacher.view.activity.MainActivity;
import com.syrovio.garden.teacher.view.activity.MusicHomeSearchActivity;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.fragment.base.BaseFragment;
import com.syrovio.garden.teacher.view.widget.RefreshTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link PractiseFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PractiseFragment extends BaseFragment implements IPractiseView {
    /**
     * Created in initView; its replies come back through the IPractiseView callbacks below.
     */
    private PractisePresenter mPractisePresenter;
    private RefreshTabLayout tabLayout;
    //==========================================标签栏
    private List<PractiseViewItemView> mServiceViewList = new ArrayList<>();//fragment列表

    /**
     * Holds the single score-library page after each rebuild; kept apart so refreshInstrumentInfo
     * can pass it the current instrument code.
     */
    private List<PractiseMusicTeacherView> musicList = new ArrayList<>();//fragment列表

    /**
     * The list that ServiceViewAdapter actually serves: the catalog pages in order, then the
     * score-library page last.
     */
    private List<BaseFragment> allList = new ArrayList<>();//fragment列表

    /**
     * Root entries from the last successful load; refreshTabData reads it, so it must be filled by
     * getPractiseRootSuccess first.
     */
    private List<PractiseRootEntity> mPractiseTabEntity;
    /**
     * Tab titles, one per root entry plus the fixed last title, so after a rebuild its size is the
     * entry count plus one and its last index marks the score-library page.
     */
    private List<String> nameTabList = new ArrayList<>();//标签页名称列表

    private ViewPager viewPager;

    /**
     * Last position picked by tapping a tab; swipes do not update it.
     */
    private int curIndex = 0;

    private RelativeLayout instrumentRl;


    /**
     * Flips on each right-edge stop of the tab strip so that only every second such stop reloads;
     * a stop in the middle or at the left edge sets it back to true.
     */
    private boolean isFirstToRight = true;
    /**
     * Title colour of the selected tab, while normal_color is used for the others; both are loaded
     * in initView.
     */
    ColorStateList hover_color;

    /**
     * Score search bar, shown only while the last (score-library) page is current.
     */
    @BindView(R.id.teacher_lx_search_rl)
    RelativeLayout searchRel;

    ColorStateList normal_color;


    /**
     * param1 is stored under the key "agrs1", and any reader must use that exact spelling.
     */
    public static PractiseFragment newInstance(String param1) {
        PractiseFragment fragment = new PractiseFragment();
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
    protected int setContentLayout() {
        return R.layout.fragment_practise;
    }

    /**
     * The two colours must be loaded here before refreshTabData styles the tabs, and the presenter
     * must exist before obtainData calls it.
     */
    @Override
    protected void initView() {
        Resources resources = getResources();
        hover_color = resources.getColorStateList(R.color.login_bg_color);
        normal_color = resources.getColorStateList(R.color.login_primary_color);
        mPractisePresenter = new PractisePresenter(this);
        tabLayout = (RefreshTabLayout) findViewById(R.id.tableLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);


        instrumentRl = (RelativeLayout) findViewById(R.id.instrument_rl);
    }

    /**
     * Rebuilds every tab and page from mPractiseTabEntity. Example: three root entries give titles
     * [a, b, c, score library], catalog pages at indices 0 to 2 and the score-library page at
     * index 3, the only index where the search bar appears.
     */
    public void refreshTabData() {
        // The page lists start empty so a reload does not keep pages from the previous load;
        // nameTabList is cleared further down.
        mServiceViewList = new ArrayList<>();
        musicList.clear();
        allList.clear();
        searchRel.setVisibility(View.GONE);
        tabLayout.removeAllTabs();
        viewPager.removeAllViews();
        // Old page fragments are removed from the child manager at once, so the new adapter gets
        // fresh instances from allList rather than reattaching the fragments kept for the same
        // positions. Nothing is committed when there are none.
        FragmentTransaction fragmentTransaction = getChildFragmentManager()
                .beginTransaction();
        if (fragmentTransaction != null) {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            if (!fragments.isEmpty()) {
                for (int i = 0; i < fragments.size(); i++) {
                    if (fragments.get(i) != null)
                    {
                        fragmentTransaction.remove(fragments.get(i));
                    }
                }
                fragmentTransaction.commitNowAllowingStateLoss();
            }
        }
        // Cleared first so each rebuild leaves exactly one search-bar listener and one tab-sync
        // listener instead of stacking more on every reload.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The search bar follows swipes as well as tab taps.
                if(nameTabList.size()-1==i){
                    searchRel.setVisibility(View.VISIBLE);
                }else{
                    searchRel.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Moves the tab indicator when the page is changed by swiping.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        nameTabList.clear();
        for (int i = 0; i < mPractiseTabEntity.size(); i++) {
            nameTabList.add(mPractiseTabEntity.get(i).getCatalogLabel());//同步标签页名称列表
        }
        // Fixed title of the score-library page, always the last tab.
        nameTabList.add("乐谱曲库");
        for (int i = 0; i < nameTabList.size(); i++) {
            // The last index builds the score-library page with the saved instrument code, or an
            // empty code if none is saved; every other index builds a catalog page from the root
            // entry at the same index.
            if(nameTabList.size()-1==i){
                LogUtil.d("xyz code"+PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_CODE",""));
                PractiseMusicTeacherView view =
                        new PractiseMusicTeacherView(getActivity(), (BaseActivity) getActivity(), this, PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_CODE",""));
                musicList.add(view);
            }else{
                //添加标签容器对象
                PractiseViewItemView catalogView = new PractiseViewItemView(getActivity(), (BaseActivity) getActivity()
                        , this, mPractiseTabEntity.get(i).getCatalogCode());
                mServiceViewList.add(catalogView);
                // mServiceViewList and allList grow in step here, so get(i) is the view just
                // added.
                allList.add(mServiceViewList.get(i));
            }

            TabLayout.Tab tab = tabLayout.newTab(); //创建Tab按钮
            tab.setCustomView(R.layout.fragment_tab_item);//R.layout.xxx 自定义Tab的View
            TextView titleTextView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_title);
            // Only the first tab starts styled as selected, which matches the pager's initial page
            // 0.
            if (i == 0) {
                ((TextView) tab.getCustomView().findViewById(R.id.tab_item_title)).setTextColor(hover_color);
                tab.getCustomView().findViewById(R.id.tab_item_bg).setBackgroundResource(R.drawable.tab_item_choose_bg);
            } else {
                ((TextView) tab.getCustomView().findViewById(R.id.tab_item_title)).setTextColor(normal_color);
                tab.getCustomView().findViewById(R.id.tab_item_bg).setBackgroundResource(R.drawable.tab_item_normal_bg);

            }
            titleTextView.setText(nameTabList.get(i));
            // The click listener goes on the tab's parent view, with the tab index as its tag, so
            // the handler can find both the tab and the page.
            View tabView = (View) tab.getCustomView().getParent();
            tabView.setTag(i);
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selects the tab, updates the search bar and moves the pager to the same
                    // index.
                    int position = (int) view.getTag();
                    TabLayout.Tab tabAt = tabLayout.getTabAt(position);
                    if (tabAt != null) {
                        tabAt.select();
                    }
                    if(nameTabList.size()-1==position){
                        searchRel.setVisibility(View.VISIBLE);
                    }else{
                        searchRel.setVisibility(View.GONE);
                    }
                    curIndex = position;
                    viewPager.setCurrentItem(position); //设置ViewPager选中位置为position
                }
            });
            tabLayout.addTab(tab);
        }
        // musicList always holds exactly one page at this point, because the title list always
        // ends with the fixed title; adding it last keeps it at the same index as its tab.
        allList.add(musicList.get(0));
        //设置标签选中状态的样式切换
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
            public void onScrollToRightEdge() {
                // Rapid repeated edge stops are ignored before they can count toward a reload.
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                refreshTabAndList();
            }

            @Override
            public void onScrollToMiddle() {
                isFirstToRight = true;
            }

            @Override
            public void onScrollToLeftEdge() {
                isFirstToRight = true;
            }

            @Override

            public void onScrollStoped() {
            }
        });
        // A new adapter over the rebuilt allList is set last, so every page exists before the
        // pager asks for it.
        viewPager.setAdapter(new ServiceViewAdapter(getChildFragmentManager()));
    }

    /**
     * Shows the loading dialog and starts the root request; either callback dismisses the dialog.
     * The instrument label falls back to the default string when no name is saved.
     */
    @Override
    protected void obtainData() {
        showLoadingDialog();
        mPractisePresenter.getPractiseRootList();
        TextView tvInstrument = (TextView) findViewById(R.id.instrument_text);
        tvInstrument.setText(PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_NAME",getString(R.string.instrument)));
    }

    @Override
    protected void initEvent() {
        instrumentRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ChooseInstrumentActivity.class);
                // onActivityResult looks for 10090 as both the request code and the result code.
                startActivityForResult(intent, 10090);
            }
        });
    }

    @Override
    public void getPractiseRootSuccess(PractiseRootEntity[] practiseTabEntity) {
        mPractiseTabEntity = new ArrayList<>();

        mPractiseTabEntity.addAll(Arrays.asList(practiseTabEntity));
        dismissLoadingDialog();
        refreshTabData();
    }

    @Override
    public void getPractiseRootFail(int errorType, String errorMsg) {
        dismissLoadingDialog();
    }




    @Override
    public void onResume() {
        super.onResume();
        // Page analytics start here and end in onPause under the same name.
        MobclickAgent.onPageStart("PractiseFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PractiseFragment");
    }
    /**
     * Serves pages straight from allList. refreshTabData sets a new adapter after every rebuild,
     * so getCount always equals the tab count.
     */
    public class ServiceViewAdapter extends FragmentPagerAdapter {
        public ServiceViewAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            return allList.get(position);
        }

        @Override
        public int getCount() {
            return allList.size();
        }
    }
    @Override
    public void getPractiseItemFail(int errorType, String errorMsg) {

    }

    @Override
    public void getPractiseItemSuccess(PractiseItemPageEntity practiseNodeEntity, boolean isSpecial) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The host activity is asked to refresh only when the chooser returns result 10090 for
        // request 10090; any other result goes to the default handling.
        if (requestCode == 10090 && resultCode == 10090) {//刷新乐器
            ((MainActivity) getActivity()).refreshInstrumentInfo(4);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Updates the label from the saved instrument name, then reloads only the pages whose isLoaded
     * flag is set. Catalog pages reload with their own stored code, while the score-library page
     * is given the saved instrument code and keeps it.
     */
    public void refreshInstrumentInfo() {
        TextView tvInstrument = (TextView) findViewById(R.id.instrument_text);
        tvInstrument.setText(PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_NAME",getString(R.string.instrument)));
        for (int i=0;i<mServiceViewList.size();i++){
            if(mServiceViewList.get(i).isLoaded){
                mServiceViewList.get(i).refreshByParent();
            }
        }
        for (int i=0;i<musicList.size();i++){
            if(musicList.get(i).isLoaded){
                musicList.get(i).refreshByParentS(PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_CODE",""));
            }
        }
    }

    @Override
    public void getPractiseItemDetailFail(int errorType, String errorMsg) {

    }

    @Override
    public void getPractiseItemDetailSuccess(PractiseItemEntity practiseItemEntity) {

    }

    /**
     * Called when the tab strip stops at its right edge. The first stop only clears the flag, and
     * the second reloads the roots with a dialog; a successful reload then rebuilds everything.
     * Example: right, right reloads, but right, middle, right does not, because the middle stop
     * resets the flag.
     */
    public void refreshTabAndList() {
        if (isFirstToRight) {
            isFirstToRight = false;
        } else {
            isFirstToRight = true;
            showLoadingDialog();
            mPractisePresenter.getPractiseRootList();
        }
    }

    @Override
    public void getPractiseNodeSuccess(PractiseNodeEntity[] PractiseNodeEntity) {

    }

    @Override
    public void getPractiseNodeFail(int errorType, String errorMsg) {

    }

    /**
     * Opens the score search screen with the extra type "1".
     */
    @OnClick(R.id.teacher_lx_search_rl)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.teacher_lx_search_rl:
                //点击搜索 想搜索乐谱
                //进入搜索结果页面
                Intent intent = new Intent(mContext, MusicHomeSearchActivity.class);
                intent.putExtra("type","1");
                startActivity(intent);
                break;

            default:
        }
    }
}
