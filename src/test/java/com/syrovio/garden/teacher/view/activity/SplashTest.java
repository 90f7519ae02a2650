package com.syrovio.garden.teacher.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.VideoView;
import com.syrovio.garden.teacher.Backend;
import com.syrovio.garden.teacher.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void muteTogglesTheIntroSound() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        VideoView intro = splash.findViewById(R.id.videoView);
        // the host's part: the media framework prepares the intro and hands its player over
        Uri uri = Uri.parse(shadowOf(intro).getVideoURIString());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(RuntimeEnvironment.getApplication(), uri);
        player.prepare();
        shadowOf(intro).getOnPreparedListener().onPrepared(player);

        splash.findViewById(R.id.iv_mute).performClick();
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        splash.findViewById(R.id.iv_mute).performClick();
        assertEquals(1f, shadowOf(player).getLeftVolume(), 0f);
    }

    @Test
    public void withASavedTokenSkippingOpensTheHomeScreen() throws Exception {
        Backend.logIn();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.findViewById(R.id.tv_skip).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
