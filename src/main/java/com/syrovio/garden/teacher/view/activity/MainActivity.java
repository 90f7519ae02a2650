/*
 * Runs the main screen, where five bottom menu entries switch between fragments in the R.id.tb
 * container. Each fragment is created on first use and then only hidden or shown, so it keeps its
 * state. mCurrentFragment is the shared state: addOrShowFragment swaps it and changeBottomMenu
 * reads it to tint the menu, so the menu is updated after each swap. obtainData adds the home
 * fragment, sends the push tags saved earlier and asks UserTagPresenter for fresh ones, whose
 * success callback saves and sends them again. One second after initEvent runs, a handler message
 * shows the license popup unless acceptance was already recorded.
 */
package com.syrovio.garden.teacher.view.activity;

import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.presenter.UserTagPresenter;
import com.syrovio.garden.teacher.presenter.iview.IUserTagView;
import com.syrovio.garden.teacher.util.DynamicPermission;
import com.syrovio.garden.teacher.util.FastClickUtil;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.fragment.ClassFragment;
import com.syrovio.garden.teacher.view.fragment.HomeFragment;
import com.syrovio.garden.teacher.view.fragment.MineFragment;
import com.syrovio.garden.teacher.view.fragment.PractiseFragment;
import com.syrovio.garden.teacher.view.fragment.ShowFragment;
import com.syrovio.garden.teacher.view.fragment.base.BaseFragment;
import com.syrovio.garden.teacher.view.widget.AcceptLicensePop;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends BaseActivity implements IUserTagView {

    private String TAG = MainActivity.class.getSimpleName();

    private TextView menuHomeTv;
    private RelativeLayout menuHomeRl;
    private ImageView menuHomeImg;

    private TextView menuShowTv;
    private RelativeLayout menuShowRl;
    private ImageView menuShowImg;

    private TextView menuClassTv;
    private RelativeLayout menuClassRl;
    private ImageView menuClassImg;

    private TextView menuPractiseTv;
    private RelativeLayout menuPractiseRl;
    private ImageView menuPractiseImg;

    private TextView menuMineTv;
    private RelativeLayout menuMineRl;
    private ImageView menuMineImg;

    private ShowFragment mShowFragment;
    private HomeFragment mHomeFragment;
    private ClassFragment mClassFragment;
    private PractiseFragment mPractiseFragment;
    private MineFragment mMineFragment;

    /**
     * The fragment now shown in R.id.tb. setDefaultFragment sets it first and addOrShowFragment
     * replaces it, while changeBottomMenu uses its type to pick the highlighted menu entry.
     */
    public BaseFragment mCurrentFragment;
    private DynamicPermission dynamicPermission;
    AcceptLicensePop acceptLicensePop;

    private PushAgent mPushAgent;
    private UserTagPresenter mUserTagPresenter;

    /**
     * Time in milliseconds of the last back press that showed the exit hint. Starting at 0 makes
     * the first press always show the hint, because the current time is far more than 2000 ms past
     * it.
     */
    long startTime = 0;

    /**
     * Handles message 1 posted by initEvent. It reads the license flag from its private
     * preferences file and shows the popup only when the flag is false.
     */
    private Handler mAcceptPopHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    SharedPreferences spf = getSharedPreferences(
                            "LICENSE_PREFERENCE_NAME", MODE_PRIVATE);
                    // A missing key reads as false, so the popup also shows when nothing has been
                    // saved yet.
                    boolean isFirstAccept = spf.getBoolean("KEY_IS_ACCEPT_LICENSE", false);
                    if (!isFirstAccept) {
                        showAcceptLicensePop();
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initView() {

        // The callback for granted permissions does nothing here. Results of the request come back
        // through onRequestPermissionsResult, which passes them to this object.
        dynamicPermission = new DynamicPermission(this, new DynamicPermission.PassPermission() {
            @Override
            public void operation() {

            }
        });
        dynamicPermission.getPermissionStart();

        // The presenter reports back to this activity through IUserTagView, via getUserTagSuccess
        // or getUserTagFail.
        mUserTagPresenter = new UserTagPresenter(this);

        menuHomeRl = findViewById(R.id.menu_home_rl);
        menuHomeImg = findViewById(R.id.menu_home_bg);
        menuHomeTv = findViewById(R.id.menu_home_text);

        menuShowRl = findViewById(R.id.menu_show_rl);
        menuShowImg = findViewById(R.id.menu_show_bg);
        menuShowTv = findViewById(R.id.menu_show_text);

        menuClassRl = findViewById(R.id.menu_class_rl);
        menuClassImg = findViewById(R.id.menu_class_bg);
        menuClassTv = findViewById(R.id.menu_class_text);

        menuPractiseRl = findViewById(R.id.menu_practise_rl);
        menuPractiseImg = findViewById(R.id.menu_practise_bg);
        menuPractiseTv = findViewById(R.id.menu_practise_text);

        menuMineRl = findViewById(R.id.menu_mine_rl);
        menuMineImg = findViewById(R.id.menu_mine_bg);
        menuMineTv = findViewById(R.id.menu_mine_text);
        // activity_main is HomeActivity's layout too: this shell shows its own menu, not the radio group.
        findViewById(R.id.radiogroup).setVisibility(View.GONE);
        ((View) menuHomeRl.getParent()).setVisibility(View.VISIBLE);

        setBottomBarColor(R.color.login_edit_bg_color);

        // refreshUserTag calls mPushAgent, so this has to be set before refreshUserTag runs.
        mPushAgent = PushAgent.getInstance(this);
    }

    /**
     *  获取数据
     *
     */
    @Override
    protected void obtainData() {
        // The home fragment has to be current before changeBottomMenu reads mCurrentFragment. Tags
        // saved on an earlier run are then sent at once, and getUserGroupTag fetches the newest
        // ones.
        setDefaultFragment();
        changeBottomMenu();
        refreshUserTag();
        mUserTagPresenter.getUserGroupTag();
    }

    @Override
    protected void initEvent() {

        // Each entry maps to a fixed position in onTabSelected: home 0, show 1, class 2, practise
        // 3, mine 4. FastClickUtil.isTooFast drops taps that follow another too quickly, so one
        // double tap cannot start two switches.
        menuHomeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }

                onTabSelected(0);
            }
        });

        menuShowRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }

                onTabSelected(1);
            }
        });

        menuClassRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }

                onTabSelected(2);
            }
        });

        menuPractiseRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }

                onTabSelected(3);
            }
        });

        menuMineRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                onTabSelected(4);
            }
        });

        // Closing takes two back presses within 2000 ms. For example, presses at 10000 and 11500
        // finish the activity, but a second press at 12500 is 2500 ms later, so it shows the hint
        // again and restarts the window.
        setOnKeyListener(new OnKeyClickListener() {
            @Override
            public void clickBack() {
                long time = System.currentTimeMillis();
                if (time - startTime >= 2000) {
                    ToastUtil.show("再按一次退出");
                    startTime = time;
                }else{
                    finish();
                }
            }
        });

        // onDestroy removes this message if the activity goes away before the second has passed.
        mAcceptPopHandler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     *  设置默认的fragment
     *
     */
    private void setDefaultFragment() {
        // Adds the home fragment under tag "1" only if it is not already added, then makes it
        // current and marks it visible. A repeated call leaves mCurrentFragment unchanged.
        if (mHomeFragment == null) {
            mHomeFragment = HomeFragment.newInstance(getString(R.string.menu_bottom_home));
        }

        if (!mHomeFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.tb, mHomeFragment, "1").commit();
            mCurrentFragment = mHomeFragment;
            mCurrentFragment.setUserVisibleHint(true);
        }
    }

    /**
     * 选择数据更新
     *
     * @param position 下标
     */
    public void onTabSelected(int position) {

        Log.d(TAG, "onTabSelected() called with: position = [" + position + "]");

        FragmentTransaction ft = getFragmentManager().beginTransaction();

        // Each case creates its fragment on first use, makes it current through addOrShowFragment,
        // then re-tints the menu. The tags "1" to "5" follow positions 0 to 4, and any other
        // position does nothing.
        switch (position) {
            case 0:
                if (mHomeFragment == null) {
                    mHomeFragment = HomeFragment.newInstance(getString(R.string.menu_bottom_home));
                }

                // Only the home tab reloads its data on every selection. This happens even when
                // home is already current, because refreshData runs before addOrShowFragment
                // returns early.
                mHomeFragment.refreshData();
                addOrShowFragment(mHomeFragment, "1");
                changeBottomMenu();
                break;

            case 1:
                if (mShowFragment == null) {
                    mShowFragment = ShowFragment.newInstance(getString(R.string.menu_bottom_show));
                }

                addOrShowFragment(mShowFragment, "2");
                changeBottomMenu();
                break;

            case 2:
                if (mClassFragment == null) {
                    mClassFragment = ClassFragment.newInstance(getString(R.string.menu_bottom_class));
                }

                addOrShowFragment(mClassFragment, "3");
                changeBottomMenu();
                break;

            case 3:
                if (mPractiseFragment == null) {
                    mPractiseFragment = PractiseFragment.newInstance(getString(R.string.menu_bottom_practise));
                }

                addOrShowFragment(mPractiseFragment, "4");
                changeBottomMenu();
                break;
            case 4:
                if (mMineFragment == null) {
                    mMineFragment = MineFragment.newInstance(getString(R.string.menu_bottom_mine));
                }

                addOrShowFragment(mMineFragment, "5");
                changeBottomMenu();
                break;
            default:
                break;
        }

        ft.commit();
    }

    /**
     * Hides the current fragment, then either adds the target under the given tag or shows it
     * again. Fragments are never removed here, so each keeps its state between switches. Choosing
     * the fragment that is already current returns early. mCurrentFragment must be non-null, which
     * setDefaultFragment ensures.
     */
    private void addOrShowFragment(BaseFragment fragment, String tag) {
        if (mCurrentFragment == fragment) return;

        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().hide(mCurrentFragment).add(R.id.tb, fragment, tag).commit();
        } else {
            getSupportFragmentManager().beginTransaction().hide(mCurrentFragment).show(fragment).commit();
        }

        // The visible hints are set by hand so that fragments checking them can tell which one is
        // on screen. The old fragment is set to false before the field moves on.
        mCurrentFragment.setUserVisibleHint(false);
        mCurrentFragment = fragment;
        mCurrentFragment.setUserVisibleHint(true);
    }

    /**
     *  展示接受协议弹窗
     *
     */
    public void showAcceptLicensePop() {
        // A new popup is built on each call and shown centred over main_ll. The field holds only
        // the latest one.
        acceptLicensePop = new AcceptLicensePop(getContext());
        acceptLicensePop.showAtLocation((View) findViewById(R.id.main_ll), Gravity.CENTER, 0, 0);
    }

    /**
     * 更改底部菜单按钮效果
     */
    private void changeBottomMenu() {
        // Exactly one entry gets its _p image and the primary colour, and the other four get _n
        // images and the hint colour, chosen by the type of mCurrentFragment. Any other value,
        // including null, fails every instanceof check and falls back to home highlighted.
        Resources resource = getResources();
        ColorStateList mainColor = resource.getColorStateList(R.color.login_primary_color);
        ColorStateList noSelectColor = resource.getColorStateList(R.color.login_text_hint_color);

        if (mCurrentFragment instanceof HomeFragment) {
            menuHomeImg.setBackgroundResource(R.mipmap.menu_home_p);
            menuHomeTv.setTextColor(mainColor);
            menuShowImg.setBackgroundResource(R.mipmap.menu_show_n);
            menuShowTv.setTextColor(noSelectColor);
            menuClassImg.setBackgroundResource(R.mipmap.menu_class_n);
            menuClassTv.setTextColor(noSelectColor);
            menuPractiseImg.setBackgroundResource(R.mipmap.menu_practise_n);
            menuPractiseTv.setTextColor(noSelectColor);
            menuMineImg.setBackgroundResource(R.mipmap.menu_mine_n);
            menuMineTv.setTextColor(noSelectColor);

        } else if (mCurrentFragment instanceof ShowFragment) {
            menuHomeImg.setBackgroundResource(R.mipmap.menu_home_n);
            menuHomeTv.setTextColor(noSelectColor);
            menuShowImg.setBackgroundResource(R.mipmap.menu_show_p);
            menuShowTv.setTextColor(mainColor);
            menuClassImg.setBackgroundResource(R.mipmap.menu_class_n);
            menuClassTv.setTextColor(noSelectColor);
            menuPractiseImg.setBackgroundResource(R.mipmap.menu_practise_n);
            menuPractiseTv.setTextColor(noSelectColor);
            menuMineImg.setBackgroundResource(R.mipmap.menu_mine_n);
            menuMineTv.setTextColor(noSelectColor);

        }else if (mCurrentFragment instanceof ClassFragment) {
            menuHomeImg.setBackgroundResource(R.mipmap.menu_home_n);
            menuHomeTv.setTextColor(noSelectColor);
            menuShowImg.setBackgroundResource(R.mipmap.menu_show_n);
            menuShowTv.setTextColor(noSelectColor);
            menuClassImg.setBackgroundResource(R.mipmap.menu_class_p);
            menuClassTv.setTextColor(mainColor);
            menuPractiseImg.setBackgroundResource(R.mipmap.menu_practise_n);
            menuPractiseTv.setTextColor(noSelectColor);
            menuMineImg.setBackgroundResource(R.mipmap.menu_mine_n);
            menuMineTv.setTextColor(noSelectColor);

        }else if (mCurrentFragment instanceof PractiseFragment) {
            menuHomeImg.setBackgroundResource(R.mipmap.menu_home_n);
            menuHomeTv.setTextColor(noSelectColor);
            menuShowImg.setBackgroundResource(R.mipmap.menu_show_n);
            menuShowTv.setTextColor(noSelectColor);
            menuClassImg.setBackgroundResource(R.mipmap.menu_class_n);
            menuClassTv.setTextColor(noSelectColor);
            menuPractiseImg.setBackgroundResource(R.mipmap.menu_practise_p);
            menuPractiseTv.setTextColor(mainColor);
            menuMineImg.setBackgroundResource(R.mipmap.menu_mine_n);
            menuMineTv.setTextColor(noSelectColor);
        }else if (mCurrentFragment instanceof MineFragment) {
            menuHomeImg.setBackgroundResource(R.mipmap.menu_home_n);
            menuHomeTv.setTextColor(noSelectColor);
            menuShowImg.setBackgroundResource(R.mipmap.menu_show_n);
            menuShowTv.setTextColor(noSelectColor);
            menuClassImg.setBackgroundResource(R.mipmap.menu_class_n);
            menuClassTv.setTextColor(noSelectColor);
            menuPractiseImg.setBackgroundResource(R.mipmap.menu_practise_n);
            menuPractiseTv.setTextColor(noSelectColor);
            menuMineImg.setBackgroundResource(R.mipmap.menu_mine_p);
            menuMineTv.setTextColor(mainColor);

        } else {

            menuHomeImg.setBackgroundResource(R.mipmap.menu_home_p);
            menuHomeTv.setTextColor(mainColor);
            menuShowImg.setBackgroundResource(R.mipmap.menu_show_n);
            menuShowTv.setTextColor(noSelectColor);
            menuClassImg.setBackgroundResource(R.mipmap.menu_class_n);
            menuClassTv.setTextColor(noSelectColor);
            menuPractiseImg.setBackgroundResource(R.mipmap.menu_practise_n);
            menuPractiseTv.setTextColor(noSelectColor);
            menuMineImg.setBackgroundResource(R.mipmap.menu_mine_n);
            menuMineTv.setTextColor(noSelectColor);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the pending license message so the popup is not shown after the activity is
        // destroyed.
        mAcceptPopHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        dynamicPermission.permissionRequestOperation(requestCode, permissions, grantResults);
    }

    /**
     *  刷新所有音色界面
     */
    public void refreshInstrumentInfo(int type) {
        // Passes the change only to fragments that exist and have isLoaded set. Only the home
        // fragment receives type; the class and practise fragments refresh without it, and the
        // show and mine fragments are not called.
        if(mHomeFragment != null && mHomeFragment.isLoaded ){
            mHomeFragment.refreshInstrumentInfo(type);
        }
        if(mClassFragment != null &&  mClassFragment.isLoaded){
            LogUtil.d("dev 刷新了课堂数据");
            mClassFragment.refreshInstrumentInfo();
        }
        if (mPractiseFragment != null &&  mPractiseFragment.isLoaded){
            mPractiseFragment.refreshInstrumentInfo();
        }
    }

    /**
     * 添加标签
     * @param tab 标签Array
     */
    @Override
    public void getUserTagSuccess(String[] tab) {
        List<String> tabs = new ArrayList<>();

        // Replaces the saved tag list with the server's tags, then sends the whole saved list to
        // the push service. tab must not be null, because Arrays.asList rejects a null array.
        PreferenceUtil.setDataList(this, "KEY_USER_GROUP_TAG", Arrays.asList(tab));
        refreshUserTag();
    }

    /**
     * 刷新 --- 添加标签
     * 读取已保存的标签列表，然后上报
     */
    private void refreshUserTag() {

        // Reads the saved list and hands it to the push tag manager as an array. The callback only
        // logs whether adding the tags succeeded.
        List<String> list = PreferenceUtil.getDataList(this, "KEY_USER_GROUP_TAG", String.class);
        String [] strings = list.toArray(new String[list.size()]);

        for (int i = 0; i < strings.length; i++) {
            LogUtil.e("addTags： " + strings[i]);
        }
        mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                                               @Override
                                               public void onMessage(final boolean isSuccess, final ITagManager.Result result) {
                                                   LogUtil.e("addTags isSuccess： " + isSuccess);
                                               }
                                           },
                strings
        );
    }

    /**
     *  重新加载课堂
     *  @param tabIndex 选项卡下标
     */
    public void reLoadFragView(int tabIndex){
        // Removes the class fragment and replaces the field with a new ClassFragment from its
        // no-argument constructor. A tabIndex of 3 reopens the class tab at position 2, which adds
        // the new instance because it is not added yet. Any other value leaves it to be added on
        // the next class tap.
        getSupportFragmentManager().beginTransaction().remove(mClassFragment).commit();
        mClassFragment = new ClassFragment();
        if(tabIndex == 3){
            onTabSelected(2);
        }
    }

    /**
     * On failure nothing changes. The tags saved earlier were already sent from obtainData.
     */
    @Override
    public void getUserTagFail(int code, String message) {

    }
}
