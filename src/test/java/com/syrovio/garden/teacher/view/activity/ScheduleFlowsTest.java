package com.syrovio.garden.teacher.view.activity;

import static com.syrovio.garden.teacher.Screens.bindDownloadService;
import static com.syrovio.garden.teacher.Screens.darkPixels;
import static com.syrovio.garden.teacher.Screens.next;
import static com.syrovio.garden.teacher.Screens.shows;
import static com.syrovio.garden.teacher.Screens.tap;
import static com.syrovio.garden.teacher.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syrovio.garden.teacher.Backend;
import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.txplayer.kit.SuperPlayerDef;
import com.syrovio.garden.teacher.txplayer.kit.SuperPlayerView;
import com.syrovio.garden.teacher.util.pdfviewer.PDFView;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The Course tab's counts and lists, a chapter's detail, and its courseware in the file viewers. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleFlowsTest {
    private BackendServer server;
    /** The home screen that the log-in opens. */
    private Intent toHome;

    @Before
    public void logIn() throws Exception {
        server = Backend.restart();
        toHome = Backend.logIn();
    }

    @After
    public void letTheFramePass() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CourseDetailsActivity chapter601() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class);
        intent.putExtra("chapterId", "601");
        intent.putExtra("type", "4");
        CourseDetailsActivity details = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
        Backend.await(() -> shows(details, "pdf文件"));
        return details;
    }

    /** Taps a courseware file of the chapter, as the user does. */
    private static void tapFile(CourseDetailsActivity details, int listId, int position) {
        RecyclerView files = details.findViewById(listId);
        shows(details, "");
        files.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_appointment_file_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCourseTabCountsTodaysAndAllCoursesAndListsThemByDay() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        tap(home, R.id.btn_course);
        Backend.await(() -> "3".equals(text(home, R.id.all_zb_course_num_tv)));
        assertEquals("1", text(home, R.id.zb_course_num_tv));
        assertEquals("1", text(home, R.id.pl_course_num_tv));
        assertEquals("2", text(home, R.id.all_pl_course_num_tv));
        assertEquals("0", text(home, R.id.yue_course_num_tv));

        tap(home, R.id.zb_course_num_tv);
        TodayCourseActivity today = next(home, TodayCourseActivity.class);
        Backend.await(() -> shows(today, "第一课 C大调音阶"));
        assertTrue(shows(today, "今日直播课程"));
        assertFalse(shows(today, "第二课 琶音练习"));

        tap(home, R.id.zb_course_rel);
        AllCourseTabActivity all = next(home, AllCourseTabActivity.class);
        Backend.await(() -> shows(all, "第二课 琶音练习"));
        assertTrue(shows(all, "导学课 认识键盘") && shows(all, "已完成"));
        assertEquals(3, all.mList.size());

        // a chapter opens its detail with the list's course type
        ListView chapters = (ListView) ((RecyclerView) all.findViewById(R.id.swipe_target)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_all_course_tab_listview);
        chapters.performItemClick(chapters.getChildAt(0), 0, 0);
        Intent detail = shadowOf(all).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("603", detail.getStringExtra("chapterId"));
        assertEquals("4", detail.getStringExtra("type"));
    }

    @Test
    public void aCourseWithNoChaptersListsNothing() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        tap(home, R.id.btn_course);
        Backend.await(() -> "3".equals(text(home, R.id.all_zb_course_num_tv)));
        tap(home, R.id.yue_course_rel);
        AllCourseTabActivity all = next(home, AllCourseTabActivity.class);
        Backend.await(() -> all.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, all.findViewById(R.id.swipeToLoadLayout).getVisibility());
    }

    @Test
    public void aChapterShowsItsStudentsAndCoursewareReloadsAndStartsOnlyWhenDue() throws Exception {
        CourseDetailsActivity details = chapter601();
        assertTrue(shows(details, "王小明") && shows(details, "陈思雨"));
        assertTrue(shows(details, "进行中"));
        assertTrue(shows(details, "晨曦音乐学校 | 直播课 | 钢琴"));

        // the chapter ends; pull to refresh shows it
        JsonObject chapter = server.store.find("scheduleChapters", "chapterId", "601");
        chapter.addProperty("studyStatus", 3);
        ((SmartRefreshLayout) details.findViewById(R.id.course_details_refreshLayout)).autoRefresh();
        Backend.await(() -> shows(details, "已完成"));

        tap(details, R.id.course_details_start_course_btn);
        assertEquals("不在上课时间内", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aPdfHandOutIsDownloadedForTheViewer() throws Exception {
        CourseDetailsActivity details = chapter601();
        tapFile(details, R.id.course_ware_file1_recyclerView, 0);
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals(LookPdfActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("音阶讲义.pdf", intent.getStringExtra("name"));

        bindDownloadService();
        LookPdfActivity pdf = Robolectric.buildActivity(LookPdfActivity.class, intent).setup().get();
        File saved = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("apk"), "音阶讲义.pdf");
        Backend.await(() -> saved.length() > 0 && new String(readAll(saved)).contains("%%EOF"));
        assertTrue(new String(readAll(saved)).contains("/Count 2"));
        PDFView view = pdf.findViewById(R.id.pdf_view);
        Backend.await(() -> view.pdfFile != null);
        // two A4 pages, scaled to the view's width, one under the other
        assertEquals(2 * 842f * view.getWidth() / 595, view.pdfFile.documentLength, 1);
        assertTrue("the first page's text is drawn", darkPixels(view) > 0);
    }

    @Test
    public void aHandOutThatFailsToDownloadLeavesTheViewerEmpty() throws Exception {
        CourseDetailsActivity details = chapter601();
        tapFile(details, R.id.course_ware_file1_recyclerView, 1);
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals("课后练习.pdf", intent.getStringExtra("name"));

        bindDownloadService();
        LookPdfActivity pdf = Robolectric.buildActivity(LookPdfActivity.class, intent).setup().get();
        File saved = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("apk"), "课后练习.pdf");
        Backend.await(() -> logged("AppUpdater", "responseCode = 404"));
        assertTrue(!saved.exists() || saved.length() == 0);
        assertNull(((PDFView) pdf.findViewById(R.id.pdf_view)).pdfFile);
        // the loading dialog goes and the user is told
        Backend.await(() -> "下载失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aWordLessonPlanIsDownloadedAndShownAsHtml() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowFileActivity.class)
                .putExtra("name", "音阶教案.doc").putExtra("url", server.url() + "/files/lesson-plan.doc");
        ActivityController<ShowFileActivity> controller = Robolectric.buildActivity(ShowFileActivity.class, intent);
        // the screen converts from the device's app-files path, which is the host's here
        String alarms = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_ALARMS).getPath();
        for (String[] field : new String[][] {{"docPath", alarms + "/"}, {"savePath", alarms}}) {
            Field f = ShowFileActivity.class.getDeclaredField(field[0]);
            f.setAccessible(true);
            f.set(controller.get(), field[1]);
        }
        ShowFileActivity show = controller.setup().get();
        WebView web = show.findViewById(R.id.show_file_webview);
        Backend.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("file://" + alarms + "/音阶教案.html", shadowOf(web).getLastLoadedUrl());
        String html = new String(Files.readAllBytes(new File(alarms, "音阶教案.html").toPath()), StandardCharsets.UTF_8);
        assertTrue(html.contains("C大调音阶教案") && html.contains("双手合奏"));
    }

    @Test
    public void audioPlaysInThePlayerAndAnImageShowsAsAnImage() throws Exception {
        CourseDetailsActivity details = chapter601();
        tapFile(details, R.id.course_ware_file_recyclerView, 0);
        LookVideoOrImageActivity audio = next(details, LookVideoOrImageActivity.class);
        SuperPlayerView player = audio.findViewById(R.id.look_video_playerView);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertTrue(player.getPlayerState() == SuperPlayerDef.PlayerState.LOADING
                || player.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING);
        assertEquals(View.GONE, audio.findViewById(R.id.task_icon).getVisibility());

        tapFile(details, R.id.course_ware_file_recyclerView, 1);
        LookVideoOrImageActivity video = next(details, LookVideoOrImageActivity.class);
        assertEquals(View.VISIBLE, video.findViewById(R.id.look_video_playerView).getVisibility());

        tapFile(details, R.id.course_ware_file_recyclerView, 2);
        LookVideoOrImageActivity image = next(details, LookVideoOrImageActivity.class);
        assertEquals(View.GONE, image.findViewById(R.id.look_video_playerView).getVisibility());
        ImageView chart = image.findViewById(R.id.task_icon);
        // the 200x120 chart (scaled to the view), not the 2:1 placeholder
        Backend.await(() -> {
            shows(image, "");
            Bitmap shown = ((BitmapDrawable) chart.getDrawable()).getBitmap();
            return Math.abs(shown.getWidth() * 3 - shown.getHeight() * 5) <= 5;
        });
    }

    /** Whether a log entry whose tag starts with the given one holds the text. */
    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.startsWith(tag) && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static byte[] readAll(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
