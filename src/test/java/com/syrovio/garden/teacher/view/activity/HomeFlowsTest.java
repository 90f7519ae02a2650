package com.syrovio.garden.teacher.view.activity;

import static com.syrovio.garden.teacher.Screens.started;
import static com.syrovio.garden.teacher.Screens.tapItem;
import static com.syrovio.garden.teacher.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import backend.BackendServer;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonElement;
import com.syrovio.garden.teacher.Backend;
import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.BaseCourseEntity;
import com.syrovio.garden.teacher.model.net.FileSizeModel;
import com.umeng.message.PushAgent;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home tab shell, the dashboard, news, notices and course search, driven as a user does. */
@RunWith(RobolectricTestRunner.class)
public class HomeFlowsTest {
    private BackendServer server;

    @Before
    public void freshBackend() throws Exception {
        server = Backend.restart();
    }

    @After
    public void letTheFramePass() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view) {
        // past FastClickUtil's 500 ms guard and ButterKnife's one click a frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in and opens the home screen with the intent the log-in builds. */
    private static HomeActivity home() throws Exception {
        return Robolectric.buildActivity(HomeActivity.class, Backend.logIn()).setup().get();
    }

    private static List<String> rowTexts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    @Test
    public void theTabsSwitchTheirFragmentsAndThePushTagsAndUploadLimitsAreRead() throws Exception {
        HomeActivity home = home();
        Fragment lecture = home.getSupportFragmentManager().findFragmentByTag("lectureTag");
        assertTrue(lecture.isVisible());

        tap(home.findViewById(R.id.btn_mine));
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("mineTag").isVisible());
        assertTrue(lecture.isHidden());
        tap(home.findViewById(R.id.btn_course));
        assertTrue(lecture.isVisible());

        List<String> tags = new ArrayList<>();
        Backend.await(() -> {
            PushAgent.getInstance(home).getTagManager().getTags((ok, list) -> {
                tags.clear();
                tags.addAll(list);
            });
            return tags.size() == 2;
        });
        assertEquals(Arrays.asList("org_1_teacher", "subject_1_teacher"), tags);
        Backend.await(() -> FileSizeModel.publish.getValue() != null);
        assertEquals("MP3", FileSizeModel.publish.getValue()[0].getName());
        assertEquals("20", FileSizeModel.publish.getValue()[0].getValue());
    }

    @Test
    public void theDashboardShowsTheCountsAndBannersAndClosesARunningLiveRoom() throws Exception {
        HomeActivity home = home();
        tap(home.findViewById(R.id.btn_home));
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_positive) != null);
        Dialog resume = ShadowDialog.getLatestDialog();
        tap(resume.findViewById(R.id.base_dialog_positive));   // "no": close the room
        Backend.await(() -> server.store.list("liveRooms").size() == 0);

        Backend.await(() -> "2".equals(text(home, R.id.zx_read_num_text)) && "2".equals(text(home, R.id.top_msg_text)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_qz_line).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_menu_line).getVisibility());

        ViewPager pages = (ViewPager) ((ViewGroup) home.findViewById(R.id.home_banner)).getChildAt(0);
        Backend.await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        tap(pages.getChildAt(0));
        Intent banner = started(home);
        assertEquals(BaseWebviewActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals("/agreement/agreement-teacher.html", banner.getStringExtra("WEBVIEW_URL_KEY"));

        tap(home.findViewById(R.id.home_plc_line));
        Intent noData = started(home);
        assertEquals(NoDataActivity.class.getName(), noData.getComponent().getClassName());
        Robolectric.buildActivity(NoDataActivity.class, noData).setup();
    }

    @Test
    public void aBuildUnderStoreReviewHidesTheReviewedEntries() throws Exception {
        Backend.reviewThisBuild();
        HomeActivity home = home();
        tap(home.findViewById(R.id.btn_home));
        Backend.await(() -> home.findViewById(R.id.home_menu_line).getVisibility() == View.GONE);
        assertEquals(View.INVISIBLE, home.findViewById(R.id.home_shop_line).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_plc_line).getVisibility());
    }

    /** Logs in and opens the news list once it shows its three articles. */
    private static ConsultServiceActivity newsListed() throws Exception {
        Backend.logIn();
        ConsultServiceActivity news = Robolectric.buildActivity(ConsultServiceActivity.class).setup().get();
        RecyclerView list = news.findViewById(R.id.swipe_target);
        Backend.await(() -> list.getChildCount() == 3);
        return news;
    }

    @Test
    public void aNewsArticleOpensWithItsPage() throws Exception {
        ConsultServiceActivity news = newsListed();
        RecyclerView list = news.findViewById(R.id.swipe_target);
        assertEquals(Arrays.asList("春季钢琴考级报名开始", "学校音乐会节目征集", "教学研讨会通知"),
                rowTexts(list, R.id.item_consult_service_title_tv));
        assertEquals(Arrays.asList("未读", "已读", "未读"), rowTexts(list, R.id.item_notice_stu_tv));

        tap(list.getChildAt(0));
        Intent page = started(news);
        HtmlWebViewActivity web = Robolectric.buildActivity(HtmlWebViewActivity.class, page).setup().get();
        String shown = shadowOf((WebView) web.findViewById(R.id.main_webview)).getLastLoadData().data;
        assertTrue(shown.contains("春季钢琴考级将于四月举行"));
    }

    @Test
    public void theSearchIconFindsTheNewsByTitle() throws Exception {
        ConsultServiceActivity news = newsListed();
        RecyclerView list = news.findViewById(R.id.swipe_target);
        ((EditText) news.findViewById(R.id.student_manage_edit)).setText("音乐会");
        tap(news.findViewById(R.id.student_manage_search_icon));
        Backend.await(() -> list.getChildCount() == 1);
        assertEquals(Arrays.asList("学校音乐会节目征集"), rowTexts(list, R.id.item_consult_service_title_tv));
    }

    @Test
    public void noticesPageAndReadingOneLowersTheUnreadCount() throws Exception {
        HomeActivity home = home();
        NoticeListActivity notices = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        RecyclerView list = notices.findViewById(R.id.swipe_target);
        Backend.await(() -> list.getAdapter().getItemCount() == 10);
        SwipeToLoadLayout swipe = notices.findViewById(R.id.swipeToLoadLayout);
        swipe.setLoadingMore(true);
        Backend.await(() -> list.getAdapter().getItemCount() == 11);

        assertEquals("课程调整通知", rowTexts(list, R.id.item_notice_title_tv).get(0));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.item_notice_stu_tv).getVisibility());
        tap(list.getChildAt(0));
        NoticeDetailActicity detail = Robolectric.buildActivity(NoticeDetailActicity.class, started(notices)).setup().get();
        assertEquals("课程调整通知", text(detail, R.id.target_title_text));
        assertEquals("2026-03-02 08:00:00", text(detail, R.id.time_info_text));

        Backend.await(() -> server.store.find("notices", "id", "401").get("status").getAsInt() == 2);
        tap(home.findViewById(R.id.btn_home));
        Backend.await(() -> "1".equals(text(home, R.id.top_msg_text)));
    }

    @Test
    public void withEveryNoticeReadTheBadgeAndMarkersAreHidden() throws Exception {
        for (JsonElement notice : server.store.list("notices")) {
            notice.getAsJsonObject().addProperty("status", 2);
        }
        HomeActivity home = home();
        tap(home.findViewById(R.id.btn_home));
        Backend.await(() -> "2".equals(text(home, R.id.zx_read_num_text)));
        Backend.await(() -> home.findViewById(R.id.top_msg_text).getVisibility() == View.GONE);

        NoticeListActivity notices = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        RecyclerView list = notices.findViewById(R.id.swipe_target);
        Backend.await(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(View.GONE, list.getChildAt(i).findViewById(R.id.item_notice_stu_tv).getVisibility());
        }
    }

    @Test
    public void aHotWordSearchListsTheCoursesAndATapOpensTheCourse() throws Exception {
        Backend.logIn();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        AdapterView<?> hot = search.findViewById(R.id.hot_grid_view);
        Backend.await(() -> hot.getAdapter() != null && hot.getAdapter().getCount() == 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.history_list_nodata_rl).getVisibility());

        tapItem(hot, 1);   // 考级
        Intent toResults = started(search);
        assertEquals("考级", toResults.getStringExtra("INTENT_NAME_KEY"));
        assertEquals(1, ((AdapterView<?>) search.findViewById(R.id.history_list_view)).getAdapter().getCount());

        // a result opens the detail screen of its course type (as the log-in cached the types), with that course's detail
        Intent course = result(toResults, "考级曲目精讲");
        assertEquals(QualityClassDetailActicity.class.getName(), course.getComponent().getClassName());
        QualityClassDetailActicity detail = Robolectric.buildActivity(QualityClassDetailActicity.class, course).setup().get();
        Backend.await(() -> "王雅琴".equals(text(detail, R.id.teacher_name_text)));
        assertEquals("￥199", text(detail, R.id.price_text));

        tapItem(hot, 2);   // 直播
        course = result(started(search), "周末直播大师课");
        assertEquals(LiveClassDetailActicity.class.getName(), course.getComponent().getClassName());
    }

    /** Opens the search results, which list just the named course, and taps it. */
    private static Intent result(Intent toResults, String name) throws Exception {
        ClassSearchListActivity results = Robolectric.buildActivity(ClassSearchListActivity.class, toResults).setup().get();
        AdapterView<?> grid = results.findViewById(R.id.class_gridView);
        Backend.await(() -> grid.getAdapter().getCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        tapItem(grid, 0);
        Intent course = started(results);
        assertEquals(name, ((BaseCourseEntity) course.getSerializableExtra("INTENT_COMMAN_DATA_KEY")).getCourseName());
        return course;
    }

    @Test
    public void aSearchWithNoMatchShowsTheEmptyView() throws Exception {
        Backend.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassSearchListActivity.class)
                .putExtra("INTENT_NAME_KEY", "长笛");
        ClassSearchListActivity results = Robolectric.buildActivity(ClassSearchListActivity.class, intent).setup().get();
        Backend.await(() -> results.findViewById(R.id.class_gridView).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, results.findViewById(R.id.no_date_view).getVisibility());
    }
}
