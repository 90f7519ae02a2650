package com.syrovio.garden.teacher.view.activity;

import static com.syrovio.garden.teacher.Screens.findText;
import static com.syrovio.garden.teacher.Screens.next;
import static com.syrovio.garden.teacher.Screens.shows;
import static com.syrovio.garden.teacher.Screens.tap;
import static com.syrovio.garden.teacher.Screens.tapMenu;
import static com.syrovio.garden.teacher.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.viewpager.widget.ViewPager;
import backend.BackendServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syrovio.garden.teacher.Backend;
import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.BaseCourseEntity;
import com.syrovio.garden.teacher.model.entity.HomeworkEntity;
import com.syrovio.garden.teacher.txplayer.kit.SuperPlayerDef;
import com.syrovio.garden.teacher.txplayer.kit.SuperPlayerView;
import com.syrovio.garden.teacher.view.widget.PullToRefreshView;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The course catalogue, a video course's chapters and homework, and buying a course. */
@RunWith(RobolectricTestRunner.class)
public class CourseCatalogueTest {
    private BackendServer server;

    @Before
    public void logIn() throws Exception {
        server = Backend.restart();
        Backend.logIn();
    }

    @After
    public void letTheFramePass() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The position of the course row with the name, or -1. */
    private static int row(AdapterView<?> list, String name) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof BaseCourseEntity && ((BaseCourseEntity) item).getCourseName().equals(name)
                    || item instanceof HomeworkEntity && ((HomeworkEntity) item).getTaskName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the row with the name and returns the intent of the screen it opens. */
    private static Intent open(Activity screen, AdapterView<?> list, String name) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the lists ignore taps in quick succession
        list.performItemClick(null, row(list, name), 0);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Taps a view whose handler ignores taps in quick succession. */
    private static void press(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(screen, id);
    }

    /** The view of a page of the fragment's tabs. */
    private static View page(androidx.fragment.app.Fragment tabs, int index) {
        return tabs.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + index).getView();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static BaseCourseEntity course(String id, String name) {
        BaseCourseEntity course = new BaseCourseEntity();
        course.setCourseId(id);
        course.setCourseName(name);
        return course;
    }

