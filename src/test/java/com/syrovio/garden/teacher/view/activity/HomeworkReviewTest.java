package com.syrovio.garden.teacher.view.activity;

import static com.syrovio.garden.teacher.Screens.next;
import static com.syrovio.garden.teacher.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.google.gson.JsonElement;
import com.syrovio.garden.teacher.Backend;
import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.TaskReviewEntity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Homework review: the list of submissions, one submission with its reviews, and a new review with media. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkReviewTest {
    private BackendServer server;

    /** The device's media store: the pictures, videos and audio files in the phone's storage. */
    public static class DeviceMedia extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            String kind = uri.getPathSegments().get(1);
            MatrixCursor cursor = new MatrixCursor(projection);
            File[] files = Environment.getExternalStorageDirectory().listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                String name = files[i].getName();
                String type = name.endsWith(".jpg") ? "images" : name.endsWith(".mp4") ? "video" : "audio";
                if (!kind.equals(type)) {
                    continue;
                }
                List<Object> row = new ArrayList<>();
                for (String column : projection) {
                    row.add(column.equals("_data") ? files[i].getPath() : column.equals("_display_name") ? name
                            : column.equals("bucket_display_name") ? "Download" : column.equals("_size") ? files[i].length()
                            : column.equals("duration") ? 65000L : (Object) (long) i);
                }
                cursor.addRow(row.toArray());
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = Backend.restart();
        Robolectric.setupContentProvider(DeviceMedia.class, "media");
        Backend.logIn();
    }

    @After
    public void letTheFramePass() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view showing the text, inside the tree. */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<String> students(HomeworkReviewActivity list) {
        List<String> names = new ArrayList<>();
        for (TaskReviewEntity e : list.mList) {
            names.add(e.getStudentName());
        }
        return names;
    }

    private static HomeworkReviewActivity openList() throws Exception {
        HomeworkReviewActivity list = Robolectric.buildActivity(HomeworkReviewActivity.class).setup().get();
        Backend.await(() -> list.mList.size() == 3);
        return list;
    }

    private TaskReViewDetailsActivity openSubmission(HomeworkReviewActivity list, String student) throws Exception {
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 10000);
        int position = students(list).indexOf(student);
        tap(rows.findViewHolderForAdapterPosition(position).itemView);
        TaskReViewDetailsActivity detail = next(list, TaskReViewDetailsActivity.class);
        Backend.await(() -> ((TextView) detail.findViewById(R.id.student_info_name_tv)).getText().length() > 0);
        return detail;
    }

    @Test
    public void theSubmissionsAreListedAndFilteredByStatusAndInstrument() throws Exception {
        HomeworkReviewActivity list = openList();
        assertEquals("[陈子昂, 张小雨, 刘思思]", students(list).toString());

        tap(list.findViewById(R.id.homework_review_stu_line));
        tap(withText(shadowOf(list.getApplication()).getLatestPopupWindow().getContentView(), "未点评"));
        Backend.await(() -> list.mList.size() == 2);
        assertEquals("未点评", ((TextView) list.findViewById(R.id.homework_review_stu_tv)).getText().toString());

        tap(list.findViewById(R.id.homework_review_music_line));
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(picker.getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(1);
        tap(withText(picker.getWindow().getDecorView(), "确定"));
        Backend.await(() -> list.mList.size() == 1);
        assertEquals("[张小雨]", students(list).toString());
        assertEquals("钢琴", ((TextView) list.findViewById(R.id.homework_review_music_tv)).getText().toString());
    }

    private static void collectWheels(View root, List<NumberPicker> out) {
        if (root instanceof NumberPicker) {
            out.add((NumberPicker) root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            collectWheels(((ViewGroup) root).getChildAt(i), out);
        }
    }

    @Test
    public void aSubmissionShowsItsReviewsAndTheTeachersOwnReviewCanBeDeleted() throws Exception {
        TaskReViewDetailsActivity detail = openSubmission(openList(), "刘思思");
        assertEquals("请老师指点节奏", ((TextView) detail.findViewById(R.id.home_task_review_content_tv)).getText().toString());
        ListView mine = detail.findViewById(R.id.task_review_teacher_listView);
        ListView others = detail.findViewById(R.id.task_review_teacher_listView1);
        View myReview = mine.getAdapter().getView(0, null, mine);
        assertEquals("老师点评： 节奏稳定，注意左手力度",
                ((TextView) myReview.findViewById(R.id.item_home_task_review_teacher_content_tv)).getText().toString());
        View theirs = others.getAdapter().getView(0, null, others);
        assertEquals(View.INVISIBLE, theirs.findViewById(R.id.item_task_review_del_tv).getVisibility());

        tap(myReview.findViewById(R.id.item_task_review_del_tv));
        Backend.await(() -> mine.getAdapter().getCount() == 0);
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, others.getAdapter().getCount());
        assertNull(server.store.find("homeworkReviews", "id", "801"));
    }

    /** Taps the grid's add tile, chooses the source in the sheet, ticks the file in the picker and confirms. */
    private void attach(AddReviewActivity review, String source, String file) throws Exception {
        RecyclerView grid = review.findViewById(R.id.recycler);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 2000);
        tap((View) withText(grid, "添加").getParent());
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), source));
        Intent toPicker = shadowOf(review).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(Class.forName(toPicker.getComponent().getClassName())
                .asSubclass(Activity.class), toPicker).setup().get();
        ListView rows = findList(picker.getWindow().getDecorView());
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (withText(rows.getChildAt(i), file) != null) {
                rows.performItemClick(rows.getChildAt(i), rows.getFirstVisiblePosition() + i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        tap(withText(picker.getWindow().getDecorView(), "确定(1/1)"));
        shadowOf(review).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView findList(View root) {
        if (root instanceof ListView) {
            return (ListView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private int uploadedFiles() {
        int n = 0;
        for (JsonElement e : server.store.list("homeworkReviewFiles")) {
            n += e.getAsJsonObject().has("path") ? 1 : 0;
        }
        return n;
    }

    private static File onTheDevice(String name, int size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    /** Taps the first file of the strip and waits until the viewer draws the colour at the point (fractions of the picture). */
    private static void viewerDraws(Activity from, RecyclerView strip, double x, double y, int colour) throws Exception {
        RecyclerView.ViewHolder file = strip.getAdapter().createViewHolder(strip, strip.getAdapter().getItemViewType(0));
        strip.getAdapter().bindViewHolder(file, 0);
        tap(file.itemView.findViewById(R.id.item_commit_task_icon));
        ImageView picture = next(from, LookVideoOrImageActivity.class).findViewById(R.id.task_icon);
        Backend.await(() -> {
            if (!(picture.getDrawable() instanceof BitmapDrawable)) {
                return false;
            }
            Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
            return shown.getPixel((int) (x * shown.getWidth()), (int) (y * shown.getHeight())) == colour;
        });
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aReviewWithTextPictureAudioAndVideoShowsInTheSubmission() throws Exception {
        int blue = 0xFF1E88E5;
        Bitmap score = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        score.eraseColor(blue);
        try (OutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "score.jpg"))) {
            score.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        onTheDevice("scale.mp3", 4096);
        onTheDevice("lesson.mp4", 8192);
        TaskReViewDetailsActivity detail = openSubmission(openList(), "张小雨");
        tap(detail.findViewById(R.id.task_review_start_btn));
        AddReviewActivity review = next(detail, AddReviewActivity.class);

        attach(review, "从相册选择", "score.jpg");
        Backend.await(() -> uploadedFiles() == 1);
        attach(review, "选择音频", "scale.mp3");
        Backend.await(() -> uploadedFiles() == 2);
        attach(review, "从相册选择", "lesson.mp4");
        Backend.await(() -> uploadedFiles() == 3);
        assertEquals("上传成功!", ShadowToast.getTextOfLatestToast());

        ((EditText) review.findViewById(R.id.add_review_comment_et)).setText("指法正确，节奏再稳一些");
        tap(review.findViewById(R.id.add_review_comment_bt));
        Backend.await(review::isFinishing);

        TaskReViewDetailsActivity again = openSubmission(openList(), "张小雨");
        ListView mine = again.findViewById(R.id.task_review_teacher_listView);
        View row = mine.getAdapter().getView(0, null, mine);
        assertEquals("老师点评： 指法正确，节奏再稳一些",
                ((TextView) row.findViewById(R.id.item_home_task_review_teacher_content_tv)).getText().toString());
        RecyclerView files = row.findViewById(R.id.item_home_task_review_teacher_recyclerView);
        assertEquals(3, files.getAdapter().getItemCount());
        assertEquals(View.GONE, again.findViewById(R.id.review_bottom_line).getVisibility());
        viewerDraws(again, files, 0.5, 0.5, blue);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aStudentsAnswerOpensInTheViewer() throws Exception {
        TaskReViewDetailsActivity detail = openSubmission(openList(), "陈子昂");
        // the stand-in's fingering chart: a red dot at (28, 88) of 200 x 120
        viewerDraws(detail, detail.findViewById(R.id.task_review_student_task_recyclerView), 0.14, 0.73, 0xFFE53935);
    }

    /** The intent the submission's start button builds: its course task and student. */
    private static Intent toReview() {
        return new Intent(RuntimeEnvironment.getApplication(), AddReviewActivity.class)
                .putExtra("taskId", "301").putExtra("studentId", "201");
    }

    @Test
    public void anEmptyReviewIsNotSent() throws Exception {
        AddReviewActivity review = Robolectric.buildActivity(AddReviewActivity.class, toReview()).setup().get();
        tap(review.findViewById(R.id.add_review_comment_bt));
        // the screen's own toast (ToastUtils) draws its text in a view of its own
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("点评内容不能为空!", toast.getText().toString());
        assertFalse(review.isFinishing());
        assertEquals(2, server.store.list("homeworkReviews").size());
    }

    @Test
    public void anEmptyPictureIsRefusedByTheServer() throws Exception {
        onTheDevice("blank.jpg", 0);
        AddReviewActivity review = Robolectric.buildActivity(AddReviewActivity.class, toReview()).setup().get();
        attach(review, "从相册选择", "blank.jpg");
        Backend.await(() -> "上传的文件是空的".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, uploadedFiles());
    }
}
