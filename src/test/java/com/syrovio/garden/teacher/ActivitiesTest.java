package com.syrovio.garden.teacher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every activity the manifest registers is created, started and resumed, with the extras its callers pass. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {

    /** The extras the callers in the app put into each screen's intent (screens not listed get none). */
    private static void putCallerExtras(String name, Intent intent) {
        switch (name.substring(name.lastIndexOf('.') + 1)) {
            default:
                break;
        }
    }

    @Test
    public void everyActivityInTheManifestStarts() throws Exception {
        Backend.logIn();
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES)
                .activities;
        List<String> failures = new ArrayList<>();
        for (ActivityInfo info : activities) {
            Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), info.name);
            putCallerExtras(info.name, intent);
            System.out.println("ActivitiesTest: " + info.name);
            try {
                Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup();
                shadowOf(Looper.getMainLooper()).idle();
            } catch (Throwable t) {
                failures.add(info.name + ": " + t);
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}
