package com.syrovio.garden.teacher.view.activity;

import android.widget.SeekBar;
import org.robolectric.shadows.ShadowLooper;
import java.util.concurrent.TimeUnit;
import static com.syrovio.garden.teacher.Screens.next;
import static com.syrovio.garden.teacher.Screens.tap;
import static com.syrovio.garden.teacher.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.google.gson.JsonObject;
import com.syrovio.garden.teacher.Backend;
import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.app.MyApplication;
import com.syrovio.garden.teacher.metronome.core.Metronome;
import com.syrovio.garden.teacher.metronome.services.AudioService;
import com.syrovio.garden.teacher.model.entity.PractiseMusicTeacherEntity;
import com.syrovio.garden.teacher.view.widget.progress.BubbleSeekBar;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.android.controller.ActivityController;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Piano practice mode, opened from a score's details: scrolling, the three tracks, the metronome and its tempo. */
@RunWith(RobolectricTestRunner.class)
public class PianoPracticeModeTest {

    @After
    public void stopAndLetTheFramePass() {
        Metronome metronome = MyApplication.component(RuntimeEnvironment.getApplication()).getMetronome();
        if (metronome.isPlaying()) {
            metronome.stopPlay();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scoreScrollsTracksPlayAndSwitchAndTheMetronomeFollowsTheTempo() throws Exception {
        PianoPracticeModeActivity practice = practise(false).get();
        Metronome metronome = MyApplication.component(practice).getMetronome();

        // scrolling
        tap(practice, R.id.gp_line);
        assertEquals("滚屏(关)", text(practice, R.id.gp_tv));
        assertTrue(((com.syrovio.garden.teacher.util.pdfviewer.PDFView) practice.findViewById(R.id.pdf_view))
                .animationManager.isAutoScroll);
        tap(practice, R.id.gp_line);
        assertEquals("滚屏(开)", text(practice, R.id.gp_tv));

        // the original, then the accompaniment takes over
        tap(practice, R.id.open_y_music_line);
        assertEquals("暂停原音", text(practice, R.id.y_music_tv));
        tap(practice, R.id.bg_music_rel);
        assertEquals("暂停伴奏", text(practice, R.id.bg_music_tv));
        assertEquals("播放原音", text(practice, R.id.y_music_tv));

        // the metronome starts and stops with its button
        assertEquals("节拍(开)", text(practice, R.id.jpq_tv));
        tap(practice, R.id.open_jp_line);
        assertTrue(metronome.isPlaying());
        assertEquals("节拍(关)", text(practice, R.id.jpq_tv));
        assertEquals(AudioService.class.getName(),
                shadowOf(practice.getApplication()).getNextStartedService().getComponent().getClassName());
        tap(practice, R.id.open_jp_line);
        assertFalse(metronome.isPlaying());
        assertEquals("节拍(开)", text(practice, R.id.jpq_tv));
        // started again, it starts the service once
        tap(practice, R.id.open_jp_line);
        assertEquals(AudioService.class.getName(),
                shadowOf(practice.getApplication()).getNextStartedService().getComponent().getClassName());
        assertNull(shadowOf(practice.getApplication()).getNextStartedService());
        tap(practice, R.id.open_jp_line);

        // more: the sung track takes over from the accompaniment; the tempo slider sets the metronome
        tap(practice, R.id.more_line);
        View more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("拍速(60)", ((TextView) more.findViewById(R.id.pop_speed_tv)).getText().toString());
        ((BubbleSeekBar) more.findViewById(R.id.jp_seekBar)).setProgress(120);
        assertEquals("拍速(120)", ((TextView) more.findViewById(R.id.pop_speed_tv)).getText().toString());
        assertEquals(120, metronome.getmBpm());
        assertEquals(500f, Metronome.delay, 0.01f);
        more.findViewById(R.id.pop_singing_line).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("播放伴奏", text(practice, R.id.bg_music_tv));

        // the scroll slider sets the speed (progress 100: 0.5 dp a 16 ms frame); the score's end stops the scroll
        com.syrovio.garden.teacher.util.pdfviewer.PDFView pdf = practice.findViewById(R.id.pdf_view);
        Backend.await(() -> pdf.pdfFile != null);
        ((SeekBar) more.findViewById(R.id.scroll_seekBar)).setProgress(100);
        float frames = (pdf.pdfFile.documentLength - pdf.getHeight()) / (0.5f * practice.getResources().getDisplayMetrics().density);
        assertTrue(frames > 100);
        ShadowLooper.idleMainLooper((long) (frames * 0.9f) * 16, TimeUnit.MILLISECONDS);
        assertTrue(pdf.animationManager.isAutoScroll);
        ShadowLooper.idleMainLooper((long) (frames * 0.2f) * 16, TimeUnit.MILLISECONDS);
        assertFalse(pdf.animationManager.isAutoScroll);
        assertEquals("滚屏(开)", ((TextView) more.findViewById(R.id.pop_scroll_tv)).getText().toString());
    }

    @Test
    public void aTrackThatCannotLoadOrLeavingWhilePlayingLeavesNoPlayerBehind() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            // as on a device, a call in the wrong state throws
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
            players.add(shadow);
        });
        ActivityController<PianoPracticeModeActivity> screen = practise(true);
        PianoPracticeModeActivity practice = screen.get();

