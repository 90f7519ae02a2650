/*
 * Hosts the main tabbed screen. A radio group drives onCheckedChanged, which hides every tagged
 * fragment in the frame and then adds or shows the fragment for the checked button in one
 * transaction. obtainData registers that listener before checking the course button, so the check
 * can reach it. It also pushes the tags saved in preferences, asks the presenter for fresh tags
 * and, on success, saves and pushes those. A second back press within two seconds exits.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.net.FileSizeModel;
import com.syrovio.garden.teacher.presenter.UserTagPresenter;
import com.syrovio.garden.teacher.presenter.iview.IUserTagView;
import com.syrovio.garden.teacher.util.ActivityStackManager;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.activity.base.CommonAction;
import com.syrovio.garden.teacher.view.fragment.DataHomeFragment;
import com.syrovio.garden.teacher.view.fragment.HomeFragment;
import com.syrovio.garden.teacher.view.fragment.LectureFragment;
import com.syrovio.garden.teacher.view.fragment.ManageFragment;
import com.syrovio.garden.teacher.view.fragment.MineFragment;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,IUserTagView {
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.btn_home)
    RadioButton btnHome;
    @BindView(R.id.btn_course)
    RadioButton btnCourse;

    private HomeFragment homeFragment;

    private FragmentTransaction ft;
    private LectureFragment lectureFragment;
    private UserTagPresenter mUserTagPresenter;
    private PushAgent mPushAgent;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initView() {
        mUserTagPresenter = new UserTagPresenter(this);
        // Must be set here before obtainData runs, because refreshUserTag dereferences it without
        // a null check.
        mPushAgent = PushAgent.getInstance(HomeActivity.this);
        FileSizeModel.getUploadFileSize();
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void obtainData() {
        radiogroup.setOnCheckedChangeListener(this);
        btnCourse.setChecked(true);
        // Pushes tags saved by an earlier successful fetch right away, so they stay applied even
        // if the fetch below fails.
        refreshUserTag();
        //拉取标签，完成后保存并刷新
        mUserTagPresenter.getUserGroupTag();
    }

    @Override
    public void getUserTagSuccess(String[] practiseTabEntity) {
        List<String> tags;
        tags = new ArrayList<>();
        List<String> strings = Arrays.asList(practiseTabEntity);
        PreferenceUtil.setDataList(mContext, "KEY_USER_GROUP_TAG",strings);

        refreshUserTag();
    }

    private void refreshUserTag() {
        // toArray with a presized array fills and returns that same array, so a two-entry stored
        // list gives a length-2 tags array in the same order.
        List<String> stringList = PreferenceUtil.getDataList(mContext, "KEY_USER_GROUP_TAG", String.class);
        String[] tags = new String[stringList.size()];
        tags = stringList.toArray(tags);
        for (int i = 0; i < tags.length; i++) {
            LogUtil.e("addTags： " + tags[i]);
        }

        // The callback only logs the outcome; a failed add is not retried.
        mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(final boolean isSuccess, final ITagManager.Result result) {
                LogUtil.e("addTags isSuccess： " + isSuccess);
            }
        }, tags);
    }

    public void refreshInstrumentInfo(int index) {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        ft = fragmentManager.beginTransaction();
        // Fragments are looked up by tag rather than taken from fields, so fragments restored by
        // the fragment manager after recreation are reused instead of being added a second time.
        homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("homeTag");
        ManageFragment manageFragment = (ManageFragment) fragmentManager.findFragmentByTag("manageTag");
        lectureFragment = (LectureFragment) fragmentManager.findFragmentByTag("lectureTag");
        DataHomeFragment dataFragment = (DataHomeFragment) fragmentManager.findFragmentByTag("dataTag");
        MineFragment mineFragment = (MineFragment) fragmentManager.findFragmentByTag("mineTag");
        // Hiding every existing tab first leaves at most one visible after the switch below; an id
        // matching no case leaves all of them hidden.
        if (homeFragment != null) ft.hide(homeFragment);
        if (dataFragment != null) ft.hide(dataFragment);
        if (manageFragment != null) ft.hide(manageFragment);
        if (lectureFragment != null) ft.hide(lectureFragment);
        if (mineFragment != null) ft.hide(mineFragment);
        switch (checkedId) {
            case R.id.btn_home:
                // The first visit to a tab creates its fragment and adds it under its tag; later
                // visits only show it, since hidden fragments are never removed.
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    ft.add(R.id.main_frameLayout, homeFragment, "homeTag");
                } else {
                    ft.show(homeFragment);
                }
                break;
            case R.id.btn_course:
                if (lectureFragment == null) {
                    lectureFragment = new LectureFragment();
                    ft.add(R.id.main_frameLayout, lectureFragment, "lectureTag");
                } else {
                    ft.show(lectureFragment);
                }
                break;
            // The practice button maps to the manage fragment and its manageTag.
            case R.id.btn_practice:
                if (manageFragment == null) {
                    manageFragment = new ManageFragment();
                    ft.add(R.id.main_frameLayout, manageFragment, "manageTag");
                } else {
                    ft.show(manageFragment);
                }
                break;
            case R.id.btn_data:
                if (dataFragment == null) {
                    dataFragment = new DataHomeFragment();
                    ft.add(R.id.main_frameLayout, dataFragment, "dataTag");
                } else {
                    ft.show(dataFragment);
                }
                break;
            case R.id.btn_mine:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    ft.add(R.id.main_frameLayout, mineFragment, "mineTag");
                } else {
                    ft.show(mineFragment);
                }
                break;

        }
        // One commit applies the hides and the show or add together.
        ft.commit();
    }

    /**
     * Does nothing: the tags stored earlier remain, and obtainData has already pushed them.
     */
    @Override
    public void getUserTagFail(int errorCode,String errorMsg) {

    }

    /**
     * Time in milliseconds of the last back press that showed the toast; starting at 0 makes the
     * first press always show it.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCoder, KeyEvent event) {
        if ((keyCoder == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {

            // Example: a toast at t, then a press at t+1500, gives 1500, which is not above 2000,
            // so the app exits. A press at t+2500 instead shows the toast again and resets the
            // time.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                this.finish();
                CommonAction.getInstance().OutSign();
                System.exit(0);
                ActivityStackManager.getInstance().exitApplication();
            }
            // Consuming the back key stops the default handling from finishing the activity on the
            // first press.
            return true;
        }
        return super.onKeyDown(keyCoder, event);
    }


}
