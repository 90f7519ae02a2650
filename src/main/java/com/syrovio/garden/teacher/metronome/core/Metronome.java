package com.syrovio.garden.teacher.metronome.core;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * 节拍器：按速度（每分钟拍数）在 scheduler 上计时，每一拍发出它在小节里的序号（0 为重拍），
 * AudioService 订阅后发声；播放状态通过 getPlayStateObservable 发出（订阅时先收到当前状态）
 */
@Singleton
public class Metronome {

    /**
     * 两拍之间的毫秒数，60000 / 速度
     */
    public static float delay = 1000;

    /**
     * 构造之后才注入，构造方法里不能用
     */
    @Inject
    @Named("newThread")
    Scheduler scheduler;

    private int mBpm = 60;
    //每小节拍数
    private volatile int numBeats = 4;
    //以几分音符为一拍
    private int noteValue = 4;
    private volatile boolean playing = false;

    private final BehaviorSubject<Boolean> playStateSubject = BehaviorSubject.create(false);
    private final PublishSubject<Integer> beatSubject = PublishSubject.create();
    private Subscription tickSubscription;

    @Inject
    public Metronome() {
    }

    /**
     * 设置速度，正在播放时要 stop() 或 updateConfigToPlay() 后才按新速度走
     */
    public void setConfig(int bpm) {
        mBpm = bpm;
        delay = 60000f / bpm;
    }

    /**
     * 设置拍号
     */
    public void setConfig(int beats, int noteValue) {
        this.numBeats = beats;
        this.noteValue = noteValue;
    }

    public void setConfig(int bpm, int beats, int noteValue) {
        setConfig(bpm);
        setConfig(beats, noteValue);
    }

    public void setNumBeats(int numBeats) {
        this.numBeats = numBeats;
    }

    public int getmBpm() {
        return mBpm;
    }

    public void setmBpm(int mBpm) {
        this.mBpm = mBpm;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void togglePlay() {
        if (playing) {
            stopPlay();
        } else {
            playing = true;
            startTicks();
            playStateSubject.onNext(true);
        }
    }

    /**
     * 停止播放
     */
    public void stopPlay() {
        playing = false;
        cancelTicks();
        playStateSubject.onNext(false);
    }

    /**
     * 结束当前这一轮计时；仍在播放时按当前速度和拍号从第一拍重新开始
     */
    public void stop() {
        cancelTicks();
        if (playing) {
            startTicks();
        }
    }

    /**
     * 让新设置的速度用到正在播放的节拍上
     */
    public void updateConfigToPlay() {
        stop();
    }

    public Observable<Boolean> getPlayStateObservable() {
        return playStateSubject.asObservable();
    }

    /**
     * 每一拍发出它在小节里的序号，0 为重拍
     */
    public Observable<Integer> getBeatObservable() {
        return beatSubject.asObservable();
    }

    //第一拍立即响，之后每 delay 毫秒一拍
    private synchronized void startTicks() {
        tickSubscription = Observable.interval(0, (long) delay, TimeUnit.MILLISECONDS, scheduler)
                .subscribe(tick -> beatSubject.onNext((int) (tick % numBeats)));
    }

    private synchronized void cancelTicks() {
        if (tickSubscription != null) {
            tickSubscription.unsubscribe();
            tickSubscription = null;
        }
    }
}
