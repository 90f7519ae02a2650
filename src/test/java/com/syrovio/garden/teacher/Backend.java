package com.syrovio.garden.teacher;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import backend.BackendServer;
import com.google.gson.JsonObject;
import com.syrovio.garden.teacher.model.net.RetrofitUtil;
import com.syrovio.garden.teacher.util.FastClickUtil;
import com.syrovio.garden.teacher.view.activity.LoginActicity;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: one backend stand-in per test JVM, and waiting for network callbacks. */
public final class Backend {
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "abc12345";

    private static BackendServer server;

    private Backend() {}

    /** A fresh stand-in with the seeded data, for tests that change the account. */
    public static synchronized BackendServer restart() throws Exception {
        if (server != null) {
            server.stop();
            server = null;
        }
        return get();
    }

    /** The running stand-in; the app's client is pointed at it. */
    public static synchronized BackendServer get() throws Exception {
        if (server == null) {
            server = new BackendServer().start();
            System.setProperty(RetrofitUtil.SERVER_PROPERTY, server.url());
        }
        return server;
    }

    /** Puts the app's own version on the stand-in's store-review list, as the store's review of this build does. */
    public static void reviewThisBuild() throws Exception {
        JsonObject build = new JsonObject();
        build.addProperty("platform", "android");
        build.addProperty("version", RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName);
        get().store.list("examineVersions").add(build);
    }

    /**
     * Logs in as a user does: accepts the user agreement, ticks the box, types the seeded phone and
     * password and taps log-in; returns the intent of the screen the log-in then opens.
     */
    public static Intent logIn() throws Exception {
        get();
        // the double-tap guard keeps its last tap in a static, taken from an earlier test's clock
        Field lastTap = FastClickUtil.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, Long.MIN_VALUE / 2);
        LoginActicity login = Robolectric.buildActivity(LoginActicity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PopupWindow licence = shadowOf(login.getApplication()).getLatestPopupWindow();
        licence.getContentView().findViewById(R.id.accept_tv).performClick();
        ((CheckBox) login.findViewById(R.id.login_accept_checkbox)).setChecked(true);
        ((EditText) login.findViewById(R.id.login_phone_edit)).setText(PHONE);
        ((EditText) login.findViewById(R.id.login_pwd_edit)).setText(PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        await(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Runs the main looper until the stand-in has answered nothing new for a while (the screen's requests are done). */
    public static void awaitQuiet() throws Exception {
        int seen = -1;
        while (seen != server.served.get()) {
            seen = server.served.get();
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        }
    }

    /** Runs the main looper until the condition holds (network work runs on io threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting", condition.getAsBoolean());
    }
}
