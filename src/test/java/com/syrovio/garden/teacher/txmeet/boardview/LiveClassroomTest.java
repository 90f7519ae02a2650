package com.syrovio.garden.teacher.txmeet.boardview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syrovio.garden.teacher.Backend;
import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.txmeet.CallService;
import com.syrovio.garden.teacher.txmeet.ImInitSDKLogin;
import com.syrovio.garden.teacher.txmeet.ui.MeetingMainActivity;
import com.syrovio.garden.teacher.txtrtclive.ui.anchor.TCCameraAnchorActivity;
import com.syrovio.garden.teacher.util.DateUtil;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.view.activity.CourseDetailsActivity;
import com.tencent.imsdk.v2.V2TIMManager;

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

import java.time.Duration;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Starting a class from the chapter detail, teaching on the whiteboard, and ending the class. */
@RunWith(RobolectricTestRunner.class)
public class LiveClassroomTest {
    private BackendServer server;

    @Before
    public void logIn() throws Exception {
        server = Backend.restart();
        Backend.logIn();
        // the tap guard keeps its last tap in a static, from an earlier test's clock
        java.lang.reflect.Field last = com.syrovio.garden.teacher.util.FastClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -500);
        // today's classes end late in the evening, so that the rooms stay open whenever the tests run
        server.store.find("scheduleChapters", "chapterId", "601").addProperty("endTime", "23:59");
        server.store.find("scheduleChapters", "chapterId", "611").addProperty("endTime", "23:59");
    }

    @After
    public void letTheFramePass() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper and its clock until the condition holds (the detail waits 2 s before it creates the room). */
    private static void awaitClock(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    /** Opens the chapter's detail as the course lists do and taps "start class". */
    private static CourseDetailsActivity startClass(String chapterId, String type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class);
        intent.putExtra("chapterId", chapterId);
        intent.putExtra("type", type);
        CourseDetailsActivity details = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
        Backend.await(() -> ((TextView) details.findViewById(R.id.course_details_content_tv)).getText().length() > 0);
        details.findViewById(R.id.course_details_start_course_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return details;
    }

    /** The room screen the detail opens (the permission request it starts first is passed over). */
    private static Intent roomOpenedBy(CourseDetailsActivity details) throws Exception {
        Intent[] room = new Intent[1];
        awaitClock(() -> {
            for (Intent i = shadowOf(details).getNextStartedActivity(); i != null && room[0] == null; i = shadowOf(details).getNextStartedActivity()) {
                room[0] = i.getComponent() == null ? null : i;
            }
            return room[0] != null;
        });
        return room[0];
    }

    private JsonObject room(String chapterId) {
        for (JsonElement e : server.store.list("liveRooms")) {
            if (e.getAsJsonObject().get("courseId").getAsString().equals(chapterId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static long endOfToday(String time) {
        return Long.parseLong(DateUtil.getDateTimeOut(LocalDate.now() + " " + time + ":00"));
    }

    /** Taps the option with this text in the bottom dialog shown last. */
    private static void pick(String option) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.dialog_bottom_recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView item = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.option_one);
            if (item.getText().toString().equals(option)) {
                item.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no option " + option);
    }

    /** Taps the board tool button until the menu opens (it waits for the courseware and music lists). */
    private static void openMenu(MeetingMainActivity meeting) throws InterruptedException {
        Backend.await(() -> {
            meeting.findViewById(R.id.meeting_board_tool_btn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog menu = ShadowDialog.getLatestDialog();
            return menu instanceof MyTICMenuDialog && menu.isShowing();
        });
    }

    private static void tapInMenu(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startingAPracticeClassSignsInToImCreatesTheRoomAndOpensTheMeetingUntilTheEndTime() throws Exception {
        CourseDetailsActivity details = startClass("611", "2");
        Intent meeting = roomOpenedBy(details);

        String uid = PreferenceUtil.getString(details, "KEY_USER_UID", "");
        assertFalse(uid.isEmpty());
        assertEquals(uid, V2TIMManager.getInstance().getLoginUser());
        assertEquals(MeetingMainActivity.class.getName(), meeting.getComponent().getClassName());
        assertEquals(room("611").get("roomId").getAsInt(), meeting.getIntExtra("room_id", 0));
        assertEquals("611", meeting.getStringExtra("chapter_id"));
        assertEquals(String.valueOf(endOfToday("23:59")), meeting.getStringExtra("end_time"));
        assertEquals("10", meeting.getStringExtra("end_time_out_time"));
        assertEquals("小提琴一对一陪练", meeting.getStringExtra("course_name"));
    }

    @Test
    public void aLiveCourseOpensTheAnchorScreen() throws Exception {
        CourseDetailsActivity details = startClass("601", "4");
        Intent live = roomOpenedBy(details);
        assertEquals(TCCameraAnchorActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(room("601").get("roomId").getAsInt(), live.getIntExtra("room_id", 0));
        TCCameraAnchorActivity anchor = Robolectric.buildActivity(TCCameraAnchorActivity.class, live).setup().get();
        assertEquals("钢琴基础直", ((TextView) anchor.findViewById(R.id.anchor_room_name_tv)).getText().toString());
        assertFalse(anchor.isFinishing());
    }

    @Test
    public void theBoardLoadsTheChapterFilesAndTheMenuSetsToolColourFileAndMusic() throws Exception {
        Intent intent = roomOpenedBy(startClass("611", "2"));
        MeetingMainActivity meeting = Robolectric.buildActivity(MeetingMainActivity.class, intent).setup().get();
        openMenu(meeting);
        tapInMenu(R.id.btn_SetToolType);
        pick("手势缩放");
        assertEquals(12, Board.getInstance().mBoard.getToolType());

        openMenu(meeting);
        tapInMenu(R.id.btn_setBrushColor);
        pick("橙");
        assertEquals(0xFFFFA500, Board.getInstance().mBoard.getBrushColor().toInt());

        openMenu(meeting);
        tapInMenu(R.id.btn_switchFile);
        pick("C大调音阶讲义");   // the transcoded lesson PDF
        assertEquals("C大调音阶讲义", Board.getInstance().mBoard.getFileInfo(Board.getInstance().mBoard.getCurrentFile()).title);

        openMenu(meeting);
        tapInMenu(R.id.btn_bgm);
        pick("C大调音阶伴奏");
        assertEquals(View.VISIBLE, meeting.findViewById(R.id.meeting_bgm_bar).getVisibility());
        openMenu(meeting);
        tapInMenu(R.id.btn_bgm_stop);
        assertEquals(View.GONE, meeting.findViewById(R.id.meeting_bgm_bar).getVisibility());
    }

    @Test
    public void leavingTheRoomDismissesItAndQueuesTheBoardSnapshot() throws Exception {
        CourseDetailsActivity details = startClass("611", "2");
        Intent intent = roomOpenedBy(details);
        assertNotNull(room("611"));
        ActivityController<MeetingMainActivity> meeting = Robolectric.buildActivity(MeetingMainActivity.class, intent).setup();
        meeting.get().findViewById(R.id.meeting_exit_btn).performClick();
        assertTrue(meeting.get().isFinishing());
        meeting.pause().stop().destroy();
        shadowOf(details).receiveResult(intent, Activity.RESULT_CANCELED, null);

        Backend.await(() -> room("611") == null);
        Backend.await(() -> server.store.list("liveSnapshotTasks").size() == 1);
        assertEquals("611", server.store.list("liveSnapshotTasks").get(0).getAsJsonObject().get("chapterId").getAsString());
    }

    @Test
    public void aClassPastItsEndTimeAndOverrunEndsByItself() throws Exception {
        server.store.find("scheduleChapters", "chapterId", "611").addProperty("endTime", "00:00");
        Intent intent = roomOpenedBy(startClass("611", "2"));
        MeetingMainActivity meeting = Robolectric.buildActivity(MeetingMainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(25));
        assertTrue(meeting.isFinishing());
        assertEquals("已过下课时间，课堂结束", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChapterNotDueTodayGetsNoRoom() throws Exception {
        CourseDetailsActivity details = startClass("602", "4");
        awaitClock(() -> "不在上课时间内，无法创建房间".equals(ShadowToast.getTextOfLatestToast()));
        Intent next = shadowOf(details).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(details).getNextStartedActivity();
        }
        assertTrue(next == null);
        assertTrue(room("602") == null);
    }

    @Test
    public void aRoomOpenedAfterImSignedOutReportsItAndCloses() throws Exception {
        Intent intent = roomOpenedBy(startClass("611", "2"));
        ImInitSDKLogin.getInstance().logout();
        shadowOf(Looper.getMainLooper()).idle();
        MeetingMainActivity meeting = Robolectric.buildActivity(MeetingMainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(meeting.isFinishing());
        assertEquals("进入课堂失败：im not login yet, create room fail.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCallServiceSignsInAndStopsCleanly() throws Exception {
        roomOpenedBy(startClass("611", "2")); // stores the user sig that the service signs in with
        android.app.Application app = RuntimeEnvironment.getApplication();
        CallService.start(app);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CallService.class.getName(), started.getComponent().getClassName());
        org.robolectric.android.controller.ServiceController<CallService> service = Robolectric.buildService(CallService.class, started).create();
        Backend.await(() -> CallService.isLoginFinish);
        assertEquals(PreferenceUtil.getString(app, "KEY_USER_UID", ""), V2TIMManager.getInstance().getLoginUser());

        CallService.stop(app);
        assertFalse(CallService.isLoginFinish);
        assertEquals(CallService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
    }
}
