package com.syrovio.garden.teacher.view.activity;

import static com.syrovio.garden.teacher.Screens.tap;
import static com.syrovio.garden.teacher.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.google.gson.JsonObject;
import com.syrovio.garden.teacher.Backend;
import com.syrovio.garden.teacher.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Course management from the Manage tab: quick-create, list, detail, take offline, edit; the other entries. */
@RunWith(RobolectricTestRunner.class)
public class CourseManageTest {
    private BackendServer server;

    @Before
    public void freshBackend() throws Exception {
        server = Backend.restart();
        Backend.logIn();
    }

    @After
    public void letTheFramePass() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root that shows the text, or null. */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View onScreen(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), text);
    }

    private static View inDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return find(dialog.getWindow().getDecorView(), text);
    }

    /** Whether the latest toast shows the text (ToastUtils puts it in its own view). */
    private static boolean toasted(String text) {
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && (text.equals(ShadowToast.getTextOfLatestToast())
                || toast.getView() != null && find(toast.getView(), text) != null);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen that from started for a result, lets the user work it, and hands its result back. */
    private interface Work<T> {
        void on(T screen) throws Exception;
    }

    private static <T extends Activity> void pick(Activity from, Class<T> expected, Work<T> work) throws Exception {
        Backend.await(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(expected.getName(), request.getComponent().getClassName());
        T screen = open(expected, request);
        work.on(screen);
        assertTrue(screen.isFinishing());
        shadowOf(from).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the quick-create form as a user does: name, instrument, hours, time, price, one student. */
    private static QuickCreateClassActivity fillForm(String name) throws Exception {
        QuickCreateClassActivity form = open(QuickCreateClassActivity.class,
                new Intent().putExtra("title", "快捷建课"));
        Backend.await(() -> "30分钟".equals(text(form, R.id.tv_num)));

        tap(form, R.id.rl_class_name);
        pick(form, AddClassNameActivity.class, screen -> {
            ((EditText) screen.findViewById(R.id.edit_title)).setText(name);
            tap(screen, R.id.btn_edit);
        });
        tap(form, R.id.rl_mus_type);
        pick(form, MusicalInstrumentsActivity.class, screen -> {
            Backend.await(() -> onScreen(screen, "小提琴") != null);
            tap(onScreen(screen, "小提琴"));
            tap(screen, R.id.instrument_save_btn);
        });
        tap(form, R.id.rl_class_num);
        tap(inDialog("45分钟"));
        tap(form, R.id.rl_class_time);
        tap(inDialog("确定"));
        ((EditText) form.findViewById(R.id.edit_money)).setText("150");
        tap(form, R.id.btn_add_stu);
        pick(form, ClassParticipantsListActivity.class, screen -> {
            Backend.await(() -> onScreen(screen, "陈思琪") != null);
            ListView list = screen.findViewById(R.id.class_participants_listView);
            tap(list.getChildAt(1).findViewById(R.id.item_student_selected_icon));
            tap(screen, R.id.class_participants_confirm_btn);
        });
        assertEquals("小提琴", text(form, R.id.edit_mus_type));
        assertEquals("45分钟", text(form, R.id.tv_num));
        assertNotNull(onScreen(form, "陈思琪"));
        return form;
    }

    /** The list of a list screen, once it shows the text. */
    private static RecyclerView listShowing(Activity list, String name) throws Exception {
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        Backend.await(() -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 5000);
            return find(rows, name) != null;
        });
        return rows;
    }

    /** The row of the course list that shows the name. */
    private static View row(RecyclerView rows, String name) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (find(rows.getChildAt(i), name) != null) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void aQuickCreatedCourseShowsInTheCourseList() throws Exception {
        QuickCreateClassActivity form = fillForm("小提琴启蒙课");
        tap(form, R.id.btn_edit);
        Backend.await(form::isFinishing);

        JsonObject saved = server.store.find("managedCourses", "courseName", "小提琴启蒙课");
        assertEquals("3", saved.get("instrumentCode").getAsString());
        assertEquals(45, saved.get("courseCostTime").getAsInt());
        assertEquals("150", saved.get("coursePrice").getAsString());
        CourseManagerActivity list = open(CourseManagerActivity.class, new Intent());
        View course = row(listShowing(list, "小提琴启蒙课"), "小提琴启蒙课");
        assertNotNull(find(course, "￥150"));
        assertNotNull(find(course, "上架"));
    }

    @Test
    public void aCourseWithoutANameIsNotSaved() throws Exception {
        QuickCreateClassActivity form = fillForm("");
        tap(form, R.id.btn_edit);
        assertEquals("请填写课程名称", ShadowToast.getTextOfLatestToast());
        assertTrue(!form.isFinishing());
    }

    @Test
    public void aPriceThatIsNoNumberIsNotSaved() throws Exception {
        QuickCreateClassActivity form = fillForm("小提琴启蒙课");
        ((EditText) form.findViewById(R.id.edit_money)).setText(".");
        tap(form, R.id.btn_edit);
        assertEquals("请填写课程价格", ShadowToast.getTextOfLatestToast());
        assertTrue(!form.isFinishing());
        assertNull(server.store.find("managedCourses", "courseName", "小提琴启蒙课"));
    }

    @Test
    public void aCourseThatIsGoneCannotBeEdited() throws Exception {
        CourseManageDetailsActivity detail = open(CourseManageDetailsActivity.class, new Intent().putExtra("id", "999"));
        Backend.await(() -> toasted("课程不存在"));
        tap(detail, R.id.course_manage_details_edit_btn);
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void theOrganisationsCourseQuotaRefusesANewCourse() throws Exception {
        server.store.find("courseQuotas", "organizationId", "1").addProperty("maxCourses", 1);
        QuickCreateClassActivity form = fillForm("小提琴启蒙课");
        tap(form, R.id.btn_edit);
        Backend.await(() -> toasted("机构课程使用数已达上限"));
        assertTrue(!form.isFinishing());
    }

    @Test
    public void aCourseIsTakenOfflineThenEdited() throws Exception {
        CourseManagerActivity list = open(CourseManagerActivity.class, new Intent());
        tap(row(listShowing(list, "钢琴基础陪练"), "钢琴基础陪练"));
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        CourseManageDetailsActivity detail = open(CourseManageDetailsActivity.class, toDetail);
        Backend.await(() -> "下架".equals(text(detail, R.id.course_manage_details_edit_btn)));
        assertEquals("￥120", text(detail, R.id.course_manage_price_tv));
        assertNotNull(onScreen(detail, "王小明"));

        tap(detail, R.id.course_manage_details_edit_btn);
        tap(inDialog("确定"));
        Backend.await(detail::isFinishing);
        assertEquals(5, server.store.find("managedCourses", "courseId", "501").get("courseStatus").getAsInt());
        CourseManagerActivity again = open(CourseManagerActivity.class, new Intent());
        assertNotNull(find(row(listShowing(again, "钢琴基础陪练"), "钢琴基础陪练"), "下架"));

        CourseManageDetailsActivity offline = open(CourseManageDetailsActivity.class, toDetail);
        Backend.await(() -> "编辑".equals(text(offline, R.id.course_manage_details_edit_btn))
                && "￥120".equals(text(offline, R.id.course_manage_price_tv)));
        tap(offline, R.id.course_manage_details_edit_btn);
        Intent toEdit = shadowOf(offline).getNextStartedActivity();
        QuickCreateClassActivity form = open(QuickCreateClassActivity.class, toEdit);
        Backend.await(() -> "钢琴基础陪练".equals(text(form, R.id.edit_name)));
        assertEquals("钢琴", text(form, R.id.edit_mus_type));
        assertEquals("45分钟", text(form, R.id.tv_num));
        assertEquals("2026-12-20 15:00", text(form, R.id.edit_time));
        ((EditText) form.findViewById(R.id.edit_money)).setText("180");
        tap(form, R.id.btn_edit);
        Backend.await(form::isFinishing);

        CourseManageDetailsActivity changed = open(CourseManageDetailsActivity.class, toDetail);
        Backend.await(() -> "￥180".equals(text(changed, R.id.course_manage_price_tv)));
    }

    @Test
    public void theOtherManageEntriesOpenTheirScreens() throws Exception {
        ClassManagerActivity classes = open(ClassManagerActivity.class, new Intent());
        listShowing(classes, "李明");
        tap(classes, R.id.class_manager_add_btn);
        Intent create = shadowOf(classes).getNextStartedActivity();
        assertEquals(CreatClassActivity.class.getName(), create.getComponent().getClassName());

        TeacherManagerActivity teachers = open(TeacherManagerActivity.class, new Intent());
        listShowing(teachers, "张小明");
        tap(teachers, R.id.teacher_manager_add_btn);
        AddTeacherActivity add = open(AddTeacherActivity.class, shadowOf(teachers).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        tap(add, R.id.add_teacher_music_tv);
        assertNotNull(inDialog("确定"));

        CreatClassActivity live = open(CreatClassActivity.class, new Intent().putExtra("title", "创建直播课"));
        assertNotNull(onScreen(live, "创建直播课"));

        TeachingStatisticsActivity statistics = open(TeachingStatisticsActivity.class, new Intent());
        assertNotNull(onScreen(statistics, "教学统计"));
    }
}
