/*
 * Shows instrument catalogs as tabs above a paging carousel of instruments, plays each
 * instrument's sound when it is shown, and saves the one the user picks. Each resume asks the
 * presenter for the catalogs. getInstrumentListSuccess stores them and calls search with the saved
 * instrument name, and search passes the found catalog and child positions to refreshTabData,
 * which rebuilds the tabs, fills the pager and plays a sound. One MediaPlayer field is shared by
 * every play, tab switch and lifecycle stop, and each of them releases it and sets it to null.
 * chooseInstrument sends the pick through the presenter, and editGuideInfoSuccess saves it and
 * closes with result 10090.
 */
package com.syrovio.garden.teacher.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.GuideBaseEntity;
import com.syrovio.garden.teacher.model.entity.InstrumentChildEntity;
import com.syrovio.garden.teacher.model.entity.InstrumentEntity;
import com.syrovio.garden.teacher.presenter.InstrumentPresenter;
import com.syrovio.garden.teacher.presenter.iview.IInstrumentView;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.util.StringUtils;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.adapter.ChooseInstrumentAdapter;
import com.syrovio.garden.teacher.view.widget.ClipViewPager;
import com.syrovio.garden.teacher.view.widget.RefreshTabLayout;
import com.syrovio.garden.teacher.view.widget.ScalePageTransformer;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChooseInstrumentActivity extends BaseActivity implements IInstrumentView {

    /**
     * Created in initView; initData and chooseInstrument call it, so initView has to run before
     * either of them.
     */
    private InstrumentPresenter mInstrumentPresenter;

    private ClipViewPager mViewPager;
    private RefreshTabLayout tabLayout;

    private ChooseInstrumentAdapter mPagerAdapter;

    /**
     * Catalogs from the last load, replaced whole on each success. Each entry's check flag marks
     * the catalog whose instruments the pager holds.
     */
    private List<InstrumentEntity> mDataList = new ArrayList<>();

    /**
     * Stored by chooseInstrument so editGuideInfoSuccess can save its name and code once the
     * request succeeds.
     */
    private InstrumentChildEntity mChooseInstrument;

    @BindView(R.id.choose_musical_search_ed)
    EditText editText;

    private void initData() {
        mInstrumentPresenter.getInstrumentCatelog();
    }

    /**
     * The one player for this screen. It is null after any stop, and every user either checks for
     * null or catches the exception.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_choose_instrument);
    }

    @Override
    protected void initView() {
        Resources resource = getResources();
        // Title colours for the selected tab (hover) and the other tabs; refreshTabData and the
        // tab listener need them set first.
        hover_color = resource.getColorStateList(R.color.login_bg_color);
        normal_color = resource.getColorStateList(R.color.login_primary_color);

        mInstrumentPresenter = new InstrumentPresenter(this);

        tabLayout = findViewById(R.id.choose_tableLayout);
        mViewPager = findViewById(R.id.viewpager);

        // Runs before the first draw and sizes the pager to half the screen, e.g. 1080x1920 px
        // gives 540x960; it then removes itself, since setting the size again would lay the
        // screen out before every frame. Returning true lets the draw go ahead.
        mViewPager.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mViewPager.getViewTreeObserver().removeOnPreDrawListener(this);
                DisplayMetrics dm = getResources().getDisplayMetrics();
                float mDensity = dm.density;
                int mWidthPixels = dm.widthPixels;
                int mHeightPixels = dm.heightPixels;

                ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
                layoutParams.width = mWidthPixels / 2;//layout_width
                layoutParams.height = mHeightPixels / 2;
                mViewPager.setLayoutParams(layoutParams);
                return true;
            }
        });

        mViewPager.setPageTransformer(true, new ScalePageTransformer());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // curIndex picks the catalog and position picks the instrument within it. This
                // only holds while the pager's adapter was built from that same catalog's list.
                playInstrumentVoice(mDataList.get(curIndex).getInstrumentList().get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Tears down any current player (errors from reset, prepare and stop are only logged, and it
     * is always released and nulled), then streams the entity's voice path on a new player. With
     * an empty path no player is created, so nothing plays.
     */
    private void playInstrumentVoice(final InstrumentChildEntity entity) {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.reset();
                mediaPlayer.prepare();
                mediaPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

        if (!StringUtils.isEmpty(entity.getInstrumentVoicePath())) {
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(entity.getInstrumentVoicePath());
                // Preparing is asynchronous, so this returns at once; playback starts only when
                // onPrepared fires.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        LogUtil.e(entity.getInstrumentVoicePath());
                        LogUtil.e("Voice异步文件准备完成");
                        LogUtil.e("Voice异步文件时长", "" + mp.getDuration() / 1000);
                        mp.start();
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Positions of the last match found by search: instrument within catalog and catalog within
     * mDataList. The loop keeps scanning after a hit, so a name found in two catalogs resolves to
     * the later one.
     */
    int childIndex = 0;
    int catalogIndex = 0;

    @Override
    protected void initEvent() {

        // Handles only the keyboard's search action, and only while the input method is active. It
        // hides the keyboard and searches the trimmed text with isSearch 1, so a miss shows a
        // toast and leaves the tabs as they are. Returning true marks the action as handled.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软件盘
                    InputMethodManager manager = ((InputMethodManager)
                            v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
                    if (manager.isActive()) {
                        //关闭软键盘
                        manager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        String keyword = editText.getText().toString().trim();
                        if (keyword.isEmpty() || keyword.equals("") || keyword == null) {
                            ToastUtil.show("请输入内容后在搜索!");
                        } else {
                            search(keyword, 1);
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        // Touches on the surrounding container are handed to the pager, so swipes beside the
        // half-width pager still turn its pages.
        findViewById(R.id.page_container).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return mViewPager.dispatchTouchEvent(motionEvent);
            }
        });

        findViewById(R.id.top_back_tl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sound is stopped before the screen closes.
                stop();
                finish();
            }
        });

        findViewById(R.id.top_search_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A 10090 result for request 10090 is passed on to this screen's caller and the screen
        // closes; any other result goes to the base class.
        if (requestCode == 10090 && resultCode == 10090) {
            setResult(10090);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    //选择乐器
    public void chooseInstrument(final InstrumentChildEntity entity) {
        // Shows the loading dialog and sends an update for the saved user id in which only the
        // instrument name and code are filled in; the other fields are passed as empty strings or
        // -1.
        showLoadingDialog();
        mInstrumentPresenter.editGuideInfo(PreferenceUtil.getString(this, "KEY_USER_UID", ""), "",
                -1, entity.getInstrumentName(), new Integer(entity.getInstrumentCode()), "", -1);
        mChooseInstrument = entity;
    }

    /**
     * Position in mDataList of the catalog whose instruments the pager shows; onPageSelected reads
     * it, and onResume resets it to 0.
     */
    private int curIndex = 0;
    ColorStateList hover_color;
    ColorStateList normal_color;

    @Override
    public void getInstrumentListSuccess(InstrumentEntity entities[]) {
        // The new list replaces the old one. The lookup uses isSearch 0, so the tabs are rebuilt
        // even when the saved name, or the R.string.instrument default, matches nothing;
        // childIndex and catalogIndex then keep their previous values.
        mDataList = new ArrayList<>();
        mDataList.addAll(Arrays.asList(entities));
        search(
                PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_NAME", getString(R.string.instrument))
                , 0);
    }

    /**
     * Scans every instrument of every catalog for an exact name match. For example, a match at
     * position 3 of catalog 2 sets catalogIndex 2 and childIndex 3. With isSearch 1 a miss only
     * shows a toast; with 0 the tabs are always refreshed.
     */
    private void search(String instrument, int isSearch) {
        boolean isSuccess = false;
        for (int i = 0; i < mDataList.size(); i++) {
            for (int j = 0; j < mDataList.get(i).getInstrumentList().size(); j++) {
                if (instrument.equals(mDataList.get(i).getInstrumentList().get(j).getInstrumentName())) {
                    childIndex = j;
                    catalogIndex = i;
                    isSuccess = true;
                }
            }
        }
        if (isSearch == 1) {
            if (!isSuccess) {
                ToastUtil.show("暂未查找到该乐器!");
            } else {
                refreshTabData(mDataList, childIndex, catalogIndex);
            }
        } else {
            refreshTabData(mDataList, childIndex, catalogIndex);
        }
    }

    /**
     * Builds one custom tab per catalog, styling the first one as selected, and loads the pager
     * from catalog curIndex. It then selects the catalogIndex tab, switches the pager to that
     * catalog if it is not already checked, and pages to childIndex.
     */
    public void refreshTabData(final List<InstrumentEntity> datas, int childIndex, int catalogIndex) {
        tabLayout.removeAllTabs();
        for (int i = 0; i < datas.size(); i++) {
            final TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.fragment_tab_item);
            TextView textView = tab.getCustomView().findViewById(R.id.tab_item_title);
            if (i == 0) {
                ((TextView) tab.getCustomView().findViewById(R.id.tab_item_title)).setTextColor(hover_color);
                tab.getCustomView().findViewById(R.id.tab_item_bg).setBackgroundResource(R.drawable.tab_item_choose_bg);
            } else {
                ((TextView) tab.getCustomView().findViewById(R.id.tab_item_title)).setTextColor(normal_color);
                tab.getCustomView().findViewById(R.id.tab_item_bg).setBackgroundResource(R.drawable.tab_item_normal_bg);
            }
            textView.setText(datas.get(i).getCatalogName());

            // Runs once per tab. Because each play releases the previous player, only the last
            // pass's player is left playing the current catalog's first instrument.
            if (mDataList.get(curIndex).getInstrumentList().size() > 0 && mDataList.get(curIndex).getInstrumentList() != null) {
                playInstrumentVoice(mDataList.get(curIndex).getInstrumentList().get(0));
            }
            View tabItem = (View) tab.getCustomView().getParent();
            // The tab index is kept as the tag on the tab's parent view, and the click handler
            // reads it back from there.
            tabItem.setTag(i);
            tabItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selects the tapped tab and records it as curIndex. It returns early when the
                    // data is missing or the catalog is already checked, so tapping the current
                    // tab keeps the pager as it is. Otherwise it moves the check flag, builds a
                    // new adapter and plays the first instrument, or releases the player if the
                    // catalog is empty.
                    int index = (int) v.getTag();
                    TabLayout.Tab tab = tabLayout.getTabAt(index);
                    if (tab != null) {
                        tab.select();
                    }
                    curIndex = index;
                    if (mDataList == null) return;
                    if (mDataList.size() <= 0) return;
                    if (mDataList.get(index) == null) return;
                    if (mDataList.get(index).getInstrumentList() == null)
                        return;
                    if (mDataList.get(index).isCheck()) return;
                    for (int i = 0; i < mDataList.size(); i++) {
                        mDataList.get(i).setCheck(false);
                    }
                    mDataList.get(index).setCheck(true);
                    mPagerAdapter = new ChooseInstrumentAdapter(getContext(), mDataList.get(index).getInstrumentList());
                    mViewPager.setAdapter(mPagerAdapter);
                    // The limit equals the instrument count, so every page stays built; for
                    // example, 6 instruments give a limit of 6.
                    mViewPager.setOffscreenPageLimit(mDataList.get(index).getInstrumentList().size());
                    curIndex = index;
                    if (mDataList.get(curIndex).getInstrumentList().size() > 0) {
                        playInstrumentVoice(mDataList.get(curIndex).getInstrumentList().get(0));
                    } else if (mediaPlayer != null) {
                        try {
                            mediaPlayer.reset();
                            mediaPlayer.prepare();
                            mediaPlayer.stop();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                }
            });
            tabLayout.addTab(tab);
            // Repeated on every pass. It marks catalog curIndex as checked and gives the pager
            // that catalog's instruments.
            if (mDataList.size() > 0 && (mDataList.get(curIndex) != null) && mDataList.get(curIndex).getInstrumentList() != null) {
                mDataList.get(curIndex).setCheck(true);
                mPagerAdapter = new ChooseInstrumentAdapter(this, mDataList.get(curIndex).getInstrumentList());
                mViewPager.setAdapter(mPagerAdapter);
                mViewPager.setOffscreenPageLimit(mDataList.get(curIndex).getInstrumentList().size());
            }
        }

        // Restyles tabs on selection changes from here on; the loop above set each tab's starting
        // style.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {//选中了tab的逻辑
                ((TextView) tab.getCustomView().findViewById(R.id.tab_item_title)).setTextColor(hover_color);
                tab.getCustomView().findViewById(R.id.tab_item_bg).setBackgroundResource(R.drawable.tab_item_choose_bg);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {//未选中tab的逻辑
                ((TextView) tab.getCustomView().findViewById(R.id.tab_item_title)).setTextColor(normal_color);
                tab.getCustomView().findViewById(R.id.tab_item_bg).setBackgroundResource(R.drawable.tab_item_normal_bg);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {//重复选中tab的逻辑

            }

        });


        tabLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the finger lifts, the tab layout's scroller task starts. Returning false
                // lets the tab layout handle the touch as usual.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    tabLayout.startScrollerTask();
                }
                return false;
            }
        });
        LogUtil.d("wxla" + childIndex + "\nb" + catalogIndex);
        // A catalogIndex with no tab in this list (empty or shorter list) falls back to the first catalog.
        TabLayout.Tab catalogTab = tabLayout.getTabAt(catalogIndex);
        if (catalogTab != null) {
            catalogTab.select();
        } else {
            catalogIndex = 0;
            childIndex = 0;
        }

        // The loop above already checked catalog curIndex, so when the match is in that catalog
        // this block is skipped and the pager is kept. Otherwise the pager switches to the matched
        // catalog, curIndex follows it, and the matched instrument plays.
        if (mDataList != null && mDataList.size() > 0 && mDataList.get(catalogIndex) != null
                && mDataList.get(catalogIndex).getInstrumentList() != null && !mDataList.get(catalogIndex).isCheck()) {
            for (int i = 0; i < mDataList.size(); i++) {
                mDataList.get(i).setCheck(false);
            }
            mDataList.get(catalogIndex).setCheck(true);
            mPagerAdapter = new ChooseInstrumentAdapter(getContext(), mDataList.get(catalogIndex).getInstrumentList());
            mViewPager.setAdapter(mPagerAdapter);
            mViewPager.setOffscreenPageLimit(mDataList.get(catalogIndex).getInstrumentList().size());
            curIndex = catalogIndex;
            if (mDataList.get(catalogIndex).getInstrumentList().size() > 0) {
                playInstrumentVoice(mDataList.get(curIndex).getInstrumentList().get(childIndex));
            } else if (mediaPlayer != null) {
                try {
                    mediaPlayer.reset();
                    mediaPlayer.prepare();
                    mediaPlayer.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        }
        // Pages to the matched instrument. When this changes the page, onPageSelected plays that
        // instrument.
        mViewPager.setCurrentItem(childIndex);
    }

    /**
     * A failed catalog load changes nothing; the tabs keep whatever they showed before.
     */
    @Override
    public void getInstrumentListFail(int status, String msgDesc) {
    }

    /**
     * Part of the view interface. This screen never requests age or level lists, so these
     * callbacks do nothing.
     */
    @Override
    public void getAgeListSuccess(GuideBaseEntity[] entities) {

    }

    @Override
    public void getAgeListFail(int status, String msgDesc) {

    }

    @Override
    public void getLevelListSuccess(GuideBaseEntity[] entities) {

    }

    @Override
    public void getLevelListFail(int status, String msgDesc) {

    }

    @Override
    protected void obtainData() {

    }

    @Override
    public void editGuideInfoSuccess(String msgDesc) {
        dismissLoadingDialog();

        // The sound is stopped before the screen closes. The saved name is what search looks up
        // the next time this screen loads.
        stop();

        PreferenceUtil.putString(getContext(), "KEY_CUR_INSTRUMENT_NAME", mChooseInstrument.getInstrumentName());
        PreferenceUtil.putString(getContext(), "KEY_CUR_INSTRUMENT_CODE", mChooseInstrument.getInstrumentCode());
        setResult(10090);
        finish();
    }

    @Override
    public void editGuideInfoFail(int status, String msgDesc) {
        // The screen stays open so the user can pick again.
        dismissLoadingDialog();
        ToastUtil.show(R.string.choose_save_fail);
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the player. A null or already released player only logs an exception.
        try {
            mediaPlayer.stop();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The base class finishes the activity first, and then the player is stopped and released.
        stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.d("wxl-onResume");
        // Each resume starts from the first catalog and reloads the catalogs from the presenter,
        // so the tabs and pager are rebuilt around the saved instrument.
        curIndex = 0;
        initData();
    }

    private void Pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            //获取当前进度
            curIndex = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.d("wxl-onPause");
        // Releases the player so no sound plays while the screen is hidden; the reload in onResume
        // creates a new one.
        stop();
    }

    /**
     * Any exception, including a null player, is logged and swallowed. A player that fails to stop
     * is still released and the field cleared.
     */
    private void stop() {
        try {
            mediaPlayer.stop();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }
}
