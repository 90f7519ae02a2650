/*
 * Fills the four injected fields of MusicScoreDetailsTeacherActivity, a Metronome and three RxJava
 * Schedulers, on behalf of Dagger. The constructor or create keeps one Provider per field.
 * injectMembers asks each provider for a value at injection time and assigns it through the static
 * inject methods, in the order metronome, main-thread, interval and new-thread scheduler. The
 * static methods can also set a single field on their own.
 */
package com.syrovio.garden.teacher.view.activity;

import com.syrovio.garden.teacher.metronome.core.Metronome;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class MusicScoreDetailsTeacherActivity_MembersInjector
    implements MembersInjector<MusicScoreDetailsTeacherActivity> {
  /**
   * Providers are held instead of values, so each injectMembers call receives whatever the
   * provider returns at that moment.
   */
  private final Provider<Metronome> metronomeProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<Scheduler> intervalSchedulerProvider;

  private final Provider<Scheduler> newThreadSchedulerProvider;

  /**
   * The three Scheduler providers share one type, so swapping their argument order would compile
   * but put the wrong scheduler on each field.
   */
  public MusicScoreDetailsTeacherActivity_MembersInjector(
      Provider<Metronome> metronomeProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<Scheduler> intervalSchedulerProvider,
      Provider<Scheduler> newThreadSchedulerProvider) {
    this.metronomeProvider = metronomeProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.intervalSchedulerProvider = intervalSchedulerProvider;
    this.newThreadSchedulerProvider = newThreadSchedulerProvider;
  }

  public static MembersInjector<MusicScoreDetailsTeacherActivity> create(
      Provider<Metronome> metronomeProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<Scheduler> intervalSchedulerProvider,
      Provider<Scheduler> newThreadSchedulerProvider) {
    return new MusicScoreDetailsTeacherActivity_MembersInjector(
        metronomeProvider,
        mainThreadSchedulerProvider,
        intervalSchedulerProvider,
        newThreadSchedulerProvider);
  }

  @Override
  public void injectMembers(MusicScoreDetailsTeacherActivity instance) {
    injectMetronome(instance, metronomeProvider.get());
    injectMainThreadScheduler(instance, mainThreadSchedulerProvider.get());
    injectIntervalScheduler(instance, intervalSchedulerProvider.get());
    injectNewThreadScheduler(instance, newThreadSchedulerProvider.get());
  }

  public static void injectMetronome(
      MusicScoreDetailsTeacherActivity instance, Metronome metronome) {
    instance.metronome = metronome;
  }

  public static void injectMainThreadScheduler(
      MusicScoreDetailsTeacherActivity instance, Scheduler mainThreadScheduler) {
    instance.mainThreadScheduler = mainThreadScheduler;
  }

  public static void injectIntervalScheduler(
      MusicScoreDetailsTeacherActivity instance, Scheduler intervalScheduler) {
    instance.intervalScheduler = intervalScheduler;
  }

  public static void injectNewThreadScheduler(
      MusicScoreDetailsTeacherActivity instance, Scheduler newThreadScheduler) {
    instance.newThreadScheduler = newThreadScheduler;
  }
}
