package com.syrovio.garden.teacher.metronome.dagger;

import android.content.Context;
import android.media.AudioManager;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 节拍器组件的依赖：调度器和 AudioManager
 */
@Module
public class AppModule {

    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    @Named("immediate")
    Scheduler provideImmediateScheduler() {
        return Schedulers.immediate();
    }

    @Provides
    @Singleton
    @Named("mainThread")
    Scheduler provideMainThreadScheduler() {
        return AndroidSchedulers.mainThread();
    }

    //节拍在单独的线程上计时
    @Provides
    @Singleton
    @Named("newThread")
    Scheduler provideNewThreadScheduler() {
        return Schedulers.newThread();
    }

    @Provides
    @Singleton
    AudioManager provideAudioManager() {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
