package com.syrovio.garden.teacher.metronome;

import static com.syrovio.garden.teacher.Screens.tap;
import static com.syrovio.garden.teacher.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.ToneGenerator;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.syrovio.garden.teacher.Backend;
import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.app.MyApplication;
import com.syrovio.garden.teacher.metronome.core.Metronome;
import com.syrovio.garden.teacher.metronome.core.Metronome_MembersInjector;
import com.syrovio.garden.teacher.metronome.services.AudioService;
import com.syrovio.garden.teacher.view.activity.JpActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToneGenerator;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

/** The metronome: Mine's tools → metronome; tempo, beat pattern, start and stop. */
@RunWith(RobolectricTestRunner.class)
public class MetronomeTest {

    /** The clock of the beats and of the start button's one-tap-a-second guard. */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void stopAndLetTheFramePass() {
        Metronome metronome = MyApplication.component(RuntimeEnvironment.getApplication()).getMetronome();
        if (metronome.isPlaying()) {
            metronome.stopPlay();
        }
        Metronome_MembersInjector.injectScheduler(metronome, Schedulers.newThread());
        RxJavaHooks.reset();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tempoAndBeatAreSetAndTheTicksComeAtTheTempo() throws Exception {
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        MetronomeActivity screen = open();
        Metronome_MembersInjector.injectScheduler(MyApplication.component(screen).getMetronome(), clock);
        assertEquals("60", text(screen, R.id.beat_bpm_et));
        assertEquals("4/4", text(screen, R.id.beat_tempo_tv));
        tap(screen, R.id.beat_plus_ib);
        assertEquals("61", text(screen, R.id.beat_bpm_et));
        tap(screen, R.id.beat_less_ib);
        tap(screen, R.id.beat_less_ib);
        assertEquals("59", text(screen, R.id.beat_bpm_et));
        tap(screen, R.id.beat_right_ib);
        assertEquals("5/4", text(screen, R.id.beat_tempo_tv));
        tap(screen, R.id.beat_left_ib);
        tap(screen, R.id.beat_left_ib);
        assertEquals("4/2", text(screen, R.id.beat_tempo_tv));
        tap(screen, R.id.beat_left_ib);
        assertEquals("3/2", text(screen, R.id.beat_tempo_tv));
        assertEquals(3, ((LinearLayout) screen.findViewById(R.id.point_view)).getChildCount());

        typeBpm(screen, "300");
        Backend.await(() -> Metronome.delay == 200f);

        tap(screen, R.id.beat_start_ib);
        Intent started = shadowOf(screen.getApplication()).getNextStartedService();
        assertEquals(AudioService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(AudioService.class, started).create();
        int before = ShadowToneGenerator.getPlayedTones().size();
        clock.advanceTimeBy(999, TimeUnit.MILLISECONDS);
        List<ShadowToneGenerator.Tone> tones = ShadowToneGenerator.getPlayedTones();
        List<Integer> played = new ArrayList<>();
        for (ShadowToneGenerator.Tone t : tones.subList(before, tones.size())) {
            played.add(t.type());
        }
        // 300 a minute: a tick at once and then every 200 ms, the first of every three (3/2) accented
        int accent = ToneGenerator.TONE_DTMF_D;
        int beat = ToneGenerator.TONE_DTMF_1;
        assertEquals(Arrays.asList(accent, beat, beat, accent, beat), played);
        // the dots follow the beat
        Backend.await(() -> screen.olddotindex != 0);

        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS); // a second after the first tap the start button takes the next
        tap(screen, R.id.beat_start_ib);
        assertFalse(MyApplication.component(screen).getMetronome().isPlaying());
        assertEquals(AudioService.class.getName(),
                shadowOf(screen.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void typedTempoAboveTheRangeIsTakenAsTheMaximum() throws Exception {
        MetronomeActivity screen = open();
        typeBpm(screen, "500");
        Backend.await(() -> "400".equals(text(screen, R.id.beat_bpm_et)));
        assertEquals(150f, Metronome.delay, 0.01f);
    }

    /** Mine's tools screen, then its metronome icon. */
    private static MetronomeActivity open() throws Exception {
        Backend.logIn();
        JpActivity tools = Robolectric.buildActivity(JpActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JpActivity.class)).setup().get();
        tap(tools, R.id.jpq_icon);
        Intent intent = shadowOf(tools).getNextStartedActivity();
        return Robolectric.buildActivity(MetronomeActivity.class, intent).setup().get();
    }

    /** Types a tempo: the keyboard comes up, the user types, the keyboard goes down. */
    private static void typeBpm(MetronomeActivity screen, String bpm) throws Exception {
        View root = screen.findViewById(R.id.root_layout);
        int right = root.getRight();
        int bottom = root.getBottom();
        root.layout(0, 0, right, 1);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) screen.findViewById(R.id.beat_bpm_et)).setText(bpm);
        root.layout(0, 0, right, bottom);
    }
}
