package com.syrovio.garden.teacher.view.activity;

import static com.syrovio.garden.teacher.Screens.bindDownloadService;
import static com.syrovio.garden.teacher.Screens.clickText;
import static com.syrovio.garden.teacher.Screens.darkPixels;
import static com.syrovio.garden.teacher.Screens.dialogRoot;
import static com.syrovio.garden.teacher.Screens.editField;
import static com.syrovio.garden.teacher.Screens.findText;
import static com.syrovio.garden.teacher.Screens.open;
import static com.syrovio.garden.teacher.Screens.row;
import static com.syrovio.garden.teacher.Screens.tap;
import static com.syrovio.garden.teacher.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syrovio.garden.teacher.Backend;
import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.util.pdfviewer.PDFView;
import com.example.upload.filepicker.activity.NormalFilePickActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Teaching materials: create, edit, manage, the library with collect and share, the catalogue screens. */
@RunWith(RobolectricTestRunner.class)
public class TeachingMaterialTest {
    private BackendServer server;

    @Before
    public void freshBackend() throws Exception {
        server = Backend.restart();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void letTheFramePass() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewMaterialIsUploadedAndShowsInTheManagerList() throws Exception {
        logInToHome();
        CreateTeachingMaterialActivity create = open(CreateTeachingMaterialActivity.class, null);
        pickCover(create);
        tap(create, R.id.jc_music_rel);
        clickText(dialogRoot(), "确定");
        editField(create, R.id.jc_name_rel, "肖邦夜曲选");
        tap(create, R.id.jc_type_rel);
        clickText(dialogRoot(), "教程");
        tap(create, R.id.jc_format_rel);
        clickText(dialogRoot(), "PDF");
        pickPdf(create, file("夜曲.pdf", 4096));

        tap(create, R.id.next_btn);
        Backend.await(() -> material("肖邦夜曲选") != null);
        JsonObject saved = material("肖邦夜曲选");
        assertEquals("钢琴", text(create, R.id.jc_music_tv));
        assertEquals(instrumentCode("钢琴"), saved.get("catalogType").getAsString());
        assertEquals("夜曲.pdf", saved.getAsJsonArray("fileList").get(0).getAsJsonObject().get("fileName").getAsString());
        clickText(dialogRoot(), "确定");
        assertTrue(create.isFinishing());

        TeachMaterialManagerActivity manager = open(TeachMaterialManagerActivity.class, null);
        Backend.await(() -> row(manager, "肖邦夜曲选") != null);
        assertEquals("待审核", ((TextView) row(manager, "肖邦夜曲选").findViewById(R.id.item_course_home_stu_tv)).getText().toString());
    }

    @Test
    public void aMaterialNeedsATitleAndItsFilesMustBeWithinTheSizeLimit() throws Exception {
        logInToHome();
        CreateTeachingMaterialActivity create = open(CreateTeachingMaterialActivity.class, null);
        pickCover(create);
        tap(create, R.id.jc_music_rel);
        clickText(dialogRoot(), "确定");
        tap(create, R.id.next_btn);
        assertEquals("请输入教材名称", ShadowToast.getTextOfLatestToast());

        pickPdf(create, file("全集.pdf", 11L * 1024 * 1024));
        assertEquals("文件过大，上传最大可传10.0MB,请重新上传!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((RecyclerView) create.findViewById(R.id.recycler)).getAdapter().getItemCount());

        // a photo that the storage cannot keep adds no file
        assertTrue(new File(Environment.getExternalStorageDirectory(), "gardenTeacher").createNewFile());
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Shoot";
        shadowOf(create.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        RecyclerView grid = create.findViewById(R.id.recycler);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickText(dialogRoot(), "拍照");
        shadowOf(create).receiveResult(forResult(create).intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void editingAMaterialFillsTheFormRemovesBothFilesAndSavesTheChanges() throws Exception {
        Backend.logIn();
        Intent intent = new Intent().putExtra("id", "2002").putExtra("stu", "edit");
        CreateTeachingMaterialActivity edit = open(CreateTeachingMaterialActivity.class, intent);
        Backend.await(() -> "小提琴持弓入门".equals(text(edit, R.id.jc_edit_name)));
        assertEquals("小提琴", text(edit, R.id.jc_music_tv));
        assertEquals("视频", text(edit, R.id.jc_format_tv));

        RecyclerView files = edit.findViewById(R.id.recycler);
        files.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_grid_image_del).performClick();
        Backend.await(() -> material("小提琴持弓入门").getAsJsonArray("fileList").size() == 1);
        Backend.await(() -> files.getAdapter().getItemCount() == 2);   // the second file and the add tile
        files.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_grid_image_del).performClick();
        Backend.await(() -> material("小提琴持弓入门").getAsJsonArray("fileList").size() == 0);

        editField(edit, R.id.jc_name_rel, "小提琴持弓与运弓");
        tap(edit, R.id.next_btn);
        Backend.await(() -> material("小提琴持弓与运弓") != null
                && "1".equals(material("小提琴持弓与运弓").get("status").getAsString()));
        assertEquals(0, material("小提琴持弓与运弓").getAsJsonArray("fileList").size());
    }

    @Test
    public void theManagerListFiltersDeletesTakesDownAndOpensTheCatalogue() throws Exception {
        Backend.logIn();
        TeachMaterialManagerActivity manager = open(TeachMaterialManagerActivity.class, null);
        Backend.await(() -> row(manager, "电子琴即兴伴奏") != null);
        tap(manager, R.id.student_manage_sex_line);
        clickText(shadowOf(manager.getApplication()).getLatestPopupWindow().getContentView(), "教程");
        Backend.await(() -> row(manager, "电子琴即兴伴奏") == null && row(manager, "小提琴持弓入门") != null);

        row(manager, "小提琴持弓入门").findViewById(R.id.tv_del).performClick();
        dialogRoot().findViewById(R.id.base_dialog_negative).performClick();
        Backend.await(() -> material("小提琴持弓入门") == null && row(manager, "小提琴持弓入门") == null);

        tap(manager, R.id.student_manage_sex_line);
        clickText(shadowOf(manager.getApplication()).getLatestPopupWindow().getContentView(), "所有类型");
        Backend.await(() -> row(manager, "巴赫初级钢琴曲集") != null);
        row(manager, "巴赫初级钢琴曲集").findViewById(R.id.tv_del).performClick();
        dialogRoot().findViewById(R.id.base_dialog_negative).performClick();
        Backend.await(() -> "3".equals(material("巴赫初级钢琴曲集").get("status").getAsString()));
        Backend.await(() -> "已下架".equals(((TextView) row(manager, "巴赫初级钢琴曲集")
                .findViewById(R.id.item_course_home_stu_tv)).getText().toString()));

        row(manager, "巴赫初级钢琴曲集").findViewById(R.id.sw_layout).performClick();
        TeachMaterialEditDetailsActivity details = next(manager, TeachMaterialEditDetailsActivity.class);
        Backend.await(() -> "巴赫初级钢琴曲集".equals(text(details, R.id.jc_details_title_tv)));
        tap(details, R.id.jc_details_catalogue_title_line);
        ListView catalogue = details.findViewById(R.id.jc_details_catalogue_listView);
        catalogue.performItemClick(null, 0, 0);
        Intent pdf = shadowOf(details).getNextStartedActivity();
        assertEquals(LookPdfActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("小步舞曲.pdf", pdf.getStringExtra("name"));
        catalogue.performItemClick(null, 1, 1);
        assertEquals(VideoPlayActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLibraryListsFiltersCollectsAndSharesAMaterial() throws Exception {
        Activity home = logInToHome();
        tap(home, R.id.btn_data);
        Backend.await(() -> row(home, "巴赫初级钢琴曲集") != null);
        assertNull(row(home, "车尔尼599练习曲"));
        Backend.await(() -> "专属教材".equals(text(home, R.id.jc_belong_tv)));
        Backend.awaitQuiet(); // the tab re-reads the teacher's organisation on each resume, which resets the filter
        tap(home, R.id.jc_belonging_line);
        clickText(shadowOf(home.getApplication()).getLatestPopupWindow().getContentView(), "平台教材");
        Backend.await(() -> row(home, "车尔尼599练习曲") != null && row(home, "巴赫初级钢琴曲集") == null);

        row(home, "车尔尼599练习曲").performClick();
        TeachMaterialDetailsActivity details = next(home, TeachMaterialDetailsActivity.class);
        Backend.await(() -> "86人感兴趣".equals(text(details, R.id.jc_details_study_tv)));
        tap(details, R.id.jc_details_collect_stu_tv);
        Backend.await(() -> "已收藏".equals(text(details, R.id.jc_details_collect_stu_tv)));
        Backend.await(() -> material("车尔尼599练习曲").get("interestedPeople").getAsInt() == 87);
        assertFalse(server.store.list("collections").isEmpty());
        tap(details, R.id.jc_details_collect_stu_tv);
        Backend.await(() -> "收藏".equals(text(details, R.id.jc_details_collect_stu_tv)));
        assertTrue(server.store.list("collections").isEmpty());

        tap(details, R.id.share_wechat_line);
        assertEquals("分享成功!", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        tap(details, R.id.share_wb_line);
        assertEquals("分享成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aMaterialsPdfOpenedFromTheLibraryDownloadsAndDraws() throws Exception {
        Activity home = logInToHome();
        tap(home, R.id.btn_data);
        Backend.await(() -> row(home, "巴赫初级钢琴曲集") != null);
        row(home, "巴赫初级钢琴曲集").performClick();
        TeachMaterialDetailsActivity details = next(home, TeachMaterialDetailsActivity.class);
        Backend.await(() -> "巴赫初级钢琴曲集".equals(text(details, R.id.jc_details_title_tv)));
        tap(details, R.id.jc_details_catalogue_title_line);
        ((ListView) details.findViewById(R.id.jc_details_catalogue_listView)).performItemClick(null, 0, 0);
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals("小步舞曲.pdf", intent.getStringExtra("name"));

        bindDownloadService();
        LookPdfActivity pdf = Robolectric.buildActivity(LookPdfActivity.class, intent).setup().get();
        PDFView view = pdf.findViewById(R.id.pdf_view);
        Backend.await(() -> view.pdfFile != null);
        // the stand-in's two-page hand-out, scaled to the view's width
        assertEquals(2 * 842f * view.getWidth() / 595, view.pdfFile.documentLength, 1);
        assertTrue("the first page's text is drawn", darkPixels(view) > 0);
    }

    @Test
    public void theCatalogueScreensOpenAndCheckTheirForm() throws Exception {
        Backend.logIn();
        TeachingCatalogueListActivity list = open(TeachingCatalogueListActivity.class, null);
        tap(list, R.id.jc_catalogue_add_btn);
        AddTeachCatalogueActivity add = next(list, AddTeachCatalogueActivity.class);
        tap(add, R.id.add_jc_save_bt);
        Backend.await(() -> ShadowToast.getLatestToast() != null
                && findText(ShadowToast.getLatestToast().getView(), "教材目录名称不能为空!") != null);
        CreateVideoCourseActivity video = open(CreateVideoCourseActivity.class, null);
        assertFalse(video.isFinishing());
    }

    // --- driving the screens -------------------------------------------------------------------

    /** Logs in and opens the home screen, which fetches the upload size limits. */
    private static Activity logInToHome() throws Exception {
        Intent home = Backend.logIn();
        Activity screen = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Backend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(expected, intent);
    }

    /** Chooses a picture from the album for the detail image (the cover takes it too). */
    private static void pickCover(Activity form) throws Exception {
        tap(form, R.id.jc_big_image_rel);
        shadowOf(form.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn__localalbum).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Request gallery = forResult(form);
        shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("封面.jpg", 2048))));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds a file through the grid's add tile, the source dialog and the file picker. */
    private static void pickPdf(Activity form, File pdf) throws Exception {
        RecyclerView grid = form.findViewById(R.id.recycler);
        grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickText(dialogRoot(), "选择文件");
        Request pick = forResult(form);
        NormalFilePickActivity picker = Robolectric.buildActivity(NormalFilePickActivity.class, pick.intent).setup().get();
        ListView files = (ListView) find(picker.getWindow().getDecorView(), ListView.class);
        assertEquals(1, files.getCount());
        files.performItemClick(null, 0, 0);
        clickText(picker.getWindow().getDecorView(), "确定(1/1)");
        shadowOf(form).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the form started for a result. */
    private static class Request {
        Intent intent;
    }

    private static Request forResult(Activity screen) {
        Request request = new Request();
        request.intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        return request;
    }

    /** A file of that size on the device's storage. */
    private static File file(String name, long size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{'%', 'P', 'D', 'F'});
        }
        try (RandomAccessFile grow = new RandomAccessFile(file, "rw")) {
            grow.setLength(size);
        }
        return file;
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The code of the first instrument of that name in the stand-in's catalogue. */
    private String instrumentCode(String name) {
        for (JsonElement catalog : server.store.list("instrumentCatalogs")) {
            for (JsonElement e : catalog.getAsJsonObject().getAsJsonArray("instrumentList")) {
                if (name.equals(e.getAsJsonObject().get("instrumentName").getAsString())) {
                    return e.getAsJsonObject().get("instrumentCode").getAsString();
                }
            }
        }
        return null;
    }

    private JsonObject material(String name) {
        return server.store.find("materials", "name", name);
    }
}
