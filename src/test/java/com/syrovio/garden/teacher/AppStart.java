package com.syrovio.garden.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;
import com.syrovio.garden.teacher.view.activity.LoginActicity;
import com.syrovio.garden.teacher.view.activity.Splash;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start, as the host runs it: the backend stand-in is up and the app points at it,
 * the launcher {@link Splash} plays its intro until it ends, and the screen it leads to is printed
 * and drawn to target/start.png. README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void splashPlaysTheIntroThenOpensTheLogInScreen() throws Exception {
        System.out.println("START backend stand-in at " + Backend.get().url());
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        VideoView intro = splash.findViewById(R.id.videoView);
        assertEquals("android.resource://com.syrovio.garden.teacher/2131755009", shadowOf(intro).getVideoURIString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("跳过 2s", ((Button) splash.findViewById(R.id.tv_skip)).getText().toString());

        // the host's part: the media framework reports the end of the 3 s intro
        shadowOf(intro).getOnCompletionListener().onCompletion(null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActicity.class.getName(), next.getComponent().getClassName());

        Activity shown = Robolectric.buildActivity(LoginActicity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StringBuilder texts = new StringBuilder();
        collectTexts(shown.getWindow().getDecorView(), texts);
        System.out.println("START screen: " + shown.getClass().getName() + "\nSTART texts:" + texts);

        View root = shown.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("START screenshot: " + png.getAbsolutePath());
    }

    private static void collectTexts(View view, StringBuilder into) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
