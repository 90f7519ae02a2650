package com.syrovio.garden.teacher.view.activity;

import static com.syrovio.garden.teacher.Screens.clickText;
import static com.syrovio.garden.teacher.Screens.tap;
import static com.syrovio.garden.teacher.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.google.gson.JsonObject;
import com.syrovio.garden.teacher.Backend;
import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.net.RetrofitUtil;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Students: add, edit, approve applications and the detail, driven as a user does. */
@RunWith(RobolectricTestRunner.class)
public class StudentFlowsTest {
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

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps a row of the student form, types the text on the entry screen it opens and confirms. */
    private static void enter(AddStuActivity form, int row, String text) {
        tap(form.findViewById(row));
        Intent started = shadowOf(form).getNextStartedActivityForResult().intent;
        AddClassNameActivity entry = open(AddClassNameActivity.class, started);
        ((EditText) entry.findViewById(R.id.edit_title)).setText(text);
        tap(entry.findViewById(R.id.btn_edit));
        shadowOf(form).receiveResult(started, shadowOf(entry).getResultCode(), shadowOf(entry).getResultIntent());
    }

    /** Waits until the list shows a row holding the text, and returns that row. */
    private static View row(Activity list, String text) throws Exception {
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        View[] found = new View[1];
        Backend.await(() -> (found[0] = find(rows, text)) != null);
        return found[0];
    }

    private static View find(RecyclerView rows, String text) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shows(rows.getChildAt(i), text)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void awaitLoaded() throws Exception {
        Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aStudentAddedWithALevelJoinsTheTeachersList() throws Exception {
        AddStuActivity form = open(AddStuActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddStuActivity.class));
        awaitLoaded();
        enter(form, R.id.rl_name, "林晓");
        enter(form, R.id.rl_phone, "13700000077");
        enter(form, R.id.rl_age, "7");
        tap(form.findViewById(R.id.rl_level));
        Dialog levels = ShadowDialog.getLatestDialog();
        tap(find(levels.findViewById(R.id.dialog_bottom_recyclerView), "中级").findViewById(R.id.option_one));
        assertEquals("中级", text(form, R.id.tv_level));
        tap(form.findViewById(R.id.btn_edit));
        Backend.await(form::isFinishing);
        assertEquals("13700000077", server.store.find("students", "name", "林晓").get("phone").getAsString());

        StudentManagerActivity list = open(StudentManagerActivity.class, new Intent(form, StudentManagerActivity.class));
        View added = row(list, "林晓");
        assertEquals("7岁 | - | 中级", ((TextView) added.findViewById(R.id.item_class_participants_list_teach_age_tv)).getText().toString());
    }

    @Test
    public void aStudentWithoutAPhoneIsNotSaved() throws Exception {
        AddStuActivity form = open(AddStuActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddStuActivity.class));
        awaitLoaded();
        enter(form, R.id.rl_name, "林晓");
        tap(form.findViewById(R.id.btn_edit));
        assertEquals("请填写手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertNull(server.store.find("students", "name", "林晓"));
    }

    @Test
    public void editingAStudentFillsTheFormAndSavesTheChange() throws Exception {
        StudentManagerActivity list = open(StudentManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StudentManagerActivity.class));
        tap(row(list, "王小明"));
        Intent toEdit = shadowOf(list).getNextStartedActivityForResult().intent;
        AddStuActivity form = open(AddStuActivity.class, toEdit);
        Backend.await(() -> "13600000011".equals(text(form, R.id.edit_phone)));
        assertEquals("王小明", text(form, R.id.edit_name));
        assertEquals("初级", text(form, R.id.tv_level));
        assertEquals("男", text(form, R.id.tv_sex));

        enter(form, R.id.rl_phone, "13600000099");
        tap(form.findViewById(R.id.btn_edit));
        Backend.await(form::isFinishing);
        JsonObject saved = server.store.find("students", "studentId", "201");
        assertEquals("13600000099", saved.get("phone").getAsString());
        assertEquals("王建国", saved.get("parentName").getAsString());

        shadowOf(list).receiveResult(toEdit, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        row(list, "13600000099");
    }

    @Test
    public void applicationsAreApprovedOrRejected() throws Exception {
        StudentApplyActivity apply = open(StudentApplyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StudentApplyActivity.class));
        row(apply, "周婷");
        assertNull(find(apply.findViewById(R.id.swipe_target), "吴凡"));

        tap(row(apply, "赵欣然").findViewById(R.id.tv_ok));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_negative));
        Backend.await(() -> server.store.find("students", "auditId", "301").get("auditStatus").getAsInt() == 1);
        Backend.await(() -> "通过".equals(((TextView) find(apply.findViewById(R.id.swipe_target), "赵欣然")
                .findViewById(R.id.item_student_static)).getText().toString()));

        tap(row(apply, "孙浩").findViewById(R.id.tv_no));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_negative));
        Backend.await(() -> server.store.find("students", "auditId", "302").get("auditStatus").getAsInt() == 2);
        Backend.await(() -> "拒绝".equals(((TextView) find(apply.findViewById(R.id.swipe_target), "孙浩")
                .findViewById(R.id.item_student_static)).getText().toString()));
        shadowOf(Looper.getMainLooper()).idle();

        // the level filter keeps the applicants of that level
        tap(apply, R.id.student_manage_level_line);
        clickText(shadowOf(apply.getApplication()).getLatestPopupWindow().getContentView(), "初级");
        Backend.await(() -> find(apply.findViewById(R.id.swipe_target), "赵欣然") == null);
        row(apply, "周婷");
    }

    @Test
    public void aStudentsDetailsAreShown() throws Exception {
        StudentDetailsActivity details = open(StudentDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StudentDetailsActivity.class).putExtra("id", 201));
        Backend.await(() -> "王小明".equals(text(details, R.id.student_details_name_tv)));
        assertEquals("13600000011", text(details, R.id.student_details_phone_tv));
        assertEquals("9岁| 钢琴 | 初级", text(details, R.id.student_details_age_tv));
        assertEquals("城市: 北京", text(details, R.id.student_details_city_tv));
        assertEquals("每周学习几天: 5", text(details, R.id.student_details_practice_day_tv));
    }

    @Test
    public void aDetailWhoseAnswerBreaksOffClosesItsLoading() throws Exception {
        try (ServerSocket breaking = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // answers the headers and the start of the body, then the connection drops
            Thread answer = new Thread(() -> {
                try (Socket call = breaking.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(call.getInputStream()));
                    while (!request.readLine().isEmpty()) {
                    }
                    call.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 1000\r\n\r\n{\"code\":".getBytes());
                    call.getOutputStream().flush();
                } catch (IOException dropped) {
                }
            });
            answer.start();
            System.setProperty(RetrofitUtil.SERVER_PROPERTY,
                    "http://" + breaking.getInetAddress().getHostAddress() + ":" + breaking.getLocalPort());
            try {
                StudentDetailsActivity details = open(StudentDetailsActivity.class,
                        new Intent(RuntimeEnvironment.getApplication(), StudentDetailsActivity.class).putExtra("id", 201));
                Dialog loading = ShadowDialog.getLatestDialog();
                Backend.await(() -> !loading.isShowing());
                assertEquals("", text(details, R.id.student_details_name_tv));
            } finally {
                System.setProperty(RetrofitUtil.SERVER_PROPERTY, server.url());
            }
        }
    }
}
