package com.syrovio.garden.teacher;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;
import com.syrovio.garden.teacher.model.net.RetrofitUtil;
import java.util.function.BooleanSupplier;

/** Test helper: one backend stand-in per test JVM, and waiting for network callbacks. */
public final class Backend {
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "abc12345";

    private static BackendServer server;

    private Backend() {}

    /** The running stand-in; the app's client is pointed at it. */
    public static synchronized BackendServer get() throws Exception {
        if (server == null) {
            server = new BackendServer().start();
            System.setProperty(RetrofitUtil.SERVER_PROPERTY, server.url());
        }
        return server;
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