        tap(practice, R.id.bg_music_rel);
        assertEquals("播放伴奏", text(practice, R.id.bg_music_tv));
        tap(practice, R.id.open_y_music_line);
        assertEquals("暂停原音", text(practice, R.id.y_music_tv));
        practice.onBackPressed();
        screen.pause().stop().destroy();
        assertEquals(2, players.size());
        for (ShadowMediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
    }

    @Test
    public void afterLeavingAndComingBackTheMetronomeSoundsAgainAndOneTapStartsATrack() throws Exception {
        ActivityController<PianoPracticeModeActivity> screen = practise(false);
        PianoPracticeModeActivity practice = screen.get();
        Metronome metronome = MyApplication.component(practice).getMetronome();
        tap(practice, R.id.open_y_music_line);
        tap(practice, R.id.open_y_music_line);
        assertEquals("播放原音", text(practice, R.id.y_music_tv));
        tap(practice, R.id.open_jp_line);
        assertTrue(metronome.isPlaying());
        shadowOf(practice.getApplication()).clearStartedServices();

        // the home key, then back to the screen
        screen.pause().stop().restart().start().resume();
        assertEquals("节拍(关)", text(practice, R.id.jpq_tv));
        assertEquals(AudioService.class.getName(),
                shadowOf(practice.getApplication()).getNextStartedService().getComponent().getClassName());
        tap(practice, R.id.open_y_music_line);
        assertEquals("暂停原音", text(practice, R.id.y_music_tv));

        // leaving the screen stops the metronome
        screen.pause().stop().destroy();
        assertFalse(metronome.isPlaying());
    }

    /** Piano practice mode, opened from 小星星's details once the score has its three recordings. */
    private static ActivityController<PianoPracticeModeActivity> practise(boolean accompanimentUnreadable)
            throws Exception {
        BackendServer server = Backend.restart();
        // the score gets its original, accompaniment and sung recordings
        String[][] tracks = {{"originalMusicFileId", "原音.mp3"}, {"accompanyMusicFileId", "伴奏.mp3"},
                {"singingMusicFileId", "唱谱.mp3"}};
        JsonObject score = server.store.find("scores", "name", "小星星");
        for (String[] t : tracks) {
            JsonObject f = new JsonObject();
            int id = server.store.nextId();
            f.addProperty("id", id);
            f.addProperty("name", t[1]);
            server.store.list("scoreFiles").add(f);
            score.addProperty(t[0], id);
        }
        Backend.logIn();

        MusActivity mine = Robolectric.buildActivity(MusActivity.class).setup().get();
        Backend.await(() -> row(mine, "小星星") != null);
        row(mine, "小星星").findViewById(R.id.sw_layout).performClick();
        MusicScoreDetailsTeacherActivity details = next(mine, MusicScoreDetailsTeacherActivity.class);
        File saved = new File(details.getExternalCacheDir(), "小星星");
        Backend.await(() -> saved.length() > 0);
        tap(details, R.id.qp_details_online_look_btn);
        Intent intent = shadowOf(details).getNextStartedActivity();
        PractiseMusicTeacherEntity entity = (PractiseMusicTeacherEntity) intent.getSerializableExtra("details");
        for (String url : new String[] {entity.getOriginalMusicApath(), entity.getAccompanyMusicApath(),
                entity.getSingingApath()}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        }
        if (accompanimentUnreadable) {
            ShadowMediaPlayer.addException(DataSource.toDataSource(entity.getAccompanyMusicApath()), new IOException());
        }
        return Robolectric.buildActivity(PianoPracticeModeActivity.class, intent).setup();
    }

    /** The list row (a direct child of a RecyclerView) that shows the title, or null. */
    private static View row(Activity screen, String title) {
        return rowIn(screen.getWindow().getDecorView(), title);
    }

    private static View rowIn(View v, String title) {
        if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (find(list.getChildAt(i), title) != null) {
                    return list.getChildAt(i);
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

    private static View find(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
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
}
