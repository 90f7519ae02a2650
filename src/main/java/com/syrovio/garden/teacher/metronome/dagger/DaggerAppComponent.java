/*
 * Implements AppComponent by wiring AppModule factories into cached providers once at
 * construction, then using them to fill fields on the activities and the audio service. Builder
 * demands an AppModule before build(); initialize() then wraps every provider in DoubleCheck, so
 * each module method and the Metronome are created at most once per component, and every injection
 * target shares the same Metronome.
 */
package com.syrovio.garden.teacher.metronome.dagger;

import android.media.AudioManager;

import com.syrovio.garden.teacher.metronome.MetronomeActivity;
import com.syrovio.garden.teacher.metronome.MetronomeActivity_MembersInjector;
import com.syrovio.garden.teacher.metronome.core.Metronome;
import com.syrovio.garden.teacher.metronome.core.Metronome_Factory;
import com.syrovio.garden.teacher.metronome.services.AudioService;
import com.syrovio.garden.teacher.metronome.services.AudioService_MembersInjector;
import com.syrovio.garden.teacher.view.activity.PianoPracticeModeActivity;
import com.syrovio.garden.teacher.view.activity.PianoPracticeModeActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent implements AppComponent {
  // Memoized Metronome: MetronomeActivity, PianoPracticeModeActivity, AudioService and
  // getMetronome all receive the same object.
  private Provider<Metronome> metronomeProvider;

  private Provider<Scheduler> provideNewThreadSchedulerProvider;

  private Provider<Scheduler> provideMainThreadSchedulerProvider;

  private Provider<AudioManager> provideAudioManagerProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The new-thread scheduler provider is assigned inside the Metronome factory argument, so it
    // exists before the Metronome provider that depends on it; the Metronome therefore gets the
    // new-thread scheduler, not the main-thread one.
    this.metronomeProvider =
        DoubleCheck.provider(
            Metronome_Factory.create(
                provideNewThreadSchedulerProvider =
                    DoubleCheck.provider(AppModule_ProvideNewThreadSchedulerFactory.create(builder.appModule))));
    // Created lazily: nothing here calls the module yet; the first get() inside an inject method
    // does.
    this.provideMainThreadSchedulerProvider =
        DoubleCheck.provider(AppModule_ProvideMainThreadSchedulerFactory.create(builder.appModule));
    this.provideAudioManagerProvider =
        DoubleCheck.provider(AppModule_ProvideAudioManagerFactory.create(builder.appModule));
  }

  @Override
  public void inject(MetronomeActivity mainActivity) {
    injectMetronomeActivity(mainActivity);
  }

  @Override
  public void inject(PianoPracticeModeActivity musicScoreDetailsActivity) {
    injectPianoPracticeModeActivity(musicScoreDetailsActivity);
  }

  @Override
  public void inject(AudioService service) {
    injectAudioService(service);
  }

  @Override
  public Metronome getMetronome() {
    return metronomeProvider.get();
  }

  private MetronomeActivity injectMetronomeActivity(MetronomeActivity instance) {
    // Metronome is set before the scheduler; after the first call, each get() returns the cached
    // instance.
    MetronomeActivity_MembersInjector.injectMetronome(instance, metronomeProvider.get());
    MetronomeActivity_MembersInjector.injectMainThreadScheduler(
        instance, provideMainThreadSchedulerProvider.get());
    return instance;
  }

  private PianoPracticeModeActivity injectPianoPracticeModeActivity(PianoPracticeModeActivity instance) {
    PianoPracticeModeActivity_MembersInjector.injectMetronome(instance, metronomeProvider.get());
    PianoPracticeModeActivity_MembersInjector.injectMainThreadScheduler(
        instance, provideMainThreadSchedulerProvider.get());
    return instance;
  }

  private AudioService injectAudioService(AudioService instance) {
    // AudioService receives no scheduler, only the audio manager and the shared Metronome.
    AudioService_MembersInjector.injectAudioManager(instance, provideAudioManagerProvider.get());
    AudioService_MembersInjector.injectMetronome(instance, metronomeProvider.get());
    return instance;
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public Builder appModule(AppModule appModule) {
      // checkNotNull throws at once on a null module, so the later null check in build() only
      // catches a builder whose appModule() was never called.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }
  }
}
