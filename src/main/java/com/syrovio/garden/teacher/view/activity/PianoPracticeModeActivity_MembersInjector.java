/*
 * Fills the two injected fields of a PianoPracticeModeActivity from providers. create or the
 * constructor stores a metronome provider and a main-thread scheduler provider, and injectMembers
 * asks each provider for a value and hands it to the matching static setter, metronome first. The
 * static setters assign the activity's fields directly, so those fields must stay visible within
 * this package.
 */
package com.syrovio.garden.teacher.view.activity;

import com.syrovio.garden.teacher.metronome.core.Metronome;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class PianoPracticeModeActivity_MembersInjector
    implements MembersInjector<PianoPracticeModeActivity> {
  private final Provider<Metronome> metronomeProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  public PianoPracticeModeActivity_MembersInjector(Provider<Metronome> metronomeProvider,
      Provider<Scheduler> mainThreadSchedulerProvider) {
    this.metronomeProvider = metronomeProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
  }

  public static MembersInjector<PianoPracticeModeActivity> create(
      Provider<Metronome> metronomeProvider, Provider<Scheduler> mainThreadSchedulerProvider) {
    return new PianoPracticeModeActivity_MembersInjector(metronomeProvider,
        mainThreadSchedulerProvider);
  }

  @Override
  public void injectMembers(PianoPracticeModeActivity instance) {
    injectMetronome(instance, metronomeProvider.get());
    injectMainThreadScheduler(instance, mainThreadSchedulerProvider.get());
  }

  public static void injectMetronome(PianoPracticeModeActivity instance, Metronome metronome) {
    instance.metronome = metronome;
  }

  public static void injectMainThreadScheduler(PianoPracticeModeActivity instance,
      Scheduler mainThreadScheduler) {
    instance.mainThreadScheduler = mainThreadScheduler;
  }
}
