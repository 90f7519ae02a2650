package com.syrovio.garden.teacher.view.activity;

import static com.syrovio.garden.teacher.Screens.clickText;
import static com.syrovio.garden.teacher.Screens.dialogRoot;
import static com.syrovio.garden.teacher.Screens.editField;
import static com.syrovio.garden.teacher.Screens.open;
import static com.syrovio.garden.teacher.Screens.tap;
import static com.syrovio.garden.teacher.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import androidx.recyclerview.widget.RecyclerView;
import com.example.upload.bean.MediaFile;
import backend.BackendServer;
import com.google.gson.JsonObject;
import com.syrovio.garden.teacher.Backend;
import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.util.FastClickUtil;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The teacher profile: the Mine tab, the profile form with its editors and avatar, the labels. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFlowsTest {
    private BackendServer server;

    @Before
    public void freshBackend() throws Exception {
        server = Backend.restart();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the Mine rows ignore a tap within half a second of the last one, and the clock restarts each test
        Field last = FastClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -500);
    }

    @After
    public void letTheFramePass() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anEditedNicknameIsSavedAndTheMineTabShowsIt() throws Exception {
        Activity home = mineTab();
        tap(home, R.id.mine_personal_info_rel);
        PersonalInformationActivity form = next(home, PersonalInformationActivity.class);
        assertEquals("李老师", text(form, R.id.personal_info_nickname_tv));

        editField(form, R.id.personal_info_nickname_rel, "芳芳老师");
        Backend.await(() -> "芳芳老师".equals(teacher().get("nickname").getAsString()));

        Activity again = mineTab();
        assertEquals("芳芳老师", text(again, R.id.mine_username_tv));
    }

    @Test
    public void anEmptyNicknameKeepsTheOldOne() throws Exception {
        Backend.logIn();
        PersonalInformationActivity form = open(PersonalInformationActivity.class, null);
        editField(form, R.id.personal_info_nickname_rel, "");
        Backend.await(() -> "李老师".equals(text(form, R.id.personal_info_nickname_tv)));
        assertEquals("李老师", teacher().get("nickname").getAsString());
    }

    @Test
    public void anAvatarPickedFromStorageUploadsAndShows() throws Exception {
        Backend.logIn();
        PersonalInformationActivity form = open(PersonalInformationActivity.class, null);
        tap(form, R.id.personal_info_head_rel);
        shadowOf(form.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn__localalbum).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("头像.jpg"))));
        Backend.await(() -> !teacher().get("avatarUrl").getAsString().isEmpty());
        assertTrue(teacher().get("avatarUrl").getAsString().endsWith("/upload.jpg"));
    }

    @Test
    public void theChosenLabelsAreSaved() throws Exception {
        Backend.logIn();
        Intent intent = new Intent().putExtra("labelList", new ArrayList<Integer>());
        TeacherLabelActivity labels = open(TeacherLabelActivity.class, intent);
        GridView grid = labels.findViewById(R.id.teacher_label_choose_gridView);
        assertEquals(4, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 3, 3);
        tap(labels, R.id.teacher_label_save_btn);
        Backend.await(labels::isFinishing);
        assertEquals("[12,14]", teacher().get("labelList").toString());
        assertEquals(1009, shadowOf(labels).getResultCode());
    }

    @Test
    public void aCoverVideoUploadsAndTheProfileKeepsIt() throws Exception {
        Backend.logIn();
        PersonalInformationActivity form = open(PersonalInformationActivity.class, null);
        tap(form, R.id.personal_info_main_show_rel);
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        TeacherMainShowActivity cover = open(TeacherMainShowActivity.class, request);
        pickFromAlbum(cover, picture("封面.mp4"));
        Dialog loading = ShadowDialog.getLatestDialog();
        Backend.await(() -> !loading.isShowing());
        tap(cover, R.id.teacher_main_show_upload_btn);
        JsonObject file = server.store.list("profileFiles").get(0).getAsJsonObject();
        assertEquals("video/mp4", file.get("fileType").getAsString());
        assertEquals(file.get("id").getAsInt(), shadowOf(cover).getResultIntent().getIntExtra("grzsFileId", -1));

        shadowOf(form).receiveResult(request, shadowOf(cover).getResultCode(), shadowOf(cover).getResultIntent());
        Backend.await(() -> teacher().get("grzsFileId").getAsInt() == file.get("id").getAsInt());
        assertEquals(file.get("path").getAsString(), teacher().get("grzsFileUrl").getAsString());
    }

    @Test
    public void aQualificationFileUploadsAndIsSaved() throws Exception {
        Backend.logIn();
        Intent intent = new Intent().putExtra("fileBeanList", new ArrayList<>());
        TeacherZzryActivity honours = open(TeacherZzryActivity.class, intent);
        pickFromAlbum(honours, picture("证书.jpg"));
        Backend.await(() -> server.store.list("profileZzry").size() == 1
                && server.store.list("profileZzry").get(0).getAsJsonObject().has("path"));
        tap(honours, R.id.teacher_main_show_upload_btn);
        Backend.await(honours::isFinishing);
        assertEquals(1010, shadowOf(honours).getResultCode());
        assertEquals(1, teacher().getAsJsonArray("fileList").size());
        assertTrue(teacher().getAsJsonArray("fileList").get(0).getAsJsonObject().get("path").getAsString().endsWith("zzry.jpg"));
    }

    @Test
    public void theOldProfileEditorRefusesAnEmptyNicknameThenSavesANewOne() throws Exception {
        Backend.logIn();
        MinePersonalActicity editor = open(MinePersonalActicity.class, null);
        ((EditText) editor.findViewById(R.id.nickname_et)).setText("");
        tap(editor, R.id.save_btn);
        assertFalse(editor.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((EditText) editor.findViewById(R.id.nickname_et)).setText("芳老师");
        ((EditText) editor.findViewById(R.id.sign_et)).setText("专注钢琴启蒙");
        tap(editor, R.id.save_btn);
        Backend.await(editor::isFinishing);
        assertEquals(10011, shadowOf(editor).getResultCode());
        assertEquals("芳老师", teacher().get("nickname").getAsString());
        assertEquals("专注钢琴启蒙", teacher().get("desc").getAsString());
    }

    @Test
    public void theChosenInstrumentIsSaved() throws Exception {
        Backend.logIn();
        MusicalInstrumentsActivity instruments = open(MusicalInstrumentsActivity.class, null);
        clickText(instruments.getWindow().getDecorView(), "小提琴");
        tap(instruments, R.id.instrument_save_btn);
        Backend.await(instruments::isFinishing);
        assertEquals("小提琴", teacher().get("teachingSubjectName").getAsString());
        assertEquals(3, teacher().get("teachingSubject").getAsInt());
    }

    private JsonObject teacher() {
        return server.store.teacher("101");
    }

    /** Logs in, opens the home screen and switches to the Mine tab. */
    private static Activity mineTab() throws Exception {
        Intent intent = Backend.logIn();
        Activity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        tap(home, R.id.btn_mine);
        Backend.await(() -> home.findViewById(R.id.mine_service_tv) != null
                && !text(home, R.id.mine_service_tv).isEmpty());
        return home;
    }

    private static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Backend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(expected, intent);
    }

    /** Adds a file through the grid's add tile, the source dialog and the album picker. */
    private static void pickFromAlbum(Activity screen, File file) throws Exception {
        RecyclerView grid = screen.findViewById(R.id.teacher_main_show_recycler);
        grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickText(dialogRoot(), "从相册选择");
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        MediaFile chosen = new MediaFile();
        chosen.setPath(file.getPath());
        ArrayList<MediaFile> items = new ArrayList<>();
        items.add(chosen);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selectItems", items));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File picture(String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0, 1, 2, 3});
        }
        return file;
    }
}
