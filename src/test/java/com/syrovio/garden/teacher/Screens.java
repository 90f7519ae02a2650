package com.syrovio.garden.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.king.app.updater.service.DownloadService;
import com.syrovio.garden.teacher.view.activity.NicknameActivity;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Test helper: what a user does on a screen, shared by the job tests. */
public final class Screens {
    private Screens() {}

    /** Taps the view and lets what it posts run. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the list item, a second after the last tap (past FastClickUtil's 500 ms guard). */
    public static void tapItem(AdapterView<?> list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.performItemClick(list.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown (or not yet attached) text view under view with exactly the text, or null. */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
                && (view.isShown() || !view.isAttachedToWindow())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view that shows the text, or the nearest one above it that takes taps. */
    public static void clickText(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no \"" + text + "\" on screen", view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown list row that shows the title, or null. */
    public static View row(Activity screen, String title) {
        View text = findText(screen.getWindow().getDecorView(), title);
        while (text != null && !(text.getParent() instanceof RecyclerView)) {
            text = text.getParent() instanceof View ? (View) text.getParent() : null;
        }
        return text;
    }

    /** Whether a visible text view under root contains the text. */
    public static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the screen, laid out on a 1080x1920 display, shows the text. */
    public static boolean shows(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return shows(root, text);
    }

    /**
     * Taps the entry of the second shell's bottom menu that the laid-out screen shows, a second
     * after the last tap (past FastClickUtil's guard).
     */
    public static void tapMenu(Activity shell, String label) {
        assertTrue(shows(shell, label));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        clickText((View) shell.findViewById(R.id.menu_home_rl).getParent(), label);
    }

    /** The window of the latest dialog, after letting it settle. */
    public static View dialogRoot() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getWindow().getDecorView();
    }

    /** Opens the screen and lets its first requests (dictionaries, instruments) answer. */
    public static <T extends Activity> T open(Class<T> type, Intent extras) throws Exception {
        Intent intent = extras == null ? new Intent() : extras;
        intent.setClassName("com.syrovio.garden.teacher", type.getName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return screen;
    }

    /** Opens the screen that the given one started last, with its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Backend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The intent of the screen the given one started last, once it has started one. */
    public static Intent started(Activity from) throws Exception {
        Backend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens the one-field editor from the form row, types the value and saves it back. */
    public static void editField(Activity form, int rowId, String value) throws Exception {
        tap(form, rowId);
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        NicknameActivity editor = open(NicknameActivity.class, request);
        ((EditText) editor.findViewById(R.id.nickname_et)).setText(value);
        tap(editor, R.id.nickname_save_btn);
        shadowOf(form).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The system's part in AppUpdater's download (the file viewers use it): binding its DownloadService. */
    public static void bindDownloadService() {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class),
                Robolectric.setupService(DownloadService.class).onBind(null));
    }

    /** How many pixels of the view, drawn at its size, are dark (text and lines on a light page). */
    public static int darkPixels(View view) {
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        int dark = 0;
        for (int y = 0; y < shown.getHeight(); y++) {
            for (int x = 0; x < shown.getWidth(); x++) {
                dark += Color.red(shown.getPixel(x, y)) < 128 ? 1 : 0;
            }
        }
        return dark;
    }
}
