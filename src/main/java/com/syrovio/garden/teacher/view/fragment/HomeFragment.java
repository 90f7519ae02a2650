/*
 * Drives the home tab. onResume and refreshData send three requests through HomePresenter: unread
 * notice count, home data with menu visibility, and the live course list. Each answer arrives on
 * an IHomeView callback that updates a badge, the banner or the menu rows, or shows a
 * continue-lesson dialog. MeetingTestPresenter is used only to close the meeting rooms of live
 * courses that are not resumed. Both presenters are created in initView, so the request methods
 * rely on it having run. Banner clicks, menu clicks and pull-to-refresh start further requests or
 * open other activities.
 */
package com.syrovio.garden.teacher.view.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.app.http.NetUtils;
import com.syrovio.garden.teacher.model.entity.BannerEntity;
import com.syrovio.garden.teacher.model.entity.HomeMenuStuEntity;
import com.syrovio.garden.teacher.model.entity.HomeTotalEntity;
import com.syrovio.garden.teacher.model.entity.LiveInfoEntity;
import com.syrovio.garden.teacher.presenter.HomePresenter;
import com.syrovio.garden.teacher.presenter.MeetingTestPresenter;
import com.syrovio.garden.teacher.presenter.iview.IHomeView;
import com.syrovio.garden.teacher.presenter.iview.IMeetingTestView;
import com.syrovio.garden.teacher.util.FastClickUtil;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.activity.BaseWebviewActivity;
import com.syrovio.garden.teacher.view.activity.ConsultServiceActivity;
import com.syrovio.garden.teacher.view.activity.HtmlWebViewActivity;
import com.syrovio.garden.teacher.view.activity.MakeAppointmentManageActivity;
import com.syrovio.garden.teacher.view.activity.NoDataActivity;
import com.syrovio.garden.teacher.view.activity.NoticeListActivity;
import com.syrovio.garden.teacher.view.activity.SearchActivity;
import com.syrovio.garden.teacher.view.activity.TodayCourseActivity;
import com.syrovio.garden.teacher.view.fragment.base.BaseFragment;
import com.syrovio.garden.teacher.view.fragment.base.OnNetResultListener;
import com.syrovio.garden.teacher.view.widget.BaseDialog;
import com.syrovio.garden.teacher.view.widget.GlideImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements IHomeView, IMeetingTestView {
     private HomePresenter mHomePresenter;
     private MeetingTestPresenter mMeetingTestPresenter;
     /**
      * Shared by the click handler and the live dialog; each path builds a fresh Intent before
      * starting it, so no extras carry over.
      */
     private Intent intent;
     @BindView(R.id.refreshLayout)
     SmartRefreshLayout refreshLayout;
     @BindView(R.id.home_banner)
     Banner mBanner;
     @BindView(R.id.home_menu_line)
     AutoLinearLayout menuLine;
     @BindView(R.id.home_qz_line)
     AutoLinearLayout qzLine;
     @BindView(R.id.home_ts_line)
     AutoLinearLayout tsLine;
     @BindView(R.id.home_xc_line)
     AutoLinearLayout xcLine;
     @BindView(R.id.home_shop_line)
     AutoLinearLayout shopLine;
     @BindView(R.id.top_msg_text)
     TextView unreadTv;
     @BindView(R.id.zx_read_num_text)
     TextView zxReadNumTv;

     /**
      * Replaced wholesale by each home-data response and read later by the banner click listener
      * to map a clicked page back to its entry.
      */
     private List<BannerEntity> bannerList = new ArrayList<>();
     /**
      * Image URLs in the same order as bannerList, so page index i in the banner matches
      * bannerList entry i.
      */
     private List<String> urlList = new ArrayList<>();

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_home;
    }

    /**
     * Builds the fragment with its single string argument kept in the arguments bundle, which the
     * system keeps when it recreates the fragment.
     */
    public static HomeFragment newInstance(String agrs1) {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("agrs1", agrs1);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // The presenters receive this fragment as their view, so every result comes back through
        // the IHomeView and IMeetingTestView callbacks below.
        mHomePresenter = new HomePresenter(this);
        mMeetingTestPresenter = new MeetingTestPresenter(this);
    }

    @Override
    protected void obtainData() {

    }

    /**
     * 更新轮播图数据
     */
    private void dataBanner() {
        // Rebuilt from scratch on each call so the banner never shows URLs from an earlier
        // response.
        urlList.clear();
        for (int i = 0; i < bannerList.size(); i ++) {
            urlList.add(bannerList.get(i).getImageUrl());
        }
        //设置banner样式
        mBanner.setBannerStyle(1);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.setDelayTime(4000);
        mBanner.setIndicatorGravity(6);
        // The listener reads the bannerList field at click time rather than the list present at
        // setup, so it uses the latest response.
        mBanner.setOnBannerListener(position -> {
            // Ignores a page index at or past the end of the current list.
            if(bannerList != null && position < bannerList.size()) {
                //轮播图链接请求接口
                BannerEntity bannerEntity = bannerList.get(position);
                // Type 1 does nothing, type 9 opens the entry's jump URL in a web view, type 2
                // fetches HTML for its course, and any other type is ignored.
                if (bannerEntity != null && bannerEntity.getType() == 1) {
                } else if (bannerEntity != null && bannerEntity.getType() == 9) {   //type==9打开详情的链接
                    Intent intent = new Intent();
                    intent.setClass(getContext(), BaseWebviewActivity.class);
                    intent.putExtra("INTENT_NAME_KEY", getActivity().getString(R.string.banner_detail));
                    intent.putExtra("WEBVIEW_URL_KEY", bannerList.get(position).getJumpUrl());
                    startActivity(intent);
                } else if (bannerEntity != null && bannerEntity.getType() == 2) {
                    // getCourseId() + "" turns the id into its string form, e.g. 57 into "57",
                    // which getHtml appends as the id query parameter.
                    String courseId = bannerList.get(position).getCourseId() + "";
                    getHtml(courseId);
                }
            }
        });
        // Hands the new URL list to the banner after the style, loader and listener are set, so
        // the pages load with them.
        mBanner.update(urlList);
    }

    private void getHtml(String courseId) {
        String url = "https://uat.teacher-app.example/ancient/showHtml/informationHtml?id=" + courseId;
        // Fetches the page body as a string rather than loading the URL in a web view, then passes
        // that body on.
        NetUtils.getInstance().get(mContext, url, new OnNetResultListener() {
            @Override
            public void onSuccessListener(String successStr, int statusCode) {
                Intent intent = new Intent();
                intent.setClass(mContext, HtmlWebViewActivity.class);
                // HtmlWebViewActivity receives the markup itself under "html", not a URL.
                intent.putExtra("html", successStr);
                startActivity(intent);
            }

            // Failures are ignored: no message is shown and nothing opens.
            @Override
            public void onFailureListener(String failureStr) {

            }
        });
    }

    @Override
    public void getHomeInfoSuccess(HomeTotalEntity homeTotalEntity) {
        dismissLoadingDialog();
        // Any of the three request callbacks may answer first, so each success path stops the
        // pull-to-refresh spinner if it is still running.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        //咨询数据
        if (homeTotalEntity.getReadInformationCount() != null && !homeTotalEntity.getReadInformationCount().equals("0")) {
            // The count stays a string; only null and exactly "0" hide the badge, so "00" would
            // still show.
            zxReadNumTv.setVisibility(View.VISIBLE);
            zxReadNumTv.setText(homeTotalEntity.getReadInformationCount());
        } else {
            // INVISIBLE keeps the badge's space in the layout, unlike the GONE used for the unread
            // badge.
            zxReadNumTv.setVisibility(View.INVISIBLE);
        }
        //轮播图数据
        bannerList.clear();
        if (homeTotalEntity != null && homeTotalEntity.getBannerList() != null) {
            // The response's list object is adopted directly; when the response has no list, the
            // cleared old list is kept, leaving the banner empty.
            bannerList = homeTotalEntity.getBannerList();
        }
        // Runs even for an empty list, which updates the banner with no URLs.
        dataBanner();
    }

    @Override
    public void getHomeInfoFail(int actionId, String errorMsg) {
        dismissLoadingDialog();
        ToastUtil.show(errorMsg);
    }

    @Override
    public void getUnreadCountSuccess(String totalCount) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        // totalCount must be a decimal integer string such as "3"; anything else makes the Integer
        // constructor throw NumberFormatException.
        Integer unreadCount = new Integer(totalCount);
        // For "3" the badge shows 3; for "0" or a negative value it is removed from the layout.
        if (unreadCount > 0) {
            unreadTv.setVisibility(View.VISIBLE);
            unreadTv.setText(unreadCount + "");
        }else {
            unreadTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void getUnreadCountFail(int actionId, String errorMsg) {
        // A failed count hides the badge rather than leaving a stale number.
        unreadTv.setVisibility(View.GONE);
    }

    //获取直播列表
    @Override
    public void getLiveListSuccess(LiveInfoEntity[] liveInfoEntities) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        // Only the first live course is offered for resuming; when several come back, the rest
        // have their meeting rooms destroyed. For example, three entries show a dialog for entry 0
        // and destroy the rooms of entries 1 and 2.
        if (liveInfoEntities != null && liveInfoEntities.length > 0) {
            if (liveInfoEntities.length > 1) {
                if (liveInfoEntities[0] != null && liveInfoEntities[0].getCourseId() != null) {
                    showContinueLiveDialog(liveInfoEntities[0]);
                }
                for (int i = 0; i < liveInfoEntities.length; i++) {
                    if (i > 0) {
                        LiveInfoEntity liveInfoEntity = liveInfoEntities[i];
                        // Entries without a course id are skipped, since destroyMeetingRoom is
                        // keyed by that id as a string.
                        if (liveInfoEntity.getCourseId() != null) {
                            mMeetingTestPresenter.destroyMeetingRoom(liveInfoEntity.getCourseId() + "");
                        }
                    }
                }
            }else {
                if (liveInfoEntities[0] != null && liveInfoEntities[0].getCourseId() != null) {
                    showContinueLiveDialog(liveInfoEntities[0]);
                }
            }
        }
    }

    private void showContinueLiveDialog(LiveInfoEntity liveInfoEntity) {
        // Both button handlers capture liveInfoEntity: one opens today's course list for its
        // course type, the other destroys its meeting room.
        new BaseDialog.Builder(getActivity())
                .setTitle(R.string.live_dialog_title)
                .setMessage(R.string.live_dialog_message)
                .setNegativeButton(R.string.yes, (dialog, which) -> {
                    // The negative button carries the R.string.yes label and is the accept path:
                    // it opens TodayCourseActivity.
                    dialog.dismiss();
                    if (liveInfoEntity != null) {
                        intent = new Intent(mContext, TodayCourseActivity.class);
                        // courseType is passed as a string, e.g. 2 becomes "2", and also chooses
                        // the screen title below: 2, 1 and 3 each set a name, and any other value
                        // sends none.
                        intent.putExtra("courseType", liveInfoEntity.getCourseType() + "");
                        if (liveInfoEntity.getCourseType() == 2) {
                            intent.putExtra("name", "今日陪练课程");
                        } else if (liveInfoEntity.getCourseType() == 1) {
                            intent.putExtra("name", "今日直播课程");
                        } else if (liveInfoEntity.getCourseType() == 3) {
                            intent.putExtra("name", "今日预约课程");
                        }
                        startActivity(intent);
                    }
                })
                .setPositiveButton(R.string.no, (dialog, which) -> {
                    dialog.dismiss();
                    // The positive button carries the R.string.no label; declining closes the
                    // course's meeting room by its id.
                    mMeetingTestPresenter.destroyMeetingRoom(liveInfoEntity.getCourseId() + "");
                })
                .create().show();
    }

    @OnClick({R.id.home_level_examination_line, R.id.home_arena_line, R.id.home_show_line, R.id.home_game_line,
            R.id.home_zx_line, R.id.home_yk_manage_line, R.id.home_plc_line,
            R.id.home_qz_line, R.id.home_xc_line, R.id.home_ts_line,
            R.id.home_shop_line, R.id.home_message_rel, R.id.home_search_rel})
    public void onClick(View view) {
        // Every click is routed by view id; nine of the rows open NoDataActivity, told which
        // section was tapped through the "type" extra.
        switch (view.getId()) {
            case R.id.home_zx_line:
                startActivity(new Intent(mContext, ConsultServiceActivity.class));
                break;
            case R.id.home_yk_manage_line:
                startActivity(new Intent(mContext, MakeAppointmentManageActivity.class));
                break;
            case R.id.home_plc_line:
                intent = new Intent(mContext, NoDataActivity.class);
                intent.putExtra("type", "plc");
                startActivity(intent);
                break;
            case R.id.home_arena_line:
                intent = new Intent(mContext, NoDataActivity.class);
                intent.putExtra("type", "lt");
                startActivity(intent);
                break;
            case R.id.home_level_examination_line:
                intent = new Intent(mContext, NoDataActivity.class);
                intent.putExtra("type", "kj");
                startActivity(intent);
                break;
            case R.id.home_show_line:
                intent = new Intent(mContext, NoDataActivity.class);
                intent.putExtra("type", "show");
                startActivity(intent);
                break;
            case R.id.home_game_line:
                intent = new Intent(mContext, NoDataActivity.class);
                intent.putExtra("type", "game");
                startActivity(intent);
                break;
            case R.id.home_shop_line:
                intent = new Intent(mContext, NoDataActivity.class);
                intent.putExtra("type", "shop");
                startActivity(intent);
                break;
            case R.id.home_qz_line:
                intent = new Intent(mContext, NoDataActivity.class);
                intent.putExtra("type", "qz");
                startActivity(intent);
                break;
            case R.id.home_xc_line:
                intent = new Intent(mContext, NoDataActivity.class);
                intent.putExtra("type", "xc");
                startActivity(intent);
                break;
            case R.id.home_ts_line:
                intent = new Intent(mContext, NoDataActivity.class);
                intent.putExtra("type", "ts");
                startActivity(intent);
                break;
            case R.id.home_message_rel:
                // Message and search taps return early when FastClickUtil.isTooFast() reports a
                // repeated tap, so a double tap does not open two screens.
                if (FastClickUtil.isTooFast()) return;
                intent = new Intent();
                intent.setClass(getActivity(), NoticeListActivity.class);
                startActivity(intent);
                break;
            case R.id.home_search_rel:
                if (FastClickUtil.isTooFast()) return;
                intent = new Intent();
                intent.setClass(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initEvent() {
        // 下拉刷新
        refreshLayout.setOnRefreshListener((refreshLayout)-> {
            // Pull-to-refresh reloads only the home data and menu state; the unread count and live
            // list are refreshed by onResume and refreshData.
            getHomeInfo();
        });
    }

    /**
     * 请求首页数据（咨询阅读数量、轮播图）和菜单按钮显示状态
     */
    private void getHomeInfo() {
        showLoadingDialog();
        // The stored instrument code selects the home data; when none is stored, the empty-string
        // default is sent.
        mHomePresenter.getHomeList(PreferenceUtil.getString(getContext(), "KEY_CUR_INSTRUMENT_CODE", ""));
        try {
            // The version lookup can throw; catching here skips only the menu-state request, and
            // the home-data request above has already been sent.
            mHomePresenter.getHomeYc(getVersionName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取版本号名称
     *
     * @return 当前应用的版本名称
     */
    private String getVersionName() throws Exception {
        //获取packagemanager的实例
        PackageManager packageManager = mContext.getPackageManager();
        // Flags 0 asks for the basic package info, which is enough for versionName; an unknown
        // package name throws NameNotFoundException.
        PackageInfo packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
        return packInfo.versionName;
    }

    /**
     * 菜单按钮显示状态
     */
    @Override
    public void getHomeYcSuccess(HomeMenuStuEntity homeMenuStuEntity) {
        if (homeMenuStuEntity != null) {
            LogUtil.d("dev 按钮隐藏" + homeMenuStuEntity.getVersionType());
            // versionType 0 hides the four entry rows and menuLine; any other value shows them
            // all.
            if (homeMenuStuEntity.getVersionType() == 0) {
                // The four entries turn INVISIBLE and keep their space, while menuLine turns GONE
                // and gives up its space.
                qzLine.setVisibility(View.INVISIBLE);
                tsLine.setVisibility(View.INVISIBLE);
                xcLine.setVisibility(View.INVISIBLE);
                shopLine.setVisibility(View.INVISIBLE);
                menuLine.setVisibility(View.GONE);
            } else {
                qzLine.setVisibility(View.VISIBLE);
                tsLine.setVisibility(View.VISIBLE);
                xcLine.setVisibility(View.VISIBLE);
                shopLine.setVisibility(View.VISIBLE);
                menuLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 华为菜单按钮显示状态
     */
    @Override
    public void getHomeYcHWSuccess(HomeMenuStuEntity homeMenuStuEntity) {
        // Same visibility rule as getHomeYcSuccess, for the other callback; only the log text
        // differs.
        if (homeMenuStuEntity != null) {
            LogUtil.d("dev 华为按钮隐藏" + homeMenuStuEntity.getVersionType());
            if (homeMenuStuEntity.getVersionType() == 0) {
                qzLine.setVisibility(View.INVISIBLE);
                tsLine.setVisibility(View.INVISIBLE);
                xcLine.setVisibility(View.INVISIBLE);
                shopLine.setVisibility(View.INVISIBLE);
                menuLine.setVisibility(View.GONE);
            } else {
                qzLine.setVisibility(View.VISIBLE);
                tsLine.setVisibility(View.VISIBLE);
                xcLine.setVisibility(View.VISIBLE);
                shopLine.setVisibility(View.VISIBLE);
                menuLine.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getHomeYcFail(int actionId, String errorMsg) {
        ToastUtil.show(errorMsg);
    }

    /**
     * 获取直播列表
     */
    private void getLiveList() {
        // The presenter check makes this a no-op if called before initView.
        if(mHomePresenter != null) {
            mHomePresenter.getLiveList();
        }
    }

    private void getUnreadNoticeCount() {
        if(mHomePresenter!=null){
            mHomePresenter.getUnreadNoticeCount();
        }
    }

    /**
     * Reloads the dashboard as onResume does: the unread count, the home data and menu state, and
     * the live list.
     */
    public void refreshData() {
        getUnreadNoticeCount();
        getHomeInfo();
        getLiveList();
    }

    /**
     * The type is the tab that changed the instrument. The home data is requested for the stored
     * instrument, so a reload picks up the new one whichever tab changed it.
     */
    public void refreshInstrumentInfo(int type) {
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and is ended in onPause, pairing each resume with a pause.
        MobclickAgent.onPageStart("HomeFragment");
        //请求未读消息数量
        getUnreadNoticeCount();
        //请求首页数据和菜单按钮显示状态
        getHomeInfo();
        //获取直播列表
        getLiveList();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeFragment");
    }
}
