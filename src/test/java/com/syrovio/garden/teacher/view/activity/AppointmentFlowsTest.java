package com.syrovio.garden.teacher.view.activity;

import static com.syrovio.garden.teacher.Screens.next;
import static com.syrovio.garden.teacher.Screens.shows;
import static com.syrovio.garden.teacher.Screens.tap;
import static com.syrovio.garden.teacher.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import backend.BackendServer;
import com.syrovio.garden.teacher.Backend;
import com.syrovio.garden.teacher.R;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The dashboard's appointment list, an appointment's detail, and accepting or declining it. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentFlowsTest {
    private BackendServer server;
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

    private static ActivityController<MakeAppointmentDetailsActivity> detail(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakeAppointmentDetailsActivity.class);
        intent.putExtra("id", id);
        ActivityController<MakeAppointmentDetailsActivity> controller =
                Robolectric.buildActivity(MakeAppointmentDetailsActivity.class, intent).setup();
        Backend.await(() -> shows(controller.get(), "钢琴考级曲目辅导"));
        return controller;
    }

    private static String status(BackendServer server, String id) {
        return server.store.find("appointments", "appointmentId", id).get("status").getAsString();
    }

    @Test
    public void theDashboardListsTheTeachersAppointmentsByDayAndOpensOne() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        tap(home, R.id.btn_home);
        tap(home, R.id.home_yk_manage_line);
        MakeAppointmentManageActivity list = next(home, MakeAppointmentManageActivity.class);
        Backend.await(() -> shows(list, "小提琴试听课"));
        assertTrue(shows(list, "钢琴考级曲目辅导"));
        assertTrue(shows(list, "王小明 | 钢琴"));
        assertTrue(shows(list, "16:00 - 16:45  (45分钟)"));
        assertTrue(shows(list, "待接受"));
        assertTrue(shows(list, "已预约"));
        assertFalse(shows(list, "别的老师的预约"));

        ListView rows = list.findViewById(R.id.make_appointment_listView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        MakeAppointmentDetailsActivity detail = next(list, MakeAppointmentDetailsActivity.class);
        Backend.await(() -> shows(detail, "钢琴考级曲目辅导"));
    }

    @Test
    public void theDetailShowsTheAppointmentWithItsFiles() throws Exception {
        MakeAppointmentDetailsActivity detail = detail("701").get();
        assertEquals("王小明", text(detail, R.id.make_details_student_name_tv));
        assertEquals("9岁 | 钢琴 | 初级", text(detail, R.id.make_details_student_teach_age_tv));
        assertEquals("13900000101", text(detail, R.id.make_details_student_phone_tv));
        assertEquals("待接受", text(detail, R.id.make_details_course_stu_tv));
        assertEquals("留言内容: 想练一下考级的第二首曲子", text(detail, R.id.make_appointment_details_message_content_tv));
        assertTrue(shows(detail, "pdf文件"));   // the score to play
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.make_appointment_details_message_recyclerView)).getChildCount());
        assertEquals("不接受", text(detail, R.id.no_accept_yue_btn));
        assertEquals("接受预约", text(detail, R.id.accept_yue_btn));
    }

    @Test
    public void acceptingChangesTheStateThatTheListAndDetailShow() throws Exception {
        ActivityController<MakeAppointmentDetailsActivity> controller = detail("701");
        tap(controller.get(), R.id.accept_yue_btn);
        AcceptAppointmentActivity accept = next(controller.get(), AcceptAppointmentActivity.class);
        assertTrue(shows(accept, "接受预约"));
        tap(accept, R.id.accept_content_btn);
        Backend.await(accept::isFinishing);
        assertEquals("1", status(server, "701"));

        controller.pause().resume();
        Backend.await(() -> "已预约".equals(text(controller.get(), R.id.make_details_course_stu_tv)));
        assertEquals("取消预约", text(controller.get(), R.id.no_accept_yue_btn));
        assertEquals("开始上课", text(controller.get(), R.id.accept_yue_btn));

        MakeAppointmentManageActivity list = Robolectric.buildActivity(MakeAppointmentManageActivity.class).setup().get();
        Backend.await(() -> shows(list, "钢琴考级曲目辅导"));
        assertFalse(shows(list, "待接受"));
    }

    @Test
    public void decliningAsksForTheReasonAndTheDetailShowsIt() throws Exception {
        ActivityController<MakeAppointmentDetailsActivity> controller = detail("701");
        tap(controller.get(), R.id.no_accept_yue_btn);
        AcceptAppointmentActivity decline = next(controller.get(), AcceptAppointmentActivity.class);
        assertTrue(shows(decline, "拒绝预约"));
        tap(decline, R.id.accept_content_btn);
        assertEquals("描述信息不能为空!", ShadowToast.getTextOfLatestToast());
        assertFalse(decline.isFinishing());
        assertEquals("0", status(server, "701"));

        ((EditText) decline.findViewById(R.id.accept_content_edit)).setText("这周时间排满了");
        tap(decline, R.id.accept_content_btn);
        Backend.await(decline::isFinishing);
        controller.pause().resume();
        Backend.await(() -> "已拒绝".equals(text(controller.get(), R.id.make_details_course_stu_tv)));
        assertEquals("这周时间排满了", text(controller.get(), R.id.yk_payment_details_res_tv));
        assertEquals(View.GONE, controller.get().findViewById(R.id.yk_details_bottom_stu_line).getVisibility());
    }
}
