package com.syrovio.garden.teacher.view.activity;

import static com.syrovio.garden.teacher.Screens.dialogRoot;
import static com.syrovio.garden.teacher.Screens.tap;
import static com.syrovio.garden.teacher.Screens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import backend.BackendServer;
import com.example.upload.filepicker.activity.AudioPickActivity;
import com.example.upload.filepicker.activity.NormalFilePickActivity;
import com.example.upload.filepicker.filter.entity.AudioFile;
import com.google.gson.JsonObject;
import com.syrovio.garden.teacher.Backend;
import com.syrovio.garden.teacher.R;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The score library: create and edit a score, manage the own scores, view one, and the Data tab's score list. */
@RunWith(RobolectricTestRunner.class)
public class ScoreLibraryTest {
    private static final byte[] PDF = "%PDF-1.4\n% 小夜曲\n%%EOF\n".getBytes(StandardCharsets.UTF_8);
    private BackendServer server;
    private Intent toHome;

    @Before
    public void freshBackendAndLogIn() throws Exception {
        server = Backend.restart();
        toHome = Backend.logIn();
    }

    @After
    public void letTheFramePass() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void createdScoreIsUploadedAndShownInMyScores() throws Exception {
        CreateMusActivity create = Robolectric.buildActivity(CreateMusActivity.class).setup().get();
        fillForm(create);
        File pdf = new File(Environment.getExternalStorageDirectory(), "小夜曲.pdf");
        Files.write(pdf.toPath(), PDF);
        tap(create, R.id.rl_one);
        NormalFilePickActivity picker = next(create, NormalFilePickActivity.class);
        ((ListView) find(picker.getWindow().getDecorView(), ListView.class)).performItemClick(null, 0, 0);
        tapText(picker.getWindow().getDecorView(), "确定(1/1)");
        returnResult(create, picker);
        assertEquals("小夜曲.pdf", text(create, R.id.tv_one_name));
        // the audio picker lists the device's media store, which Robolectric doesn't have: its answer is given as it returns it
        tap(create, R.id.rl_two);
        Intent toAudio = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(AudioPickActivity.class.getName(), toAudio.getComponent().getClassName());
        File mp3 = new File(Environment.getExternalStorageDirectory(), "小夜曲原唱.mp3");
        Files.write(mp3.toPath(), "ID3 原唱".getBytes(StandardCharsets.UTF_8));
        ArrayList<AudioFile> audio = new ArrayList<>();
        audio.add(new AudioFile(mp3.getPath(), mp3.getName(), mp3.length()));
        shadowOf(create).receiveResult(toAudio, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickAudio", audio));

        tap(create, R.id.next_btn);
        Backend.await(() -> server.store.find("scores", "name", "小夜曲") != null);
        JsonObject score = server.store.find("scores", "name", "小夜曲");
        assertEquals("1", score.get("status").getAsString());
        assertEquals("1", score.get("catalogType").getAsString());
        assertTrue(score.has("originalMusicFileId"));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(create.isFinishing());

        MusActivity mine = Robolectric.buildActivity(MusActivity.class).setup().get();
        Backend.await(() -> row(mine, "小夜曲") != null);
        assertEquals("待审核", ((TextView) row(mine, "小夜曲").findViewById(R.id.item_course_home_stu_tv)).getText().toString());
    }

    @Test
    public void scoreWithoutItsPdfIsNotSaved() throws Exception {
        CreateMusActivity create = Robolectric.buildActivity(CreateMusActivity.class).setup().get();
        fillForm(create);
        tap(create, R.id.next_btn);
        assertEquals("请上传曲谱文件", ShadowToast.getTextOfLatestToast());
        assertNull(server.store.find("scores", "name", "小夜曲"));
    }

    @Test
    public void editingReopensTheScoreFilledInAndSavesTheChanges() throws Exception {
        MusActivity mine = Robolectric.buildActivity(MusActivity.class).setup().get();
        Backend.await(() -> row(mine, "欢乐颂") != null);
        row(mine, "欢乐颂").findViewById(R.id.tv_edit).performClick();
        Backend.await(() -> shadowOf(mine).peekNextStartedActivityForResult() != null);
        Intent toEdit = shadowOf(mine).getNextStartedActivityForResult().intent;
        CreateMusActivity edit = Robolectric.buildActivity(CreateMusActivity.class, toEdit).setup().get();
        Backend.await(() -> "欢乐颂".equals(text(edit, R.id.jc_edit_name)));
        assertEquals("贝多芬", text(edit, R.id.jc_edit_author_name));
        assertEquals("初级", text(edit, R.id.jc_type_tv));
        assertEquals("钢琴", text(edit, R.id.jc_music_tv));
        assertEquals("欢乐颂.pdf", text(edit, R.id.tv_one_name));

        editText(edit, R.id.jc_name_rel, "欢乐颂（四手联弹）");
        tap(edit, R.id.next_btn);
        JsonObject score = server.store.find("scores", "id", "302");
        Backend.await(() -> "欢乐颂（四手联弹）".equals(score.get("name").getAsString()));
        assertEquals(502, score.get("descriptionFileId").getAsInt());
        assertEquals("1", score.get("status").getAsString());
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        shadowOf(mine).receiveResult(toEdit, MusActivity.MusActivity_NAME, shadowOf(edit).getResultIntent());
        Backend.await(() -> row(mine, "欢乐颂（四手联弹）") != null);
    }

    @Test
    public void takingDownAndDeletingChangeTheListAndTheBackend() throws Exception {
        MusActivity mine = Robolectric.buildActivity(MusActivity.class).setup().get();
        Backend.await(() -> row(mine, "小星星") != null && row(mine, "茉莉花") != null);
        assertEquals(View.VISIBLE, row(mine, "小星星").findViewById(R.id.tv_down).getVisibility());

        row(mine, "小星星").findViewById(R.id.tv_down).performClick();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), mine.getString(R.string.yes));
        Backend.await(() -> "3".equals(server.store.find("scores", "id", "301").get("status").getAsString()));
        Backend.await(() -> "已下架".equals(((TextView) row(mine, "小星星").findViewById(R.id.item_course_home_stu_tv)).getText().toString()));