    /** The detail screen of a course, opened as the class lists open it. */
    private static VideoClassDetailActicity detail(String id, String name) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoClassDetailActicity.class)
                .putExtra("INTENT_COMMAN_DATA_KEY", course(id, name));
        VideoClassDetailActicity detail = Robolectric.buildActivity(VideoClassDetailActicity.class, intent).setup().get();
        Backend.await(() -> shows(detail, "王雅琴"));
        return detail;
    }

    /** The page at the address, fetched as a browser does (line breaks in the address dropped). */
    private static String page(String url) throws Exception {
        try (InputStream in = new URL(url.replace("\n", "")).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void theClassTabPagesThroughTheCatalogueAndOpensEachCourseByItsType() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapMenu(main, "课程");
        ViewPager pager = main.findViewById(R.id.viewPager);
        Backend.await(() -> shows(main, "专属曲库") && shows(main, "考级辅导"));
        assertNotNull(findText(main.getWindow().getDecorView(), "精品课"));   // the tab from the course types the log-in cached
        // my courses first, then the 精品课 of the teacher's instrument, ten a page
        Backend.await(() -> shows(main, "周末直播大师课") && shows(main, "音阶与琶音视频课"));
        pager.setCurrentItem(1);
        AdapterView<?> grid = page(main.getSupportFragmentManager().findFragmentByTag("3"), 1)
                .findViewById(R.id.class_gridView);
        Backend.await(() -> grid.getAdapter().getCount() == 10);
        assertTrue(row(grid, "小提琴入门") < 0);
        ((PullToRefreshView) ((View) grid.getParent()).findViewById(R.id.fresh_list_refresh_view)).footerRefreshing();
        Backend.await(() -> grid.getAdapter().getCount() == 12);

        assertEquals(QualityClassDetailActicity.class.getName(), screen(open(main, grid, "钢琴启蒙精品课")));
    }

    @Test
    public void theLibraryTabListsTheScoresOfTheInstrumentChosenOnTheCourseTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapMenu(main, "课程");
        Backend.await(() -> shows(main, "专属曲库"));
        tap(main, R.id.instrument_rl);
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        ChooseInstrumentActivity choose = Robolectric.buildActivity(ChooseInstrumentActivity.class, request).setup().get();
        ViewPager cards = choose.findViewById(R.id.viewpager);
        Backend.await(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 2);
        tap(GuideAndShowTest.card(cards, 1).findViewById(R.id.item_cardview));
        Backend.await(choose::isFinishing);
        shadowOf(main).receiveResult(request, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        Backend.await(() -> shows(main, "电子琴"));

        // the library (the last tab) lists 电子琴's scores: none, so not 钢琴's 小星星
        ViewPager pager = main.findViewById(R.id.viewPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        View library = page(main.getSupportFragmentManager().findFragmentByTag("3"), pager.getAdapter().getCount() - 1);
        Backend.await(() -> library.findViewById(R.id.no_date_view).getVisibility() == View.VISIBLE);
        assertFalse(shows(library, "小星星"));
    }

    @Test
    public void theCourseAndPractiseTabsAndMyCoursesAreRebuiltWhenTheScreenIsRecreated() throws Exception {
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
        tapMenu(shell.get(), "课程");
        Backend.await(() -> shows(shell.get(), "专属曲库") && shows(shell.get(), "周末直播大师课"));
        tapMenu(shell.get(), "练习");
        Backend.await(() -> shows(shell.get(), "乐谱曲库"));
        shell.recreate();
        Backend.await(() -> shows(shell.get(), "乐谱曲库"));

        Intent mine = new Intent(RuntimeEnvironment.getApplication(), MineClassListActicity.class)
                .putExtra("INTENT_COMMAN_DATA_KEY", 2);
        ActivityController<MineClassListActicity> own = Robolectric.buildActivity(MineClassListActicity.class, mine).setup();
        Backend.await(() -> shows(own.get(), "音阶与琶音视频课"));
        own.recreate();
        Backend.await(() -> shows(own.get(), "音阶与琶音视频课"));
    }

    @Test
    public void myCoursesPagedOnListEachCourseOnceWhenTheirTabIsBuiltAgain() throws Exception {
        for (int i = 0; i < 10; i++) {
            JsonObject enrolment = new JsonObject();
            enrolment.addProperty("teacherId", "101");
            enrolment.addProperty("courseId", "7003");
            enrolment.addProperty("studyStatus", 0);
            server.store.list("catalogueEnrolments").add(enrolment);
        }
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), MineClassListActicity.class)
                .putExtra("INTENT_COMMAN_DATA_KEY", 0);
        MineClassListActicity own = Robolectric.buildActivity(MineClassListActicity.class, mine).setup().get();
        Backend.await(() -> shows(own, "音阶与琶音视频课"));
        AdapterView<?> all = page(own.getSupportFragmentManager().findFragmentByTag("1"), 0).findViewById(R.id.class_gridView);
        Backend.await(() -> all.getAdapter().getCount() == 10);
        ((PullToRefreshView) ((View) all.getParent()).findViewById(R.id.fresh_list_refresh_view)).footerRefreshing();
        Backend.await(() -> all.getAdapter().getCount() == 12);

        // the last tab and back: the first tab's page is built again
        ViewPager tabs = own.findViewById(R.id.viewPager);
        tabs.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        tabs.setCurrentItem(0, false);
        AdapterView<?> again = page(own.getSupportFragmentManager().findFragmentByTag("1"), 0).findViewById(R.id.class_gridView);
        Backend.await(() -> again != all && again.getAdapter().getCount() != 12);
        assertEquals(10, again.getAdapter().getCount());
    }

    @Test
    public void theListScreensShowTopLiveRecommendedPartnerAndOwnCourses() throws Exception {
        Intent top = new Intent(RuntimeEnvironment.getApplication(), BaseSingleClassListActivity.class)
                .putExtra("INTENT_NAME_KEY", "热门直播").putExtra("INTENT_TYPE_KEY", 3);
        BaseSingleClassListActivity live = Robolectric.buildActivity(BaseSingleClassListActivity.class, top).setup().get();
        ListView lives = live.findViewById(R.id.fresh_list_view);
        Backend.await(() -> lives.getAdapter().getCount() == 2);
        assertEquals(LiveClassDetailActicity.class.getName(), screen(open(live, lives, "周末直播大师课")));
        assertEquals(MeetingClassDetailActicity.class.getName(), screen(open(live, lives, "一对一陪练体验课")));

        Intent recommended = new Intent(RuntimeEnvironment.getApplication(), ClassGridListActivity.class)
                .putExtra("INTENT_NAME_KEY", "推荐课程").putExtra("INTENT_TYPE_KEY", 4);
        ClassGridListActivity grid = Robolectric.buildActivity(ClassGridListActivity.class, recommended).setup().get();
        AdapterView<?> courses = grid.findViewById(R.id.class_gridView);
        Backend.await(() -> courses.getAdapter().getCount() == 2);
        assertEquals("推荐课程", text(grid, R.id.top_back_text));
        assertTrue(row(courses, "考级曲目精讲") >= 0);

        Intent partner = new Intent(RuntimeEnvironment.getApplication(), PartnerClassActivity.class)
                .putExtra("INTENT_NAME_KEY", "陪练课").putExtra("INTENT_ID_KEY", 2).putExtra("INTENT_TYPE_KEY", 1);
        PartnerClassActivity partners = Robolectric.buildActivity(PartnerClassActivity.class, partner).setup().get();
        Backend.await(() -> shows(partners, "一对一陪练体验课"));
        assertFalse(shows(partners, "周末直播大师课"));

        // my courses, by study status: the studying tab holds only the course being studied
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), MineClassListActicity.class)
                .putExtra("INTENT_COMMAN_DATA_KEY", 2);
        MineClassListActicity own = Robolectric.buildActivity(MineClassListActicity.class, mine).setup().get();
        Backend.await(() -> shows(own, "音阶与琶音视频课"));
        AdapterView<?> studying = page(own.getSupportFragmentManager().findFragmentByTag("1"), 2)
                .findViewById(R.id.class_gridView);
        assertEquals(1, studying.getAdapter().getCount());
        assertEquals(0, row(studying, "音阶与琶音视频课"));
    }

    @Test
    public void aChapterPlaysItsVideoAndOpensItsLessonPlanHomeworkAndScores() throws Exception {
        VideoClassDetailActicity detail = detail("7001", "钢琴启蒙精品课");
        assertTrue(shows(detail, "钢琴、小提琴与声乐教学"));
        press(detail, R.id.chapters_rl);
        ListView chapters = detail.findViewById(R.id.chapters_list_view);
        shows(detail, "");
        View first = chapters.getChildAt(0);
        View second = chapters.getChildAt(1);
        assertEquals("第一课 认识琴键", ((TextView) first.findViewById(R.id.item_live_name_text)).getText().toString());

        first.findViewById(R.id.item_play_image).performClick();
        SuperPlayerView player = detail.findViewById(R.id.superVodPlayerView);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertTrue(player.getPlayerState() == SuperPlayerDef.PlayerState.LOADING
                || player.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING);
        VideoView video = (VideoView) player.getChildAt(0);
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/files/hand-position.mp4"));
        shadowOf(video).getOnPreparedListener().onPrepared(null); // the system's part: the stream is ready
        assertEquals(SuperPlayerDef.PlayerState.PLAYING, player.getPlayerState());
        // tapping again stops it
        first.findViewById(R.id.item_play_image).performClick();
        assertEquals(View.GONE, player.getVisibility());

        first.findViewById(R.id.lesson_plan_btn).performClick();
        LessonPlanDetailActicity plan = next(detail, LessonPlanDetailActicity.class);
        assertEquals("第一课 认识琴键教案", text(plan, R.id.top_back_text));
        assertTrue(text(plan, R.id.target_info_text).contains("中央C"));

        first.findViewById(R.id.opern_btn).performClick();
        MusicListTeacherActivity scores = next(detail, MusicListTeacherActivity.class);
        Backend.await(() -> shows(scores, "小星星"));

        first.findViewById(R.id.homework_btn).performClick();
        assertEquals(HomeworkListActivity.class.getName(), screen(shadowOf(detail).peekNextStartedActivity()));

        // a chapter with no lesson plan says so
        second.findViewById(R.id.lesson_plan_btn).performClick();
        assertEquals(detail.getString(R.string.not_set_plan), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeworkOpensItsPagesOnTheStandIn() throws Exception {
        VideoClassDetailActicity detail = detail("7001", "钢琴启蒙精品课");
        press(detail, R.id.chapters_rl);
        ListView chapters = detail.findViewById(R.id.chapters_list_view);
        shows(detail, "");
        chapters.getChildAt(0).findViewById(R.id.homework_btn).performClick();
        HomeworkListActivity homework = next(detail, HomeworkListActivity.class);
        ListView tasks = homework.findViewById(R.id.fresh_list_view);
        assertEquals(2, tasks.getAdapter().getCount());

        TaskDetailListActivity task = Robolectric.buildActivity(TaskDetailListActivity.class,
                open(homework, tasks, "第一课课后作业")).setup().get();
        assertEquals("第一课课后作业", text(task, R.id.top_back_text));
        ListView points = task.findViewById(R.id.fresh_list_view);
        assertTrue(shows(task, "找到中央C") && shows(task, "视奏《小星星》"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        points.performItemClick(null, 0, 0);
        HomeworkWebActivity exercise = next(task, HomeworkWebActivity.class);
        String url = shadowOf((WebView) exercise.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(page(url).contains("找到中央C"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        points.performItemClick(null, 1, 0);
        OpernWebActivity staff = next(task, OpernWebActivity.class);
        String staffUrl = shadowOf((WebView) staff.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(page(staffUrl).contains("五线谱视奏练习"));
        // the stand-in checks the client's secret key
        assertTrue(page(staffUrl.replaceAll("clientSecretKey=[^&]*", "clientSecretKey=101")).contains("身份校验失败"));

        // a task with no exercises shows the empty view
        Intent second = open(homework, tasks, "第一课拓展练习");
        TaskDetailListActivity empty = Robolectric.buildActivity(TaskDetailListActivity.class, second).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_date_view).getVisibility());
    }

    @Test
    public void aFreeCourseIsEnrolledAtOnceAndShowsAmongMyCourses() throws Exception {
        VideoClassDetailActicity detail = detail("7001", "钢琴启蒙精品课");
        assertEquals(detail.getString(R.string.buy_free_now), text(detail, R.id.pay_btn));
        // the first commit marks every course as bought on this screen and hides the buy bar; its button still enrols
        press(detail, R.id.pay_btn);
        Backend.await(() -> server.store.list("catalogueEnrolments").size() == 3);

        Intent mine = new Intent(RuntimeEnvironment.getApplication(), MineClassListActicity.class);
        MineClassListActicity own = Robolectric.buildActivity(MineClassListActicity.class, mine).setup().get();
        Backend.await(() -> shows(own, "钢琴启蒙精品课"));
    }

    /** Opens the paid course's pay screen from its detail and pays by Alipay, which answers unpaid. */
    private CoursePayActicity payUnpaid() throws Exception {
        VideoClassDetailActicity detail = detail("7002", "考级曲目精讲");
        assertEquals(detail.getString(R.string.buy_now), text(detail, R.id.pay_btn));
        press(detail, R.id.pay_btn);
        CoursePayActicity pay = next(detail, CoursePayActicity.class);
        assertEquals("课程价格：199元", text(pay, R.id.course_price_text));
        tap(pay, R.id.ali_pay_rl);
        press(pay, R.id.pay_btn);
        Backend.await(() -> pay.findViewById(R.id.resume_pay_rl).getVisibility() == View.VISIBLE);
        assertEquals(pay.getString(R.string.pay_failed), ShadowToast.getTextOfLatestToast());
        assertEquals("unpaid", order().get("status").getAsString());
        return pay;
    }

    private JsonObject order() {
        JsonElement order = server.store.list("catalogueOrders").get(0);
        return order.getAsJsonObject();
    }

    @Test
    public void aPaidCourseLeavesAnUnpaidOrderThatCanBePaidAgainUntilTheCountdownEnds() throws Exception {
        CoursePayActicity pay = payUnpaid();
        assertEquals(View.GONE, pay.findViewById(R.id.choose_pay_rl).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(text(pay, R.id.timer_text).matches("01:5\\d"));

        ShadowToast.reset();
        press(pay, R.id.resume_pay_btn);
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(pay.getString(R.string.pay_failed), ShadowToast.getTextOfLatestToast());
        assertEquals("unpaid", order().get("status").getAsString());
        assertEquals(1, server.store.list("catalogueOrders").size());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(pay.getString(R.string.pay_out_time_title), text(pay, R.id.timer_text));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void anUnpaidOrderIsCancelledOnTheStandIn() throws Exception {
        CoursePayActicity pay = payUnpaid();
        press(pay, R.id.cancel_pay_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_negative).performClick();
        Backend.await(pay::isFinishing);
        assertEquals(pay.getString(R.string.cancel_order_success), ShadowToast.getTextOfLatestToast());
        assertEquals("cancelled", order().get("status").getAsString());
    }
}
