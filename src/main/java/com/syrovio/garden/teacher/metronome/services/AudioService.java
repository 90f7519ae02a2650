package com.syrovio.garden.teacher.metronome.services;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.IBinder;

import com.syrovio.garden.teacher.app.MyApplication;
import com.syrovio.garden.teacher.metronome.core.Metronome;

import javax.inject.Inject;

import rx.Subscription;

/**
 * 节拍器发声：运行期间每收到一拍就响一声短音，重拍音高不同；节拍器开始播放时启动，停止时结束
 */
public class AudioService extends Service {

    //重拍和普通拍的音
    private static final int TONE_ACCENT = ToneGenerator.TONE_DTMF_D;
    private static final int TONE_BEAT = ToneGenerator.TONE_DTMF_1;
    private static final int TONE_MILLIS = 50;

    @Inject
    AudioManager audioManager;
    @Inject
    Metronome metronome;

    private ToneGenerator toneGenerator;
    private Subscription beatSubscription;

    @Override
    public void onCreate() {
        super.onCreate();
        MyApplication.component(this).inject(this);
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        beatSubscription = metronome.getBeatObservable()
                .subscribe(beat -> toneGenerator.startTone(beat == 0 ? TONE_ACCENT : TONE_BEAT, TONE_MILLIS));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        beatSubscription.unsubscribe();
        toneGenerator.release();
        audioManager.abandonAudioFocus(null);
        super.onDestroy();
    }
}