        row(mine, "茉莉花").findViewById(R.id.tv_del).performClick();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), mine.getString(R.string.yes));
        Backend.await(() -> row(mine, "茉莉花") == null);
        assertNull(server.store.find("scores", "id", "303"));
    }

    @Test
    public void scoreDetailsShowTheDownloadedPdfAndCollectShareAndPractise() throws Exception {
        MusActivity mine = Robolectric.buildActivity(MusActivity.class).setup().get();
        Backend.await(() -> row(mine, "小星星") != null);
        row(mine, "小星星").findViewById(R.id.sw_layout).performClick();
        MusicScoreDetailsTeacherActivity details = next(mine, MusicScoreDetailsTeacherActivity.class);
        assertEquals("作者: 莫扎特", text(details, R.id.qp_details_author_tv));
        File saved = new File(details.getExternalCacheDir(), "小星星");
        byte[] served;
        try (InputStream in = new URL(server.url() + "/ancient/music_library/file/501/x.pdf").openStream()) {
            served = readAll(in);
        }
        Backend.await(() -> saved.length() == served.length);
        assertArrayEquals(served, Files.readAllBytes(saved.toPath()));
        // the score's pages are shown, the view first holding two of them
        com.syrovio.garden.teacher.util.pdfviewer.PDFView pdf = details.findViewById(R.id.qp_details_pdf_view);
        Backend.await(() -> text(details, R.id.qp_details_more_btn).startsWith("共"));
        assertEquals("共2张曲谱,查看更多", text(details, R.id.qp_details_more_btn));
        assertEquals((int) pdf.pdfFile.pdfTwoLen, pdf.getLayoutParams().height);
        // saved to local: a copy out of the cache, which the screen clears when it closes
        tap(details, R.id.qp_details_down_btn);
        tap(dialogRoot().findViewById(R.id.base_dialog_negative));
        String note = ((TextView) dialogRoot().findViewById(R.id.base_dialog_message)).getText().toString();
        File local = new File(note.substring(note.indexOf("：") + 1));
        assertNotEquals(saved, local);
        assertArrayEquals(served, Files.readAllBytes(local.toPath()));
        tap(dialogRoot().findViewById(R.id.base_dialog_negative));

        tap(details, R.id.qp_details_collect_stu_tv);
        Backend.await(() -> "已收藏".equals(text(details, R.id.qp_details_collect_stu_tv)));
        assertEquals(1, server.store.list("collections").size());
        tap(details, R.id.qp_details_collect_stu_tv);
        Backend.await(() -> "收藏".equals(text(details, R.id.qp_details_collect_stu_tv)));
        assertEquals(0, server.store.list("collections").size());

        tap(details, R.id.share_wechat_line);
        Backend.await(() -> "分享成功!".equals(ShadowToast.getTextOfLatestToast()));
        tap(details, R.id.qp_details_online_look_btn);
        assertEquals(PianoPracticeModeActivity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dataTabScoreListShowsTheLibraryAndOpensAScore() throws Exception {
        FragmentActivity home = (FragmentActivity) Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        tap(home, R.id.btn_data);
        ((ViewPager) home.findViewById(R.id.base_vp)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // on sale: the teacher's 小星星 and the platform's 卡农; not the unsubmitted 欢乐颂
        Backend.await(() -> row(home, "卡农") != null && row(home, "小星星") != null);
        assertNull(row(home, "欢乐颂"));
        row(home, "卡农").performClick();
        MusicScoreDetailsTeacherActivity details = next(home, MusicScoreDetailsTeacherActivity.class);
        assertEquals("所属：平台曲库", text(details, R.id.qp_details_belong_tv));
    }

    // ---- helpers

    /** Name, level, style, author and instrument, as a user fills them in. */
    private static void fillForm(CreateMusActivity create) throws Exception {
        editText(create, R.id.jc_name_rel, "小夜曲");
        editText(create, R.id.jc_auther_rel, "舒伯特");
        pickOption(create, R.id.jc_type_rel, 0);
        pickOption(create, R.id.jc_format_rel, 0);
        Backend.await(() -> {
            tap(create, R.id.jc_music_rel);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && "钢琴".equals(instruments(ShadowDialog.getLatestDialog())[0]);
        });
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("钢琴", text(create, R.id.jc_music_tv));
    }

    /** The instruments the picker's second wheel shows. */
    private static String[] instruments(Dialog picker) {
        ViewGroup wheels = (ViewGroup) find(picker.getWindow().getDecorView(), NumberPicker.class).getParent();
        return ((NumberPicker) wheels.getChildAt(1)).getDisplayedValues();
    }

    /** Opens the single-field editor from a row, types and saves; the result goes back to the form. */
    private static void editText(Activity form, int rowId, String value) throws Exception {
        tap(form, rowId);
        Intent intent = shadowOf(form).getNextStartedActivityForResult().intent;
        NicknameActivity editor = Robolectric.buildActivity(NicknameActivity.class, intent).setup().get();
        ((EditText) editor.findViewById(R.id.nickname_et)).setText(value);
        tap(editor, R.id.nickname_save_btn);
        shadowOf(form).receiveResult(intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row that opens the bottom list (once the dictionaries have loaded) and picks an option. */
    private static void pickOption(Activity form, int rowId, int position) throws Exception {
        Backend.await(() -> {
            tap(form, rowId);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.dialog_bottom_recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        list.getChildAt(position).findViewById(R.id.option_one).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void returnResult(Activity to, Activity from) {
        Intent intent = shadowOf(to).getNextStartedActivityForResult().intent;
        shadowOf(to).receiveResult(intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Backend.await(() -> shadowOf(from).peekNextStartedActivityForResult() != null
                || shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).peekNextStartedActivityForResult() != null
                ? shadowOf(from).peekNextStartedActivityForResult().intent
                : shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static void tapText(View root, String label) {
        View v = find(root, label);
        assertTrue("no " + label, v != null);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row (a direct child of a RecyclerView) that shows the title, or null. */
    private static View row(Activity screen, String title) {
        return rowIn(screen.getWindow().getDecorView(), title);
    }

    private static View rowIn(View v, String title) {
        if (v instanceof RecyclerView) {
            // scrolls through the list as a user does, a row at a time
            RecyclerView list = (RecyclerView) v;
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            for (int p = 0; p < Math.max(count, 1); p++) {
                if (count > 0) {
                    list.scrollToPosition(p);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (find(list.getChildAt(i), title) != null) {
                        return list.getChildAt(i);
                    }
                }
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = rowIn(((ViewGroup) v).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view whose text is the label. */
    private static View find(View v, String label) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View v, Class<? extends View> type) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
